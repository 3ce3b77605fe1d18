/*
 * Serializable bean gathering the values for a share: comment text, a QR image URL and QR text,
 * image title and text, the invite code, originalId, a page path, and the counts numComment,
 * numLike and reward. Each accessor is a direct read or write with no validation or derived value,
 * so the object is filled one field at a time through setters.
 */
package com.bramelix.yingsi.core.bo.invite;

import java.io.Serializable;

public class ShareInfoDataEntity implements Serializable {

    private String commentText;
    /**
     * Only the URL string is kept here; this class loads no image.
     */
    private String imageQrUrl;
    private String imageText;
    private String imageTitle;
    private String inviteCode;
    /**
     * The three int fields start at 0 when never set, so a real 0 cannot be told apart from a
     * missing value.
     */
    private int numComment;
    private int numLike;
    private String originalId;
    private String pagePath;
    private String qrText;
    private int reward;

    public String getCommentText() {
        return commentText;
    }

    public String getImageQrUrl() {
        return imageQrUrl;
    }

    public String getImageText() {
        return imageText;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getNumComment() {
        return numComment;
    }

    public int getNumLike() {
        return numLike;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getPagePath() {
        return pagePath;
    }

    public String getQrText() {
        return qrText;
    }

    public int getReward() {
        return reward;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setImageQrUrl(String imageQrUrl) {
        this.imageQrUrl = imageQrUrl;
    }

    public void setImageText(String imageText) {
        this.imageText = imageText;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setNumComment(int numComment) {
        this.numComment = numComment;
    }

    public void setNumLike(int numLike) {
        this.numLike = numLike;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public void setQrText(String qrText) {
        this.qrText = qrText;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
