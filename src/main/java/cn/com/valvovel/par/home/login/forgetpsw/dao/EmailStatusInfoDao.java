/*
 * Fetches the security status for one uid and exposes it as a list. getEmailStatus posts the uid
 * with request code 1, and onRequestSuccess converts the first "data" field found anywhere in the
 * JSON reply into an EmailStatusInfo.
 */
package cn.com.valvovel.par.home.login.forgetpsw.dao;

import cn.com.valvovel.par.home.login.forgetpsw.bean.EmailStatusInfo;
import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;

public class EmailStatusInfoDao extends IDao {
    private ArrayList<EmailStatusInfo> list;
    private EmailStatusInfo ein;


    public EmailStatusInfoDao(INetResult res) {
        super(res);
    }

    @Override
    public void onRequestSuccess(JsonNode jsonNode, int requestCode) throws IOException {
        // A new list is built on each reply, so getStatusList holds exactly one entry from the
        // latest response, or null before any reply.
        list = new ArrayList<>();
        ein = JsonUtil.node2pojo(jsonNode.findValue("data"), new TypeReference<EmailStatusInfo>() {
        });
        list.add(ein);
    }

    public void getEmailStatus(String uid) {
        RequestParams rp = new RequestParams();
        rp.add("uid", uid);
        String url = Httpurl.getNewHttpUrl1("Security", "getStatus");
        postRequest(url, rp, 1);
    }

    public ArrayList<EmailStatusInfo> getStatusList() {
        return list;
    }
}
