/*
 * Passes one XdStatEntity, held in a final field, to the receivers of this event.
 */
package com.bramelix.yingsi.core.events.xd;

import com.bramelix.yingsi.core.bo.xd.XdStatEntity;

public class XdStatChangeEvent {
    public final XdStatEntity entity;

    public XdStatChangeEvent(XdStatEntity entity) {
        this.entity = entity;
    }
}
