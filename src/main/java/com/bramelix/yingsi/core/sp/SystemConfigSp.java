/*
 * Caches the server's system configuration in key-value preferences and reads it back with
 * fallbacks. updateSystemConfig takes a SystemConfigEntity and writes plain fields directly. It
 * turns the two captcha ints into booleans and stores nested objects (lottery, gift costs, beauty
 * settings, pocket and reward limits, room background, open-screen config) as Gson JSON strings.
 * Each getter reads one key and returns a fixed fallback when the key is absent; JSON keys are
 * parsed back into objects, giving null or built-in defaults when the string is empty or parsing
 * fails. Callers share one instance obtained from getInstance.
 */
package com.bramelix.yingsi.core.sp;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.BeautyAppConfig;
import com.bramelix.yingsi.core.bo.ConfigLottery;
import com.bramelix.yingsi.core.bo.GiftConfigEntity;
import com.bramelix.yingsi.core.bo.RoomBackgroundEntity;
import com.bramelix.yingsi.core.bo.SystemConfigEntity;
import com.bramelix.yingsi.core.bo.pay.PocketConfig;
import com.bramelix.yingsi.core.bo.pay.RewardConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixriza.xgq.data.entity.common.BeautyInitConf;
import com.ixriza.xgq.data.entity.common.OpenScreenConf;

import unnamed.BaseSp;
import unnamed.GsonUtil;

public class SystemConfigSp extends BaseSp {
    /**
     * Lazily created shared instance; volatile so that a thread passing the unlocked null check in
     * getInstance sees a fully constructed object.
     */
    private static volatile SystemConfigSp sInstance;
    /**
     * One Gson reused for all writes in updateSystemConfig and for some reads; the other readers
     * build a fresh Gson per call.
     */
    private final Gson GSON = new Gson();
    /**
     * These strings are the stored key names; renaming one leaves the value already saved under
     * the old name unreadable by the getters.
     */
    private static final String KEY_urlPrivacy = "urlPrivacy";
    private static final String KEY_urlRegAgreement = "urlRegAgreement";
    private static final String KEY_urlSdkList = "urlSdkList";
    private static final String KEY_orePrice = "orePrice";
    private static final String KEY_oreRate = "oreRate";
    private static final String KEY_oreRateUrl = "oreRateUrl";
    private static final String KEY_cashOreMin = "cashOreMin";
    private static final String KEY_cashOreMax = "cashOreMax";
    private static final String KEY_cashRmbMin = "cashRmbMin";
    private static final String KEY_cashRmbMax = "cashRmbMax";
    private static final String KEY_captchaReg = "captchaReg";
    private static final String KEY_captchaSignIn = "captchaSignIn";
    private static final String KEY_sharePackInviteText = "sharePackInviteText";
    private static final String KEY_createPackConfig = "createPackConfig";
    private static final String KEY_rewardPackConfig = "rewardPackConfig";

    private static final String KEY_cashVoucherStatus = "cashVoucherStatus";
    private static final String KEY_cashVoucherMin = "cashVoucherMin";
    private static final String KEY_cashVoucherMax = "cashVoucherMax";

    private static final String KEY_feedbackUrl = "feedbackUrl";
    private static final String KEY_faceHowImproveText = "faceHowImproveText";
    private static final String KEY_helpUseUrl = "helpUseUrl";
    private static final String KEY_helper_session_uid = "helperSessionUid";
    private static final String KEY_safetyGuideUrl = "safetyGuideUrl";

    private static final String KEY_heartbeatTime = "heartbeatTime";

    private static final String KEY_guardVoucherMinNum = "guardVoucherMinNum";// 送代金券最小数量
    private static final String KEY_guardRoseUseMinNum = "guardRoseUseMinNum";// 亲密度最小数量

    private static final String KEY_guardVoucherDayNum = "guardVoucherDayNum";// 超过n天失去守护
    private static final String KEY_makerDivideUrl = "makerDivideUrl";// 造物者分成规则页地址
    private static final String KEY_vipH5Url = "vipH5Url";// vip的H5地址

    private static final String KEY_proposalCodeNum = "proposalCodeNum";// 推荐/填写约约号的前几位数字

    private static final String KEY_inviteRewardListUrl = "inviteRewardListUrl"; // 邀请有礼好友列表页面地址
    private static final String KEY_inviteRewardRuleUrl = "inviteRewardRuleUrl";

    private static final String KEY_featureLabelNum = "featureLabelNum";// 特点标签数量
    private static final String KEY_interestLabelNum = "interestLabelNum";// 兴趣标签的最大数量

