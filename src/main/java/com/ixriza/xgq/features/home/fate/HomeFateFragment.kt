/*
 * Shows a refreshable list of recommended users, filtered by an age range and a province, with a
 * stack of header views above it. The filter starts from FilterUserLoveRequirementSp in
 * onCreateData. The header's two filter buttons or an activity result can change it, and each
 * change goes through refreshData to HomeFateViewModel.applyFilter. HomeFateDataSource ties the
 * view model to the adapter, swipe layout and state view, and scrolls back to the top after each
 * refresh. The LiveData observers in initListeners use lateinit header fields, so initHeaderViews
 * must have run before any value arrives, while EventBus handlers keep like status, the ad margin
 * and the personalization tip current.
 */
package com.ixriza.xgq.features.home.fate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.home.RecommendHotUserEntity
import com.bramelix.yingsi.core.bo.room.MatchRoomInfoEntity
import com.bramelix.yingsi.core.events.SelfConfigUpdateEvent
import com.bramelix.yingsi.core.events.room.MatchRoomInfoEvent
import com.bramelix.yingsi.core.events.room.UserFriendInRoomEvent
import com.bramelix.yingsi.core.events.user.LikeUserEvent
import com.bramelix.yingsi.core.events.wallet.OpenVIPSuccessedEvent
import com.bramelix.yingsi.core.sp.FilterUserLoveRequirementSp
import com.bramelix.yingsi.core.sp.NewGuideSp
import com.bramelix.yingsi.core.sp.SignInSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.home.MemberServicesActivity
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.app.lib.base.list.BaseVMListFragment
import com.ixriza.app.lib.base.list.RefreshableList
import com.ixriza.app.lib.widget.MultiStateView
import com.ixriza.xgq.data.events.self.PersonalizationRecommendEvent
import com.ixriza.xgq.features.common.dialog.AreaChoiceDialog
import com.ixriza.xgq.features.common.dialog.RangeChoiceDialog
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import com.ixriza.xgq.R
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import com.ixriza.xgq.widget.OpenPersonalizationRecommendTipsView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ConfirmDialog3
import unnamed.ClickableQuickAdapter
import unnamed.CommDataCache
import unnamed.FateAdBinding
import unnamed.FateHeaderBinding
import unnamed.RecommendTopUserAdapter
import unnamed.FragmentBinding
import unnamed.LifecycleAware
import unnamed.ListCallback
import unnamed.ListCallbackDelegate
import unnamed.RadioGroupBinding
import unnamed.RecommendHotUserAdapter
import unnamed.ResourceUtils
import unnamed.ScreenVisibility
import unnamed.UserSettingsSp2
import unnamed.singleClick

/**
 * List fragment whose rows are RecommendHotUserEntity items and whose data comes from
 * HomeFateViewModel; it also reports its own visibility through ScreenVisibility.
 */
