/*
 * Shows the users already invited as a paged list with pull-to-refresh and loading, empty and
 * error states. onViewCreated sets the state layouts, then setupViews creates the presenter and
 * the adapter, then loadData starts the first load. The presenter answers through the
 * InviteUserView callbacks. Each callback updates the shared inviteUsers list and nextPageToken,
 * then picks content, empty or error. The adapter is built on the same list object, so every
 * change to the list is followed by notifyDataSetChanged.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bramelix.yingsi.core.bo.mine.InviteUserEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.InvitedUserAdapter;
import unnamed.InviteUserPresenter;
import unnamed.BaseStateFragment;
import unnamed.InviteUserView;

public class AlreadyInviteFirendsFragment extends BaseStateFragment implements InviteUserView {


    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;


    public InviteUserPresenter presenter;
    /**
     * A non-empty value means more pages exist; null or empty means the list is complete.
     */
    public String nextPageToken;
    public InvitedUserAdapter adapter;
    public List<InviteUserEntity> inviteUsers;

    public static AlreadyInviteFirendsFragment newInstance() {
        return new AlreadyInviteFirendsFragment();
    }


    /**
     * A token left over means more pages, so loadMoreComplete lets the adapter ask again at the
     * bottom; with no token the footer shows the end.
     */
    public final void updateLoadMoreState() {
        if (!TextUtils.isEmpty(nextPageToken)) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_already_invite_firends_layout;
    }

    public void loadData() {
        refreshData();
    }

    /**
     * Must run before loadData, since refreshData calls the presenter created here.
     */
    public void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        presenter = new InviteUserPresenter();
        presenter.attachView(this);
        inviteUsers = new ArrayList<>();
        // The adapter keeps this same list instance, so the clear and addAll calls in the
        // callbacks change what it shows.
        adapter = new InvitedUserAdapter(getHostActivity(), inviteUsers);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        // Called when the list is scrolled to its end; with no token it ends paging instead of
        // calling the presenter.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!TextUtils.isEmpty(nextPageToken)) {
                    presenter.loadNext();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
    }


    public final void showListOrEmpty() {
        if (inviteUsers != null && inviteUsers.size() != 0) {
            showContent();
        } else {
            showEmpty();
        }
    }

    /**
     * Used for the first load and for taps on the error or empty view; the loading state stays
     * until a callback picks content, empty or error.
     */
    public final void refreshData() {
        showLoading();
        presenter.loadNext();
    }

    public final void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRefreshFailed() {
        swipeRefreshLayout.setRefreshing(false);
        if (inviteUsers != null && inviteUsers.size() != 0) {
            showContent();
        } else {
            showError();
        }
    }

    @Override
    public void onLoadMoreSuccess(List<InviteUserEntity> inviteUsers, String nextPageToken) {
        adapter.loadMoreComplete();
        this.nextPageToken = nextPageToken;
        if (null != inviteUsers && inviteUsers.size() > 0) {
            this.inviteUsers.addAll(inviteUsers);
        }
        notifyAdapterChanged();
        updateLoadMoreState();
        showListOrEmpty();

    }

    @Override
    public void onRefreshSuccess(List<InviteUserEntity> inviteUsers, String nextPageToken) {
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        this.nextPageToken = nextPageToken;
        // Clearing first makes a refresh replace the list rather than add to it.
        this.inviteUsers.clear();
        if (null != inviteUsers && inviteUsers.size() > 0) {
            this.inviteUsers.addAll(inviteUsers);
        }
        notifyAdapterChanged();
        updateLoadMoreState();
        showListOrEmpty();

    }

    @Override
    public void onDestroyView() {
        // Detaching stops the presenter from calling back into views that are gone.
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onError() {
        if (inviteUsers != null && inviteUsers.size() != 0) {
            showContent();
            adapter.loadMoreFail();
        } else {
            showError();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before loadData so the first showLoading uses these layouts.
        setEmptyLayout(R.layout.m_status_invite_empty_layout);
        setLoadingLayout(R.layout.msv_loading_view_b);
        setErrorLayout(R.layout.msv_error_view_b);
        setupViews();
        loadData();
        setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });

    }
}
