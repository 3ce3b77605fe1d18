/*
 * Shows one user's profile page: the user id comes from the fragment arguments, a presenter
 * fetches the user's whole profile data and joined groups, and the results are drawn into sections
 * for badges, friend conditions, detail info and groups. The presenter reports back through the
 * view callbacks bindUserInfo, showGroups and onError, and these switch the multi-state view
 * between loading, content and error. A cached whole-data object lets a retry rebind without a new
 * user-info request. The required call order is onCreateData, then initViews, which creates the
 * presenter and retry clicks, then loadData. Main-thread event handlers adjust the content count
 * and the couple state.
 */
package com.ixriza.xgq.features.personal

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.UserInfoRelationEntity
import com.bramelix.yingsi.core.bo.UserStatusEntity
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity
import com.bramelix.yingsi.core.bo.home.UserAuthPhoneEntity
import com.bramelix.yingsi.core.bo.home.UserDetailDataEntity
import com.bramelix.yingsi.core.bo.home.UserInfoWholeDataEntity
import com.bramelix.yingsi.core.bo.home.UserProposalInfoEntity
import com.bramelix.yingsi.core.bo.mine.CoupleInfoEntity
import com.bramelix.yingsi.core.events.publish.DeleteCircleContentEvent
import com.bramelix.yingsi.core.events.publish.PublishCircleContentEvent
import com.bramelix.yingsi.core.events.user.RemoveCoupleEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.letter.LetterGroupDetailsActivity
import com.bramelix.yingsi.ui.activitys.letter.UserJoinGroupListActivity
import com.ixriza.xgq.features.room.manager.RoomManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BaseBindingViewHolder
import unnamed.BaseToolbarFragment
import unnamed.ClickableQuickAdapter
import unnamed.CommDataCache
import unnamed.AppContext
import unnamed.FragmentPersonalHomePageBinding
import unnamed.PersonalHomePagePresenter
import unnamed.PersonalHomePageView
import unnamed.TextPairItemBinding
import unnamed.clickWithDebounce

class PersonalHomePageFragment : BaseToolbarFragment(), PersonalHomePageView {
    companion object {
        /**
         * The id is stored under "b_key_uid", which onCreateData reads back; a fragment built
         * without that key gets uid 0.
         */
        fun newInstance(uId: Int): PersonalHomePageFragment {
            return PersonalHomePageFragment().apply {
                arguments = Bundle().apply {
                    putInt("b_key_uid", uId)
                }
            }
        }
    }

    /**
     * A non-null value makes loadData rebind from this cache instead of asking the presenter for
     * user info again.
     */
    private var userInfoWholeData: UserInfoWholeDataEntity? = null

    private lateinit var binding: FragmentPersonalHomePageBinding

    /**
     * This field and the entity fields below are overwritten from the whole data on every
     * bindUserInfo call and stay null until the first bind.
     */
    private var userInfo: UserInfoEntity? = null

    private var userStatus: UserStatusEntity? = null

    private var proposalInfo: UserProposalInfoEntity? = null

    private var detailData: UserDetailDataEntity? = null

    private var authPhone: UserAuthPhoneEntity? = null

    private var relation: UserInfoRelationEntity? = null

    private var coupleInfo: CoupleInfoEntity? = null

    // 性别
    private var gender = 0

    // 是否认证
    private var isAuth = false

    // 是否已经配对
    private var hasCouple = false

    /**
     * This is only updated when relation is non-null, so otherwise the previous value stays.
     */
    private var isBlack = false

    /**
     * Seeded from the user info on each bind, then moved by the publish and delete events while
     * this is the user's own page.
     */
    private var contentNum = 0L

    private var uid = 0

    private var presenter: PersonalHomePagePresenter? = null

    /**
     * Both room values are read once at creation, so later room changes are not reflected here.
     */
    private var isInRoom = false

    private var currentRoomId = -1L

    override fun onCreateData(savedInstanceState: Bundle?) {
        super.onCreateData(savedInstanceState)

        isInRoom = RoomManager.getInstance().hasRoom()
        currentRoomId = RoomManager.getInstance().getRoomId()
        // The !! throws if the fragment has no arguments bundle at all.
        uid = arguments!!.getInt("b_key_uid", 0)

        // The presenter is created in initViews; loadData only uses safe calls, so running it
        // first would silently load nothing.
        initViews()

        reloadData()
    }

    private fun initViews() {

        // A new presenter is made on each onCreateData and detached again in onDestroyView.
        presenter = PersonalHomePagePresenter()
        presenter!!.attachView(this)

        // 点击重试
        multiStateView.emptyView.clickWithDebounce {
            loadData()
        }
        multiStateView.errorView.clickWithDebounce {
            loadData()
        }
    }

