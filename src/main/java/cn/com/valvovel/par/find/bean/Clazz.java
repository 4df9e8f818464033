package cn.com.valvovel.par.find.bean;

/**
 * One class of the child, as listed in the data of Student/classes.
 */
public class Clazz {

    //班级ID
    private String id;
    //班级名称
    private String bjmc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBjmc() {
        return bjmc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }
}
