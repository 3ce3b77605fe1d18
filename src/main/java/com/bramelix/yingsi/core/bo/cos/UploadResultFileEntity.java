/*
 * Describes one file after upload as type codes and url keys, together with its time, coordinates,
 * crop scale, offsets and sizes. time, lat and lng are boxed and start null, while the int and
 * float fields start at 0 or 1f. type, urlKey and urlKeyGif have no setters and are filled through
 * a constructor or the public fields. getLat and getLng unbox, so they need lat and lng set before
 * they are called.
 */
package com.bramelix.yingsi.core.bo.cos;

public class UploadResultFileEntity {

    public UploadResultFileEntity(int type, String urlKey) {
        this.type = type;
        this.urlKey = urlKey;
    }

    public UploadResultFileEntity(int type, String urlKey, String urlKeyImg) {
        this.type = type;
        this.urlKey = urlKey;
        this.urlKeyImg = urlKeyImg;
    }

    /**
     * Each shorter constructor leaves the keys it doesn't take as null; the no-argument one leaves
     * type at 0.
     */
    public UploadResultFileEntity(int type, String urlKey, String urlKeyImg, String urlKeyGif) {
        this.type = type;
        this.urlKey = urlKey;
        this.urlKeyImg = urlKeyImg;
        this.urlKeyGif = urlKeyGif;
    }

    //type
    //1是图片
    //2是视频
    public int type;
    //根据类型 对应类型的url key
    public String urlKey;
    //视频的时候图片url key
    public String urlKeyImg;
    //gif的url key
    public String urlKeyGif;
    //拍摄时间 时间戳
    public Long time = null;
    //经纬度
    public Double lat = null;
    /**
     * Null means not set, which keeps it apart from a real 0.0 coordinate.
     */
    public Double lng = null;
    //经纬度信息
    public String location = null;

    /**
     * Starts at 1f, like the scale of the local file entity.
     */
    public float scale = 1f;
    //裁剪后左偏移
    public int left = 0;
    //裁剪后顶偏移
    public int top = 0;

    /**
     * Plain ints, so a size never set reads as 0.
     */
    public int height;  //压缩后高
    public int width;   //压缩后宽

    /**
     * No default beyond 0; set only through the setters or the public fields.
     */
    public int borderHeight;
    public int borderWidth;

    public UploadResultFileEntity(){

    }

    public int getBorderHeight() {
        return borderHeight;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Unboxes the Double, so it throws NullPointerException while lat is still null; getLng
     * behaves the same.
     */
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

    /**
     * Returns the boxed value, which may be null when no time was set.
     */
    public Long getTime() {
        return time;
    }

    public int getTop() {
        return top;
    }

    public int getType() {
        return type;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public String getUrlKeyImg() {
        return urlKeyImg;
    }

    public int getWidth() {
        return width;
    }

    public void setBorderHeight(int borderHeight) {
        this.borderHeight = borderHeight;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Takes a primitive and autoboxes it, so after this call getLat cannot hit a null.
     */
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

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setUrlKeyImg(String urlKeyImg) {
        this.urlKeyImg = urlKeyImg;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
