/*
 * Posts a perOrder request for a uid and child uid, then parses the code-1 reply into status,
 * statusCode, a list of order maps and notify_url. PayMyOrdersFragment is its delegate: it sends
 * the request on creation, on pull-to-refresh and on a tap of the no-data view, and then reads
 * these getters.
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
import java.util.List;
import java.util.Map;

public class PayMyOrdersDao extends IDao{
    private String status;
    private String info;
    private List<Map<String,Object>> data;//返回数据
    private String notifyUrl;

    public PayMyOrdersDao(INetResult delegate) {
        super(delegate);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {

        if(requestCode==1){

            status=result.get("status").asText();
            info=result.get("statusCode").asText();
            // A status of "0" skips parsing entirely, leaving data from any earlier reply in
            // place.
            if(!status.equals("0")){
                data=JsonUtil.node2pojo(result.get("data"),new TypeReference<List<Map<String,Object>>>(){});
                // A null or empty list returns before notify_url is read, so notifyUrl keeps its
                // previous value (null on the first reply) whenever there are no orders.
                if(data==null||data.size()==0)
                    return;
                notifyUrl=result.get("notify_url").asText();
            }
        }

    }

    public void getMyOrdersData(String uid,String child_uid){
        RequestParams params = new RequestParams();
        params.add("uid", uid);
        params.add("hzuid", child_uid);
        String url = Httpurl.getPayHttpUrl("Account","perOrder");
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

    public String getNotifyUrl() {
        return notifyUrl;
    }
}
