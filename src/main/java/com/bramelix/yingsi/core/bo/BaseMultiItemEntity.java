package com.bramelix.yingsi.core.bo;

/**
 * Base of the list items that share one adapter; itemType tells the adapter which layout to use.
 * It starts at 0 until set, and subclasses may override getItemType with a fixed type.
 */
public class BaseMultiItemEntity {

    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
