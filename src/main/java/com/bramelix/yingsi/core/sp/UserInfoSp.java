/*
 * Keeps the signed-in user's profile in the key-value store inherited from BaseSp, with one key
 * per field, a JSON copy of the whole UserInfoEntity, and JSON blobs for nested parts.
 * saveUserInfo spreads a server entity across those keys, and getUserInfo folds them back into one
 * entity, so a field changed through its own setter shows up in the next getUserInfo. The stat,
 * VIP grade, face and glory parts are also held in memory fields beside their JSON, and clear
 * drops those fields along with the stored data. Saving an entrance effect also passes its media
 * URLs to EntranceCache.
 */
package com.bramelix.yingsi.core.sp;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.FaceEntity;
import com.bramelix.yingsi.core.bo.UserAvatarSet;
import com.bramelix.yingsi.core.bo.UserGuardRelationEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoExtEntity;
import com.bramelix.yingsi.core.bo.UserInfoGloryEntity;
import com.bramelix.yingsi.core.bo.UserInfoStatEntity;
import com.bramelix.yingsi.core.bo.mine.UserVIPGradeEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixriza.xgq.data.entity.user.UserEntranceSetEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.BaseSp;
import unnamed.EntranceCache;
import unnamed.GsonUtil;
import unnamed.Logger3;
import unnamed.UmengAnalytics;

/**
 * Shared through getInstance; each instance keeps its own memory copies in the fields below, so
 * two instances built with the public constructor can return different cached objects.
 */
public class UserInfoSp extends BaseSp {
    private static UserInfoSp sInstance;

    /**
     * Used only by the two entrance-set methods; the other JSON fields build a new Gson per call
     * or go through GsonUtil.
     */
    private static final Gson GSON = new GsonBuilder().create();

    public UserInfoSp() {
        super(App.getContext());
    }

    /**
     * Lazily creates the one shared instance; the second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static UserInfoSp getInstance() {
        if (sInstance == null) {
            synchronized (UserInfoSp.class) {
                if (sInstance == null) {
                    sInstance = new UserInfoSp();
                }
            }
        }
        return sInstance;
    }

    /**
     * Stored key names: changing a value here leaves data already saved under the old name
     * unreadable through these methods.
     */
    public static final String KEY_UID = "uid";
    public static final String KEY_NICKNAME = "nickname";                          //昵称
    public static final String KEY_AVATAR = "avatar";                              //头像
    public static final String KEY_GENDER = "key_gender";                          //性别
    public static final String KEY_SIGNATURE = "signature";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_AGE = "age";
    public static final String KEY_SAVE_PROVINCE = "key_save_province";
    public static final String KEY_SAVE_CITY = "key_save_city";
    public static final String KEY_SAVE_COUNTY = "key_save_county";
    public static final String KEY_USE_MONEY = "useMoney";
    public static final String KEY_USE_VOUCHER = "useVoucher";
    public static final String KEY_IDNUM = "idnum";
    public static final String KEY_BIRTHDAY = "key_birthday";
    public static final String KEY_IS_VIP = "isVip";
    public static final String KEY_ISMAKER = "isMaker";
    public static final String KEY_LASTPOSTEXT = "lastPosText";
    public static final String KEY_GIVE_VOUCHER = "giveVoucher";
    public static final String KEY_IS_FINISH = "is_finish";
    public static final String KEY_UID_TEACHER = "uIdTeacher";
    public static final String KEY_MONEY = "money";
    public static final String KEY_REG_TYPE = "reg_type";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_USER_INFO_STAT = "user_info_stat";
    public static final String KEY_USER_INFO_VIP_GRADE = "user_info_vip_grade";
    public static final String KEY_FACE_DATA = "key_face_data";
    public static final String KEY_DEFAULT_EXPRESS = "key_defalut_express";
    public static final String KEY_USER_INFO = "user_info";
    public static final String KEY_USER_INFO_GLORY = "user_info_glory";
    public static final String KEY_FIRST_LOGIN = "first_login";
    public static final String KEY_MSG_UNREAD_NUM = "msg_unread_num";
    public static final String KEY_MAKERLEVEL = "makerLevel";
    public static final String KEY_WEIXIN_APPID = "weixin_appid";

