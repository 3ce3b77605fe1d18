package com.bramelix.yingsi.core.bo;

/**
 * List entry that carries the row type its adapter draws it with.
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
