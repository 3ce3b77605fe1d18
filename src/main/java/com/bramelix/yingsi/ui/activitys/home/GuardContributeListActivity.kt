/*
 * Shows a paged ranking of guard contributors for the user id passed in the launching intent.
 * Above the list is a header whose fields onFirstRank fills, and below it a bottom bar with the
 * signed-in user's own rank. The activity is the view of a presenter: it asks the presenter to
 * refresh or load more, and the presenter's callbacks fill one shared mutable list that backs the
 * adapter. Paging follows a cursor string: each result stores the next cursor, and a null or empty
 * cursor ends load-more. The bottom bar is hidden when the shown uid is the signed-in user, and a
 * successful gift from the gift dialog refreshes the data.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.home.GuardMyRankInfoEntity
import com.bramelix.yingsi.core.bo.home.GuardRankEntity
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.room.dialog.GiftDialog
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.app.lib.base.BaseLayoutActivity

import kotlin.jvm.JvmStatic

import unnamed.GuardContributeListBinding
import unnamed.GuardRankAdapter
import unnamed.GuardRankPresenter
import unnamed.GuardRankView
import unnamed.ResourceUtils
import unnamed.ScreenUtils
import unnamed.StatusBarUtils
import unnamed.onViewClick

class GuardContributeListActivity : BaseLayoutActivity(), GuardRankView {

    companion object {
        /**
         * Puts the uid under the "b_key_uid" extra, which parseIntentParams reads back, so the two
         * key strings must stay identical.
         */
        @JvmStatic
        fun start(context: Context, uId: Int) {
            val intent = Intent(context, GuardContributeListActivity::class.java)
            intent.putExtra("b_key_uid", uId)
            context.startActivity(intent)
        }
    }

    /**
     * These accessors read binding on every call, so they only work after createLayoutView has
     * assigned the lateinit binding; earlier use throws UninitializedPropertyAccessException.
     */
    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    private val swipeRefreshLayout: ColorSwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    private val bottomTopsTextView: TextView
        get() = binding.bottomTopsTextView

    private val bottomUserNicknameTextView: TextView
        get() = binding.bottomUserNicknameTextView

    private val listShadowImageView: ImageView
        get() = binding.listShadowImageView

    private val myGuardInfoLayout: RelativeLayout
        get() = binding.myGuardInfoLayout

    private val bottomAvatarLayout: AvatarLayout
        get() = binding.bottomAvatarLayout

    private val bottomGenderImageView: ImageView
        get() = binding.bottomGenderImageView

    private val bottomRankingTextView: TextView
        get() = binding.bottomRankingTextView

    /**
     * Stays 0 when the intent carries no "b_key_uid" extra, because getIntExtra falls back to that
     * default.
     */
    private var uid = 0
    private var userInfo: UserInfoEntity? = null
    /**
     * Holds the paging cursor from the latest onRefreshed or onLoaded; null or empty means no
     * further page.
     */
    private var nextCursor: String? = null

    // region 核心数据集合
    private var guardRankList: MutableList<GuardRankEntity>? = null
    private var rankAdapter: GuardRankAdapter? = null
    // endregion

    // region MVP Presenter 层
    private var presenter: GuardRankPresenter? = null
    // endregion

    // region 固定头布局内部控件
    private lateinit var binding: GuardContributeListBinding
    /**
     * These header views stay null until addHeaderView finds them, which is why the callbacks
     * check them before use.
     */
    private var gemNumTextView: TextView? = null
    private var nameTextView: TextView? = null
    private var genderImageView: ImageView? = null
    private var avatarImageView: CustomImageView? = null
    private var emptyLayout: LinearLayout? = null
    private var headerLayout: LinearLayout? = null
    // endregion

    // region View 基础重写与初始化
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters. uid must be set before the presenter asks getPageSize. initViews must
        // create guardRankList and rankAdapter before loading starts, because the callbacks use
        // both with !!.
        parseIntentParams()
        initViews()
        loadInitialData()
    }

    /**
     * Detaches this activity from the presenter, undoing the setView call made in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.clearView()
    }

    /**
     * This is where binding is assigned, and every view accessor above depends on it.
     */
    override fun createLayoutView(): View {
        binding = GuardContributeListBinding.inflate(layoutInflater)
        val rootView = binding.root

        return rootView
    }

    private fun parseIntentParams() {
        uid = intent.getIntExtra("b_key_uid", 0)
    }

    private fun initViews() {
        // The presenter is created and bound before any loading or listener can call it.
        presenter = GuardRankPresenter()
        presenter!!.setView(this)

        recyclerView.layoutManager = LinearLayoutManager(this)
        guardRankList = ArrayList()
        rankAdapter = GuardRankAdapter(this, guardRankList!!)
        recyclerView.adapter = rankAdapter

        // Must come after rankAdapter is created, because addHeaderView only attaches the header
        // when the adapter is non-null.
        addHeaderView()
        swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }

        // When a cursor exists the next page is requested; otherwise loadMoreEnd stops the footer
        // from triggering again.
        rankAdapter!!.setOnLoadMoreListener({
            if (!TextUtils.isEmpty(nextCursor)) {
                requestLoadMore()
            } else {
                rankAdapter!!.loadMoreEnd()
            }
        }, recyclerView)

        rankAdapter!!.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, _: Int -> }

        // Retrying from the error or empty view goes through reloadData, which shows the loading
        // view before refreshing.
        setErrorViewClickListener {
            reloadData()
        }

        setEmptyViewClickListener {
            reloadData()
        }

        onViewClick(binding.giftTextView) {
            showGiftDialog()
        }
    }
    // endregion

    // region 网络加载与刷新控制
    private fun loadInitialData() {
        // The bottom bar visibility depends on uid, which parseIntentParams has already set at
        // this point.
        presenter?.loadUserInfo()
        reloadData()
        updateBottomBarVisibility()
    }

    private fun refreshData() {
        presenter?.refresh()
    }

    /**
     * Swipe-to-refresh calls refreshData directly and keeps the content visible, while this
     * variant first switches to the loading view.
     */
    private fun reloadData() {
        showLoadingView()
        refreshData()
    }

    private fun requestLoadMore() {
        presenter?.loadMore()
    }

    /**
     * showContent replaces any loading or error view; then the empty layout inside the header is
     * either sized and shown or hidden.
     */
    private fun checkEmptyState() {
        showContent()
        if (guardRankList == null || guardRankList!!.size == 0) {
            showEmptyLayout()
        } else {
            if (emptyLayout != null) {
                emptyLayout!!.visibility = View.GONE
            }
        }
    }

    /**
     * A null or empty cursor ends paging; otherwise loadMoreComplete re-arms the footer for the
     * next page.
     */
    private fun updateLoadMoreState() {
        if (TextUtils.isEmpty(nextCursor)) {
            rankAdapter!!.loadMoreEnd()
        } else {
            rankAdapter!!.loadMoreComplete()
        }
    }
    // endregion

    // region UI 动态头布局与底部悬浮栏映射
    private fun addHeaderView() {
        val headerView = LayoutInflater.from(this).inflate(R.layout.guard_contribute_list_header_layout, null)

        val descTextView = headerView.findViewById<TextView>(R.id.descTextView)!!
        // The header description is formatted from two stored config values, the voucher day count
        // and the minimum rose count.
        val dayNum = SystemConfigSp.getInstance().guardVoucherDayNum
        val roseNum = SystemConfigSp.getInstance().guardRoseUseMinNum
        descTextView.text = ResourceUtils.getString(R.string.guard_info_tips, dayNum, roseNum)

        gemNumTextView = headerView.findViewById<TextView>(R.id.gemNumTextView)
        nameTextView = headerView.findViewById<TextView>(R.id.nameTextView)
        genderImageView = headerView.findViewById<ImageView>(R.id.genderImageView)
        avatarImageView = headerView.findViewById<CustomImageView>(R.id.avatarImageView)
        emptyLayout = headerView.findViewById<LinearLayout>(R.id.emptyLayout)
        headerLayout = headerView.findViewById<LinearLayout>(R.id.headerLayout)

        if (rankAdapter != null) {
            rankAdapter!!.setHeaderView(headerView)
        }
    }

    private fun updateBottomBarVisibility() {
        // On the user's own page the shadow and the personal rank bar are hidden, since the viewer
        // is the guarded user.
        if (isSelfGuard()) {
            listShadowImageView.visibility = View.GONE
            myGuardInfoLayout.visibility = View.GONE
        } else {
            listShadowImageView.visibility = View.VISIBLE
            myGuardInfoLayout.visibility = View.VISIBLE
        }
    }

    private fun updateMyInfoView() {
        val gender = UserInfoSp.getInstance().gender
        // Gender 2 selects icon_male2 and any other value selects icon_male1, the same rule
        // onFirstRank applies to the header.
        if (gender == 2) {
            bottomGenderImageView.setImageResource(R.drawable.icon_male2)
        } else {
            bottomGenderImageView.setImageResource(R.drawable.icon_male1)
        }

        val nName = UserInfoSp.getInstance().nickname
        bottomUserNicknameTextView.text = nName

        val avatarUserInfo = UserInfoSp.getInstance().userInfo
        bottomAvatarLayout.setUserInfo(avatarUserInfo)
    }

    /**
     * Compares the page uid with the uid stored in UserInfoSp; this decides both the bottom bar
     * visibility and the empty layout height.
     */
    fun isSelfGuard(): Boolean {
        return uid == UserInfoSp.getInstance().uid
    }

    private fun showEmptyLayout() {
        if (emptyLayout == null || headerLayout == null) {
            return
        }

        // Posting defers the work until after layout, so headerLayout.height is measured rather
        // than 0.
        headerLayout!!.post {
            // The empty layout fills the screen height left below the status bar, title bar, header and bottom bar
            val headerHeight = headerLayout!!.height
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
            var otherHeight = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.titlebar_height)

            val screenHeight = ScreenUtils.getScreenHeight()

            // Example: screen 2000, status bar 60, header 500 and title bar 120 give 1320; when
            // the bottom bar is shown and its height is 150, the result becomes 1170. otherHeight
            // is reused to hold that second dimension.
            var emptyHeight = screenHeight - statusBarHeight - headerHeight - otherHeight
            if (!isSelfGuard()) {
                otherHeight = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.guard_info_layout_height)
                emptyHeight = emptyHeight - otherHeight
            }
            val layoutParams = emptyLayout!!.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = emptyHeight
            emptyLayout!!.layoutParams = layoutParams
            emptyLayout!!.visibility = View.VISIBLE
        }
    }
    // endregion

    // region MVP 回调接口实现 (@Override)
    override fun onFirstRank(guardRankEntity: GuardRankEntity?) {
        // A null entity changes nothing, and the header is only filled when all four views were
        // found.
        guardRankEntity ?: return
        if (gemNumTextView != null && nameTextView != null
            && genderImageView != null && avatarImageView != null
        ) {
            gemNumTextView!!.text = ResourceUtils.getString(R.string.guard_gem_text, guardRankEntity.gemNumText)
            nameTextView!!.text = guardRankEntity.nameText
            if (guardRankEntity.gender == 2) {
                genderImageView!!.setImageResource(R.drawable.icon_male2)
            } else {
                genderImageView!!.setImageResource(R.drawable.icon_male1)
            }

            val userInfo = guardRankEntity.userInfo
            avatarImageView!!.loadAvatar(userInfo)

            genderImageView!!.visibility = View.VISIBLE
            avatarImageView!!.visibility = View.VISIBLE
            gemNumTextView!!.visibility = View.VISIBLE
        }
    }

    /**
     * With no rows the error view is shown; with rows already present only the refresh spinner is
     * stopped.
     */
    override fun onEmpty() {
        if (guardRankList == null || guardRankList!!.size == 0) {
            showError()
        } else {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * A failure with no rows shows the error view; once rows exist the failure is treated as a
     * failed page, and loadMoreFail lets the user retry from the footer.
     */
    override fun onError() {
        if (guardRankList == null || guardRankList!!.size == 0) {
            showError()
        } else {
            rankAdapter!!.loadMoreFail()
        }
    }

    /**
     * Replaces the contents of the same list instance the adapter holds, then notifies it.
     * nextCursor is set first because updateLoadMoreState reads it.
     */
    override fun onRefreshed(list: List<GuardRankEntity>, next: String) {
        nextCursor = next
        guardRankList!!.clear()
        if (list.size > 0) {
            guardRankList!!.addAll(list)
        }
        rankAdapter!!.notifyDataSetChanged()

        swipeRefreshLayout.isRefreshing = false
        updateLoadMoreState()
        checkEmptyState()
    }

    /**
     * Appends the page to the existing rows rather than replacing them, and the cursor is updated
     * before the load-more state is set.
     */
    override fun onLoaded(list: List<GuardRankEntity>, next: String) {
        nextCursor = next
        if (list.size > 0) {
            guardRankList!!.addAll(list)
        }
        rankAdapter!!.notifyDataSetChanged()

        updateLoadMoreState()
        checkEmptyState()
    }

    /**
     * A gemNum or index of 0 or less shows the default strings; for example, index 0 shows
     * guard_rank_default_text. The nickname, gender and avatar then come from UserInfoSp.
     */
    override fun onMyRank(guardMyRankInfoEntity: GuardMyRankInfoEntity) {
        if (guardMyRankInfoEntity.gemNum > 0) {
            bottomTopsTextView.text = guardMyRankInfoEntity.gemNumText
        } else {
            bottomTopsTextView.setText(R.string.guard_gem_default_text)
        }

        if (guardMyRankInfoEntity.index > 0) {
            bottomRankingTextView.text = guardMyRankInfoEntity.indexText
        } else {
            bottomRankingTextView.setText(R.string.guard_rank_default_text)
        }

        updateMyInfoView()
    }

    /**
     * Kept for showGiftDialog, which otherwise builds a minimal entity.
     */
    override fun onUserInfo(userInfo: UserInfoEntity) {
        this.userInfo = userInfo
    }

    /**
     * Returns uid, which the presenter reads through this method.
     */
    override fun getPageSize(): Int {
        return uid
    }
    // endregion

    // region 动作跳转逻辑
    private fun showGiftDialog() {
        // If onUserInfo has not yet delivered data, the dialog gets a fresh entity that carries
        // only the uid.
        if (userInfo == null) {
            userInfo = UserInfoEntity()
            userInfo!!.setuId(uid)
        }

        val giftDialog = GiftDialog(this, userInfo)
        giftDialog.setScenes(5)
        giftDialog.setOnGiveGiftCallBack(object : GiftDialog.GiveGiftCallBackAdapter() {
            // A successful gift calls presenter.refresh, the same path swipe-to-refresh uses, so
            // the list and ranks reload.
            override fun onGiveGiftSuccess(giftItem: GiftItemEntity) {
                if (presenter != null) {
                    presenter!!.refresh()
                }
            }
        })
        giftDialog.show()
    }
    // endregion
}