    private fun loadData() {

        // Loading stays visible until bindUserInfo shows content or onError shows the error view.
        showLoadingState()

        if (userInfoWholeData == null) {
            presenter?.loadUserInfo(uid)
        } else {
            bindUserInfo(userInfoWholeData)
        }

        // Groups are requested on every load, whether or not user info came from the cache.
        presenter?.loadGroups()
    }

    private fun reloadData() {
        loadData()
    }

    override fun inflateContentView(): View {
        binding = FragmentPersonalHomePageBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Exposes the target uid through the view interface.
     */
    override fun getUid() = uid

    private fun isSelf(): Boolean {
        // Compares the target with the logged-in uid; the content-count events use this as a
        // guard.
        return uid == UserInfoSp.getInstance().uid
    }

    override fun showGroups(list: List<GroupInfoItemEntity>?) {
        // A null or empty list hides the whole groups section and returns early.
        if (list.isNullOrEmpty()) {
            binding.llGroups.visibility = View.GONE
            return
        }

        val size = list.size
        if (size == 0) {
            binding.llGroups.visibility = View.GONE
        } else {
            binding.llGroups.visibility = View.VISIBLE
            binding.llGroups.setOnClickListener {
                UserJoinGroupListActivity.startActivity(requireContext(), uid)
            }

            // At most two groups are shown: with three groups, only list[0] and list[1] get rows
            // and the rest are reachable through the group list screen.
            binding.fGroupLayout.visibility = View.VISIBLE
            // 显示最多两个
            val groupInfo1 = list[0]

            // Both rows load the avatar with the same placeholder and the group_avatar_size
            // dimension.
            binding.fGroupAvatarImageView.load(
                groupInfo1.getGroupAvatar(),
                R.drawable.group_avatar_placeholder,
                0,
                AppContext.getResources().getDimensionPixelSize(R.dimen.group_avatar_size).toFloat(),
            )
            binding.fGroupNameTextView.text = groupInfo1.groupName
            binding.fGroupDescTextView.text = groupInfo1.getGroupDesc()
            // The listener captures groupInfo1, so the click opens that group's details.
            binding.fGroupLayout.setOnClickListener {
                LetterGroupDetailsActivity.Launcher.startWithAutoEntry(
                    requireContext(),
                    groupInfo1.getGrpId(),
                )
            }

            // With a single group, the second row is hidden so a row left over from an earlier
            // call does not stay visible.
            if (size > 1) {
                binding.sGroupLayout.visibility = View.VISIBLE

                val groupInfo2 = list[1]
                binding.sGroupAvatarImageView.load(
                    groupInfo2.getGroupAvatar(),
                    R.drawable.group_avatar_placeholder,
                    0,
                    AppContext.getResources().getDimensionPixelSize(R.dimen.group_avatar_size).toFloat()
                )
                binding.sGroupNameTextView.text = groupInfo2.getGroupName()
                binding.sGroupDescTextView.text = groupInfo2.getGroupDesc()
                binding.sGroupLayout.setOnClickListener {
                    LetterGroupDetailsActivity.Launcher.startWithAutoEntry(
                        requireContext(),
                        groupInfo2.getGrpId(),
                    )
                }
            } else {
                binding.sGroupLayout.visibility = View.GONE
            }
        }
    }

    override fun onError() {
        showErrorState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishCircleContentEvent(event: PublishCircleContentEvent?) {
        // Other users' pages ignore this event, so only the own page counts new posts.
        if (!isSelf()) {
            return
        }

        // For example, a count of 5 becomes 6.
        contentNum += 1
        showContentNum(contentNum)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCircleContentEvent(event: DeleteCircleContentEvent?) {
        if (!isSelf()) {
            return
        }

        // The count is clamped: 0 minus 1 gives -1, which is reset to 0.
        contentNum--
        if (contentNum < 0) {
            contentNum = 0
        }
        showContentNum(contentNum)
    }

    override fun onUserInfoLoaded(entity: UserInfoEntity?) {
        onUserInfoUpdated(entity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveCoupleEvent(event: RemoveCoupleEvent?) {
        // With hasCouple cleared, showFriendConditions shows the section again if proposalInfo is
        // cached.
        hasCouple = false
        updateRelation()
        showFriendConditions(proposalInfo)
    }

    override fun bindUserInfo(entity: UserInfoWholeDataEntity?) {
        // A null entity is ignored and leaves the current page unchanged.
        val wholeData = entity ?: return

        val oldEntity = userInfoWholeData
        val oldUserInfo = oldEntity?.userInfo
        // The cache is only replaced when it is empty or belongs to a different uId. setWholeData
        // may call bindUserInfo again when the page is visible; that nested call sees the same uId
        // and skips this branch, so the recursion stops there.
        if (oldEntity == null
            || oldUserInfo == null
            || oldUserInfo.uId != wholeData.userInfo.uId
        ) {
            setWholeData(wholeData)
        }

        userInfo = wholeData.userInfo
        proposalInfo = wholeData.proposalInfo
        detailData = wholeData.detailData
        authPhone = wholeData.authPhone
        coupleInfo = wholeData.coupleInfo

        // If userInfo is null, the derived flags and the count keep their previous values.
        userInfo?.let {
            presenter?.userInfo = it
            relation = it.relation
            userStatus = it.status
            isAuth = it.isAuth()
            hasCouple = it.isHasCouple
            gender = it.gender
            contentNum = it.contentNum
        }

        if (relation != null) {
            // Only the value 1 counts as blacklisted.
            isBlack = relation!!.isBlack == 1
        }

        // Content is shown before the sections are filled; the steps below rely on the fields set
        // above.
        showContentState()

        refreshAuthViews(userInfo)
        showFriendConditions(proposalInfo)
        showDetailInfo()
        updateRelation()
        showContentNum(contentNum)
    }

    /**
     * onUserInfoLoaded forwards here, and the empty body means that callback has no visible
     * effect.
     */
    fun onUserInfoUpdated(entity: UserInfoEntity?) {}

    override fun onDestroyView() {
        // The presenter is detached before the view is torn down so it stops reporting to this
        // fragment.
        presenter?.detachView() // 主动释放掉
        super.onDestroyView()
    }

    fun updateRelation() {
    }

    fun showDetailInfo() {
        // Eleven rows are added when detailData exists, so the list grows past its initial
        // capacity of 10.
        val items = ArrayList<InfoItem>(10)
        if (detailData != null) {
            val age = userInfo?.getAge()
            var ageString = ""
            // An age that is null or 0 leaves an empty string, which the row shows as "暂无".
            if (age != null && age != 0) {
                ageString = "${age}岁"
            }
            items.add(InfoItem("年龄", ageString))
            items.add(
                InfoItem("学历", CommDataCache.getEducationText(detailData!!.getEducation())),
            )
            items.add(
                InfoItem("职业", CommDataCache.getCareerText(detailData!!.getCareer())),
            )
            items.add(
                InfoItem("月收入", CommDataCache.getIncomeText(detailData!!.getIncome())),
            )
            items.add(
                InfoItem(
                    "婚姻状况",
                    CommDataCache.getMarriageText(detailData!!.getMarriage()),
                ),
            )
            items.add(
                InfoItem("住房情况", CommDataCache.getHouseText(detailData!!.getHouse())),
            )
            items.add(
                InfoItem(
                    "魅力部分",
                    (detailData!!.getCharm() ?: "").toString(),
                ),
            )

            items.add(
                InfoItem("血型", CommDataCache.getBloodTypeText(detailData!!.getBloodType())),
            )
            items.add(
                InfoItem(
                    "与父母同居与否",
                    CommDataCache.getMarriageParentsText(detailData!!.getMarriageParents()),
                ),
            )
            items.add(
                InfoItem(
                    "婚前同居",
                    CommDataCache.getMarriageBeforeText(detailData!!.getMarriageBefore()),
                ),
            )

            val feature = CommDataCache.getFeatureText(detailData!!.getFeatureArray()) ?: ""
            val interest = CommDataCache.getInterestText(detailData!!.getInterestArray()) ?: ""
            var tips: String? = null
            // If both texts are non-empty they are joined, as "a，b". If only one is non-empty,
            // that one is used. If both are empty, tips stays null, "$tips" yields the text
            // "null", and InfoItem maps that to "暂无".
            if (feature.isNotEmpty() && interest.isNotEmpty()) {
                tips = "$feature，$interest"
            } else {
                if (feature.isEmpty() || interest.isEmpty()) {
                    if (feature.isNotEmpty()) {
                        tips = feature
                    } else if (interest.isNotEmpty()) {
                        tips = interest
                    }
                }
            }

            items.add(
                InfoItem(
                    "个性标签",
                    "$tips",
                ),
            )
        }
        // The list is only empty when detailData is null, since otherwise all rows are added.
        if (items.isEmpty()) {
            binding.llDetailInfo.visibility = View.GONE
        } else {
            binding.llDetailInfo.visibility = View.VISIBLE
            // A new adapter is bound on each call, replacing the previous rows.
            val adapter = InfoAdapter(items)
            adapter.bindToRecyclerView(binding.detailInfoRecyclerView)
        }
    }

    fun showFriendConditions(entity: UserProposalInfoEntity?) {
        // The conditions section is hidden while the user is paired, even if proposal data exists.
        if (hasCouple) {
            binding.llFriendConditions.visibility = View.GONE
            return
        }

        if (entity == null) {
            binding.llFriendConditions.visibility = View.GONE
            return
        }

        binding.llFriendConditions.visibility = View.VISIBLE
        var ageText = ""
        // The range text is built when either bound is positive, for example min 22 and max 30
        // give "22-30岁". Both bounds at 0 leave it empty.
        if (entity.getAgeMin() > 0 || entity.getAgeMax() > 0) {
            ageText = "${entity.getAgeMin()}-${entity.getAgeMax()}岁"
        }

        var heightText = ""
        if (entity.getHeightMin() > 0 || entity.getHeightMax() > 0) {
            heightText = "${entity.getHeightMin()}-${entity.getHeightMax()}cm"
        }

        val items = ArrayList<InfoItem>(6)
        // Five rows are added; empty or unmapped values fall back to "暂无" in InfoItem.
        items.add(InfoItem("所在地区", entity.getLastPosText()))
        items.add(InfoItem("年龄", ageText))
        items.add(InfoItem("身高", heightText))
        items.add(InfoItem("最低学历", CommDataCache.getEducationText(entity.getEducationMin())))
        items.add(InfoItem("最低收入", CommDataCache.getIncomeText(entity.getIncomeMin())))

        val adapter = InfoAdapter(items)
        adapter.bindToRecyclerView(binding.friendConditionsRecyclerView)
    }

    fun showIdAuth() {
        // isAuth is set from the user info in bindUserInfo.
        binding.userIdAuthImageView.visibility = if (isAuth) View.VISIBLE else View.GONE
    }

    fun showPhoneAuth() {
        // The badge is shown only when the phone data exists and its phone text is non-empty.
        if (authPhone != null) {
            if (TextUtils.isEmpty(authPhone!!.phone)) {
                binding.userPhoneAuthImageView.visibility = View.GONE
            } else {
                binding.userPhoneAuthImageView.visibility = View.VISIBLE
            }
        } else {
            binding.userPhoneAuthImageView.visibility = View.GONE
        }
    }

    /**
     * 刷新认证相关信息提示
     */
    fun refreshAuthViews(userInfoEntity: UserInfoEntity?) {
        // A null user skips both badge updates, so the previous badge visibility stays.
        userInfoEntity ?: return

        showPhoneAuth()

        showIdAuth()
    }

    fun showContentNum(contentNum: Long) {}

    fun setWholeData(value: UserInfoWholeDataEntity?) {
        userInfoWholeData = value
        // Binding right away needs a visible fragment with an inflated binding; otherwise the
        // value is only stored and loadData binds it on the next load.
        if (isVisible && this::binding.isInitialized) {
            bindUserInfo(userInfoWholeData)
        }
    }


    /**
     * One title and content row used by both the detail and the friend-condition lists.
     */
    class InfoItem(private var title: String, private var content: String?) {

        fun getTitle(): String = title

        fun getContentOrDefault(): String {
            // A null content, an empty one, or the literal text "null" all display "暂无".
            if (content == null
                || content!!.isEmpty()
                || "null" == content
            ) {
                return "暂无"
            }
            return content!!
        }

        /**
         * Equality uses title and content, matching hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InfoItem) return false

            if (title != other.title) return false
            return !(content != other.content)
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + (content?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "UserInfoItem(title=$title, content=$content)"
        }
    }

    class InfoAdapter(list: ArrayList<InfoItem>) :
        ClickableQuickAdapter<InfoItem, InfoViewHolder>(
            list,
        ) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
            val binding =
                TextPairItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            return InfoViewHolder(binding)
        }

        /**
         * The item title is written to subtitleText and the content to titleText.
         */
        override fun convert(helper: InfoViewHolder, item: InfoItem) {
            super.convert(helper, item)

            val binding = helper.binding
            binding.subtitleText.text = item.getTitle()
            binding.titleText.text = item.getContentOrDefault()
        }
    }

    class InfoViewHolder(binding: TextPairItemBinding) :
        BaseBindingViewHolder<TextPairItemBinding>(binding)
}
