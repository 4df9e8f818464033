/*
 * Binds a third-party login (openid, access token, type) to a local username and password (code
 * 1), and reads a user's points (code 2). Every non-null reply sets ret and msg. gold changes only
 * when a code 2 reply returns ret 0.
 */
package cn.com.valvovel.par.home.login.dao;

import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UserDao extends IDao {

	public int ret;
	public String msg;

	public UserDao(INetResult activity) {
		super(activity);
	}

	/**
	 * Keeps its previous value when a point request fails or another code replies.
	 */
	public int gold;

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
		if(result != null){
			ret=result.get("ret").asInt();
			msg=result.get("msg").asText();
			if(ret == 0){//返回正确的数据
				if(requestCode == 2){
					gold = result.get("gold").asInt();
				}
			}
		}
	}

	/**
	 * 第三方登录的用户绑定本地账号
	 */
	public void bindUser(String username, String password, String openid, String access_token, String type){
		RequestParams params = new RequestParams();
		params.add("username", username);
		params.add("password", password);
		params.add("openid", openid);
		params.add("access_token", access_token);
		params.add("type", type);
		params.add("identitytype","4");

		// The bind reply has no branch of its own, so only ret and msg report the outcome.
		postRequest(Httpurl.getMyUrl("Oauth2", "userbind"), params, 1);
	}

	public void getPoint(String uid){
		Map<String,String> params=new HashMap<>();
		params.put("uid",uid);
		String url= Httpurl.getMyUrl("User","point");
		// Sent as a GET with the stored token, unlike bindUser, which posts without one.
		getRequestToken(Arad.preferences.getString("token"), url, params, 2);
	}
}
