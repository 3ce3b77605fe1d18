/*
 * Wraps one RoomRtmInfoEntity as a user's rtmInfo, which stays null until set.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class UserRtmInfoEntity implements Serializable {

    private RoomRtmInfoEntity rtmInfo;

    public RoomRtmInfoEntity getRtmInfo() {
        return rtmInfo;
    }

    public void setRtmInfo(RoomRtmInfoEntity rtmInfo) {
        this.rtmInfo = rtmInfo;
    }
}
