/*
 * Serializable result of a publish call, carrying a YingSiMainEntity in contentData, several
 * face-related display strings and a URL, a showText string, and three int flags. Two of the
 * flags, isReview and isShowJoinOneRmb, have boolean views that compare the stored int with 1.
 * isFaceShow is exposed only as its raw int, so callers must apply their own test.
 */
package com.bramelix.yingsi.core.bo.publish;

import com.bramelix.yingsi.core.bo.home.YingSiMainEntity;

import java.io.Serializable;

public class PostResultEntity implements Serializable {

    private YingSiMainEntity contentData;
    private String faceShowText;
    private String faceShowTitle;
    private String faceToButtonText;
    private String faceToUrl;
    private int isFaceShow;
    private int isReview;
    private int isShowJoinOneRmb;
    private String showText;

    public YingSiMainEntity getContentData() {
        return contentData;
    }

    public String getFaceShowText() {
        return faceShowText;
    }

    public String getFaceShowTitle() {
        return faceShowTitle;
    }

    public String getFaceToButtonText() {
        return faceToButtonText;
    }

    public String getFaceToUrl() {
        return faceToUrl;
    }

    public int getIsFaceShow() {
        return isFaceShow;
    }

    public int getIsReview() {
        return isReview;
    }

    public int getIsShowJoinOneRmb() {
        return isShowJoinOneRmb;
    }

    public String getShowText() {
        return showText;
    }

    /**
     * True only when isReview equals exactly 1. For example, setIsReview(2) makes this return
     * false while getIsReview() still returns 2.
     */
    public boolean isAutoReview() {
        return isReview == 1;
    }

    /**
     * Uses the same exactly-1 rule for isShowJoinOneRmb: an unset field defaults to 0 and gives
     * false, as does any value other than 1.
     */
    public boolean isShowOneRmbDialog() {
        return isShowJoinOneRmb == 1;
    }

    public void setContentData(YingSiMainEntity yingSiMainEntity) {
        this.contentData = yingSiMainEntity;
    }

    public void setFaceShowText(String faceShowText) {
        this.faceShowText = faceShowText;
    }

    public void setFaceShowTitle(String faceShowTitle) {
        this.faceShowTitle = faceShowTitle;
    }

    public void setFaceToButtonText(String faceToButtonText) {
        this.faceToButtonText = faceToButtonText;
    }

    public void setFaceToUrl(String faceToUrl) {
        this.faceToUrl = faceToUrl;
    }

    public void setIsFaceShow(int isFaceShow) {
        this.isFaceShow = isFaceShow;
    }

    public void setIsReview(int isReview) {
        this.isReview = isReview;
    }

    public void setIsShowJoinOneRmb(int isShowJoinOneRmb) {
        this.isShowJoinOneRmb = isShowJoinOneRmb;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }
}
