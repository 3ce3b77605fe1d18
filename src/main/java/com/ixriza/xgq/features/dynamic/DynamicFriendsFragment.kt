/*
 * Shows a friends feed of circle posts in a pull-to-refresh list, with a header strip of fans
 * masters that appears only when the view model publishes a non-empty list. The view model feeds
 * both parts: refresh results pass through FriendsListCallback, which records whether the last
 * refresh succeeded, and liveFansMasters drives setHeadData. The adapter's loading is paused while
 * the fragment is hidden or paused, and resumed when it is shown again; scheduleResume adds a 500
 * ms delayed resume after refreshes and event-driven changes. mAdapter is built in onCreateData,
 * and initArgs, createDataSource and the event handlers all read it.
 */
package com.ixriza.xgq.features.dynamic

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity
import com.bramelix.yingsi.core.events.publish.DeleteCircleContentEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.app.lib.base.list.BaseVMListFragment
import com.ixriza.app.lib.widget.MultiStateView
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.dynamic.DynamicFansMasterEntity
import com.ixriza.xgq.data.events.dynamic.DynamicCommentDeleteEvent
import com.ixriza.xgq.data.events.dynamic.DynamicCommentSuccessEvent
import com.ixriza.xgq.data.events.fans.FansJoinStatusEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DensityUtils
import unnamed.DynamicFriendsAdapter
import unnamed.FansMasterHeadBinding
import unnamed.LifecycleAware
import unnamed.ListCallbackDelegate
import unnamed.ListCallback
import unnamed.RecyclerRefreshBinding
import unnamed.ResourceUtils
import unnamed.ScreenVisibility
import unnamed.onClick

