/*
 * Plain record of one stored post: a nullable Long row id, the JSON text as returned, and the
 * owning uid. YingsiPostDao builds it through the three-argument constructor and refills it
 * through the setters.
 */
package com.bramelix.yingsi.core.dao.entities;

public class YingsiPost {

    private Long id;

    /**
     * 返回来的json
     */
    private String json;

    /**
     * 哪个用户的
     */
    private int uid;

    public YingsiPost(Long id, String json, int uid) {
        this.id = id;
        this.json = json;
        this.uid = uid;
    }

    public YingsiPost() {
    }

    public Long getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public int getUid() {
        return uid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

}
