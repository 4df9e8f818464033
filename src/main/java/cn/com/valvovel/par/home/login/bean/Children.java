/*
 * Holds one child's record as it is mapped from JSON, with a getter and setter per field. school
 * is kept as untyped objects in the nested shape noted on the field, and bjmc is not read from the
 * reply but set afterwards.
 */
package cn.com.valvovel.par.home.login.bean;

import java.util.List;

/**
 * 孩子信息（Children/lists 的 data 项、Children/info 的返回、User/info 的 sonlist 项）
 */
public class Children {
    private String uid;
    private String username;
    private String realname;
    //学校列表 [{id, class:[{bjid, njmc, classname}]}]
    private List<Object> school;
    //班级名称，由ChildDao拼出，如 "2015级  三班"
    private String bjmc;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * Elements are untyped; callers must cast them to the shape the JSON parser produced.
     */
    public List<Object> getSchool() {
        return school;
    }

    public void setSchool(List<Object> school) {
        this.school = school;
    }

    public String getBjmc() {
        return bjmc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }
}
