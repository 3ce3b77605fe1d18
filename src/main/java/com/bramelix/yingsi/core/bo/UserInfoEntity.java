/*
 * Models a user profile on top of UserInfoSimpleEntity, which supplies uId, gender and nickName.
 * Besides plain fields, it wraps nested objects (relation, status, guardRelation, userRemark,
 * titleSet, userLevel, face) behind null-safe shortcuts: getters fall back to 0, "" or false, and
 * setters skip silently when the nested object is absent. Display helpers combine gender, isMaker,
 * isAnchor and the remark to choose names and icons. Identity for equals and hashCode rests only
 * on uId. isSelf compares that id with the one held by the UserInfoSp singleton.
 */
package com.bramelix.yingsi.core.bo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.home.UserAlbumEntity;
import com.bramelix.yingsi.core.bo.mine.UserVIPGradeEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.ixriza.xgq.data.entity.user.UserEntranceSetEntity;

import java.io.Serializable;
import java.util.List;

import unnamed.TextSanitizer;

public class UserInfoEntity extends UserInfoSimpleEntity implements Serializable {

    /**
     * Public fields read and written directly, without accessors. roomPos starts at -1, while
     * roomIndex starts at 0.
     */
    public int roomIndex = 0;
    public int roomPos = -1;
    private int isV;//是否认证R {ENUM}-需要后台返回,{int}	0-未认证1-企业2-个人
    private FaceEntity face;
    private long useVoucher;//优币余额R-需要后台返回,{int}
    private long giveVoucher;//赠送优币余额R-需要后台返回,{int}
    private UserStatusEntity status;
    private String signature;//签名R-需要后台返回,{String}
    private long useMoney;//余额R-需要后台返回,{int}
    private int isNewer;//新手状态R-需要后台返回,{ENUM}-需要后台返回,{int}	0-否1-有
    private String inviteCode;//邀请码R-需要后台返回,{String}
    private int isFinish;//是否完善资料R-需要后台返回,{ENUM}-需要后台返回,{int}	0-否1-是

    private int nickNameChange;//是否修改过昵称，仅自己可见R {ENUM}	0-未更改1-有更改
    private int makerLevel;//月老/红娘等级
    private int age;//年龄R-需要后台返回,{String}
    private String birthDayString;
    private int isMaker;//是否是月老/红娘	0-否1-是
    private int height;//身高R-需要后台返回,{String}
    private UserAvatarSet avatarSet;//头像
    private int isAuth;//是否认证R {ENUM}	0-否1-是
    private UserTitleSet titleSet;
    private UserInfoGloryEntity glory;
    private UserVIPGradeEntity vip;

    /**
     * entranceSet and albumList are marked Nullable, so callers of their getters must check for
     * null before use.
     */
    @Nullable
    private UserEntranceSetEntity entranceSet; //用户入口配置

    private UserInfoStatEntity stat;
    private UserInfoExtEntity ext;
    private UserInfoRelationEntity relation;
    private int isVip;//是否会员
    private String endTime;//会员到期时间
    @Nullable
    private List<UserAlbumEntity> albumList; //相册
    private int isSys;//是否系统用户
    private int isAnchor;//是否主播R-需要后台返回,{ENUM}-需要后台返回,{int}	0-否1-是
    private UserGuardRelationEntity guardRelation;//守护关系

    private int uIdTeacher;//导师IDR-需要后台返回,{int}
    private UserLevelEntity userLevel;
    private long contentNum;//发布的动态数
    private int isFirstLogin;//新用户是否是第一次登录
    private double lastLng;//最后一次登录的经纬度
    private double lastLat;
    private String lastPosText;
    private int uIdCouple;//配偶uId
    private UserRemarkInfoEntity userRemark;//用户备注名，仅自己可见
    private String proposalText;//求婚/聊天文案
    /**
     * 房间信息
     */
    private boolean isLeaveSeat;//是否被强制下麦

