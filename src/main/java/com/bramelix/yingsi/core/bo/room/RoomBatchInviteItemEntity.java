/*
 * Serializable pair of ints, ruarId and uId, forming one entry of a batch invite.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;

public class RoomBatchInviteItemEntity implements Serializable {

    private int ruarId;
    private int uId;

    public int getRuarId() {
        return ruarId;
    }

    public int getUId() {
        return uId;
    }

    public void setRuarId(int ruarId) {
        this.ruarId = ruarId;
    }

    /**
     * Parameter named UId, but it assigns the uId field that getUId reads.
     */
    public void setUId(int UId) {
        this.uId = UId;
    }
}
