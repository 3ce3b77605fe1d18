/*
 * Holds the two parts of one page, a main list and a weekly ranking, and reports whether either or
 * both are empty. The constructor also fills mediaStoryList on each current-week entry's content
 * from its participation and media lists, so the entries passed in are changed in place. Last-week
 * entries, and ranking data set later through setWeekData, are not processed this way.
 */
package com.bramelix.yingsi.core.bo;

import com.bramelix.yingsi.core.bo.home.SuperWeekDataEntity;
import com.bramelix.yingsi.core.bo.home.SuperWeekEntity;
import com.bramelix.yingsi.core.bo.home.YingSiMainDataEntity;
import com.bramelix.yingsi.core.bo.home.YingSiMainEntity;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.MediaStoryUtils;

public class FoundPageData {

    public YingSiMainDataEntity yingsiMainData;
    public SuperWeekDataEntity weekData;

    public FoundPageData(YingSiMainDataEntity yingsiMainData, SuperWeekDataEntity superWeekDataEntity) {
        this.yingsiMainData = yingsiMainData;
        this.weekData = superWeekDataEntity;
        // A null ranking leaves currWeekList null, so the loop is skipped rather than failing.
        List<SuperWeekEntity> currWeekList = superWeekDataEntity == null ? null : superWeekDataEntity.getCurrWeekList();
        if (currWeekList != null && currWeekList.size() != 0) {
            for (SuperWeekEntity superWeekEntity : currWeekList) {
                // Null entries and entries without content are passed over, so one incomplete item
                // does not stop the rest from being built.
                if (superWeekEntity == null) {
                    continue;
                }
                YingSiMainEntity mainEntity = superWeekEntity.getContent();
                if (mainEntity == null) {
                    continue;
                }
                mainEntity.mediaStoryList = MediaStoryUtils.buildMediaStoryList(mainEntity.participationList, mainEntity.mediaList, mainEntity.isStoryType());
            }
        }
    }

    public SuperWeekDataEntity getWeekData() {
        return weekData;
    }

    public YingSiMainDataEntity getYingsiMainData() {
        return yingsiMainData;
    }

    /**
     * True only when both parts are empty; a page with either part filled still counts as having
     * data.
     */
    public boolean isDataEmpty() {
        return isYingsiMainDataEmpty() && isWeekDataEmpty();
    }

    /**
     * A ranking counts as empty when it is null or when both its current and last week lists are
     * empty.
     */
    public boolean isWeekDataEmpty() {
        if (weekData == null) {
            return true;
        }
        return CollectionUtils.isEmpty(weekData.getCurrWeekList())
                && CollectionUtils.isEmpty(weekData.getLastWeekList());
    }

    public boolean isYingsiMainDataEmpty() {
        return yingsiMainData == null || CollectionUtils.isEmpty(yingsiMainData.getList());
    }

    public void setWeekData(SuperWeekDataEntity weekData) {
        this.weekData = weekData;
    }

    public void setYingsiMainData(YingSiMainDataEntity yingsiMainData) {
        this.yingsiMainData = yingsiMainData;
    }
}
