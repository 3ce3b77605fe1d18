/*
 * Invite page whose only behaviour beyond BaseRoomInviteLayout is the request that doLoadData
 * issues.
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
 * Invite page loaded through RoomRequests.getRoomInviteUsersOf. Room id, page, query and callback are
 * passed through unchanged.
 */
public class RoomInviteFriendPage extends BaseRoomInviteLayout {

    public RoomInviteFriendPage(@NonNull Context context) {
        // Delegates with null attributes, so pages created in code and pages inflated from XML go
        // through the same two-argument base constructor.
        this(context, null);
    }

    public RoomInviteFriendPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void doLoadData(long roomId, int page, String query, ApiCallback<RoomInviteUserList> callback) {
        RoomRequests.getRoomInviteUsersOf(roomId, page, query, callback);
    }
}
