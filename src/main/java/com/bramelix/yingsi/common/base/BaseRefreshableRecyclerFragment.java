/*
 * The fragment counterpart of the refreshable recycler activity: it picks the refresh-recycler
 * root layout with or without a toolbar, supplies base_recycler_layout as the content, and wires
 * the bound swipe layout in onViewReady.
 */
package com.bramelix.yingsi.common.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.ixriza.xgq.R;

import unnamed.BaseFragment;

public abstract class BaseRefreshableRecyclerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    public int getRootLayoutId() {
        if (shouldShowToolbar()) {
            return R.layout.base_refresh_recycler_toolbar_container;
        }

        return R.layout.base_refresh_recycler_container;
    }

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    public CustomRecyclerView mRecyclerView;

    @Override
    public int getContentLayoutId() {
        return R.layout.base_recycler_layout;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // The bound fields are set by the time this runs. A false isRefreshEnabled disables
        // pulling, so onRefresh stays uncalled.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(isRefreshEnabled());
    }

    @Override
    public void onRefresh() {

    }

    public boolean isRefreshEnabled() {
        return true;
    }
}
