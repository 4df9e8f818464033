/*
 * Handles account creation and sign-in. It sends and checks register-type verification codes (3,
 * 4), registers by telephone (1) or through the full parent form (2), logs in by password or code
 * (2) and fetches the avatar (5). Every reply sets ret and msg. Code 1 fills regBean, and code 2
 * fills users, which regParent and login share. A code 5 reply with ret 0 stores the avatar URL
 * and sends it to the community SDK.
 */
package cn.com.valvovel.par.home.login.dao;

import android.text.TextUtils;
import android.util.Log;

import cn.com.valvovel.par.home.login.bean.RegBean;
import cn.com.valvovel.par.home.login.bean.Users;
import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;
import com.loopj.android.http.RequestParams;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RegisterDao extends IDao {

	public int ret;
	public String msg;
	
	private RegBean regBean;
	private Users users;
	
	public RegBean getRegBean() {
		return regBean;
	}

	public void setRegBean(RegBean regBean) {
		this.regBean = regBean;
	}

	public Users getUsers() {
		return users;
	}

	public void setUsers(Users users) {
		this.users = users;
	}

	public RegisterDao(INetResult iNetResult) {
		super(iNetResult);
	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
		if (result != null) {
			// ret and msg are read before the code checks, so replies to codes 3 and 4 also update
			// them.
			ret=result.get("ret").asInt();
			msg=result.get("msg").asText();
			if(requestCode==1){
				setRegBean(JsonUtil.node2pojo(result, new TypeReference<RegBean>() {
				}));
			}
			// Both login and regParent post with code 2, so users holds whichever of those replies
			// came last.
			if(requestCode==2){
				setUsers(JsonUtil.node2pojo(result, new TypeReference<Users>() {
				}));
			}
			// Only a successful avatar reply is acted on; a failed one changes nothing but ret and
			// msg.
			if(requestCode == 5 && ret == 0) {//获取用户的头像
				final String url = result.get("face").asText();
				// An empty face URL is skipped, so the stored headurl keeps its old value.
				if(!TextUtils.isEmpty(url)) {
					Arad.preferences.putString("headurl", url);
					Arad.preferences.flush();
					// context is inherited from IDao and used to get the community SDK instance.
					CommunitySDK sdk = CommunityFactory.getCommSDK(context);
					sdk.updateUserProtrait(url, new Listeners.SimpleFetchListener<PortraitUploadResponse>() {

						@Override
						public void onComplete(PortraitUploadResponse portraitUploadResponse) {
							// The listener handles only onComplete, and that handler only logs the
							// returned icon URL.
							Log.d("update", "headurl  success" + portraitUploadResponse.mIconUrl);
						}
					});
				}
			}
		}
	}

	public void getYzm(String phoneNumber){
		RequestParams params=new RequestParams();
		params.put("mobile",phoneNumber);
		params.put("type","register");
		String url=Httpurl.getMyUrl("Invitecode","send");
		postRequest(url,params,3);
	}
	
	public void checkYzm(String phoneNumber,String yzm){
		Map<String,String> params=new HashMap<String, String>();
		params.put("mobile",phoneNumber);
		params.put("code",yzm);
		params.put("type","register");
		String url=Httpurl.getMyUrl("Invitecode","check");
		getRequestForCode(url,params,4);
	}
	
	public void reg(String telephone,String password){
		RequestParams params=new RequestParams();
		params.add("password",password);
		params.add("telephone",telephone);
		// identitytype 4 is also sent by regParent and by the third-party bind in UserDao.
		params.add("identitytype","4");
		String url=Httpurl.getMyUrl("User","register");
		postRequest(url,params,1);
	}



	/**
	 * 家长注册（注册表单）：帐号、真实姓名、密码、与孩子的关系、孩子的学生帐号和姓名、身份证号、手机号
	 */
	public void regParent(String username, String realname, String password, int relation, String childUsername,
			String childName, String sfzjh, String telephone) {
		RequestParams params = new RequestParams();
		params.add("username", username);
		params.add("realname", realname);
		params.add("password", password);
		params.add("jtgx", String.valueOf(relation));
		params.add("child_username", childUsername);
		params.add("child_realname", childName);
		params.add("sfzjh", sfzjh);
		params.add("telephone", telephone);
		params.add("identitytype", "4");
		// The reply comes back as code 2, which ParentRegisterActivity handles as the registration result.
		postRequest(Httpurl.getMyUrl("User", "register"), params, 2);
	}

	public void login(String account,String password,String code){
		RequestParams params = new RequestParams();
		params.add("account",account);
		// An empty password switches to code login: the code is sent with an empty password field,
		// for example account "13800000000", password "" and code "1234".
		if(!TextUtils.isEmpty(password)) {
			params.add("password", password);
		}
		else {
			params.add("code", code);
			params.add("password","");
		}
		params.add("client_id","YOUR_CLIENT_ID");
		params.add("client_secret","YOUR_CLIENT_SECRET");
		
		String url = Httpurl.getMyUrl("User","login");
		postRequest(url, params, 2);
	}

	public void getHeadUrl(String uid){
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("size", "b");
		String url = Httpurl.getMyUrl("User", "avatar");
		// Sent as a GET without a token; size "b" is passed through as the server's size choice.
		getRequestForCode(url, params, 5);
	}
}
