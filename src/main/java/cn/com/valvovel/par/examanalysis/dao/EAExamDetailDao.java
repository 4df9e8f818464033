/*
 * Fetches the detailed results of one joint exam for the current child and keeps the result rows
 * as string maps. UnifiedTestDetailData posts to Exam/gradeResult with request code 1, and when
 * the status is not "0" onRequestSuccess replaces the list with data.result. Callers read
 * getExamDetailList after their INetResult callback fires.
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

public class EAExamDetailDao extends IDao
{

    /**
     * Starts as an empty list rather than null; a reply with status "0" leaves the previous rows
     * in place.
     */
    private List<Map<String, String>> examDetailList = new ArrayList<Map<String, String>>();

    public EAExamDetailDao(INetResult activity)
    {
        super(activity);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode)
            throws IOException
    {
        // requestCode==1：孩子中心，学科考试，考试详情
        if (requestCode == 1 && result != null)
        {
            if (!JsonUtil.node2json(result.findValue("status")).equals("0"))
            {
                // findValue searches depth-first, so "result" is taken from the first match
                // anywhere under "data".
                examDetailList = JsonUtil.node2pojo(
                        result.findValue("data").findValue("result"),
                        new TypeReference<List<Map<String, String>>>()
                        {
                        });
            }
        }

    }

    /**
     * 获取联考考试详情
     */
    public void UnifiedTestDetailData(String ksid, String type, String smalltype)
    {
        RequestParams params = new RequestParams();
        // The child's uid and class id are read from preferences under keys suffixed with the
        // parent's uid.
        params.add("uid", Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        params.add("classid", Arad.preferences.getString("child_class_id" + Arad.preferences.getString("uid")));
        params.add("ksid", ksid);
        params.add("type", type);
        params.add("smalltype", smalltype);
        String url = Httpurl.getMyUrl("Exam", "gradeResult");
        // Code 1 must match the check in onRequestSuccess, or the reply is dropped.
        postRequest(url, params, 1);
    }

    public List<Map<String, String>> getExamDetailList()
    {
        return examDetailList;
    }

}
