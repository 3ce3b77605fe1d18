/*
 * Bundles bitmaps and texts in one mutable holder: ysIcon and ysTitle, a nick name, a face score
 * string, a star name, a face value title, a QR message, and three Bitmap and URL pairs for the
 * face value, the star face value and the QR code. It only keeps references and never loads,
 * copies or recycles any Bitmap, so the code that fills it manages their lifecycle.
 */
package com.bramelix.yingsi.core.bo.mine;

import android.graphics.Bitmap;

public class MontageFaceNeedDataEntity {
    /**
     * The score is kept as text, so no numeric range or formatting is applied here.
     */
    private String faceScore;
    /**
     * Each Bitmap field pairs with a URL field of the same prefix, but the setters update them
     * independently, so a Bitmap and its URL can disagree.
     */
    private Bitmap faceValueBitmap;
    private String faceValueTitle;
    private String faceValueUrl;
    private String nickName;
    private Bitmap qrCodeBitmap;
    private String qrCodeUrl;
    private String qrMessage;
    private Bitmap starFaceValueBitmap;
    private String starFaceValueUrl;
    private String starNameText;
    private Bitmap ysIcon;
    private String ysTitle;

    public String getFaceScore() {
        return this.faceScore;
    }

    public Bitmap getFaceValueBitmap() {
        return this.faceValueBitmap;
    }

    public String getFaceValueTitle() {
        return this.faceValueTitle;
    }

    public String getFaceValueUrl() {
        return this.faceValueUrl;
    }

    public String getNickName() {
        return this.nickName;
    }

    public Bitmap getQrCodeBitmap() {
        return this.qrCodeBitmap;
    }

    public String getQrCodeUrl() {
        return this.qrCodeUrl;
    }

    public String getQrMessage() {
        return this.qrMessage;
    }

    public Bitmap getStarFaceValueBitmap() {
        return this.starFaceValueBitmap;
    }

    public String getStarFaceValueUrl() {
        return this.starFaceValueUrl;
    }

    public String getStarNameText() {
        return this.starNameText;
    }

    public Bitmap getYsIcon() {
        return this.ysIcon;
    }

    public String getYsTitle() {
        return this.ysTitle;
    }

    public void setFaceScore(String faceScore) {
        this.faceScore = faceScore;
    }

    public void setFaceValueBitmap(Bitmap bitmap) {
        this.faceValueBitmap = bitmap;
    }

    public void setFaceValueTitle(String faceValueTitle) {
        this.faceValueTitle = faceValueTitle;
    }

    public void setFaceValueUrl(String faceValueUrl) {
        this.faceValueUrl = faceValueUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQrCodeBitmap(Bitmap bitmap) {
        this.qrCodeBitmap = bitmap;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setQrMessage(String qrMessage) {
        this.qrMessage = qrMessage;
    }

    public void setStarFaceValueBitmap(Bitmap bitmap) {
        this.starFaceValueBitmap = bitmap;
    }

    public void setStarFaceValueUrl(String starFaceValueUrl) {
        this.starFaceValueUrl = starFaceValueUrl;
    }

    public void setStarNameText(String starNameText) {
        this.starNameText = starNameText;
    }

    public void setYsIcon(Bitmap bitmap) {
        this.ysIcon = bitmap;
    }

    public void setYsTitle(String ysTitle) {
        this.ysTitle = ysTitle;
    }

    /**
     * Leaves all thirteen fields null; fill them through the setters.
     */
    public MontageFaceNeedDataEntity() {
    }

    /**
     * Sets ten fields; faceValueUrl, starFaceValueUrl and qrCodeUrl stay null and must be set
     * separately. The parameter order differs from the field order, and six of the parameters are
     * Strings, so swapped arguments such as nickName and faceScore compile silently; check the
     * order when adding a field or a call.
     */
    public MontageFaceNeedDataEntity(Bitmap ysIcon, String ysTitle, Bitmap faceValueBitmap, String nickName, String faceScore, String starNameText, Bitmap starFaceValueBitmap, String faceValueTitle, Bitmap qrCodeBitmap, String qrMessage) {
        this.ysIcon = ysIcon;
        this.ysTitle = ysTitle;
        this.faceValueBitmap = faceValueBitmap;
        this.nickName = nickName;
        this.faceScore = faceScore;
        this.starNameText = starNameText;
        this.starFaceValueBitmap = starFaceValueBitmap;
        this.faceValueTitle = faceValueTitle;
        this.qrCodeBitmap = qrCodeBitmap;
        this.qrMessage = qrMessage;
    }
}
