/*
 * Handles password recovery in three requests to the Invitecode endpoints: sending a code to a
 * mobile number (1), checking that code (2) and setting the new password with the mobile and code
 * (3), all under type "findpwd". Every reply only records ret and msg. A null reply leaves the
 * previous values in place.
 */
package cn.com.valvovel.par.home.login.dao;

import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ForgetPwdDao extends IDao{
	public int ret;
	public String msg;
	public ForgetPwdDao(INetResult iNetResult) {
		super(iNetResult);
	}


	@Override
	public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {

		if (result != null) {
			ret = result.get("ret").asInt();
			msg = result.get("msg").asText();
		}
	}


	public void getYzm(String phoneNumber){
		String url=Httpurl.getMyUrl("Invitecode","send");
		RequestParams params=new RequestParams();
		params.add("mobile", phoneNumber);
		params.add("type","findpwd");
		postRequest(url,params,1);
	}
	
	public void checkYzm(String phoneNumber,String yzm){
		String url=Httpurl.getMyUrl("Invitecode","check");
		
		Map<String,String> params=new HashMap<String, String>();
		params.put("mobile",phoneNumber);
		params.put("code",yzm);
		params.put("type","findpwd");
		// Sent as a GET without a token, while the send step uses a POST.
		getRequestForCode(url,params,2);
	}
	
	public void changePwd(String password,String mobile,String code){
		String url=Httpurl.getMyUrl("Invitecode","password");
		RequestParams params=new RequestParams();
		params.add("password",password);
		params.add("mobile",mobile);
		params.add("code",code);
		// Goes out as a PUT through the token variant with an empty token string, the only PUT in
		// this class.
		putRequestWithToken("",url,params,3);
	}
	
}
