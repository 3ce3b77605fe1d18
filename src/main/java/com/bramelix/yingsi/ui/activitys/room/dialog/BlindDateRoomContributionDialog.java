/*
 * Shows a paged ranking of users' gifts in the room, together with a head count and a total rose
 * figure. loadData requests the first page with an empty cursor, and loadNextData, which the
 * adapter's load-more triggers, passes the cursor from the previous response. Both requests pass
 * the room's last sync time, and the cursor lives in mNext.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.core.bo.room.RoomUserGiftGiveEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserGiftGiveList;

import java.util.List;

import me.drakeet.multitype.Items;

import unnamed.ApiCallback;
import unnamed.CollectionUtils;
import unnamed.ContributionAdapter;
import unnamed.RoomController;
import unnamed.RoomHelper;
import unnamed.RoomRequests;

public class BlindDateRoomContributionDialog extends BlindDateBaseDialog {

    final RoomController mRoomStatus;
    final ContributionAdapter mAdapter;

    final CustomRecyclerView mRecyclerView;
    final TextView mEmptyTextView;
    final TextView personNumView;
    final TextView roseNumView;

    /**
     * Cursor returned by the last successful page; an empty value after a response means there are
     * no more pages.
     */
    String mNext = "";

    public BlindDateRoomContributionDialog(@NonNull Context context, RoomController roomStatus) {
        super(context);
        mRoomStatus = roomStatus;
        mRecyclerView = findViewById(R.id.recycler_view);
        mEmptyTextView = findViewById(R.id.empty_text);
        personNumView = findViewById(R.id.person_num);
        roseNumView = findViewById(R.id.rose_num);
        mAdapter = new ContributionAdapter(mRoomStatus);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(mRecyclerView, this::loadNextData);

        // The first request starts as soon as the dialog is built and shows the loading view until
        // it returns.
        loadData();
    }

    private void loadData() {
        showLoadingView();
        // The empty cursor asks for the first page.
        RoomRequests.getRoomUserGiftGiveList(mRoomStatus.getLastSyncTime(), "", new ApiCallback<RoomUserGiftGiveList>() {
            @Override
            public void onSuccess(int code, String msg, RoomUserGiftGiveList data) {
                showContentView();

                // The list is cleared before the result is checked, so a retry that returns
                // nothing leaves no stale rows.
                mAdapter.setItems(new Items());

                // On an empty result, the counts and mNext keep their previous values and only the
                // empty text is shown.
                if (data == null || CollectionUtils.isEmpty(data.getList())) {
                    mEmptyTextView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyTextView.setVisibility(View.GONE);
                    mNext = data.getNext();
                    // 人数
                    personNumView.setText(String.format("%d人", data.getNum()));
                    // The rose total is formatted by RoomHelper; the head count above renders num
                    // 12 as "12人".
                    roseNumView.setText(String.format("本场总玫瑰：%s", RoomHelper.formatRoseNum(data.getTotalGem())));
                    List<RoomUserGiftGiveEntity> list = data.getList();
                    mAdapter.setItems(new Items(list));
                    // Load-more stays enabled only while the server returns a non-empty next
                    // cursor.
                    mAdapter.setLoadMoreEnabled(!TextUtils.isEmpty(mNext));
                }
            }

            @Override
            public void onError(Throwable err) {
                showErrorView();
            }
        });
    }

    private void loadNextData() {
        RoomRequests.getRoomUserGiftGiveList(mRoomStatus.getLastSyncTime(), mNext, new ApiCallback<RoomUserGiftGiveList>() {
            @Override
            public void onSuccess(int code, String msg, RoomUserGiftGiveList data) {
                // An empty page ends paging even if the previous cursor was non-empty.
                if (null == data || CollectionUtils.isEmpty(data.getList())) {
                    mAdapter.setLoadMoreEnabled(false);
                } else {
                    mNext = data.getNext();
                    final List<RoomUserGiftGiveEntity> list = data.getList();
                    mAdapter.addItems(new Items(list));
                    mAdapter.setLoadMoreEnabled(!TextUtils.isEmpty(mNext));
                }
            }

            @Override
            public void onError(Throwable err) {
                // Re-enabling load-more after a failure lets the user trigger the same page again,
                // because mNext was not changed.
                mAdapter.setLoadMoreEnabled(true);
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_blind_date_room_contribution_content;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.dialog_blind_date_room_contribution_title;
    }

    @Override
    public void onRetry() {
        // A retry restarts from the first page and replaces everything shown.
        loadData();
    }
}
