/*
 * Adds a pull-to-refresh list to BaseLayoutActivity. It swaps the root layout for a
 * refresh-recycler container, supplies base_recycler_layout as the content, and has the recycler
 * and swipe layout bound before initViews, where the activity registers itself as the refresh
 * listener.
 */
package com.bramelix.yingsi.common.base;

import androidx.annotation.LayoutRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.ixriza.xgq.R;

public abstract class BaseRefreshableRecyclerActivity extends BaseLayoutActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    @LayoutRes
    public int getContentLayoutId() {
        return R.layout.base_recycler_layout;
    }

    @BindView(R.id.recycler_view)
    public CustomRecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void initViews() {
        super.initViews();

        // When isRefreshEnabled returns false, the pull gesture is disabled, so swiping never
        // reaches onRefresh.
        mSwipeRefreshLayout.setEnabled(isRefreshEnabled());
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        if (shouldShowToolbar()) {
            return R.layout.base_refresh_recycler_toolbar_container;
        }

        return R.layout.base_refresh_recycler_container;
    }

    @Override
    public void onRefresh() {

    }

    public boolean isRefreshEnabled() {
        return true;
    }
}
