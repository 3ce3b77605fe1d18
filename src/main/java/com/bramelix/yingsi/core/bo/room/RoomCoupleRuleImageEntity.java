/*
 * Serializable configuration for a room effect: display style (type, colors, opacity, font size),
 * a gift id list, gift and rose texts, and image, audio and SVGA resources. Each resource has a
 * remote URL field, a local file name field, or both. The path helpers join a local name to a
 * directory taken from the DownloadResourceSp singleton, separated by File.separator. Image paths
 * always resolve under the couple directory. Audio and SVGA paths have couple and angel variants
 * that share the same gifAudioLocal and gifLocal names. Only the audio helpers check that the file
 * exists.
 */
package com.bramelix.yingsi.core.bo.room;

import android.text.TextUtils;

import com.bramelix.yingsi.core.sp.DownloadResourceSp;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import unnamed.FileUtils;

/**
 * 动效配置
 * 注意！本地文件地址 为 @DownloadResourceSp中的 getCoupleDirPath() 或 getAngelDirPath()
 * +本地文件名
 */
public class RoomCoupleRuleImageEntity implements Serializable {

    //类型
    private int type;
    //背景色
    private String bgColor;
    //背景透明度
    private String bgOpacity;
    //字体颜色
    private String fontColor;
    //字体大小
    private int fontSize;
    //礼物id列表
    private List<Integer> gIdList;

    //礼物文字
    private String giftText;
    //玫瑰文字
    private String roseText;
    //玫瑰个数
    private int roseNum;

    /**
     * Remote address only; the class never resolves it to a local path.
     */
    private String gifUrl;

    /* 图片资源 */
    private String imgBgLocal;
    /**
     * Each image comes as a *Local file name, which the getCoupleImg*LocalPath methods resolve,
     * and a *Url remote address, which is only stored and returned.
     */
    private String imgBgUrl;
    private String imgMidLocal;
    private String imgMidUrl;
    private String imgBtnLocal;
    private String imgBtnUrl;
    private String imgShowLocal;
    private String imgShowUrl;
    /**
     * The list image has a URL but no local name field and no path helper.
     */
    private String imgListUrl;
    //音乐和 svga
    private String gifAudioLocal;
    /**
     * A single SVGA name and a single audio name serve both the couple and angel variants; only
     * the directory differs.
     */
    private String gifLocal;

    public String getImgLocal() {
        return imgLocal;
    }

    public void setImgLocal(String imgLocal) {
        this.imgLocal = imgLocal;
    }

    /**
     * Plain stored name with a getter and setter; unlike the img*Local fields, no path helper
     * resolves it.
     */
    private String imgLocal;


    /**
     * 背景图本地路径
     */
    public String getCoupleImgBgLocalPath() {
        // Uses getCoupleXLocalPath, so this image and the mid, button and show images resolve
        // under the couple directory; no angel-directory variant exists for images.
        return getCoupleXLocalPath(imgBgLocal);
    }

    /**
     * 中间图本地路径
     */
    public String getCoupleImgMidLocalPath() {
        return getCoupleXLocalPath(imgMidLocal);
    }

    /**
     * 按钮图本地路径
     */
    public String getCoupleImgBtnLocalPath() {
        return getCoupleXLocalPath(imgBtnLocal);
    }

    /**
     * 展示图本地路径
     */
    public String getCoupleImgShowLocalPath() {
        return getCoupleXLocalPath(imgShowLocal);
    }

    /**
     * 情侣动效 音乐文件路径，文件不存在时返回空串
     */
    public String getCoupleAudioPath() {
        // Example: with couple directory "/d/couple" and gifAudioLocal "a.mp3", the candidate is
        // "/d/couple/a.mp3". It is returned only if FileUtils reports that it exists; otherwise
        // the result is "". A null name is joined as the text "null".
        String audioPath = DownloadResourceSp.getInstance().getCoupleDirPath() + File.separator + gifAudioLocal;
        if (FileUtils.isFileExists(audioPath)){
            return audioPath;
        }
        return "";
    }

    /**
     * 情侣动效 svga文件路径
     */
    public String getCoupleSvgaLocalPath() {
        // No existence check, unlike the audio getter, so a path is returned even when the file
        // has not been downloaded.
        return DownloadResourceSp.getInstance().getCoupleDirPath() + File.separator + gifLocal;
    }