class DynamicFriendsFragment :
    BaseVMListFragment<CircleInfoItemEntity, DynamicFriendsViewModel>(),
    ScreenVisibility, LifecycleAware {

    companion object {
        fun create(): DynamicFriendsFragment {
            val bundle = Bundle()
            val fragment = DynamicFriendsFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    private lateinit var mAdapter: DynamicFriendsAdapter

    /**
     * Set true once a refresh succeeds and reset when one fails; onResume keeps requesting a
     * refresh while it is false.
     */
    private var isDataLoaded = false

    private lateinit var binding: RecyclerRefreshBinding

    private lateinit var headBinding: FansMasterHeadBinding
    private lateinit var mHeadRecyclerView: DynamicLiveFansMasterRecyclerView
    private lateinit var mHeadLineView: View
    /**
     * Only stored and returned through setVisibleState and isVisibleState.
     */
    private var isHeadVisible = false
    /**
     * Starts true, so neither onResume nor the delayed resume restarts the adapter until
     * onHiddenChanged has reported the fragment as shown.
     */
    private var isHidden = true

    private fun initHeadView() {
        if (!::mHeadRecyclerView.isInitialized) {
            headBinding = FansMasterHeadBinding.inflate(layoutInflater)
            mHeadRecyclerView = headBinding.recyclerView
            mAdapter.addHeaderView(headBinding.root)
            mHeadLineView = View(requireContext())
            mHeadLineView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(requireContext(), 0.2f)
            )
            mHeadLineView.setBackgroundResource(R.color.common_color_line1)
            mAdapter.addHeaderView(mHeadLineView)
        }
    }

    /**
     * Both helpers do nothing before onCreateData has created the adapter, so lifecycle callbacks
     * that arrive earlier have no effect.
     */
    private fun resumeAdapter() {
        if (::mAdapter.isInitialized) {
            mAdapter.resumeLoad()
        }
    }

    fun pauseAdapter() {
        if (::mAdapter.isInitialized) {
            mAdapter.pauseLoad()
        }
    }

    // Pauses the adapter and resumes it again after a short delay.
    private fun scheduleResume() {
        mAdapter.pauseLoad()
        // After 500 ms the adapter resumes only if the fragment is still shown and resumed;
        // otherwise it stays paused until onHiddenChanged or onResume.
        ResourceUtils.postDelayed({ if (!isHidden && isResumed) resumeAdapter() }, 500L)
    }

    private fun setHeadData(data: List<DynamicFansMasterEntity>) {
        // When the header has not been created and there is nothing to show, the method leaves it
        // untouched.
        if (!::mHeadRecyclerView.isInitialized && data.isEmpty()) {
            return
        }

        mHeadRecyclerView.setData(data)
        // Posted so the header list scrolls back to its first item after the new data has been
        // laid out.
        binding.recyclerView.post(Runnable {
            mHeadRecyclerView.scrollToPosition(
                0
            )
        })

        // An empty list hides the header and its divider but keeps them attached. A non-empty list
        // shows both and scrolls the feed to the top so the header is in view.
        if (data.isEmpty()) {
            mHeadLineView.visibility = View.GONE
            mHeadRecyclerView.visibility = View.GONE
        } else {
            mHeadLineView.visibility = View.VISIBLE
            mHeadRecyclerView.visibility = View.VISIBLE
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun setVisibleState(visible: Boolean) {
        isHeadVisible = visible
    }

    override fun isVisibleState(): Boolean {
        return isHeadVisible
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        // Tapping the empty view requests a refresh, and setHeaderAndEmpty(true) lets the headers
        // stay visible alongside the empty view.
        mAdapter = DynamicFriendsAdapter(binding.recyclerView, false).apply {
            this.setSource("2")
            this.setEmptyView(R.layout.view_dynamic_empty_layout, this@DynamicFriendsFragment.binding.recyclerView)
            this.setHeaderAndEmpty(true)
            emptyView?.onClick {
                viewModel.loadData(true)
            }
        }
        super.onCreateData(savedInstanceState)
    }

    override fun onBackToTop() {
        val lm = binding.recyclerView.layoutManager
        // If the first fully visible item is already position 0, or the layout manager is not
        // linear, the feed refreshes; at position 5, for example, it only scrolls smoothly to the
        // top. In either case the pending-refresh flag is cleared.
        val position = (lm as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0
        if (position == 0) {
            viewModel.loadData(true)
        } else {
            binding.recyclerView.smoothScrollToPosition(0)
        }
        viewModel.setNeedRefresh(false)
    }

    override fun inflateContentView(): View {
        binding = RecyclerRefreshBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getViewModelClass(): Class<DynamicFriendsViewModel> {
        return DynamicFriendsViewModel::class.java
    }

    override fun createDataSource(vm: DynamicFriendsViewModel?): ListCallback<CircleInfoItemEntity> {
        return FriendsListCallback(
            vm,
            this,
            mAdapter,
            binding.swipeRefresh,
            binding.recyclerView,
            multiStateView
        )
    }

    override fun initArgs() {
        super.initArgs()
        initHeadView()
        // Opens the detail screen for the tapped post's ctrId; a null item at that index is
        // ignored.
        mAdapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            val entry: CircleInfoItemEntity? = mAdapter.getItem(i)
            entry?.let {
                DynamicDetailActivity.start(requireActivity(), entry.ctrId)
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewModel.liveFansMasters.observe(this) { liveAnchorList ->
            setHeadData(
                liveAnchorList!!
            )
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Visibility is reported before isHidden changes. The adapter then pauses when hidden and
        // resumes when shown.
        notifyVisibilityChanged(!hidden)
        isHidden = hidden
        if (isHidden) {
            pauseAdapter()
        } else {
            resumeAdapter()
        }
    }

    override fun onPause() {
        pauseAdapter()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This retries the first load on every resume until a refresh has succeeded.
        if (!isDataLoaded) {
            viewModel.loadData(true)
        }
        if (!isHidden) {
            resumeAdapter()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCircleContentEvent(event: DeleteCircleContentEvent) {
        // Removes the post whose ctrId matches, and does nothing if it is absent. If the list ends
        // up empty, a refresh repopulates it or shows the empty view.
        val index = mAdapter.data.indexOfFirst {
            it.ctrId == event.data.ctrId
        }
        if (index >= 0) {
            mAdapter.remove(index)
        }

        if (mAdapter.isDataEmpty) {
            viewModel.loadData(true)
        }

        scheduleResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicCommentDeleteEvent(event: DynamicCommentDeleteEvent) {
        // Refreshes only if the affected post is in the current list; the comment-success handler
        // below follows the same rule.
        mAdapter.data.firstOrNull {
            it.circleInfo.ctrId == event.ctrId
        } ?: return
        viewModel.loadData(true)
        scheduleResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicCommentSuccessEvent(event: DynamicCommentSuccessEvent) {
        mAdapter.data.firstOrNull {
            it.circleInfo.ctrId == event.ctrId
        } ?: return
        viewModel.loadData(true)
        scheduleResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFansJoinStatusEvent(event: FansJoinStatusEvent) {
        // Any change in fans join status reloads both the feed and the header.
        viewModel.loadData(true)
    }

    class FriendsListCallback(
        model: DynamicFriendsViewModel?,
        private val fragment: DynamicFriendsFragment,
        adapter: DynamicFriendsAdapter,
        layout: SwipeRefreshLayout,
        view: CustomRecyclerView,
        stateView: MultiStateView?
    ) : ListCallbackDelegate<CircleInfoItemEntity>(
        model,
        adapter,
        layout,
        view,
        fragment,
        stateView
    ) {
        override fun onRefreshDataLoaded(data: List<CircleInfoItemEntity>) {
            // Marks the data as loaded before the base class applies it, then schedules the
            // delayed adapter resume.
            fragment.isDataLoaded = true
            super.onRefreshDataLoaded(data)
            fragment.scheduleResume()
        }

        override fun onRefreshFailed(throwable: Throwable?) {
            super.onRefreshFailed(throwable)
            // Clearing the flag makes the next onResume retry the refresh.
            fragment.isDataLoaded = false
        }
    }

}
