/*
 * Posts an order request built from the caller's arguments plus values read from Arad.preferences,
 * and stores the parsed reply for its delegate to read. getOrderInfoData sends the request with
 * code 1, and onRequestSuccess parses only that code. It copies status and statusCode, and, unless
 * status is "0", the data map and notify_url. The getters return whatever the last parsed reply
 * left, so they are null before the first reply, and after a status "0" reply data and notifyUrl
 * keep their earlier values.
 */
package cn.com.valvovel.par.payservice.dao;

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

public class PayConfirmOrderDao extends IDao{
    private String status;
    /**
     * Holds the reply's statusCode text, not a field named info.
     */
    private String info;
    private Map<String, String> data;//返回数据
    private String notifyUrl;

    public PayConfirmOrderDao(INetResult delegate) {
        super(delegate);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        // Only replies to request code 1, the code getOrderInfoData posts with, are parsed; any
        // other code leaves every field unchanged.
        if(requestCode==1){
            status=result.get("status").asText();
            info=result.get("statusCode").asText();
            if(!status.equals("0")){
                data=JsonUtil.node2pojo(result.get("data"),new TypeReference<Map<String,String>>(){});
                notifyUrl=result.get("notify_url").asText();
            }
        }
    }

    public void getOrderInfoData(String account,String jyddh,String zzfwzfid,String zzfwid){
        RequestParams params = new RequestParams();
        params.add("uid", Arad.preferences.getString("uid"));
        params.add("zsxm",Arad.preferences.getString("realname"));
        // jyddh is optional: when null the key is left out of the request rather than sent empty.
        if(jyddh!=null){
            params.add("jyddh", jyddh);
        }
        params.add("cuid", Arad.preferences.getString("cloud_uid"));
        params.add("zzfwid", zzfwid);
        params.add("zzfwzfid", zzfwzfid);
        params.add("jdbm",Arad.preferences.getString("node_id"));
        params.add("dlzh", account);
        // The child id preference key ends with the current uid, so for uid "42" the value comes
        // from key "child_uid42".
        params.add("hzuid", Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        params.add("hzxm",Arad.preferences.getString("child_name"));
        params.add("xxid", Arad.preferences.getString("child_school_id"));
        params.add("xxmc", Arad.preferences.getString("child_school_name"));
        String url= Httpurl.getPayHttpUrl("Account","order");
        //post请求
        postRequest(url,params,1);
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

    public String getNotifyUrl() {
        return notifyUrl;
    }
}
