/*
 * Shows a red pocket details list: a header row followed by items of several kinds delivered by
 * the presenter. onCreate reads cid and calls initView, which builds the presenter, item list and
 * adapter with the loading state on. It then requests data. Each successful result goes to
 * PagedLists with the shared items list and the adapter before the content is shown, and any
 * failure shows the error state.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.common.base.BaseLayoutActivity;
import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PagedLists;
import unnamed.RedPocketDetailsPresenter;
import unnamed.RedPocketDetailsAdapter;
import unnamed.RedPocketDetailsView;

public class RedPocketDetailsActivity extends BaseLayoutActivity implements RedPocketDetailsView {
    public RedPocketDetailsAdapter adapter;
    public List<BaseMultiItemEntity> items;
    public RedPocketDetailsPresenter presenter;
    public long cid;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * The constructor binds the views, so the fields are ready as soon as it returns.
     */
    public static class HeaderViewHolder {

        @BindView(R.id.bg_red_pocket_rectangle_layout)
        public RelativeLayout bgRedPocketRectangleLayout;

        @BindView(R.id.number_red_pocket_receive_view)
        public TextView numberRedPocketReceiveView;

        @BindView(R.id.task_ys_amount_view)
        public TextView taskYsAmountView;

        @BindView(R.id.user_avatar_view)
        public CustomRoundedImageView userAvatarView;

        @BindView(R.id.who_task_ys_view)
        public TextView whoTaskYsView;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inflates the header with no parent and adds it to the adapter above the items; this needs
     * the adapter, so initView calls it last.
     */
    public final void addHeaderView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.header_view_red_pocket_details_layout, null);
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(inflate);
        this.adapter.addHeaderView(inflate);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_red_pocket_details_layout;
    }

    /**
     * The loading state is shown before the adapter exists, so the screen is never blank while the
     * first request runs.
     */
    public void initView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RedPocketDetailsPresenter redPocketDetailsPresenter = new RedPocketDetailsPresenter();
        this.presenter = redPocketDetailsPresenter;
        redPocketDetailsPresenter.attachView(this);
        this.items = new ArrayList<>();
        showLoading();
        this.adapter = new RedPocketDetailsAdapter(this, this.items);
        this.recyclerView.setAdapter(this.adapter);
        addHeaderView();
    }

    public void loadData() {
        this.presenter.loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Falls back to -1 when the launch intent carries no cid.
        cid = getIntent().getLongExtra("b_key_cid", -1L);
        initView();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RedPocketDetailsPresenter redPocketDetailsPresenter = this.presenter;
        if (redPocketDetailsPresenter != null) {
            redPocketDetailsPresenter.detachView();
        }
    }

    @Override
    public long getCid() {
        return cid;
    }

    @Override
    public void onRefreshSuccess(List<BaseMultiItemEntity> list, String nextCursor) {
        onLoadMoreSuccess(list, nextCursor);
    }

    @Override
    public void onLoadMoreSuccess(List<BaseMultiItemEntity> list, String nextCursor) {
        PagedLists.showPage(items, list, nextCursor, false, adapter);
        showContent();
    }

    @Override
    public void onRefreshFailed() {
        showError();
    }

    @Override
    public void onError() {
        showError();
    }
}
