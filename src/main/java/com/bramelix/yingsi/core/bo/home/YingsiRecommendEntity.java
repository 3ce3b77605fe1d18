/*
 * Wraps one recommended item for display, built either from bare image and video URLs or from a
 * YingSiMainEntity whose media list supplies them. With a content entity, the getters lazily pick
 * one media entry through ensureShowMedia, cache it in showMedia, and derive the image, gif, video
 * and id values from it. Without a content entity they return the stored imageUrl and videoUrl.
 * The entity constructor also fills the entity's mediaStoryList and index, so the passed object is
 * changed in place.
 */
package com.bramelix.yingsi.core.bo.home;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.ImageUrlUtils;
import unnamed.MediaStoryUtils;
import unnamed.ScreenUtils;

public class YingsiRecommendEntity
{
    /**
     * Computed per instance at construction as half of ScreenUtils.getScreenWidth(), and used as
     * the size for every resized image URL this class returns.
     */
    private final int sImageCropSize = ScreenUtils.getScreenWidth() / 2;
    private YingSiMainEntity mContentEntity;
    private String           imageUrl;
    private String           videoUrl;

    private YingSiMainMediaEntity showMedia;

    public YingsiRecommendEntity(String imageUrl) {
        this.imageUrl = imageUrl;
        this.videoUrl = "";
    }

    public YingsiRecommendEntity(String imageUrl, String videoUrl) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }


    /**
     * A null entity is accepted; the getters then fall back to empty strings, -1, false or null.
     * mediaStoryList is built before index because findIndex reads it.
     */
    public YingsiRecommendEntity(YingSiMainEntity entity) {
        mContentEntity = entity;
        imageUrl = "";
        videoUrl = "";
        if (entity != null) {
            entity.mediaStoryList = MediaStoryUtils.buildMediaStoryList(entity.participationList, entity
                    .mediaList, entity.isStoryType());
            entity.index = MediaStoryUtils.findIndex(entity.mediaStoryList);
        }
    }

    /**
     * Picks the media entry whose cmId equals the content's cmIdShow, defaulting to the first
     * entry. The loop never breaks, so with several matches the last one wins: cmIds 5, 7, 7 with
     * cmIdShow 7 picks the third entry, while cmIdShow 9 picks the first. Once set, showMedia is
     * never recomputed, so later changes to mediaList are not seen.
     */
    private void ensureShowMedia() {
        if (showMedia != null) {
            return;
        }
        // Leaves showMedia null here, so the next call tries again.
        if (mContentEntity == null || CollectionUtils.isEmpty(mContentEntity.mediaList)) {
            return;
        }
        long cmIdShow = mContentEntity.cmIdShow;
        List<YingSiMainMediaEntity> mediaList = this.mContentEntity.mediaList;
        YingSiMainMediaEntity defaultEntity = mediaList.get(0);
        for (YingSiMainMediaEntity mediaEntity : mediaList) {
            if (cmIdShow == mediaEntity.cmId) {
                defaultEntity = mediaEntity;
            }
        }
        showMedia = defaultEntity;
    }

    public YingSiMainEntity getContentEntity() {
        return mContentEntity;
    }

    /**
     * Returns -1 when there is no content entity, and reads cId straight from the content rather
     * than from the chosen media.
     */
    public long getCurrentMediaCid() {
        if (mContentEntity != null) {
            return mContentEntity.cId;
        }
        return -1;
    }

    public String getCurrentMediaKey() {
        if (mContentEntity != null) {
            return mContentEntity.mediaKey;
        }
        return "";
    }

    /**
     * Returns -1 both when there is no content entity and when no media entry could be chosen.
     */
    public long getCurrentMediacmId() {
        if (mContentEntity != null) {
            ensureShowMedia();
            if (showMedia == null) {
                return -1;
            }
            return showMedia.cmId;
        }
        return -1;
    }

    private String getCropImageUrl(String url) {
        return ImageUrlUtils.getResizedUrl(url, sImageCropSize);
    }

    /**
     * A type 1 entry gives the crop of url and any other type the crop of urlImg. An empty list
     * and an unchosen entry both give an empty string rather than null.
     */
    public String getImageUrl() {
        if (mContentEntity != null) {
            if (CollectionUtils.isEmpty(mContentEntity.mediaList)) {
                return "";
            }
            ensureShowMedia();
            if (showMedia == null) {
                return "";
            }
            if (showMedia.type == 1) {
                return getCropImageUrl(showMedia.url);
            }
            return getCropImageUrl(showMedia.urlImg);
        }
        return this.imageUrl;
    }

    /**
     * A type 1 entry yields null, unlike the empty string returned for an empty list, so callers
     * must tell the two apart. Without a content entity the plain imageUrl is returned.
     */
    public String getImageUrlGif() {
        if (mContentEntity != null) {
            if (CollectionUtils.isEmpty(mContentEntity.mediaList)) {
                return "";
            }
            ensureShowMedia();
            if (showMedia == null) {
                return "";
            }
            if (showMedia.type == 1) {
                return null;
            }
            return showMedia.urlGif;
        }
        return this.imageUrl;
    }

    public YingSiMainMediaEntity getShowMedia() {
        ensureShowMedia();
        return showMedia;
    }

    /**
     * Only a type 2 entry gives the media's own video URL. Other types fall through to the
     * videoUrl field, which stays empty for entity-built items unless setVideoUrl is called.
     */
    public String getVideoUrl() {
        if (mContentEntity != null) {
            ensureShowMedia();
            if (showMedia == null) {
                return "";
            }
            if (showMedia.type == 2) {
                return showMedia.getVideoUrl();
            }
        }
        return this.videoUrl;
    }

    /**
     * True only when a content entity holds more than one media entry.
     */
    public boolean isMore() {
        return mContentEntity != null && CollectionUtils.size(mContentEntity.mediaList) > 1;
    }

    public boolean isStoryType() {
        return mContentEntity != null && mContentEntity.isStoryType();
    }

    public boolean isSuperStory() {
        return mContentEntity != null && mContentEntity.isSuperWeiTu();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Shows only the two URL fields, not the content entity.
     */
    @Override
    public String toString() {
        return "YingsiRecommendEntity{" + "imageUrl='" + imageUrl + '\'' + ", videoUrl='" + videoUrl + '\'' + '}';
    }
}
