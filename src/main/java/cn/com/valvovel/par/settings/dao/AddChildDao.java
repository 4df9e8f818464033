/*
 * Posts a new student's name and card number under the stored uid with request code 1, then keeps
 * the reply's status and info and, when status is not "0", its data object as a map, for the
 * caller to read through the getters once the result callback fires.
 */
package cn.com.valvovel.par.settings.dao;

import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.Map;

public class AddChildDao extends IDao{
	
	private String status,info;
	private Map<String,Object> data;
	
	public AddChildDao(INetResult iNetResult) {
		super(iNetResult);
	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
		if(requestCode == 1){
			status = result.get("status").asText();
			info = result.get("info").asText();
			// Here the data map is parsed only when status differs from "0"; a status of "0"
			// leaves data as it was.
			if(!status.equals("0")){
				data = JsonUtil.node2pojo(result.get("data"), new TypeReference<Map<String, Object>>(){});
			}
		}
		
	}
	
	 /**
     *添加学生
     * @param childname
     * @param childcard
     */
    public void addChild(String childname,String childcard){
    	RequestParams params = new RequestParams();
		params.add("uid", Arad.preferences.getString("uid"));
		params.add("childName", childname);
		params.add("childCard", childcard);
		String url = Httpurl.getMyUrl("Parent", "addChild");
		this.postRequest(url, params, 1);
    }

     public String getStatus() {
		return status;
	}
	public String getInfo() {
		return info;
	}
	public Map<String, Object> getData() {
		return data;
	}

}
