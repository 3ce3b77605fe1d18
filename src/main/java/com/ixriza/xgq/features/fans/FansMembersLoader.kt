/*
 * Connects the fan member list to its ViewModel through ListCallbackDelegate and reports each
 * refresh result back to FansMembersListFragment through dataLoaded. The adapter is
 * force-unwrapped in the constructor, so passing null throws a NullPointerException.
 */
package com.ixriza.xgq.features.fans

import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.ixriza.app.lib.widget.MultiStateView
import com.ixriza.xgq.data.entity.fans.FansEntity
import unnamed.ListCallbackDelegate

/**
 * 成员列表数据加载器
 */
class FansMembersLoader(
    model: FansViewModel?,
    private val fragment: FansMembersListFragment,
    adapter: FansMembersListFragment.Adapter?,
    layout: ColorSwipeRefreshLayout?,
    recyclerView: CustomRecyclerView?,
    stateView: MultiStateView?
) : ListCallbackDelegate<FansEntity>(
    model, adapter!!, layout, recyclerView, fragment, stateView, true, true
) {

    /**
     * Replaces the adapter's data, stops the refresh indicator and shows the content view here
     * instead of calling super. It then marks the fragment as loaded, so onResume stops
     * refetching.
     */
    override fun onRefreshDataLoaded(dataList: List<FansEntity>) {
        adapter.setNewData(dataList)
        if (refreshLayout != null) refreshLayout!!.isRefreshing = false
        if (multiStateView != null) {
            multiStateView!!.showContentView()
        }
        fragment.dataLoaded = true
    }

    override fun onRefreshFailed(throwable: Throwable?) {
        // The base failure handling runs first, and then the flag is cleared so the next onResume
        // tries again.
        super.onRefreshFailed(throwable)
        fragment.dataLoaded = false
    }
}
