/*
 * Shows a pull-to-refresh, paged list of users and opens a letter session when one is tapped.
 * UserListPresenter is created and bound in initViews, answers through the UserListView callbacks,
 * and is unbound in onDestroy. A refresh replaces the users list and the cursor, while a next page
 * appends to the list. After either, the load-more footer is set from the cursor and the screen
 * switches between the list and an empty message. A failure shows the full error state only while
 * nothing is loaded; otherwise it only touches the footer or the refresh spinner.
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
import com.bramelix.yingsi.core.bo.home.UserFriendEntity;
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.UserListView;
import unnamed.UserListPresenter;
import unnamed.ResourceHelper;
import unnamed.FriendListAdapter;
import unnamed.BaseStateFragment;

/**
 * 我喜欢的用户列表
 */
public class MyLoveUserListFragment extends BaseStateFragment implements UserListView {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public ColorSwipeRefreshLayout swipeRefreshLayout;

    /**
     * This is the same list instance handed to the adapter in initViews, so it is changed in place
     * and each change is followed by notifyDataSetChanged.
     */
    public List<UserFriendEntity> users;
    public FriendListAdapter adapter;
    public UserListPresenter presenter;
    /**
     * Paging token from the last successful load; null or empty means there is no further page.
     */
    public String cursor;

    public void loadData() {
        reloadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quiet_chat;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must run first because reloadData uses the presenter it creates.
        initViews();
        loadData();
    }

    public void initViews() {
        presenter = new UserListPresenter();
        presenter.bindView(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        users = new ArrayList<>();
        adapter = new FriendListAdapter(getHostActivity(), users);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        adapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);

        setOnErrorClickListener(this::onRetryClick);
        setOnEmptyClickListener(this::onEmptyViewClick);
    }


    @Override
    public void onRefreshSuccess(List<UserFriendEntity> userList, String cursor) {
        this.cursor = cursor;
        // A refresh drops earlier pages before adding the new one, so a null or empty result
        // leaves the list empty and leads to the empty message.
        users.clear();
        if (userList != null && userList.size() > 0) {
            users.addAll(userList);
        }

        adapter.notifyDataSetChanged();

        swipeRefreshLayout.setRefreshing(false);
        updateLoadMoreState();
        showListOrEmpty();
    }

    @Override
    public void onLoadMoreSuccess(List<UserFriendEntity> userList, String cursor) {
        this.cursor = cursor;
        if (userList != null && userList.size() > 0) {
            users.addAll(userList);
        }

        adapter.notifyDataSetChanged();
        updateLoadMoreState();
        showListOrEmpty();
    }

    public final void showListOrEmpty() {
        if (users != null && users.size() != 0) {
            showContent();
        } else {
            showEmptyMessage(ResourceHelper.getString(R.string.empty_my_friends));
        }
    }

    @Override
    public void onError() {
        // With rows already shown, the failure only marks the load-more footer as failed and the
        // existing rows stay visible.
        if (users == null || users.size() == 0) {
            showError();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadEnd() {
        if (users == null || users.size() == 0) {
            showError();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void onLoadMore() {
        // TextUtils.isEmpty treats a null cursor as empty, so without a cursor the footer is
        // closed instead of another page being requested.
        if (!TextUtils.isEmpty(cursor)) {
            presenter.loadNextPage();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void onRefresh() {
        presenter.refresh();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
        UserFriendEntity entity = users.get(postion);
        if (null != entity) {
            LetterSessionActivity.start(getContext(), entity.getUId());
        }
    }

    private void onRetryClick(View v) {
        reloadData();
    }

    private void onEmptyViewClick(View view) {
        reloadData();
    }

    /**
     * Used by the first load and by both retry clicks: it shows the loading state, then asks the
     * presenter for a page, whose result comes back through the UserListView callbacks.
     */
    public final void reloadData() {
        showLoading();
        presenter.loadNextPage();
    }

    public final void updateLoadMoreState() {
        if (TextUtils.isEmpty(cursor)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // presenter is still null if the view was never created, since only initViews assigns it.
        if (presenter != null) {
            presenter.unbindView();
        }
    }
}
