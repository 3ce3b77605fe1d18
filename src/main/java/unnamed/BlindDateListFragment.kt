/*
 * Shows a pull-to-refresh, paged list of UserBlindDateEntity items driven by a
 * UserBlindDateListLoader, which reports back through the BlindDateView callbacks. initViews must
 * run before any load, because it creates the loader and adapter that the later non-null
 * assertions depend on. Each success callback stores the next cursor and updates the shared users
 * list in place. It then settles the load-more footer and the empty or content state, and an empty
 * or null cursor means there are no more pages.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.core.bo.home.UserBlindDateEntity
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class BlindDateListFragment : BaseFragment2(), BlindDateView {

    private var adapter: UserBlindDateAdapter? = null
    /**
     * The adapter holds this same list instance, so the callbacks mutate it in place rather than
     * reassigning it.
     */
    private var users: MutableList<UserBlindDateEntity> = ArrayList()
    private var presenter: UserBlindDateListLoader? = null
    /**
     * Cursor for the next page; empty or null means the end has been reached.
     */
    private var nextCursor: String? = null

    private lateinit var binding: FragmentBlindDateListBinding

    override fun onCreateView(): View {
        binding = FragmentBlindDateListBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun updateEmptyState() {
        if (users.size == 0) {
            showEmptyStateWithMessage(AppContext.getString(R.string.string_no_content))
        } else {
            showContentState()
        }
    }

    private fun updateLoadMoreState() {
        // Example: next = "" calls loadMoreEnd so paging stops, while any non-empty cursor only
        // completes the current load so another can start.
        if (TextUtils.isEmpty(nextCursor)) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    /**
     * Shows the loading state, then asks the loader for a page; the result comes back through the
     * BlindDateView callbacks.
     */
    private fun requestRefresh() {
        showLoadingState()
        presenter!!.loadMore()
    }

    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    private val swipeRefreshLayout: ColorSwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override fun onRefreshSuccess(list: List<UserBlindDateEntity>, next: String) {
        this@BlindDateListFragment.nextCursor = next
        // Refresh replaces the whole list, whereas onLoadMoreSuccess appends to it.
        users.clear()
        if (list.isNotEmpty()) {
            users.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
        updateLoadMoreState()
        updateEmptyState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this fragment as the listener that initViews set on the loader.
        presenter?.clearListener()
    }

    override fun onError() {
        // With items already shown, a failure only marks the load-more as failed and keeps the
        // list; with none, the full error state replaces it.
        if (users.size != 0) {
            adapter!!.loadMoreFail()
        } else {
            showErrorState()
        }
    }

    override fun onRefreshComplete() {
        // With items the refresh spinner is just stopped; with an empty list the error state is
        // shown.
        if (users.size != 0) {
            swipeRefreshLayout.isRefreshing = false
        } else {
            showErrorState()
        }
    }

    override fun onLoadMoreSuccess(list: List<UserBlindDateEntity>, next: String) {
        this@BlindDateListFragment.nextCursor = next
        if (list.size > 0) {
            users.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        updateLoadMoreState()
        updateEmptyState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must come first, because loadInitialData uses the loader created there.
        initViews()
        loadInitialData()
    }

    fun loadInitialData() {
        requestRefresh()
    }

    fun initViews() {
        presenter = UserBlindDateListLoader().also {
            it.setListener(this)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        // A fresh list is created before the adapter, so from here on both share one instance.
        users = ArrayList()
        adapter = UserBlindDateAdapter(getHostContext(), users)
        recyclerView.adapter = adapter

        swipeRefreshLayout.setOnRefreshListener {
            refreshFromSwipe()
        }
        // Load-more is bound to the RecyclerView, and loadMoreFromAdapter checks the cursor before
        // asking the loader.
        adapter!!.setOnLoadMoreListener({
            loadMoreFromAdapter()
        }, recyclerView)

        adapter!!.setOnItemClickListener { adapter, view, position ->
            openLetterSession(adapter, view, position)
        }

        // The error and empty clicks both end in requestRefresh, so either tap reloads with the
        // loading state shown.
        setErrorClickListener { view ->
            onEmptyViewClick(view)
        }

        setEmptyClickListener { view ->
            onErrorViewClick(view)
        }
    }

    private fun openLetterSession(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The list is indexed directly, so position must lie within users.
        val item: UserBlindDateEntity? = users[position]
        if (item != null) {
            LetterSessionActivity.launcher.start(requireContext(), item.uId)
        }
    }


    private fun refreshFromSwipe() {
        presenter!!.refresh()
    }

    private fun loadMoreFromAdapter() {
        // Without a cursor there is nothing further to fetch, so the footer is closed instead of
        // the loader being called.
        if (!TextUtils.isEmpty(nextCursor)) {
            presenter!!.loadMore()
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    private fun onEmptyViewClick(view: View) {
        requestRefresh()
    }

    private fun onErrorViewClick(view: View) {
        requestRefresh()
    }
}
