/*
 * Shows users who liked the current user, loaded page by page through FriendListPresenter. Full
 * access depends on canSeeWhoLoveMe, which is true when a stored config flag is set or the stored
 * VIP value equals 1. Without access, scrolling and load-more are disabled. Depending on how many
 * rows are shown, either a mask view prompting membership or a footer prompting profile completion
 * or membership appears. Each list callback stores the cursor, notifies the adapter, and then
 * updates the load-more, empty/content and footer/mask state in that order. An EventBus
 * OpenVIPSuccessedEvent re-applies the permission and refetches the list.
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
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.home.UserFriendEntity
import com.bramelix.yingsi.core.events.wallet.OpenVIPSuccessedEvent
import com.bramelix.yingsi.core.sp.SelfConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.bramelix.yingsi.ui.widget.CustomLinearLayoutManager
import com.bramelix.yingsi.ui.widget.PreventMaskUserView
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.app.lib.base.BaseLayoutActivity
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FriendListPresenter
import unnamed.FriendListView
import unnamed.ResourceUtils
import unnamed.ScreenUtils
import unnamed.StatusBarUtils
import unnamed.SwipeRefreshRecyclerBinding
import unnamed.WhoLoveMeAdapter

/**
 * 谁喜欢我
 */
class WhoLoveMeActivity : BaseLayoutActivity(), FriendListView {

    private lateinit var binding: SwipeRefreshRecyclerBinding

    private var friendListPresenter: FriendListPresenter? = null
    /**
     * The adapter holds this same list, so it must be mutated in place rather than reassigned
     * after initViews.
     */
    private var users: MutableList<UserFriendEntity> = mutableListOf()
    private var adapter: WhoLoveMeAdapter? = null
    private var nextCursor: String? = null

    /**
     * Holds the footer currently attached to the adapter, or null, so that refreshFooterState can
     * remove it before adding a new one.
     */
    private var footerView: View? = null
    private var layoutManager: CustomLinearLayoutManager? = null

