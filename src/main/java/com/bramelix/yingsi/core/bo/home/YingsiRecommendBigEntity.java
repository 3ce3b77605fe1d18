/*
 * Abstract base for a recommendation block laid out as one big item plus a top and a bottom item.
 * It stores the item list and leaves subclasses to pick each slot, its image URL, the "more" flags
 * and a video URL.
 */
package com.bramelix.yingsi.core.bo.home;

import java.util.List;

public abstract class YingsiRecommendBigEntity {
    /**
     * Set once in the constructor and stored without copying, so the list is shared with the
     * caller.
     */
    public final List<YingsiRecommendEntity> items;

    public YingsiRecommendBigEntity(List<YingsiRecommendEntity> items) {
        this.items = items;
    }

    public List<YingsiRecommendEntity> getItems() {
        return items;
    }

    public abstract YingsiRecommendEntity getBigMedia();

    public abstract String getBigImageUrl();

    public abstract YingsiRecommendEntity getTopMedia();

    public abstract String getTopImageUrl();

    public abstract YingsiRecommendEntity getBottomMedia();

    public abstract String getBottomImageUrl();

    public abstract boolean isBigMore();

    public abstract boolean isTopMore();

    public abstract boolean isBottomMore();

    public abstract String getVideoUrl();
}
