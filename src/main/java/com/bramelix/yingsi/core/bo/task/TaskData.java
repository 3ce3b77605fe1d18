/*
 * Serializable holder for a URL, an int time value and a background image URL, with plain
 * accessors.
 */
package com.bramelix.yingsi.core.bo.task;

import java.io.Serializable;

public class TaskData implements Serializable {
    private String url;
    /**
     * time is an int with no unit applied here; callers decide how to read it.
     */
    private int time;

    private String bgImgUrl;

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public int getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