    /**
     * Two instances are equal when their uId matches, whatever their other fields hold. The
     * getClass check means an instance of a subclass never equals an instance of this class.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        UserInfoEntity that = (UserInfoEntity) other;
        return uId == that.uId;
    }

    @Override
    public int hashCode() {
        // Returns uId itself, which keeps it consistent with equals. For example, uId 42 gives
        // hash 42.
        return uId;
    }

    public int getAge() {
        return age;
    }

    @Nullable
    public List<UserAlbumEntity> getAlbumList() {
        return albumList;
    }

    public UserAvatarSet getAvatarSet() {
        return avatarSet;
    }

    public String getBirthDayString() {
        return birthDayString;
    }

    public long getContentNum() {
        return contentNum;
    }

    public String getEndTime() {
        return endTime;
    }

    @Nullable
    public UserEntranceSetEntity getEntranceSet() {
        return entranceSet;
    }

    public UserInfoExtEntity getExt() {
        return ext;
    }

    public FaceEntity getFace() {
        return face;
    }

    /**
     * Returns "" rather than null when face is absent, so a caller can bind the result without a
     * null check on face.
     */
    public String getFaceTitleUrl() {
        if (face != null) {
            return face.getFaceTitleUrl();
        }
        return "";
    }

    public int getGenderIcon() {
        // Only gender 1 selects the male icon; every other value, including 0, selects the female
        // icon. Note that isFemale() requires gender == 2, so a user with gender 0 gets the female
        // icon while isFemale() is false.
        return gender == 1 ? R.mipmap.ic_male_gender : R.mipmap.ic_female_gender;
    }

    public long getGiveVoucher() {
        return giveVoucher;
    }

    public UserInfoGloryEntity getGlory() {
        return glory;
    }

    public UserGuardRelationEntity getGuardRelation() {
        return guardRelation;
    }

