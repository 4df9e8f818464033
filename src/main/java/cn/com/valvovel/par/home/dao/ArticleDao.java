/*
 * Fetches the article list and the billboard ads through the IDao request methods, keeping each
 * parsed result in fields that the caller reads through the getters. Request code 1 fills list.
 * Code 2 fills ads, imgUrls and isShow, and also saves isShow to preferences.
 */
package cn.com.valvovel.par.home.dao;

import cn.com.valvovel.par.home.bean.Ad;
import cn.com.valvovel.par.home.bean.Article;
import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ArticleDao extends IDao {
	private List<Article> list;

	public List<Article> getList() {
		return list;
	}
	/**
	 * This stays -1 until a code-2 response with ret 0 arrives; the same value is saved as the
	 * string preference "isShow".
	 */
	public int isShow=-1;
	public List<String> getImgUrls() {
		return imgUrls;
	}

	public List<Ad> getAds() {
		return ads;
	}

	private List<Ad> ads;
	private List<String> imgUrls;
	public ArticleDao(INetResult iNetResult) {
		super(iNetResult);

	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode)
			throws IOException {
		switch (requestCode) {
		case 1:
			if (result != null) {
				// A null result leaves the previous list in place rather than clearing it.
				list = JsonUtil.node2pojo(result,new TypeReference<ArrayList<Article>>(){});
			}
			break;
		case 2://获取图片
			if (result!=null&&result.get("ret").asInt()==0){//取出ret，判断是否成功
				//并取出isshow放入preferences中
				isShow =result.get("isshow").asInt();
				Arad.preferences.putString("isShow",String.valueOf(isShow));
				Arad.preferences.flush();
				//获取图片的list
				ads = JsonUtil.node2pojoList(result.get("data"), Ad.class);
				// The list is rebuilt on each successful response with one URL per ad, in the same
				// order; for example, three ads give three entries.
				imgUrls = new ArrayList<>();
				if (ads!=null&&ads.size()>=0){
					for (Ad a:ads){
						imgUrls.add(a.getImg_url());
					}
				}
			}
				break;
		}
	}
	public void getAdPic(){
		getRequestToken(Arad.preferences.getString("token"), Httpurl.getMyUrl("biz","Billboards"), null, 2);
	}
	/**
	 * This requests page 0 with categoryA=index, unlike getArticle(int), which leaves categoryA
	 * empty.
	 */
	public void getArticle() {
		String url= "http://portal.example/index.php?r=article%2Flist&page=0&limit=10&app=par&type=&categoryA=index&categoryB=&tag=";
		getRequestForCode(url, null, 1);
	}
	/**
	 * 所有文章的第page页（从0开始，每页10条），结果同样在请求码1的list中
	 */
	public void getArticle(int page) {
		String url= "http://portal.example/index.php?r=article%2Flist&page=" + page + "&limit=10&app=par&type=&categoryA=&categoryB=&tag=";
		getRequestForCode(url, null, 1);
	}

}
