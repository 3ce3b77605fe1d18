/*
 * Fragment counterpart of the list activity base. reloadList calls loadListData, and getListData
 * forwards the refresh and force flags to viewModel.loadData.
 */
package com.ixriza.app.lib.base.list

import com.ixriza.app.lib.base.BaseVMFragment
import unnamed.BaseListViewModel2
import unnamed.ListCallback

abstract class BaseVMListFragment<T, VM : BaseListViewModel2<T>> : BaseVMFragment<VM>(),
    RefreshableList {
    /**
     * 调用接口默认实现
     */
    override fun reloadList() {
        loadListData()
    }

    /**
     * 列表数据刷新
     * @param isRefresh true:刷新；false:加载更多
     * @param isForceRefresh 是否强制刷新
     */
    override fun getListData(isRefresh: Boolean, isForceRefresh: Boolean) {
        viewModel.loadData(isRefresh, isForceRefresh)
    }

    /**
     * 初始化分页回调
     */
    override fun observeViewModelEvents(viewModel: VM) {
        super.observeViewModelEvents(viewModel)
        // Runs after the common event observers are registered by super; the ListCallback it
        // returns is not stored.
        createDataSource(viewModel)
    }

    /**
     * 创建[ListCallback]列表监听器
     */
    abstract fun createDataSource(viewModel: VM?): ListCallback<T>
}
