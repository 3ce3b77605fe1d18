/*
 * Holds one join entry (title, media key and ids) together with an attached user and media record,
 * and flattens those two nested objects into display values. Each getter checks whether the user
 * or media is missing and falls back to 0, an empty string or null instead of throwing.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoGloryEntity;
import com.bramelix.yingsi.core.bo.mine.UserVIPGradeEntity;

import unnamed.DateUtils;

public class WeiTuJoinFloorEntity {

    private long cjrId;
    private long cId;
    private String title;
    private String mediaKey;
    private UserInfoEntity userInfo;
    //媒体信息部分
    private YingSiMainMediaEntity mediaInfo;

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public long getCmId() {
        return mediaInfo != null ? mediaInfo.cmId : 0;
    }

    public String getMediaUrl() {
        // The thumbnail URL is built by the media's own sizing rules, so its dimensions follow the
        // media's stored width and height.
        return mediaInfo != null ? mediaInfo.getThumbUrl() : "";
    }

    public String getJoinTitleText() {
        return title;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public String getUserName() {
        return userInfo != null ? userInfo.getShowUserName() : "";
    }

    /**
     * firstTime (seconds) as yyyy/MM/dd; "" when no media is attached.
     */
    public String getDateText() {
        return mediaInfo != null ? DateUtils.formatSlashDate(mediaInfo.firstTime) : "";
    }

    public long getCId() {
        return cId;
    }

    public String getUrlGif() {
        return mediaInfo != null ? mediaInfo.urlGif : "";
    }

    public UserInfoGloryEntity getUserInfoGloryData() {
        // Returns null rather than an empty value when no user is attached, so callers must check
        // before reading glory or VIP data.
        return userInfo != null ? userInfo.getGlory() : null;
    }

    public long getUserUId() {
        return userInfo != null ? userInfo.getUId() : 0;
    }

    public UserVIPGradeEntity getUserVIPGradeData() {
        return userInfo != null ? userInfo.getVip() : null;
    }

    public String getUserAvatarUrl() {
        return userInfo != null ? userInfo.getAvatar() : "";
    }
}
