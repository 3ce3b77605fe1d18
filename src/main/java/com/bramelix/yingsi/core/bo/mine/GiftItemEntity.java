/*
 * Describes one gift: its identity, name and price, remote and local image, animation and audio
 * paths, label list, several int flags, and UI state for selection and how many to give at once.
 * Identity is gId alone: equals and hashCode both use it, so collections treat two entries with
 * the same gId as one gift whatever their other fields. clone builds a separate instance for UI
 * use, and the local animation and audio paths are resolved on demand through the
 * GiftResourceManager singleton.
 */
package com.bramelix.yingsi.core.bo.mine;

import android.text.TextUtils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.GiftLabelEntity;

import java.util.List;

import unnamed.GiftResourceManager;
import unnamed.ResourceUtils;

public class GiftItemEntity {
    private long gId ;
    private String gKey ;
    private String gName ;
    private long gPrice ;
    private String imgSmall ;
    private String imgLarge ;
    private String imgSmallLocal ;
    private String imgLargeLocal ;
    private String gifUrl ;
    private String gifUrlLocal ;
    private List<GiftLabelEntity> glIdMulti ;
    private String gifAudio ;
    private String gifAudioLocal ;
    private int isShow ;
    private int isAll ;
    private int isOutHide ;

    private int gType;

    private int num;
    private List<Integer> buyNum;

    /**
     * 是否选中
     */
    private boolean isSelected ;

    /**
     * Defaults to 1, so a fresh item gives one unit and getThisTimeGiveNumberText renders it as
     * "x1".
     */
    private int thisTimeGiveNumber = 1 ;

    /**
     * Copies the fields set below into a new instance; any field not listed, such as gType,
     * gifAudio, isShow, isAll or glIdMulti, keeps its default in the copy. The buyNum list
     * reference is passed on directly, so the original and the copy share one list. data must be
     * non-null, since its fields are read straight away.
     */
    public static GiftItemEntity clone(GiftItemEntity data) {
        GiftItemEntity result = new GiftItemEntity();
        result.setgId(data.gId);
        result.setgKey(data.gKey);
        result.setgName(data.gName);
        result.setgPrice(data.gPrice);
        result.setImgLarge(data.imgLarge);
        result.setImgSmall(data.imgSmall);
        result.setNum(data.getNum());
        result.setImgSmallLocal(data.getImgSmallLocal());
        result.setImgLargeLocal(data.getImgLargeLocal());
        result.setGifUrl(data.getGifUrl());
        result.setGifUrlLocal(data.getGifUrlLocal());
        result.setSelected(data.isSelected);
        result.setThisTimeGiveNumber(data.thisTimeGiveNumber);
        result.setBuyNum(data.getBuyNum());
        result.setIsOutHide(data.isOutHide);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GiftItemEntity that = (GiftItemEntity) obj;
        // Compares gId only, in line with hashCode, so selection state or count does not affect
        // equality.
        return this.gId == that.gId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does. For example, gId 5
        // gives 5, and gId 4294967296 (2^32) gives 1.
        return (int) (gId ^ (gId >>> 32));
    }

    public List<Integer> getBuyNum() {
        return buyNum;
    }

    public String getGifAudio() {
        return gifAudio;
    }

    public String getGifAudioLocal() {
        return gifAudioLocal;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public String getGifUrlLocal() {
        return gifUrlLocal;
    }

    public List<GiftLabelEntity> getGlIdMulti() {
        return glIdMulti;
    }

    public String getImgLarge() {
        return imgLarge;
    }

    public String getImgLargeLocal() {
        return imgLargeLocal;
    }

    public String getImgSmall() {
        return imgSmall;
    }

    public String getImgSmallLocal() {
        return imgSmallLocal;
    }

    public int getIsAll() {
        return isAll;
    }

    public int getIsOutHide() {
        return isOutHide;
    }

    public int getIsShow() {
        return isShow;
    }

    /**
     * Asks GiftResourceManager for the path on each call rather than caching it on the item.
     */
    public String getLocalAnimPath() {
        return GiftResourceManager.getInstance().getAnimPath(this);
    }

    public String getLocalAudioPath() {
        return GiftResourceManager.getInstance().getAudioPath(this);
    }

    public int getNum() {
        return num;
    }

    public int getThisTimeGiveNumber() {
        return thisTimeGiveNumber;
    }

    /**
     * For example, a give number of 10 yields "x10".
     */
    public String getThisTimeGiveNumberText() {
        return "x" + thisTimeGiveNumber;
    }

    public long getgId() {
        return gId;
    }

    public String getgKey() {
        return gKey;
    }

    public String getgName() {
        return gName;
    }

    public long getgPrice() {
        return gPrice;
    }

    /**
     * Inserts the raw gPrice into the gift_price resource format.
     */
    public String getgPriceText() {
        return ResourceUtils.getString(R.string.gift_price, gPrice);
    }

    public int getgType() {
        return gType;
    }

    /**
     * True when either the remote or the local animation path is non-empty; TextUtils.isEmpty
     * treats both null and "" as empty.
     */
    public boolean isBigAnim() {
        return !TextUtils.isEmpty(gifUrl) || !TextUtils.isEmpty(gifUrlLocal);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBuyNum(List<Integer> buyNum) {
        this.buyNum = buyNum;
    }

    public void setGifAudio(String gifAudio) {
        this.gifAudio = gifAudio;
    }

    public void setGifAudioLocal(String gifAudioLocal) {
        this.gifAudioLocal = gifAudioLocal;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setGifUrlLocal(String gifUrlLocal) {
        this.gifUrlLocal = gifUrlLocal;
    }

    public void setGlIdMulti(List<GiftLabelEntity> glIdMulti) {
        this.glIdMulti = glIdMulti;
    }

    public void setImgLarge(String imgLarge) {
        this.imgLarge = imgLarge;
    }

    public void setImgLargeLocal(String imgLargeLocal) {
        this.imgLargeLocal = imgLargeLocal;
    }

    public void setImgSmall(String imgSmall) {
        this.imgSmall = imgSmall;
    }

    public void setImgSmallLocal(String imgSmallLocal) {
        this.imgSmallLocal = imgSmallLocal;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public void setIsOutHide(int isOutHide) {
        this.isOutHide = isOutHide;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setThisTimeGiveNumber(int thisTimeGiveNumber) {
        this.thisTimeGiveNumber = thisTimeGiveNumber;
    }

    public void setgId(long gId) {
        this.gId = gId;
    }

    public void setgKey(String gKey) {
        this.gKey = gKey;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public void setgPrice(long gPrice) {
        this.gPrice = gPrice;
    }

    public void setgType(int gType) {
        this.gType = gType;
    }
}
