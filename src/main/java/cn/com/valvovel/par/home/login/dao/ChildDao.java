/*
 * Builds the requests for a parent's children: listing them (code 5), fetching one by username
 * (3), loading a child's school and classes (4), binding (2) and registering a child (6).
 * onRequestSuccess parses each reply according to its request code. ret and msg are taken from
 * every reply. Parsed objects go into fields that callers read through the getters, and each field
 * keeps its value until another reply with the same code replaces it.
 */
package cn.com.valvovel.par.home.login.dao;

import cn.com.valvovel.par.academic.bean.ClazzInfo;
import cn.com.valvovel.par.home.login.bean.Children;
import cn.com.valvovel.par.home.login.bean.RegBean;
import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildDao extends IDao{

	/**
	 * Set from every reply before any parsing, so a caller sees the server's message even when ret
	 * is nonzero; only ret 0 lets the data be parsed.
	 */
	public int ret;
	public String msg;
	private List<Children> childrenList;
	private List<ClazzInfo> clazzList;

	private Children children;
	private RegBean regBean;

	public RegBean getRegBean() {
		return regBean;
	}

	public void setRegBean(RegBean regBean) {
		this.regBean = regBean;
	}

	public Children getChildren() {
		return children;
	}

	public void setChildren(Children children) {
		this.children = children;
	}

	public List<ClazzInfo> getClazzList() {
		return clazzList;
	}

	public void setClazzList(List<ClazzInfo> clazzList) {
		this.clazzList = clazzList;
	}

	public List<Children> getChildrenList() {
		return childrenList;
	}

	public void setChildrenList(List<Children> childrenList) {
		this.childrenList = childrenList;
	}

	public ChildDao(INetResult iNetResult) {
		super(iNetResult);
	}

	public void getChildrens(String pid){
		Map<String,String> params=new HashMap<String, String>();
		params.put("pid", pid);
		String url=Httpurl.getMyUrl("Children", "lists");
		// Sent as a GET carrying the stored token; request code 5 sends the reply to the
		// children-list branch.
		getRequestToken(Arad.preferences.getString("token"),url,params,5);
	}

	public void getChildInfo(String username){
		Map<String,String> params=new HashMap<String, String>();
		params.put("username", username);
		String url=Httpurl.getMyUrl("Children","info");
		getRequestToken(Arad.preferences.getString("token"),url,params,3);
	}
	
	public void getChildBaseInfo(String childUid){
		Map<String,String> params=new HashMap<String, String>();
		params.put("uid", childUid);
		// identitytype 3 is the same value regChild sends when it registers a child.
		params.put("identitytype","3");
		String url=Httpurl.getMyUrl("User","baseinfo");
		getRequestToken(Arad.preferences.getString("token"),url,params,4);
	}
	
	public void bindChild(String puid,String username){
		RequestParams params = new RequestParams();
		params.add("puid", puid);
		params.add("username", username);
		String url = Httpurl.getMyUrl("Children","bind");
		// The reply to code 2 has no branch in onRequestSuccess, so only ret and msg change.
		postRequestWithToken(Arad.preferences.getString("token"), url, params, 2);
	}
	
	public void regChild(String username, String realname, String password){
		RequestParams params=new RequestParams();
		params.add("username",username);
		params.add("password",password);
		params.add("realname",realname);
		params.add("identitytype","3");
		String url=Httpurl.getMyUrl("User","register");
		// Unlike every other call here, registration is posted without a token.
		postRequest(url,params,6);
	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
		ret = result.get("ret").asInt();
		msg = result.get("msg").asText();

		if (ret == 0) {
			if (requestCode == 5) {//获取服务器上该用户下的所有孩子列表
				setChildrenList(JsonUtil.node2pojoList(result.get("data"), Children.class));
				// Each child's class label is read from the raw JSON at the same index, so it
				// depends on node2pojoList keeping the order of the data array; for example, njmc
				// "2015" and classname "3班" give "2015级  3班".
				for(int i = 0; i < childrenList.size(); i++){
					String njmc = "";
					try {
						String nj = result.get("data").get(i).get("school").get(0).get("class").get(0).get("njmc").asText();
						String mc = result.get("data").get(i).get("school").get(0).get("class").get(0).get("classname").asText();
						njmc = nj + "级  " + mc;
					} catch (Exception e) {
						e.printStackTrace();
						njmc = "暂无班级信息";
					}
					getChildrenList().get(i).setBjmc(njmc);
				}
			}
			else if(requestCode == 4){//获取孩子学校信息
				// The list is parsed only to test whether the school array has entries; the
				// classes themselves come from the first school's class array.
				List<Object> list = JsonUtil.node2pojo(result.get("school"), new TypeReference<List<Object>>() {
				});
				if(list != null && list.size() > 0) {
					setClazzList(JsonUtil.node2pojoList(result.get("school").get(0).get("class"), ClazzInfo.class));
					// Only the first school's id is stored as school_id (and, with its name, as the
					// current child's school), and the flush persists it.
					Arad.preferences.putString("school_id", result.get("school").get(0).get("id").asText());
					Arad.preferences.putString("child_school_id", result.get("school").get(0).get("id").asText());
					Arad.preferences.putString("child_school_name", result.get("school").get(0).path("xxmc").asText());
					Arad.preferences.flush();
				}else{
					// With no school the list becomes null rather than empty, so readers must
					// check for null.
					setClazzList(null);
				}
			}
			else if (requestCode == 3) {//获取单个孩子的信息
				setChildren(JsonUtil.node2pojo(result, Children.class));
				String mc = "";
				String nj= "";
				// When the child has no school, nj and mc stay empty and the label becomes "级  "
				// with nothing around it.
				if(getChildren().getSchool() != null && getChildren().getSchool().size() > 0) {
					try {
						nj = result.get("school").get(0).get("class").get(0).get("njmc").asText();
						mc = result.get("school").get(0).get("class").get(0).get("classname").asText();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				String njmc = nj + "级  " + mc;
				getChildren().setBjmc(njmc);
			}
			else if(requestCode == 6){//注册孩子
				// The whole reply, not a data node, is mapped onto RegBean.
				setRegBean(JsonUtil.node2pojo(result, new TypeReference<RegBean>(){}));
			}
		}
	}

}