    private static final String KEY_idCardAuthText = "idCardAuthText"; // 个人主页实名认证前端文案
    private static final String KEY_applyMakerUrl = "applyMakerUrl"; // 申请造物者地址
    private static final String KEY_inviteUrl = "inviteUrl"; // 邀请链接地址

    private static final String KEY_upBlindDateUseRoseNum = "upBlindDateUseRoseNum";// 发起盲约使用的约约币数量
    private static final String KEY_roomBlindDateUseRoseNum = "roomBlindDateUseRoseNum";// 直播间内发起盲约使用的约约币数量
    private static final String KEY_upFriendUseRoseNum = "upFriendUseRoseNum";// 发起好友申请使用的约约币数量
    private static final String KEY_applyFriendUseRoseNum = "applyFriendUseRoseNum";// 同意好友申请使用的约约币数量

    private static final String KEY_roomApplyFriendUseRoseNum = "roomApplyFriendUseRoseNum";// 直播间内添加好友使用的约约币数量

    private static final String KEY_beautyAppConfig = "beautyAppConfig";
    private static final String KEY_xgqResourceVersion = "xgqResourceVersion";
    private static final String KEY_beautyInitConf = "beautyInitConf";
    private static final String KEY_coupleResourceVersion = "coupleResourceVersion";// 情侣特效素材包的版本
    private static final String KEY_angleResourceVersion = "angleResourceVersion";// 颜值维度分析素材包的版本
    private static final String KEY_xgqResourceUrl = "xgqResourceUrl";// 小哥起美颜素材包下载地址

    private static final String KEY_roomBackground = "roomBackground";//直播间的背景
    private static final String KEY_entranceConfTimeLimit = "entranceConfTimeLimit";//直播间入场的有效时间

    private static final String KEY_myLevelUrl = "myLevelUrl";//我的等级页面地址

    private static final String KEY_lottery = "lottery";//抽奖配置

    private static final String KEY_urlCancellation = "urlCancellation"; // 账号注销协议的URL

    private static final String KEY_urlPayInitialRule = "urlPayInitialRule"; // 新手专享获取约约币规则的URL

    private final static String KEY_openScreenConf = "openScreenConf";

