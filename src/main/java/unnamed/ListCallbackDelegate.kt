/*
 * Specializes the list callback delegate for items that are shown exactly as loaded, so the input
 * and display types are the same. It passes every constructor argument through to the parent
 * unchanged.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.app.lib.base.list.ListViewCallbackIODelegate
import com.ixriza.app.lib.base.list.RefreshableList
import com.ixriza.app.lib.widget.MultiStateView

open class ListCallbackDelegate<T>(
    viewModel: BaseListViewModel2<T>?,
    adapter: BaseQuickAdapter<T, *>,
    refreshLayout: SwipeRefreshLayout?,
    recyclerView: RecyclerView?,
    target: RefreshableList,
    multiStateView: MultiStateView? = null,
    enableLoadMore: Boolean = true,
    isGoneLoadMoreView: Boolean = false
) : ListViewCallbackIODelegate<T, T>(
    viewModel,
    adapter,
    refreshLayout,
    recyclerView,
    target,
    multiStateView,
    enableLoadMore,
    isGoneLoadMoreView
) {

    /**
     * Identity mapping: it returns the same list instance with no copy or filtering. Subclasses
     * can override it to transform the items.
     */
    public override fun convert(input: List<T>): List<T> {
        return input
    }
}
