// Stand-in for the umeng community account source of a user.
package com.umeng.comm.core.beans;

public enum Source {
    SELF_ACCOUNT
}
