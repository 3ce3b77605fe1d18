/*
 * Holds one gift stack in a user's backpack: the gift id, count, total value, expiry time and the
 * gift's detail record. Display getters turn these into strings through string resources and date
 * formatting. Getters that need the detail record return an empty string while it is unset, so a
 * row can render before it is filled in.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.R;

import unnamed.DateUtils;
import unnamed.ResourceUtils;

/**
 * 用户背包 礼物 beanBackpackEntity
 */

public class BackpackEntity{

    private long gId; // 礼物ID
    private long num; // 礼物数量

    private long totalGem; // 礼物总价值（货币）
    private long expireTime; // 过期时间（为时间戳）；0为永不过期的礼物

    /**
     * 具体信息
     */
    private GiftItemEntity giftData;

    /**
     * Identity is the gift id alone, so two entries for the same gift with different counts or
     * expiry times compare equal and collapse into one in a set or map.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BackpackEntity that = (BackpackEntity) o;
        return gId == that.gId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does, keeping it consistent
        // with equals on gId.
        return (int) (gId ^ (gId >>> 32));
    }

    public String getImgSmall() {
        return null == giftData ? "" : giftData.getImgSmall();
    }

    public String getImgLarge() {
        return null == giftData ? "" : giftData.getImgLarge();
    }

    public String getGoodsName() {
        return null == giftData ? "" : giftData.getgName();
    }

    public String getGiftGemText() {
        // Uses the unit price from the gift detail record, unlike getTotalGemText, which uses the
        // stored total.
        return null == giftData ? "" : ResourceUtils.getString(R.string.app_gem_suffix_number, giftData.getgPrice());
    }

    public long getTotalGem() {
        return totalGem;
    }

    public String getTotalGemText() {
        return ResourceUtils.getString(R.string.app_gem_suffix_number, totalGem);
    }

    public long getNum() {
        return num;
    }

    public String getNumText() {
        // A count of 5 gives "X5".
        return "X" + num;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getExpireTimeText() {
        // An expiry of 0 marks a gift that never expires, so no expiry label is shown.
        if (expireTime == 0L) return "";
        return ResourceUtils.getString(R.string.app_gift_expire_time_tag, DateUtils.formatChineseMonthDay(expireTime));
    }

    public GiftItemEntity getGiftData() {
        return giftData;
    }

    public long getgId() {
        return gId;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setGiftData(GiftItemEntity giftData) {
        this.giftData = giftData;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setTotalGem(long totalGem) {
        this.totalGem = totalGem;
    }

    public void setgId(long gId) {
        this.gId = gId;
    }
}
