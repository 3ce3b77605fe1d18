/*
 * Shows a paged list of blind-date rooms for the type in its arguments, driven by
 * BlindDateRoomListPresenter, which reports back through the view methods here. Rows live in
 * rooms, the same list the adapter renders, and nextPageToken decides whether load-more continues.
 * Loading, empty, error and content layouts come from the base fragment's multi-state view. A home
 * guide event scrolls to a room and shows a video or voice guide, and it waits in pendingGuide
 * until the fragment is resumed. The presenter is created in initViews once the view exists and is
 * detached in onDestroy.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.home.BlindDateRoomEntity
import com.bramelix.yingsi.core.events.newguide.HomeBlindDateManyGuideEvent
import com.bramelix.yingsi.core.events.task.TaskTopInfoDataReefreshEvent
import com.bramelix.yingsi.core.sp.NewGuideSp
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import org.greenrobot.eventbus.Subscribe

class BlindDateRoomListFragment : BaseToolbarFragment(), BlindDateRoomListView {
    private lateinit var binding: FragmentBlindDateRoomListBinding
    private var presenter: BlindDateRoomListPresenter? = null
    private var adapter: BlindDateRoomAdapter? = null
    /**
     * The adapter is given this same instance, and initViews reassigns it before building the
     * adapter, so later changes must mutate this list in place rather than reassign it.
     */
    private var rooms: MutableList<BlindDateRoomEntity> = ArrayList()
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Token from the last page; null or empty means no further page, which ends load-more.
     */
    private var nextPageToken: String? = null
    // 缓存语音和视频导览的开关
    private var manyGuideEnabled = false
    // 页面未显示时收到的导览，等页面显示后再展示
    private var pendingGuide: HomeBlindDateManyGuideEvent? = null

    /**
     * Read through binding, so this is usable only after inflateContentView has run.
     */
    private val swipeRefreshLayout: ColorSwipeRefreshLayout
        get() = this.binding.swipeRefreshLayout

    private val recyclerView: RecyclerView
        get() = this.binding.recyclerView

    private fun onEmptyRetry(view: View) {
        reloadData()
    }

    private fun onErrorRetry(view: View) {
        reloadData()
    }

    public override fun showEmptyState() {
        super.showEmptyState()
        showEmptyView()
    }

    public override fun showErrorState() {
        super.showErrorState()
        showErrorView()
    }

    public override fun onReselected() {
        super.onReselected()
        if (recyclerView == null) {
            return
        }
        this.recyclerView.post { scrollToTop() }
    }

    public override fun inflateContentView(): View {
        binding = FragmentBlindDateRoomListBinding.inflate(this.layoutInflater)
        return binding.root
    }

    @Subscribe
    fun onHomeBlindDateManyGuideEvent(event: HomeBlindDateManyGuideEvent) {
        // manyGuideEnabled is true only when both the video and the voice guide flags in
        // NewGuideSp are set, and then every event is dropped.
        if (this.manyGuideEnabled) {
            return
        }
        // A page the pager keeps beside the shown tab (not resumed) shows its guide once its tab
        // is opened.
        if (!isResumed) {
            // Only the latest pending event is kept; a newer one overwrites it.
            pendingGuide = event
            return
        }

        val type = event.type
        recyclerView.post { scrollAndShowGuide(event, type) }
    }

    override fun onResume() {
        super.onResume()
        // The pending event is cleared before replay, so it runs at most once; the replay checks
        // manyGuideEnabled again and now passes isResumed because super.onResume has run.
        pendingGuide?.let {
            pendingGuide = null
            onHomeBlindDateManyGuideEvent(it)
        }
    }

    private fun scrollAndShowGuide(event: HomeBlindDateManyGuideEvent, type: Int) {
        // The guide is posted again after scrollToPosition so the target row is laid out first;
        // type 1 shows the video guide, 2 the voice guide, and any other type only scrolls.
        // layoutManager is set in initViews.
        layoutManager!!.scrollToPosition(event.position)
        if (type == 1) {
            this.recyclerView.post { showVideoGuide(event) }
        } else if (type == 2) {
            this.recyclerView.post { showVoiceGuide(event) }
        }
    }

    private fun showVideoGuide(event: HomeBlindDateManyGuideEvent) {
        val activity = requireActivity()
        val targetView = event.targetView
        GuideHelper.showBlindDateManyVideoGuide(activity, targetView)
    }

    private fun showVoiceGuide(event: HomeBlindDateManyGuideEvent) {
        val activity = requireActivity()
        val targetView = event.targetView
        GuideHelper.showBlindDateManyVoiceGuide(activity, targetView)
    }

    public override fun onVisibilityReset() {
        if (layoutManager == null || recyclerView == null) {
            return
        }

        // Reselecting the tab at the top refreshes, unless a load is running; anywhere else it
        // first scrolls back. E.g. first fully visible item 0 refreshes, while 5, or -1 when no
        // item is fully visible, smooth-scrolls to 0.
        val visibleItem = layoutManager!!.findFirstCompletelyVisibleItemPosition()
        if (visibleItem == 0) {
            if (presenter != null && !presenter!!.isLoading()) {
                swipeRefreshLayout.isRefreshing = true
                presenter!!.refresh()
            }
        } else {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    public override fun onRefreshFailed() {
        // A failed refresh keeps the rows already shown and only stops the spinner; with no rows
        // it switches to the error state.
        if (rooms.isNotEmpty()) {
            swipeRefreshLayout.isRefreshing = false
        } else {
            showErrorState()
        }
    }

    public override fun onRefreshSuccess(list: List<BlindDateRoomEntity>, next: String) {
        // Replaces the whole list, then sets load-more before choosing content or empty, so an
        // empty first page shows the empty layout with load-more ended.
        nextPageToken = next
        rooms.clear()
        if (list.isNotEmpty()) {
            rooms.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
        updateLoadMoreState()
        updateContentState()
    }

    public override fun onLoadMoreSuccess(list: List<BlindDateRoomEntity>, next: String) {
        nextPageToken = next
        if (list.isNotEmpty()) {
            rooms.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        updateLoadMoreState()
        updateContentState()
    }

    public override fun onError() {
        // With rows shown, an error only marks the load-more footer as failed; with none, the full
        // error layout replaces the list.
        if (rooms.isNotEmpty()) {
            adapter!!.loadMoreFail()
        } else {
            showErrorState()
        }
    }

    private fun updateContentState() {
        if (rooms.isNotEmpty()) {
            showContentState()
        } else {
            showEmptyState()
        }
    }

    private fun updateLoadMoreState() {
        // loadMoreEnd stops further load-more requests, while loadMoreComplete finishes the
        // current one and allows the next.
        if (nextPageToken.isNullOrEmpty()) {
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMultiStateView().setHideType(4)
        // -1 is MATCH_PARENT, so each state layout fills the container in both directions.
        setLoadingLayoutWithParams(R.layout.layout_blind_date_room_list_loading, ViewGroup.LayoutParams(-1, -1))
        setEmptyLayoutWithParams(R.layout.layout_blind_date_room_list_empty, ViewGroup.LayoutParams(-1, -1))
        setErrorLayoutWithParams(R.layout.layout_blind_date_room_list_error, ViewGroup.LayoutParams(-1, -1))

        // initViews must run first, because reloadData dereferences the presenter it creates.
        initViews()
        loadInitialData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun initViews() {
        // The type is written by newInstance; without arguments, requireArguments throws.
        val type = requireArguments().getInt("type")
        presenter = BlindDateRoomListPresenter(type)
        presenter!!.attachView(this)

        // 缓存导览开关
        this.manyGuideEnabled = NewGuideSp.getInstance().isHomeGuideBlindDateManyVideo &&
                NewGuideSp.getInstance().isHomeGuideBlindDateManyVoice

        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        rooms = ArrayList()
        adapter = BlindDateRoomAdapter(getHostActivity(), rooms, true)
        recyclerView.adapter = adapter

        swipeRefreshLayout.setOnRefreshListener { refreshRooms() }

        // Load-more is bound to this RecyclerView; loadMoreRooms ends it at once when no token
        // remains.
        adapter!!.setOnLoadMoreListener({ loadMoreRooms() }, recyclerView)

        // 添加 RecyclerView 滚动监听器
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动停止
                    adapter!!.isScrollIdle = true

                    Logger3.log("滑动停止状态")

                    // 如果开启导览，则不刷新界面
                    if (!manyGuideEnabled) {
                        // While either guide flag on the adapter is false, each stop of scrolling
                        // rebinds every row; once both are true, scroll stops no longer redraw the
                        // list.
                        if (!adapter!!.videoGuideShown || !adapter!!.voiceGuideShown) {
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                } else {
                    // 滑动中
                    adapter!!.isScrollIdle = false
                }
            }
        })

        adapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            this.onRoomItemClick(
                adapter, view, position
            )
        }

        setEmptyClickListener { emptyView: View -> onEmptyRetry(emptyView) }
        setErrorClickListener { errorView: View -> onErrorRetry(errorView) }
    }

    fun loadInitialData() {
        reloadData()
    }

    private fun onEmptyViewButtonClick(view: View) {
        reloadData()
    }

    private fun onErrorViewButtonClick(view: View) {
        reloadData()
    }

    /**
     * Shared by the first load and by the empty and error retries; it shows the loading layout and
     * calls loadRooms, not refresh.
     */
    private fun reloadData() {
        showLoadingState()
        presenter!!.loadRooms()
    }

    private fun refreshRooms() {
        // Pull-to-refresh also posts TaskTopInfoDataReefreshEvent, so subscribers to that event
        // hear of the refresh as well.
        EventBusHelper.getDefault().post(TaskTopInfoDataReefreshEvent())
        presenter!!.refresh()
    }

    private fun loadMoreRooms() {
        // Load-more reuses loadRooms; with no token left it ends load-more without a request.
        if (!nextPageToken.isNullOrEmpty()) {
            presenter!!.loadRooms()
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    private fun onRoomItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes rooms directly, the same list the adapter shows, so it matches the
        // clicked row.
        rooms[position] ?.run {
            val context = requireContext()
            BlindDateRoomStarter.startRoomByInfo(context, roomInfo)
        }
    }

    private fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    private fun showEmptyView() {
        val container = getMultiStateView()
        if (container == null) return

        // The reload button gets a listener but is then set to GONE, so the empty layout shows
        // only the title text.
        val tipsView = container.findViewById<TextView>(R.id.empty_reload_btn)
        val titleView = container.findViewById<TextView>(R.id.empty_text)

        titleView.setText(R.string.blind_date_room_empty)
        tipsView.setOnClickListener { v -> onEmptyViewButtonClick(v) }
        tipsView.visibility = View.GONE
    }

    fun showErrorView() {
        val container = getMultiStateView()
        if (container == null) return

        val tipsView = container.findViewById<TextView>(R.id.error_reload_btn)
        // The error layout's reload button reruns reloadData.
        tipsView.setOnClickListener { v -> onErrorViewButtonClick(v) }
    }

    companion object {
        fun newInstance(type: Int): BlindDateRoomListFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = BlindDateRoomListFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
