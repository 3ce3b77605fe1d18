/*
 * Keeps a user's fan, follow, collect, post and media counts, each returned as a number or as
 * text.
 */
package com.bramelix.yingsi.core.bo.mine;

/**
 * @role 用户统计信息
 */
public class StatNumEntity {
    /**
     * 粉丝
     */
    private int fansNum;

    /**
     * 关注
     */
    private int followNum;

    /**
     * 收藏
     */
    private int collectNum;

    /**
     * 帖子
     */
    private int contentNum;

    /**
     * 媒体
     */
    private int mediaNum;

    /**
     * Each count getter clamps a negative value to zero and writes the zero back into the field,
     * so a read changes stored state: after setCollectNum(-4), the first call returns 0 and the
     * field now holds 0.
     */
    public int getCollectNum() {
        if (collectNum < 0) {
            collectNum = 0;
        }
        return collectNum;
    }

    /**
     * The text getters go through the clamping getters, so a stored -4 is shown as "0" rather than
     * "-4".
     */
    public String getCollectNumText() {
        return String.valueOf(getCollectNum());
    }

    public int getContentNum() {
        if (contentNum < 0) {
            contentNum = 0;
        }
        return contentNum;
    }

    public String getContentNumText() {
        return String.valueOf(getContentNum());
    }

    public int getFansNum() {
        if (fansNum < 0) {
            fansNum = 0;
        }
        return fansNum;
    }

    public String getFansNumText() {
        return String.valueOf(getFansNum());
    }

    public int getFollowNum() {
        if (followNum < 0) {
            followNum = 0;
        }
        return followNum;
    }

    public String getFollowNumText() {
        return String.valueOf(getFollowNum());
    }

    public int getMediaNum() {
        if (mediaNum < 0) {
            mediaNum = 0;
        }
        return mediaNum;
    }

    public String getMediaNumText() {
        return String.valueOf(getMediaNum());
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setContentNum(int contentNum) {
        this.contentNum = contentNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setMediaNum(int mediaNum) {
        this.mediaNum = mediaNum;
    }
}
