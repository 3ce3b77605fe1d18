/*
 * Shows a cursor-paged feed of circle posts in a RecyclerView, which can be topped by a banner
 * carousel header and a horizontal topic strip header. The fragment is the view for
 * DynamicPresenter: it asks for a first page on creation, and the presenter answers through
 * onRefreshed, onMoreLoaded, onBannersLoaded, onTopicsLoaded or the failure hooks. Those callbacks
 * update cursorNext, the adapter and the empty, error or content state. Video playback in the
 * adapter and banner auto-scroll start and pause as user visibility, hidden state and lifecycle
 * change. EventBus events from other screens patch single rows or reload the list.
 */
package com.ixriza.xgq.features.dynamic

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.common.player.AssistPlayer
import com.bramelix.yingsi.core.bo.home.BannerDataEntity
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity
import com.bramelix.yingsi.core.bo.home.CircleTopicEntity
import com.bramelix.yingsi.core.events.publish.CircleSendGiftsEvent
import com.bramelix.yingsi.core.events.publish.DeleteCircleContentEvent
import com.bramelix.yingsi.core.events.publish.LikeCircleContentEvent
import com.bramelix.yingsi.core.events.publish.PublishCircleContentEvent
import com.bramelix.yingsi.ui.widget.adpagerview.AdViewPager
import com.bramelix.yingsi.ui.widget.adpagerview.CircleIndicator
import com.ixriza.xgq.data.events.dynamic.DynamicCommentDeleteEvent
import com.ixriza.xgq.data.events.dynamic.DynamicCommentSuccessEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseToolbarFragment
import unnamed.BannerPagerAdapter
import unnamed.CollectionUtils
import unnamed.DynamicAdapter
import unnamed.DynamicPresenter
import unnamed.DynamicView
import unnamed.FragmentDynamicListBinding
import unnamed.ItemBannerHeaderBinding
import unnamed.ItemTopicsBinding
import unnamed.Logger3
import unnamed.ResourceUtils
import unnamed.ScreenUtils
import unnamed.ScreenVisibility
import unnamed.TopicAdapter

class DynamicListFragment : BaseToolbarFragment(), DynamicView, ScreenVisibility {

