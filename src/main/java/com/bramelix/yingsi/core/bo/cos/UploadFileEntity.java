/*
 * Describes one local file picked for upload: whether it is an image or a video, its paths, the
 * time it was taken, its coordinates, and its crop scale, offsets and sizes. All state is in
 * public fields that also have getters and setters, so either way of access changes the same
 * value. getImageFilePath picks the path to show from type, and hasGeo decides from lat and lng
 * whether coordinates exist. No field is checked or filled in for the caller.
 */
package com.bramelix.yingsi.core.bo.cos;

import java.io.Serializable;

public class UploadFileEntity implements Serializable{

    //图片或者视频 1图片 2视频
    public static final int     TYPE_IMAGE = 1;
    /**
     * Type codes: 1 image, 2 video.
     */
    public static final int     TYPE_VIDEO = 2;

    /**
     * Left at 0 by the no-argument and path-only constructors, a value that matches neither
     * constant.
     */
    public int                  type;
    public String               filepath;       //如果是视频,filepath表示视频路径
    public String               videoImage;   //视频帧缩略图路径
    public String               gifPath;      //显示的图片地址/gif路径
    /**
     * Set only by the one-argument constructor; no getter, no setter and no toString entry.
     */
    public String               originFilePath;

    public long                 time   = 0L;
    /**
     * 0.0 in lat or lng counts as no coordinates in hasGeo.
     */
    public double               lat    = 0.0D;
    public double               lng    = 0.0D;
    public String               location  = null;
    /**
     * Starts at 1f, so an entity that is never scaled keeps a factor of one.
     */
    public float                scale  = 1f;

    public int                  left = 0;
    public int                  top = 0;

    public int height;  //缩略图高
    public int width;   //缩略图寬

    /**
     * These have accessors but do not appear in toString.
     */
    public int borderHeight;
    public int borderWidth;

    public UploadFileEntity() {
    }

    public UploadFileEntity(int type, String filepath) {
        this.type = type;
        this.filepath = filepath;
    }

    /**
     * type stays 0 here, so getImageFilePath returns videoImage, which is null unless set later.
     */
    public UploadFileEntity(String originFilePath){
        this.originFilePath = originFilePath;
    }


    public int getBorderHeight() {
        return borderHeight;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getGifPath() {
        return gifPath;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 获取图片地址
     */
    public String getImageFilePath() {
        // Any type other than 1 takes the else branch. For example type 2 with filepath "a.mp4"
        // returns videoImage, and type 0 does the same.
        if (type == TYPE_IMAGE) {
            return filepath;
        } else {
            return videoImage;
        }
    }

    public double getLat() {
        return lat;
    }

    public int getLeft() {
        return left;
    }


    public double getLng() {
        return lng;
    }

    public String getLocation() {
        return location;
    }

    public float getScale() {
        return scale;
    }

    public long getTime() {
        return time;
    }

    public int getTop() {
        return top;
    }

    public int getType() {
        return type;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public int getWidth() {
        return width;
    }

    public boolean hasGeo() {
        // Both must be nonzero. lat 0.0 with lng 30.5 returns false even though lng was set.
        return (lat != 0) && (lng != 0);
    }

    public void setBorderHeight(int borderHeight) {
        this.borderHeight = borderHeight;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setGifPath(String gifPath) {
        this.gifPath = gifPath;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Prints type, the three paths, time and the geo fields. scale, offsets, sizes and
     * originFilePath are left out.
     */
    @Override
    public String toString() {
        return "UploadFileEntity{" +
                "type=" + type +
                ", filepath='" + filepath + '\'' +
                ", videoImage='" + videoImage + '\'' +
                ", gifPath='" + gifPath + '\'' +
                ", time=" + time +
                ", lat=" + lat +
                ", lng=" + lng +
                ", location='" + location + '\'' +
                '}';
    }
}
