/*
 * Loads a parent's notices page by page (request code 1) and posts a per-notice status record
 * (request code 2). Both requests record ret as status and msg as info. Only code 1 parses data,
 * and only when status is "0". The child uid and class id are read from preferences under keys
 * built by appending the parent's uid, so each logged-in parent has separate child entries.
 */
package cn.com.valvovel.par.find.dao;

import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeDao extends IDao {

    private String status, info;
    private List<Map> data;

    public NoticeDao(INetResult result) {
        super(result);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 1) {

            // ret is kept as text, so the success check below compares it with the string "0"
            // rather than a number.
            status = result.get("ret").asText();
            info = result.get("msg").asText();
            if (status.equals("0")) {
                // Data is replaced only on success. A failed page leaves the previous list in
                // place.
                data = JsonUtil.node2pojo(result.get("data"), new TypeReference<List<Map>>() {
                });
            }
        }

        else if(requestCode == 2){

            // The status request returns no data, so only status and info are updated.
            status = result.get("ret").asText();
            info = result.get("msg").asText();
        }
    }

    public void getNotices(int page) {

        Map<String, String> p = new HashMap<String, String>();
        // With a stored uid of "42", the child uid is read from the key "child_uid42".
        p.put("suid", Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        p.put("uid", Arad.preferences.getString("uid"));
        p.put("page", page + "");
        // The page size is fixed at 20, and the page number is sent as a decimal string.
        p.put("num", "20");
        p.put("classid",Arad.preferences.getString("child_class_id"+Arad.preferences.getString("uid")));
        String url = Httpurl.getMyUrl("Notify", "parentAll");
        getRequestToken(Arad.preferences.getString("token"), url, p, 1);
    }

    public void addNotifyLog(String nid,String classid){

        // A form body in RequestParams is posted here, while getNotices passes a plain map.
        RequestParams p = new RequestParams();
        p.add("uid",Arad.preferences.getString("uid"));
        p.add("nid",nid);
        p.add("suid",Arad.preferences.getString("child_uid"+Arad.preferences.getString("uid")));
        // classid comes from the caller here, while getNotices reads it from preferences.
        p.add("classid",classid);
        String url = Httpurl.getMyUrl("Notify","status");
        postRequestWithToken(Arad.preferences.getString("token"),url,p,2);

    }

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<Map> getData() {
        return data;
    }
}
