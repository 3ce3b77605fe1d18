/*
 * Serializable holder for a single pkrId; its setter returns this for chaining.
 */
package com.bramelix.yingsi.core.bo.pk;

import java.io.Serializable;

public class RoomPkStartEntity implements Serializable {

    private long pkrId;

    public long getPkrId() {
        return pkrId;
    }

    public RoomPkStartEntity setPkrId(long pkrId) {
        this.pkrId = pkrId;
        return this;
    }
}
