/*
 * Immutable event carrying a published circle content entity, read back through getData.
 */
package com.bramelix.yingsi.core.events.publish;

import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;

/**
 * 我的发布事件
 */
public class PublishCircleContentEvent {

    private final CircleInfoItemEntity data;

    public PublishCircleContentEvent(CircleInfoItemEntity data) {
        this.data = data;
    }

    public CircleInfoItemEntity getData() {
        return data;
    }
}
