/*
 * Reads and updates the current user's profile, each call sending the stored uid and token to a
 * User endpoint under its own request code: 1 reads baseinfo, while 2, 3, 6 and 7 PUT sex,
 * telephone, realname and username to info, and 4 and 5 PUT jtzz and sfzjh to data. Every reply
 * sets status and info from ret and msg, so after an edit the caller checks the request code and
 * status to learn which change succeeded.
 */
package cn.com.valvovel.par.settings.dao;

import cn.com.valvovel.par.settings.bean.MeBean;
import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class EditUserInfoDao extends IDao{
    private String status,info;
	private MeBean meBean;

	public EditUserInfoDao(INetResult iNetResult) {
		super(iNetResult);
	}
	
	@Override
	public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
		if(result!=null){
			status=result.get("ret").asText();
			info=result.get("msg").asText();
			// Only the baseinfo reply is turned into a MeBean, and from the whole response node
			// rather than a nested field; edit replies leave meBean unchanged.
			if(requestCode==1){
				meBean=JsonUtil.node2pojo(result, MeBean.class);
			}
		}
	}


    //获取个人信息
    public void getMe() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Arad.preferences.getString("uid"));
        params.put("identitytype", "4");
        // baseinfo is read with GET parameters, while every edit below sends RequestParams with a
        // PUT.
        String url = Httpurl.getMyUrl("User", "baseinfo");
        this.getRequestToken(Arad.preferences.getString("token"), url, params, 1);
    }

    //修改性别
    public void editSex(int usex) {
        RequestParams params = new RequestParams();
        params.add("uid", Arad.preferences.getString("uid"));
        // The int is sent as its decimal text, so 1 becomes "1".
        params.add("sex", usex + "");
        String url = Httpurl.getMyUrl("User", "info");
        this.putRequestWithToken(Arad.preferences.getString("token"), url, params, 2);
    }

    //修改手机号
    public void editMobile(String mobile) {
        RequestParams params = new RequestParams();
        params.add("uid", Arad.preferences.getString("uid"));
        params.add("telephone", mobile);
        String url = Httpurl.getMyUrl("User", "info");
        this.putRequestWithToken(Arad.preferences.getString("token"), url, params, 3);
    }

    //修改身份证号
    public void editSfzh(String sfzh) {
        RequestParams params = new RequestParams();
        params.add("uid", Arad.preferences.getString("uid"));
        params.add("sfzjh", sfzh);
        String url = Httpurl.getMyUrl("User", "data");
        // Request codes 4 and 5 do not follow the order of the methods: the sfzjh update is 5 and
        // the jtzz update is 4.
        this.putRequestWithToken(Arad.preferences.getString("token"), url, params, 5);
    }

    //修改地址
    public void editAddress(String content) {
        RequestParams params = new RequestParams();
        params.add("uid", Arad.preferences.getString("uid"));
        params.add("jtzz", content);
        String url = Httpurl.getMyUrl("User", "data");
        this.putRequestWithToken(Arad.preferences.getString("token"), url, params, 4);
    }

    //修改真实姓名
    public void editRealName(String name) {
        RequestParams params = new RequestParams();
        params.add("uid", Arad.preferences.getString("uid"));
        params.add("realname", name);
        String url = Httpurl.getMyUrl("User", "info");
        this.putRequestWithToken(Arad.preferences.getString("token"), url, params, 6);
    }

    //修改昵称
    public void editUserName(String name) {
        RequestParams params = new RequestParams();
        params.add("uid", Arad.preferences.getString("uid"));
        params.add("username", name);
        String url = Httpurl.getMyUrl("User", "info");
        this.putRequestWithToken(Arad.preferences.getString("token"), url, params, 7);
    }
	
	public MeBean getMeBean() {
		return meBean;
	}

	/**
	 * Lets the caller replace or clear the cached profile, which the next baseinfo reply
	 * overwrites.
	 */
	public void setMeBean(MeBean meBean) {
		this.meBean = meBean;
	}

	public String getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}
}
