/*
 * Posts a feedback text with the stored uid to the Feedback info endpoint under request code 1,
 * then records the reply's ret and msg as status and info for the caller.
 */
package cn.com.valvovel.par.settings.dao;

import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.loopj.android.http.RequestParams;

import java.io.IOException;

public class FeedbackDao extends IDao {

    private String status, info;

    public FeedbackDao(INetResult iNetResult) {
        super(iNetResult);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        // Replies for any other request code leave status and info at their previous values.
        if (requestCode == 1) {
            status = result.get("ret").asText();
            info = result.get("msg").asText();
        }
    }

    public void feedback(String content) {

        RequestParams params = new RequestParams();
        params.add("uid", Arad.preferences.getString("uid"));
        params.add("content", content);
        String url = Httpurl.getMyUrl("Feedback", "info");
        // This is sent with postRequest, which takes no token argument.
        this.postRequest(url, params, 1);
    }

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