    public SystemConfigSp() {
        super(App.getContext());
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static SystemConfigSp getInstance() {
        if (sInstance == null) {
            synchronized (SystemConfigSp.class) {
                if (sInstance == null) {
                    sInstance = new SystemConfigSp();
                }
            }
        }
        return sInstance;
    }


    /**
     * 视频美颜参数
     */
    public BeautyAppConfig getBeautyAppConfig() {
        // updateSystemConfig stores this as JSON, or as an empty string when the entity had no
        // beauty config; this check turns that empty string into null.
        String cache = getString(KEY_beautyAppConfig, "");
        if (TextUtils.isEmpty(cache)) {
            return null;
        }
        // Any exception during parsing, not only malformed JSON, yields null instead of reaching
        // the caller.
        try {
            return GSON.fromJson(cache, BeautyAppConfig.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取小哥起美颜资源包版本
     */
    public int getXgqResourceVersion() {
        return getInt(KEY_xgqResourceVersion, 0);
    }

    /**
     * 获取小哥起美颜素材包下载地址
     */
    public String getXgqResourceUrl() {
        return getString(KEY_xgqResourceUrl, "");
    }

    /**
     * 获取邀请好友的URL
     */
    public String getInviteUrl() {
        return getString(KEY_inviteUrl, "");
    }

    /**
     * 获取申请成为造物者的H5页面地址
     */
    public String getApplyMakerUrl() {
        return getString(KEY_applyMakerUrl, "");
    }

    public String getIdCardAuthText() {
        return getString(KEY_idCardAuthText, "");
    }

    /**
     * 兴趣标签的最大数量
     */
    public int getInterestLabelNum() {
        // Falls back to 3 when nothing is stored; updateSystemConfig never writes this key, nor
        // the feature-label and proposal-code counts below.
        return getInt(KEY_interestLabelNum, 3);
    }

    /**
     * 特点标签数量
     */
    public int getFeatureLabelNum() {
        return getInt(KEY_featureLabelNum, 3);
    }

    /**
     * 推荐/填写约约号的前几位数字
     */
    public int getProposalCodeNum() {
        return getInt(KEY_proposalCodeNum, 3);
    }

    /**
     * 造物者分成规则页地址
     */
    public String getMakerDivideUrl() {
        return getString(KEY_makerDivideUrl, "");
    }

    /**
     * 会员H5页面地址
     */
    public String getVipH5Url() {
        return getString(KEY_vipH5Url, "");
    }

    /**
     * @return 送代金券最小数量
     */
    public int getGuardVoucherMinNum() {
        // Returns -1 until a config carrying this value has been stored; the two guard getters
        // below use the same fallback.
        return getInt(KEY_guardVoucherMinNum, -1);
    }

    /**
     * @return 亲密度最小数量
     */
    public int getGuardRoseUseMinNum() {
        return getInt(KEY_guardRoseUseMinNum, -1);
    }

    /**
     * @return 超过n天失去守护
     */
    public int getGuardVoucherDayNum() {
        return getInt(KEY_guardVoucherDayNum, -1);
    }

    /**
     * Reads the same key as getHelperSessionUid, which updateSystemConfig fills from
     * entity.getuIdAssistant(); the two getters differ only in their fallback, 12345 here versus
     * 0.
     */
    public int getuIdAssistant() {
        return getInt(KEY_helper_session_uid, 12345);
    }

    public int getHelperSessionUid() {
        return getInt(KEY_helper_session_uid, 0);
    }

    /**
     * 心跳间隔
     */
    public int getHeartbeatTime() {
        // 30 until a config has been stored.
        return getInt(KEY_heartbeatTime, 30);
    }

    public boolean getCaptchaReg() {
        // updateSystemConfig stores the server's int flag as a boolean, so a stored 1 reads as
        // true; false until a config arrives.
        return getBoolean(KEY_captchaReg, false);
    }

    public boolean getCaptchaSignIn() {
        return getBoolean(KEY_captchaSignIn, false);
    }

    public String getUrlPrivacy() {
        return getString(KEY_urlPrivacy, "");
    }

    /**
     * Writes one key outside updateSystemConfig; the next updateSystemConfig call overwrites it,
     * since that method always writes this key.
     */
    public void putUrlPrivacy(String urlPrivacy) {
        put(KEY_urlPrivacy, urlPrivacy);
    }

    public String getUrlCancellation() {
        return getString(KEY_urlCancellation, "");
    }

    public String getUrlPayInitialRule() {
        return getString(KEY_urlPayInitialRule, "");
    }

    public String getUrlRegAgreement() {
        return getString(KEY_urlRegAgreement, "");
    }

    public void putUrlRegAgreement(String urlRegAgreement) {
        put(KEY_urlRegAgreement, urlRegAgreement);
    }

    public String getUrlSdkList() {
        return getString(KEY_urlSdkList, "");
    }

    /**
     * Price and rate both read 0 until a config has been stored, so code that divides by them has
     * to handle zero.
     */
    public float getOrePrice() {
        return getFloat(KEY_orePrice, 0);
    }

    public float getOreRate() {
        return getFloat(KEY_oreRate, 0);
    }

    public String getOreRateUrl() {
        return getString(KEY_oreRateUrl, "");
    }

    public int getCashOreMin() {
        return getInt(KEY_cashOreMin, 0);
    }

    public int getCashOreMax() {
        return getInt(KEY_cashOreMax, 0);
    }

    public int getCashRmbMin() {
        return getInt(KEY_cashRmbMin, 0);
    }

    public int getCashRmbMax() {
        return getInt(KEY_cashRmbMax, 0);
    }

    public int getCashVoucherStatus() {
        return getInt(KEY_cashVoucherStatus, 0);
    }

    public int getCashVoucherMin() {
        return getInt(KEY_cashVoucherMin, 0);
    }

    public int getCashVoucherMax() {
        return getInt(KEY_cashVoucherMax, 0);
    }

    public String getFeedbackUrl() {
        return getString(KEY_feedbackUrl, "");
    }

    public void setFeedbackUrl(String feedbackUrl) {
        put(KEY_feedbackUrl, feedbackUrl);
    }

    public String getSafetyGuideUrl() {
        // Uses the literal key, which equals KEY_safetyGuideUrl, the key that updateSystemConfig
        // writes.
        return getString("safetyGuideUrl", "");
    }

    public String getHelpUseUrl() {
        return getString(KEY_helpUseUrl, "");
    }

    public String getInviteRewardListUrl() {
        return getString(KEY_inviteRewardListUrl, "");
    }

    public String getInviteRewardRuleUrl() {
        return getString(KEY_inviteRewardRuleUrl, "");
    }

    public String getMyLevelUrl() {
        return getString(KEY_myLevelUrl, "");
    }

    public ConfigLottery getLottery() {
        // An empty string means the last stored config had no lottery, because updateSystemConfig
        // writes "" in that case; both that and a parse failure return null.
        String json = getString(KEY_lottery, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ConfigLottery.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 发起盲约使用的约约币数量
     */
    public int getUpBlindDateUserRoseNum() {
        // The cost is kept as GiftConfigEntity JSON and only its num is returned; the result is 0
        // when the key is empty or the JSON can't be parsed.
        GiftConfigEntity entity = parseGiftConfig(KEY_upBlindDateUseRoseNum);
        if (entity == null) {
            return 0;
        }
        return entity.getNum();
    }

    /**
     * 发起好友申请使用的约约币数量
     */
    public int getUpFriendUserRoseNum() {
        GiftConfigEntity entity = parseGiftConfig(KEY_upFriendUseRoseNum);
        if (entity == null) {
            return 0;
        }
        return entity.getNum();
    }

    /**
     * 解析该KEY下缓存的礼物配置json
     */
    private GiftConfigEntity parseGiftConfig(String key) {
        // Shared by the four rose-cost getters; each key holds either a Gson-serialized
        // GiftConfigEntity or an empty string written when the server omitted that entry.
        String json = getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // Any exception is swallowed, so the caller sees the same null as for a missing key.
        try {
            return new Gson().fromJson(json, GiftConfigEntity.class);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 直播间内添加好友使用的约约币数量
     */
    public int getRoomApplyFriendRoseNum() {
        GiftConfigEntity entity = parseGiftConfig(KEY_roomApplyFriendUseRoseNum);
        if (entity == null) {
            return 0;
        }
        return entity.getNum();
    }

    /**
     * 同意好友申请使用的约约币数量
     */
    public int getAddFriendUserRoseNum() {
        GiftConfigEntity entity = parseGiftConfig(KEY_applyFriendUseRoseNum);
        if (entity != null) {
            return entity.getNum();
        }

        return 0;
    }

    @Nullable
    public BeautyInitConf getBeautyInitConf() {
        // When the entity had no beauty init config, updateSystemConfig stores Gson's text "null".
        // That is not empty, so parsing runs, and Gson returns null for it.
        String json = getString(KEY_beautyInitConf, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, BeautyInitConf.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getCoupleResourceVersion() {
        return getInt(KEY_coupleResourceVersion, 0);
    }

    /**
     * Reads the stored angle resource version and writes nothing; returns 0 when absent, and
     * updateSystemConfig never writes this key.
     */
    public int setAngleResourceVersion() {
        return getInt(KEY_angleResourceVersion, 0);
    }

    @Nullable
    public RoomBackgroundEntity getRoomBackground() {
        // No empty-string check here: GsonUtil.fromJson receives whatever is stored, including ""
        // before any config and "null" when the server sent no background.
        String json = getString(KEY_roomBackground, "");
        return GsonUtil.fromJson(json, RoomBackgroundEntity.class);
    }

    public int getEntranceConfTimeLimit() {
        // Holds the room entrance time limit from entranceConf, or 0 when the last config had no
        // entranceConf.
        return getInt(KEY_entranceConfTimeLimit, 0);
    }

    /**
     * Overwrites the cached config with the given entity, one key at a time; a null entity leaves
     * everything unchanged. Keys it doesn't write (label counts, proposal code count, couple and
     * angle resource versions) keep whatever they held before.
     */
    public void updateSystemConfig(SystemConfigEntity entity) {
        if (entity == null) {
            return;
        }
        put(KEY_urlPrivacy, entity.getUrlPrivacy());
        put(KEY_urlRegAgreement, entity.getUrlRegAgreement());
        put(KEY_urlSdkList, entity.getUrlSdkList());

        put(KEY_orePrice, entity.getOrePrice());
        put(KEY_oreRate, entity.getOreRate());
        put(KEY_oreRateUrl, entity.getOreRateUrl());
        put(KEY_cashOreMin, entity.getCashOreMin());
        put(KEY_cashOreMax, entity.getCashOreMax());
        put(KEY_cashRmbMin, entity.getCashRmbMin());
        put(KEY_cashRmbMax, entity.getCashRmbMax());

        // The server sends these flags as ints, and any nonzero value is stored as true: 0 gives
        // false, while 1 or 2 gives true.
        put(KEY_captchaReg, entity.getCaptchaReg() != 0);
        put(KEY_captchaSignIn, entity.getCaptchaSignIn() != 0);

        put(KEY_sharePackInviteText, entity.getSharePackInviteText());
        put(KEY_cashVoucherStatus, entity.getCashVoucherStatus());
        put(KEY_cashVoucherMin, entity.getCashVoucherMin());
        put(KEY_cashVoucherMax, entity.getCashVoucherMax());

        //反馈地址
        put(KEY_feedbackUrl, entity.getFeedbackUrl());
        put(KEY_faceHowImproveText, entity.getFaceHowImproveText());

        //帮助地址
        put(KEY_helpUseUrl, entity.getHelpUseUrl());
        // The assistant uid is stored under the helper-session key, which both getuIdAssistant and
        // getHelperSessionUid read.
        put(KEY_helper_session_uid, entity.getuIdAssistant());
        put(KEY_heartbeatTime, entity.getHeartbeatTime());

        //送代金券最小数量
        put(KEY_guardVoucherMinNum, entity.getGuardVoucherMinNum());
        //亲密度最小数量
        put(KEY_guardRoseUseMinNum, entity.getGuardRoseUseMinNum());
        //超过n天失去守护
        put(KEY_guardVoucherDayNum, entity.getGuardVoucherDayNum());
        put(KEY_makerDivideUrl, entity.getMakerDivideUrl());
        put(KEY_vipH5Url, entity.getVipH5Url());

        put(KEY_inviteRewardListUrl, entity.getInviteRewardListUrl());
        put(KEY_inviteRewardRuleUrl, entity.getInviteRewardRuleUrl());

        put(KEY_idCardAuthText, entity.getIdCardAuthText());
        put(KEY_applyMakerUrl, entity.getApplyMakerUrl());
        put(KEY_inviteUrl, entity.getInviteUrl());

        put(KEY_safetyGuideUrl, entity.getSafetyGuideUrl());

        put(KEY_xgqResourceVersion, entity.getXgqResourceVersion());
        put(KEY_xgqResourceUrl, entity.getXgqResourceUrl());

        put(KEY_myLevelUrl, entity.getMyLevelUrl());
        // Nested objects are stored as JSON. A null object is written as "" so that the matching
        // getter's empty check returns null, instead of the previous config surviving.
        ConfigLottery lottery = entity.getLottery();
        if (lottery != null) {
            put(KEY_lottery, GSON.toJson(lottery));
        } else {
            put(KEY_lottery, "");
        }

        GiftConfigEntity giftConfigEntity = entity.getRoomBlindDateUseRoseNum();
        if (giftConfigEntity != null) {
            put(KEY_roomBlindDateUseRoseNum, GSON.toJson(giftConfigEntity));
        } else {
            put(KEY_roomBlindDateUseRoseNum, "");
        }

        giftConfigEntity = entity.getApplyFriendUseRoseNum();
        if (giftConfigEntity != null) {
            put(KEY_applyFriendUseRoseNum, GSON.toJson(giftConfigEntity));
        } else {
            put(KEY_applyFriendUseRoseNum, "");
        }


        giftConfigEntity = entity.getUpBlindDateUseRoseNum();
        if (giftConfigEntity != null) {
            put(KEY_upBlindDateUseRoseNum, GSON.toJson(giftConfigEntity));
        } else {
            put(KEY_upBlindDateUseRoseNum, "");
        }

        giftConfigEntity = entity.getUpFriendUseRoseNum();
        if (giftConfigEntity != null) {
            put(KEY_upFriendUseRoseNum, GSON.toJson(giftConfigEntity));
        } else {
            put(KEY_upFriendUseRoseNum, "");
        }

        giftConfigEntity = entity.getRoomApplyFriendUseRoseNum();
        if (giftConfigEntity != null) {
            put(KEY_roomApplyFriendUseRoseNum, GSON.toJson(giftConfigEntity));
        } else {
            put(KEY_roomApplyFriendUseRoseNum, "");
        }

        BeautyAppConfig appConfig = entity.getBeautyAppConfig();
        if (appConfig != null) {
            put(KEY_beautyAppConfig, GSON.toJson(appConfig));
        } else {
            put(KEY_beautyAppConfig, "");
        }

        BeautyInitConf beautyInitConf = entity.getBeautyInitConf();
        // No null check: Gson renders a null config as "null", which getBeautyInitConf parses back
        // to null.
        String beautyInitConfJson = GSON.toJson(beautyInitConf);
        put(KEY_beautyInitConf, beautyInitConfJson);

        //创建口袋
        int createPackRmbMin = entity.getCreatePackRmbMin();
        int createPackRmbMax = entity.getCreatePackRmbMax();
        int createPackTimeMin = entity.getCreatePackTimeMin();
        int createPackTimeMax = entity.getCreatePackTimeMax();
        PocketConfig config = new PocketConfig();
        config.setCreatePackRmbMax(createPackRmbMax);
        config.setCreatePackRmbMin(createPackRmbMin);
        config.setCreatePackTimeMin(createPackTimeMin);
        config.setCreatePackTimeMax(createPackTimeMax);
        String configJson = GSON.toJson(config);
        put(KEY_createPackConfig, configJson);

        //打赏口袋
        RewardConfig rewardConfig = new RewardConfig();
        rewardConfig.setRewardPackRmbMin(entity.getRewardPackRmbMin());
        int rewardPackRmbMax = entity.getRewardPackRmbMax();
        rewardConfig.setRewardPackRmbMax(rewardPackRmbMax);
        String rewardConfigJson = GSON.toJson(rewardConfig);
        put(KEY_rewardPackConfig, rewardConfigJson);

        RoomBackgroundEntity roomBackground = entity.getRoomBackground();
        // Written without a null check; a null background is stored as the text "null".
        String roomBackgroundJson = GSON.toJson(roomBackground);
        put(KEY_roomBackground, roomBackgroundJson);

        // A missing entranceConf resets the stored limit to 0 rather than keeping the old value.
        if (entity.getEntranceConf() == null) {
            put(KEY_entranceConfTimeLimit, 0);
        } else {
            put(KEY_entranceConfTimeLimit, entity.getEntranceConf().getRoomEntranceTimeLimit());
        }

        roomBackground = entity.getRoomBackground();

        String jsonRoomBackground = GSON.toJson(roomBackground);
        put(KEY_roomBackground, jsonRoomBackground);

        put(KEY_urlCancellation, entity.getUrlCancellation());

        String urlPayInitialRule = entity.getUrlPayInitialRule();
        put(KEY_urlPayInitialRule, urlPayInitialRule);

        OpenScreenConf openScreenConf = entity.getOpenScreenConf();
        // Unlike the other nested objects, a null open-screen config removes the key entirely;
        // getOpenScreenConf then gets its null fallback.
        if (openScreenConf == null) {
            remove(KEY_openScreenConf);
        } else {
            String jsonOpenScreenConf = GSON.toJson(openScreenConf);
            put(KEY_openScreenConf, jsonOpenScreenConf);
        }
    }

    @Nullable
    public OpenScreenConf getOpenScreenConf() {
        // The null fallback plus isEmpty covers both a removed key and an empty string.
        String json = getString(KEY_openScreenConf, null);
        if (!TextUtils.isEmpty(json)) {
            return GsonUtil.fromJson(json, OpenScreenConf.class);
        }

        return null;
    }

    /**
     * Starts from built-in limits (amount 100 to 20000, time 3600 to 172800) and returns them when
     * nothing is stored or parsing throws. A successful parse replaces the whole object, so a
     * field missing from the JSON does not fall back to these numbers.
     */
    public PocketConfig getPocketConfig() {
        PocketConfig config = new PocketConfig();
        config.setCreatePackRmbMin(100);
        config.setCreatePackRmbMax(20000);
        config.setCreatePackTimeMin(3600);
        config.setCreatePackTimeMax(172800);

        String configJson = getString(KEY_createPackConfig, "");
        if (TextUtils.isEmpty(configJson)) {
            return config;
        }

        try {
            config = new Gson().fromJson(configJson, PocketConfig.class);
        } catch (Exception e) {
            return config;
        }

        return config;
    }

    /**
     * Same pattern as getPocketConfig, with defaults 100 and 20000. Once updateSystemConfig has
     * run, the JSON always exists, so these defaults apply only before the first config or on a
     * parse error.
     */
    public RewardConfig getRewardConfig() {
        RewardConfig rewardConfig = new RewardConfig();
        rewardConfig.setRewardPackRmbMin(100);
        rewardConfig.setRewardPackRmbMax(20000);
        String json = getString(KEY_rewardPackConfig, "");
        if (TextUtils.isEmpty(json)) {
            return rewardConfig;
        }

        try {
            rewardConfig = new Gson().fromJson(json, RewardConfig.class);
        } catch (Exception e) {
            return rewardConfig;
        }
        return rewardConfig;
    }
}
