/*
 * Shows the user's friends as a paged, pull-to-refresh list; a tap opens a letter session, and a
 * long press offers to delete the friend. Pages from MyFriendsPresenter arrive through the
 * MyFriendsListView callbacks and fill the entities list shared with FriendListAdapter, with
 * nextCursor holding the paging position. Deletion runs from onItemLongClick to showDeleteDialog,
 * then on confirmation to deleteFriend and presenter.deleteFriend, and the presenter reports back
 * through onFriendDeleted with the same row position. setupViews must run before reload, because
 * it creates the presenter.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.bramelix.yingsi.core.bo.home.UserFriendEntity;
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseStateFragment;
import unnamed.ConfirmDialog;
import unnamed.MyFriendsListView;
import unnamed.MyFriendsPresenter;
import unnamed.ResUtils;
import unnamed.FriendListAdapter;

public class MyFriendsListFragment extends BaseStateFragment implements MyFriendsListView {

    public MyFriendsPresenter presenter;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public ColorSwipeRefreshLayout swipeRefreshLayout;

    public FriendListAdapter adapter;

    /**
     * The same list instance the adapter renders; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    public List<UserFriendEntity> entities;

    /**
     * Cursor from the last successful load; null or empty means there is no further page.
     */
    public String nextCursor;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blind_date_list;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        reload();
    }

    public void setupViews() {
        presenter = new MyFriendsPresenter();
        presenter.attachView(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        entities = new ArrayList<>();
        adapter = new FriendListAdapter(getHostActivity(), entities);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this::refreshList);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        setOnErrorClickListener(this::onRetryClick);
        setOnEmptyClickListener(this::onEmptyClick);
    }

    private void loadMore() {
        // With a cursor, the next page is requested; without one, the footer is put in its end
        // state.
        if (!TextUtils.isEmpty(nextCursor)) {
            presenter.loadNextPage();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserFriendEntity entity = entities.get(position);
        if (entity != null) {
            LetterSessionActivity.start(getContext(), entity.getUId());
        }
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The long press is consumed by returning true even when no dialog opens, which happens
        // when the entry or its user info is null.
        UserFriendEntity entity = entities.get(position);
        if (entity != null) {
            UserInfoSimpleEntity userInfo = entity.getUserInfo();
            if (userInfo != null) {
                showDeleteDialog(userInfo.getNickName(), userInfo.getUId(), position);
            }
        }
        return true;
    }

    private void onRetryClick(View view) {
        refreshData();
    }

    private void onEmptyClick(View view) {
        refreshData();
    }

    /**
     * Shows the loading layout and requests a page; the first load and error or empty clicks use
     * this, while a pull calls presenter.refresh.
     */
    public final void refreshData() {
        showLoading();
        presenter.loadNextPage();
    }

    private void refreshList() {
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public void reload() {
        refreshData();
    }

    @Override
    public void onLoadMoreSuccess(List<UserFriendEntity> contacts, String nextCursor) {
        this.nextCursor = nextCursor;
        if ((contacts != null && contacts.size() > 0)) {
            entities.addAll(contacts);
        }
        adapter.notifyDataSetChanged();
        updateFooterState();
        showEmptyState();
    }

    @Override
    public void onRefreshSuccess(List<UserFriendEntity> contacts, String nextCursor) {
        this.nextCursor = nextCursor;
        // A refresh replaces every friend, whereas onLoadMoreSuccess appends to the list.
        entities.clear();
        if ((contacts != null && contacts.size() > 0)) {
            entities.addAll(contacts);
        }
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        updateFooterState();
        showEmptyState();
    }

    /**
     * An empty cursor finishes the footer; otherwise the footer is reset so the next scroll to the
     * end can load again.
     */
    public final void updateFooterState() {
        if (TextUtils.isEmpty(nextCursor)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    public final void showEmptyState() {
        // An empty list shows the empty layout with the no-friends message; otherwise the list is
        // shown.
        if (entities == null || entities.size() == 0) {
            String message = ResUtils.getString(R.string.empty_my_friends);
            showEmptyMessage(message);
            return;
        }
        showContent();
    }

    @Override
    public void onRefreshFailed() {
        // With friends listed, a failed refresh only stops the spinner; with none, the error
        // layout is shown.
        if (entities != null && entities.size() != 0) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            showError();
        }
    }


    public final void showDeleteDialog(String nickName, int uId, int position) {
        ConfirmDialog dialog = new ConfirmDialog(getHostActivity());
        dialog.setTitle(ResUtils.getString(R.string.delete_friend));
        dialog.setContent(ResUtils.getString(R.string.delete_friend_tips, nickName));
        dialog.setPositiveButton(R.string.delete);
        dialog.positiveButton.setTextColor(ResUtils.getColor(R.color.vm_button_1_color));
        // The position captured at long-press time travels through the presenter and comes back in
        // onFriendDeleted, where it chooses the row to remove.
        dialog.setPositiveCallback(() -> deleteFriend(uId, position));
        dialog.show();
    }

    private boolean deleteFriend(int uId, int position) {
        if (presenter != null) {
            presenter.deleteFriend(uId, position);
        }
        return false;
    }

    @Override
    public void onFriendDeleted(int position) {
        // Out-of-range positions are skipped: with 3 friends, position 3 removes nothing. The
        // empty state is checked again either way, so removing the last friend shows the empty
        // message.
        if (entities != null && entities.size() > position) {
            entities.remove(position);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showEmptyState();
    }

    @Override
    public void onError() {
        // With no friends listed, the full error layout is shown; otherwise only the load-more
        // footer reports the failure.
        if (entities == null || entities.size() == 0) {
            showError();
        } else {
            adapter.loadMoreFail();
        }
    }
}
