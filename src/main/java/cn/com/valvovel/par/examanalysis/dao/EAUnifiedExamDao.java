/*
 * Serves three requests for unified exams: the exam list (code 1), one exam's results (code 2) and
 * a share link (code 3). Each request method posts with its own code, and onRequestSuccess
 * branches on that code to fill the matching fields, which the getters then expose. For any
 * non-null reply, status and info are stored before the branch. A code-2 reply is split into a
 * total-score map, the raw per-subject result list, and three index-aligned lists for a radar
 * chart: subject labels, the student's scores and the class averages.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统考成绩的DAO
 */
public class EAUnifiedExamDao extends IDao {

    /**
     * Raw maps from the exam-list reply; replaced with a new empty list before each code-1 reply
     * is parsed.
     */
    private List<Map> examList;//考试列表的成绩
    private Map zfUnity;//总分的成绩
    private ArrayList<String> radarXValues;
    private ArrayList<String> studentCj;
    private ArrayList<String> classCj;//班级平均成绩
    /**
     * Every subject entry from the last code-2 reply, including those the radar lists skip.
     */
    private ArrayList<Map<String,String>> resultList;
    private int status;
    private String info;
    private String url;

    public EAUnifiedExamDao(INetResult activity) {
        super(activity);
    }

    @Override
    public void onRequestSuccess(JsonNode jsonNode, int requestCode) throws IOException {
        // Status and info are recorded for every request code, so callers can read info even when
        // the branch below parses no data.
        if (jsonNode!=null){
            setStatus(jsonNode.findValue("status").asInt());
            setInfo(jsonNode.findValue("info").asText());
        }
        if(requestCode==1){
            examList=new ArrayList<>();
            if(jsonNode!=null&&(!JsonUtil.node2json(jsonNode.findValue("status")).equals("0"))){
                if(jsonNode.findValue("data")!=null){
                    examList=JsonUtil.node2pojo(jsonNode.findValue("data"), List.class);
                }
            }
        }else if(requestCode==2){
            // Radar data is reset before parsing, so a reply with status "0" leaves empty charts
            // instead of showing the previous exam. resultList is not reset and keeps its last
            // value in that case.
            zfUnity=null;
            radarXValues=new ArrayList<>();
            studentCj=new ArrayList<>();
            classCj=new ArrayList<>();
            if(jsonNode!=null && (!JsonUtil.node2json(jsonNode.findValue("status")).equals("0"))){
                zfUnity= JsonUtil.node2map(jsonNode.findValue("data").findValue("data"));
                // resultList keeps every subject, but the radar lists drop subjects with a missing
                // score, so their indexes need not match resultList.
                resultList=JsonUtil.node2pojo(jsonNode.findValue("data").findValue("result"), new
                        TypeReference<ArrayList<Map<String,String>>>() {});
                if(jsonNode.findValue("data").has("result")&&jsonNode.findValue("data").findValue("result")!=null){
                    List<Map<String,String>> subjectResults=JsonUtil.node2pojo(jsonNode.findValue("data").findValue("result"), new
                            TypeReference<List<Map<String,String>>>(){});
                    for(Map<String,String> subjectResult:subjectResults){
                        // A subject is skipped if its own score or the class average is null or
                        // the literal text "null". This keeps radarXValues, studentCj and classCj
                        // the same length.
                        if(subjectResult.get("cj")==null||subjectResult.get("bjpjf")==null||subjectResult.get("cj").equals("null")||subjectResult.get
                                ("bjpjf").equals("null")){
                            continue;
                        }
                        String kmmc=subjectResult.get("kmmc");
                        String newkmmc;
                        // Long subject names are shortened for the radar labels. A 7-character
                        // name keeps its first 5 characters plus "...", and names of 5 characters
                        // or fewer stay unchanged.
                        if(kmmc.length()>5){
                            newkmmc=kmmc.substring(0,5)+"...";
                        }else{
                            newkmmc=kmmc;
                        }
                        radarXValues.add(newkmmc);
                        studentCj.add(subjectResult.get("cj"));
                        classCj.add(subjectResult.get("bjpjf"));
                    }
                }
            }
            }else if (requestCode==3){
            // The share link is the text of "data", or an empty string when the reply has no
            // "data".
            setUrl(jsonNode.findValue("data") == null?"":jsonNode.findValue("data").asText());
        }
        }

    /**
     * 获取考试列表成绩
     */
    public void getUnifiedTestList(){
        RequestParams params=new RequestParams();
        params.add("uid", Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        params.add("classid",Arad.preferences.getString("child_class_id" + Arad.preferences.getString("uid")));
        // Type "2" asks only for unified exams, as the parameter note on getUnifiedTestData
        // describes.
        params.add("type","2");
        String url= Httpurl.getMyUrl("Exam","KmExamList");
        postRequest(url,params,1);
    }

    /**
     * @param ksid--考试的ID
     * @param type--考试种类 2为统考类
     * @param smalltype--考试的子类型 ALL全部 ZF总分
     * 获取考试成绩
     */
    public void getUnifiedTestData(String ksid,String type,String smalltype){
        // The reply is handled by the code-2 branch of onRequestSuccess.
        RequestParams params=new RequestParams();
        params.add("uid", Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        params.add("classid",Arad.preferences.getString("child_class_id" + Arad.preferences.getString("uid")));
        params.add("ksid",ksid);
        params.add("type",type);
        params.add("smalltype",smalltype);
        String url= Httpurl.getMyUrl("Exam","gradeResult");
        postRequest(url,params,2);
    }

    /**
     * 获取分享URL链接
     */
    public void getShare(String ksid,String type,String smalltype){
        RequestParams params=new RequestParams();
        params.add("share_type", "3");
        // puid is the stored uid itself, while uid and bjid are the child's values looked up with
        // it. The class id goes out as "bjid" here rather than "classid".
        params.add("puid", Arad.preferences.getString("uid"));
        params.add("uid",Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
        params.add("bjid",Arad.preferences.getString("child_class_id" + Arad.preferences.getString("uid")));
        params.add("ksid",ksid);
        params.add("type",type);
        params.add("smalltype",smalltype);
        String url= Httpurl.getMyUrl("Parent", "share");
        postRequest(url,params,3);
    }

    public List<Map> getExamList(){
       return examList;
    }

    public Map<String,String > getZfUnity(){
        return zfUnity;
    }

    public ArrayList<String> getRadarXValues(){
        return radarXValues;
    }

    public ArrayList<String> getStudentCj(){
       return studentCj;
    }

    public ArrayList<String> getClassCj(){
        return classCj;
    }

    /**
     * Null until the first code-2 reply with a nonzero status.
     */
    public ArrayList<Map<String,String>> getResultList(){
        return resultList;
    }

    public int getStatus(){
        return status;
    }

    public void setStatus(int status){
        this.status=status;
    }

    public String getInfo(){
        return info;
    }

    public void setInfo(String info){
        this.info=info;
    }

    public String getUrl(){
        return url;
    }

    public void setUrl(String url){
        this.url=url;
    }
}
