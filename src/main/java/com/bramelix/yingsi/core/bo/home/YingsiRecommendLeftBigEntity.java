/*
 * Arranges up to three recommendation items for a layout with a big slot, a top slot and a bottom
 * slot, reading item 0 as big, item 1 as top and item 2 as bottom. Every getter first checks that
 * the inherited items list, as counted by CollectionUtils.size, reaches the slot's index.
 * Otherwise the URL and media getters return null and the more flags return false.
 */
package com.bramelix.yingsi.core.bo.home;

import java.util.List;

import unnamed.CollectionUtils;

public class YingsiRecommendLeftBigEntity extends YingsiRecommendBigEntity
{

    public YingsiRecommendLeftBigEntity(List<YingsiRecommendEntity> items) {
        super(items);
    }

    /**
     * Needs at least one item. With exactly two items the big and top slots fill, and the bottom
     * getters return null.
     */
    @Override
    public String getBigImageUrl() {
        if (CollectionUtils.size(items) < 1) {
            return null;
        } else {
            return items.get(0).getImageUrl();
        }
    }

    @Override
    public YingsiRecommendEntity getBigMedia() {
        if (CollectionUtils.size(items) < 1) {
            return null;
        }
        return items.get(0);
    }

    @Override
    public String getBottomImageUrl() {
        if (CollectionUtils.size(items) < 3) {
            return null;
        } else {
            return items.get(2).getImageUrl();
        }
    }

    @Override
    public YingsiRecommendEntity getBottomMedia() {
        if (CollectionUtils.size(items) < 3) {
            return null;
        }
        return items.get(2);
    }

    @Override
    public String getTopImageUrl() {
        if (CollectionUtils.size(items) < 2) {
            return null;
        } else {
            return items.get(1).getImageUrl();
        }
    }

    @Override
    public YingsiRecommendEntity getTopMedia() {
        if (CollectionUtils.size(items) < 2) {
            return null;
        }
        return items.get(1);
    }

    /**
     * The video comes from the big slot only, which is item 0.
     */
    @Override
    public String getVideoUrl() {
        if (CollectionUtils.size(items) < 1) {
            return null;
        } else {
            return items.get(0).getVideoUrl();
        }
    }

    @Override
    public boolean isBigMore() {
        if (CollectionUtils.size(items) < 1) {
            return false;
        } else {
            return items.get(0).isMore();
        }
    }

    /**
     * Checks the bottom slot, item 2, so it needs at least three items.
     */
    @Override
    public boolean isBottomMore() {
        if (CollectionUtils.size(items) < 3) {
            return false;
        } else {
            return items.get(2).isMore();
        }
    }

    @Override
    public boolean isTopMore() {
        if (CollectionUtils.size(items) < 2) {
            return false;
        } else {
            return items.get(1).isMore();
        }
    }
}
