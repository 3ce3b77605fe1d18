/*
 * Invite page for group members; its only behaviour beyond BaseRoomInviteLayout is the request
 * issued in doLoadData.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.room.RoomInviteUserList;

import unnamed.ApiCallback;
import unnamed.RoomRequests;

/**
 * 群成员 分页视图
 */
public class RoomInviteGroupMemberPage extends BaseRoomInviteLayout {

    public RoomInviteGroupMemberPage(@NonNull Context context) {
        // Delegates with null attributes, so pages created in code and pages inflated from XML
        // share one construction path.
        this(context, null);
    }

    public RoomInviteGroupMemberPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads through RoomRequests.getRoomInviteUsers. Room id, page, query and callback are passed
     * through unchanged.
     */
    @Override
    public void doLoadData(long roomId, int page, String query, ApiCallback<RoomInviteUserList> callback) {
        RoomRequests.getRoomInviteUsers(roomId, page, query, callback);
    }
}
