package com.bramelix.yingsi.core.bo.home;

/**
 * What a post's share image is made from: the screenshot of the post, its title and the cover of
 * the media shown, and the file the finished image is written to.
 */
public class MontageImageNeedDataEntity {
    private String screenShotPath;
    private String title;
    private String urlCover;
    private boolean storyType;
    private String shareImagePath;

    public String getScreenShotPath() {
        return screenShotPath;
    }

    public void setScreenShotPath(String screenShotPath) {
        this.screenShotPath = screenShotPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrlCover() {
        return urlCover;
    }

    public void setUrlCover(String urlCover) {
        this.urlCover = urlCover;
    }

    public boolean isStoryType() {
        return storyType;
    }

    public void setStoryType(boolean storyType) {
        this.storyType = storyType;
    }

    public String getShareImagePath() {
        return shareImagePath;
    }

    public void setShareImagePath(String shareImagePath) {
        this.shareImagePath = shareImagePath;
    }
}
