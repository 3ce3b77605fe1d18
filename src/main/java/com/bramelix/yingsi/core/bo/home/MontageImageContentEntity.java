/*
 * Describes one tile of a montage image: a type code, a source given either as a network address
 * or as an in-memory Bitmap, plus an optional mask Bitmap and play-button Bitmap. isDrawMask
 * returns true only for type 2, which ties the mask to that type. The short constructors fill only
 * one source and leave the other fields null, so anyone reading the object has to check which
 * source is set.
 */
package com.bramelix.yingsi.core.bo.home;

import android.graphics.Bitmap;

/**
 * 合影单图内容实体
 */
public class MontageImageContentEntity{
    /**
     * 媒体类别
     */
    private int type;
    /**
     * 网络资源地址
     */
    private String mediaUrl;
    /**
     * 本地图片
     */
    private Bitmap mediaBitmap;
    /**
     * 蒙层
     */
    private Bitmap maskBitmap;
    /**
     * 播放按钮
     */
    private Bitmap btnPlayBitmap;

    public MontageImageContentEntity() {
    }
    /**
     * URL-only form: all three Bitmaps stay null.
     */
    public MontageImageContentEntity(int type, String mediaUrl) {
        this(type, mediaUrl, null, null, null);
    }
    /**
     * Bitmap-only form: mediaUrl, the mask and the play button stay null.
     */
    public MontageImageContentEntity(int type, Bitmap mediaBitmap) {
        this(type, null, mediaBitmap, null, null);
    }
    public MontageImageContentEntity(int type, String mediaUrl, Bitmap mediaBitmap, Bitmap maskBitmap, Bitmap btnPlayBitmap) {
        this.type = type;
        this.mediaUrl = mediaUrl;
        this.mediaBitmap = mediaBitmap;
        this.maskBitmap = maskBitmap;
        this.btnPlayBitmap = btnPlayBitmap;
    }
    public Bitmap getBtnPlayBitmap() {
        return btnPlayBitmap;
    }
    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }
    public Bitmap getMediaBitmap() {
        return mediaBitmap;
    }
    public String getMediaUrl() {
        return mediaUrl;
    }
    public int getType() {
        return type;
    }
    /**
     * True only when type is 2. It checks the type alone and does not check whether maskBitmap is
     * set.
     */
    public boolean isDrawMask() {
        return type == 2;
    }
    public void setBtnPlayBitmap(Bitmap btnPlayBitmap) {
        this.btnPlayBitmap = btnPlayBitmap;
    }
    public void setMaskBitmap(Bitmap maskBitmap) {
        this.maskBitmap = maskBitmap;
    }
    public void setMediaBitmap(Bitmap mediaBitmap) {
        this.mediaBitmap = mediaBitmap;
    }
    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
    public void setType(int type) {
        this.type = type;
    }
}
