/*
 * Serializable settings for rotating messages: an int interval and a list of texts, with no time
 * unit fixed here.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;
import java.util.List;

public class RandMsgConfigEntity implements Serializable {

    /**
     * 轮询间隔时间
     */
    private int intervalTime;
    /**
     * 文字列表
     */
    private List<String> textList;

    public int getIntervalTime() {
        return intervalTime;
    }

    /**
     * Returns the stored list itself, which is null when it was never set; no copy is made.
     */
    public List<String> getTextList() {
        return textList;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setTextList(List<String> textList) {
        this.textList = textList;
    }
}
