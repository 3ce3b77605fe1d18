/*
 * Holds the profile card shown for a user, with display fields and several relationship flags kept
 * as raw ints. The flags use different codes: isFollow uses 0/1, while isSys, isFansDisabled,
 * isBeDisabled and isFans use 1 for yes and 2 for no.
 */
package com.bramelix.yingsi.core.bo.mine;

/**
 * @role 用户名片信息
 */
public class UserCardEntity {
    /**
     * 用户昵称
     */
    private String nickName;

    /**
     * 用户头像
     */
    private String avatar;

    /**
     * 用户id
     */
    private long uId;

    /**
     * 用户id
     */
    private String idNum;

    /**
     * 个性签名
     */
    private String signature;

    /**
     * 底纹的url
     */
    private String url;

    /**
     * 是否关注过他 0 未关注 1 关注
     */
    private int isFollow;

    /**
     * 1 是系统  2不是系统
     */
    private int isSys;

    /**
     * 1 被我拉黑 2 未拉黑
     */
    private int isFansDisabled;

    /**
     * 1 拉黑我 2 未拉黑我
     */
    private int isBeDisabled;

    /**
     * 1 他是我的粉丝 2 他不是
     */
    private int isFans;

    public String getAvatar() {
        return avatar;
    }

    public String getIdNum() {
        return idNum;
    }

    public int getIsBeDisabled() {
        return isBeDisabled;
    }

    public int getIsFans() {
        return isFans;
    }

    public int getIsFansDisabled() {
        return isFansDisabled;
    }

    /**
     * This is the one flag where 0 means no, so an unset value reads as not followed.
     */
    public int getIsFollow() {
        return isFollow;
    }

    public int getIsSys() {
        return isSys;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The accessor names keep the lower-case u after get and set, matching the uId field name.
     */
    public long getuId() {
        return uId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setIsBeDisabled(int isBeDisabled) {
        this.isBeDisabled = isBeDisabled;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public void setIsFansDisabled(int isFansDisabled) {
        this.isFansDisabled = isFansDisabled;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsSys(int isSys) {
        this.isSys = isSys;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setuId(long uId) {
        this.uId = uId;
    }
}
