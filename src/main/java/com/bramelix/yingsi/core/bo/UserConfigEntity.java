/*
 * Holds one user's configuration as a serializable set of values: several ad-slot descriptors, two
 * page URLs, integer flags and a tips object for when cash-out is not allowed. Each field is
 * reached only through its getter and setter. Apart from isCashWeChat(), which turns its int flag
 * into a boolean, no accessor derives or checks anything. setAdVip returns the instance so calls
 * can be chained, while every other setter returns void. Because the class is Serializable, the
 * whole object can be serialized only if each nested entity type is serializable too.
 */
package com.bramelix.yingsi.core.bo;

import com.bramelix.yingsi.core.bo.mine.AdSelfEntity;
import com.bramelix.yingsi.core.bo.mine.AdVipEntity;

import java.io.Serializable;

public class UserConfigEntity implements Serializable {
    /**
     * These five fields share the UserConfigAdEntity type, so each of these ad slots carries the
     * same shape of settings. adRoomGift and the three recharge-typed fields below use other
     * shapes.
     */
    private UserConfigAdEntity adBlindDate;
    private UserConfigAdEntity adChat;
    private UserConfigAdEntity adContent;
    private UserConfigAdEntity adFate;
    private UserConfigAdEntity adMy;
    private UserConfigAdRoomGiftEntity adRoomGift;
    /**
     * adRoomMsg and adRoomTip are typed as recharge entries, the same type as adRecharge, not as
     * UserConfigAdEntity.
     */
    private UserConfigAdRechargeEntity adRoomMsg;
    private UserConfigAdRechargeEntity adRoomTip;
    private UserConfigAdRechargeEntity adRecharge;
    private AdSelfEntity adSelf;
    private AdVipEntity adVip;
    private String myTeamUrl;
    private String womanProfitUrl;
    /**
     * The flags are kept as raw ints. Only isCashWeChat has a boolean helper; callers compare the
     * other three values themselves.
     */
    private int isCashWeChat;
    private int isAllowApplyCash;
    private int listBeShowReadIsLimit;
    private int listBeLikeIsLimit;
    private NotAllowCashEntity notAllowCashTips;

    public UserConfigAdEntity getAdBlindDate() {
        return adBlindDate;
    }

    public UserConfigAdEntity getAdChat() {
        return adChat;
    }

    public UserConfigAdEntity getAdContent() {
        return adContent;
    }

    public UserConfigAdEntity getAdFate() {
        return adFate;
    }

    public UserConfigAdEntity getAdMy() {
        return adMy;
    }

    public UserConfigAdRechargeEntity getAdRecharge() {
        return adRecharge;
    }

    public UserConfigAdRoomGiftEntity getAdRoomGift() {
        return adRoomGift;
    }

    public UserConfigAdRechargeEntity getAdRoomMsg() {
        return adRoomMsg;
    }

    public UserConfigAdRechargeEntity getAdRoomTip() {
        return adRoomTip;
    }

    public int getIsAllowApplyCash() {
        return isAllowApplyCash;
    }

    public int getIsCashWeChat() {
        return isCashWeChat;
    }

    /**
     * Only the exact value 1 reads as true. For example, isCashWeChat = 1 gives true, while 0, 2
     * or -1 give false. getIsCashWeChat() still returns the raw int.
     */
    public boolean isCashWeChat() {
        return isCashWeChat == 1;
    }

    public int getListBeLikeIsLimit() {
        return listBeLikeIsLimit;
    }

    public int getListBeShowReadIsLimit() {
        return listBeShowReadIsLimit;
    }

    public void setListBeShowReadIsLimit(int listBeShowReadIsLimit) {
        this.listBeShowReadIsLimit = listBeShowReadIsLimit;
    }

    public AdSelfEntity getAdSelf() {
        return adSelf;
    }

    public AdVipEntity getAdVip() {
        return adVip;
    }

    public String getMyTeamUrl() {
        return myTeamUrl;
    }

    public String getWomanProfitUrl() {
        return womanProfitUrl;
    }

    /**
     * Returns the object as stored, so it is null until setNotAllowCashTips has been called.
     */
    public NotAllowCashEntity getNotAllowCashTips() {
        return notAllowCashTips;
    }

    public void setListBeLikeIsLimit(int listBeLikeIsLimit) {
        this.listBeLikeIsLimit = listBeLikeIsLimit;
    }

    public void setAdBlindDate(UserConfigAdEntity adBlindDate) {
        this.adBlindDate = adBlindDate;
    }

    public void setAdChat(UserConfigAdEntity adChat) {
        this.adChat = adChat;
    }

    public void setAdContent(UserConfigAdEntity adContent) {
        this.adContent = adContent;
    }

    public void setAdFate(UserConfigAdEntity adFate) {
        this.adFate = adFate;
    }

    public void setAdMy(UserConfigAdEntity adMy) {
        this.adMy = adMy;
    }

    public void setAdRecharge(UserConfigAdRechargeEntity adRecharge) {
        this.adRecharge = adRecharge;
    }

    public void setAdRoomGift(UserConfigAdRoomGiftEntity adRoomGift) {
        this.adRoomGift = adRoomGift;
    }

    public void setAdRoomMsg(UserConfigAdRechargeEntity adRoomMsg) {
        this.adRoomMsg = adRoomMsg;
    }

    public void setAdRoomTip(UserConfigAdRechargeEntity adRoomTip) {
        this.adRoomTip = adRoomTip;
    }

    public void setIsAllowApplyCash(int isAllowApplyCash) {
        this.isAllowApplyCash = isAllowApplyCash;
    }

    public void setIsCashWeChat(int isCashWeChat) {
        this.isCashWeChat = isCashWeChat;
    }

    public void setAdSelf(AdSelfEntity adSelf) {
        this.adSelf = adSelf;
    }

    /**
     * Unlike the other setters, this one returns this. That allows
     * config.setAdVip(v).setMyTeamUrl(url), but the chain ends at the first void setter.
     */
    public UserConfigEntity setAdVip(AdVipEntity adVip) {
        this.adVip = adVip;
        return this;
    }

    public void setMyTeamUrl(String myTeamUrl) {
        this.myTeamUrl = myTeamUrl;
    }

    public void setWomanProfitUrl(String womanProfitUrl) {
        this.womanProfitUrl = womanProfitUrl;
    }

    public void setNotAllowCashTips(NotAllowCashEntity notAllowCashTips) {
        this.notAllowCashTips = notAllowCashTips;
    }
}
