/*
 * Holds the unread and pending counts for notices, filled through plain setters. Two of the five
 * counts, waitBestUnreadNum and waitReviewNum, also have text getters that run the count through
 * getMax99 so it can be shown as a capped badge string.
 */
package com.bramelix.yingsi.core.bo.home;

/**
 * 信息未读总数
 */

public class NoticeContentNumberDataEntity {
    private int autoAccessNum;
    private int joinNum;
    private int waitBestNum;
    private int waitBestUnreadNum;
    private int waitReviewNum;

    /**
     * Caps a count for display. Zero or any negative value gives "0", 1 to 99 give the number
     * itself, and anything above 99 gives "99+". For example, 5 gives "5", 99 gives "99" and 150
     * gives "99+".
     */
    public static String getMax99(int value) {
        if (value > 0) {
            return value > 99 ? "99+" : String.valueOf(value);
        }
        return "0";
    }

    public int getAutoAccessNum() {
        return autoAccessNum;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getWaitBestNum() {
        return waitBestNum;
    }

    public int getWaitBestUnreadNum() {
        return waitBestUnreadNum;
    }

    public String getWaitBestUnreadNumText() {
        return getMax99(waitBestUnreadNum);
    }

    public int getWaitReviewNum() {
        return waitReviewNum;
    }

    public String getWaitReviewNumText() {
        return getMax99(waitReviewNum);
    }

    public void setAutoAccessNum(int autoAccessNum) {
        this.autoAccessNum = autoAccessNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public void setWaitBestNum(int waitBestNum) {
        this.waitBestNum = waitBestNum;
    }

    public void setWaitBestUnreadNum(int waitBestUnreadNum) {
        this.waitBestUnreadNum = waitBestUnreadNum;
    }

    public void setWaitReviewNum(int waitReviewNum) {
        this.waitReviewNum = waitReviewNum;
    }
}
