/*
 * Describes one splash advertisement: media and jump URLs, a background color, display timings, a
 * fill mode, and the list of daily time windows in which it may run. isUsable checks those windows
 * against today's range and decides whether the ad is eligible, which SplashAdEntity relies on to
 * filter its list. getCompleteBgColor and getShowModeText turn stored values into forms ready for
 * display.
 */
package com.bramelix.yingsi.core.bo.ad;

import android.text.TextUtils;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DateUtils;
import unnamed.Logger3;

public class SplashAdContentEntity {

    private String mediaUrl; // 视频或图片的网络地址
    private String url; // Url跳转地址
    private String bgColor; // 背景颜色, 不带#的颜色值

    private int type;       // 类型
    private int skipTime;   // 跳过按钮显示时间
    private int showTime;   // 启动图显示时间

    private int showMode; // 资源适配填充 1:完整显示(可能全屏), 2:宽高自动,裁切(全屏), 3:满宽显示,高自动(可能全屏), 4:满高显示,宽自动(可能全屏), 其他:拉伸填满(全屏)

    /**
     * A null list is treated the same as an empty one by isUsable, which makes the ad unusable.
     */
    private List<SplashAdDayTimeEntity> dayTime; // 投放时间集合

    public SplashAdContentEntity() {
    }

    public String getBgColor() {
        return bgColor;
    }

    /**
     * 在原基础上增加在颜色值得前面增加#
     */
    public String getCompleteBgColor() {
        // Null or empty input returns null instead of a lone #; for example ff8800 becomes
        // #ff8800.
        if (TextUtils.isEmpty(bgColor)) {
            return null;
        }
        return "#" + bgColor;
    }

    public List<SplashAdDayTimeEntity> getDayTime() {
        return dayTime;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public int getShowMode() {
        return showMode;
    }

    public String getShowModeText() {
        String row = null;
        // Values 1 to 4 each get their own label. 0 and any other value, including negatives, fall
        // through to the single default label.
        switch (showMode) {
            case 1:
                row = "\u5b8c\u6574\u663e\u793a(\u53ef\u80fd\u5168\u5c4f)";
                break;
            case 2:
                row = "\u5bbd\u9ad8\u81ea\u52a8,\u88c1\u5207(\u5168\u5c4f)";
                break;
            case 3:
                row = "\u6ee1\u5bbd\u663e\u793a,\u9ad8\u81ea\u52a8(\u53ef\u80fd\u5168\u5c4f)";
                break;
            case 4:
                row = "\u6ee1\u9ad8\u663e\u793a,\u5bbd\u81ea\u52a8(\u53ef\u80fd\u5168\u5c4f)";
                break;
            case 0:
            default:
                row = "\u62c9\u4f38\u586b\u6ee1(\u5168\u5c4f)";
                break;
        }

        return row;
    }

    public int getShowTime() {
        return showTime;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * When dayTime has no entries the result stays false. Otherwise the first window for which
     * DateUtils.isInTodayRange(start, stop) returns true marks the ad usable and ends the loop;
     * each checked window's result is logged.
     */
    public boolean isUsable() {
        boolean usable = false;

        if (CollectionUtils.isNotEmpty(dayTime)) {
            for (SplashAdDayTimeEntity dayTimeItem : dayTime) {
                boolean isInBetween = DateUtils.isInTodayRange(dayTimeItem.start, dayTimeItem.stop);
                Logger3.log("isInBetween = " + isInBetween);

                if (isInBetween) {
                    usable = true;
                    break;
                }
            }
        }

        return usable;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setDayTime(List<SplashAdDayTimeEntity> dayTime) {
        this.dayTime = dayTime;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
