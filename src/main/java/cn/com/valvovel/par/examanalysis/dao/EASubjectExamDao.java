/*
 * Serves the child's subject-exam screens through three requests that share one callback and are
 * told apart by request code. Code 1 lists subjects together with their exams, code 2 returns one
 * exam's class statistics and score bands, and code 3 returns a share URL. Status and info are
 * stored from every non-null reply before the code is checked. Callers read the getters that
 * belong to the request whose callback has fired.
 */
package cn.com.valvovel.par.examanalysis.dao;

import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EASubjectExamDao extends IDao
{

    public EASubjectExamDao(INetResult activity)
    {
        super(activity);
    }

    /**
     * This list runs parallel to subjectList: index i of both comes from the same element of data.
     */
    private List<List<Map>> subExamList; // 孩子详情 最内层list存放孩子的成绩信息

    private List<Map> subjectList; // 孩子详情 各科目

    /**
     * Becomes null when a code 2 reply lacks "mfz"; it keeps its old value when data is empty.
     */
    private String mfz; // 满分值

    /**
     * Values are added in the order student_cj, pjf, zgf, zdf, grade_zgf, and missing ones are
     * skipped, so positions shift; for example, with no pjf, index 1 holds zgf.
     */
    private ArrayList<String> yValuesForSubject;// 孩子成绩统计：学生成绩、年级班级平均分、年级班级最高分

    /**
     * The band labels here and the shares in zbForSuject skip blank values independently, so the
     * two lists can differ in length.
     */
    private ArrayList<String> fsdForSuject;// 区间人数百分比统计

    private ArrayList<String> zbForSuject;

    /**
     * Jackson's asInt gives 0 for non-numeric text, so such a status reads as 0.
     */
    private int status;

    private String info;

    private String url;

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode)
            throws IOException
    {
        // Runs for every request code, so status and info always describe the latest reply.
        if (result != null)
        {
            setStatus(result.findValue("status").asInt());
            setInfo(result.findValue("info").asText());
        }

        if (requestCode == 1)
        {
            // Recreated on each code 1 reply, so a failed status gives empty lists rather than
            // stale ones.
            subjectList = new ArrayList<Map>();
            subExamList = new ArrayList<List<Map>>();

            if (result != null
                    && !JsonUtil.node2json(result.findValue("status")).equals(
                            "0"))
            {
                if (result.findValue("data") != null)
                {
                    // The size of data is recomputed on each pass. Elements without "exam" are
                    // skipped, so if data has three entries and the second lacks exam, two
                    // subjects remain.
                    for (int i = 0; i < JsonUtil.node2pojo(
                            result.findValue("data"), List.class).size(); i++)
                    {
                        if (result.findValue("data").get(i).has("exam"))
                        {
                            subjectList.add(JsonUtil.node2map(result.findValue(
                                    "data").get(i)));

                            // findValue searches depth-first within the element, so the first
                            // "exam" found in that subtree is used.
                            subExamList.add(JsonUtil.node2pojo(result
                                    .findValue("data").get(i).findValue("exam"),
                                    List.class));
                        }
                    }
                }
            }

        }
        else if (requestCode == 2)
        {
            // Reset before the status check, so a failed request leaves these lists empty.
            yValuesForSubject = new ArrayList<String>();
            fsdForSuject = new ArrayList<String>();
            zbForSuject = new ArrayList<String>();

            if (result != null
                    && !JsonUtil.node2json(result.findValue("status")).equals(
                            "0"))
            {
                // An empty data object skips the statistics, but the score-band block below still
                // runs.
                if (result.findValue("data") != null
                        && result.findValue("data").size() != 0)
                {
                    Map<?, ?> dataMap = JsonUtil.node2map(result
                            .findValue("data"));

                    if (dataMap.containsKey("mfz") && dataMap.get("mfz") != null)
                    {
                        mfz = dataMap.get("mfz").toString();
                    }
                    else
                    {
                        mfz = null;
                    }
                    if (dataMap.containsKey("student_cj")
                            && dataMap.get("student_cj") != null)
                    {
                        yValuesForSubject.add(dataMap.get("student_cj").toString());
                    }
                    if (dataMap.containsKey("pjf") && dataMap.get("pjf") != null)
                    {
                        yValuesForSubject.add(dataMap.get("pjf").toString());
                    }
                    if (dataMap.containsKey("zgf") && dataMap.get("zgf") != null)
                    {
                        yValuesForSubject.add(dataMap.get("zgf").toString());
                    }
                    if (dataMap.containsKey("zdf") && dataMap.get("zdf") != null)
                    {
                        yValuesForSubject.add(dataMap.get("zdf").toString());
                    }
                    if (dataMap.containsKey("grade_zgf")
                            && dataMap.get("grade_zgf") != null)
                    {
                        yValuesForSubject.add(dataMap.get("grade_zgf").toString());
                    }

                }

                // Score-band entries with a null or empty fsd or zb are dropped from their own
                // list only.
                if (result.findValue("data").has("fsd")
                        && result.findValue("data").findValue("fsd") != null)
                {

                    List<Map<String, String>> maps = JsonUtil.node2pojo(
                            result.findValue("data").findValue("fsd"),
                            new TypeReference<List<Map<String, String>>>()
                            {
                            });

                    for (Map<String, String> map : maps)
                    {
                        if (map.get("fsd") != null && !map.get("fsd").equals(""))
                        {
                            fsdForSuject.add(map.get("fsd"));
                        }

                        if (map.get("zb") != null && !map.get("zb").equals(""))
                        {
                            zbForSuject.add(map.get("zb"));
                        }
                    }

                }
            }

        }
        else if (requestCode == 3)
        {
            // The status is not checked here; a missing "data" gives an empty URL.
            setUrl(result.findValue("data") == null ? "" : result.findValue(
                    "data").asText());
        }
    }

    /**
     * 获取孩子的学科考试信息
     */
    public void getSubjectTestList()
    {
        RequestParams params = new RequestParams();
        params.add("uid", Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        params.add("classid", Arad.preferences.getString("child_class_id" + Arad.preferences.getString("uid")));
        // The list request always sends type "1".
        params.add("type", "1");

        String url = Httpurl.getMyUrl("Exam", "KmExamList");
        postRequest(url, params, 1);

    }

    /**
     * 获取某一次考试孩子的学科考试数据
     */
    public void getSubjectTestData(String kmid, String ksid)
    {
        RequestParams params = new RequestParams();
        params.add("uid", Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        params.add("classid", Arad.preferences.getString("child_class_id" + Arad.preferences.getString("uid")));
        params.add("kmid", kmid);
        params.add("ksid", ksid);

        String url = Httpurl.getMyUrl("Exam", "classResult");
        // Code 2 routes the reply to the statistics branch.
        postRequest(url, params, 2);

    }

    public void getShare(String kmid, String ksid)
    {

        RequestParams requestParam = new RequestParams();
        // The share request sends share_type "2", sends the parent's uid as puid, and sends the
        // child's class as bjid.
        requestParam.add("share_type", "2");
        requestParam.add("puid", Arad.preferences.getString("uid"));
        requestParam.add("uid", Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        requestParam.add("bjid", Arad.preferences.getString("child_class_id" + Arad.preferences.getString("uid")));
        requestParam.add("ksid", ksid);
        requestParam.add("kmid", kmid);

        String url = Httpurl.getMyUrl("Parent", "share");
        postRequest(url, requestParam, 3);

    }

    public List<Map> getSubjectList()
    {
        return subjectList;
    }

    public List<List<Map>> getSubExamList()
    {
        return subExamList;
    }

    public String getMfz()
    {
        return mfz;
    }

    public ArrayList<String> getYValuesForSubject()
    {
        return yValuesForSubject;
    }

    public ArrayList<String> getFsdForSuject()
    {
        return fsdForSuject;
    }

    public ArrayList<String> getZbForSuject()
    {
        return zbForSuject;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }
    public String getInfo()
    {
        return info;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }
    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

}
