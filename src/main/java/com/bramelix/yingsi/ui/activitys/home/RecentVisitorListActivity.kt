/*
 * Shows the current user's recent visitors in a paged list, filled by RecentVisitorPresenter
 * through the RecentVisitorView callbacks. The shared visitors list backs the adapter: each
 * callback appends to it or replaces it, then updates, in turn, the load-more state, the empty or
 * content state, and which upsell element is shown. If canSeeVisitorData is false, scrolling and
 * further loading are disabled, and either a footer that fills the screen or the mask banner is
 * shown. Opening VIP turns these back on and reloads. Listener bodies live in the Launcher
 * companion and take the activity as an argument.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.home.RecentVisitorEntity
import com.bramelix.yingsi.core.events.wallet.OpenVIPSuccessedEvent
import com.bramelix.yingsi.core.sp.SelfConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.bramelix.yingsi.ui.widget.CustomLinearLayoutManager
import com.bramelix.yingsi.ui.widget.PreventMaskUserView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.app.lib.base.BaseLayoutActivity

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.RecentVisitorAdapter
import unnamed.RecentVisitorListBinding
import unnamed.RecentVisitorPresenter
import unnamed.RecentVisitorView
import unnamed.ResourceUtils
import unnamed.ScreenUtils
import unnamed.StatusBarUtils

class RecentVisitorListActivity : BaseLayoutActivity(), RecentVisitorView {

    companion object Launcher {
        @JvmStatic
        fun launch(context: Context, unRead: Long) {
            val intent = Intent(context, RecentVisitorListActivity::class.java)
            intent.putExtra("b_key_unread", unRead)
            context.startActivity(intent)
        }

        fun onRefresh(activity: RecentVisitorListActivity) {
            activity.presenter!!.reload()
        }

        fun onLoadMore(activity: RecentVisitorListActivity) {
            // An empty or null cursor means there is no further page, so loading is ended instead
            // of asking the presenter for more.
            if (TextUtils.isEmpty(activity.nextCursor)) {
                activity.resetAdapter()
            } else {
                activity.presenter!!.refresh()
            }
        }

        fun onItemClick(activity: RecentVisitorListActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // position indexes visitors directly, so it must match the adapter rows built from
            // this same list.
            val entity = activity.visitors[position]
            entity?.let {
                LetterSessionActivity.start(activity.getContext(), it.uId)
            }
        }

        fun onMemberBannerClick(activity: RecentVisitorListActivity, v: View) {
            MemberServicesActivity.start(activity.getActivity())
        }

        fun onEmptyRetryClick(activity: RecentVisitorListActivity, v: View) {
            activity.reloadData()
        }

        fun onErrorRetryClick(activity: RecentVisitorListActivity, v: View) {
            activity.reloadData()
        }

        fun onMemberButtonClick(activity: RecentVisitorListActivity, v: View) {
            MemberServicesActivity.start(activity.getActivity())
        }

        fun onOpenMainTabClick(activity: RecentVisitorListActivity, v: View) {
            // Both this and onHomeTabClick open the same MainActivity tab, index 3.
            MainActivity.launchTab(activity.getActivity(), 3)
        }

        fun onMemberTextClick(activity: RecentVisitorListActivity, v: View) {
            MemberServicesActivity.start(activity.getActivity())
        }

        fun onHomeTabClick(activity: RecentVisitorListActivity, v: View) {
            MainActivity.launchTab(activity.getActivity(), 3)
        }
    }

    private var unreadCount: Long = 0

    /**
     * binding is set only in createLayoutView. The recyclerView, swipeRefreshLayout and
     * previewMaskUserView getters read it, so they work only after that call.
     */
    private lateinit var binding: RecentVisitorListBinding
    private var presenter: RecentVisitorPresenter? = null

    private var adapter: RecentVisitorAdapter? = null
    private var layoutManager: CustomLinearLayoutManager? = null
    private var footerView: View? = null
    /**
     * This is the paging cursor last returned by the presenter. updateLoadMoreState and onLoadMore
     * treat null or empty as the end of the data.
     */
    private var nextCursor: String? = null
    var visitors = mutableListOf<RecentVisitorEntity>()

    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    private val swipeRefreshLayout: ColorSwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    val previewMaskUserView: PreventMaskUserView
        get() = binding.previewMaskUserView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        unreadCount = intent.getLongExtra("b_key_unread", 0)
        // initViews must run before loadInitialData, because it creates the presenter that
        // loadInitialData dereferences with !!.
        setEmptyLayout(R.layout.activity_recent_visitors_layout)
        initViews()
        loadInitialData()
    }

    override fun createLayoutView(): View {
        binding = RecentVisitorListBinding.inflate(layoutInflater)
        return binding.root
    }

    fun loadInitialData() {
        showLoadingView()
        presenter!!.reload()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detach()
    }

    fun initViews() {
        presenter = RecentVisitorPresenter()
        presenter!!.attach(this)
        layoutManager = CustomLinearLayoutManager(getContext())
        recyclerView.layoutManager = layoutManager
        // Users who may not see visitor data cannot scroll the list, so only the first rows are
        // reachable.
        layoutManager!!.setScrollEnabled(canSeeVisitorData())
        swipeRefreshLayout.setOnRefreshListener { onRefresh(this) }
        // visitors is reset before it is passed to the adapter. Later callbacks change this list
        // in place and call notifyDataSetChanged instead of reassigning it.
        visitors = mutableListOf()
        adapter = RecentVisitorAdapter(getActivity(), visitors)
        recyclerView.adapter = adapter
        adapter!!.setOnLoadMoreListener({ onLoadMore(this) }, recyclerView)
        adapter!!.setOnItemClickListener { baseAdapter, view, position ->
            onItemClick(this@RecentVisitorListActivity, baseAdapter, view, position)
        }

        previewMaskUserView.setLayoutParams()
        previewMaskUserView.setOnClickListener({ v -> onMemberBannerClick(this@RecentVisitorListActivity, v) })
        setEmptyViewClickListener { v -> onEmptyRetryClick(this@RecentVisitorListActivity, v) }
        setErrorViewClickListener { v -> onErrorRetryClick(this@RecentVisitorListActivity, v) }
    }

    fun canSeeVisitorData(): Boolean {
        val config = SelfConfigSp.getInstance()
        // Visitor data is visible if the config flag allows it or the stored VIP value equals 1.
        return config.isCanSeeVisitorData || UserInfoSp.getInstance().isVip == 1
    }

    private fun reloadData() {
        showLoadingView()
        presenter!!.refresh()
    }

    override fun onError() {
        // If rows are already shown, only the load-more row reports the failure and the list
        // stays. With no rows, the page switches to the error state.
        if (visitors != null && visitors!!.size != 0) {
            adapter!!.loadMoreFail()
        } else {
            showError()
        }
    }

    override fun showLoading() {
        // With rows shown, this only stops the pull-to-refresh spinner. With none, the error state
        // is shown.
        if (visitors != null && visitors!!.size != 0) {
            swipeRefreshLayout.isRefreshing = false
        } else {
            showError()
        }
    }

    override fun showEmpty() {
        super.showEmpty()
        // The empty view's buttons are reconfigured every time it is shown, so they follow the
        // current profile state.
        setupEmptyView()
    }

    override fun showRecentVisitors(list: List<RecentVisitorEntity>, next: String) {
        nextCursor = next
        if (list.isNotEmpty()) {
            // This path appends the page to the rows already in the list.
            visitors.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        updateLoadMoreState()
        updateEmptyState()
        updateViewState()
    }

    override fun showMoreVisitors(list: List<RecentVisitorEntity>, next: String) {
        nextCursor = next
        // This path drops all existing rows and replaces them with the new page. It also stops the
        // refresh spinner.
        visitors.clear()
        if (list.isNotEmpty()) {
            visitors.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
        updateLoadMoreState()
        updateEmptyState()
        updateViewState()
    }

    private fun updateEmptyState() {
        if (visitors != null && visitors!!.size != 0) {
            showContent()
        } else {
            showEmpty()
        }
    }

    fun updateFooterVisibility() {
        // The mask shows only with more than 5 rows and no visitor access. Because this runs last
        // in updateViewState, exactly 5 rows ends with the mask hidden even though updateViewState
        // set it visible.
        if (visitors != null && visitors!!.size > 5) {
            if (canSeeVisitorData()) {
                previewMaskUserView.visibility = View.GONE
            } else {
                previewMaskUserView.visibility = View.VISIBLE
            }
        } else {
            previewMaskUserView.visibility = View.GONE
        }
    }

    fun updateViewState() {
        // The previous footer is removed first, so repeated updates do not stack several footers
        // on the adapter.
        removeFooterView(footerView)
        if (canSeeVisitorData()) {
            previewMaskUserView.visibility = View.GONE
            return
        }
        // Trace without access: 3 rows add a footer and hide the mask; 5 rows get no footer and,
        // after updateFooterVisibility, no mask; 8 rows show the mask.
        if (visitors == null || visitors!!.size < 5) {
            previewMaskUserView.visibility = View.GONE
            val contentCount = if (visitors == null) 0 else visitors!!.size
            showFooterView(contentCount)
        } else {
            previewMaskUserView.visibility = View.VISIBLE
        }
        updateFooterVisibility()
    }

    fun isProfileComplete(): Boolean {
        // A profile counts as complete only when basic info and proposal info are both finished
        // and an avatar is set.
        return UserInfoSp.getInstance().isBasicInfoFinish && UserInfoSp.getInstance().isProposalInfoFinish && !TextUtils.isEmpty(UserInfoSp.getInstance().avatar)
    }

    fun setupEmptyView() {
        // This returns early when the base layout has no empty view to configure.
        val emptyView = getMultiStateView().getEmptyView() ?: return
        val btnDesc = emptyView.findViewById<TextView>(R.id.empty_btn_desc)
        val btnText = emptyView.findViewById<TextView>(R.id.empty_btn_text)
        // A complete profile is pointed to membership. Otherwise the button opens the main tab
        // with the complete-profile text.
        if (isProfileComplete()) {
            btnDesc.setText(R.string.recent_visitor_description_full_profile)
            btnText.setText(R.string.btn_full_open_member_text)
            btnText.setOnClickListener { v -> onMemberTextClick(this@RecentVisitorListActivity, v) }
        } else {
            btnDesc.setText(R.string.recent_visitor_text)
            btnText.setText(R.string.guide_open_main_complete_profile_btn_text)
            btnText.setOnClickListener { v -> onHomeTabClick(this@RecentVisitorListActivity, v) }
        }
    }

    override fun showVisitorIds(userIds: List<String>, total: Int) {
        // Totals above 5 are reduced by 5, so 12 becomes 7, while 5 stays 5 and 3 stays 3.
        val realTotal = if (total > 5) total - 5 else total
        previewMaskUserView.setData(unreadCount, realTotal, userIds,
            R.string.visitor_preview_format_title, R.string.visitor_open_member_btn_text)
    }

    private fun updateLoadMoreState() {
        if (TextUtils.isEmpty(nextCursor)) {
            // With no cursor left, load-more is ended. Otherwise the current load is marked done
            // so the next scroll can trigger another.
            resetAdapter()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    fun resetAdapter() {
        if (adapter != null) {
            // loadMoreEnd closes paging, and load-more stays enabled only for users who may see
            // visitor data.
            adapter!!.loadMoreEnd()
            adapter!!.setEnableLoadMore(canSeeVisitorData())
        }
    }

    // The footer fills the screen height left below the listed items.
    fun showFooterView(contentCount: Int) {
        if (adapter != null) {
            footerView = LayoutInflater.from(getContext()).inflate(R.layout.activity_recent_visitors_complete_profile_layout, null)
            adapter!!.addFooterView(footerView)
            val topBarHeight = StatusBarUtils.getStatusBarHeight(getContext())
            val btnHeight = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.common_top_bar_height)
            val itemHeight = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.recent_visitor_item_height)
            // For example, screen 2000 px minus status bar 60, top bar 150, and 3 items of 200
            // gives a footer height of 1190 px.
            val contentHeight = ScreenUtils.getScreenHeight() - topBarHeight - btnHeight - itemHeight * contentCount
            val bgView = if (footerView != null) footerView!!.findViewById<LinearLayout>(R.id.layout_bg) else null
            // The params are taken from the inner layout_bg view, but the height is applied to the
            // footer root.
            var layoutParams = bgView?.getLayoutParams() as LinearLayout.LayoutParams
            layoutParams.height = contentHeight
            footerView?.setLayoutParams(layoutParams)
            val btnDesc = if (footerView != null) footerView!!.findViewById<TextView>(R.id.btn_desc) else null
            val btnText = if (footerView != null) footerView!!.findViewById<TextView>(R.id.btn_text) else null
            // The footer uses the same profile check as setupEmptyView. The incomplete-profile
            // description differs from the empty view's.
            if (isProfileComplete()) {
                btnDesc?.setText(R.string.recent_visitor_description_full_profile)
                btnText?.setText(R.string.btn_full_open_member_text)
                btnText?.setOnClickListener { view -> onMemberButtonClick(this@RecentVisitorListActivity, view) }
            } else {
                btnDesc?.setText(R.string.guide_open_member_complete_profile_btn_desc)
                btnText?.setText(R.string.guide_open_main_complete_profile_btn_text)
                btnText?.setOnClickListener { v -> onOpenMainTabClick(this@RecentVisitorListActivity, v) }
            }
        }
    }

    fun removeFooterView(footerView: View?) {
        // The parameter hides the field of the same name, so callers pass the current footer. The
        // field is then cleared, which makes a second call a no-op.
        if (footerView == null) {
            return
        }
        if (adapter != null) {
            adapter!!.removeFooterView(footerView)
        }
        this.footerView = null
    }

    /**
     * Delivered on the main thread, since it touches the layout manager and adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenVIPSuccessedEvent(event: OpenVIPSuccessedEvent?) {
        // Access is checked again after purchase, so scrolling and load-more unlock, and reload
        // fetches the now visible data.
        layoutManager!!.setScrollEnabled(canSeeVisitorData())
        adapter?.setEnableLoadMore(canSeeVisitorData())
        presenter?.reload()
    }
}
