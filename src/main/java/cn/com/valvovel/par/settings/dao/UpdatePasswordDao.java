/*
 * Sends the old and new password with the stored uid as a token-authenticated PUT to the User
 * password endpoint under request code 1, and keeps the reply's ret and msg as status and info so
 * the caller can tell whether the change was accepted.
 */
package cn.com.valvovel.par.settings.dao;

import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class UpdatePasswordDao extends IDao{

	private String status,info;
	private List<Map<String,String>> data;
	
	public UpdatePasswordDao(INetResult iNetResult) {
		super(iNetResult);
	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
		// Only code 1 replies are read; status stays null until the first one arrives.
		if(requestCode == 1){
			status = result.get("ret").asText();
			info = result.get("msg").asText();
		}
		
	}
	
	//修改密码
	public void updatePSW(String oldPSW,String newPSW) {
		RequestParams params = new RequestParams();
		params.add("uid", Arad.preferences.getString("uid"));
		params.add("newpassword", newPSW);
		params.add("oldpassword", oldPSW);
		String url = Httpurl.getMyUrl("User", "password");
		this.putRequestWithToken(Arad.preferences.getString("token"), url, params, 1);

	}

	public String getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}

	

}
