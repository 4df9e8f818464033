/*
 * Requests the allService list with getRequestForCode, passing a plain String map built from the
 * arguments, preferences and two fixed values, and stores the code-1 reply. onRequestSuccess
 * resets data to an empty list before checking status, so after a status "0" reply getData returns
 * an empty list instead of older results. PayServiceListFragment is the delegate: it sends this
 * request on creation and on refresh and builds its adapter from getData.
 */
package cn.com.valvovel.par.payservice.dao;

import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayServiceListDao extends IDao {
    private String status;
    private String info;
    private List<Map<String,Object>> data;//返回数据

    public PayServiceListDao(INetResult delegate) {
        super(delegate);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if(requestCode==1){
            status=result.get("status").asText();
            info=result.get("statusCode").asText();
            // The reset runs for every code-1 reply, so a later status "0" reply clears a
            // previously returned list.
            data = new ArrayList<>();
            if(!status.equals("0")){
                data = JsonUtil.node2pojo(result.get("data"), new TypeReference<List<Map<String, Object>>>() {
                });
            }
        }
    }

    public void getPayServiceData(String uid,String hzuid,int type){
        Map<String, String> params = new HashMap<String, String>();
        // type is sent only when it equals 1: type 1 adds "type"="1", while any other value, such
        // as the 0 PayServiceListFragment passes, omits the key.
        if(type==1)
            params.put("type", type+"");
        params.put("uid",uid);
        params.put("hzuid", hzuid);
        params.put("zsxm",Arad.preferences.getString("realname"));
        // cuid is the four-letter text "null", not a missing value.
        params.put("cuid", "null");
        params.put("jdbm",Arad.preferences.getString("node_id"));
        params.put("dlzh", Arad.preferences.getString("account"));
        params.put("hzxm",Arad.preferences.getString("child_name"));
        params.put("xxid", Arad.preferences.getString("child_school_id"));
        params.put("xxmc", Arad.preferences.getString("child_school_name"));
        params.put("ddly","12xue_android");
        String url= Httpurl.getPayHttpUrl("Account","allService");
        getRequestForCode(url, params, 1);
    }

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<Map<String, Object>> getData() {
        return data;
    }
}