    /**
     * 天使动效 音乐文件路径，文件不存在时返回空串
     */
    public String getAngelAudioPath() {
        // Same check as getCoupleAudioPath but under the angel directory, so the same
        // gifAudioLocal name can resolve to different files.
        String audioPath = DownloadResourceSp.getInstance().getAngelDirPath() + File.separator + gifAudioLocal;
        if (FileUtils.isFileExists(audioPath)){
            return audioPath;
        }
        return "";
    }

    /**
     * 天使动效 svga文件路径
     */
    public String getAngelSvgaLocalPath() {
        // Angel counterpart of getCoupleSvgaLocalPath; it also returns the path without checking
        // that the file exists.
        return DownloadResourceSp.getInstance().getAngelDirPath() + File.separator + gifLocal;
    }

    /*拼接情侣动效目录下的文件路径*/
    public String getCoupleXLocalPath(String fileName) {
        // Pure string join with no existence check. An empty fileName yields the directory plus a
        // trailing separator.
        return DownloadResourceSp.getInstance().getCoupleDirPath() + File.separator + fileName;
    }


    public int getType() {
        return type;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgOpacity() {
        return bgOpacity;
    }

    /**
     * When bgColor is null or empty, a fixed fallback color string is returned. Otherwise the
     * opacity is placed first: bgOpacity "80" and bgColor "FF0000" give "#80FF0000".
     */
    public String getBgOpacityColor() {
        if (TextUtils.isEmpty(bgColor)) {
            return "#26FFFFFF";
        }
        return "#" + bgOpacity + bgColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }


    public String getGiftText() {
        return giftText;
    }

    public String getRoseText() {
        return roseText;
    }

    public int getRoseNum() {
        return roseNum;
    }

    public String getGifUrl() {
        return gifUrl;
    }


    public void setType(int type) {
        this.type = type;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgOpacity(String bgOpacity) {
        this.bgOpacity = bgOpacity;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }


    public void setGiftText(String giftText) {
        this.giftText = giftText;
    }

    public void setRoseText(String roseText) {
        this.roseText = roseText;
    }

    public void setRoseNum(int roseNum) {
        this.roseNum = roseNum;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getImgBgLocal() {
        return imgBgLocal;
    }

    public void setImgBgLocal(String imgBgLocal) {
        this.imgBgLocal = imgBgLocal;
    }

    public String getImgBgUrl() {
        return imgBgUrl;
    }

    public void setImgBgUrl(String imgBgUrl) {
        this.imgBgUrl = imgBgUrl;
    }

    public String getImgMidLocal() {
        return imgMidLocal;
    }

    public void setImgMidLocal(String imgMidLocal) {
        this.imgMidLocal = imgMidLocal;
    }

    public String getImgMidUrl() {
        return imgMidUrl;
    }

    public void setImgMidUrl(String imgMidUrl) {
        this.imgMidUrl = imgMidUrl;
    }

    public String getImgBtnLocal() {
        return imgBtnLocal;
    }

    public void setImgBtnLocal(String imgBtnLocal) {
        this.imgBtnLocal = imgBtnLocal;
    }

    public String getImgBtnUrl() {
        return imgBtnUrl;
    }

    public void setImgBtnUrl(String imgBtnUrl) {
        this.imgBtnUrl = imgBtnUrl;
    }

    public String getImgShowLocal() {
        return imgShowLocal;
    }

    public void setImgShowLocal(String imgShowLocal) {
        this.imgShowLocal = imgShowLocal;
    }

    public String getImgShowUrl() {
        return imgShowUrl;
    }

    public void setImgShowUrl(String imgShowUrl) {
        this.imgShowUrl = imgShowUrl;
    }

    public String getImgListUrl() {
        return imgListUrl;
    }

    public void setImgListUrl(String imgListUrl) {
        this.imgListUrl = imgListUrl;
    }

    public String getGifAudioLocal() {
        return gifAudioLocal;
    }

    public void setGifAudioLocal(String gifAudioLocal) {
        this.gifAudioLocal = gifAudioLocal;
    }

    public String getGifLocal() {
        return gifLocal;
    }

    public void setGifLocal(String gifLocal) {
        this.gifLocal = gifLocal;
    }

    /**
     * Returns the stored list reference itself, so a caller's changes to it show up in this
     * object.
     */
    public List<Integer> getgIdList() {
        return gIdList;
    }

    public void setgIdList(List<Integer> gIdList) {
        this.gIdList = gIdList;
    }

}
