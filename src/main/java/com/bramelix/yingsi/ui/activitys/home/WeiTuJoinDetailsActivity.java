/*
 * Shows a pull-to-refresh, paged list of WeiTuJoinFloorEntity rows for a cid read from the
 * launching intent, with the participation count in the title. The activity is the presenter's
 * view: the presenter reads getCid and reports back through onRefreshSuccess, onLoadMoreSuccess,
 * onRefreshFailed and onError, which pass the shared floorList and adapter to PagedLists. A swipe
 * calls presenter.refresh, reaching the list end calls presenter.loadData, and taps on the empty
 * or error view reload with a loading state shown first. setupRecyclerView must run before
 * initData, because it creates the presenter that reloadData calls.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bramelix.yingsi.common.base.BaseLayoutActivity;
import com.bramelix.yingsi.core.bo.home.WeiTuJoinFloorEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.WeiTuJoinDetailsPresenter;
import unnamed.WeiTuJoinDetailsView;
import unnamed.PagedLists;
import unnamed.WeiTuJoinFloorAdapter;

public class WeiTuJoinDetailsActivity extends BaseLayoutActivity implements WeiTuJoinDetailsView {

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public WeiTuJoinDetailsPresenter presenter;
    public List<WeiTuJoinFloorEntity> floorList;
    public WeiTuJoinFloorAdapter adapter;

    public String cid;
    public int participationNumber;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_weitu_join_details_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra yields 0, so cid becomes the string "0".
        this.cid = String.valueOf(intent.getLongExtra("b_key_cid", 0));
        // A missing extra leaves the count at 0, which is shown in the title.
        this.participationNumber = intent.getIntExtra("b_key_participation_number", 0);

        showParticipationNumber();
        setupRecyclerView();
        initData();

        setEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });
        setErrorViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });
    }

    public void initData() {
        reloadData();
    }

    public void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.presenter = new WeiTuJoinDetailsPresenter();
        presenter.attachView(this);

        // The adapter and PagedLists work on this same list instance, so it must not be replaced
        // by a new list.
        floorList = new ArrayList<>();
        adapter = new WeiTuJoinFloorAdapter(this, floorList);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                presenter.refresh();
            }
        });

        /**
         * 增加上拉加载更多展示
         */
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While cid is null or empty, the presenter is not asked for another page, and
                // adapter.loadMoreEnd() is called instead.
                if (TextUtils.isEmpty(cid)) {
                    adapter.loadMoreEnd();
                } else {
                    presenter.loadData();
                }
            }
        }, recyclerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate failed before setupRecyclerView created
        // the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Used for the first load and for empty-view and error-view taps. The loading state is shown
     * before the request starts.
     */
    public final void reloadData() {
        showLoading();
        presenter.loadData();
    }

    public final void showParticipationNumber() {
        setStyledTitle(R.string.ys_in_floor_join_numner_x_txt, String.valueOf(participationNumber));
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public void onRefreshSuccess(List<WeiTuJoinFloorEntity> list, String nextCursor) {
        // Differs from onLoadMoreSuccess only in passing true instead of false.
        PagedLists.showPage(this, swipeRefreshLayout, floorList, list, nextCursor, true, adapter);
    }

    @Override
    public void onLoadMoreSuccess(List<WeiTuJoinFloorEntity> list, String nextCursor) {
        PagedLists.showPage(this, swipeRefreshLayout, floorList, list, nextCursor, false, adapter);
    }

    @Override
    public void onRefreshFailed() {
        // A failed refresh takes the same path as any other error.
        onError();
    }

    @Override
    public void onError() {
        PagedLists.showFailure(this, swipeRefreshLayout, floorList, adapter);
    }
}