    /**
     * Holds the epoch-millisecond time passed to setPunchCardAddTime, which isPunchCardToday
     * formats back into a calendar day.
     */
    public static final String KEY_PUNCH_CARD_ADD_TIME = "punch_card_add_time";

    public static final String KEY_BASIC_INFO_FINISH = "isBasicInfoFinish";
    public static final String KEY_PROPOSAL_INFO_FINISH = "isProposalInfoFinish";
    public static final String KEY_uIdCouple = "uIdCouple";                        //情侣的uid，判断是否是情侣
    public static final String KEY_SWITCH_MESSAGE = "switch_message";
    public static final String KEY_SYSTEM_CONFIG = "key_system_config";
    public static final String KEY_USER_INVITE_CODE = "key_invite_code";
    public static final String KEY_isAuth = "isAuth";                              //实名认证 0未，1已
    public static final String KEY_nickNameChange = "nickNameChange";              //是否改完名，0未，1已
    public static final String KEY_entranceSet = "entranceSet";       //用户入场动效设置，如果为空则没有

    public static final String KEY_guardRelation = "guardRelation";
    public static final String KEY_contentNum = "contentNum";
    public static final String KEY_avatarSet = "avatarSet";

    /**
     * The memory copies must be reset too, because every getter below checks its field before
     * storage and would otherwise keep returning objects from before the clear.
     */
    @Override
    public void clear() {
        super.clear();
        userInfo = null;
        mUserInfoStat = null;
        mUserVIPGrade = null;
        mFaceEntity = null;
        mUserInfoGlory = null;
    }

    /**
     * True only for a positive stored partner uid; the default 0 and any negative value mean no
     * partner.
     */
    public boolean isHasCouple() {
        return (getUIdCouple() > 0);
    }

    /**
     * Entity last given to setUserInfo, or null; getUserInfo prefers it over parsing the stored
     * JSON and writes the per-key values into it in place.
     */
    private UserInfoEntity userInfo;

