/*
 * Holds a user's basic profile (uId, nickname, avatar, gender and displayed number) as a
 * serializable value object. equals and hashCode both use all five fields. getCompressAvatar
 * derives a second avatar URL on each read and leaves the stored one unchanged.
 */
package com.bramelix.yingsi.core.bo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import unnamed.ImageUrlUtils;

public class UserInfoSimpleEntity implements Serializable {

    protected int uId;                      // 用户uID
    /**
     * Gson reads this from the key nickName or nickname and writes it back as nickName.
     */
    @SerializedName(alternate = "nickname", value = "nickName")
    protected String nickName;              // 用户昵称
    protected String avatar;                // 用户头像
    protected int gender;                   // 用户性别
    protected String idNum;                 // 用户展示的号

    public String getAvatar() {
        return avatar;
    }

    /**
     * Passes the stored avatar and the fixed argument 200 to ImageUrlUtils.getResizedUrl; nothing
     * is cached, and a null avatar is left to that helper.
     */
    public String getCompressAvatar() {
        return ImageUrlUtils.getResizedUrl(getAvatar(), 200);
    }

    public int getGender() {
        return gender;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUId() {
        return uId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUId(int uId) {
        this.uId = uId;
    }

    @Override
    public int hashCode() {
        // Folds the same fields equals compares with multiplier 31, with int overflow wrapping;
        // for example uId 1, gender 2 and all strings null give 1, 31, 961, 29793, then 923583.
        int result = uId;
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + gender;
        result = 31 * result + (idNum != null ? idNum.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a UserInfoStatusEntity never equals a plain
        // UserInfoSimpleEntity with the same fields.
        if (o == null || getClass() != o.getClass()) return false;

        UserInfoSimpleEntity that = (UserInfoSimpleEntity) o;

        if (uId != that.uId) return false;
        if (gender != that.gender) return false;
        if (!Objects.equals(nickName, that.nickName)) return false;
        if (!Objects.equals(avatar, that.avatar)) return false;
        return Objects.equals(idNum, that.idNum);

    }

    /**
     * A second getter and setter pair on the same uId field as getUId and setUId.
     */
    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }
}
