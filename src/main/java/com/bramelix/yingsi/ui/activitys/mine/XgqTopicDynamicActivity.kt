/*
 * Shows one topic's circle feed as a paged list, opened through launch with a topic id and a group
 * name that become the activity's title. Loading runs through TopicDynamicPresenter: refresh and
 * loadMore ask it for data, and it answers through onRefreshSuccess, onLoadMoreSuccess, onError
 * and onLoadFinished. Those callbacks carry a cursor. One mutable items list is shared with
 * CircleFeedAdapter and changed in place, followed by notifyDataSetChanged. EventBus handlers on
 * the main thread edit that same list when gifts, likes or deletions are posted elsewhere.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity
import com.bramelix.yingsi.core.events.publish.CircleSendGiftsEvent
import com.bramelix.yingsi.core.events.publish.DeleteCircleContentEvent
import com.bramelix.yingsi.core.events.publish.LikeCircleContentEvent
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.ixriza.app.lib.base.BaseLayoutActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CircleFeedAdapter
import unnamed.DynamicListBinding
import unnamed.PageIdentKeys
import unnamed.ResourceUtils
import unnamed.TopicDynamicPresenter
import unnamed.TopicDynamicView

class XgqTopicDynamicActivity : BaseLayoutActivity(), TopicDynamicView {
    private var adapter: CircleFeedAdapter? = null
    private var groupName: String? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Paging cursor from the latest presenter callback. An empty cursor means there is no further
     * page, so onLoadMore and updateLoadMoreState end loading instead of requesting more.
     */
    private var nextCursor: String = ""
    private var presenter: TopicDynamicPresenter? = null
    /**
     * Taken from the intent in onCreate, with 0 when the extra is missing. The presenter reads it
     * through getTprsId.
     */
    private var tprsId: Long = 0
    private lateinit var binding : DynamicListBinding
    /**
     * This same list instance is passed to the adapter in initViews. It is only edited in place,
     * so the adapter sees changes once notifyDataSetChanged is called.
     */
    private var items: MutableList<CircleInfoItemEntity>? = null
    private var pageIdentKey: String = ""

    override fun createLayoutView(): View {
        binding = DynamicListBinding.inflate(layoutInflater)
        return binding.root
    }

    private val swipeRefreshLayout: ColorSwipeRefreshLayout
        get() = binding.refreshLayout

    fun initViews() {
        // The presenter must be attached before any load call. onDestroy detaches it.
        presenter = TopicDynamicPresenter().also { it.attachView(this) }

        layoutManager = LinearLayoutManager(asContext())
        recyclerView.layoutManager = layoutManager
        swipeRefreshLayout.setOnRefreshListener { this.onRefresh() }

        items = ArrayList()
        // setPageSource stamps the adapter with this instance's key, so pageIdentKey has to be
        // assigned before initViews runs.
        adapter = CircleFeedAdapter(getActivity(), items, recyclerView).also { it.setPageSource(pageIdentKey) }

        recyclerView.adapter = adapter
        adapter!!.setOnLoadMoreListener(
            { this.onLoadMore() },
            recyclerView
        )
        setErrorViewClickListener(this::onErrorRetryClick)
        setEmptyViewClickListener(this::onEmptyRetryClick)
    }

    private fun onEmptyRetryClick(view: View) {
        retry()
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }

    private fun onRefresh() {
        loadFirstPage()
    }

    private fun onLoadMore() {
        if (!TextUtils.isEmpty(nextCursor)) {
            loadMore()
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    // Shows the loading view and reloads the first page
    private fun retry() {
        showLoadingView()
        loadFirstPage()
    }

    fun reloadData() {
        showLoadingView()
        loadFirstPage()
    }

    private fun loadFirstPage() {
        presenter?.refresh()
    }

    private fun loadMore() {
        presenter?.loadMore()
    }

    override fun onRefreshSuccess(items: List<CircleInfoItemEntity>, nextCursor: String) {
        this.nextCursor = nextCursor
        // A refresh replaces the whole list. Clearing it first stops a reload from showing the old
        // items twice.
        this.items!!.clear()

        if (items.isNotEmpty()) {
            this.items!!.addAll(items)
        }

        adapter!!.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
        // The footer state is set from the new cursor before deciding between the content view and
        // the empty view.
        updateLoadMoreState()
        showContentOrEmpty()
    }

    /**
     * Appends to what is already loaded, and leaves the swipe refresh indicator untouched.
     */
    override fun onLoadMoreSuccess(items: List<CircleInfoItemEntity>, nextCursor: String) {
        this.nextCursor = nextCursor

        if (items.isNotEmpty()) {
            this.items!!.addAll(items)
        }

        adapter!!.notifyDataSetChanged()
        updateLoadMoreState()
        showContentOrEmpty()
    }

    private fun updateLoadMoreState() {
        // loadMoreEnd marks the list as finished. loadMoreComplete only stops the footer spinner
        // so a later scroll can request the next page.
        if (TextUtils.isEmpty(nextCursor)) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    private fun showContentOrEmpty() {
        // An empty list shows the common empty message instead of the list.
        if (items == null || items!!.size == 0) {
            showEmptyWithMessage(ResourceUtils.getString(R.string.empty_common))
        } else {
            showContent()
        }
    }

    override fun onError() {
        // When nothing is loaded, the full error view is shown and its click retries. When items
        // are already visible, only the load-more footer reports the failure and the list stays on
        // screen.
        if (items == null || items!!.size == 0) {
            showError()
        } else {
            adapter!!.loadMoreFail()
        }
    }

    override fun onLoadFinished() {
        // Runs when loading finishes. It shows the error view if the list is still empty, and
        // otherwise just stops the refresh spinner.
        if (items == null || items!!.size == 0) {
            showError()
        } else {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun getTprsId(): Long {
        return tprsId
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCircleSendGiftsEvent(event: CircleSendGiftsEvent) {
        if (TextUtils.equals(pageIdentKey, event.getPageIdentKey())) {
            return
        }
        // The event applies its gift change to the shared list, and the whole list is then
        // redrawn.
        event.setGiftListItem(items)
        adapter!!.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCircleContentEvent(event: DeleteCircleContentEvent) {
        // Deletions are applied whatever the page key. The empty check follows because a removal
        // can empty the list.
        event.deleteCircle(items)
        adapter!!.notifyDataSetChanged()
        showContentOrEmpty()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeCircleContentEvent(event: LikeCircleContentEvent) {
        if (TextUtils.equals(pageIdentKey, event.getPageIdentKey())) {
            return
        }
        event.likeCircle(items)
        adapter!!.notifyDataSetChanged()
    }

    fun updateTitle() {
        // groupName comes from the intent extra and can be null when the extra is absent.
        toolbar.title = groupName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh key per instance, made before initViews so the adapter is built with it; like and
        // gift events carrying this same key are ignored below.
        pageIdentKey = PageIdentKeys.generate()

        intent.let {
            tprsId = it.getLongExtra(EXTRA_TPRSID_KEY, 0)
            groupName = it.getStringExtra(EXTRA_GROUPNAME_KEY)
        }

        // Order matters: initViews creates the presenter and list that reloadData relies on.
        updateTitle()
        initViews()
        reloadData()
    }

    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    companion object {
        /**
         * These keys are private, so launch and onCreate are the only code that writes or reads
         * these extras.
         */
        private const val EXTRA_TPRSID_KEY = "b_key_tprsId"
        private const val EXTRA_GROUPNAME_KEY = "b_key_g_name"

        @JvmStatic
        fun launch(context: Context, tprsId: Long, groupName: String?) {
            // Returns without starting anything for a null or empty group name or an id of zero or
            // below. For example, launch(ctx, 0, "x") does nothing.
            if (TextUtils.isEmpty(groupName) || tprsId <= 0) {
                return
            }

            val intent = Intent(context, XgqTopicDynamicActivity::class.java).apply {
                putExtra(EXTRA_TPRSID_KEY, tprsId)
                putExtra(EXTRA_GROUPNAME_KEY, groupName)
            }
            context.startActivity(intent)
        }
    }
}
