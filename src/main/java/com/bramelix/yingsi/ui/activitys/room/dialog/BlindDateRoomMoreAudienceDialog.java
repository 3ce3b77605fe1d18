/*
 * Shows the room's active people in one paged list. The first page is a sectioned list: a host
 * label with the position A user, then the occupied positions B to G, then audience users who are
 * not on mic, each group under a text header. Later pages come from the `next` cursor kept in
 * mListEntity and are appended without headers. The room creator sees a manager button that opens
 * the manager list; everyone else sees a report button.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.RoomStartEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserInfoItemEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserListEntity;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import unnamed.ApiCallback;
import unnamed.CollectionUtils;
import unnamed.GroupNavigator;
import unnamed.RoomController;
import unnamed.RoomHelper;
import unnamed.RoomRequests;
import unnamed.RoomUserListAdapter;
import unnamed.StringHolder;
import unnamed.ViewClickListener;

public class BlindDateRoomMoreAudienceDialog extends BlindDateBaseDialog {
    final RoomController mRoomStatus;
    final RoomStartEntity mRoomStart;

    final TextView mTitleView;
    final CustomRecyclerView mRecyclerView;
    final View mEmptyLayout;
    final View mBtnReportRoomView;
    final View mBtnRoomManager;
    final RoomUserListAdapter mAdapter;

    /**
     * Holds the latest page response, whose getNext() is the cursor for the following page; while
     * it is null, loadNextUserList does nothing.
     */
    RoomUserListEntity mListEntity;

    public BlindDateRoomMoreAudienceDialog(@NonNull Context context, RoomController controller) {
        super(context);

        this.mRoomStatus = controller;
        // Fetched once here, and loadUserList reads the seat positions from this stored object
        // rather than asking the controller again.
        this.mRoomStart = controller.getRoomStartInfo();

        mTitleView = findViewById(R.id.tvTitle);
        mRecyclerView = findViewById(R.id.recyclerView);
        mEmptyLayout = findViewById(R.id.layoutEmpty);
        mBtnReportRoomView = findViewById(R.id.btnReportRoom);
        mBtnRoomManager = findViewById(R.id.btnRoomManager);

        // The two buttons are exclusive: the creator gets the manager button only, and anyone else
        // gets the report button only.
        if (controller.isRoomCreator()) {
            mBtnReportRoomView.setVisibility(View.GONE);
            mBtnRoomManager.setVisibility(View.VISIBLE);
        } else {
            mBtnReportRoomView.setVisibility(View.VISIBLE);
            mBtnRoomManager.setVisibility(View.GONE);
        }

        // The empty layout is hidden here and nothing else in this class shows it.
        mEmptyLayout.setVisibility(View.GONE);

        mTitleView.setText("房间活跃人员");

        mBtnReportRoomView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                GroupNavigator.reportRoom(ActivityTracker.getActiveActivity(),
                        controller.getLastSyncTime());
            }
        });

        mBtnRoomManager.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                showRoomManagerList(v.getContext());
            }
        });

        mAdapter = new RoomUserListAdapter(controller);

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setUserClickListener(userInfo ->
                RoomHelper.showUserInfoDialog(getContext(), controller, userInfo));

        // Scrolling to the end calls loadNextUserList, which uses the cursor from the previous
        // page.
        mAdapter.setOnLoadMoreListener(mRecyclerView, this::loadNextUserList);

        // Loads the first page as soon as the dialog is built; onRetry repeats this same call
        // after an error.
        loadUserList();
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.dialog_blind_date_room_more_audience_title;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_room_user_list_layout;
    }

    /**
     * Skips null users so that only occupied seats reach the list.
     */
    private void addUserToList(List<UserInfoEntity> listOut,
                               UserInfoEntity userInfo) {
        if (userInfo != null) {
            listOut.add(userInfo);
        }
    }

    /**
     * Collects positions B through G in that fixed order, leaving out empty seats, so the result
     * can be empty. Position A is added separately under the host label.
     */
    private List<UserInfoEntity> getBroadcasterItems(RoomInfoEntity roomInfo) {
        UserInfoEntity broadcasterBInfo = roomInfo.getPosBInfo();
        UserInfoEntity broadcasterCInfo = roomInfo.getPosCInfo();
        UserInfoEntity broadcasterDInfo = roomInfo.getPosDInfo();
        UserInfoEntity broadcasterEInfo = roomInfo.getPosEInfo();
        UserInfoEntity broadcasterFInfo = roomInfo.getPosFInfo();
        UserInfoEntity broadcasterGInfo = roomInfo.getPosGInfo();

        List<UserInfoEntity> outList = new ArrayList<>();

        addUserToList(outList, broadcasterBInfo);
        addUserToList(outList, broadcasterCInfo);
        addUserToList(outList, broadcasterDInfo);
        addUserToList(outList, broadcasterEInfo);
        addUserToList(outList, broadcasterFInfo);
        addUserToList(outList, broadcasterGInfo);

        return outList;
    }

    private void loadNextUserList() {
        if (mListEntity == null) return;

        RoomRequests.getRoomUserList(
                mRoomStatus.getLastSyncTime(),
                mListEntity.getNext(),
                new ApiCallback<RoomUserListEntity>() {
                    @Override
                    public void onSuccess(int code, String msg, RoomUserListEntity data) {
                        // Stored even when null, so a null response stops any further paging
                        // through the guard above.
                        mListEntity = data;

                        Items listItems = new Items();

                        if (data != null && !CollectionUtils.isEmpty(data.getList())) {
                            Items userList = new Items();

                            for (RoomUserInfoItemEntity itemEntity : data.getList()) {
                                UserInfoEntity userInfo = itemEntity.getUserInfo();
                                // Users the controller reports as on mic are left out, so this
                                // group holds only users who are not on mic.
                                if (mRoomStatus.isUserOnMic(userInfo.getUId())) {
                                    continue;
                                }
                                userList.add(userInfo);
                            }

                            if (!CollectionUtils.isEmpty(userList)) {
                                listItems.addAll(userList);
                            }

                            // Appends rows without a section header, because only the first page
                            // adds the audience header.
                            mAdapter.addItems(listItems);
                        }

                        if (data != null) {
                            // Paging stays on while the response has a non-empty next cursor. For
                            // example, a next of "" or null turns it off.
                            mAdapter.setLoadMoreEnabled(!TextUtils.isEmpty(data.getNext()));
                        } else {
                            mAdapter.setLoadMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Because mListEntity is unchanged on error, leaving load-more enabled
                        // means the next scroll requests the same cursor again.
                        mAdapter.setLoadMoreEnabled(true);
                    }
                });
    }

    private void loadUserList() {
        showLoadingView();

        // An empty cursor asks for the first page.
        RoomRequests.getRoomUserList(
                mRoomStatus.getLastSyncTime(),
                "",
                new ApiCallback<RoomUserListEntity>() {
                    @Override
                    public void onSuccess(int code, String msg, RoomUserListEntity data) {
                        mListEntity = data;
                        showContentView();

                        Items listItems = new Items();

                        RoomInfoEntity roomInfo = mRoomStart.getRoomInfo();
                        // Picks the host label from the position A user's gender: a value of 2
                        // gives the first label, and any other value gives the second.
                        String broadcasterLabel = roomInfo.getPosAInfo().getGender() ==
                                2 ? "当前红娘" : "当前月老";
                        listItems.add(new StringHolder(broadcasterLabel));
                        listItems.add(roomInfo.getPosAInfo());

                        List<UserInfoEntity> broadcasterList = getBroadcasterItems(roomInfo);

                        // The seat header is added only when at least one of positions B to G is
                        // occupied.
                        if (broadcasterList.size() > 0) {
                            listItems.add(new StringHolder("当前相亲用户"));
                            listItems.addAll(broadcasterList);
                        }

                        if (data != null && !CollectionUtils.isEmpty(data.getList())) {
                            Items userList = new Items();

                            for (RoomUserInfoItemEntity itemEntity : data.getList()) {
                                UserInfoEntity userInfo = itemEntity.getUserInfo();
                                if (mRoomStatus.isUserOnMic(userInfo.getUId())) {
                                    continue;
                                }
                                userList.add(userInfo);
                            }

                            // The audience header appears only if some user survives the on-mic
                            // filter. For example, a page of five users who are all on mic adds no
                            // header and no rows.
                            if (!CollectionUtils.isEmpty(userList)) {
                                listItems.add(new StringHolder("围观用户"));
                                listItems.addAll(userList);
                            }
                        }

                        // Replaces the whole list, unlike addItems in paging, so a retry rebuilds
                        // every section from scratch.
                        mAdapter.setItems(listItems);

                        if (data != null) {
                            mAdapter.setLoadMoreEnabled(!TextUtils.isEmpty(data.getNext()));
                        } else {
                            mAdapter.setLoadMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showErrorView();
                    }
                });
    }

    private void showRoomManagerList(Context context) {
        new BlindDateRoomManagerListDialog(context, mRoomStatus)
                .show();
    }

    @Override
    public void onRetry() {
        loadUserList();
    }
}
