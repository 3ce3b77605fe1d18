/*
 * Holds the application-wide configuration values as plain fields, each with a getter and a setter
 * and no logic between them, so every value reads back exactly as it was written. It implements
 * Serializable without declaring a serialVersionUID, so the default one is computed from the
 * class's members and any change to them makes previously serialized copies unreadable. Primitive
 * fields default to 0 and object fields to null until a setter runs, so a value that was never
 * supplied reads as 0 or null. Only setRoomBackground returns the instance for chaining; every
 * other setter returns void.
 */
package com.bramelix.yingsi.core.bo;

import androidx.annotation.Nullable;

import com.ixriza.xgq.data.entity.common.BeautyInitConf;
import com.ixriza.xgq.data.entity.common.EntranceConf;
import com.ixriza.xgq.data.entity.common.OpenScreenConf;

import java.io.Serializable;

/**
 * Serializing an instance succeeds only when the runtime type of every non-null object field is
 * itself Serializable. That covers the three imported conf types, BeautyAppConfig,
 * RoomBackgroundEntity, GiftConfigEntity and ConfigLottery.
 */
public class SystemConfigEntity  implements Serializable {

    private EntranceConf entranceConf;
    // 美颜配置
    private BeautyInitConf beautyInitConf;
    // 所有美颜配置
    private BeautyAppConfig beautyAppConfig;
    // 开屏广告
    @Nullable
    private OpenScreenConf openScreenConf;

    // 房间背景配置
    private RoomBackgroundEntity roomBackground;

    public String getCoupleResourceUrl() {
        return coupleResourceUrl;
    }

    public int getCoupleResourceVersion() {
        return coupleResourceVersion;
    }

    public void setCoupleResourceUrl(String coupleResourceUrl) {
        this.coupleResourceUrl = coupleResourceUrl;
    }

    public void setCoupleResourceVersion(int coupleResourceVersion) {
        this.coupleResourceVersion = coupleResourceVersion;
    }

    /**
     * coupleResourceUrl and coupleResourceVersion are set independently by their own setters.
     * Nothing here ties a version number to a url, so a writer that changes one is responsible for
     * keeping the other consistent.
     */
    private String coupleResourceUrl;
    private int coupleResourceVersion;

    /**
     * Despite the Num suffix, these five fields hold GiftConfigEntity objects rather than counts.
     * Each getter returns the stored reference, or null if its setter never ran.
     */
    private GiftConfigEntity applyFriendUseRoseNum;
    private GiftConfigEntity roomApplyFriendUseRoseNum;
    private GiftConfigEntity roomBlindDateUseRoseNum;
    private GiftConfigEntity upFriendUseRoseNum;
    private GiftConfigEntity upBlindDateUseRoseNum;

    /**
     * The min and max values for the pack amounts and times are stored as given. Nothing checks
     * that a min is at most its max or that a value is positive, so code that validates input
     * against them cannot rely on that order holding.
     */
    private int createPackRmbMin;
    private int createPackTimeMin;
    private int createPackRmbMax;
    private int createPackTimeMax;
    private int rewardPackRmbMin;
    private int rewardPackRmbMax;

    // 守护所用草莓个数最小值
    private int guardRoseUseMinNum;

    /**
     * These accessors work on guardVoucherDayNum, declared just below; it reads 0 until set.
     */
    public int getGuardVoucherDayNum() {
        return guardVoucherDayNum;
    }

    public void setGuardVoucherDayNum(int guardVoucherDayNum) {
        this.guardVoucherDayNum = guardVoucherDayNum;
    }
    private int guardVoucherDayNum;

    /**
     * Its setter sits with the cash setters near the end of the class.
     */
    private int proposalCodeNum;

