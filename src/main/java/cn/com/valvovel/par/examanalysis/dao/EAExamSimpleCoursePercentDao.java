/*
 * Fetches, for one exam in the child's class, the share of students in each score band.
 * getUnifiedTestSubjectPercent posts to Exam/kmSection with code 1. onRequestSuccess splits the
 * returned array into two parallel lists, band labels (fsd) and shares (zb), which callers read
 * through the getters after the callback.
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

public class EAExamSimpleCoursePercentDao extends IDao
{

    public EAExamSimpleCoursePercentDao(INetResult activity)
    {
        super(activity);
    }

    // 分数段、占比

    private ArrayList<String> fsdForExam;
    private ArrayList<String> zbForExam;

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode)
            throws IOException
    {
        // requestCode==1：孩子中心，考试详情，各分数段占比

        if (requestCode == 1 && result != null)
        {
            // The lists are recreated before the status check, so a failed status leaves them
            // empty instead of holding the previous exam's values.
            fsdForExam = new ArrayList<String>();
            zbForExam = new ArrayList<String>();

            if (!JsonUtil.node2json(result.findValue("status")).equals("0"))
            {

                List<Map<String, String>> maps = JsonUtil.node2pojo(
                        result.findValue("data"),
                        new TypeReference<List<Map<String, String>>>()
                        {
                        });

                // An empty array leaves both lists empty.
                if (maps.size() != 0)
                {
                    for (Map<String, String> map : maps)
                    {

                        // The values are added in pairs even when one of them is null, so index i
                        // of both lists always comes from the same entry; for example,
                        // [{fsd:"90-100", zb:"20%"}] puts "90-100" in fsd[0] and "20%" in zb[0].
                        fsdForExam.add(map.get("fsd"));
                        zbForExam.add(map.get("zb"));
                    }

                }

            }

        }

    }

    /**
     * 联考考试详情页面，各分数段占比
     */
    public void getUnifiedTestSubjectPercent(String ksid)
    {
        RequestParams params = new RequestParams();
        // Only the class and the exam are sent; no child uid is part of this request.
        params.add("classid", Arad.preferences.getString("child_class_id" + Arad.preferences.getString("uid")));
        params.add("ksid", ksid);
        String url = Httpurl.getMyUrl("Exam", "kmSection");
        postRequest(url, params, 1);
    }

    public ArrayList<String> getFsdForExam()
    {
        return fsdForExam;
    }

    public ArrayList<String> getZbForExam()
    {
        return zbForExam;
    }
    
}
