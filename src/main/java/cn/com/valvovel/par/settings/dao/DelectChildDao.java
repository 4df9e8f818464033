/*
 * Stores the status of a reply for whatever request code arrives, searching the whole response
 * tree for the first status field and converting it with JsonUtil.node2json.
 */
package cn.com.valvovel.par.settings.dao;

import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;

import java.io.IOException;

//删除学生
public class DelectChildDao extends IDao {

	private String status;
	
	public DelectChildDao(INetResult activity) {
		super(activity);
	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
		if(result != null){
			JsonUtil.node2json(result.findValue("info"));
			status = JsonUtil.node2json(result.findValue("status"));
		}
	}
	
	public String getResult(){
		return status;
	}

}
