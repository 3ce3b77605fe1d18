/*
 * Groups the media for one post: an optional list of story media and a single common media item.
 * getOneYingSiMainMediaEntity chooses which one represents the post, using the first story item
 * only when the story flag is set and the list is non-empty. getImageUrl and getThumbUrl derive
 * the cover from that choice. getFoundMediaList returns the story list, or a new list holding the
 * common item when the story list is null or empty.
 */
package com.bramelix.yingsi.core.bo.home;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.ImageUrlUtils;

public class YingSiStoryMediaDataEntity {

    private List<YingSiMainMediaEntity> storyMediaDataList;
    private YingSiMainMediaEntity commonMainMediaEntity;

    private boolean isShowTypeJigsaw;
    private boolean isStoryType;

    public boolean isSelected;

    public YingSiStoryMediaDataEntity() {

    }

    public YingSiStoryMediaDataEntity(List<YingSiMainMediaEntity> storyMediaDataList, YingSiMainMediaEntity commonMainMediaEntity) {
        this.storyMediaDataList = storyMediaDataList;
        this.commonMainMediaEntity = commonMainMediaEntity;
    }

    public void addYingSiMainMediaData(YingSiMainMediaEntity yingSiMainMediaEntity) {
        // The list is created lazily, so adds work after the no-argument constructor.
        if (storyMediaDataList == null) {
            storyMediaDataList = new ArrayList<>();
        }

        storyMediaDataList.add(yingSiMainMediaEntity);
    }

    public YingSiMainMediaEntity getCommonMainMediaEntity() {
        return commonMainMediaEntity;
    }

    public List<YingSiMainMediaEntity> getStoryMediaDataList() {
        return storyMediaDataList;
    }

    public boolean isShowTypeJigsaw() {
        return isShowTypeJigsaw;
    }

    public boolean isStoryType() {
        return isStoryType;
    }

    public void setShowTypeJigsaw(boolean showTypeJigsaw) {
        isShowTypeJigsaw = showTypeJigsaw;
    }

    public void setStoryType(boolean storyType) {
        isStoryType = storyType;
    }

    public YingSiMainMediaEntity getOneYingSiMainMediaEntity() {
        // When story mode is off, or the story list is empty, the common item is used, and it may
        // be null.
        if (isStoryType) {
            if (storyMediaDataList != null && storyMediaDataList.size() > 0) {
                return storyMediaDataList.get(0);
            }
        }
        return commonMainMediaEntity;
    }

    public String getImageUrl() {
        YingSiMainMediaEntity oneYingSiMainMediaEntity = getOneYingSiMainMediaEntity();

        String imageUrl = "";
        String videoCoverUrl = "";
        int type = 0;
        // With no media chosen, type stays 0 and both URLs stay empty, so the result is an empty
        // string.
        if (oneYingSiMainMediaEntity != null) {
            type = oneYingSiMainMediaEntity.type;
            imageUrl = oneYingSiMainMediaEntity.url;
            videoCoverUrl = oneYingSiMainMediaEntity.urlImg;
        }
        String uri;
        switch (type) {
            case 2:
                // 视频封面视频
                uri = videoCoverUrl;
                break;
            case 1:
                // 图片
                uri = imageUrl;
                break;
            default:
                // 其他类型：优先封面，否则原图
                uri = TextUtils.isEmpty(videoCoverUrl) ? imageUrl : videoCoverUrl;
        }
        return uri;
    }

    public String getThumbUrl() {
        String imageUrl = getImageUrl();
        // Always requests a 200-pixel-wide copy, unlike the screen-based width used by the media
        // entity.
        return ImageUrlUtils.getResizedUrl(imageUrl, 200);
    }

    public long getCJRId() {
        // Reads the first story item even when the story flag is off; returns -1 when there are no
        // story items.
        if (storyMediaDataList != null && storyMediaDataList.size() > 0) {
            return storyMediaDataList.get(0).cjrId;
        }
        return -1;
    }

    public void setCommonMainMediaEntity(YingSiMainMediaEntity commonMainMediaEntity) {
        this.commonMainMediaEntity = commonMainMediaEntity;
    }

    public void setStoryMediaDataList(List<YingSiMainMediaEntity> storyMediaDataList) {
        this.storyMediaDataList = storyMediaDataList;
    }

    public List<YingSiMainMediaEntity> getFoundMediaList() {
        List<YingSiMainMediaEntity> entityList = storyMediaDataList;
        // A non-empty story list is returned as the same object, so a caller's changes reach this
        // entity. Otherwise the common item, if any, is wrapped in a new list, which may be empty.
        if (CollectionUtils.isEmpty(entityList)) {
            entityList = new ArrayList<>();
            if (commonMainMediaEntity != null) {
                entityList.add(commonMainMediaEntity);
            }
        }

        return entityList;
    }
}