    /**
     * Starts from the entity cached by setUserInfo, else the stored JSON parsed, or an empty entity,
     * and then every listed field is overwritten from its own key, so the per-key values (which
     * setters such as setAge and setHeight change) win over the copy. This never returns null.
     */
    public @Nullable
    UserInfoEntity getUserInfo() {
        // When the memory copy exists, that same object is modified and returned, so earlier
        // holders of it see the refreshed fields too; fields not overwritten below, such as
        // signature and invite code, keep whatever the copy or the JSON held.
        UserInfoEntity entity = userInfo != null ? userInfo : GsonUtil.fromJson(getString(KEY_USER_INFO, null),
                        UserInfoEntity.class);
        if (entity == null) {
            entity = new UserInfoEntity();
        }
        entity.setUId(getUid());
        entity.setGiveVoucher(getGiveVoucher());
        entity.setUseMoney(getUseMoney());
        entity.setUseVoucher(getUseVoucher());
        entity.setNickName(getNickname());
        entity.setIdNum(getIdnum());
        entity.setAvatar(getAvatar());
        entity.setGender(getGender());
        entity.setBirthDayString(getBirthday());
        // Stat, VIP grade, face and glory come from their memory fields when those are set, so the
        // entity can share these objects with this class.
        entity.setStat(getUserInfoStat());
        entity.setVip(getUserVIPGrade());
        entity.setIsVip(getIsVip());
        entity.setIsMaker(getIsMaker());
        entity.setIsAuth(getIsAuth());
        entity.setuIdCouple(getUIdCouple());
        entity.setHeight(getHeight());
        entity.setAge(getAge());
        entity.setLastPosText(getLastPosText());
        entity.setFace(getUserFace());
        entity.setGlory(getUserInfoGlory());
        entity.setuIdTeacher(getuIdTeacher());
        entity.setGuardRelation(getGuardRelation());
        entity.setNickNameChange(getNickNameChange());
        entity.setContentNum(getContentNum());
        entity.setAvatarSet(getAvatarSet());


        entity.setEntranceSet(getEntranceSet());

        //设置拓展信息
        UserInfoExtEntity userInfoExtEntity = new UserInfoExtEntity();
        // The ext part is attached only when a phone is stored and parses as a long, e.g. "123"
        // gives mobile 123; an empty or non-digit phone skips setMobile, setRegType and setExt,
        // leaving any ext the entity already had.
        String phone = getPhone();
        if (!TextUtils.isEmpty(phone)) {
            try {
                userInfoExtEntity.setMobile(Long.parseLong(phone));
                userInfoExtEntity.setRegType(getRegType());
                entity.setExt(userInfoExtEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return entity;
    }

    /**
     * Replaces the memory copy and the JSON copy together; null drops the memory copy and writes a
     * null string under the JSON key.
     */
    public void setUserInfo(@Nullable UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        if (userInfo == null) {
            put(KEY_USER_INFO, (String) null);
        } else {
            put(KEY_USER_INFO, GsonUtil.toJson(userInfo));
        }
    }

    /**
     * Nothing at all is written when the entity is null or has an empty idNum, so such an entity
     * leaves every stored field, including uid, as it was.
     */
    public void saveUserInfo(UserInfoEntity userInfoEntity) {
        if (userInfoEntity == null || TextUtils.isEmpty(userInfoEntity.getIdNum())) {
            return;
        }
        // The whole entity is stored first, then each field gets its own key so single-field
        // setters can later change one value without rewriting the JSON.
        setUserInfo(userInfoEntity);
        setUid(userInfoEntity.getUId());
        setGiveVoucher(userInfoEntity.getGiveVoucher());
        setUseMoney(userInfoEntity.getUseMoney());
        setUseVoucher(userInfoEntity.getUseVoucher());
        setNickname(userInfoEntity.getNickName());
        setIdnum(userInfoEntity.getIdNum());
        setAvatar(userInfoEntity.getAvatar());
        setGender(userInfoEntity.getGender());
        setBirthday(userInfoEntity.getBirthDayString());
        setIsVip(userInfoEntity.getIsVip());
        setIsMaker(userInfoEntity.getIsMaker());
        setHeight(userInfoEntity.getHeight());
        setAge(userInfoEntity.getAge());
        setLastPosText(userInfoEntity.getLastPosText());
        setSignature(userInfoEntity.getSignature());
        setuIdTeacher(userInfoEntity.getuIdTeacher());
        put(KEY_IS_FINISH, userInfoEntity.isFinish());

        // With no ext part, phone and registration type keep their earlier stored values; a mobile
        // of 0 or below is stored as an empty phone.
        UserInfoExtEntity ext = userInfoEntity.getExt();
        if (ext != null) {
            long mobile = ext.getMobile();
            setPhone(mobile > 0 ? String.valueOf(mobile) : "");
            setRegType(ext.getRegType());
        }
        setUserInfoStat(userInfoEntity.getStat());
        setUserVIPGrade(userInfoEntity.getVip());
        setUserFace(userInfoEntity.getFace());
        setUserInfoGlory(userInfoEntity.getGlory());

        setIsAuth(userInfoEntity.getIsAuth());
        setUIdCouple(userInfoEntity.getuIdCouple());
        setNickNameChange(userInfoEntity.getNickNameChange());
        setContentNum(userInfoEntity.getContentNum());
        // 邀请码
        setInviteCode(userInfoEntity.getInviteCode());
        setAvatarSet(userInfoEntity.getAvatarSet());
        setEntranceSet(userInfoEntity.getEntranceSet());

        // An absent guard relation is stored as an empty string, which getGuardRelation turns back
        // into null.
        UserGuardRelationEntity guardRelation = userInfoEntity.getGuardRelation();

        final Gson gson = new Gson();
        if (guardRelation != null) {
            put(KEY_guardRelation, gson.toJson(guardRelation));
        } else {
            put(KEY_guardRelation, "");
        }

        // Reads the phone back after the ext step, so InstallSp gets the new phone, or the
        // previous one when the entity had no ext.
        final InstallSp installSp = InstallSp.getInstance();
        installSp.setLoginPhone(getPhone());

        // Reports the sign-in with the user's uid through UmengAnalytics, as the last step after
        // every field is stored.
        UmengAnalytics.onProfileSignIn(userInfoEntity.getUId());
    }

    /**
     * 0 when no uid has been stored.
     */
    public int getUid() {
        return getInt(KEY_UID, 0);
    }

    public void setUid(int uid) {
        put(KEY_UID, uid);
    }

    /**
     * Null stores an empty string, which getEntranceSet reads back as null; a non-null set is
     * stored as JSON and then both its material and audio URLs go to
     * EntranceCache.downloadIfAbsent, so every save of a set, including the one inside
     * saveUserInfo, can start those downloads.
     */
    public void setEntranceSet(@Nullable UserEntranceSetEntity entranceSet) {
        if (entranceSet == null) {
            put(KEY_entranceSet, "");
        } else {
            put(KEY_entranceSet, GSON.toJson(entranceSet));

            EntranceCache cache = EntranceCache.INSTANCE;
            // 下载入场特效素材
            cache.downloadIfAbsent(entranceSet.getMaterialUrl());
            // 下载入场背景音乐
            cache.downloadIfAbsent(entranceSet.getAudioUrl());
        }
    }

    /**
     * Empty and unparsable stored JSON both give null, so a caller cannot tell a cleared effect
     * from bad data.
     */
    public @Nullable
    UserEntranceSetEntity getEntranceSet() {
        String entranceSet = getString(KEY_entranceSet, "");
        if (TextUtils.isEmpty(entranceSet)) {
            return null;
        }
        try {
            return GSON.fromJson(entranceSet, UserEntranceSetEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parsed afresh on every call with no memory copy; empty or unparsable JSON gives null.
     */
    public UserGuardRelationEntity getGuardRelation() {
        String jsonStr = getString(KEY_guardRelation, "");
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            return new Gson().fromJson(jsonStr, UserGuardRelationEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getNickname() {
        return getString(KEY_NICKNAME, "");
    }

    public void setNickname(String nickname) {
        put(KEY_NICKNAME, nickname);
    }

    public String getAvatar() {
        return getString(KEY_AVATAR, "");
    }

    public void setAvatar(String avatar) {
        put(KEY_AVATAR, avatar);
    }

    /**
     * -1 when no gender has been stored, so 0 can be a real stored value.
     */
    public int getGender() {
        return getInt(KEY_GENDER, -1);
    }

    public void setGender(int gender) {
        put(KEY_GENDER, gender);
    }

    public String getSignature() {
        return getString(KEY_SIGNATURE, "");
    }

    public void setSignature(String signature) {
        put(KEY_SIGNATURE, signature);
    }

    public int getHeight() {
        return getInt(KEY_HEIGHT, 0);
    }

    public void setHeight(int height) {
        put(KEY_HEIGHT, height);
    }

    public int getAge() {
        return getInt(KEY_AGE, 0);
    }

    public void setAge(int age) {
        put(KEY_AGE, age);
    }

    public String getDefaultProvince() {
        return getString(KEY_SAVE_PROVINCE, "");
    }

    public void setDefautProvince(String province) {
        put(KEY_SAVE_PROVINCE, province);
    }

    public String getDefaultCity() {
        return getString(KEY_SAVE_CITY, "");
    }

    public void setDefautCity(String city) {
        put(KEY_SAVE_CITY, city);
    }

    public String getDefaultCounty() {
        return getString(KEY_SAVE_COUNTY, "");
    }

    public void setDefautCounty(String county) {
        put(KEY_SAVE_COUNTY, county);
    }

    /**
     * Not written by saveUserInfo nor read by getUserInfo; only setMoney changes it.
     */
    public long getMoney() {
        return getLong(KEY_MONEY, 0);
    }

    public void setMoney(long money) {
        put(KEY_MONEY, money);
    }

    public String getIdnum() {
        return getString(KEY_IDNUM, "");
    }

    public void setIdnum(String idnum) {
        put(KEY_IDNUM, idnum);
    }

    public String getBirthday() {
        return getString(KEY_BIRTHDAY, "");
    }

    public void setBirthday(String birthday) {
        put(KEY_BIRTHDAY, birthday);
    }

    public String getLastPosText() {
        return getString(KEY_LASTPOSTEXT, "");
    }

    public void setLastPosText(String lastPosText) {
        put(KEY_LASTPOSTEXT, lastPosText);
    }

    public int getUIdCouple() {
        return getInt(KEY_uIdCouple, 0);
    }

    public void setUIdCouple(int uIdCouple) {
        put(KEY_uIdCouple, uIdCouple);
    }

    public int getIsVip() {
        return getInt(KEY_IS_VIP, 0);
    }

    public void setIsVip(int isVip) {
        put(KEY_IS_VIP, isVip);
    }

    public int getIsMaker() {
        return getInt(KEY_ISMAKER, 0);
    }

    public void setIsMaker(int isMaker) {
        put(KEY_ISMAKER, isMaker);
    }

    /**
     * In this class only saveUserInfo writes this key, from the entity's isFinish; there is no
     * setter.
     */
    public boolean isFinish() {
        return getBoolean(KEY_IS_FINISH, false);
    }

    public int getuIdTeacher() {
        return getInt(KEY_UID_TEACHER, 0);
    }

    public void setuIdTeacher(int uIdTeacher) {
        put(KEY_UID_TEACHER, uIdTeacher);
    }

    public String getPhone() {
        return getString(KEY_PHONE, "");
    }

    public void setPhone(String phone) {
        put(KEY_PHONE, phone);
    }

    public int getRegType() {
        return getInt(KEY_REG_TYPE, 0);
    }

    public void setRegType(int regType) {
        put(KEY_REG_TYPE, regType);
    }

    /**
     * Reads as true until false is stored.
     */
    public boolean getSwitchMessage() {
        return getBoolean(KEY_SWITCH_MESSAGE, true);
    }

    public void setSwitchMessage(boolean switchMessage) {
        put(KEY_SWITCH_MESSAGE, switchMessage);
    }

    /**
     * Memory copy of the stat JSON, filled by the first successful read or by the setter, and
     * reset by clear.
     */
    private UserInfoStatEntity mUserInfoStat;

    /**
     * Returns the memory copy when present; otherwise parses the stored JSON once and keeps the
     * result, or returns null without caching when nothing is stored.
     */
    public UserInfoStatEntity getUserInfoStat() {
        if (mUserInfoStat != null) {
            return mUserInfoStat;
        }

        String statStr = getString(KEY_USER_INFO_STAT, "");
        if (TextUtils.isEmpty(statStr)) {
            return null;
        }

        mUserInfoStat = new Gson().fromJson(statStr, UserInfoStatEntity.class);
        return mUserInfoStat;
    }

    /**
     * Null clears both the stored JSON and the memory copy; otherwise the given object itself
     * becomes the memory copy, so later changes to it are seen by this getter without another
     * save.
     */
    public void setUserInfoStat(UserInfoStatEntity userInfoStat) {
        if (userInfoStat == null) {
            put(KEY_USER_INFO_STAT, "");
            this.mUserInfoStat = null;
            return;
        }
        this.mUserInfoStat = userInfoStat;
        put(KEY_USER_INFO_STAT, new Gson().toJson(userInfoStat));
    }

    /**
     * Same pattern as the stat part: memory field first, then the JSON under its key, and null
     * when that is empty.
     */
    private UserVIPGradeEntity mUserVIPGrade;

    public UserVIPGradeEntity getUserVIPGrade() {
        if (mUserVIPGrade != null) {
            return mUserVIPGrade;
        }

        String resultStr = getString(KEY_USER_INFO_VIP_GRADE, "");
        if (TextUtils.isEmpty(resultStr)) {
            return null;
        }

        mUserVIPGrade = new Gson().fromJson(resultStr, UserVIPGradeEntity.class);
        return mUserVIPGrade;
    }

    public void setUserVIPGrade(UserVIPGradeEntity userVIPGrade) {
        if (userVIPGrade == null) {
            put(KEY_USER_INFO_VIP_GRADE, "");
            this.mUserVIPGrade = null;
            return;
        }
        this.mUserVIPGrade = userVIPGrade;
        put(KEY_USER_INFO_VIP_GRADE, new Gson().toJson(userVIPGrade));
    }

    /**
     * Same memory-then-JSON pattern for the face data, cleared by the setter on null and by clear.
     */
    private FaceEntity mFaceEntity;

    public FaceEntity getUserFace() {
        if (mFaceEntity != null) {
            return mFaceEntity;
        }

        String resultStr = getString(KEY_FACE_DATA, "");
        if (TextUtils.isEmpty(resultStr)) {
            return null;
        }

        mFaceEntity = new Gson().fromJson(resultStr, FaceEntity.class);
        return mFaceEntity;
    }

    public void setUserFace(FaceEntity userFace) {
        if (userFace == null) {
            put(KEY_FACE_DATA, "");
            this.mFaceEntity = null;
            return;
        }
        this.mFaceEntity = userFace;
        put(KEY_FACE_DATA, new Gson().toJson(userFace));
    }

    public String getUserDefaultExpressInfo() {
        return getString(KEY_DEFAULT_EXPRESS, "");
    }

    public void setUserDefaultExpressInfo(String expressInfo) {
        put(KEY_DEFAULT_EXPRESS, expressInfo);
    }

    /**
     * Same memory-then-JSON pattern for the glory part.
     */
    private UserInfoGloryEntity mUserInfoGlory;

    public UserInfoGloryEntity getUserInfoGlory() {
        if (mUserInfoGlory != null) {
            return mUserInfoGlory;
        }

        String resultStr = getString(KEY_USER_INFO_GLORY, "");
        if (TextUtils.isEmpty(resultStr)) {
            return null;
        }

        mUserInfoGlory = new Gson().fromJson(resultStr, UserInfoGloryEntity.class);
        return mUserInfoGlory;
    }

    public void setUserInfoGlory(UserInfoGloryEntity userInfoGlory) {
        if (userInfoGlory == null) {
            put(KEY_USER_INFO_GLORY, "");
            this.mUserInfoGlory = null;
            return;
        }
        this.mUserInfoGlory = userInfoGlory;
        put(KEY_USER_INFO_GLORY, new Gson().toJson(userInfoGlory));
    }

    /**
     * Reads as true until setFirstLogin(false) is stored.
     */
    public boolean isFirstLogin() {
        return getBoolean(KEY_FIRST_LOGIN, true);
    }

    public void setFirstLogin(boolean firstLogin) {
        put(KEY_FIRST_LOGIN, firstLogin);
    }

    public int getMsgUnreadNum() {
        return getInt(KEY_MSG_UNREAD_NUM, 0);
    }

    /**
     * Skips the write when the stored count already equals the new one, e.g. setting 3 over a
     * stored 3 does nothing.
     */
    public void setMsgUnreadNum(int msgUnreadNum) {
        if (getMsgUnreadNum() == msgUnreadNum) {
            return;
        }
        put(KEY_MSG_UNREAD_NUM, msgUnreadNum);
    }

    /**
     * Like money, this key is outside saveUserInfo and getUserInfo; only setMakerLevel writes it.
     */
    public int getMakerLevel() {
        return getInt(KEY_MAKERLEVEL, 0);
    }

    public void setMakerLevel(int makerLevel) {
        put(KEY_MAKERLEVEL, makerLevel);
    }

    public String getWeiXinAppId() {
        return getString(KEY_WEIXIN_APPID, "");
    }

    public void setWeiXinAppId(String weiXinAppId) {
        put(KEY_WEIXIN_APPID, weiXinAppId);
    }

    public long getUseMoney() {
        return getLong(KEY_USE_MONEY, 0);
    }

    public void setUseMoney(long useMoney) {
        put(KEY_USE_MONEY, useMoney);
    }

    public long getGiveVoucher() {
        return getLong(KEY_GIVE_VOUCHER, 0L);
    }

    public void setGiveVoucher(long giveVoucher) {
        put(KEY_GIVE_VOUCHER, giveVoucher);
    }

    public long getUseVoucher() {
        return getLong(KEY_USE_VOUCHER, 0L);
    }

    public void setUseVoucher(long useVoucher) {
        put(KEY_USE_VOUCHER, useVoucher);
    }

    public boolean isBasicInfoFinish() {
        return getBoolean(KEY_BASIC_INFO_FINISH, false);
    }

    public void setBasicInfoFinish(boolean basicInfoFinish) {
        put(KEY_BASIC_INFO_FINISH, basicInfoFinish);
    }

    public boolean isProposalInfoFinish() {
        return getBoolean(KEY_PROPOSAL_INFO_FINISH, false);
    }

    public void setProposalInfoFinish(boolean proposalInfoFinish) {
        put(KEY_PROPOSAL_INFO_FINISH, proposalInfoFinish);
    }

    public void setPunchCardAddTime(long time) {
        put(KEY_PUNCH_CARD_ADD_TIME, time);
    }

    /**
     * Compares calendar days rather than a 24-hour span: both times are formatted as
     * year-month-day in the default time zone and the strings compared, so a time late last night
     * and one early this morning differ while two times on the same day match; the default 0 or
     * any non-positive time gives false.
     */
    public boolean isPunchCardToday() {
        long punchTime = getLong(KEY_PUNCH_CARD_ADD_TIME, 0L);
        Logger3.log("isPunchCardToday " + punchTime);
        if (punchTime <= 0) {
            return false;
        }
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return TextUtils.equals(simpleDateFormat.format(punchTime), simpleDateFormat.format(new Date()));
    }

    /**
     * The stored int uid widens to long for the comparison; with no uid stored getUid is 0, so
     * isSelf(0) returns true.
     */
    public boolean isSelf(long uid) {
        return getUid() == uid;
    }

    public void setUserSystemConfig(String systemConfig) {
        put(KEY_SYSTEM_CONFIG, systemConfig);
    }

    public String getUserSystemConfig() {
        return getString(KEY_SYSTEM_CONFIG, "");
    }

    public String getInviteCode() {
        return getString(KEY_USER_INVITE_CODE, "");
    }

    public void setInviteCode(String code) {
        put(KEY_USER_INVITE_CODE, code);
    }

    /**
     * Only a stored value of exactly 1 counts; the default 0 and any other value, e.g. 2, give
     * false.
     */
    public boolean isAuth() {
        return getIsAuth() == 1;
    }

    public int getIsAuth() {
        return getInt(KEY_isAuth, 0);
    }

    public void setIsAuth(int isAuth) {
        put(KEY_isAuth, isAuth);
    }

    /**
     * Only a stored 1 counts as changed; the default 0 gives false.
     */
    public boolean isNickNameChange() {
        return getNickNameChange() == 1;
    }

    public int getNickNameChange() {
        return getInt(KEY_nickNameChange, 0);
    }

    public void setNickNameChange(int nickNameChange) {
        put(KEY_nickNameChange, nickNameChange);
    }

    public void setContentNum(long num) {
        put(KEY_contentNum, num);
    }

    public long getContentNum() {
        return getLong(KEY_contentNum, 0L);
    }

    /**
     * No memory copy here; null stores an empty string, which getAvatarSet reads back as null.
     */
    public void setAvatarSet(UserAvatarSet avatarSet) {
        if (avatarSet == null) {
            put(KEY_avatarSet, "");
            return;
        }
        put(KEY_avatarSet, new Gson().toJson(avatarSet));
    }

    /**
     * Parses the JSON on every call; empty or malformed JSON gives null.
     */
    public UserAvatarSet getAvatarSet() {
        String json = getString(KEY_avatarSet, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            return new Gson().fromJson(json, UserAvatarSet.class);
        } catch (Exception e) {
            return null;
        }
    }
}
