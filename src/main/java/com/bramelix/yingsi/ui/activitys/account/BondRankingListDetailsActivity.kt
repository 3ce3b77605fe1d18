/*
 * Shows a paged ranking list of gift entries for one user, under a header with the user's avatar,
 * nickname, voucher total and giver count. A BondRankingPresenter fetches pages and answers
 * through the BondRankingView callbacks. handleRankData then binds the header and either replaces
 * or appends to giftRankItems, which the GiftRankAdapter holds by reference. nextCursor, taken
 * from each response, decides paging: a null or empty cursor ends it. The first load and retries
 * go through loadMore, while pull-to-refresh goes through refresh and replaces the list.
 */
package com.bramelix.yingsi.ui.activitys.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.mine.GiftRankDataEntity
import com.bramelix.yingsi.core.bo.mine.GiftRankItemEntity
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.ixriza.app.lib.base.BaseLayoutActivity

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import unnamed.BondRankingPresenter
import unnamed.BondRankingView
import unnamed.GiftRankAdapter
import unnamed.ListLayoutBinding
import unnamed.Logger3
import unnamed.ResourceUtils
import unnamed.CollectionUtils
import unnamed.ScreenUtils
import unnamed.StatusBarUtils
import unnamed.ViewClickListener

class BondRankingListDetailsActivity : BaseLayoutActivity(), BondRankingView {
    private var userId: Long = 0
    private var nextCursor: String? = null
    private lateinit var mAdapter: GiftRankAdapter
    private lateinit var binding: ListLayoutBinding
    private var userInfoAvatarImageView: CustomImageView? = null
    private var bondValueLayout: LinearLayout? = null
    private var userInfoNickNameView: TextView? = null
    private var totalVoucherTextView: TextView? = null
    private var totalGiveBondPeopleNumberView: TextView? = null
    private var totalGiveBondPeopleNumberLayout: LinearLayout? = null
    private var bondValueEmptyLayout: LinearLayout? = null
    private var bondValueLayoutHeight = 0
    private val presenter = BondRankingPresenter()
    /**
     * This same list instance is handed to the adapter in setupViews. It must be changed in place
     * with clear and addAll, not reassigned, or the adapter would keep showing the old list.
     */
    private var giftRankItems: MutableList<GiftRankItemEntity> = ArrayList()

