/*
 * Serializable group of recommended users with a title, an icon URL and curr and next cursor
 * strings for paging its list.
 */
package com.bramelix.yingsi.core.bo.home;

import java.io.Serializable;
import java.util.List;

public class RecommendUserGroupEntity implements Serializable {

    /**
     * Paging cursors as strings, like those in ListEntity; this class has no hasMore check of its
     * own, so a caller reads next directly.
     */
    private String curr;
    private String next;
    private String title;
    private String iconUrl;

    /**
     * Users in this group; null until set.
     */
    private List<RecommendUserItemEntity> list;

    public String getCurr() {
        return curr;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<RecommendUserItemEntity> getList() {
        return list;
    }

    public String getNext() {
        return next;
    }

    public String getTitle() {
        return title;
    }

    public void setCurr(String curr) {
        this.curr = curr;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setList(List<RecommendUserItemEntity> list) {
        this.list = list;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
