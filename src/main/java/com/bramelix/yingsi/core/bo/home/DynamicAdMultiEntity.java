/*
 * An ad block that sits as one item in a multi-type list, identified by item type 101 and holding
 * a list of banners.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;

import java.util.List;

import unnamed.CollectionUtils;

/**
 * 广告多类型数据实体
 */
public class DynamicAdMultiEntity extends BaseMultiItemEntity {

    private List<BannerDataEntity> adList;

    /**
     * Empties the held list in place rather than dropping it, so any other holder of the same list
     * sees it emptied; a null or empty list is left alone.
     */
    public void clear() {
        if (CollectionUtils.isNotEmpty(adList)) {
            adList.clear();
        }
    }

    public List<BannerDataEntity> getAdList() {
        return adList;
    }

    /**
     * The fixed code 101 is what lets a multi-type list tell this item apart from other item
     * types.
     */
    @Override
    public int getItemType() {
        return 101;
    }

    public void setAdList(List<BannerDataEntity> adList) {
        this.adList = adList;
    }
}
