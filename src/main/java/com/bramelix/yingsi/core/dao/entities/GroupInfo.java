package com.bramelix.yingsi.core.dao.entities;

/**
 * A group's info (GroupInfoItemEntity as JSON), keyed by the group id.
 */
public class GroupInfo {

    private Long id;
    private String json;

    public GroupInfo(Long id, String json) {
        this.id = id;
        this.json = json;
    }

    public GroupInfo() {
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
