/*
 * Holds four remark strings named decList, handList, incList and topList. Each is a single String,
 * not a collection, and nothing here splits or parses them. Every getter returns the stored string
 * unchanged, null until set.
 */
package com.bramelix.yingsi.core.bo.mine;

public class MakerScoreInfoRewardEntity {
    private String decList;
    private String handList;
    private String incList;
    private String topList;

    public String getDecList() {
        return this.decList;
    }

    public String getHandList() {
        return this.handList;
    }

    public String getIncList() {
        return this.incList;
    }

    public String getTopList() {
        return this.topList;
    }

    public void setDecList(String decList) {
        this.decList = decList;
    }

    public void setHandList(String handList) {
        this.handList = handList;
    }

    public void setIncList(String incList) {
        this.incList = incList;
    }

    public void setTopList(String topList) {
        this.topList = topList;
    }
}
