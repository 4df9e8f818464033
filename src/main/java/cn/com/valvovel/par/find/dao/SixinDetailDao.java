/*
 * Handles private messages between the parent and one other user. getSixinDetail posts a paged
 * query with code 1, and sendSixin posts a new message with code 2. Neither request carries a
 * token. onRequestSuccess records status and info for either code. It parses data into untyped
 * maps only for code 1, and only when status is not "0".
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
import java.util.List;
import java.util.Map;

/**
 * 私信联系人
 */
public class SixinDetailDao extends IDao {


    private String status, info;
    private List<Map> data;

    public SixinDetailDao(INetResult result) {
        super(result);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 1 || requestCode == 2) {

            // Both endpoints reply with status and info, not ret and msg.
            status = result.get("status").asText();
            info = result.get("info").asText();

            // For any other outcome the previous data list stays, and a send (code 2) never
            // touches data.
            if (requestCode == 1 && !status.equals("0")) {
                data = JsonUtil.node2pojo(result.get("data"), new TypeReference<List<Map>>() {
                });
            }
        }
    }

    public void getSixinDetail( String tuid,int page) {
        RequestParams p = new RequestParams();
        p.add("uid", Arad.preferences.getString("uid"));
        // The other party's uid is sent as ruid, and the parent's uid as uid.
        p.add("ruid", tuid);
        p.add("page", page + "");
        // Each page holds up to 20 messages, and the page number is sent as a decimal string.
        p.add("num", "20");
        p.add("suid", Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        String url = Httpurl.getMyUrl("Message", "getMessageByAll");
        // Posted without a token, unlike the NoticeDao and PhonebookDao requests.
        postRequest(url, p, 1);
    }

    public void sendSixin(String tuid, String content) {
        RequestParams p = new RequestParams();
        p.add("send_uid", Arad.preferences.getString("uid"));
        p.add("receive_uid", tuid);
        p.add("content", content);
        // source is always "1" for messages sent from here.
        p.add("source", "1");
        // The current child's uid is attached, read from the key "child_uid" plus the parent's
        // uid.
        p.add("suid", Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        String url = Httpurl.getMyUrl("Message", "addMessage");
        // Request code 2: its reply sets status and info.
        postRequest(url, p, 2);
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
