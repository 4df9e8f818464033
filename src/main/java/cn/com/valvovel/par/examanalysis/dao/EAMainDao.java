/*
 * Loads the exam home-page data for a uid. getMainData posts to Exam/getStuExam with code 2, and
 * onRequestSuccess records status and info. When the status is not "0" and data is not empty, it
 * also stores the "zhdk" map and flattens the psks groups cha, liang and you, in that order, into
 * a single list. Callers read the getters after their callback and must allow for null data.
 */
package cn.com.valvovel.par.examanalysis.dao;

import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EAMainDao extends IDao
{
    /**
     * Null before the first reply and also after a reply whose data is empty.
     */
    private Map<String, Object> zhdk;
    private ArrayList<HashMap<String, Object>> psks;
    private String status;
    private String info;

    public EAMainDao(INetResult iNetResult)
    {
        super(iNetResult);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode)
            throws IOException
    {
        // Replies with any other request code are ignored.
        if (requestCode == 2)
        {
            // These values are read from direct children of the root, and a reply with status "0"
            // leaves the previous zhdk and psks untouched.
            status = result.get("status").asText();
            info = result.get("info").asText();
            if (!status.equals("0"))
            {
                String dataJson = JsonUtil.node2json(result.get("data"));
                // Both an empty serialization and an empty JSON array mean the student has no
                // exams, so both fields become null.
                if (dataJson.equals("") || dataJson.equals("[]"))
                {
                    zhdk = null;
                    psks = null;
                }
                else
                {
                    // The new map is replaced at once by the deserialized one.
                    zhdk = new HashMap<String, Object>();
                    zhdk = JsonUtil.node2pojo(result.get("data").get("zhdk"),
                            new TypeReference<Map<String, Object>>()
                            {
                            });
                    Map<String, Object> psksGroups = JsonUtil.node2pojo(
                            result.get("data").get("psks"),
                            new TypeReference<Map<String, Object>>()
                            {
                            });
                    // The casts are unchecked generics; Jackson's untyped binding gives ArrayList
                    // for arrays and LinkedHashMap, a HashMap subclass, for objects, so the cast
                    // holds for each item. A missing group gives null.
                    ArrayList<HashMap<String, Object>> cha = (ArrayList<HashMap<String, Object>>) psksGroups
                            .get("cha");
                    ArrayList<HashMap<String, Object>> liang = (ArrayList<HashMap<String, Object>>) psksGroups
                            .get("liang");
                    ArrayList<HashMap<String, Object>> you = (ArrayList<HashMap<String, Object>>) psksGroups
                            .get("you");
                    psks = new ArrayList<HashMap<String, Object>>();
                    // Missing or empty groups are skipped, which keeps the order cha, liang, you;
                    // for example, 1 cha, 0 liang and 2 you give three items, with the cha item at
                    // index 0.
                    if (cha != null && cha.size() != 0)
                    {
                        psks.addAll(cha);
                    }
                    if (liang != null && liang.size() != 0)
                    {
                        psks.addAll(liang);
                    }
                    if (you != null && you.size() != 0)
                    {
                        psks.addAll(you);
                    }
                }
            }
        }
    }

    /**
     * 获取首页数据
     */
    public void getMainData(String uid)
    {
        RequestParams params = new RequestParams();
        params.add("uid", uid);
        String url = Httpurl.getMyUrl("Exam", "getStuExam");
        // Code 2 must match the branch in onRequestSuccess.
        postRequest(url, params, 2);
    }

    public Map<String, Object> getZhdk()
    {
        return zhdk;
    }

    public ArrayList<HashMap<String, Object>> getPsks()
    {
        return psks;
    }

    public String getStatus()
    {
        return status;
    }
    
    public String getInfo()
    {
        return info;
    }

}