class HomeFateFragment : BaseVMListFragment<RecommendHotUserEntity, HomeFateViewModel>(),
    LifecycleAware, ScreenVisibility {

    private lateinit var binding: FragmentBinding

    /**
     * Set only by setVisibleState and returned by isVisibleState.
     */
    private var visible = false

    /**
     * Built on first use from binding.recyclerView, so it must not be touched before
     * inflateContentView has assigned binding.
     */
    val adapter: RecommendHotUserAdapter by lazy {
        RecommendHotUserAdapter(getHostActivity(), binding.recyclerView)
    }

    private val filterSp = FilterUserLoveRequirementSp.getInstance()
    private var layoutManager: LinearLayoutManager? = null

    private lateinit var headerBinding: FateHeaderBinding
    private lateinit var recommendAdapter: RecommendTopUserAdapter
    private lateinit var guessYouLoveLayout: LinearLayout


    val tipsView: OpenPersonalizationRecommendTipsView by lazy {
        OpenPersonalizationRecommendTipsView.createView(requireContext())
    }


    private var showGuide = false
    private var hasSignedIn = false


    /**
     * Defaults used only until onCreateData overwrites them with the stored filter; with these
     * values the age button reads "18-78岁".
     */
    private var minAge = 18
    private var maxAge = 78
    /**
     * Only the first element is ever shown or passed to the area dialog, and choosing a province
     * replaces the whole list with one code.
     */
    private var provinceCodes = ArrayList<Long>()

    companion object {
        // Returns a fragment with an empty arguments bundle.
        fun create(): HomeFateFragment {
            val args = Bundle()
            val fragment = HomeFateFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun setVisibleState(visible: Boolean) {
        this.visible = visible

    }

    /**
     * Loads the stored filter before calling super, so from then on the fields hold saved values
     * rather than the defaults.
     */
    override fun onCreateData(savedInstanceState: Bundle?) {

        minAge = filterSp.filterUserConditionMinAge
        maxAge = filterSp.filterUserConditionMaxAge
        provinceCodes = filterSp.filterUserConditionProvinceCodeArrayList

        super.onCreateData(savedInstanceState)

    }

    override fun inflateContentView(): View {
        binding = FragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun isVisibleState(): Boolean {
        return visible
    }

    /**
     * If the first row is already fully visible, the list is at the top, so the tap reloads the
     * data instead. Otherwise it scrolls smoothly to position 0, and a second tap then refreshes.
     */
    override fun onBackToTop() {
        val lm = layoutManager ?: return
        if (lm.findFirstCompletelyVisibleItemPosition() == 0) {
            refreshData()
        } else {
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    /**
     * Reads binding and adapter, so it is valid only after the content view is inflated.
     */
    override fun createDataSource(model: HomeFateViewModel?): ListCallback<RecommendHotUserEntity> {
        return HomeFateDataSource(
            model,
            this,
            adapter,
            binding.swipeRefresh,
            binding.recyclerView,
            multiStateView
        )
    }

    /**
     * The isInitialized guard makes repeat calls return early, so the headers are added to the
     * adapter only once.
     */
    fun initHeaderViews() {
        if (::headerBinding.isInitialized) {
            return
        }

        headerBinding = FateHeaderBinding.inflate(layoutInflater)
        val root = headerBinding.root
        // 初始化推荐用户 RecyclerView
        guessYouLoveLayout = headerBinding.guessYouLoveLayout
        val recyclerView = headerBinding.fateRecyclerView
        recyclerView.setHandleScrollConflict(true)
        val layoutManager = LinearLayoutManager(getHostActivity()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recyclerView.layoutManager = layoutManager
        recommendAdapter = RecommendTopUserAdapter(getHostActivity())
        val fateAdBinding = FateAdBinding.inflate(layoutInflater)
        // The ad view becomes a header of the horizontal list. Tapping it goes through
        // checkVipStatus rather than opening anything directly.
        recommendAdapter.addHeaderView(fateAdBinding.root, -1, LinearLayout.HORIZONTAL)
        recyclerView.adapter = recommendAdapter
        fateAdBinding.root.singleClick {
            checkVipStatus()
        }

        // 将Header添加到适配器中
        adapter.addHeaderView(root, 1)
        // 添加个性化推荐提示
        adapter.addHeaderView(tipsView)
        // The tip shows only while personalized recommendation is off;
        // onPersonalizationRecommendEvent updates it later.
        tipsView.visibility =
            if (UserSettingsSp2.isPersonalizationRecommend()) View.GONE else View.VISIBLE

        val filterHead = RadioGroupBinding.inflate(layoutInflater)
        adapter.addHeaderView(filterHead.root)
        // Label built from the current range, e.g. minAge 20 and maxAge 35 give "20-35岁".
        filterHead.firstRadio.text = "$minAge-${maxAge}岁"
        filterHead.firstRadio.singleClick {
            val ageList = CommDataCache.getAgeRange().getAgeList()
            val dialog = RangeChoiceDialog(
                requireContext(),
                "征友年龄",
                ageList,
                "岁",
                minAge,
                maxAge
            )
            // A null or empty side keeps the current bound. Otherwise the "岁" suffix is stripped
            // before parsing, so "25岁" becomes 25.
            dialog.setOnItemClickListener { _, min, max ->
                var ageMin = minAge
                if (!min.isNullOrEmpty()) {
                    ageMin = min.replace("岁", "").toInt()
                }
                var ageMax = maxAge
                if (!max.isNullOrEmpty()) {
                    ageMax = max.replace("岁", "").toInt()
                }
                // Only a real change is saved to prefs and forces a refresh; picking the same
                // range does nothing.
                if (ageMin != minAge || ageMax != maxAge) {
                    minAge = ageMin
                    maxAge = ageMax
                    filterSp.filterUserConditionMaxAge = maxAge
                    filterSp.filterUserConditionMinAge = minAge
                    filterHead.firstRadio.text = "$minAge-${maxAge}岁"
                    refreshData(true)
                }
            }
            dialog.show()
        }

        // -1L stands for no province when the list is empty, and getProvinceName is asked for the
        // first code only.
        val provinceCode = if (provinceCodes.isNotEmpty()) provinceCodes[0] else -1L
        val provinceName = CommDataCache.getProvinceName(provinceCode)
        // Falls back to the any_location string when no name is found for the code.
        filterHead.secondRadio.text = provinceName ?: getString(R.string.any_location)
        filterHead.secondRadio.singleClick {
            val dialog = AreaChoiceDialog(requireActivity(), if (provinceCodes.isNotEmpty()) provinceCodes[0] else -1L)
            // The picked item's text goes on the button, its code becomes the only entry in
            // provinceCodes, and the list is force-refreshed.
            dialog.onChoice = ClickableQuickAdapter.OnItemClickListener { item ->
                filterHead.secondRadio.text = item.provinceText
                provinceCodes.clear()
                provinceCodes.add(item.provinceCode)
                refreshData(true)
            }
            dialog.show()
        }

    }

    /**
     * Sends the whole current filter to the view model; isForceRefresh defaults to false.
     */
    fun refreshData(isForceRefresh: Boolean = false) {
        viewModel.applyFilter(minAge, maxAge, provinceCodes, isForceRefresh)
    }

    /**
     * The cast requires adImage's layout params to be RelativeLayout.LayoutParams. hasOther true
     * gives the fate_item_spacing margin, and false gives the room_seat_width one.
     */
    private fun updateAdBottomMargin(hasOther: Boolean = true) {
        val params = binding.adImage.layoutParams as RelativeLayout.LayoutParams
        val defaultMargin =
            ResourceUtils.getResources().getDimensionPixelSize(R.dimen.room_seat_width)
        val updatedMargin = if (hasOther) {
            ResourceUtils.getResources().getDimensionPixelSize(R.dimen.fate_item_spacing)
        } else {
            defaultMargin
        }
        params.bottomMargin = updatedMargin
        binding.adImage.layoutParams = params
    }

    /**
     * A null entity or isShow other than true counts as no other item, giving the room_seat_width
     * margin.
     */
    private fun updateAdVisibility(matchRoomInfoEntity: MatchRoomInfoEntity?) {
        val hasOther = matchRoomInfoEntity?.isShow == true
        updateAdBottomMargin(hasOther)
    }

    /**
     * Uses the default hasOther = true spacing, then lets adImage apply its fate ad.
     */
    private fun updateAdFate() {
        updateAdBottomMargin()
        binding.adImage.setAdFate()
    }

    /**
     * Only isVip == 1 asks the view model for recommended users; any other value leads to the VIP
     * dialog.
     */
    fun checkVipStatus() {
        if (UserInfoSp.getInstance().isVip == 1) {
            viewModel.applyRecommendUser()
        } else {
            showVipDialog()
        }
    }

    /**
     * Builds a single-button dialog that cannot be cancelled, used when messageLiveData emits.
     */
    fun showNoticeDialog() {
        ConfirmDialog3(getHostActivity()).apply {
            setTitle(R.string.fate_notice_title)
            setContent("")
            setNegativeButton(R.string.got_it)
            negativeButton.setTextColor(ResourceUtils.getColor(R.color.dialog_button_text))
            dialog.setCancelable(false)
        }
    }

    /**
     * Its positive button leads to member services through openMemberServices.
     */
    fun showVipDialog() {
        ConfirmDialog3(getHostActivity()).apply {
            setTitle(R.string.vip_only_title)
            setContent("")
            setNegativeButton(R.string.maybe_later)
            negativeButton.setTextColor(ResourceUtils.getColor(R.color.dialog_button_text))
            setPositiveButton(R.string.go_now)
            setPositiveCallback { openMemberServices() }
        }
    }

    private fun openMemberServices(): Boolean {
        MemberServicesActivity.start(getHostActivity())
        return false
    }

    /**
     * Order matters here: the layout manager and adapter go on the RecyclerView before
     * initHeaderViews adds headers to that adapter.
     */
    override fun initArgs() {
        onCreateExtras()
        setEmptyLayout(R.layout.layout_home_fate_empty)
        setErrorLayout(R.layout.layout_home_fate_error)
        showGuide = NewGuideSp.getInstance().isHomeGuideFate()
        hasSignedIn = SignInSp.getInstance().isTodaySignIn()
        // The layout manager is kept in a field for onBackToTop. Until this runs it is null and
        // onBackToTop does nothing.
        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        initHeaderViews()

        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
        setErrorClickListener { view -> onEmptyClick(view) }
        setEmptyClickListener { view -> onErrorClick(view) }
    }

    /**
     * Puts the list in its loading state before the first unforced refresh, then sets the ad with
     * default spacing.
     */
    override fun initData() {
        showLoadingState()
        refreshData()
        updateAdFate()

    }

    /**
     * The adapter calls these when the user retries a failed refresh or a failed load-more.
     */
    override fun initView() {
        super.initView()
        adapter.refreshRetryAction = Runnable { refreshFromRetry() }
        adapter.loadMoreRetryAction = Runnable { loadMoreFromRetry() }

    }

    override fun initListeners() {
        super.initListeners()
        // Feeds the horizontal top-user list and hides it when the list is empty.
        viewModel.topUsersLiveData
            .observe(this) { topUsers ->
                recommendAdapter.setNewData(topUsers)
                headerBinding.fateRecyclerView.visibility =
                    if (topUsers.isEmpty()) View.GONE else View.VISIBLE
            }
        // A true value hides the guess-you-love section, and false shows it.
        viewModel.filterLiveData.observe(this) {
            if (it) {
                guessYouLoveLayout.visibility =  View.GONE
            } else {
                guessYouLoveLayout.visibility =  View.VISIBLE
            }
        }
        // Any emitted value opens the notice dialog; the value itself is not read.
        viewModel.messageLiveData.observe(this) {
            runShowNotice()
        }
    }

    override fun getViewModelClass(): Class<HomeFateViewModel> {
        return HomeFateViewModel::class.java
    }

    /**
     * Converts the hidden flag to visible before passing it on.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        notifyVisibilityChanged(!hidden)
    }

    /**
     * Keeps ListCallbackDelegate's list handling and adds only a jump to the top after a refresh.
     */
    class HomeFateDataSource(
        vm: HomeFateViewModel?,
        view: HomeFateFragment,
        adapter: RecommendHotUserAdapter,
        layoutView: ColorSwipeRefreshLayout?,
        recycleView: CustomRecyclerView?,
        multiStateView: MultiStateView?
    ) :
        ListCallbackDelegate<RecommendHotUserEntity>(
            vm,
            adapter,
            layoutView,
            recycleView,
            view,
            multiStateView
        ) {
        override fun onRefreshDataLoaded(data: List<RecommendHotUserEntity>) {
            super.onRefreshDataLoaded(data)
            // post defers the scroll until after the current call returns, when the delegate has
            // already handed the new data on.
            recyclerView?.post(Runnable { this.scrollListToTop() })
        }

        private fun scrollListToTop() {
            recyclerView?.scrollToPosition(0)
        }
    }

    /**
     * Anything but RESULT_OK is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            334 -> if (data != null) {
                // Missing extras give -1 for either bound, and the provinces are read again from
                // prefs instead of the intent.
                minAge = data.getIntExtra("ageMin", -1)
                maxAge = data.getIntExtra("ageMax", -1)
                provinceCodes = FilterUserLoveRequirementSp.getInstance().filterUserConditionProvinceCodeArrayList
                refreshData()
            }
        }
    }

    /**
     * Returns early on an empty list. Otherwise each row's userInfo goes to the event to update
     * its like status, then the whole list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeUserEvent(event: LikeUserEvent) {
        val list = adapter.data
        if (list.size == 0) {
            return
        }
        for (recommendHotUserEntity in list) {
            event.changeLikeStatus(recommendHotUserEntity.userInfo)
        }
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchRoomInfoEvent(event: MatchRoomInfoEvent) { // 根据广告+房间条
        // The event data may be null, and updateAdVisibility treats that the same as nothing else
        // shown.
        val roomInfoEntity = event.data
        updateAdVisibility(roomInfoEntity)
    }

    /**
     * A null event is ignored. Otherwise the tip follows isOpen and the list is force-refreshed so
     * the new setting applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPersonalizationRecommendEvent(event: PersonalizationRecommendEvent?) {
        if (event == null) {
            return
        }
        tipsView.visibility = if (event.isOpen) View.GONE else View.VISIBLE
        refreshData(true)
    }

    /**
     * Reloads with the current filter, not forced, after a VIP purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenVIPSuccessedEvent(event: OpenVIPSuccessedEvent?) {
        refreshData()
    }

    private fun onCreateExtras() {}

    private fun runShowNotice() {
        showNoticeDialog()
    }

    private fun refreshFromRetry() {
        refreshData()
    }

    /**
     * Only sets the view model's suppressAd flag.
     */
    private fun loadMoreFromRetry() {
        viewModel.suppressAd = true
    }

    private fun onEmptyClick(view: View?) {
        refreshData()
    }

    private fun onErrorClick(view: View?) {
        refreshData()
    }

    /**
     * Reapplies the ad with the default spacing margin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfConfigUpdateEvent(event: SelfConfigUpdateEvent?) {
        updateAdFate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFriendInRoomEvent(event: UserFriendInRoomEvent){
        event.page
    }

    /**
     * Returns when the adapter has no item at the position. Otherwise a Vuser row opens member
     * services, a row for a user in a room joins that room, and any other row opens the user's
     * home page.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val data = this.adapter.getItem(position) ?: return
        if (data.isVuser) {
            MemberServicesActivity.start(getHostActivity())
        } else if (data.isInRoom) {
            // Passes the room id, the user id converted to Long and the private flag.
            BlindDateRoomStarter.startRoomByIds(
                requireContext(), data.rmId,
                data.uId.toLong(), data.getIsPrivate()
            )
        } else {
            PersonalHomePageActivity.start(requireActivity(), data.userInfo)
        }
    }
}
