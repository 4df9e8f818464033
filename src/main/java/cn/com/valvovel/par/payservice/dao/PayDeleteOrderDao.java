/*
 * Posts a deleteOrder request carrying only the given jyddh with request code 1, and on a code-1
 * reply stores the status and statusCode texts for the delegate to read through the two getters,
 * which stay null until a reply arrives.
 */
package cn.com.valvovel.par.payservice.dao;

import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.loopj.android.http.RequestParams;

import java.io.IOException;

public class PayDeleteOrderDao extends IDao {
    private String status;
    /**
     * Holds the reply's statusCode text.
     */
    private String info;


    public PayDeleteOrderDao(INetResult delegate) {
        super(delegate);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if(requestCode==1){
            status=result.get("status").asText();
            info=result.get("statusCode").asText();
        }
    }

    public void deleteOrder(String jyddh){
        RequestParams params = new RequestParams();
        params.add("jyddh", jyddh);
        String url= Httpurl.getPayHttpUrl("Account","deleteOrder");
        postRequest(url, params, 1);
    }
    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

}
