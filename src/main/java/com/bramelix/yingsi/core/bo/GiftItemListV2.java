/*
 * A ListEntity of TabGiftEntity tabs, each holding its own gift list; getAllList flattens them
 * into one list of GiftItemEntity.
 */
package com.bramelix.yingsi.core.bo;

import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.ixriza.app.lib.http.bo.ListEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;

public class GiftItemListV2 extends ListEntity<TabGiftEntity> {


    /**
     * Gifts come out in tab order, then in order within each tab. Tabs whose list CollectionUtils
     * reports as empty add nothing. The result is a new ArrayList built on each call, so changing
     * it leaves the tabs' lists untouched.
     */
    public List<GiftItemEntity> getAllList() {
        ArrayList<GiftItemEntity> entityList = new ArrayList<>();
        List<TabGiftEntity> list = getList();
        if (CollectionUtils.isNotEmpty(list)) {
            for (TabGiftEntity e : list) {
                List<GiftItemEntity> tabGifts = e.getList();
                if (CollectionUtils.isNotEmpty(tabGifts)) {
                    entityList.addAll(tabGifts);
                }
            }
        }
        return entityList;
    }
}
