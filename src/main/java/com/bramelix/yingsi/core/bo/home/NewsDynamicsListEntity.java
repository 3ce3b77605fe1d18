/*
 * Feed item that pairs a media entry with its key, a followed user's info and a user id, and reads
 * image URLs from the media entry.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

public class NewsDynamicsListEntity {
    public YingSiMainMediaEntity mediaInfo;
    public String mediaKey;
    public UserInfoEntity uIdInfoFollow;
    public long usrId;

    /**
     * @return 获取gif图片地址
     */
    public String getGifUrl() {
        // Returns an empty string when mediaInfo is null, as getImageUrl does; otherwise urlGif is
        // returned as stored.
        return mediaInfo != null ? mediaInfo.urlGif : "";
    }

    /**
     * @return 获取静态图片地址地址
     */
    public String getImageUrl() {
        return mediaInfo != null ? mediaInfo.getImageUrl() : "";
    }

    public boolean isGif() {
        return mediaInfo != null && mediaInfo.isGif();
    }

}
