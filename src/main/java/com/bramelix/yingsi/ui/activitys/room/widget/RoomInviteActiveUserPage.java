/*
 * Supplies the data source for BaseRoomInviteLayout by overriding doLoadData; nothing else is
 * added.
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
 * Invite page loaded through RoomRequests.getRoomInviteUsersByGender. Room id, page, query and callback
 * are passed through unchanged.
 */
public class RoomInviteActiveUserPage extends BaseRoomInviteLayout {

    public RoomInviteActiveUserPage(@NonNull Context context) {
        // Delegates with null attributes, so pages created in code and pages inflated from XML
        // share one construction path.
        this(context, null);
    }

    public RoomInviteActiveUserPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void doLoadData(long roomId, int page, String query, ApiCallback<RoomInviteUserList> callback) {
        RoomRequests.getRoomInviteUsersByGender(roomId, page, query, callback);
    }
}
