/*
 * Wraps one map of string keys to string values. The getter and setter read and replace it. The
 * constructor and setter store the map they are given rather than a copy.
 */
package cn.com.valvovel.par.find.bean;

import java.util.Map;

public class PhonebookEntity {

    private Map<String,String> listItem;

    public PhonebookEntity(Map<String,String> listItem) {
        this.listItem = listItem;
    }
    public Map<String, String> getListItem() {
        return listItem;
    }
    public void setListItem(Map<String, String> listItem) {
        this.listItem = listItem;
    }
}
