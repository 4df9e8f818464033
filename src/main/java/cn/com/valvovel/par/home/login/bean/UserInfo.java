/*
 * Plain holder for the authorized user's fields, all kept as strings with a getter and setter
 * each. Most fields are mapped straight from the user object, while the two oauth fields are
 * filled afterwards by their setters. Until then those two stay null, so an object mapped from the
 * user object alone carries no token. No field is parsed or checked here.
 */
package cn.com.valvovel.par.home.login.bean;

/**
 * Oauth/authorize、Oauth2/authorize 返回的 user，oauth_token 和 oauth_token_secret 由LoginDao从返回的顶层补上
 */
public class UserInfo {
    private String username;
    private String schoolid;
    /**
     * uid and cloud_uid are separate fields; nothing here links or compares them.
     */
    private String uid;
    private String classid;
    private String node_id;
    /**
     * Stored as given; no URL parsing or validation happens here.
     */
    private String host;
    private String cloud_uid;
    /**
     * A String rather than a number, so callers compare it as text.
     */
    private String identitytype;
    /**
     * Not part of the user object itself; stays null until setOauth_token is called.
     */
    private String oauth_token;
    /**
     * Filled the same way as oauth_token, and null until then.
     */
    private String oauth_token_secret;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getNode_id() {
        return node_id;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getCloud_uid() {
        return cloud_uid;
    }

    public void setCloud_uid(String cloud_uid) {
        this.cloud_uid = cloud_uid;
    }

    public String getIdentitytype() {
        return identitytype;
    }

    public void setIdentitytype(String identitytype) {
        this.identitytype = identitytype;
    }

    public String getOauth_token() {
        return oauth_token;
    }

    public void setOauth_token(String oauth_token) {
        this.oauth_token = oauth_token;
    }

    public String getOauth_token_secret() {
        return oauth_token_secret;
    }

    public void setOauth_token_secret(String oauth_token_secret) {
        this.oauth_token_secret = oauth_token_secret;
    }
}
