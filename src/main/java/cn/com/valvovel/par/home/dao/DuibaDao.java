/*
 * Asks the Duiba autoLogin endpoint for a URL for the given uid under request code 3, sending the
 * saved token. The outcome is stored in the public ret and data fields.
 */
package cn.com.valvovel.par.home.dao;

import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DuibaDao extends IDao {
    public int ret;
    public String data;

    public DuibaDao(INetResult iNetResult) {
        super(iNetResult);
    }
    public void getDuibaUrl(String uid){
        Map<String, String> params=new HashMap<>();
        params.put("uid",uid);
        String url=Httpurl.getMyUrl("Duiba","autoLogin");
        getRequestToken(Arad.preferences.getString("token"), url, params ,3);
    }
    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (result != null) {
            switch (requestCode) {
                case 3:
                    ret = result.get("ret").asInt();
                    // data is replaced only when ret is 0, so after a failed call it still holds
                    // the previous URL, or null if no call has succeeded.
                    if (ret == 0) {
                        data=result.get("data").asText();
                    }
                    break;
            }
        }
    }
}
