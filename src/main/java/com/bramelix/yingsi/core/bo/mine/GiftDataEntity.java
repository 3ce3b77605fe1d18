/*
 * Wraps the gift list; getList returns null until setList is called.
 */
package com.bramelix.yingsi.core.bo.mine;

import java.util.List;

public class GiftDataEntity {

    private List<GiftItemEntity> list;

    public List<GiftItemEntity> getList() {
        return list;
    }

    public void setList(List<GiftItemEntity> list) {
        this.list = list;
    }
}
