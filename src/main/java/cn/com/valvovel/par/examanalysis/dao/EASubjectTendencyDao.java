/*
 * Requests one subject's test-by-test rank history for the current child and turns the reply into
 * chart axis lists. getESTestTendencyBySubject posts with request code 1, and the reply for that
 * code comes back through onRequestSuccess. That method fills kmmc, xValues and yValues, which the
 * getters read afterwards. The child's uid and class id are looked up under preference keys built
 * by appending the stored "uid" value to a fixed prefix.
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

/**
 * 科目测试成绩趋势DAO
 */
public class EASubjectTendencyDao extends IDao {

    /**
     * Test labels for the x axis, index-aligned with yValues; null until the first code-1 reply
     * arrives.
     */
    private ArrayList<String> xValues;
    private ArrayList<String> yValues;
    private String kmmc;

    public EASubjectTendencyDao(INetResult activity) {
        super(activity);
    }

    @Override
    public void onRequestSuccess(JsonNode jsonNode, int requestCode) throws IOException {
        if(requestCode==1){
            // Both lists are recreated on every code-1 reply, so points from an earlier subject
            // never remain. On a null reply or status "0" they stay empty rather than null.
            xValues=new ArrayList<>();
            yValues=new ArrayList<>();
            if(jsonNode!=null&&(!JsonUtil.node2json(jsonNode.findValue("status")).equals("0"))){
                Map map=JsonUtil.node2map(jsonNode.findValue("data"));
                if (map.containsKey("kmmc")&&map.get("kmmc")!=null)
                    kmmc=map.get("kmmc").toString();
                else
                    kmmc=null;
                List<Map<String,String>> mapList=JsonUtil.node2pojo(jsonNode.findValue("data").findValue("rank"), new
                        TypeReference<List<Map<String,String>>>(){});
                // Labels come from position, not from the reply. Three rank entries give "测验1",
                // "测验2" and "测验3", and yValues holds each entry's "rank" string in the same order.
                for(int j=0;j<mapList.size();j++){
                    Map<String,String> subMap=mapList.get(j);
                    xValues.add("测验"+(j+1));
                    yValues.add(subMap.get("rank"));
                }
            }
        }
    }

    /**
     * 获取科目的教育测试成绩的变化趋势
     */
    public void getESTestTendencyBySubject(String kmid){
        RequestParams params=new RequestParams();
        params.add("uid", Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        params.add("classid",Arad.preferences.getString("child_class_id" + Arad.preferences.getString("uid")));
        params.add("kmid",kmid);
        String url= Httpurl.getMyUrl("Exam","kmExamRank");
        postRequest(url,params,1);
    }

    public String getKmmc(){
        return kmmc;
    }

    public ArrayList<String> getxValues(){
        return xValues;
    }

    public ArrayList<String> getyValues(){
        return yValues;
    }
}