    // 现金单次提现草莓限额最小值
    private int cashRmbMin;
    // 现金单次提现草莓限额最大值
    private int cashRmbMax;
    // 是否支持提现现金
    private int cashRmbStatus;
    /**
     * orePrice is a float, like oreRate, so amounts derived from it carry binary floating-point
     * rounding; for example, 0.1f is not stored exactly.
     */
    private float orePrice;
    // 单次提现草莓限额最小值
    private int cashOreMin;
    // 单次提现草莓限额最大值
    private int cashOreMax;
    // 是否支持提现热度兑换草莓
    private int cashOreStatus;
    // 抵用券单次提现草莓限额最小值
    private int cashVoucherMin;
    // 抵用券单次提现草莓限额最大值
    private int cashVoucherMax;
    // 是否支持提现抵用券
    private int cashVoucherStatus;
    // 拆现费
    private float oreRate;
    public float getOrePrice() {
        return orePrice;
    }
    /**
     * The accessors for oreRateUrl sit at the end of the class, next to oreRate's.
     */
    private String oreRateUrl;
    public GiftConfigEntity getApplyFriendUseRoseNum() {
        return applyFriendUseRoseNum;
    }
    public GiftConfigEntity getRoomBlindDateUseRoseNum() {
        return roomBlindDateUseRoseNum;
    }
    public GiftConfigEntity getUpFriendUseRoseNum() {
        return upFriendUseRoseNum;
    }
    public GiftConfigEntity getUpBlindDateUseRoseNum() {
        return upBlindDateUseRoseNum;
    }
    public GiftConfigEntity getRoomApplyFriendUseRoseNum() {
        return roomApplyFriendUseRoseNum;
    }
    public void setApplyFriendUseRoseNum(GiftConfigEntity applyFriendUseRoseNum) {
        this.applyFriendUseRoseNum = applyFriendUseRoseNum;
    }
    public void setRoomBlindDateUseRoseNum(GiftConfigEntity roomBlindDateUseRoseNum) {
        this.roomBlindDateUseRoseNum = roomBlindDateUseRoseNum;
    }
    public void setUpFriendUseRoseNum(GiftConfigEntity upFriendUseRoseNum) {
        this.upFriendUseRoseNum = upFriendUseRoseNum;
    }
    public void setUpBlindDateUseRoseNum(GiftConfigEntity upBlindDateUseRoseNum) {
        this.upBlindDateUseRoseNum = upBlindDateUseRoseNum;
    }
    public void setRoomApplyFriendUseRoseNum(GiftConfigEntity roomApplyFriendUseRoseNum) {
        this.roomApplyFriendUseRoseNum = roomApplyFriendUseRoseNum;
    }
    public int getCreatePackRmbMin() {
        return createPackRmbMin;
    }

    public int getCreatePackTimeMin() {
        return createPackTimeMin;
    }

    public int getCreatePackRmbMax() {
        return createPackRmbMax;
    }

    public int getCreatePackTimeMax() {
        return createPackTimeMax;
    }

    public void setCreatePackRmbMin(int createPackRmbMin) {
        this.createPackRmbMin = createPackRmbMin;
    }

    public void setCreatePackTimeMin(int createPackTimeMin) {
        this.createPackTimeMin = createPackTimeMin;
    }

    public void setCreatePackRmbMax(int createPackRmbMax) {
        this.createPackRmbMax = createPackRmbMax;
    }

    public void setCreatePackTimeMax(int createPackTimeMax) {
        this.createPackTimeMax = createPackTimeMax;
    }
    public int getRewardPackRmbMin() {
        return rewardPackRmbMin;
    }

    public int getRewardPackRmbMax() {
        return rewardPackRmbMax;
    }

    public void setRewardPackRmbMin(int rewardPackRmbMin) {
        this.rewardPackRmbMin = rewardPackRmbMin;
    }

