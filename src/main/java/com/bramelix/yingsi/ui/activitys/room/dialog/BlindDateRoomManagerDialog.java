/*
 * Lists the users occupying the room's seats, taken from the room start info, in a fixed seat
 * order, and then asks the server for the users whose messages are disabled and passes them to the
 * adapter. A one-second interval refreshes the connected-duration text from the fixed start time
 * until the dialog is dismissed. onRetry rebuilds the seat list and repeats the request.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.RoomStartEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.room.RoomDisableMessageUserList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;

import unnamed.ApiCallback;
import unnamed.ApiSubscriber;
import unnamed.CollectionUtils;
import unnamed.RoomController;
import unnamed.RoomHelper;
import unnamed.RoomManagerAdapter;
import unnamed.RoomRequests;
import unnamed.RxSchedulers;
import rx.Subscription;
import rx.Observable;

public class BlindDateRoomManagerDialog extends BlindDateBaseDialog {

    final RoomController mRoomStatus;
    final RoomManagerAdapter mAdapter;

    final TextView mTitleView;
    final CustomRecyclerView mRecyclerView;
    final View mEmptyLayout;

    /**
     * The same start time is passed to the formatter on every tick; only the current time changes
     * the result.
     */
    final long mStartTime;
    final TextView mBlinddateTimeView;
    private Subscription mSubscribe;

    public BlindDateRoomManagerDialog(@NonNull Context context, RoomController roomController, long startTime) {
        super(context);
        mRoomStatus = roomController;

        mStartTime = startTime;
        mTitleView = findViewById(R.id.dialog_title);
        mRecyclerView = findViewById(R.id.recycler_view);
        mEmptyLayout = findViewById(R.id.empty_layout);

        mBlinddateTimeView = this.findViewById(R.id.blind_date_time);
        mTitleView.setText("连麦管理");

        // Filling the text immediately means it does not stay blank until the first one-second
        // tick.
        this.updateUpTimeText(startTime);

        // refresh the duration text every second
        mSubscribe = Observable.interval(1L, TimeUnit.SECONDS).compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<Long>() {
                    @Override
                    public void onNext(Long o) {
                        updateUpTimeText(mStartTime);
                    }
                });

        // Stopping the interval on dismiss prevents ticks from continuing to update a closed
        // dialog, and setting the field to null makes a second dismiss harmless.
        setOnDismissListener(dialog -> {
            if (mSubscribe != null) {
                mSubscribe.unsubscribe();
                mSubscribe = null;
            }
        });

        mAdapter = new RoomManagerAdapter(mRoomStatus);
        mRecyclerView.setAdapter(mAdapter);

        loadUserList();
    }


    /**
     * Empty seats (null entries) add no row, and the index and position are written onto the
     * passed entity object itself.
     */
    private void addUserToList(final List<UserInfoEntity> list, final UserInfoEntity entity, final int roomIndex, final int roomPos) {
        if (null != entity) {
            entity.roomIndex = roomIndex;
            entity.roomPos = roomPos;
            list.add(entity);
        }
    }

    private List<UserInfoEntity> getBroadcasterItems(final RoomInfoEntity roomInfo) {
        //位置
        final UserInfoEntity posA = roomInfo.getPosAInfo();
        final UserInfoEntity posB = roomInfo.getPosBInfo();
        final UserInfoEntity posC = roomInfo.getPosCInfo();
        final UserInfoEntity posD = roomInfo.getPosDInfo();
        final UserInfoEntity posE = roomInfo.getPosEInfo();
        final UserInfoEntity posF = roomInfo.getPosFInfo();
        final UserInfoEntity posG = roomInfo.getPosGInfo();
        final UserInfoEntity posH = roomInfo.getPosHInfo();
        final UserInfoEntity posI = roomInfo.getPosIInfo();
        final UserInfoEntity posX = roomInfo.getPosXInfo();

        final List<UserInfoEntity> items = new ArrayList<>();

        addUserToList(items, posA, 0, 1);
        addUserToList(items, posB, 1, 2);
        addUserToList(items, posC, 2, 3);
        addUserToList(items, posD, 3, 4);
        addUserToList(items, posE, 4, 5);
        addUserToList(items, posF, 5, 6);

        addUserToList(items, posG, 7, 7);
        addUserToList(items, posH, 8, 8);
        addUserToList(items, posI, 9, 9);
        addUserToList(items, posX, 10, 21);
        return items;
    }

    private void loadUserList() {
        final RoomStartEntity startInfo = mRoomStatus.getRoomStartInfo();
        // Without start info or room info the method returns before touching the list, the empty
        // layout or the request, so the previous view state remains.
        if (null == startInfo) return;
        final RoomInfoEntity roomInfo = startInfo.getRoomInfo();
        if (null == roomInfo) return;
        List<UserInfoEntity> items = this.getBroadcasterItems(roomInfo);


        if (CollectionUtils.isEmpty(items)) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }

        // The seat rows are set before the request, so the request's result only adds muted-user
        // data to rows that already exist.
        Items list = new Items(items);
        mAdapter.setItems(list);


        // The loading view hides the content container while the request runs, even though the
        // rows are already filled.
        this.showLoadingView();
        RoomRequests.getRoomDisabledMessageUsers(mRoomStatus.getLastSyncTime(), new ApiCallback<RoomDisableMessageUserList>() {
            @Override
            public void onSuccess(int code, String msg, RoomDisableMessageUserList data) {
                showContentView();
                // A null result keeps the content visible with seats but no muted-user
                // information.
                if (null == data) return;
                mAdapter.setUsers(data.getList());
            }

            @Override
            public void onError(Throwable err) {
                showErrorView();
            }
        });
    }

    private void updateUpTimeText(long timeLong) {
        // RoomHelper receives the start time itself, not an elapsed value, and turns it into the
        // displayed duration.
        mBlinddateTimeView.setText(RoomHelper.formatConnectedDuration(timeLong));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_blind_date_room_manager_content;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.dialog_blind_date_room_manager_title;
    }

    @Override
    public void onRetry() {
        // A retry rebuilds the seat rows from the current room info before requesting again, so
        // seat changes made since opening are reflected.
        loadUserList();
    }
}