    /**
     * newInstance() builds page key 1, and newUserInstance builds page key 2 plus a user id;
     * onViewCreated reads both back under "b_key_page" and "b_key_uid".
     */
    companion object {
        fun newInstance(): DynamicListFragment = newInstance(1)
        fun newUserInstance(userId: Long): DynamicListFragment = newInstance(2, userId)
        fun newInstance(pageKey: Int): DynamicListFragment {
            val fragment = DynamicListFragment()
            val args = Bundle()
            args.putInt("b_key_page", pageKey)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(pageKey: Int, userId: Long): DynamicListFragment {
            val fragment = DynamicListFragment()
            val args = Bundle()
            args.putInt("b_key_page", pageKey)
            args.putLong("b_key_uid", userId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentDynamicListBinding
    /**
     * Mirrors the last onHiddenChanged value; isPageShown reads it to gate video playback.
     */
    private var isItemHidden = false
    private var canShow = false
    private lateinit var adapter: DynamicAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private var presenter: DynamicPresenter? = null
    /**
     * An empty or null cursor means there is no further page; onLoadMore and updateLoadMoreState
     * both branch on it.
     */
    private var cursorNext: String? = null
    /**
     * Stays 0 if the fragment has no arguments; with arguments but no "b_key_page" key it becomes
     * 1.
     */
    private var page = 0
    /**
     * The page key as text; it is handed to the adapter and compared with event keys so like and
     * gift events carrying the same key are skipped.
     */
    private var pageIdent: String? = null
    /**
     * -1 means no topic is selected; indexOfTopic treats any value below 1 that way.
     */
    private var topicId = -1L
    private var userId = 0L

    private var headerView: View? = null
    private var headerHolder: BannerHolder? = null

    private var topicView: View? = null
    private var topicHolder: TopicHolder? = null
    private val topicList = mutableListOf<CircleTopicEntity>()
    private var topicAdapter: TopicAdapter? = null
    /**
     * True only when more than one banner loaded; it decides indicator visibility and whether
     * auto-scroll may start.
     */
    private var showTopicAll = false

    // Initialization
    override fun inflateContentView(): View {
        binding = FragmentDynamicListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            page = it.getInt("b_key_page", 1)
            userId = it.getLong("b_key_uid", 0L)
        }
        // Must be set before initList, which passes it to the adapter.
        pageIdent = page.toString()

        // initList must run before loadInitial, because presenter callbacks such as onRefreshed
        // use the lateinit adapter and layoutManager.
        initPresenter()
        initList()
        loadInitial()
    }

    private fun initPresenter() {
        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // Attached here and detached in onDestroyView.
        presenter = DynamicPresenter().apply { attachView(this@DynamicListFragment) }
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
    }

    private fun initList() {
        adapter = DynamicAdapter(binding.recyclerView, false).apply {
            setPageKey(pageIdent)
        }
        binding.recyclerView.adapter = adapter
        // This only starts adapter video playback when the page is visible; no data is requested
        // here.
        loadIfVisible()

        adapter.setOnLoadMoreListener({ onLoadMore() }, binding.recyclerView)
        setErrorClickListener(View.OnClickListener { onErrorViewClick(it) })
        setEmptyClickListener(View.OnClickListener { onEmptyViewClick(it) })
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
    }

    // Event Handlers
    private fun onErrorViewClick(view: View) {
        retryLoad()
    }

    private fun onEmptyViewClick(view: View) {
        retryLoad()
    }

    private fun onItemClick(position: Int) {
        // A null item for the position opens nothing.
        adapter.getItem(position)?.let { item ->
            DynamicDetailActivity.start(requireActivity(), item.ctrId)
        }
    }

    private fun onLoadMore() {
        // A missing cursor ends paging at the footer instead of calling the presenter.
        if (!TextUtils.isEmpty(cursorNext)) {
            loadMore()
        } else {
            adapter.loadMoreEnd()
        }
    }

    private fun onRefresh() {
        reloadData()
    }

    private fun onTopicClick(item: CircleTopicEntity) {
        selectTopic(item)
    }

    /**
     * Requests the next page with the current cursor; paging is not reset, unlike reloadData.
     */
    private fun retryLoad() {
        showLoadingState()
        loadMore()
    }

    // Data Loading
    fun isPageShown(): Boolean = !isItemHidden

    /**
     * The adapter guard covers calls that can arrive before onViewCreated, such as the delayed
     * callback or visibility changes.
     */
    fun loadIfVisible() {
        if (!::adapter.isInitialized) return

        if (userVisibleHint && isPageShown()) {
            logDebug("mPage: $page; initView")
            adapter.playVideo()
        }
    }

    /**
     * ViewPager-style hosts can call this before the view exists, hence the adapter guard;
     * afterwards it plays or pauses adapter video.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!::adapter.isInitialized) return

        logDebug("setUserVisibleHint mPage: $page; isVisibleToUser: $isVisibleToUser")
        if (isVisibleToUser) {
            logDebug("mPage: $page; setUserVisibleHint")
            adapter.playVideo()
        } else {
            adapter.pauseVideo()
        }
    }

    fun loadMore() {
        presenter?.loadNextPage()
    }

    /**
     * Used by swipe refresh, the initial load and the comment and delete events; paging restarts
     * from the first page.
     */
    private fun reloadData() {
        presenter?.run {
            resetPaging()
            loadFirstPage()
        }
    }

    private fun loadInitial() {
        showLoadingState()
        reloadData()
    }

    fun logDebug(o: Any?) {
        Logger3.log("Dynamic-%s", o?.toString())
    }

    // State Management
    override fun showEmptyState() {
        // Example: page 1 with no posts but a banner header (headerLayoutCount 1) keeps the
        // headers on screen; page 1 with no headers shows the follow message; any other page key
        // shows the generic empty message.
        if (adapter.isDataEmpty) {
            if (page == 1) {
                if (adapter.headerLayoutCount > 0) {
                    logDebug("有头部View，不显示空页面")
                } else {
                    showEmptyStateWithMessage(ResourceUtils.getString(R.string.dynamic_empty_follow))
                }
            } else {
                showEmptyStateWithMessage(ResourceUtils.getString(R.string.dynamic_empty))
            }
        } else {
            showContentState()
        }
    }

    /**
     * loadMoreEnd shows the end-of-list footer, while loadMoreComplete lets another load-more
     * fire.
     */
    private fun updateLoadMoreState() {
        if (TextUtils.isEmpty(cursorNext)) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
    }

    /**
     * With rows already shown, only the load-more footer reports the failure, so existing items
     * stay visible.
     */
    override fun onError() {
        if (adapter.isDataEmpty) {
            showErrorState()
        } else {
            adapter.loadMoreFail()
        }
    }

    /**
     * cursorNext is stored first because updateLoadMoreState reads it a few steps later.
     */
    override fun onRefreshed(dynamics: List<CircleInfoItemEntity?>?, cursorNext: String) {
        this.cursorNext = cursorNext

        adapter.setNewData(dynamics)
        binding.swipeRefresh.isRefreshing = false
        updateLoadMoreState()
        showEmptyState()
        scheduleDelayedLoad()
    }

    /**
     * Playback pauses at once and resumes 500 ms later through loadIfVisible, only if the page is
     * still visible then.
     */
    fun scheduleDelayedLoad() {
        adapter.pauseVideo()
        ResourceUtils.postDelayed({ onDelayedRefresh() }, 500L)
    }

    private fun onDelayedRefresh() {
        loadIfVisible()
    }

    /**
     * With no data the error screen replaces the list; otherwise only the refresh spinner is
     * stopped.
     */
    override fun onRefreshFailed() {
        if (adapter.isDataEmpty) {
            showErrorState()
        } else {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Null or empty items still update the cursor and the footer, so an empty final page ends
     * paging.
     */
    override fun onMoreLoaded(items: List<CircleInfoItemEntity?>?, cursorNext: String) {
        this.cursorNext = cursorNext

        items?.let {
            if (!it.isEmpty()) {
                adapter.addData(it)
            }
        }
        updateLoadMoreState()
        showEmptyState()
    }

    // Banner
    override fun onBannersLoaded(items: List<BannerDataEntity>) {
        if (CollectionUtils.isEmpty(items)) {
            removeHeader()
            return
        }

        // Example: one banner gives false, so the indicator is gone and no auto-scroll starts;
        // three banners show the indicator and scroll every 3000 ms.
        showTopicAll = items.size > 1
        ensureBannerView()

        headerHolder?.apply {
            // This local adapter shadows the feed adapter field inside apply; each load installs a
            // new pager adapter.
            val adapter = BannerPagerAdapter(getHostContext(), items)
            pager.adapter = adapter
            indicator.setCount(items.size)
            indicator.setViewPager(pager)
            pager.currentItem = 0
            pager.setInterval(3000L)
            pager.setBorderAnimation(false)
            pager.setAutoScrollDurationFactor(6.0)
            // Relies on showTopicAll being set above, since startBannerAutoScroll returns early
            // when it is false.
            startBannerAutoScroll()

            if (showTopicAll) {
                indicator.visibility = View.VISIBLE
            } else {
                indicator.visibility = View.GONE
            }

            // Brings the feed to its top so the refreshed banner is in view.
            layoutManager.scrollToPosition(0)
        }
    }

    /**
     * Creates the banner header once and inserts it at header index 0. If the feed adapter is not
     * yet initialized, the view is created but not added, and later calls skip adding it because
     * headerView is then set.
     */
    fun ensureBannerView() {
        if (headerView == null || headerHolder == null) {
            val headerBinding = ItemBannerHeaderBinding.inflate(layoutInflater)
            headerView = headerBinding.root
            headerHolder = BannerHolder(headerBinding)
            if (this::adapter.isInitialized) {
                headerView?.let { adapter.addHeaderView(it, 0) }
            }
        }
    }

    /**
     * Needs both an existing header and more than one banner.
     */
    fun startBannerAutoScroll() {
        val holder = headerHolder ?: return
        if (!showTopicAll) return
        holder.pager.startAutoScroll()
    }

    fun stopBannerAutoScroll() {
        headerHolder?.pager?.stopAutoScroll()
    }

    /**
     * Reports false when no banner header exists.
     */
    fun hasAutoScroll() = headerHolder?.pager?.isAutoScroll ?: false

    /**
     * Clearing both references makes the next ensureBannerView inflate a fresh header.
     */
    fun removeHeader() {
        if (this::adapter.isInitialized && headerView != null) {
            adapter.removeHeaderView(headerView!!)
        }
        stopBannerAutoScroll()
        headerView = null
        headerHolder = null
    }

    // Topics
    override fun onTopicsLoaded(items: List<CircleTopicEntity>) {
        if (CollectionUtils.isEmpty(items)) {
            clearTopicSection()
            return
        }

        // Must come before creating the topic adapter so topicHolder exists to receive it.
        ensureRecommendView()
        topicList.clear()
        topicList.addAll(items)

        // The topic adapter is created once; later loads refill topicList and rely on
        // notifyDataSetChanged below.
        if (topicAdapter == null) {
            val newTopicAdapter = TopicAdapter(topicList)
            topicHolder?.recyclerView?.adapter = newTopicAdapter
            newTopicAdapter.setOnTopicClickListener { item -> onTopicClick(item) }
            topicAdapter = newTopicAdapter
        }

        // Scrolls the strip so the selected topic is in view, or to the start when none matches.
        val selectedIndex = indexOfTopic(items)
        topicHolder?.recyclerView?.scrollToPosition(selectedIndex)
        topicAdapter?.notifyDataSetChanged()
    }

    fun ensureRecommendView() {
        // Inserted at header index 1, after the banner slot.
        if (topicView == null || topicHolder == null) {
            val topicBinding = ItemTopicsBinding.inflate(layoutInflater)
            topicView = topicBinding.root
            topicHolder = TopicHolder(topicBinding)

            if (this::adapter.isInitialized) {
                adapter.addHeaderView(topicView, 1)
            }
        }
    }

    /**
     * Example: topicId 7 with item ids [3, 7, 9] returns 1; a topicId of -1 or an id not in the
     * list returns 0.
     */
    fun indexOfTopic(items: List<CircleTopicEntity>): Int {
        if (topicId < 1) return 0
        if (CollectionUtils.isEmpty(items)) return 0

        val item = items.find { it.tprsId == topicId }
        return if (item == null) 0 else items.indexOf(item)
    }

    /**
     * Because topicView becomes null, the next ensureRecommendView inflates a new view and holder,
     * and the next load builds a new topic adapter.
     */
    fun clearTopicSection() {
        if (topicView != null && this::adapter.isInitialized) {
            adapter.removeHeaderView(topicView!!)
        }
        topicView = null
        topicAdapter = null
        topicList.clear()
    }

    /**
     * Read-only accessors required by DynamicView that expose the current topic, user and page
     * key.
     */
    override fun currentTopicId() = topicId

    override fun currentUserId() = userId

    override fun currentPage() = page

    fun selectTopic(item: CircleTopicEntity?) {
        if (item == null) return
        // Picking the topic that is already selected does nothing. A new topic loads its first
        // page.
        if (topicId == item.tprsId) return

        // The new id is stored before paging resets, so currentTopicId already returns it when the
        // presenter loads.
        topicId = item.tprsId
        presenter?.run {
            resetPaging()
            loadNextPage()
        }
    }

    private fun scrollToTopStatic() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * canShow is only stored and returned here; nothing else in this class reads it.
     */
    override fun isVisibleState() = canShow
    override fun setVisibleState(visible: Boolean) {
        canShow = visible
    }

    fun scrollToTopDelayed() {
        // Posting defers the jump until the RecyclerView processes its queued work.
        binding.recyclerView.post { scrollToTopStatic() }
    }

    fun scrollToTopOrRefresh() {
        if (!::layoutManager.isInitialized) return
        // Already at the top, a tap refreshes with the spinner shown; otherwise it only scrolls
        // up.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            presenter?.let {
                binding.swipeRefresh.isRefreshing = true
                onRefresh()
            }
        } else {
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    // Lifecycle
    override fun onResume() {
        super.onResume()
        startBannerAutoScroll()
        if (this::adapter.isInitialized
            && userVisibleHint && isPageShown()) {
            // The shared AssistPlayer is stopped before the adapter starts its own playback.
            AssistPlayer.getInstance().stop()
            logDebug("mPage: $page; onResume")
            adapter.playVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        logDebug("onPause: $userVisibleHint")
        if (this::adapter.isInitialized) adapter.pauseVideo()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // isPageShown reads isItemHidden, so loadIfVisible is called only after isItemHidden is
        // updated below.
        notifyVisibilityChanged(!hidden)

        isItemHidden = hidden
        if (!hidden) {
            if (!hasAutoScroll()) startBannerAutoScroll()
        } else if (hasAutoScroll()) {
            stopBannerAutoScroll()
        }
        if (isItemHidden) {
            if (this::adapter.isInitialized) adapter.pauseVideo()
        } else {
            loadIfVisible()
        }
    }

    override fun onStop() {
        super.onStop()
        // Auto-scroll is restarted from onResume or onHiddenChanged.
        stopBannerAutoScroll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.detachView()
    }

    // Event Bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishCircleContentEvent(event: PublishCircleContentEvent) {
        // Page key 1 ignores published posts; other pages insert the new post at data index 0.
        if (page == 1) return
        adapter.addData(0, event.data)

        if (!adapter.isDataEmpty) {
            showContentState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeCircleContentEvent(event: LikeCircleContentEvent) {
        // likeCircle returns the data index of the changed post or a negative value. Header count
        // converts it to an adapter position, e.g. index 2 with two headers refreshes position 4.
        if (TextUtils.equals(pageIdent, event.pageIdentKey)) return

        val index = event.likeCircle(adapter.data)
        if (index >= 0) {
            adapter.notifyItemChanged(index + adapter.headerLayoutCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCircleContentEvent(event: DeleteCircleContentEvent) {
        // A linear scan by ctrId removes only the first match; an emptied list triggers a fresh
        // first-page load.
        val data = adapter.data
        var index = -1
        for (i in data.indices) {
            if (data[i].ctrId == event.data.ctrId) {
                index = i
                break
            }
        }
        if (index > -1) adapter.remove(index)

        if (adapter.isDataEmpty) {
            reloadData()
        }
        showEmptyState()
        scheduleDelayedLoad()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCircleSendGiftsEvent(event: CircleSendGiftsEvent) {
        if (TextUtils.equals(pageIdent, event.pageIdentKey)) return

        // Same index-to-position conversion as the like event, for gift updates.
        val index = event.setGiftListItem(adapter.data)
        if (index >= 0) {
            adapter.notifyItemChanged(index + adapter.headerLayoutCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicCommentSuccessEvent(event: DynamicCommentSuccessEvent) {
        val data = adapter.data
        // Only a post present in this list triggers a full reload from the first page.
        data.find { it.circleInfo.ctrId == event.ctrId } ?: return
        reloadData()
        showEmptyState()
        scheduleDelayedLoad()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicCommentDeleteEvent(event: DynamicCommentDeleteEvent) {
        val data = adapter.data
        // Same rule as the comment-success event: a deletion affecting a listed post reloads
        // everything.
        data.find { it.circleInfo.ctrId == event.ctrId } ?: return
        reloadData()
        showEmptyState()
        scheduleDelayedLoad()
    }

    // Inner Classes
    inner class BannerHolder(binding: ItemBannerHeaderBinding) {
        val container: RelativeLayout
        val pager: AdViewPager
        val indicator: CircleIndicator

        init {
            container = binding.pagerViewLayout
            pager = binding.pagerView
            indicator = binding.adIndicatorView

            // Banner is full screen width with a 3:1 aspect ratio
            val imageWidth = ScreenUtils.getScreenWidth()
            // The cast assumes the container sits in a LinearLayout and throws otherwise. Example:
            // a 1080 px screen gives a 1080 by 360 banner.
            val params = container.layoutParams as LinearLayout.LayoutParams
            params.width = imageWidth
            params.height = imageWidth / 3
            container.layoutParams = params

            // Re-attaching the pager, such as when the header scrolls back into view, requests a
            // new layout.
            pager.addOnAttachStateChangeListener(BannerAttachListener())
        }
    }

    inner class TopicHolder(binding: ItemTopicsBinding) {
        val recyclerView: RecyclerView

        init {
            recyclerView = binding.recyclerView
            // A horizontal layout makes the topics scroll sideways inside the vertical feed.
            val layoutManager = LinearLayoutManager(getHostContext())
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.setHandleScrollConflict(true)
        }
    }
}

/**
 * Requests a layout whenever the view is attached again; detaching does nothing.
 */
private class BannerAttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        v.requestLayout()
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
