/*
 * Requests the teacher contacts of the logged-in parent's current child, using request code 1. The
 * reply's ret and msg become status and info. On ret "0", the data array becomes a list of
 * string-to-string maps for callers to read through getData.
 */
package cn.com.valvovel.par.find.dao;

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

/**
 * 联系人接口请求
 */
public class PhonebookDao extends IDao {


    private String status, info;
    private List<Map<String, String>> data;

    public PhonebookDao(INetResult result) {
        super(result);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        // Any reply that arrives with a code other than 1 is ignored and changes no field.
        if (requestCode == 1) {

            status = result.get("ret").asText();
            info = result.get("msg").asText();

            if (status.equals("0")) {
                // Each contact is typed as a map of strings, stricter than the raw Map lists used
                // by the other daos.
                data = JsonUtil.node2pojo(result.get("data"), new TypeReference<List<Map<String, String>>>() {
                });
            }
        }
    }

    public void getPhonebook() {

        Map<String, String> p = new HashMap<String, String>();
        p.put("uid", Arad.preferences.getString("uid"));
        // The child uid is looked up under "child_uid" followed by the parent's uid; a uid of "42"
        // gives the key "child_uid42".
        p.put("suid", Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        String url = Httpurl.getMyUrl("Contact", "parTeachers");
        getRequestToken(Arad.preferences.getString("token"), url, p, 1);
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
