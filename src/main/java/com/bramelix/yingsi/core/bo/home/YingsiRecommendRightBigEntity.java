/*
 * Uses the same three-slot layout as the left variant, but puts the big slot on item 1 and the top
 * slot on item 0; the bottom slot stays on item 2. Each getter first checks that
 * CollectionUtils.size reaches the slot's index, returning null for URLs and media or false for
 * the more flags when it does not.
 */
package com.bramelix.yingsi.core.bo.home;

import java.util.List;

import unnamed.CollectionUtils;

public class YingsiRecommendRightBigEntity extends YingsiRecommendBigEntity
{

    public YingsiRecommendRightBigEntity(List<YingsiRecommendEntity> items) {
        super(items);
    }

    /**
     * With a single item only the top slot is filled, and the big getters return null even though
     * item 0 exists.
     */
    @Override
    public String getBigImageUrl() {
        if (CollectionUtils.size(items) < 2) {
            return null;
        } else {
            return items.get(1).getImageUrl();
        }
    }

    @Override
    public YingsiRecommendEntity getBigMedia() {
        if (CollectionUtils.size(items) < 2) {
            return null;
        }
        return items.get(1);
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
        if (CollectionUtils.size(items) < 1) {
            return null;
        } else {
            return items.get(0).getImageUrl();
        }
    }

    @Override
    public YingsiRecommendEntity getTopMedia() {
        if (CollectionUtils.size(items) < 1) {
            return null;
        }
        return items.get(0);
    }

    /**
     * The video follows the big slot, so it needs at least two items and reads item 1.
     */
    @Override
    public String getVideoUrl() {
        if (CollectionUtils.size(items) < 2) {
            return null;
        } else {
            return items.get(1).getVideoUrl();
        }
    }

    @Override
    public boolean isBigMore() {
        if (CollectionUtils.size(items) < 2) {
            return false;
        } else {
            return items.get(1).isMore();
        }
    }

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
        if (CollectionUtils.size(items) < 1) {
            return false;
        } else {
            return items.get(0).isMore();
        }
    }
}
