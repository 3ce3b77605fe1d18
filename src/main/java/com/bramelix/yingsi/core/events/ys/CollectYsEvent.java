/*
 * Reports a collect or uncollect of item cId, along with the YingSiMainEntity it concerns, in
 * three final fields set once by the constructor.
 */
package com.bramelix.yingsi.core.events.ys;

import com.bramelix.yingsi.core.bo.home.YingSiMainEntity;

public class CollectYsEvent {
    public final boolean isCollect;
    public final long cId;
    public final YingSiMainEntity entity;

    public CollectYsEvent(boolean isCollect, long cId, YingSiMainEntity entity) {
        this.isCollect = isCollect;
        this.cId = cId;
        this.entity = entity;
    }
}
