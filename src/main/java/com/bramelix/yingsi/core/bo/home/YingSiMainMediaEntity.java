/*
 * Describes one image or video in a post (size, face data, location and counters) and derives the
 * URLs and display text used to show it. getImageUrl picks the still image by type, and
 * getThumbUrl passes it through the size math of getCompressWidth, getCompressHeight and getRatio
 * to request a scaled copy. The date and location getters turn raw fields into localized strings
 * through string resources.
 */
package com.bramelix.yingsi.core.bo.home;

import android.text.TextUtils;

import com.ixriza.xgq.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.ImageUrlUtils;
import unnamed.ScreenUtils;
import unnamed.AppUtils;

public class YingSiMainMediaEntity implements Serializable {

    public boolean isSelected;
    public int left;
    public int top;

    public float scale;

    public List<List<Integer>> face;
    public int faceNum;

    public long lastTime;

    /**
     * Base thumbnail width is 40% of the screen width, with a floor of 200 pixels; e.g. a
     * 1080-pixel screen gives 432 and a 400-pixel screen gives 200. It is computed once, when the
     * class loads.
     */
    private static final int IMAGE_BASE_WIDTH = Math.max((int) (ScreenUtils.getScreenWidth() * 0.4F), 200);

    //cm_id
    public long cmId;

    //c_id
    public long cId;
    public long cjrId;

    /**
     * 这个图片展示完整的宽高
     */
    public int width;
    public int height;

    /**
     * 图片裁剪之后应该显示的大小
     */
    public int borderWidth;
    public int borderHeight;

    /**
     * 媒体文件 url
     */
    public String url;

    /**
     * 视频封面
     */
    public String urlImg;
    /**
     * 图片、视频类型
     * 1:图片,
     * 2:视频,
     */
    public int type;

    /**
     * 自己经度
     */
    public String lng;
    /**
     * 自己纬度
     */
    public String lat;
    public String location;
    public long photoTime;
    public long numLike;
    public long numComment;
    public long numShow;
    public long firstTime;
    public String urlGif;

    public YingSiMainMediaEntity(String imageUrl) {
        this(false, imageUrl);
    }

    public YingSiMainMediaEntity(boolean isSelected, String imageUrl) {
        this.isSelected = isSelected;
        url = imageUrl;
        urlImg = imageUrl;
    }

    /**
     * 是不是含有人脸
     */
    public boolean isHasFace() {
        return faceNum > 0;
    }

    /**
     * 是否选中
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getCompressWidth() {
        // Images narrower than the base keep their own width so they are not enlarged; a width of
        // 0 or less falls back to the base.
        if (width > 0 && width < IMAGE_BASE_WIDTH) {
            return width;
        }
        return IMAGE_BASE_WIDTH;
    }

    public int getCompressHeight() {
        // Keeps the aspect ratio; e.g. width 1000 and height 1500 with a base of 432 gives 432 ×
        // 1.5 = 648.
        return (int) (getRatio() * getCompressWidth());
    }

    public String getImageUrl() {
        String uri;
        switch (type) {
            case 2:
                uri = urlImg;
                break;
            case 1:
                uri = url;
                break;
            default:
                // Any other type prefers the cover URL and falls back to url when the cover is
                // empty.
                uri = TextUtils.isEmpty(urlImg) ? url : urlImg;
        }
        return uri;
    }

    public String getVideoUrl() {
        if (isVideo()) {
            return url;
        }
        return "";
    }

    public boolean isUseMatrix() {
        return width != 0 && height != 0;
    }

    public String getThumbUrl() {
        String imageUrl = getImageUrl();
        String thumbUrl;
        // When both dimensions are known, the request asks for a box of the compressed width and
        // height; otherwise only the width is sent.
        if (isUseMatrix()) {
            thumbUrl = ImageUrlUtils.getMatrixUrl(imageUrl, getCompressWidth(), getCompressHeight());
        } else {
            thumbUrl = ImageUrlUtils.getResizedUrl(imageUrl, getCompressWidth());
        }

        return thumbUrl;
    }

    /**
     * 获取合适宽的缩略图
     */
    public String getThumbUrlBySize(int size) {
        // Caps the requested width at 500.
        int thumbWidth = size > 500 ? 500 : size;
        return ImageUrlUtils.getResizedUrl(getImageUrl(), thumbWidth);
    }

    public float getRatio() {
        // Height over width, or 1 when either is zero, so unknown sizes are treated as square.
        return height != 0 && width != 0 ? (height / (float) width) : 1f;
    }

    public boolean isGif() {
        return !TextUtils.isEmpty(urlGif);
    }

    public boolean isVideo() {
        return type == 2;
    }

    public String getLocationText() {
        if (TextUtils.isEmpty(location)) {
            return "";
        }
        int textId = R.string.ys_weitu_story_take_photo_location_txt;
        return AppUtils.getString(textId, location);
    }

    public String getTakeDateText() {
        if (photoTime <= 0) {
            return "";
        }
        int textId = R.string.ys_weitu_story_take_photo_date_txt;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // photoTime is in seconds, so it is scaled to milliseconds for Date, and the format uses
        // the device's default time zone.
        String dateText = dateFormat.format(new Date(photoTime * 1000));
        return AppUtils.getString(textId, dateText);
    }
}
