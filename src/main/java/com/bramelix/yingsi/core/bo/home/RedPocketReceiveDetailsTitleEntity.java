/*
 * Builds a group-title row for a multi-item list. The constructor takes the item type and the
 * title text.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;

public class RedPocketReceiveDetailsTitleEntity extends BaseMultiItemEntity {

    private String groupTitle;

    public RedPocketReceiveDetailsTitleEntity(int itemType, String groupTitle) {
        this.groupTitle = groupTitle;
        // The item type is stored through the inherited setter rather than a field of this class.
        setItemType(itemType);
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}
