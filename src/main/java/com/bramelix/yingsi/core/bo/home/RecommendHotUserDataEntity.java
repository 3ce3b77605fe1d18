/*
 * Holds the data for the bottom recommendation list, typed as a ListEntity of
 * RecommendHotUserEntity. It adds a listType flag, a separate recommendList and a vipList of
 * top-user entries. isFilterData reports whether listType is exactly 1.
 */
package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

import java.util.Collections;
import java.util.List;

/**
 * @Describe 底部推荐的内容
 */
public class RecommendHotUserDataEntity extends ListEntity<RecommendHotUserEntity> {
    private int listType; // 0=无搜索, 1=过滤搜索
    private List<RecommendHotUserEntity> recommendList;
    private List<RecommendTopUserEntity> vipList;

    public int getListType() {
        return listType;
    }

    public List<RecommendHotUserEntity> getRecommendList() {
        // A null list is replaced once with Collections.emptyList(). That lets callers iterate
        // without a null check, but the result is immutable, so they must not add to it. vipList
        // has no such guard and can still be null.
        if (recommendList == null) {
            recommendList = Collections.emptyList();
        }
        return recommendList;
    }

    public List<RecommendTopUserEntity> getVipList() {
        return vipList;
    }

    public boolean isFilterData() {
        return listType == 1;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setRecommendList(List<RecommendHotUserEntity> recommendList) {
        this.recommendList = recommendList;
    }

    public void setVipList(List<RecommendTopUserEntity> vipList) {
        this.vipList = vipList;
    }


}