    /**
     * 未查看消息数
     */
    private var unreadCount: Long = 0


    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    private val swipeRefreshLayout: ColorSwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    private val previewMaskUserView: PreventMaskUserView
        get() = binding.preventMaskView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unread count comes from the launch intent and defaults to 0. It is only passed on to
        // the mask view in onUserIdsLoaded.
        unreadCount = intent.getLongExtra(EXTRA_UN_READ, 0)
        // updateHeaderTips later looks up its tip and action text views inside this empty view.
        setEmptyLayout(R.layout.activity_who_love_me_empty)
        initViews()
        refreshList()
    }

    fun refreshList() {
        showLoadingView()
        friendListPresenter!!.refresh()
    }

    override fun createLayoutView(): View {
        binding = SwipeRefreshRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    fun initViews() {
        friendListPresenter = FriendListPresenter()
        friendListPresenter!!.attachView(this)

        layoutManager = CustomLinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // Scrolling is locked while access is denied. onOpenVIPSuccessedEvent re-evaluates it.
        layoutManager!!.setScrollEnabled(canSeeWhoLoveMe())

        users = mutableListOf()

        adapter = WhoLoveMeAdapter(activity, users)
        recyclerView.adapter = adapter

        previewMaskUserView.setLayoutParams()
        previewMaskUserView.setOnClickListener { v: View? ->
            MemberServicesActivity.start(activity)
        }

        // 监听更新
        swipeRefreshLayout.setOnRefreshListener {
            friendListPresenter!!.refresh()
        }

        adapter!!.setOnItemClickListener { _, _, index ->
            val friendEntity: UserFriendEntity? = users[index]

            // A null entry yields -1 for both ids, and these are still passed to markRead and to
            // the chat screen.
            val ulkId = friendEntity?.ulkId ?: -1L
            val uid = friendEntity?.uId ?: -1
            friendListPresenter?.markRead(ulkId)

            LetterSessionActivity.start(activity, uid)
        }

        adapter!!.setOnLoadMoreListener({
            // With no cursor, load-more is ended, and it stays disabled while access is denied.
            if (!TextUtils.isEmpty(nextCursor)) {
                friendListPresenter!!.loadMore()
            } else {
                updateLoadMoreVisibility()
            }
        }, recyclerView)

        setErrorViewClickListener { reloadList() }
        setEmptyViewClickListener { reloadList() }
    }

    override fun showEmpty() {
        super.showEmpty()
        updateHeaderTips()
    }

    /**
     * If rows are already shown, only the spinner stops. Otherwise the full loading view appears.
     */
    override fun onLoadStart() {
        if (users.size != 0) {
            swipeRefreshLayout.isRefreshing = false
        } else {
            showLoadingView()
        }
    }

    override fun onError() {
        if (users.size != 0) {
            adapter!!.loadMoreFail()
        } else {
            showError()
        }
    }

    override fun onFriendsRefreshed(list: List<UserFriendEntity>, next: String) {
        // Appends the received page to users without clearing them first. The cursor is stored
        // before refreshLoadMoreState reads it.
        nextCursor = next
        if (list.isNotEmpty()) {
            users.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        refreshLoadMoreState()
        updateEmptyState()
        refreshFooterState()
    }

    override fun onFriendsLoadedMore(list: List<UserFriendEntity>, next: String) {
        nextCursor = next
        // Replaces users with the received list and stops the pull-to-refresh spinner.
        users.clear()
        if (list.isNotEmpty()) {
            users.addAll(list)
        }
        adapter!!.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
        refreshLoadMoreState()
        updateEmptyState()
        refreshFooterState()
    }

    override fun onUserIdsLoaded(list: List<String>, total: Int) {
        // 去除已经展示的数据
        val lockedCount = if (total > 5) total - 5 else total
        previewMaskUserView.setData(unreadCount, lockedCount, list, R.string.love_lock_tips, R.string.love_lock_btn_tips)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenVIPSuccessedEvent(openVIPSuccessedEvent: OpenVIPSuccessedEvent?) {
        // Re-applies load-more and scrolling using the new permission, then refetches so the
        // footer and mask are recomputed.
        adapter?.setEnableLoadMore(canSeeWhoLoveMe())
        layoutManager!!.setScrollEnabled(canSeeWhoLoveMe())
        friendListPresenter?.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        friendListPresenter?.detachView()
    }

    // 是否允许看到谁喜欢我
    private fun canSeeWhoLoveMe(): Boolean {
        // Either condition grants access, and isVip must be exactly 1.
        return SelfConfigSp.getInstance().isCanSeeWhoLoveMeData || UserInfoSp.getInstance().isVip == 1
    }

    // 是否个人信息填齐
    private fun isProfileComplete(): Boolean = UserInfoSp.getInstance().isBasicInfoFinish
            && UserInfoSp.getInstance().isProposalInfoFinish
            && !TextUtils.isEmpty(UserInfoSp.getInstance().avatar)

    private fun updateEmptyState() {
        if (users.size != 0) {
            showContent()
        } else {
            showEmpty()
        }
    }

    private fun refreshLoadMoreState() {
        // An empty cursor routes to updateLoadMoreVisibility, which ends load-more and may disable
        // it.
        if (TextUtils.isEmpty(nextCursor)) {
            updateLoadMoreVisibility()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    private fun updateLoadMoreVisibility() {
        adapter?.loadMoreEnd()
        // Load-more is disabled entirely while canSeeWhoLoveMe is false.
        adapter?.setEnableLoadMore(canSeeWhoLoveMe())
    }

    private fun removeFooterView(view: View?) {
        if (view == null) return
        adapter?.removeFooterView(view)
        // The field is cleared so a later refreshFooterState does not try to remove the same
        // footer again.
        footerView = null
    }

    /**
     * count :当前展示的人
     */
    private fun addFooterView(count: Int) {
        if (adapter == null) return

        val footerView: View = LayoutInflater.from(context).inflate(R.layout.activity_who_love_me_footer, null)
        adapter!!.addFooterView(footerView)
        // footer 高度 = 屏幕高度 - 状态栏高度 - 固定高度 - count * 条目高度
        val divider = ScreenUtils.getScreenHeight() - StatusBarUtils.getStatusBarHeight(context) - ResourceUtils.getResources().getDimensionPixelSize(R.dimen.dp_44) - count * ResourceUtils.getResources().getDimensionPixelSize(R.dimen.dp_88)
        // foot设置高度，使分割线永远处于最下方
        val divideLayout: LinearLayout = footerView.findViewById(R.id.divide_layout)
        // Using assumed pixel sizes, screen 2000, status bar 60, dp_44 as 132 and dp_88 as 264
        // with count 3 give 2000 - 60 - 132 - 792 = 1016 px. The caller only passes counts from 0
        // to 4.
        val params = divideLayout.layoutParams as LinearLayout.LayoutParams
        params.height = divider
        // The footer takes the divide layout's params object, carrying the computed height.
        footerView.layoutParams = params

        val tvQuickFinish: TextView = footerView.findViewById(R.id.tv_quick_finish)

        val tvFindThings: TextView = footerView.findViewById(R.id.tv_find_things)

        // Stored so that removeFooterView can detach this footer on the next refresh.
        this.footerView = footerView
        // 资料完善状态
        if (isProfileComplete()) {
            tvQuickFinish.setText(R.string.love_profile)
            tvFindThings.setText(R.string.who_love_me_face_to_face)

            tvFindThings.setOnClickListener { v: View? ->
                MemberServicesActivity.start(activity)
            }
        } else {
            tvQuickFinish.setText(R.string.imperfect_profile)
            tvFindThings.setText(R.string.right_now_improve)

            tvFindThings.setOnClickListener { v: View? ->
                MainActivity.launchTab(activity, 3)
            }
        }
    }

    /**
     * 设置引导语
     */
    private fun updateHeaderTips() {
        // Returns early when the base layout provides no empty view.
        val emptyView = getMultiStateView().getEmptyView() ?: return
        val tvQuickFinish: TextView = emptyView.findViewById(R.id.tv_who_love_me_tips)
        val tvFindThings: TextView = emptyView.findViewById(R.id.tv_who_love_me_action)
        // 资料完善状态
        if (isProfileComplete()) {
            tvQuickFinish.setText(R.string.love_profile)
            tvFindThings.setText(R.string.who_love_me_face_to_face)

            tvFindThings.setOnClickListener { v: View? ->
                MemberServicesActivity.start(activity)
            }
        } else {
            tvQuickFinish.setText(R.string.love_uncomplete)
            tvFindThings.setText(R.string.right_now_improve)

            tvFindThings.setOnClickListener { v: View? ->
                MainActivity.launchTab(activity, 3)
            }
        }
    }

    private fun refreshFooterState() {
        // 清除上一次的footerView
        removeFooterView(footerView)
        // With access, the mask is hidden and no footer is added. Without access, 5 or more rows
        // show the mask, while fewer rows get a footer sized to the rows shown.
        if (canSeeWhoLoveMe()) {
            previewMaskUserView.visibility = View.GONE
        } else {
            if (users.size >= 5) {
                previewMaskUserView.visibility = View.VISIBLE
                // With exactly 5 users, this call hides the mask that was just made visible,
                // because updatePreviewVisibility requires more than 5.
                updatePreviewVisibility()
            } else {
                previewMaskUserView.visibility = View.GONE
                addFooterView(users.size)
                updatePreviewVisibility()
            }
        }
    }

    fun updatePreviewVisibility() {
        // The mask ends up visible only when there are more than 5 users and access is denied.
        if (users.size > 5) {
            if (canSeeWhoLoveMe()) {
                previewMaskUserView.visibility = View.GONE
            } else {
                previewMaskUserView.visibility = View.VISIBLE
            }
        } else {
            previewMaskUserView.visibility = View.GONE
        }
    }

    private fun reloadList() {
        // Behaves like refreshList: the full loading view is shown, then the presenter reloads.
        showLoadingView()
        friendListPresenter!!.refresh()
    }

    companion object {

        /**
         * start writes the unread count under this key, and onCreate reads it back.
         */
        private const val EXTRA_UN_READ = "b_key_unread"

        @JvmStatic
        fun start(context: Context, unRead: Long) {
            val intent = Intent(context, WhoLoveMeActivity::class.java)
            intent.putExtra(EXTRA_UN_READ, unRead)
            context.startActivity(intent)
        }
    }
}
