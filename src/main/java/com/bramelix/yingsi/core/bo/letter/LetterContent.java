/*
 * Holds the body of one private message, built either empty or copied field by field from a
 * ServerLetterBody. Server-sourced fields such as title, text, URLs, size, duration and type sit
 * beside local-upload state (localImagePath, isImageUpload, uploadImageKey, attr) that the server
 * constructor never touches. Most members are public fields with matching getters and setters, and
 * two helpers pass url or urlImage to ImageUrlUtils.getResizedUrl with 1200.
 */
package com.bramelix.yingsi.core.bo.letter;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.letter.server.ServerLetterBody;

import java.io.Serializable;
import java.util.List;

import unnamed.ImageUrlUtils;

public class LetterContent implements Serializable {

    public String title;
    public String text;
    public String color;
    public String url;
    public String urlImage;
    public String urlTo;
    public int width;
    public int height;
    /**
     * 视频时长
     */
    public long duration;
    /**
     * 视频大小
     */
    public long size;
    /**
     * List taken as returned by serverBody.getUrlList(); nothing here checks it for null.
     */
    public List<String> urlList;
    /**
     * Content-level type, separate from LetterMessage.type; for image-text messages
     * LetterMessage.isIllegalType treats a value of 1 here as illegal.
     */
    public int type;
    public int uId;
    public String idNum;
    //是否是私信  1是，0否
    public int isPrivate;
    public long rmId;

    /**
     * Not filled by the server constructor, so it stays null unless assigned directly; toString
     * still prints it.
     */
    public List<LetterHigh> high;

    /**
     * 下面的属性都只是和本地上传图片有关，服务端丢来的数据不需要处理下面的属性
     */
    public String localImagePath;
    /**
     * Local-upload flag, false by default and never set from server data.
     */
    public boolean isImageUpload;
    public String uploadImageKey;
    public String attr;

    /**
     * Copied from the server body but, unlike most fields, left out of toString.
     */
    public int isApplyUp;

    /**
     * Set by neither constructor, so it may stay null; it is also absent from toString.
     */
    @Nullable
    public UserInfoEntity otherUserInfo;

    public LetterContent() {

    }

    /**
     * Requires a non-null serverBody, since every field read calls a method on it. Copies
     * seventeen fields; high, otherUserInfo and the local-upload fields stay null or false, so
     * content rebuilt from server data carries no upload state.
     */
    public LetterContent(ServerLetterBody serverBody) {
        this.title = serverBody.getTitle();
        this.text = serverBody.getText();
        this.color = serverBody.getColor();
        this.url = serverBody.getUrl();
        this.urlList = serverBody.getUrlList();
        this.urlTo = serverBody.getUrlTo();
        this.urlImage = serverBody.getUrlImage();
        this.width = serverBody.getWidth();
        this.height = serverBody.getHeight();
        this.duration = serverBody.getDuration();
        this.size = serverBody.getSize();
        this.type = serverBody.getType();
        this.uId = serverBody.getUid();
        this.idNum = serverBody.getIdNum();
        this.isPrivate = serverBody.getIsPrivate();
        this.rmId = serverBody.getRmId();
        this.isApplyUp = serverBody.getIsApplyUp();
    }

    public String getAttr() {
        return attr;
    }

    /**
     * Passes url and 1200 to ImageUrlUtils.getResizedUrl, so the result depends entirely on that
     * helper; getCropVideoImageUrl does the same with urlImage.
     */
    public String getCropImageUrl() {
        return ImageUrlUtils.getResizedUrl(url, 1200);
    }

    public String getCropVideoImageUrl() {
        return ImageUrlUtils.getResizedUrl(urlImage, 1200);
    }

    public long getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public String getIdNum() {
        return idNum;
    }

    public int getIsApplyUp() {
        return isApplyUp;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public long getRmId() {
        return rmId;
    }

    public long getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUploadImageKey() {
        return uploadImageKey;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getUrlTo() {
        return urlTo;
    }

    public int getWidth() {
        return width;
    }

    public int getuId() {
        return uId;
    }

    public boolean isImageUpload() {
        return isImageUpload;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setImageUpload(boolean imageUpload) {
        isImageUpload = imageUpload;
    }

    public void setIsApplyUp(int isApplyUp) {
        this.isApplyUp = isApplyUp;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public void setRmId(long rmId) {
        this.rmId = rmId;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploadImageKey(String uploadImageKey) {
        this.uploadImageKey = uploadImageKey;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public void setUrlTo(String urlTo) {
        this.urlTo = urlTo;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    /**
     * Dumps fields for logging; attr, isApplyUp and otherUserInfo are not included, so they never
     * show in this output.
     */
    @Override
    public String toString() {
        return "LetterContent{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", color='" + color + '\'' +
                ", url='" + url + '\'' +
                ", urlImage='" + urlImage + '\'' +
                ", urlTo='" + urlTo + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + duration +
                ", size=" + size +
                ", urlList=" + urlList +
                ", type=" + type +
                ", uId=" + uId +
                ", idNum='" + idNum + '\'' +
                ", isPrivate=" + isPrivate +
                ", rmId=" + rmId +
                ", high=" + high +
                ", localImagePath='" + localImagePath + '\'' +
                ", isImageUpload=" + isImageUpload +
                ", uploadImageKey='" + uploadImageKey + '\'' +
                '}';
    }

}
