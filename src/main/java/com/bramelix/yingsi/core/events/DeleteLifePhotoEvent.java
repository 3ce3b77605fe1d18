/*
 * Carries a photo's int list index and its long id. There are no setters, so both stay as the
 * constructor set them.
 */
package com.bramelix.yingsi.core.events;

/**
 * 生活照删除
 */
public class DeleteLifePhotoEvent {

    private int index;
    private long id;

    public DeleteLifePhotoEvent(int index, long id) {
        this.index = index;
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }
}
