package com.ixriza.app.lib.base.list

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixriza.app.lib.widget.MultiStateView
import unnamed.BaseListViewModel2
import unnamed.onViewClick

/**
 * 数据<I>不一定需要直接显示，所以转换成列表数据类型<O>来显示
 * 具体的处理方式需要在[convert]方法中实现
 * 子类不需要重写[ListViewCallbackVMDelegate]中的回调方法
 */
abstract class ListViewCallbackIODelegate<I, O>(
    viewModel: BaseListViewModel2<I>?,
    //列表适配器
    val adapter: BaseQuickAdapter<O, out BaseViewHolder>,
    //刷新控件
    val refreshLayout: SwipeRefreshLayout?,
    //列表控件
    val recyclerView: RecyclerView?,
    //观察者view
    target: RefreshableList,
    //页面加载视图管理器
    val multiStateView: MultiStateView?,
    //是否启用上拉加载更多
    private val enableLoadMore: Boolean,
    //没有更多数据时是否隐藏footerview
    private val isGoneLoadMoreView: Boolean
) : ListViewCallbackVMDelegate<I, O>(viewModel, target) {

    init {
        // 设置RecyclerView
        adapter.bindToRecyclerView(recyclerView)
        // 设置FooterView及LoadMore事件
        adapter.setEnableLoadMore(enableLoadMore)
        // The load-more listener is set only when enabled; it calls reloadList, which in the list
        // activity and fragment bases calls loadListData.
        if (enableLoadMore) {
            //上拉加载更多选项开启时，上拉事件 调用view层reloadList回调
            adapter.setOnLoadMoreListener({ target.reloadList() }, recyclerView)
        }
        // 设置下拉刷新事件
        refreshLayout?.setOnRefreshListener { target.getListData(true, true) }


        // 点击错误页重新加载数据
        multiStateView?.errorView?.onViewClick {
            // Tapping the error or empty page asks for a non-forced refresh, while pull-to-refresh
            // passes force true.
            target.getListData(true,false)
        }
        // 点击空页面重新加载数据
        multiStateView?.emptyView?.onViewClick {
            target.getListData(true,false)
        }
        observeData()
    }

     override fun onRefreshDataLoaded(data: List<O>) {
        adapter.setNewData(data)
        refreshLayout?.isRefreshing = false
        //判断是否需要显示emptyView
        if (adapter.getData().isNullOrEmpty() && adapter.getHeaderLayoutCount() == 0) {
            multiStateView?.showEmptyView()
        } else {
            multiStateView?.showContentView()
        }
    }

    override fun onMoreDataLoaded(data: List<O>) {
        // An empty page adds no rows; the footer state is left to onLoadMoreEnd.
        if (data.isNotEmpty()) {
            adapter.addData(data)
        }
    }

    override fun onLoadMoreEnd(isEnd: Boolean) {
        if (isEnd) {
            // isGoneLoadMoreView decides whether the footer is hidden once the end is reached.
            adapter.loadMoreEnd(isGoneLoadMoreView)
        } else  {
            adapter.loadMoreComplete()
        }
    }

     override fun onLoadMoreFailed(throwable: Throwable?) {
        adapter.loadMoreFail()
        // Even a failed load-more shows the error page when the adapter holds no rows and no
        // headers.
        if (adapter.getData().isNullOrEmpty() && adapter.getHeaderLayoutCount() == 0) {
            multiStateView?.showErrorView()
        } else {
            multiStateView?.showContentView()
        }
    }

     override fun onRefreshFailed(throwable: Throwable?) {
        // The footer is reset and the swipe spinner stopped before the page state is chosen.
        adapter.loadMoreComplete()
        refreshLayout?.isRefreshing = false
        //判断是否需要显示errorView
        if (adapter.getData().isNullOrEmpty() && adapter.getHeaderLayoutCount() == 0) {
            multiStateView?.showErrorView()
        } else {
            multiStateView?.showContentView()
        }
    }

     override fun onRefreshing(isRefresh: Boolean) {
        // 按当前视图状态选择刷新方式
        if (isRefresh && multiStateView?.viewState == 0) {
            refreshLayout?.isRefreshing = true
        } else if (isRefresh) {
            multiStateView?.showLoadingView()
        }
    }
}
