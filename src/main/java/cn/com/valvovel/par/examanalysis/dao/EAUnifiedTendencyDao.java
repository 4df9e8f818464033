/*
 * Fetches rank histories for every subject in the child's unified exams and builds one chart
 * series per subject. getESTendency posts with request code 1, and onRequestSuccess rebuilds three
 * parallel lists: subject names, x labels per subject and ranks per subject. The same index in all
 * three lists refers to the same subject, because subjects with no rank entries are skipped in all
 * three together.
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
 * 统考测试成绩趋势
 */
public class EAUnifiedTendencyDao extends IDao {

    private List<String> xknameList;//(科目名称)
    private List<ArrayList<String>> xValList;//（测试1）
    private List<ArrayList<String>> yValList;//（分数1）

    public EAUnifiedTendencyDao(INetResult activity) {
        super(activity);
    }

    @Override
    public void onRequestSuccess(JsonNode jsonNode, int requestCode) throws IOException {
        if(requestCode==1){
            xknameList=new ArrayList<>();
            xValList=new ArrayList<>();
            yValList=new ArrayList<>();
            if(jsonNode!=null&&(!JsonUtil.node2json(jsonNode.findValue("status")).equals("0"))){
                // The subject maps and the raw "data" array are read at the same index, so the
                // rank series for kmList entry i comes from element i of the JSON array.
                List<Map> kmList=JsonUtil.node2pojo(jsonNode.findValue("data"), new TypeReference<List<Map>>(){});
                for (int subI=0;subI<kmList.size();subI++){
                    JsonNode subdata=jsonNode.findValue("data").get(subI).findValue("rank");
                    Map map=kmList.get(subI);
                    List<Map<String,String>> data=JsonUtil.node2pojo(subdata, new TypeReference<List<Map<String,String>>>(){});
                    ArrayList<String> xval=new ArrayList<>();
                    ArrayList<String> yval=new ArrayList<>();
                    // Skipping happens before anything is added, so an empty subject adds no name
                    // and no series and alignment holds.
                    if(data==null||data.size()==0){
                        continue;
                    }
                    for (Map<String,String> subMap:data){
                        String newKsmc;
                        if(subMap.get("ksmc")!=null){
                            String ksmc=subMap.get("ksmc").toString();
                            newKsmc=subMap.get("ksmc").toString();
                            // Exam names longer than 5 characters keep only their first 4
                            // characters plus "...", so a 6-character name becomes 4 characters
                            // plus "...". A missing name becomes "测验", with no number added.
                            if(subMap.get("ksmc").toString().length()>5){
                                newKsmc=ksmc.substring(0,4)+"...";
                            }
                        }else{
                            newKsmc="测验";
                        }
                        xval.add(newKsmc);
                        yval.add(subMap.get("rank"));
                    }
                    xknameList.add((String)map.get("kmmc"));
                    xValList.add(xval);
                    yValList.add(yval);
                }
            }
        }
    }

    /**
     * 获取统考的教育趋势
     */
    public void getESTendency(){
        RequestParams params=new RequestParams();
        params.add("uid", Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        params.add("classid",Arad.preferences.getString("child_class_id" + Arad.preferences.getString("uid")));
        String url= Httpurl.getMyUrl("Exam","examRank");
        postRequest(url,params,1);
    }

    public List<String> getXknameList(){
        // Returns null instead of an empty list when no subject had data, so callers can test for
        // null to find that nothing should be drawn. The other two getters may still return empty
        // lists.
        return xknameList!=null&&xknameList.size()!=0 ? xknameList : null;
    }

    public List<ArrayList<String>> getxValList(){
        return xValList;
    }

    public List<ArrayList<String>> getyValList(){
        return yValList;
    }
}
