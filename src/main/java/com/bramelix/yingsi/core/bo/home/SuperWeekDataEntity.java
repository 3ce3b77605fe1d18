/*
 * Weekly ranking data split into the current week and the previous week, each a list of entries
 * with its own text. FoundPageData treats it as empty only when both lists are empty, and builds
 * media stories only for current-week entries.
 */
package com.bramelix.yingsi.core.bo.home;

import java.util.List;

/**
 * 周榜数据
 */
public class SuperWeekDataEntity {

    /**
     * 当前周榜
     */
    private List<SuperWeekEntity> currWeekList;
    /**
     * Text paired with the current-week list; lastWeekText plays the same role for the previous
     * week.
     */
    private String currWeekText;

    /**
     * 上周周榜
     */
    private List<SuperWeekEntity> lastWeekList;
    private String lastWeekText;

    public List<SuperWeekEntity> getCurrWeekList() {
        return currWeekList;
    }

    public String getCurrWeekText() {
        return currWeekText;
    }

    public List<SuperWeekEntity> getLastWeekList() {
        return lastWeekList;
    }

    public String getLastWeekText() {
        return lastWeekText;
    }

    public void setCurrWeekList(List<SuperWeekEntity> currWeekList) {
        this.currWeekList = currWeekList;
    }

    public void setCurrWeekText(String currWeekText) {
        this.currWeekText = currWeekText;
    }

    public void setLastWeekList(List<SuperWeekEntity> lastWeekList) {
        this.lastWeekList = lastWeekList;
    }

    public void setLastWeekText(String lastWeekText) {
        this.lastWeekText = lastWeekText;
    }
}
