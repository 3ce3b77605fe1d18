package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;

/**
 * A list item with no data of its own, such as a section header; titleRes is its title string (0
 * when it has none).
 */
public class ClosedMultiItemEntity extends BaseMultiItemEntity {

    private final int titleRes;

    public ClosedMultiItemEntity(int itemType) {
        this(itemType, 0);
    }

    public ClosedMultiItemEntity(int itemType, int titleRes) {
        this.titleRes = titleRes;
        setItemType(itemType);
    }

    public int getTitleRes() {
        return titleRes;
    }
}
