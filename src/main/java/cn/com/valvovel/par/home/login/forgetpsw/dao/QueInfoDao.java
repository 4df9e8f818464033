/*
 * Sends the security-question requests used to set up and use question-based password recovery,
 * and keeps their results in two fields. Replies to code 1 (getQueInfo, getAskQue) replace the
 * QueInfo list with the parsed "data" array. Codes 2 (PostRes, SendMyAns) and 3 (ResetNewPsw) all
 * write the reply's "status" into zt, so zt reflects only whichever of these requests answered
 * last.
 */
package cn.com.valvovel.par.home.login.forgetpsw.dao;

import cn.com.valvovel.par.home.login.forgetpsw.bean.QueInfo;
import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;

public class QueInfoDao extends IDao {
    private ArrayList<QueInfo> list;
    private String zt;//状态
    public QueInfoDao(INetResult res) {
        super(res);
    }

    @Override
    public void onRequestSuccess(JsonNode jsonNode, int requestCode) throws IOException {
        switch (requestCode) {
            case 1://获取问题列表
                list = new ArrayList<>();
                // The whole list is replaced on each code-1 reply, and it is null until the first
                // one arrives.
                list = JsonUtil.node2pojo(jsonNode.findValue("data"), new TypeReference<ArrayList<QueInfo>>() {});
                break;
            case 2://发送问答
                zt = JsonUtil.node2pojo(jsonNode.findValue("status"), new TypeReference<String>() {});
                break;
            case 3://重置新密码
                zt = JsonUtil.node2pojo(jsonNode.findValue("status"), new TypeReference<String>() {});
                break;

        }

    }

    public void getQueInfo() {//获取问题列表
        RequestParams rp = new RequestParams();
        String url = Httpurl.getMyUrl("Security", "getQuestions");
        postRequest(url, rp, 1);
    }

    public void getAskQue(String yhzh) {//返回问题
        RequestParams rp = new RequestParams();
        rp.add("yhzh", yhzh);
        String url = Httpurl.mgetHttpurl("Security", "findPassByQuestion");
        // Shares code 1 with getQueInfo, so the questions returned for this account overwrite the
        // same list.
        postRequest(url, rp, 1);
    }

    public void ResetNewPsw(String yhzh, String wtbh, String da, String psw) {//提交
        RequestParams rp = new RequestParams();
        rp.add("yhzh", yhzh);
        rp.add("wtbh", wtbh);
        rp.add("da", da);
        rp.add("password", psw);
        String url = Httpurl.mgetHttpurl("Security", "resetPassword");
        // Account, question number, answer and new password all go in one post under code 3.
        postRequest(url, rp, 3);

    }

    public void PostRes(String uid, String wtbh1, String da1, String wtbh2, String da2, String wtbh3, String da3) {//发送问题答案
        RequestParams rp = new RequestParams();
        rp.add("uid", uid);
        rp.add("wtbh1", wtbh1);
        rp.add("da1", da1);
        rp.add("wtbh2", wtbh2);
        rp.add("da2", da2);
        rp.add("wtbh3", wtbh3);
        rp.add("da3", da3);
        String url = Httpurl.getNewHttpUrl1("Security", "setQuestion");
        // The three question-number and answer pairs for the uid are sent as separately numbered
        // parameters.
        postRequest(url, rp, 2);
    }

    public void SendMyAns(String yhzh, String wtbh, String ans) {
        RequestParams rp = new RequestParams();
        rp.add("yhzh", yhzh);
        rp.add("wtbh", wtbh);
        rp.add("da", ans);
        String url = Httpurl.mgetHttpurl("Security", "checkQuestion");
        // Uses code 2 like PostRes, so its status lands in the same zt field.
        postRequest(url, rp, 2);
    }

    public ArrayList<QueInfo> getList() {
        return list;
    }

    public String getZt() {
        return zt;
    }


}
