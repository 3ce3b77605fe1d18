/*
 * Holds one couple relationship between two users: two user ids with their profiles, a maker id
 * and profile, the start time, a day count and the couple type data. The selection getters compare
 * the stored profiles with the logged-in user id, read from the user preferences singleton, to
 * decide which side is "the other person". Each of these getters inspects only uIdUserInfo and
 * otherwise falls back to uIdAuthUserInfo, so both profiles must be set for the choice to be
 * meaningful. The date getters treat firstTime as seconds since the epoch.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleImageEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ResourceUtils;

/**
 * CoupleInfoEntity
 * 情侣信息
 */
public class CoupleInfoEntity implements Serializable{

    private long acrId;
    private long firstTime; // 特殊 时间戳
    private int uId; // 谁给我的情侣信息
    private int uIdAuth; // 持有情侣信息 （对方）的人
    private int uIdMaker; // 对方给的情侣信息

    private int dayNum; // 天数

    private RoomCoupleRuleImageEntity coupleData; // 情侣类型信息 需要赋值

    private UserInfoEntity uIdUserInfo;
    private UserInfoEntity uIdAuthUserInfo;
    private UserInfoEntity uIdMakerUserInfo;

    public long getAcrId() {
        return acrId;
    }

    public RoomCoupleRuleImageEntity getCoupleData() {
        return coupleData;
    }

    public String getCoupleDate() {
        return ResourceUtils.getString(R.string.lover_my_couple_desc, getTime());
    }

    /**
     * @return 相对当前登录用户的另一方用户信息
     */
    public UserInfoEntity getCoupleOtherUserInfoEntity() {
        // When uIdUserInfo is null, this returns uIdAuthUserInfo, which may itself be null.
        UserInfoSimpleEntity userInfo = uIdUserInfo;
        return null != userInfo && userInfo.getuId() != UserInfoSp.getInstance().getUid() ? uIdUserInfo : uIdAuthUserInfo;
    }

    /**
     * @param self self id
     * @return 我的情侣
     *
     */
    public UserInfoEntity getCoupleUserInfoEntity(int self) {
        UserInfoSimpleEntity userInfo = uIdUserInfo;
        // Same choice as the method above, but against a caller-supplied id: if uIdUserInfo
        // belongs to someone other than self, return it; otherwise return the auth-side profile.
        return null != userInfo && self != userInfo.getUId() ? uIdUserInfo : uIdAuthUserInfo;
    }

    public int getDayNum() {
        return dayNum;
    }

    public String getDays() {
        return ResourceUtils.getString(R.string.lover_together_desc, dayNum);
    }

    public long getFirstTime() {
        return firstTime;
    }

    /**
     * @return 男的用户信息对象
     */
    public UserInfoEntity getManUserInfoEntity() {
        UserInfoSimpleEntity userInfo = uIdUserInfo;
        // Only uIdUserInfo's gender is checked: if it is 1 that profile is returned, and in every
        // other case the auth-side profile is returned without checking its gender.
        return null != userInfo && userInfo.getGender() == 1 ? uIdUserInfo : uIdAuthUserInfo;
    }

    public String getTime() {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe;
        // it formats in the device's default time zone.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");//date 类型时间转换为指定类型
        // firstTime holds seconds, so it is scaled to milliseconds; 0 would format as the epoch
        // start in the local zone.
        return simpleDateFormat.format(new Date(firstTime * 1000L));
    }

    public int getType() {
        // Returns 0 when no couple type data has been assigned.
        return null == coupleData ? 0 : coupleData.getType();
    }

    /**
     * @return 女的用户信息对象
     */
    public UserInfoEntity getWomanUserInfoEntity() {
        UserInfoSimpleEntity userInfo = uIdUserInfo;
        // Mirrors the method for the man's profile, using gender 2 and the same one-sided
        // fallback.
        return null != userInfo && userInfo.getGender() == 2 ? uIdUserInfo : uIdAuthUserInfo;
    }

    public int getuId() {
        return uId;
    }

    public int getuIdAuth() {
        return uIdAuth;
    }

    public UserInfoEntity getuIdAuthUserInfo() {
        return uIdAuthUserInfo;
    }

    public int getuIdMaker() {
        return uIdMaker;
    }

    public UserInfoEntity getuIdMakerUserInfo() {
        return uIdMakerUserInfo;
    }

    public UserInfoEntity getuIdUserInfo() {
        return uIdUserInfo;
    }

    public boolean isLoginSelf() {
        // True when the logged-in user is on either side of the pair, whether as uId or as
        // uIdAuth.
        return UserInfoSp.getInstance().getUid() == uId || UserInfoSp.getInstance().getUid() == uIdAuth;
    }

    public boolean isSelfGiveGift(){
        // True only when the logged-in user is the uId side.
        return UserInfoSp.getInstance().getUid() == uId;
    }

    public void setAcrId(long acrId) {
        this.acrId = acrId;
    }

    public void setCoupleData(RoomCoupleRuleImageEntity coupleData) {
        this.coupleData = coupleData;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public void setuIdAuth(int uIdAuth) {
        this.uIdAuth = uIdAuth;
    }

    public void setuIdAuthUserInfo(UserInfoEntity uIdAuthUserInfo) {
        this.uIdAuthUserInfo = uIdAuthUserInfo;
    }

    public void setuIdMaker(int uIdMaker) {
        this.uIdMaker = uIdMaker;
    }

    public void setuIdMakerUserInfo(UserInfoEntity uIdMakerUserInfo) {
        this.uIdMakerUserInfo = uIdMakerUserInfo;
    }

    public void setuIdUserInfo(UserInfoEntity uIdUserInfo) {
        this.uIdUserInfo = uIdUserInfo;
    }
}
