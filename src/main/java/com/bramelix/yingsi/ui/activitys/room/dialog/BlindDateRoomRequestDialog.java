/*
 * Shows the room's list of requests to come up, fetched from RoomRequests with the controller's
 * last sync time. It loads once when built and again on retry. A separate text view is shown when
 * the list is null or empty.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.core.bo.room.RoomApplyUpList;

import me.drakeet.multitype.Items;

import unnamed.ApiCallback;
import unnamed.CollectionUtils;
import unnamed.RoomController;
import unnamed.RoomRequestRecordAdapter;
import unnamed.RoomRequests;

public class BlindDateRoomRequestDialog extends BlindDateBaseDialog {
    final CustomRecyclerView mRecyclerView;
    final TextView mEmptyTextView;
    final RoomRequestRecordAdapter mAdapter;
    private final RoomController mRoomStatus;

    public BlindDateRoomRequestDialog(@NonNull Context context, RoomController controller) {
        super(context);
        this.mRoomStatus = controller;

        mRecyclerView = findViewById(R.id.recyclerView);
        mEmptyTextView = findViewById(R.id.tvEmptyText);

        mAdapter = new RoomRequestRecordAdapter(controller);

        mRecyclerView.setAdapter(mAdapter);

        loadData();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_blind_date_room_dialog_request;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.dialog_blind_date_room_request_title;
    }

    private void loadData() {
        showLoadingView();

        RoomRequests.getRoomApplyUpList(mRoomStatus.getLastSyncTime(), new ApiCallback<RoomApplyUpList>() {
            @Override
            public void onSuccess(int code, String msg, RoomApplyUpList data) {
                showContentView();

                // A null or empty result clears the adapter before showing the empty text, so rows
                // from an earlier successful load do not remain after a retry.
                if (data == null || CollectionUtils.isEmpty(data.getList())) {
                    mAdapter.setItems(new Items());
                    mEmptyTextView.setVisibility(View.VISIBLE);
                    return;
                }
                mEmptyTextView.setVisibility(View.GONE);

                Items listItems = new Items();
                listItems.addAll(data.getList());
                mAdapter.setItems(listItems);
            }

            @Override
            public void onError(Throwable throwable) {
                showErrorView();
            }
        });
    }

    @Override
    public void onRetry() {
        // Runs the base retry handling first, then requests the list again.
        super.onRetry();
        loadData();
    }
}