    public int getHeight() {
        return height;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public int getIsAuth() {
        return isAuth;
    }

    /**
     * The relation-backed getters return 0 when relation is null. A result of 0 therefore means
     * either "no" or "no relation loaded".
     */
    public int getIsBeDisabled() {
        return relation != null ? relation.getIsBeDisabled() : 0;
    }

    public int getIsFans() {
        return relation != null ? relation.getIsFans() : 0;
    }

    public int getIsFansDisabled() {
        return relation != null ? relation.getIsFansDisabled() : 0;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public int getIsFollow() {
        return relation != null ? relation.getIsFollow() : 0;
    }

    public int getIsMaker() {
        return isMaker;
    }

    public int getIsNewer() {
        return isNewer;
    }

    /**
     * The status-backed values (private flag, rmId, room) also fall back to 0 when status is null.
     */
    public int getIsPrivate() {
        return status != null ? status.getIsPrivate() : 0;
    }

    public int getIsSys() {
        return isSys;
    }

    public int getIsV() {
        return isV;
    }

    public int getIsVip() {
        return isVip;
    }

    public double getLastLat() {
        return lastLat;
    }

    public double getLastLng() {
        return lastLng;
    }

    public String getLastPosText() {
        return lastPosText;
    }

    public int getLikeNum() {
        return relation != null ? relation.getLikeNum() : 0;
    }

    public int getMakerLevel() {
        return makerLevel;
    }

    /**
     * The checks run in order: maker with gender 1, maker with gender 2, anchor, then the plain
     * nickname. For example, gender 2 with isMaker 1 and isAnchor 1 gets the female-maker prefix,
     * and the anchor flag is ignored. A maker whose gender is 0 falls through to the anchor check.
     */
    public String getMakerNickname() {
        if (gender == 1 && isMaker == 1) {
            return "月老" + nickName;
        } else if (gender == 2 && isMaker == 1) {
            return "红娘" + nickName;
        } else if (isAnchor == 1) {
            return "主播" + nickName;
        } else {
            return nickName;
        }
    }

    /**
     * Looks only at gender, not isMaker. Any value other than 1, including 0, yields the second
     * label.
     */
    public String getMakerStr() {
        if (gender == 1) {
            return "月老";
        } else {
            return "红娘";
        }
    }

    public int getNickNameChange() {
        return nickNameChange;
    }

    public String getProposalText() {
        return proposalText;
    }

    public UserInfoRelationEntity getRelation() {
        return relation;
    }

    public long getRmId() {
        return status != null ? status.getRmId() : 0;
    }

    public int getRoom() {
        return status != null ? status.getRoom() : 0;
    }

    /**
     * The remark nickname wins only when it is non-empty. TextUtils.isEmpty treats both null and
     * "" as empty, so a remark of "" falls back to nickName.
     */
    public String getShowUserName() {
        if (userRemark != null) {
            String name = userRemark.getNickName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public UserInfoStatEntity getStat() {
        return stat;
    }

    public UserStatusEntity getStatus() {
        return status;
    }

    public UserTitleSet getTitleSet() {
        return titleSet;
    }

    public long getUseMoney() {
        return useMoney;
    }

    public long getUseVoucher() {
        return useVoucher;
    }

    /**
     * Only useVoucher has a formatted variant; giveVoucher and useMoney are exposed only as raw
     * longs.
     */
    public String getUseVoucherFormatText() {
        return TextSanitizer.formatNumber(useVoucher);
    }

    public UserLevelEntity getUserLevel() {
        return userLevel;
    }

    /**
     * Returns 0 when no level object is attached, so level 0 and "unknown" look the same.
     */
    public int getUserLevelInt() {
        return userLevel == null ? 0 : userLevel.getLevel();
    }

    /**
     * Unlike getShowUserName, this returns null when there is no remark and passes an empty remark
     * through unchanged.
     */
    public String getUserNickNameRemark() {
        return userRemark == null ? null : userRemark.getNickName();
    }

    public UserRemarkInfoEntity getUserRemark() {
        return userRemark;
    }

    public UserVIPGradeEntity getVip() {
        return vip;
    }

    /**
     * The guard ids fall back to 0 when guardRelation is null.
     */
    public int getuIdBeGuard() {
        return guardRelation != null ? guardRelation.getuIdBeGuard() : 0;
    }

    public int getuIdCouple() {
        return uIdCouple;
    }

    public int getuIdGuard() {
        return guardRelation != null ? guardRelation.getuIdGuard() : 0;
    }

    public int getuIdTeacher() {
        return uIdTeacher;
    }

    public boolean isAuth() {
        return isAuth == 1;
    }

    /**
     * A missing remark counts as empty. When a remark exists, the decision is left to its own
     * isEmptyRemark().
     */
    public boolean isEmptyRemark() {
        if (userRemark == null) {
            return true;
        }

        return userRemark.isEmptyRemark();
    }

    public boolean isFemale() {
        return gender == 2;
    }

    public boolean isFinish() {
        return isFinish == 1;
    }

    /**
     * Both flags must be exactly 1. With a null relation, both getters return 0, so the result is
     * false.
     */
    public boolean isFollowEach() {
        return getIsFollow() == 1 && getIsFans() == 1;
    }

    /**
     * Any positive uIdCouple counts as a couple; 0 or a negative value counts as none.
     */
    public boolean isHasCouple() {
        return uIdCouple > 0;
    }

    /**
     * 是否被强制下麦
     */
    public boolean isLeaveSeat() {
        return isLeaveSeat;
    }

    public boolean isNickNameChange() {
        return nickNameChange == 1;
    }

    /**
     * Compares this profile's id with the id stored in the UserInfoSp singleton, so the result
     * depends on what that store holds at call time.
     */
    public boolean isSelf() {
        return getUId() == UserInfoSp.getInstance().getUid();
    }

    /**
     * Returns false when titleSet is null; otherwise only an isFloat value of exactly 1 counts as
     * true.
     */
    public boolean isShowFloat() {
        return titleSet != null && titleSet.getIsFloat() == 1;
    }

    public boolean isSys() {
        return isSys == 1;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAlbumList(@Nullable List<UserAlbumEntity> albumList) {
        this.albumList = albumList;
    }

    public void setAvatarSet(UserAvatarSet avatarSet) {
        this.avatarSet = avatarSet;
    }

    public void setBirthDayString(String birthDayString) {
        this.birthDayString = birthDayString;
    }

    public void setContentNum(long contentNum) {
        this.contentNum = contentNum;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEntranceSet(@Nullable UserEntranceSetEntity entranceSet) {
        this.entranceSet = entranceSet;
    }

    public void setExt(UserInfoExtEntity ext) {
        this.ext = ext;
    }

    public void setFace(FaceEntity face) {
        this.face = face;
    }

    public void setGiveVoucher(long giveVoucher) {
        this.giveVoucher = giveVoucher;
    }

    public void setGlory(UserInfoGloryEntity glory) {
        this.glory = glory;
    }

    public void setGuardRelation(UserGuardRelationEntity guardRelation) {
        this.guardRelation = guardRelation;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    /**
     * The relation-backed setters do nothing when relation is null. The value is then lost, and
     * the matching getter keeps returning 0. Call setRelation before these setters.
     */
    public void setIsBeDisabled(int beDisabled) {
        if (relation != null) {
            relation.setIsBeDisabled(beDisabled);
        }
    }

    public void setIsFans(int isFans) {
        if (relation != null) {
            relation.setIsFans(isFans);
        }
    }

    public void setIsFansDisabled(int isFansDisabled) {
        if (relation != null) {
            relation.setIsFansDisabled(isFansDisabled);
        }
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public void setIsFirstLogin(int isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public void setIsFollow(int isFollow) {
        if (relation != null) {
            relation.setIsFollow(isFollow);
        }
    }

    public void setIsMaker(int isMaker) {
        this.isMaker = isMaker;
    }

    public void setIsNewer(int isNewer) {
        this.isNewer = isNewer;
    }

    public void setIsSys(int isSys) {
        this.isSys = isSys;
    }

    public void setIsV(int isV) {
        this.isV = isV;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLastLat(double lastLat) {
        this.lastLat = lastLat;
    }

    public void setLastLng(double lastLng) {
        this.lastLng = lastLng;
    }

    public void setLastPosText(String lastPosText) {
        this.lastPosText = lastPosText;
    }

    /**
     * This setter writes the isLeaveSeat field even though its name drops the "is".
     */
    public void setLeaveSeat(boolean leaveSeat) {
        isLeaveSeat = leaveSeat;
    }

    /**
     * Adds the increment to the relation's likeNum; a negative increment decrements it. For
     * example, likeNum 5 with increment -1 becomes 4. There is no floor at 0, and nothing happens
     * when relation is null.
     */
    public void setLikeNumIncrement(int increment) {
        if (relation != null) {
            relation.setLikeNum(relation.getLikeNum() + increment);

        }
    }

    public void setMakerLevel(int makerLevel) {
        this.makerLevel = makerLevel;
    }

    public void setNickNameChange(int nickNameChange) {
        this.nickNameChange = nickNameChange;
    }

    public void setProposalText(String proposalText) {
        this.proposalText = proposalText;
    }

    public void setRelation(UserInfoRelationEntity relation) {
        this.relation = relation;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStat(UserInfoStatEntity stat) {
        this.stat = stat;
    }

    public void setStatus(UserStatusEntity status) {
        this.status = status;
    }

    public void setTitleSet(UserTitleSet titleSet) {
        this.titleSet = titleSet;
    }

    public void setUseMoney(long useMoney) {
        this.useMoney = useMoney;
    }

    public void setUseVoucher(long useVoucher) {
        this.useVoucher = useVoucher;
    }

    public void setUserLevel(UserLevelEntity userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserRemark(UserRemarkInfoEntity userRemark) {
        this.userRemark = userRemark;
    }

    public void setVip(UserVIPGradeEntity vip) {
        this.vip = vip;
    }

    public void setuIdCouple(int uIdCouple) {
        this.uIdCouple = uIdCouple;
    }

    public void setuIdTeacher(int uIdTeacher) {
        this.uIdTeacher = uIdTeacher;
    }
}
