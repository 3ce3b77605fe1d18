/*
 * Describes one slot in a media picker grid for a post: either a media item with its type, path
 * and cover image, or a placeholder slot that shows an add button. A media type of 1 marks a
 * video, and any other value is treated as not a video. Fields left unset by a constructor keep
 * their defaults: type 0, null strings, and false for the add-button flag.
 */
package com.bramelix.yingsi.core.bo.mine;

/**
 * 先拍视频动态位置信息管理 bean. 用于需要分存展示和保存路径 的bean
 */
public class DynamicsLocationDataEntity {

    /**
     * 1 视频
     */
    private int mediaType;

    /**
     * 根据媒体信息，判断显示
     */
    private String videoImage;


    private String mediaPath;

    /**
     * 是否展示添加btn. 用于做添加btn 和展示
     */
    private boolean isShowAddBtn;

    public DynamicsLocationDataEntity() {

    }

    /**
     * Use this to create the add-button placeholder slot; it carries no media type, path or image.
     */
    public DynamicsLocationDataEntity(boolean isShowAddBtn) {
        this.isShowAddBtn = isShowAddBtn;
    }

    public DynamicsLocationDataEntity(int mediaType, String mediaPath) {
        // Delegates with the add-button flag set to false, so the slot shows its media.
        this(mediaType, mediaPath, false);
    }

    public DynamicsLocationDataEntity(int mediaType, String videoImage, String mediaPath, boolean isShowAddBtn) {
        this.mediaType = mediaType;
        this.videoImage = videoImage;
        this.mediaPath = mediaPath;
        this.isShowAddBtn = isShowAddBtn;
    }

    /**
     * Leaves the cover image null; set it afterwards if a video needs one.
     */
    public DynamicsLocationDataEntity(int mediaType, String mediaPath, boolean isShowAddBtn) {
        this.mediaType = mediaType;
        this.mediaPath = mediaPath;
        this.isShowAddBtn = isShowAddBtn;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public boolean isShowAddBtn() {
        return isShowAddBtn;
    }

    public boolean isVideo() {
        // Only type 1 counts as a video; 0 and any other value return false.
        return mediaType == 1;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setShowAddBtn(boolean showAddBtn) {
        isShowAddBtn = showAddBtn;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    @Override
    public String toString() {
        return "DynamicsLocationDataEntity{" +
                "mediaType=" + mediaType +
                ", mediaPath='" + mediaPath + '\'' +
                ", isShowAddBtn=" + isShowAddBtn +
                '}';
    }
}
