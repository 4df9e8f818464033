/*
 * Fetches one page of frequently asked questions of a given type through a token-authenticated
 * GET, then stores the ret and msg fields as status and info and, when ret is "0", the data array
 * as a list of string maps. Each page asks for up to 20 entries and the page number is sent as p,
 * so the caller advances it to load further pages.
 */
package cn.com.valvovel.par.settings.dao;

import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonQuestionDao extends IDao {

    private String status, info;
    //json获取内容
    private List<Map<String, String>> data;

    public CommonQuestionDao(INetResult iNetResult) {
        super(iNetResult);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 1) {
            status = result.get("ret").asText();
            info = result.get("msg").asText();
            // On a nonzero ret, data is left untouched, so it still holds the previous successful
            // page.
            if (status.equals("0")) {
                data = JsonUtil.node2pojo(result.get("data"),
                        new TypeReference<List<Map<String, String>>>() {
                        });
            }
        }
    }

    //常见问题
    public void getQuestions(int page,String questype) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", questype);
        // identitytype is fixed at "4" for every query.
        params.put("identitytype", "4");
        params.put("p", page + "");
        params.put("num", "20");
        String url = Httpurl.getMyUrl("Faq", "lists");
        this.getRequestToken(Arad.preferences.getString("token"), url, params, 1);
    }

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<Map<String, String>> getData() {
        return data;
    }

}
