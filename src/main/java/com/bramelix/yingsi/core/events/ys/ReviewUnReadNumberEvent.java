/*
 * Carries a content id with two counts, where -1 marks a count that was not supplied.
 * writeWaitBestNum and writeWaitReviewNum each fill one count and set the other to -1. A reader
 * can therefore tell which value the event updates by checking which getter does not return -1.
 */
package com.bramelix.yingsi.core.events.ys;

/**
 * 通知播放页面，更新 红点. 更新 等待审核
 */

public class ReviewUnReadNumberEvent {

    private final long cId;

    private final int waitBestNum;

    private final int waitReviewNum;

    public ReviewUnReadNumberEvent(long cId, int waitBestNum, int waitReviewNum) {
        this.cId = cId;
        this.waitBestNum = waitBestNum;
        this.waitReviewNum = waitReviewNum;
    }

    public static ReviewUnReadNumberEvent writeWaitBestNum(long cId, int waitBestNum) {
        return new ReviewUnReadNumberEvent(cId, waitBestNum, -1);
    }

    public static ReviewUnReadNumberEvent writeWaitReviewNum(long cId, int waitReviewNum) {
        return new ReviewUnReadNumberEvent(cId, -1, waitReviewNum);
    }

    public int getWaitBestNum() {
        return waitBestNum;
    }

    public int getWaitReviewNum() {
        return waitReviewNum;
    }

    public long getcId() {
        return cId;
    }
}
