/*
 * Asks the server about one username and keeps the reply's status, its info text and, when the
 * status is not "0", a string map of member data. judgeUserRole sends the request, the IDao base
 * hands the JSON reply to onRequestSuccess, and the getters then return the parsed values.
 */
package cn.com.valvovel.par.home.login.forgetpsw.dao;

import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.Map;

public class AddUsernameDao extends IDao {
    private String status;
    private String info;
    // 会员信息
    private Map<String, String> data;

    public AddUsernameDao(INetResult res) {
        super(res);
    }

    @Override
    public void onRequestSuccess(JsonNode jsonNode, int requestCode) throws IOException {
        status = jsonNode.get("status").asText();
        info = jsonNode.get("info").asText();
        // A "0" status leaves data untouched, so it keeps the map from an earlier successful reply
        // or stays null.
        if (!status.equals("0")) {
            data = JsonUtil.node2pojo(jsonNode.get("data"), new TypeReference<Map<String, String>>() {});
        }
    }

    public void judgeUserRole(String username) {
        RequestParams rp = new RequestParams();
        rp.add("username",username);
        String url = Httpurl.getMyUrl("User","info");
        postRequest(url,rp,1);
    }

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public Map<String, String> getData() {
        return data;
    }
}
