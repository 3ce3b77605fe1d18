/*
 * Base ListCallback that observes a BaseListViewModel2's refreshing, list, error and end streams
 * and routes each one to an open hook. observeData must be called explicitly, and it does nothing
 * when viewModel is null. List data goes through convert before reaching a hook.
 */
package com.ixriza.app.lib.base.list

import androidx.lifecycle.Observer
import unnamed.BaseListViewModel2
import unnamed.ListCallback

abstract class ListViewCallbackVMDelegate<I, O>(
    private val viewModel: BaseListViewModel2<I>?,
    private val target: RefreshableList
) : ListCallback<O> {

    /**
     * Observers use target as lifecycle owner; each call registers a new set, so calling it twice
     * doubles every hook call.
     */
    fun observeData() {

        viewModel?.let { vm ->
            vm.refreshingLiveData.observe(
                target,
                Observer{ isRefresh->
                    onRefreshing(isRefresh)}
            )

            vm.listLiveData.observe(
                target,
                Observer { data ->

                    if(vm.isLoading){
                        onRefreshDataLoaded(convert(data))
                    }else{
                        onMoreDataLoaded(convert(data))
                    }
                }
            )

            vm.loadErrorLiveData.observe(
                target,
                Observer { throwable ->
                    if (vm.isLoading) {
                        onRefreshFailed(throwable)
                    } else {
                        onLoadMoreFailed(throwable)
                    }
                }
            )

            vm.endLiveData.observe(
                target,
                Observer { isEnd -> onLoadMoreEnd(isEnd) }
            )
        }
    }

    //将source列表进行转换
    abstract fun convert(source: List<I>): List<O>

    /**
     * The hooks are empty by default, so subclasses override only the events they handle.
     */
    open fun onRefreshing(isRefresh: Boolean) {}

    open fun onRefreshDataLoaded(data: List<O>) {}

    open fun onRefreshFailed(throwable: Throwable?) {}

    open fun onMoreDataLoaded(data: List<O>) {}

    open fun onLoadMoreFailed(throwable: Throwable?) {}

    open fun onLoadMoreEnd(isEnd: Boolean) {}

}
