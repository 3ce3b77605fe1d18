/*
 * Shows a paged list of users related to one user: the list is seeded from intent extras, and a
 * presenter fills it further by calling back onRefreshed, onMoreLoaded or onLoadError. onCreate
 * has to bind views, register for events and read the intent before building the views, and it
 * loads only after that, because initViews creates the presenter and adapter that the load uses.
 * The users list is shared: the adapter renders it, the callbacks change it in place, and follow
 * events update its entries. The cursor in next decides whether load more continues, and the
 * multi-state view switches between loading, empty, error and content.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramelix.yingsi.common.base.BaseActivity;
import com.ixriza.app.lib.widget.MultiStateView;
import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.events.user.FollowUserEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.RelatedUsersAdapter;
import unnamed.RelatedUsersPresenter;
import unnamed.RelatedUsersView;

/**
 * @Desc:  相关用户列表
 */
public class RelatedUsersActivity extends BaseActivity implements RelatedUsersView {

    @BindView(R.id.multi_state_view)
    public MultiStateView mMultiStateView;
    @BindView(R.id.related_user_name_view)
    public TextView relatedUserNameView;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    public String nickName;
    public long uid;
    /**
     * Paging cursor from the latest response; when it is null or empty there is no further page,
     * which both the load-more listener and updateLoadMoreState check.
     */
    public String next;
    /**
     * The callbacks change this list in place rather than replacing it, because the adapter was
     * constructed with this same instance.
     */
    public List<FoundRecommendUserEntity> users;
    public RelatedUsersAdapter adapter;
    public RelatedUsersPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_user_layout);
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        initIntentData();
        initViews();
        // Must run after initViews, which creates the presenter this call uses.
        loadInitialData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUserEvent(FollowUserEvent event) {
        if (event.page == 13) {
            return;
        }
        // With no loaded entries there is nothing to update, and the adapter is not notified.
        if (users == null || users.size() == 0) {
            return;
        }
        // Every entry whose user id matches is updated, so repeated entries for one user all
        // change; entries without user info are skipped.
        for (FoundRecommendUserEntity foundUser : users) {
            UserInfoEntity user = foundUser.getUserInfo();
            if (user != null && user.getUId() == event.uId) {
                user.setIsFollow(event.isFollow);
            }
        }
        // The whole list is redrawn once after the loop, even when no entry matched.
        adapter.notifyDataSetChanged();
    }

    public final void initIntentData() {
        Intent intent = getIntent();
        nickName = intent.getStringExtra("b_key_nick_name");
        // Falls back to -1 when the extra is missing; getUid returns the value unchanged.
        uid = intent.getLongExtra("b_key_uid", -1);
        next = intent.getStringExtra("b_key_next");
        // A list passed in by the caller lets the first page show without a request, since
        // loadInitialData fetches only when this is null or empty.
        users = (List<FoundRecommendUserEntity>) intent.getSerializableExtra("b_key_data");
    }

    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        presenter = new RelatedUsersPresenter();
        presenter.attachView(this);
        relatedUserNameView.setText(nickName);
        setErrorViewListener();
        setEmptyViewListener();
        // 下来刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });

        // Ensures a non-null list before the adapter receives it, so later clear and addAll calls
        // need no null check.
        if(users == null){
            users = new ArrayList<>();
        }

        adapter = new RelatedUsersAdapter(this, users);
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no cursor the adapter is told that loading has ended, and the presenter is
                // not asked.
                if (TextUtils.isEmpty(next)) {
                    adapter.loadMoreEnd();
                } else {
                    presenter.loadMore();
                }
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    public void loadInitialData() {
        // The first page is fetched through loadMore behind the loading view. A pre-filled list
        // skips the request and keeps the cursor taken from the intent.
        if (users == null || users.size() == 0) {
            showLoadingState();
            presenter.loadMore();
        }
    }

    /**
     * Ends load more when the cursor is empty; otherwise it marks the current page as finished so
     * that the next scroll can request another.
     */
    public final void updateLoadMoreState() {
        if (TextUtils.isEmpty(next)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Runs after each successful load, so an empty result shows the empty view and any other
     * result shows the list.
     */
    public final void updateStateView() {
        if (users == null || users.size() == 0) {
            showEmptyState();
        } else {
            showContentState();
        }
    }

    @OnClick({R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    public void setEmptyViewListener() {
        if (mMultiStateView == null) return;
        if (mMultiStateView.getEmptyView() == null) return;

        mMultiStateView.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void setErrorViewListener() {
        if (mMultiStateView == null) return;

        if (mMultiStateView.getErrorView() == null) return;

        mMultiStateView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void showLoadingState() {
        if (mMultiStateView == null) return;

        mMultiStateView.showLoadingView();
    }

    public void showEmptyState() {
        if (mMultiStateView == null) return;

        mMultiStateView.showEmptyView();
    }

    public void showErrorState() {
        if (mMultiStateView == null) return;

        mMultiStateView.showErrorView();
    }

    public void showContentState() {
        if (mMultiStateView == null) return;

        mMultiStateView.showContentView();
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public void onRefreshed(List<FoundRecommendUserEntity> data, String next) {
        // The cursor is stored before updateLoadMoreState reads it. The list is cleared before
        // appending, so a null or empty result leaves no items and the empty view appears.
        this.next = next;
        users.clear();
        if (data != null && data.size() > 0)
            users.addAll(data);
        adapter.notifyDataSetChanged();
        // Stops the pull-to-refresh indicator that started this request.
        swipeRefreshLayout.setRefreshing(false);
        updateLoadMoreState();
        updateStateView();
    }

    @Override
    public void onMoreLoaded(List<FoundRecommendUserEntity> data, String next) {
        // Appends the page without clearing; for example, 20 items plus a page of 10 gives 30, and
        // a null page keeps 20 but still updates the cursor.
        this.next = next;
        if (data != null && data.size() > 0)
            users.addAll(data);
        adapter.notifyDataSetChanged();
        updateLoadMoreState();
        updateStateView();
    }

    @Override
    public void onLoadError() {
        // With no items, the error view replaces the list and the refresh indicator is not
        // touched. Otherwise the existing items stay, the indicator stops and load more is
        // marked as failed.
        if (users == null || users.size() == 0) {
            showErrorState();
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }
}
