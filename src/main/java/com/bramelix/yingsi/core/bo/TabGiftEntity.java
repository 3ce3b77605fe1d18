/*
 * Groups a keyed, named tab of gift items and filters them for display based on the current user's
 * role, the caller's flags and a configured minimum price. getGiftList uses showList when it is
 * set and falls back to list otherwise. It reads the maker flag from UserInfoSp and the price
 * threshold from SystemConfigSp, then builds a fresh list on each call.
 */
package com.bramelix.yingsi.core.bo;

import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.bramelix.yingsi.core.sp.SystemConfigSp;
import com.bramelix.yingsi.core.sp.UserInfoSp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger3;

public class TabGiftEntity implements Serializable {

    private int key;
    private String name;
    private List<GiftItemEntity> list;
    private List<GiftItemEntity> noTeacherList;
    private List<GiftItemEntity> showList;

    /**
     * Either showList or list must be non-null, since the chosen list is iterated or copied. The
     * returned list is always new, so callers may add or remove entries without touching the
     * stored lists, though the items themselves are shared.
     */
    public List<GiftItemEntity> getGiftList(boolean isLimit, boolean isTavern) {
        List<GiftItemEntity> giftItemEntityList;
        if (getShowList() != null){
            giftItemEntityList = getShowList();
        }else{
            giftItemEntityList = getList();
        }
        UserInfoSp userInfoSp = UserInfoSp.getInstance();
        boolean isMaker = userInfoSp.getIsMaker() > 0;
        // A maker outside limited mode sees every gift, except that outside the tavern, items with
        // isOutHide set to 1 are dropped; gType is not checked on this path.
        if (isMaker && !isLimit) {
            if (isTavern) {
                return new ArrayList<>(giftItemEntityList);
            }
            List<GiftItemEntity> dataList = new ArrayList<>();
            for (GiftItemEntity item : giftItemEntityList) {
                if (item.getIsOutHide() == 1) {
                    continue;
                }
                dataList.add(item);
            }
            return dataList;
        }
        List<GiftItemEntity> dataList = new ArrayList<>();
        SystemConfigSp configSp = SystemConfigSp.getInstance();
        int maxGiftPrice = configSp.getRoomApplyFriendRoseNum();
        Logger3.log("送礼加好友玫瑰：" + maxGiftPrice);
        for (GiftItemEntity item : giftItemEntityList) {
            long gPrice = item.getgPrice();
            int gType = item.getgType();
            // Non-makers never receive items whose gType is above 0, and items with isOutHide set
            // to 1 are dropped unless isTavern is set.
            if (isMaker == false && gType > 0) {
                continue;
            }
            if (isTavern == false && item.getIsOutHide() == 1) {
                continue;
            }
            if (isLimit) {
                // The bound is inclusive: with a threshold of 100, a gift priced at 100 is kept
                // and one priced at 99 is dropped.
                if (gPrice >= maxGiftPrice) {
                    dataList.add(item);
                }
            } else {
                dataList.add(item);
            }
        }
        return dataList;
    }

    public int getKey() {
        return key;
    }

    public List<GiftItemEntity> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public List<GiftItemEntity> getNoTeacherList() {
        return noTeacherList;
    }

    public List<GiftItemEntity> getShowList() {
        return showList;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setList(List<GiftItemEntity> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoTeacherList(List<GiftItemEntity> noTeacherList) {
        this.noTeacherList = noTeacherList;
    }

    public void setShowList(List<GiftItemEntity> showList) {
        this.showList = showList;
    }

}
