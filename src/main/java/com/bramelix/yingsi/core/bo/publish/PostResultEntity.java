package com.bramelix.yingsi.core.bo.publish;

import com.bramelix.yingsi.core.bo.home.YingSiMainEntity;

import java.io.Serializable;

/**
 * Java serialization also needs contentData to be serializable, since it is written out with the
 * other fields.
 */
public class PostResultEntity implements Serializable {

    private YingSiMainEntity contentData;
    private String faceShowText;
    private String faceShowTitle;
    private String faceToButtonText;
    private String faceToUrl;
    /**
     * These int flags use 1 for on. isAutoReview and isShowOneRmbDialog test for exactly 1.
     */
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
     * Only the value 1 gives true. 0, 2 or any other isReview value reads as false.
     */
    public boolean isAutoReview() {
        return isReview == 1;
    }

    /**
     * Same exactly-1 rule as isAutoReview, applied to isShowJoinOneRmb.
     */
    public boolean isShowOneRmbDialog() {
        return isShowJoinOneRmb == 1;
    }

    public void setContentData(YingSiMainEntity yingSiMainEntity) {
        this.contentData = yingSiMainEntity;
    }

    public void setFaceShowText(String str) {
        this.faceShowText = str;
    }

    public void setFaceShowTitle(String str) {
        this.faceShowTitle = str;
    }

    public void setFaceToButtonText(String str) {
        this.faceToButtonText = str;
    }

    public void setFaceToUrl(String str) {
        this.faceToUrl = str;
    }

    public void setIsFaceShow(int i) {
        this.isFaceShow = i;
    }

    public void setIsReview(int i) {
        this.isReview = i;
    }

    public void setIsShowJoinOneRmb(int i) {
        this.isShowJoinOneRmb = i;
    }

    public void setShowText(String str) {
        this.showText = str;
    }
}
