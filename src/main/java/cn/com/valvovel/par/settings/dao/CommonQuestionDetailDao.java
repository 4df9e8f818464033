/*
 * Loads one question's content by id with a token-authenticated GET under request code 1; the
 * reply's ret and msg become status and info, and when ret is "0" the content field is kept as
 * plain text in data.
 */
package cn.com.valvovel.par.settings.dao;

import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CommonQuestionDetailDao extends IDao {
    private String status, info, data;

    public CommonQuestionDetailDao(INetResult iNetResult) {
        super(iNetResult);
    }

    public String getData() {
        return data;
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 1) {
            status = result.get("ret").asText();
            info = result.get("msg").asText();
            if (status.equals("0")) {
                // The answer text comes from the top-level content field, not from a data node,
                // and is only replaced on success.
                data = result.get("content").asText();
            }
        }
    }

    //常见问题详情
    public void getQuestionDetail(String qid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", qid);
        String url = Httpurl.getMyUrl("Faq", "info");
        this.getRequestToken(Arad.preferences.getString("token"), url, params, 1);
    }

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
