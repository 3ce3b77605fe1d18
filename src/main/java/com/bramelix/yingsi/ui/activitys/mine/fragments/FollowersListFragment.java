/*
 * Shows the follow list of the user whose id is passed in, with paging, pull-to-refresh and a
 * keyword search, and on the viewer's own profile adds a closing footer or a block of recommended
 * users once the followed list has ended. A presenter fetches the pages and calls back into the
 * view methods. Those callbacks change the shared dataList and the two cursors, then run the
 * footer and state helpers in a fixed order. EventBus events change follow state and remarks in
 * place. onViewCreated must read the user id before the presenter is created and the first load
 * starts.
 */
package com.bramelix.yingsi.ui.activitys.mine.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bramelix.yingsi.common.widget.ClearableEditText;
import com.bramelix.yingsi.common.widget.CustomToolbar;
import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserRemarkInfoEntity;
import com.bramelix.yingsi.core.bo.home.ClosedMultiItemEntity;
import com.bramelix.yingsi.core.bo.mine.FollowersEntity;
import com.bramelix.yingsi.core.events.OpenHomeTabFoundEvent;
import com.bramelix.yingsi.core.events.letter.UserRemarkChangeEvent;
import com.bramelix.yingsi.core.events.user.FollowUserEvent;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseStateFragment;
import unnamed.EventBusHelper;
import unnamed.CollectionUtils;
import unnamed.FollowersAdapter;
import unnamed.IconResourceConfig;
import unnamed.FollowersPresenter;
import unnamed.FollowersView;
import unnamed.KeyboardUtils;
import unnamed.SingleClickListener;
import unnamed.SimpleTextWatcher;

/**
 * Implements FollowersView so the presenter can push pages and read the user id and keyword back;
 * all list content lives in dataList, which the adapter renders.
 */
