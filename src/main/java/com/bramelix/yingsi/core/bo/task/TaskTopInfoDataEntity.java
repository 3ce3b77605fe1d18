/*
 * A serializable block with a title, description, icon, URL and a list of UserInfoEntity. Three
 * helpers pick the first, second and third list entries by position and return null when the list
 * is too short. setList stores the reference it is given, so the helpers see any later changes to
 * that list.
 */
package com.bramelix.yingsi.core.bo.task;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.io.Serializable;
import java.util.List;

import unnamed.CollectionUtils;

public class TaskTopInfoDataEntity implements Serializable {

    private String title;
    private String desc;
    private String iconUrl;
    private String url;
    private List<UserInfoEntity> list;

    public String getDesc() {
        return desc;
    }

    public UserInfoEntity getFUserInfoEntity(){
        // Returns element 0 unless CollectionUtils.isEmpty reports the list as empty, in which
        // case it returns null.
        if (!CollectionUtils.isEmpty(list)){
           return list.get(0);
        }
        return null;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<UserInfoEntity> getList() {
        return list;
    }

    public UserInfoEntity getSUserInfoEntity(){
        // Needs at least two entries: a list of size 2 yields index 1, and a list of size 1 yields
        // null.
        if (!CollectionUtils.isEmpty(list)&&list.size()>1){
           return list.get(1);
        }
        return null;
    }

    public UserInfoEntity getTUserInfoEntity(){
        // Needs at least three entries: a list of size 2 yields null, and a list of size 3 yields
        // index 2.
        if (!CollectionUtils.isEmpty(list)&&list.size()>2){
           return list.get(2);
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setList(List<UserInfoEntity> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
