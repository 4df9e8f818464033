// Stand-in for the umeng community user bean (passed in Intents, so Serializable).
package com.umeng.comm.core.beans;

import java.io.Serializable;

public class CommUser implements Serializable {
    public enum Gender { MALE, FEMALE }

    public String id;
    public String name;
    public Source source;
    public Gender gender;
    public int level;
    public String iconUrl;

    public CommUser() {
    }

    public CommUser(String id) {
        this.id = id;
    }
}
