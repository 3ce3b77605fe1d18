/*
 * Holds one media item of a circle post: its addresses, pixel size, a time value and a type code.
 * Type 2 counts as video, so getMediaImageUrl and isVideo both depend on that one value. Every
 * other type, including the default 0, is handled as not video.
 */
package com.bramelix.yingsi.core.bo.home;

public class CircleInfoMediaEntity {
    private long cmrId;
    private String url;
    private String videoImg;
    private String urlShow;
    /**
     * 视频否
     * <p>
     * 1/2
     */
    private int type;
    private long firstTime;
    private int width;
    private int height;

    public CircleInfoMediaEntity() {
    }

    public long getCmrId() {
        return cmrId;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns videoImg when type is 2 and url otherwise; for example type 1 gives url, and an
     * unset type of 0 also gives url. Neither field is checked for null.
     */
    public String getMediaImageUrl() {
        return type == 2 ? videoImg : url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlShow() {
        return urlShow;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Same test as getMediaImageUrl: only type 2 is a video.
     */
    public boolean isVideo() {
        return 2 == type;
    }

    public void setCmrId(long cmrId) {
        this.cmrId = cmrId;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlShow(String urlShow) {
        this.urlShow = urlShow;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
