/*
 * Fetches homework-warning data for a parent. Each request method sends a token-carrying request
 * with its own parameters and a request code: 1, 2 or 3. onRequestSuccess uses that code to choose
 * which field the reply's data fills. Every reply first records ret as status and msg as info.
 * Data is parsed only when ret is 0, so after a failed reply the earlier list is kept. Callers
 * read the results through the getters once the success callback has run.
 */
package cn.com.valvovel.par.find.dao;

import cn.com.valvovel.par.find.bean.Clazz;
import cn.com.valvovel.par.utils.Httpurl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.IDao;
import com.talroro.arad.http.INetResult;
import com.talroro.arad.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkWarnDao extends IDao {

    private int status;
    private String info;
    private List<Map> warnInfoList;  //警告信息列表
    private List<Map> warnDetailList; //警告明细列表
    private List<Map> warnAllList = new ArrayList<>();  //警告总列表
    private List<Clazz> clazzList; //学生班级信息


    public HomeworkWarnDao(INetResult result) {
        super(result);
    }

    public List<Clazz> getClazzList() {
        return clazzList;
    }

    public void setClazzList(List<Clazz> clazzList) {
        this.clazzList = clazzList;
    }

    public List<Map> getWarnAllList() {
        return warnAllList;
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        // Both ret and msg must be present in the reply. JsonNode.get returns null for a missing
        // field, and the asInt or asText call would then fail.
        status = result.get("ret").asInt();
        info = result.get("msg").asText();
        if(status == 0){
            switch (requestCode){
                case 1:
                    warnInfoList = new ArrayList<>();
                    // Converts the data array into a list holding one untyped map per warning
                    // entry.
                    warnInfoList = JsonUtil.node2pojo(result.get("data"),new TypeReference<List<Map>>(){});
                    break;
                case 2:
                    warnDetailList = new ArrayList<>();
                    warnDetailList = JsonUtil.node2pojo(result.get("data"),new TypeReference<List<Map>>(){});
                    break;
                case 3:
                    // Unlike the two warning lists, the class list is parsed into typed Clazz
                    // objects.
                    clazzList = JsonUtil.node2pojoList(result.get("data"),Clazz.class);
                    break;
                default:
                    break;

            }

        }

    }

    public void getWarnList(String puid, String cuid, String classid){
        Map<String,String> param = new HashMap<>();
        param.put("puid",puid);
        param.put("cuid",cuid);
        param.put("classid",classid);
        String url = Httpurl.getMyUrl("Parent","homeworkWarn");
        // Request code 1 sends the reply to warnInfoList. The token is read from the shared Arad
        // preferences each time a request is made.
        getRequestToken(Arad.preferences.getString("token"),url,param,1);
    }

    public void getWarnDetail(String puid, String cuid, String xkid,String classid){
        Map<String,String> param = new HashMap<>();
        param.put("puid",puid);
        param.put("cuid",cuid);
        param.put("xkid",xkid);
        param.put("classid",classid);
        // Sends the same puid, cuid and classid as getWarnList, plus xkid, to a different
        // endpoint.
        String url = Httpurl.getMyUrl("Homework","uncommitteds");
        // Request code 2 sends the reply to warnDetailList.
        getRequestToken(Arad.preferences.getString("token"),url,param,2);
    }

    public void getClassInfo(String cuid){
        Map<String,String> param = new HashMap<>();
        // The cuid passed in is sent under the key uid.
        param.put("uid",cuid);
        String url = Httpurl.getMyUrl("Student","classes");
        // Request code 3 sends the reply to clazzList.
        getRequestToken(Arad.preferences.getString("token"), url, param, 3);
    }


    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<Map> getWarnInfoList() {
        return warnInfoList;
    }

    public List<Map> getWarnDetailList() {
        return warnDetailList;
    }

}
