package com.ixriza.app.lib.base.list

import androidx.lifecycle.LifecycleOwner

interface RefreshableList : LifecycleOwner {
    /** 重新加载列表数据。 */
    fun reloadList()

    /**
     * 获取列表数据。
     * @param isRefresh 是否为刷新，默认为true。
     * @param isForceRefresh 是否强制刷新，默认为false。
     */
    fun getListData(isRefresh: Boolean = true, isForceRefresh: Boolean = false)

    /**
     * 以非刷新方式获取列表数据。
     */
    fun loadListData() {
        // Passes isRefresh=false; isForceRefresh keeps its default of false.
        getListData(false)
    }
}
