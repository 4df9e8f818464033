/*
 * Posts a serviceDetail request for one zzfwid and parses the code-1 reply into status and
 * statusCode, and, unless status is "0", a list of maps from the data node. No notify_url is read
 * here, so getStatus, getInfo and getData are the whole result.
 */
package cn.com.valvovel.par.payservice.dao;

import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayServiceDetailDao extends IDao {
    private String status;
    private String info;
    private List<Map<String,Object>> data;//返回数据

    public PayServiceDetailDao(INetResult delegate) {
        super(delegate);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if(requestCode==1){
            status=result.get("status").asText();
            info=result.get("statusCode").asText();
            // Status "0" leaves data untouched, so after an earlier successful reply getData still
            // returns that older list; read getStatus first.
            if(!status.equals("0")){
                data = new ArrayList<>();
                // The parsed list replaces the empty list created on the line above.
                data = JsonUtil.node2pojo(result.get("data"), new TypeReference<List<Map<String, Object>>>() {
                });
            }
        }
    }

    public void getPayServiceDetailData(String zzfwid){
        RequestParams params = new RequestParams();
        // zzfwid is the only parameter sent.
        params.add("zzfwid",zzfwid);
        String url=Httpurl.getPayHttpUrl("Account","serviceDetail");
        postRequest(url, params, 1);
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
