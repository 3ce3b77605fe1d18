/*
 * Describes what to share on one channel: a content type, title, text, link, image, extra data, an
 * expiry number and a free-form map. Only getUrl adds logic, substituting a fixed address when no
 * link is stored; every other accessor passes values through unchanged.
 */
package com.bramelix.yingsi.core.bo;

import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.invite.ShareInfoDataEntity;

import java.io.Serializable;
import java.util.Map;

public class ShareInfoEntity  implements Serializable {

    /**
     * These three constants name the content types listed for contentType; setContentType does not
     * check against them, so any string can be stored.
     */
    public static final String CONTENT_TYPE_TEXT = "text";

    public static final String CONTENT_TYPE_IMAGE = "image";

    public static final String CONTENT_TYPE_WEBPAGE = "webpage";

    /**
     * 内容类型值：
     * text image webpage
     */
    private String contentType;

    /**
     * 标题
     */
    private String title;

    /**
     * 内容
     */
    private String text;

    /**
     * 跳转链接地址 例如： h5 页面等。
     */
    private String url;

    /**
     * 分享的图片
     */
    private String image;

    private ShareInfoDataEntity data;

    private int expireTime;

    /**
     * Values are typed Object, so Java serialization of this object fails if any stored value is
     * not serializable.
     */
    private Map<String, Object> shareData;

    public String getContentType() {
        return contentType;
    }

    public ShareInfoDataEntity getData() {
        return data;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public String getImage() {
        return image;
    }

    public Map<String, Object> getShareData() {
        return shareData;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        // TextUtils.isEmpty treats null and "" alike, so for either one this getter returns the
        // fixed fallback address and never returns null or empty. setUrl still stores the raw
        // value unchanged.
        if (TextUtils.isEmpty(url)) {
            return "https://appapi.example/";
        }
        return url;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setData(ShareInfoDataEntity data) {
        this.data = data;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setShareData(Map<String, Object> shareData) {
        this.shareData = shareData;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
