/*
 * Logs a user in with an account and password (code 1) or with a third-party openid and access
 * token (code 2), and loads the signed-in user's details (code 3). Every reply sets status and
 * info. A status of 1 fills the parsed objects: userInfo together with its oauth tokens for the
 * login codes, or userDetailInfo and childInfos for code 3. saveServer writes the host and tokens
 * to preferences from userInfo, so it belongs after a successful login reply.
 */
package cn.com.valvovel.par.home.login.dao;

import cn.com.valvovel.par.home.login.bean.Children;
import cn.com.valvovel.par.home.login.bean.UserDetailInfo;
import cn.com.valvovel.par.home.login.bean.UserInfo;
import cn.com.valvovel.par.utils.Httpurl;
import cn.com.valvovel.par.utils.MD5;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.List;

public class LoginDao extends IDao {

	public UserInfo userInfo;
	public UserDetailInfo userDetailInfo;
	public List<Children> childInfos;
	/**
	 * This server reports success as status 1 with an info message, unlike the ret/msg pairs used
	 * by the other DAOs in this package.
	 */
	private int status;
	private String info;
	public LoginDao(INetResult iNetResult) {
		super(iNetResult);
	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
		if(requestCode == 1){//登录响应
			status = result.get("status").asInt();
			info = result.get("info").asText();
			if (status == 1){//请求成功，json数据中有用户信息
				userInfo = JsonUtil.node2pojo(result.get("user"), new TypeReference<UserInfo>(){});
				// The oauth token and secret sit at the top level of the reply, beside user, so
				// they are copied onto the parsed object separately.
				userInfo.setOauth_token(result.get("oauth_token").asText());
				userInfo.setOauth_token_secret(result.get("oauth_token_secret").asText());
			}
		}
		else if(requestCode == 2){//第三方登录响应
			status = result.get("status").asInt();
			info = result.get("info").asText();
			if(status == 1){
				userInfo=JsonUtil.node2pojo(result.get("user"), new TypeReference<UserInfo>(){});
				userInfo.setOauth_token(result.get("oauth_token").asText());
				userInfo.setOauth_token_secret(result.get("oauth_token_secret").asText());
			}
		}
		else if(requestCode == 3){//获取登录用户的信息
			status = result.get("status").asInt();
			info = result.get("info").asText();
			if (status == 1){//请求成功，json数据中有用户信息
				userDetailInfo = JsonUtil.node2pojo(result.get("data"), new TypeReference<UserDetailInfo>(){});
				// The children come from the sonlist array nested inside data and are mapped from
				// that node a second time.
				childInfos = JsonUtil.node2pojo(result.get("data").get("sonlist"), new TypeReference<List<Children>>(){});
			}
		}
	}

	/**
	 * 登录
	 * @param account 用户登录时输入的用户名、手机号、邮箱
	 * @param password 用户输入的密码
	 */
	public void loginDefaut(String account, String password){
		RequestParams params=new RequestParams();
		params.add("account", account);
		params.add("password",password);
		params.add("is_mobile", "1");
		// is_mobile and decrypt are fixed flags sent with every password login.
		params.add("decrypt", "1");
		String url = Httpurl.getMyUrl("Oauth", "authorize");
		postRequest(url, params, 1);
	}
	/**
	 * The old interface's server and oauth token come with its login, which a password login doesn't
	 * make: logs in there with the saved account and password. saveServer stores them.
	 */
	public void loginSaved(){
		// The saved password is hashed with MD5 before it is passed on; loginDefaut itself sends
		// whatever password it is given.
		loginDefaut(Arad.preferences.getString("account"), MD5.encode(Arad.preferences.getString("psw")));
	}

	public void saveServer(){
		// Only the latest status is checked, so a status other than 1 leaves preferences
		// unchanged.
		if (status == 1) {
			Arad.preferences.putString("server", userInfo.getHost());
			Arad.preferences.putString("oauth_token", userInfo.getOauth_token());
			Arad.preferences.putString("oauth_token_secret", userInfo.getOauth_token_secret());
			Arad.preferences.flush();
		}
	}

	/**
	 * 第三方登录
	 * @param openid 用户的openID
	 * @param access_token 授权token
	 * @param type  标识服务器的第三方授权类型
	 */
	public void loginWithBindAccount(String openid, String access_token,String type){
		RequestParams params=new RequestParams();
		params.add("openid", openid);
		params.add("access_token", access_token);
		params.add("type", type);
		String url =Httpurl.getMyUrl("Oauth2", "authorize");
		postRequest(url,params,2);
	}
	/**
	 * 登录用户的信息
	 */
	public void getUserInfo(){
		RequestParams params = new RequestParams();
		// The uid is read from preferences instead of a parameter, and the request carries no
		// token.
		params.add("uid", Arad.preferences.getString("uid"));
		String url = Httpurl.getMyUrl("User", "info");
		postRequest(url, params, 3);
	}

	public int getStatus() {
		return this.status;
	}
	public String getInfo() {
		return this.info;
	}
}
