/*
 * Sends the password-recovery requests that check an account's security setup and bind an email to
 * it. Request code 1 (checkStatus and findByMail) fills a one-entry list of EmailStatusInfo, and
 * code 2 (setMailAddress) stores the reply's status text. Callers read the matching getter once
 * the base class reports success for that code.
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

public class MiBaoDao extends IDao {
    String mailInfo;
    String faildRes;
    private EmailStatusInfo ein;

    private ArrayList<EmailStatusInfo> statusList;

    public MiBaoDao(INetResult res) {
        super(res);
    }

    @Override
    public void onRequestSuccess(JsonNode jsonNode, int requestCode) throws IOException {
        // Codes other than 1 and 2 are ignored, so both results keep their earlier values.
        switch (requestCode) {
            case 1:
                statusList = new ArrayList<>();
                ein = JsonUtil.node2pojo(jsonNode.findValue("data"), new TypeReference<EmailStatusInfo>() {
                });
                statusList.add(ein);
                break;
            case 2:
                // findValue takes the first "status" field anywhere in the tree, not only one at
                // the top level.
                mailInfo = JsonUtil.node2pojo(jsonNode.findValue("status"), new TypeReference<String>() {});
                break;
        }
    }

    public void checkStatus(String username) {
        RequestParams rp = new RequestParams();
        String url = Httpurl.mgetHttpurl("Security", "findPass");
        rp.add("yhzh", username);
        postRequest(url, rp, 1);
    }

    public void findByMail(String yhzh) {
        RequestParams rp = new RequestParams();
        String url = Httpurl.mgetHttpurl("Security", "findPassByEmail");
        rp.add("yhzh", yhzh);
        // Uses code 1, so this reply is parsed into the status list rather than into a separate
        // field.
        postRequest(url, rp, 1);
    }

    public void setMailAddress(String uid, String email) {
        RequestParams rp = new RequestParams();
        String url = Httpurl.getNewHttpUrl1("Security", "setEmail");
        rp.add("uid", uid);
        rp.add("email", email);
        // Code 2 routes the reply to mailInfo, which getMailSentInfo returns.
        postRequest(url, rp, 2);
    }

    public String getMailSentInfo() {
        return mailInfo;
    }

    public ArrayList<EmailStatusInfo> getStatusList() {
        return statusList;
    }
}
