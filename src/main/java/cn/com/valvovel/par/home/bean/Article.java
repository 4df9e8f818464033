/*
 * Holds one article record as plain properties, with no logic beyond getters and setters;
 * ArticleDao fills a list of these from the article-list response with Jackson. Property names
 * follow the accessors, so setCover_img maps to the JSON key "cover_img" and setGood_num maps to
 * "good_num".
 */
package cn.com.valvovel.par.home.bean;

import java.util.List;

/**
 * Jackson builds instances through the implicit no-argument constructor and then the setters, so
 * adding a constructor with parameters would also need an explicit no-argument one.
 */
public class Article {
    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    //设置样式
    private String style;
    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    private String user;
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    /**
     * The counters are primitive ints, so a key missing from the JSON leaves the value at 0 rather
     * than null.
     */
    private int share_num;

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Timestamps stay as the strings received; nothing here parses or checks their format.
     */
    private String updatedAt;

    public void setContent(String content) {
        this.content = content;
    }

    private String content;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    private String objectId;

    public void setGood_num(int good_num) {
        this.good_num = good_num;
    }

    private int good_num;

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    private int comment_num;

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    private int read_num;

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    private String createdAt;

    public void setType(String type) {
        this.type = type;
    }

    private String type;

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public void setCategoryA(String categoryA) {
        this.categoryA = categoryA;
    }

    private String categoryA;

    public void setTag(String tag) {
        this.tag = tag;
    }

    private String tag;

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    private String cover_img;

    public void setCategoryB(String categoryB) {
        this.categoryB = categoryB;
    }

    private String categoryB;

    public void setFromNowTime(String fromNowTime) {
        this.fromNowTime = fromNowTime;
    }

    /**
     * This is kept as the given text; the class does not compute it from createdAt.
     */
    private String fromNowTime;

    /**
     * The list is stored as passed, not copied, so later changes to the caller's list show through
     * getApp.
     */
    public void setApp(List<String> app) {
        this.app = app;
    }

    private List<String> app;

    public void setImg(List<String> img) {
        this.img = img;
    }

    /**
     * Like app, this stays null when the JSON has no "img" key, so callers iterating getImg must
     * check for null first.
     */
    private List<String> img;

    public int getShare_num() {
        return share_num;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getContent() {
        return content;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getGood_num() {
        return good_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getRead_num() {
        return read_num;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryA() {
        return categoryA;
    }

    public String getTag() {
        return tag;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getCategoryB() {
        return categoryB;
    }

    public String getFromNowTime() {
        return fromNowTime;
    }

    public List<String> getApp() {
        return app;
    }

    public List<String> getImg() {
        return img;
    }

}