    companion object {
        @JvmStatic
        fun start(context: Context, uid: Long) {
            val intent = Intent(context, BondRankingListDetailsActivity::class.java)
            intent.putExtra("b_key_uid", uid)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyBlueToolbarStyle()
        // Without the extra, the screen shows the logged-in user from UserInfoSp.
        userId = intent.getLongExtra("b_key_uid", UserInfoSp.getInstance().getUid().toLong())

        setupViews()
        loadInitialData()
    }

    override fun createLayoutView(): View? {
        binding = ListLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    private fun setupViews() {
        getRecyclerView().layoutManager = LinearLayoutManager(asContext())
        // Attached here before any loading starts, and detached in onDestroy.
        presenter.attachView(this)
        mAdapter = GiftRankAdapter(asContext(), giftRankItems)
        getRecyclerView().adapter = mAdapter
        mAdapter.setOnLoadMoreListener({ this.loadMoreOrRetry() }, getRecyclerView())
        getSwipeRefreshLayout().setOnRefreshListener { this.refreshGifts() }
        setErrorViewClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                onRetryClicked()
            }
        })
        // initHeaderView calls mAdapter.setHeaderView, so it must run after the adapter is created
        // above.
        initHeaderView()
    }

    private fun loadInitialData() {
        reloadData()
    }

    private fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    private fun getSwipeRefreshLayout(): ColorSwipeRefreshLayout {
        return binding.swipeRefresh
    }

    private fun refreshGifts() {
        presenter.refresh()
    }

    private fun loadMoreOrRetry() {
        // When the adapter asks for more, a present cursor fetches the next page; otherwise paging
        // is closed with loadMoreEnd.
        if (!TextUtils.isEmpty(nextCursor)) {
            presenter.loadMore()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    private fun onRetryClicked() {
        reloadData()
    }

    private fun appendGifts(giftRankItems: List<GiftRankItemEntity>?, next: String) {
        // The new cursor is stored before updateLoadMoreState reads it; existing items are kept
        // and the new page is added after them.
        nextCursor = next
        if (!giftRankItems.isNullOrEmpty()) {
            this.giftRankItems.addAll(giftRankItems)
        }
        mAdapter.notifyDataSetChanged()
        updateLoadMoreState()
        updateEmptyState()
    }

    private fun replaceGifts(giftRankItems: List<GiftRankItemEntity>?, next: String) {
        nextCursor = next
        // Unlike appendGifts, old items are dropped first so a refresh starts the list over.
        this.giftRankItems.clear()
        if (!giftRankItems.isNullOrEmpty()) {
            this.giftRankItems.addAll(giftRankItems)
        }
        mAdapter.notifyDataSetChanged()
        updateLoadMoreState()
        updateEmptyState()
    }

    private fun updateLoadMoreState() {
        val isLastPage = TextUtils.isEmpty(nextCursor)
        if (isLastPage) {
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    private fun initHeaderView() {
        val inflater = LayoutInflater.from(asContext())
        val headerView: View = inflater.inflate(R.layout.layout_bond_ranking_list_header, null)

        userInfoAvatarImageView = headerView.findViewById<View>(R.id.user_info_avatar_iv) as CustomImageView
        bondValueLayout = headerView.findViewById<View>(R.id.bond_value_layout) as LinearLayout
        userInfoNickNameView = headerView.findViewById<View>(R.id.user_info_nick_tv) as TextView
        totalVoucherTextView = headerView.findViewById<View>(R.id.total_voucher_tv) as TextView
        totalGiveBondPeopleNumberView =
            headerView.findViewById<View>(R.id.total_give_bond_people_number_tv) as TextView
        totalGiveBondPeopleNumberLayout =
            headerView.findViewById<View>(R.id.total_give_bond_people_number_layout) as LinearLayout
        bondValueEmptyLayout = headerView.findViewById<View>(R.id.bond_value_empty_layout) as LinearLayout

        // The height is only known after layout, so it is read in a posted callback;
        // adjustEmptyLayoutHeight reads it again if that callback has not run yet.
        bondValueLayout!!.post {
            bondValueLayoutHeight = bondValueLayout!!.height
        }

        mAdapter.setHeaderView(headerView)
    }

    private fun updateEmptyState() {
        // Called first so a loading or error view is replaced even when the list turns out empty.
        showContent()

        val rankDataLayout = totalGiveBondPeopleNumberLayout
        val emptyLayout = bondValueEmptyLayout
        if (rankDataLayout == null || emptyLayout == null) {
            return
        }

        val itemCount = giftRankItems.size
        // With no items, the giver count row is hidden and the empty view is stretched to fill the
        // rest of the screen.
        if (itemCount <= 0) {
            rankDataLayout.visibility = View.GONE
            emptyLayout.visibility = View.VISIBLE
            adjustEmptyLayoutHeight()
        } else {
            rankDataLayout.visibility = View.VISIBLE
            emptyLayout.visibility = View.GONE
        }
    }

    private fun adjustEmptyLayoutHeight() {
        if (bondValueLayoutHeight == 0) {
            bondValueLayoutHeight = bondValueLayout!!.height
        }

        val screenHeight = ScreenUtils.getScreenHeight()
        val tabsHeight =
            ResourceUtils.getResources().getDimensionPixelSize(R.dimen.dp_47)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(asContext())

        val lp = bondValueEmptyLayout!!.layoutParams as LinearLayout.LayoutParams
        // Fills what is left below the bond value block. For example, a 2000 px screen with
        // R.dimen.dp_47 at 141 px, a 72 px status bar and a 300 px block gives 1487 px.
        lp.height = screenHeight - tabsHeight - statusBarHeight - bondValueLayoutHeight
        bondValueEmptyLayout!!.layoutParams = lp
    }

    /**
     * First load and retry both use loadMore, so the result arrives in onLoadMoreSuccess and is
     * appended. Since the list is empty at that point, the header still gets bound.
     */
    private fun reloadData() {
        showLoadingView()
        presenter.loadMore()
    }

    private fun handleRankData(giftsRankData: GiftRankDataEntity?, isRefresh: Boolean) {
        if (giftsRankData == null) {
            return
        }
        val next = giftsRankData.getNext()
        val userInfo = giftsRankData.getUserInfo()
        val totalGiveGiftNum = giftsRankData.getNum()
        val giftRankItems = giftsRankData.getList()
        var totalVoucherStr = ""
        var nickName: String? = ""
        if (userInfo != null) {
            nickName = userInfo.getNickName()
        }
        // uid 大于 0 才视为有效的用户信息
        val isSetData = (userInfo != null && userInfo.getUId() > 0)
        Logger3.log("isSetData = $isSetData")

        // The header is bound on a refresh or when nothing is listed yet, so later pages do not
        // rebind it.
        if (isRefresh || CollectionUtils.isEmpty(this.giftRankItems)) {
            totalVoucherStr =
                giftsRankData.getTotalVoucherText()

            bindHeader(isSetData, totalVoucherStr, nickName!!, userInfo, totalGiveGiftNum)
        }

        if (isRefresh) {
            replaceGifts(giftRankItems, next!!)
        } else {
            appendGifts(giftRankItems, next!!)
        }
    }

    private fun bindHeader(
        isSetData: Boolean, totalVoucherStr: String?, nickName: String?,
        userInfo: UserInfoEntity?, totalGiveGiftNum: Long
    ) {
        val avatarIv = userInfoAvatarImageView
        val nickView = userInfoNickNameView
        val totalVoucherTv = totalVoucherTextView
        val giveGiftNumTv = totalGiveBondPeopleNumberView

        if (avatarIv == null || nickView == null || totalVoucherTv == null || giveGiftNumTv == null) {
            return
        }

        // For a null user or a uid not above 0, the header keeps whatever it showed before.
        if (!isSetData) {
            return
        }
        avatarIv.loadAvatar(userInfo)
        nickView.text = nickName
        totalVoucherTv.text = totalVoucherStr
        giveGiftNumTv.text = ResourceUtils.getString(R.string.you_have_bond_to_people, totalGiveGiftNum)
    }

    override fun getUid(): Long {
        return userId
    }

    override fun onRefreshSuccess(giftsRankData: GiftRankDataEntity) {
        getSwipeRefreshLayout().setRefreshing(false)
        handleRankData(giftsRankData, true)
    }

    override fun onRefreshFailed() {
        getSwipeRefreshLayout().setRefreshing(false)
        // A failed refresh keeps any items already listed; the error view appears only when there
        // is nothing to show.
        if (CollectionUtils.isEmpty(giftRankItems)) {
            showError()
        }
    }

    override fun onLoadMoreSuccess(giftsRankData: GiftRankDataEntity) {
        handleRankData(giftsRankData, false)
    }

    override fun onLoadMoreFailed() {
        // With items on screen, the adapter shows its own load-more failure state instead of
        // replacing the list with the error view.
        if (CollectionUtils.isEmpty(giftRankItems)) {
            showError()
        } else {
            mAdapter.loadMoreFail()
        }
    }
}