public class FollowersListFragment extends BaseStateFragment implements FollowersView {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.search_user_root_layout)
    RelativeLayout searchUserRootLayout;
    @BindView(R.id.search_layout)
    FrameLayout searchLayout;
    @BindView(R.id.search_edit_view)
    ClearableEditText searchEditView;
    @BindView(R.id.search_show_view)
    TextView searchShowView;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    /**
     * Set from the "b_key_uid" argument; it is -1 if the bundle lacks that key and stays 0 if
     * there are no arguments at all.
     */
    private long userId;

    private FollowersAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it is only changed in place and followed by
     * notifyDataSetChanged. It mixes followed users (type 1), the placeholder, the divider and
     * recommended users.
     */
    private List<BaseMultiItemEntity> dataList = new ArrayList<>();
    private FollowersPresenter presenter;
    /**
     * An empty or null cursor means that list has no more pages; cursor pages the followed users
     * and foundCursor pages the recommendations.
     */
    private String cursor, foundCursor;
    /**
     * Kept so the empty-list placeholder can be removed once a recommended user is followed.
     */
    private BaseMultiItemEntity placeholderEntity;
    /**
     * Cleared when the "more users" footer is added and reset on every refresh; on the own profile
     * it sets whether load-more is enabled.
     */
    private boolean showFooter = true;
    private String searchKeyword;
    private boolean searchActive = false;
    @BindView(R.id.search_result_empty_layout)
    LinearLayout searchResultEmptyLayout;

    /**
     * The id is stored under "b_key_uid", the same key onViewCreated reads back.
     */
    public static FollowersListFragment newInstance(long userId) {
        FollowersListFragment f = new FollowersListFragment();
        Bundle args = new Bundle();
        args.putLong("b_key_uid", userId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The id must be read before initViews creates the presenter and loadInitialData starts
        // the first request.
        Bundle arguments = getArguments();
        if (null != arguments) {
            userId = arguments.getLong("b_key_uid", -1);
        }

        initViews();
        loadInitialData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_followers_list_layout;
    }

    public void initViews() {
        CustomToolbar toolbar = getToolbar();
        if (null != toolbar) {
            toolbar.setDrawBottomLine(false);
        }

        setEmptyLayout(R.layout.m_status_follows_empty_layout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built on dataList itself, so later changes to the list appear after a
        // notify.
        adapter = new FollowersAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        initAdapterEmptyView();

        // The presenter is attached after the adapter exists, because its callbacks touch the
        // adapter right away.
        presenter = new FollowersPresenter();
        presenter.attachView(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dataList directly; only followed and recommended entries
                // are sent on, and placeholder or divider items fall through.
                BaseMultiItemEntity entity = dataList.get(position);
                if (null == entity) {
                    return;
                }

                if (entity instanceof FollowersEntity) {
                    onFollowerClicked((FollowersEntity)entity);
                } else if (entity instanceof FoundRecommendUserEntity) {
                    handleRecommendClick((FoundRecommendUserEntity)entity);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Followed users are paged first, then recommendations, then the list ends. For
                // example, cursor empty and foundCursor "x" calls loadRecommendUsers, while both
                // empty calls loadMoreEnd.
                if (TextUtils.isEmpty(cursor)) {
                    if (TextUtils.isEmpty(foundCursor)) {
                        finishLoadMore();
                    } else {
                        presenter.loadRecommendUsers();
                    }
                } else {
                    presenter.loadFollowers();
                }
            }
        }, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The result comes back through onFollowersRefreshed, which replaces the whole
                // list.
                presenter.refresh();
            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search bar swaps the static hint view for the editable field and
                // opens the keyboard.
                searchEditView.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                searchShowView.setVisibility(View.GONE);
                KeyboardUtils.showKeyboard(searchEditView);
            }
        });
        btnCancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                searchEditView.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                searchShowView.setVisibility(View.VISIBLE);
                // Clearing the text fires afterTextChanged, which empties searchKeyword and
                // refreshes the full list.
                searchEditView.setText("");
                KeyboardUtils.hideKeyboard(searchEditView);
            }
        });
        searchEditView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every text change starts a new refresh with the current keyword.
                searchKeyword = s.toString();
                applySearchKeyword();
            }
        });

        setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestReload();
            }
        });
        setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestReload();
            }
        });
    }

    private void applySearchKeyword() {
        // The adapter gets the keyword before the refresh, so rows drawn from the new results use
        // it; the results arrive in onFollowersRefreshed.
        searchActive = !TextUtils.isEmpty(searchKeyword);
        adapter.setSearchKeyword(searchKeyword);
        presenter.refresh();
    }

    /**
     * Used by the error and empty views: it shows the loading state and calls loadFollowers, as
     * the first load does.
     */
    private void requestReload() {
        showLoading();
        presenter.loadFollowers();
    }

    private void initAdapterEmptyView() {
        if (null == adapter) {
            return;
        }

        adapter.setLoadMoreView(new IconResourceConfig());
    }

    @Override
    public long getUserId() {
        return userId;
    }

    /**
     * The loading state stays until a callback switches to content, empty or error.
     */
    public void loadInitialData() {
        showLoading();
        presenter.loadFollowers();
    }

    public void addMoreUsersFooter() {
        // The footer button closes the host activity and then posts OpenHomeTabFoundEvent;
        // onFollowersRefreshed removes all footers first, so a refresh starts without it.
        View footer = LayoutInflater.from(getContext())
                .inflate(R.layout.view_follow_footer_more_users_layout, null);
        TextView btn = footer.findViewById(R.id.search_more_user_follow_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHostActivity().finish();
                EventBusHelper.getInstance()
                        .post(new OpenHomeTabFoundEvent());
            }
        });
        adapter.addFooterView(footer);
    }

    private boolean isSelfProfile() {
        // Compares against the uid stored in UserInfoSp to tell whether the viewer is looking at
        // their own list.
        return userId == UserInfoSp.getInstance().getUid();
    }

    /**
     * Adds the footer only on the own profile, with at least 8 followed items and no cursor left.
     * For example, 8 items with an empty cursor adds it, and 7 items returns here and is left to
     * appendEndFooter.
     */
    private void showFollowFooterIfNeeded() {
        if (!isSelfProfile()) {
            return;
        }

        if (null == dataList ||
                countFollowedItems() < 8) {
            return;
        }

        if (!TextUtils.isEmpty(cursor)) {// 还有更多数据
            return;
        }

        // 判断数据是否到底了
        showFooter = false;
        addMoreUsersFooter();
    }

    /**
     * Covers the ended, non-search own-profile list with 7 or fewer followed items. It adds a
     * placeholder only if the list is empty, then the divider, and asks for recommendations. For 0
     * followed the list becomes [placeholder, divider] and recommended users follow later.
     */
    private void appendEndFooter() {
        if (!isSelfProfile()) {
            return;
        }

        if (!TextUtils.isEmpty(cursor)) {// 还有更多数据
            return;
        }

        if (searchActive) {
            return;
        }

        if (countFollowedItems() > 7) {
            return;
        }

        // Item types: 4 = placeholder when nothing is followed, 3 = end-of-list divider
        if (null == dataList ||
                dataList.size() == 0) {
            placeholderEntity = new BaseMultiItemEntity();
            placeholderEntity.setItemType(4);
            dataList.add(placeholderEntity);
        }

        dataList.add(new ClosedMultiItemEntity(3));
        adapter.loadMoreComplete();
        presenter.loadRecommendUsers();

        // Forces content, because the placeholder should show in place of the empty state.
        showContent();
    }

    /**
     * The search-empty layout shows only when a keyword is set and the list is empty; without a
     * keyword it is always hidden.
     */
    private void updateSearchEmptyLayout() {
        if (!TextUtils.isEmpty(searchKeyword)) {
            if (null == dataList ||
                    dataList.size() == 0) {
                searchResultEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                searchResultEmptyLayout.setVisibility(View.GONE);
            }
        } else {
            searchResultEmptyLayout.setVisibility(View.GONE);
        }
    }

    private void updateFooterState() {
        // Only the own profile toggles load-more by showFooter, so it is switched off once the
        // "more users" footer is added.
        if (isSelfProfile()) {
            adapter.setEnableLoadMore(showFooter);
        }

        if (TextUtils.isEmpty(cursor)) {
            finishLoadMore();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * The search bar shows on the own profile only when something is followed. It is left
     * unchanged while a keyword is set, so a search with no results does not hide the bar that
     * clears it.
     */
    private void updateSearchRootVisibility() {
        if (!isSelfProfile()) {
            return;
        }

        if (!TextUtils.isEmpty(searchKeyword)) {
            return;
        }

        if (countFollowedItems() > 0) {
            searchUserRootLayout.setVisibility(View.VISIBLE);
        } else {
            searchUserRootLayout.setVisibility(View.GONE);
        }
    }

    private void updateFoundEmptyState() {
        // Same end-or-continue rule as updateFooterState, but driven by the recommendation cursor.
        if (TextUtils.isEmpty(foundCursor)) {
            finishLoadMore();
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void finishLoadMore() {
        if (null == adapter) {
            return;
        }

        adapter.loadMoreEnd();
    }

    // Counts items of type 1 (followed users)
    private int countFollowedItems() {
        if (null == dataList) {
            return 0;
        }

        int count = 0;
        for (int i = 0; i < dataList.size(); i++) {
            BaseMultiItemEntity item = dataList.get(i);
            if (item.getItemType() == 1) {
                count++;
            }
        }

        return count;
    }

    @Override
    public void onFollowersRefreshed(List<FollowersEntity> followersList, String cursor) {
        showFooter = true;
        this.cursor = cursor;
        dataList.clear();
        adapter.removeAllFooterView();

        if (null != followersList &&
                followersList.size() > 0) {
            dataList.addAll(0, followersList);
        }

        updateSearchRootVisibility();
        adapter.notifyDataSetChanged();
        stopRefreshing();
        appendEndFooter();
        showFollowFooterIfNeeded();
        updateFooterState();
        updateListState();
        updateSearchEmptyLayout();
    }

    @Override
    public void onFollowersLoaded(List<FollowersEntity> followersList, String cursor) {
        this.cursor = cursor;

        if (null != followersList &&
                followersList.size() > 0) {
            dataList.addAll(followersList);
        }

        updateSearchRootVisibility();
        adapter.notifyDataSetChanged();
        appendEndFooter();
        showFollowFooterIfNeeded();
        updateFooterState();
        updateListState();
        updateSearchEmptyLayout();
    }

    @Override
    public void onRecommendUsersLoaded(List<FoundRecommendUserEntity> users, String cursor) {
        this.foundCursor = cursor;

        if (null != users &&
                users.size() > 0) {
            dataList.addAll(users);
        }

        adapter.notifyDataSetChanged();
        updateFoundEmptyState();
        updateListState();
    }

    /**
     * Turns a recommended user into a type 1 followed entry at the top. If the entry has no user
     * info it is removed and nothing is added. The placeholder is dropped because the list is no
     * longer empty.
     */
    @Override
    public void onRecommendUserFollowed(FoundRecommendUserEntity recommendUserEntity) {
        if (null == recommendUserEntity) {
            return;
        }

        dataList.remove(recommendUserEntity);
        UserInfoEntity info = recommendUserEntity.getUserInfo();

        FollowersEntity entity = new FollowersEntity();
        if (null != info) {
            entity.uIdFollow = info.getUId();
            entity.userInfo = info;
            entity.setItemType(1);
            dataList.add(0, entity);
        }

        if (null != placeholderEntity) {
            dataList.remove(placeholderEntity);
            placeholderEntity = null;
        }

        adapter.notifyDataSetChanged();
        updateSearchRootVisibility();
    }

    @Override
    public void onError() {
        // With nothing shown yet the full error view appears; otherwise only the load-more row
        // fails, so paging can be retried.
        if (CollectionUtils.isEmpty(dataList)) {
            showError();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void updateListState() {
        // Skipped while searching, so the search-empty layout, not the page's empty state, handles
        // an empty result.
        if (!TextUtils.isEmpty(searchKeyword)) {
            return;
        }

        if (null == dataList ||
                dataList.size() == 0) {
            showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public String getSearchKeyword() {
        return searchKeyword;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here stops presenter callbacks from reaching a destroyed fragment.
        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUserEvent(FollowUserEvent event) {
        FoundRecommendUserEntity recommendUserEntity = null;
        for (BaseMultiItemEntity item : dataList) {
            boolean found = false;
            if (item instanceof FollowersEntity) {
                FollowersEntity entity = (FollowersEntity) item;
                if (event.uId == entity.uIdFollow) {
                    entity.setIsFollow(event.isFollow);
                    found = true;
                }
            } else if (item instanceof FoundRecommendUserEntity) {
                FoundRecommendUserEntity entity = (FoundRecommendUserEntity) item;
                UserInfoEntity info = entity.getUserInfo();
                if (null != info &&
                        event.uId == info.getUId()) {
                    info.setIsFollow(event.isFollow);
                    recommendUserEntity = entity;
                    found = true;
                }
            }

            if (found) {
                break;
            }
        }

        if (null != recommendUserEntity) {
            onRecommendUserFollowed(recommendUserEntity);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRemarkChangeEvent(UserRemarkChangeEvent event) {
        if (null == dataList ||
                dataList.size() == 0) {
            return;
        }

        UserInfoEntity userInfoEntity = event.userInfo;
        if (null == userInfoEntity) {
            return;
        }

        UserRemarkInfoEntity remarkInfoEntity = userInfoEntity.getUserRemark();
        if (null == remarkInfoEntity) {
            return;
        }

        long uId = userInfoEntity.getUId();
        for (BaseMultiItemEntity item : dataList) {
            boolean found = false;
            if (item instanceof FollowersEntity) {
                FollowersEntity entity = (FollowersEntity) item;
                if (uId == entity.uIdFollow) {
                    entity.setUserRemark(remarkInfoEntity);
                    found = true;
                }
            } else if (item instanceof FoundRecommendUserEntity) {
                FoundRecommendUserEntity entity = (FoundRecommendUserEntity) item;
                UserInfoEntity info = entity.getUserInfo();
                if (null != info &&
                        uId == info.getUId()) {
                    info.setUserRemark(remarkInfoEntity);
                    found = true;
                }
            }

            if (found) {
                break;
            }
        }

        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    private void handleRecommendClick(FoundRecommendUserEntity entity) {
        if (null == entity) {
            return;
        }

        UserInfoEntity info = entity.getUserInfo();
        if (null == info) {

        }
    }

    private void onFollowerClicked(FollowersEntity entity) {

    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(searchEditView);
    }
}
