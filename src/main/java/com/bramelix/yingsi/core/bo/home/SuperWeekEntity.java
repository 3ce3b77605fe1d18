/*
 * One ranking entry that wraps a YingSiMainEntity as its content, plus an id, a time value, a
 * group name and a show code.
 */
package com.bramelix.yingsi.core.bo.home;

public class SuperWeekEntity {

    private long cId;

    /**
     * FoundPageData rebuilds this content's mediaStoryList for current-week entries and skips
     * entries whose content is null.
     */
    private YingSiMainEntity content;

    private long csTime;

    private String groupName;

    private String showCode;

    public YingSiMainEntity getContent() {
        return content;
    }

    public long getCsTime() {
        return csTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getShowCode() {
        return showCode;
    }

    /**
     * Getter and setter keep the lowercase c from the field name cId.
     */
    public long getcId() {
        return cId;
    }

    public void setContent(YingSiMainEntity content) {
        this.content = content;
    }

    public void setCsTime(long csTime) {
        this.csTime = csTime;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setShowCode(String showCode) {
        this.showCode = showCode;
    }

    public void setcId(long cId) {
        this.cId = cId;
    }
}