    public void setRewardPackRmbMax(int rewardPackRmbMax) {
        this.rewardPackRmbMax = rewardPackRmbMax;
    }
    /**
     * guardRoseUseMinNum and guardVoucherMinNum are separate minimums with separate setters;
     * nothing here links or compares them.
     */
    public int getGuardRoseUseMinNum() {
        return guardRoseUseMinNum;
    }
    public void setGuardRoseUseMinNum(int guardRoseUseMinNum) {
        this.guardRoseUseMinNum = guardRoseUseMinNum;
    }
    public int getProposalCodeNum() {
        return proposalCodeNum;
    }
    public int getCashRmbMin() {
        return cashRmbMin;
    }
    public int getCashRmbMax() {
        return cashRmbMax;
    }
    /**
     * The three status getters return the raw int the config held. This class does not define
     * which numbers mean enabled, so callers must follow the writer's convention rather than
     * assume that any non-zero value means true.
     */
    public int getCashRmbStatus() {
        return cashRmbStatus;
    }
    public int getCashOreMin() {
        return cashOreMin;
    }
    public int getCashOreMax() {
        return cashOreMax;
    }
    public int getCashOreStatus() {
        return cashOreStatus;
    }
    public int getCashVoucherMin() {
        return cashVoucherMin;
    }
    public int getCashVoucherMax() {
        return cashVoucherMax;
    }
    public int getCashVoucherStatus() {
        return cashVoucherStatus;
    }
    /**
     * 储值版规则URL
     */
    private String vipH5Url;
    /**
     * The label counts and heartbeatTime are plain ints with no unit or bound attached here, and
     * each reads 0 when it was never set.
     */
    private int interestLabelNum;
    private int featureLabelNum;
    private int heartbeatTime;
    public int getInterestLabelNum() {
        return interestLabelNum;
    }
    public int getFeatureLabelNum() {
        return featureLabelNum;
    }
    public int getHeartbeatTime() {
        return heartbeatTime;
    }
    /**
     * Every url getter returns the stored string unchanged, or null when unset, so a caller that
     * opens one of these pages must handle null and empty values.
     */
    public String getUrlRegAgreement() {
        return urlRegAgreement;
    }
    public String getUrlSdkList() {
        return urlSdkList;
    }
    public String getUrlPrivacy() {
        return urlPrivacy;
    }
    public String getUrlCancellation() {
        return urlCancellation;
    }
    public String getUrlPayInitialRule() {
        return urlPayInitialRule;
    }
    public String getVipH5Url() {
        return vipH5Url;
    }
    public String getSharePackInviteText() {
        return sharePackInviteText;
    }

    public void setInterestLabelNum(int interestLabelNum) {
        this.interestLabelNum = interestLabelNum;
    }
    public void setFeatureLabelNum(int featureLabelNum) {
        this.featureLabelNum = featureLabelNum;
    }
    public void setHeartbeatTime(int heartbeatTime) {
        this.heartbeatTime = heartbeatTime;
    }
    public void setUrlRegAgreement(String urlRegAgreement) {
        this.urlRegAgreement = urlRegAgreement;
    }
    public void setUrlSdkList(String urlSdkList) {
        this.urlSdkList = urlSdkList;
    }
    public void setUrlPrivacy(String urlPrivacy) {
        this.urlPrivacy = urlPrivacy;
    }
    public void setUrlCancellation(String urlCancellation) {
        this.urlCancellation = urlCancellation;
    }
    public void setUrlPayInitialRule(String urlPayInitialRule) {
        this.urlPayInitialRule = urlPayInitialRule;
    }
    public void setVipH5Url(String vipH5Url) {
        this.vipH5Url = vipH5Url;
    }
    public void setSharePackInviteText(String sharePackInviteText) {
        this.sharePackInviteText = sharePackInviteText;
    }

    private String urlRegAgreement;
    private String urlSdkList;
    private String urlPrivacy;
    private String urlCancellation;
    private String urlPayInitialRule;
    /**
     * The getter returns the same ConfigLottery reference that was set, not a copy, so any change
     * a caller makes through it shows in this config.
     */
    private ConfigLottery lottery;
    public ConfigLottery getLottery() {
        return lottery;
    }

    public void setLottery(ConfigLottery lottery) {
        this.lottery = lottery;
    }

    public String getFaceHowImproveText() {
        return faceHowImproveText;
    }

    public void setFaceHowImproveText(String faceHowImproveText) {
        this.faceHowImproveText = faceHowImproveText;
    }

