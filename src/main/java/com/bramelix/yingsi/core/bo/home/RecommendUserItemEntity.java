/*
 * Serializable recommended user with a media list and several display texts. Two entries are equal
 * when their userInfo objects are equal, so hash-based collections treat entries for an equal user
 * as duplicates. isCheck starts true for every new entry.
 */
package com.bramelix.yingsi.core.bo.home;

import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.io.Serializable;
import java.util.List;

public class RecommendUserItemEntity implements Serializable {

    /**
     * Public flag, true by default, so each entry starts checked until something clears it.
     */
    public boolean isCheck = true;

    /**
     * 用户个人信息
     */
    private UserInfoEntity userInfo;

    private List<YingSiMainMediaEntity> mediaList;

    /**
     * 无签名时替代
     */
    private String noSignText;

    private String packOnText;

    private String releaseText;


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing classes instead of using instanceof means a subclass instance is never equal
        // to a base instance.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RecommendUserItemEntity other = (RecommendUserItemEntity) o;

        // Compares userInfo alone; this entry's userInfo must be set before equals is called on
        // it.
        return this.userInfo.equals(other.userInfo);
    }

    @Override
    public int hashCode() {
        // A null userInfo hashes to 0; hashing on userInfo alone keeps hashCode consistent with
        // equals.
        return userInfo == null ? 0 : userInfo.hashCode();
    }

    public List<YingSiMainMediaEntity> getMediaList() {
        return mediaList;
    }

    public String getNoSignText() {
        return noSignText;
    }

    public String getPackOnText() {
        return packOnText;
    }

    public String getReleaseText() {
        return releaseText;
    }

    public String getSignText() {
        // Uses the user's signature when it has text, else noSignText; a null or zero-length
        // signature returns noSignText. userInfo must be set here as well.
        String text = userInfo.getSignature();
        return TextUtils.isEmpty(text) ? noSignText : text;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setMediaList(List<YingSiMainMediaEntity> mediaList) {
        this.mediaList = mediaList;
    }

    public void setNoSignText(String noSignText) {
        this.noSignText = noSignText;
    }

    public void setPackOnText(String packOnText) {
        this.packOnText = packOnText;
    }

    public void setReleaseText(String releaseText) {
        this.releaseText = releaseText;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

}
