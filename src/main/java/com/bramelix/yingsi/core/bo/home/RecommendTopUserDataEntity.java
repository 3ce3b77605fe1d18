/*
 * Holds the top recommendation list as a ListEntity of RecommendTopUserEntity, plus a listType
 * flag. isFilterData is true only when listType is 1.
 */
package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * @Describe 首页 顶部 推荐
 */
public class RecommendTopUserDataEntity extends ListEntity<RecommendTopUserEntity> {
    private int listType; // 0=无搜索, 1=过滤搜索

    public int getListType() {
        return listType;
    }

    public boolean isFilterData() {
        return listType == 1;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }
}