    public String getInviteRewardListUrl() {
        return inviteRewardListUrl;
    }

    public String getInviteRewardRuleUrl() {
        return inviteRewardRuleUrl;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getMyLevelUrl(){
        return myLevelUrl;
    }

    public void setMyLevelUrl(String myLevelUrl) {
        this.myLevelUrl = myLevelUrl;
    }

    public void setInviteRewardListUrl(String inviteRewardListUrl) {
        this.inviteRewardListUrl = inviteRewardListUrl;
    }

    public void setInviteRewardRuleUrl(String inviteRewardRuleUrl) {
        this.inviteRewardRuleUrl = inviteRewardRuleUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }
    private String inviteRewardListUrl;
    private String inviteRewardRuleUrl;
    private String inviteUrl;
    private String myLevelUrl;
    /**
     * 小助手UID
     */
    private int uIdAssistant;
    /**
     * captchaReg and captchaSignIn are ints that are read back unchanged; this class does not
     * define what each number means.
     */
    private int captchaReg;

    public EntranceConf getEntranceConf() {
        return entranceConf;
    }

    public void setEntranceConf(EntranceConf entranceConf) {
        this.entranceConf = entranceConf;
    }

    public int getCaptchaSignIn() {
        return captchaSignIn;
    }

    public void setCaptchaSignIn(int captchaSignIn) {
        this.captchaSignIn = captchaSignIn;
    }

    private int captchaSignIn;
    private String safetyGuideUrl;
    public String getSafetyGuideUrl(){
        return safetyGuideUrl;
    }

    public void setSafetyGuideUrl(String safetyGuideUrl) {
        this.safetyGuideUrl = safetyGuideUrl;
    }
    private String sharePackInviteText;

    // 3D形象资源
    private int angleResourceVersion;
    /**
     * Like the couple pair, angleResourceUrl and angleResourceVersion are written separately, and
     * nothing here keeps them in step.
     */
    private String angleResourceUrl;

    public BeautyInitConf getBeautyInitConf() {
        return beautyInitConf;
    }

    public void setBeautyInitConf(BeautyInitConf beautyInitConf) {
        this.beautyInitConf = beautyInitConf;
    }

    public BeautyAppConfig getBeautyAppConfig() {
        return beautyAppConfig;
    }

    public void setBeautyAppConfig(BeautyAppConfig beautyAppConfig) {
        this.beautyAppConfig = beautyAppConfig;
    }

    public String getHelpUseUrl() {
        return helpUseUrl;
    }

    public void setHelpUseUrl(String helpUseUrl) {
        this.helpUseUrl = helpUseUrl;
    }

    private String helpUseUrl;

    private String idCardAuthText;

    public String getIdCardAuthText() {
        return idCardAuthText;
    }

    public void setIdCardAuthText(String idCardAuthText) {
        this.idCardAuthText = idCardAuthText;
    }

    private String faceHowImproveText;

    private String feedbackUrl;

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public String getAngleResourceUrl() {
        return angleResourceUrl;
    }

    public int getAngleResourceVersion() {
        return angleResourceVersion;
    }

    public void setAngleResourceUrl(String angleResourceUrl) {
        this.angleResourceUrl = angleResourceUrl;
    }

    public void setAngleResourceVersion(int angleResourceVersion) {
        this.angleResourceVersion = angleResourceVersion;
    }

    /**
     * The lowercase u after get and set follows the field name uIdAssistant. Code that finds this
     * property by its accessor name must use getuIdAssistant and setuIdAssistant exactly as
     * written.
     */
    public int getuIdAssistant() {
        return uIdAssistant;
    }

    public void setuIdAssistant(int uIdAssistant) {
        this.uIdAssistant = uIdAssistant;
    }

    public int getCaptchaReg() {
        return captchaReg;
    }

    public void setCaptchaReg(int captchaReg) {
        this.captchaReg = captchaReg;
    }

    /**
     * xgqResourceUrl and xgqResourceVersion, declared below, form another url and version pair
     * that is set independently, with no check between them.
     */
    private String xgqResourceUrl;
    public String getXgqResourceUrl(){
        return xgqResourceUrl;
    }
    public void setXgqResourceUrl(String xgqResourceUrl) {
        this.xgqResourceUrl = xgqResourceUrl;
    }
    private int xgqResourceVersion;
    public int getXgqResourceVersion(){
        return xgqResourceVersion;
    }
    public void setXgqResourceVersion(int xgqResourceVersion) {
        this.xgqResourceVersion = xgqResourceVersion;
    }
    private String applyMakerUrl;
    public String getApplyMakerUrl() {
        return applyMakerUrl;
    }
    public void setApplyMakerUrl(String applyMakerUrl) {
        this.applyMakerUrl = applyMakerUrl;
    }

    //神灵守护配置
    private int guardVoucherMinNum;
    public void setGuardVoucherMinNum(int guardVoucherMinNum) {
        this.guardVoucherMinNum = guardVoucherMinNum;}
    public int getGuardVoucherMinNum() {
        return guardVoucherMinNum;
    }
    //主播分成比例说明
    private String makerDivideUrl;
    public String getMakerDivideUrl() {
        return makerDivideUrl;
    }
    public void setMakerDivideUrl(String makerDivideUrl) {
        this.makerDivideUrl = makerDivideUrl;
    }

    public RoomBackgroundEntity getRoomBackground() {
        return roomBackground;
    }

    /**
     * Returns the same instance, so further calls can follow in one expression; for example,
     * config.setRoomBackground(bg).getRoomBackground() yields bg.
     */
    public SystemConfigEntity setRoomBackground(RoomBackgroundEntity roomBackground) {
        this.roomBackground = roomBackground;
        return this;
    }

    /**
     * Callers must null-check the result; the androidx annotation lets lint flag dereferences that
     * skip the check.
     */
    @Nullable
    public OpenScreenConf getOpenScreenConf() {
        return openScreenConf;
    }

    /**
     * Passing null is allowed and clears any stored conf.
     */
    public void setOpenScreenConf(@Nullable OpenScreenConf openScreenConf) {
        this.openScreenConf = openScreenConf;
    }

    public void setProposalCodeNum(int proposalCodeNum) {
        this.proposalCodeNum = proposalCodeNum;
    }

    public void setCashRmbMin(int cashRmbMin) {
        this.cashRmbMin = cashRmbMin;
    }

    public void setCashRmbMax(int cashRmbMax) {
        this.cashRmbMax = cashRmbMax;
    }

    public void setCashRmbStatus(int cashRmbStatus) {
        this.cashRmbStatus = cashRmbStatus;
    }

    public void setOrePrice(float orePrice) {
        this.orePrice = orePrice;
    }

    public void setCashOreMin(int cashOreMin) {
        this.cashOreMin = cashOreMin;
    }

    public void setCashOreMax(int cashOreMax) {
        this.cashOreMax = cashOreMax;
    }

    public void setCashOreStatus(int cashOreStatus) {
        this.cashOreStatus = cashOreStatus;
    }

    public void setCashVoucherMin(int cashVoucherMin) {
        this.cashVoucherMin = cashVoucherMin;
    }

    public void setCashVoucherMax(int cashVoucherMax) {
        this.cashVoucherMax = cashVoucherMax;
    }

    public void setCashVoucherStatus(int cashVoucherStatus) {
        this.cashVoucherStatus = cashVoucherStatus;
    }

    public float getOreRate() {
        return oreRate;
    }

    /**
     * Stored as given, with no range check, so a rate outside whatever range the caller expects
     * passes through unchanged.
     */
    public void setOreRate(float oreRate) {
        this.oreRate = oreRate;
    }

    /**
     * Returns null until setOreRateUrl runs.
     */
    public String getOreRateUrl() {
        return oreRateUrl;
    }

    public void setOreRateUrl(String oreRateUrl) {
        this.oreRateUrl = oreRateUrl;
    }

}
