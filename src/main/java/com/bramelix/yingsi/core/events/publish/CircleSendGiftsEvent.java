/*
 * Event naming one circle item by ctrId, plus a page key; setGiftListItem gives that item in a
 * caller's list a gift entry built from the stored user info, and reports where the item sat.
 */
package com.bramelix.yingsi.core.events.publish;

import com.bramelix.yingsi.core.bo.home.CircleGiftInfoEntity;
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;

import java.util.List;

public class CircleSendGiftsEvent {
    private final long ctrId;
    private final String pageIdentKey;

    public CircleSendGiftsEvent(String pageIdentKey, long ctrId) {
        this.pageIdentKey = pageIdentKey;
        this.ctrId = ctrId;
    }

    public long getCtrId() {
        return ctrId;
    }

    public String getPageIdentKey() {
        return pageIdentKey;
    }

    /**
     * Scans in order and stops at the first item whose ctrId matches, so later duplicates are
     * untouched; returns that index, or -1 for a null, empty or non-matching list.
     */
    public int setGiftListItem(List<CircleInfoItemEntity> datas) {
        if (datas != null && datas.size() != 0) {
            for (int i = 0; i < datas.size(); i++) {
                CircleInfoItemEntity data = datas.get(i);
                if (data.getCtrId() == ctrId) {

                    data.setGiftListItem(CircleGiftInfoEntity.createCircleGiftInfoData(
                            UserInfoSp.getInstance().getUserInfo(), 0L));
                    return i;
                }
            }
        }
        return -1;
    }
}
