/*
 * Shows the user's own blind-date entries as a paged, pull-to-refresh list, and opens a letter
 * session with an entry's user on tap. MyBlindDatePresenter delivers pages through the
 * MyBlindDateListView callbacks, which fill the entities list shared with UserBlindDateAdapter.
 * nextCursor holds the paging position between calls, and an empty cursor ends load-more.
 * setupViews must run before reload, because it creates the presenter that reload uses.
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
import com.bramelix.yingsi.core.bo.home.UserBlindDateEntity;
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseStateFragment;
import unnamed.MyBlindDateListView;
import unnamed.MyBlindDatePresenter;
import unnamed.ResUtils;
import unnamed.UserBlindDateAdapter;

public class MyBlindDateListFragment extends BaseStateFragment implements MyBlindDateListView {

    public MyBlindDatePresenter presenter;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public ColorSwipeRefreshLayout swipeRefreshLayout;

    public UserBlindDateAdapter adapter;

    /**
     * The same list instance the adapter renders; it is changed in place, and each change is
     * followed by notifyDataSetChanged.
     */
    public List<UserBlindDateEntity> entities;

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
        presenter = new MyBlindDatePresenter();
        presenter.attachView(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        entities = new ArrayList<>();
        adapter = new UserBlindDateAdapter(getHostActivity(), entities);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this::refreshList);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);

        adapter.setOnItemClickListener(this::onItemClick);
        setOnErrorClickListener(this::onRetryClick);
        setOnEmptyClickListener(this::onEmptyClick);
    }

    private void loadMore() {
        // With a cursor, the next page is requested; without one, the footer is put in its end
        // state and the presenter is not called.
        if (!TextUtils.isEmpty(nextCursor)) {
            presenter.loadNextPage();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position indexes this list directly, because the adapter renders the same
        // instance.
        UserBlindDateEntity entity = entities.get(position);
        if (entity != null) {
            LetterSessionActivity.start(getContext(), entity.getUId());
        }
    }

    private void onRetryClick(View view) {
        refreshAll();
    }

    private void onEmptyClick(View view) {
        refreshAll();
    }

    /**
     * Shows the loading layout and requests a page; the first load and error or empty clicks come
     * here, while a pull uses presenter.refresh instead.
     */
    public final void refreshAll() {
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
        refreshAll();
    }

    @Override
    public void onLoadMoreSuccess(List<UserBlindDateEntity> contacts, String nextCursor) {
        // The cursor is replaced even for an empty page, so an empty page with no cursor ends
        // paging.
        this.nextCursor = nextCursor;
        if ((contacts != null && contacts.size() > 0)) {
            entities.addAll(contacts);
        }
        adapter.notifyDataSetChanged();
        updateFooterState();
        showEmptyState();
    }

    @Override
    public void onRefreshSuccess(List<UserBlindDateEntity> contacts, String nextCursor) {
        this.nextCursor = nextCursor;
        // A refresh replaces every entry, whereas onLoadMoreSuccess appends to the existing ones.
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
        // An empty list shows the empty layout with the fixed no-blind-dates message; otherwise
        // the list is shown.
        if (entities == null || entities.size() == 0) {
            String message = ResUtils.getString(R.string.empty_my_blind_dates);
            showEmptyMessage(message);
            return;
        }
        showContent();
    }

    @Override
    public void onRefreshFailed() {
        // The spinner is stopped in every case, and the error layout appears only when nothing is
        // listed.
        swipeRefreshLayout.setRefreshing(false);
        if (entities == null || entities.size() == 0) {
            showError();
        }
    }

    @Override
    public void onError() {
        // With no entries, the full error layout is shown; with entries, only the load-more footer
        // reports the failure.
        if (entities == null || entities.size() == 0) {
            showError();
        } else {
            adapter.loadMoreFail();
        }
    }
}
