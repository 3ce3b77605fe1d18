package com.bramelix.yingsi.core.dao.entities;

/**
 * A user's info (UserInfoEntity as JSON), keyed by the user's uid.
 */
public class UserInfo {

    private Long id;
    private String json;

    public UserInfo(Long id, String json) {
        this.id = id;
        this.json = json;
    }

    public UserInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
