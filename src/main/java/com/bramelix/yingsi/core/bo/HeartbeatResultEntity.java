/*
 * Carries what one heartbeat response returns: two optional room invitations and two lists, one of
 * gift notices and one of global notices, each read back through plain getters. No field has a
 * default, so each stays null until set and callers must check it before use. The getters hand
 * back the stored list objects themselves, not copies.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;
import java.util.List;

public class HeartbeatResultEntity implements Serializable {
    private HeartbeatRoomInfoEntity inviteJoinRoom;
    private HeartbeatRoomInfoEntity inviteUpRoom;
    private List<FullServerGiftEntity> noticeGiftList;
    private List<GlobalNoticeEntity> noticeGlobalList;

    public HeartbeatRoomInfoEntity getInviteJoinRoom() {
        return inviteJoinRoom;
    }

    public HeartbeatRoomInfoEntity getInviteUpRoom() {
        return inviteUpRoom;
    }

    public List<FullServerGiftEntity> getNoticeGiftList() {
        return noticeGiftList;
    }

    public List<GlobalNoticeEntity> getNoticeGlobalList() {
        return noticeGlobalList;
    }

    public void setInviteJoinRoom(HeartbeatRoomInfoEntity inviteJoinRoom) {
        this.inviteJoinRoom = inviteJoinRoom;
    }

    public void setInviteUpRoom(HeartbeatRoomInfoEntity inviteUpRoom) {
        this.inviteUpRoom = inviteUpRoom;
    }

    public void setNoticeGiftList(List<FullServerGiftEntity> noticeGiftList) {
        this.noticeGiftList = noticeGiftList;
    }

    public void setNoticeGlobalList(List<GlobalNoticeEntity> noticeGlobalList) {
        this.noticeGlobalList = noticeGlobalList;
    }
}
