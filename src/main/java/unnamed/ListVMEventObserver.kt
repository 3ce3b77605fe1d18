package unnamed

import com.ixriza.app.lib.base.list.ListViewCallbackVMDelegate
import com.ixriza.app.lib.base.list.RefreshableList

/**
 * Watches a list view model for [target] from construction on: a load starting, the first page
 * arriving or failing, and further pages arriving. The list is shown as loaded, unconverted.
 */
open class ListVMEventObserver<T>(vm: BaseListViewModel2<T>?, target: RefreshableList) :
    ListViewCallbackVMDelegate<T, T>(vm, target) {

    init {
        observeData()
    }

    override fun convert(source: List<T>): List<T> = source

    override fun onRefreshing(isRefresh: Boolean) = onLoadStart(isRefresh)

    override fun onRefreshDataLoaded(data: List<T>) = onRefreshSuccess(data)

    override fun onMoreDataLoaded(data: List<T>) = onLoadMoreSuccess(data)

    override fun onRefreshFailed(throwable: Throwable?) = onRefreshFail(throwable)

    open fun onLoadStart(isRefresh: Boolean) {}

    open fun onRefreshSuccess(data: List<T>) {}

    open fun onLoadMoreSuccess(data: List<T>) {}

    open fun onRefreshFail(throwable: Throwable?) {}
}
