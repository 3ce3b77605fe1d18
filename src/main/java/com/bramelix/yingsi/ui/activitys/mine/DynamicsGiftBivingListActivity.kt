/*
 * Lists the gifts for the circle id passed in the intent, in a paged RecyclerView with
 * pull-to-refresh. The activity serves as the CircleGiftView for a CircleGiftPresenter. It
 * attaches the presenter in initViews and detaches it in onDestroy. The activity only asks the
 * presenter to refresh or load more, and the presenter answers through the success and error
 * callbacks. The cursor returned with each page decides whether paging goes on. One mutable list
 * is shared with GiftAdapter and edited in place.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.home.CircleGiftInfoEntity
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import unnamed.ActivityDynamicsGiftListBinding
import unnamed.CircleGiftPresenter
import unnamed.CircleGiftView
import unnamed.GiftAdapter

class DynamicsGiftBivingListActivity : BaseLayoutActivity(), CircleGiftView {

    /**
     * Exposed to the presenter through CircleGiftView. Only this class sets it, from the launch
     * extra, and it is 0 when the extra is missing.
     */
    override var circleId: Long = 0
        private set

    private var presenter: CircleGiftPresenter? = null
    private var giftAdapter: GiftAdapter? = null
    private var giftList: MutableList<CircleGiftInfoEntity> = mutableListOf()
    /**
     * Cursor for the next page, taken from the last successful load. When it is null or empty, no
     * further page is requested.
     */
    private var nextCursor: String? = null

    private lateinit var binding: ActivityDynamicsGiftListBinding

    private val recyclerView: RecyclerView get() = binding.recyclerView
    private val swipeRefreshLayout: ColorSwipeRefreshLayout get() = binding.swipeRefreshLayout


    companion object {
        @JvmStatic
        fun start(context: Context, ctrId: Long) {
            val intent = Intent(context, DynamicsGiftBivingListActivity::class.java)
            intent.putExtra("b_key_ctrId", ctrId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        circleId = intent.getLongExtra("b_key_ctrId", 0)
        initViews()
        // initViews must run first, because it creates and attaches the presenter that reloadGifts
        // calls.
        onCreateRetry()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detach()
    }

    override fun createLayoutView(): View {
        binding = ActivityDynamicsGiftListBinding.inflate(layoutInflater)
        return binding.root
    }

    fun onCreateRetry() {
        reloadGifts()
    }

    fun initViews() {
        presenter = CircleGiftPresenter()
        presenter!!.attach(this)

        // 初始化 RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter receives this exact list instance. Later callbacks mutate it rather than
        // reassign giftList, so the adapter keeps seeing the current data.
        giftList = mutableListOf()
        giftAdapter = GiftAdapter(giftList)
        recyclerView.adapter = giftAdapter

        // 设置刷新监听
        swipeRefreshLayout.setOnRefreshListener { loadFirstPage() }

        // 设置加载更多
        giftAdapter!!.setOnLoadMoreListener({
            // With no cursor there is nothing to fetch, so the footer is told loading has ended
            // and the presenter is not called.
            if (!TextUtils.isEmpty(nextCursor)) {
                loadMoreGifts()
            } else {
                giftAdapter!!.loadMoreEnd()
            }
        }, recyclerView)

        // 设置点击监听
        giftAdapter!!.setOnItemClickListener { _, _, position ->
            val giftEntity = giftList[position]
            // Invented items open no profile page.
            if (giftEntity != null && !giftEntity.isInventedItem) {
                // 跳转到用户详情页
                PersonalHomePageActivity.start(activity, giftEntity.userInfo)
            }
        }

        // 设置空状态和错误状态的点击监听
        setEmptyViewClickListener { reloadGifts() }
        // The empty and error views both retry with a full-page loading state, followed by a
        // first-page refresh.
        setErrorViewClickListener { reloadGifts() }
    }

    // ===================== 辅助方法 =====================

    /*
     * 更新空状态
     */
    private fun updateEmptyState() {
        if (giftList != null && giftList.size != 0) {
            showContent()
        } else {
            showEmpty()
        }
    }

    private fun loadFirstPage() {
        presenter?.refresh()
    }

    /*
     * 重新加载
     */
    private fun reloadGifts() {
        showLoadingView()
        loadFirstPage()
    }

    /*
     * 需要时加载更多
     */
    private fun loadMoreGifts() {
        presenter?.loadMore()
    }

    /*
     * 更新加载更多状态
     */
    private fun updateLoadMoreState() {
        // For example, a page that comes back with an empty cursor marks the end, so the footer
        // shows that loading has ended. A non-empty cursor keeps load-more available.
        if (TextUtils.isEmpty(nextCursor)) {
            giftAdapter!!.loadMoreEnd()
        } else {
            giftAdapter!!.loadMoreComplete()
        }
    }

    // ===================== CircleGiftView 接口实现 =====================

    override fun onError() {
        // An error with nothing loaded shows the error view. With data already on screen, the list
        // is kept and only the refresh spinner stops.
        if (giftList == null || giftList.size == 0) {
            showError()
        } else {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Appends the page and moves the cursor forward. An empty page still updates the cursor, the
     * footer state and the empty view.
     */
    override fun onLoadMoreSuccess(list: List<CircleGiftInfoEntity>, next: String) {
        nextCursor = next
        if (list.size > 0) {
            giftList.addAll(list)
        }
        giftAdapter!!.notifyDataSetChanged()
        updateLoadMoreState()
        updateEmptyState()
    }

    override fun onRefreshSuccess(list: List<CircleGiftInfoEntity>, next: String) {
        nextCursor = next
        // A refresh replaces the list contents in place. For example, 30 items followed by a
        // 10-item refresh leaves 10 items.
        giftList.clear()
        if (list.size > 0) {
            giftList.addAll(list)
        }
        giftAdapter!!.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
        updateLoadMoreState()
        updateEmptyState()
    }

    override fun onLoadMoreError() {
        // With nothing loaded, the full error view is shown. Otherwise only the load-more footer
        // is put into its failed state, and the loaded items stay.
        if (giftList == null || giftList.size == 0) {
            showError()
        } else {
            giftAdapter!!.loadMoreFail()
        }
    }
}
