/*
 * Posts an orderDetail request for one jyddh with request code 1. The code-1 reply is parsed into
 * status and statusCode, and, unless status is "0", a data map plus notify_url. Values in data are
 * typed as Object, so callers must cast each entry to the type they expect.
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
import java.util.Map;

public class PayMyOrderDetailDao extends IDao {
    private String status;
    private String info;
    private Map<String,Object> data;//返回数据
    private String notifyUrl;

    public PayMyOrderDetailDao(INetResult delegate) {
        super(delegate);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if(requestCode==1){

            status=result.get("status").asText();
            info=result.get("statusCode").asText();
            // When status is "0" the earlier data and notifyUrl are kept, so callers should check
            // getStatus before trusting getData.
            if(!status.equals("0")){
                data=JsonUtil.node2pojo(result.get("data"),new TypeReference<Map<String,Object>>(){});
                notifyUrl=result.get("notify_url").asText();
            }
        }
    }

    public void getMyOrderDetailData(String jyddh){
        RequestParams params = new RequestParams();
        params.add("jyddh", jyddh);
        String url= Httpurl.getPayHttpUrl("Account","orderDetail");
        postRequest(url, params, 1);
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

    public String getNotifyUrl() {
        return notifyUrl;
    }
}
