/*
 * Shows one letter group's details and lets the user join it, open its session, browse members or,
 * as creator, edit the group profile. onCreate reads the group id and auto-entry flag from the
 * intent, then requests the group info and the member list in parallel. bindGroupInfo caches the
 * returned fields, and the click handlers and join flow read that cached state later. Joining
 * posts a JoinGroupEvent, flips the page to the joined state, inserts the local user into the
 * shown members and refreshes the session list. EventBus handlers on the main thread keep the
 * members and description in step with edits made on other pages.
 */
package com.bramelix.yingsi.ui.activitys.letter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.group.GroupInfoEntity
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity
import com.bramelix.yingsi.core.bo.group.GroupMemberDataEntity
import com.bramelix.yingsi.core.bo.group.GroupMemberEntity
import com.bramelix.yingsi.core.bo.room.RoomGroupEntity
import com.bramelix.yingsi.core.events.letter.GroupRemoveMemberEvent
import com.bramelix.yingsi.core.events.letter.JoinGroupEvent
import com.bramelix.yingsi.core.events.letter.ModifyGroupDescEvent
import com.bramelix.yingsi.core.events.letter.UpdateLetterSessionListEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.room.dialog.RechargeRoseDialog
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback2
import unnamed.ConfirmDialog3
import unnamed.AppEventBus
import unnamed.CircleImageLoader
import unnamed.ConversationNotifier
import unnamed.GroupLetterApi
import unnamed.LetterGroupMemberAdapter
import unnamed.LetterSessionManager
import unnamed.ActivityLetterGroupDetailsBinding
import unnamed.ResourceUtils
import unnamed.ToastUtils
import unnamed.onSingleClick

/**
 * Letter 模块 -  群聊详情页
 */
class LetterGroupDetailsActivity : BaseLayoutActivity() {
    /**
     * Named companion holding the shared main-thread handler, the cap on shown members and the
     * intent builders.
     */
    companion object Launcher {
        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Upper bound on how many members bindMemberData keeps for the horizontal strip, e.g. a
         * response of 8 members shows only the first 5.
         */
        private val GROUP_SHOW_MEMBER_SIZE = 5

        /** Callers start the page through LetterGroupDetailsActivity.launcher. */
        val launcher get() = this

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, grpId: Int) {
            // This entry point always passes true, so the page opens the session on its own after
            // a successful join.
            startWithAutoEntry(context, grpId, true)
        }

        @JvmStatic
        @JvmOverloads
        fun startWithAutoEntry(context: Context, grpId: Int, isAutoEntry: Boolean = true) {
            // The extra keys here must match the ones onCreate reads; a missing extra falls back
            // to group id 0 and auto-entry true.
            val intent = Intent(context, LetterGroupDetailsActivity::class.java).apply {
                putExtra("b_key_grpId", grpId)
                putExtra("b_key_is_auto_entry", isAutoEntry)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityLetterGroupDetailsBinding
    private var adapter: LetterGroupMemberAdapter? = null

    private var groupId = 0
    private var isJoined = false
    private var isCreator = false
    private var isAutoEntry = true
    private var creatorUId = 0
    private var ownerUId = 0
    private var infoGroupId = 0
    private var groupName: String? = null
    private var desc: String? = null
    private var skey: String? = null
    private var money = 0
    private var areaCode = 0L
    private var areaName: String? = null
    private var groupInfoItem: GroupInfoItemEntity? = null
    private var members: MutableList<GroupMemberEntity> = ArrayList()

    override fun isTransparentStatusBar(): Boolean = false

    override fun createLayoutView(): View {
        binding = ActivityLetterGroupDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are read before any request, because requestGroupInfo and
        // requestGroupMembers send groupId.
        groupId = intent.getIntExtra("b_key_grpId", 0)
        isAutoEntry = intent.getBooleanExtra("b_key_is_auto_entry", true)
        // Views and the adapter are set up first so the network callbacks always find a non-null
        // adapter and bound views to fill.
        initViews()
        initGroupData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initViews() {
        val layoutManager = LinearLayoutManager(getActivity())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        getRecyclerView().layoutManager = layoutManager
        // members is given a fresh list here and handed to the adapter; afterwards the code
        // changes this same list in place with clear, add and remove, then calls
        // notifyDataSetChanged, and never assigns a new list.
        members = ArrayList()
        adapter = LetterGroupMemberAdapter(getActivity(), members)
        getRecyclerView().adapter = adapter
        adapter!!.setOnItemClickListener { _, view, position ->
            onMemberItemClick(view, position)
        }
        binding.backButton.onSingleClick { onViewClicked(it) }
        binding.groupMemberLayout.onSingleClick { onViewClicked(it) }
        binding.groupMemberMoreView.onSingleClick { onViewClicked(it) }
        binding.joinGroupBtn.onSingleClick { onViewClicked(it) }
        binding.groupInfoLayout.onSingleClick { onViewClicked(it) }
    }

    private fun initGroupData() {
        // The two requests are independent and their callbacks can arrive in either order; only
        // the info response sets isJoined, isCreator and money.
        requestGroupInfo()
        requestGroupMembers()
    }

    private fun requestGroupInfo() {
        GroupLetterApi.getGroupInfo(groupId, object : ApiCallback2<GroupInfoItemEntity>() {
            override fun onSuccess(code: Int, message: String, data: GroupInfoItemEntity?) {
                // The whole response is stored even when null, since joinGroup later builds the
                // JoinGroupEvent payload and the joined notification from it.
                groupInfoItem = data
                data?.let {
                    // creatorUId comes from the outer item, not from groupInfo, and is the user id
                    // used when the session auto-opens after joining.
                    creatorUId = it.creatorUId
                    bindGroupInfo(it.groupInfo)
                    bindUserInfo(it.userInfo)
                }
            }
        })
    }

    private fun requestGroupMembers() {
        GroupLetterApi.getGroupMembers(groupId, "", object : ApiCallback2<GroupMemberDataEntity>() {
            override fun onSuccess(code: Int, message: String, data: GroupMemberDataEntity?) {
                bindMemberData(data)
            }
        })
    }

    private fun getGroupNameTextView(): TextView = binding.groupNameTextView

    private fun getRecyclerView(): RecyclerView = binding.recyclerView

    private fun getJoinGroupButton(): TextView = binding.joinGroupBtn

    private fun getMatchmakerGradeView(): MatchmakerGradeLayout = binding.matchMakerGradeView

    private fun getGroupAvatarBgView(): CustomImageView = binding.groupAvatarBgImageView

    private fun getGroupAvatarView(): CustomImageView = binding.groupAvatarImageView

    private fun getGroupCreatorNameView(): TextView = binding.groupCreaterNameTextView

    private fun getGroupDescArrowView(): ImageView = binding.groupDescRightArrowView

    private fun getGroupDetailsInfoView(): TextView = binding.groupDetailsInfoTextView

    private fun getGroupHumanNumberView(): TextView = binding.groupHumanNumberTextView

    /**
     * Until the user has joined, tapping a member only shows the join hint; once joined it opens
     * that member's personal page by uid.
     */
    private fun onMemberItemClick(view: View, position: Int) {
        if (isJoined) {
            val item = members[position] ?: return
            PersonalHomePageActivity.start(this@LetterGroupDetailsActivity, item.getUId())
        } else {
            ToastUtils.show(R.string.hiyori_join_group_hint)
        }
    }

    private fun onViewClicked(v: View) {
        when (v.id) {
            R.id.back_button -> {
                finish()
            }

            // Only the creator can open profile settings, and the cached name, desc and area
            // values are passed in, so non-creator taps here do nothing.
            R.id.group_info_layout -> {
                if (isCreator) {
                    LetterGroupProfileSettingActivity.start(getActivity(), groupId, groupName, desc, areaCode, areaName)
                }
            }

            R.id.group_member_layout, R.id.group_member_more_view -> {
                if (isJoined) {
                    LetterGroupMemberListActivity.start(getActivity(), groupId, isCreator)
                } else {
                    ToastUtils.show(R.string.hiyori_join_group_hint)
                }
            }

            R.id.join_group_btn -> {
                openSessionOrJoin()
            }
        }
    }

    /**
     * Once joined, the session opens with ownerUId and infoGroupId taken from groupInfo. The
     * auto-entry path in joinGroup uses creatorUId and groupId instead.
     */
    private fun openSessionOrJoin() {
        if (isJoined) {
            LetterSessionActivity.start(getActivity(), true, ownerUId, infoGroupId)
        } else {
            showJoinRequirementDialog()
        }
    }

    private fun showJoinRequirementDialog() {
        val dialog = ConfirmDialog3(getActivity())
        dialog.setTitle(R.string.hiyori_letter_group_join_hint)

        // A positive money means a paid join, so the amount is formatted into the content; zero or
        // less uses the free-join text.
        if (money > 0) {
            dialog.setContent(ResourceUtils.getString(R.string.hiyori_letter_group_join_format, money))
        } else {
            // 免费加入
            dialog.setContent(R.string.hiyori_letter_group_join_free_content)
        }

        dialog.positiveButton.setTextColor(ResourceUtils.getColor(R.color.hiyori_surface_button_red))
        // Confirming starts joinGroup directly from the dialog callback.
        dialog.setPositiveCallback {
            joinGroup()
            false
        }
        dialog.show()
    }

    private fun showConfirmJoinDialog() {
        val dialog = ConfirmDialog3(getActivity())
        dialog.setTitle(R.string.hiyori_not_have_enough_money)
        dialog.setContent("")
        dialog.setNegativeButton(R.string.hiyori_cancel)
        dialog.setPositiveButton(R.string.hiyori_recharge)
        dialog.setPositiveCallback {
            showRechargeRoseDialog()
            false
        }
    }

    private fun showRechargeRoseDialog() {
        RechargeRoseDialog(this@LetterGroupDetailsActivity).show()
    }

    private fun joinGroup() {
        // The progress shown here is dismissed either in onError or 500 ms after a successful
        // join.
        showProgressMessage("")
        GroupLetterApi.joinGroup(groupId, object : ApiCallback2<RoomGroupEntity>() {
            override fun onMoneyNotEnough() {
                showConfirmJoinDialog()
            }

            override fun onSuccess(code: Int, message: String, data: RoomGroupEntity?) {
                // The event payload is rebuilt from the cached group info rather than from the
                // response data; if requestGroupInfo produced no item, the event carries null.
                val groupEntity = groupInfoItem?.let {
                    RoomGroupEntity().apply {
                        groupInfo = it.groupInfo
                        userInfo = it.userInfo
                    }
                }

                AppEventBus.getDefault().post(JoinGroupEvent(groupId, groupEntity))
                ConversationNotifier.notifyJoined(groupInfoItem)
                // State is updated before the delayed block so that a tap during the 500 ms wait
                // already sees isJoined true and opens the session.
                setJoinedState()
                // 加入成功人数+1
                addSelfToMemberList()
                refreshSession()

                // The 500 ms delay keeps the progress visible before the toast and the optional
                // auto-entry into the group session.
                ResourceUtils.postDelayed({
                    dismissProgress()
                    ToastUtils.showText(ResourceUtils.getString(R.string.hiyori_joined_group))
                    if (isAutoEntry) {
                        LetterSessionActivity.start(getActivity(), true, creatorUId, groupId)
                    }
                }, 500L)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                dismissProgress()
            }
        })
    }

    /**
     * 设置成加入状态
     */
    private fun setJoinedState() {
        isJoined = true
        // Gives the same label as the joined branch of updateJoinButtonText, so the button matches
        // what a fresh bindGroupInfo would show.
        getJoinGroupButton().setText(R.string.hiyori_open_session)
    }

    private fun refreshSession() {
        // skey is the value cached by bindGroupInfo; it is still null if the group info has not
        // arrived.
        LetterSessionManager.saveOrUpdateSession(skey)
        // The session list event fires 300 ms after saveOrUpdateSession(skey). mainHandler belongs to
        // the companion, so the post runs even if this activity has finished.
        mainHandler.postDelayed({
            AppEventBus.getDefault().post(UpdateLetterSessionListEvent())
        }, 300L)
    }

    private fun addSelfToMemberList() {
        // A non-empty list keeps its first entry at the head and the user goes second. For example
        // [A, B] becomes [A, self, B], while an empty list becomes [self].
        if (members.size == 0) {
            members.add(0, createSelfMember())
        } else {
            members.add(1, createSelfMember())
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Builds a local-only member entry with role value 3 and the user info stored in UserInfoSp,
     * without waiting for a member list reload.
     */
    private fun createSelfMember(): GroupMemberEntity {
        val entity = GroupMemberEntity()
        entity.setRole(3)
        entity.userInfo = UserInfoSp.getInstance().userInfo
        return entity
    }

    private fun bindGroupInfo(entity: GroupInfoEntity?) {
        if (entity == null) return
        // Every cached field is assigned before updateJoinButtonText runs, because that method
        // branches on isJoined and money.
        isJoined = entity.isJoined
        skey = entity.skey
        isCreator = entity.isCreator
        ownerUId = entity.getuId()
        infoGroupId = entity.grpId
        groupName = entity.name
        desc = entity.desc
        areaCode = entity.areaCode
        areaName = entity.areaName
        money = entity.money
        updateJoinButtonText()
        getGroupHumanNumberView().text = entity.humanNumberText
        // The blurred background is loaded only for a non-empty avatar, while the circular avatar
        // loader is called in every case.
        if (!TextUtils.isEmpty(entity.avatar)) {
            getGroupAvatarBgView().load(entity.avatar)
        }
        CircleImageLoader.loadCircle(getGroupAvatarView(), entity.avatar)
        getGroupNameTextView().text = groupName
        getGroupDetailsInfoView().text = desc
        // The description arrow appears only for the creator, matching the rule that only the
        // creator can open profile settings.
        getGroupDescArrowView().visibility = if (isCreator) View.VISIBLE else View.GONE
    }

    private fun updateJoinButtonText() {
        // Three cases in order: joined shows open-session; unjoined with money 30 shows the custom
        // format with 30; unjoined with money 0 shows plain join.
        if (isJoined) {
            getJoinGroupButton().setText(R.string.hiyori_open_session)
        } else if (money > 0) {
            getJoinGroupButton().text =
                ResourceUtils.getString(R.string.hiyori_join_custom_format, money)
        } else {
            getJoinGroupButton().setText(R.string.hiyori_join)
        }
    }

    private fun bindUserInfo(entity: UserInfoEntity?) {
        if (entity == null) return
        getMatchmakerGradeView().setUserInfoData(entity)
        getGroupCreatorNameView().text = entity.nickName
    }

    private fun bindMemberData(data: GroupMemberDataEntity?) {
        if (data == null) return
        // The list is cleared first, so a second response replaces the shown members instead of
        // appending to them. A null response returns early and leaves them unchanged.
        members.clear()
        val list = data.list
        if (list != null && list.size > 0) {
            if (list.size > GROUP_SHOW_MEMBER_SIZE) {
                for (i in 0 until GROUP_SHOW_MEMBER_SIZE) {
                    members.add(list[i])
                }
            } else {
                members.addAll(list)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupRemoveMemberEvent(event: GroupRemoveMemberEvent) {
        // Events for other groups are ignored, and an empty list needs no scan.
        if (groupId != event.getGrpId()) return
        if (members.size == 0) return

        // An explicit iterator removes every entry whose uId matches while looping, which a
        // for-each loop with list.remove would not allow.
        val iterator = members.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.uId == event.getUId()) {
                iterator.remove()
            }
        }
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyGroupDescEvent(event: ModifyGroupDescEvent) {
        // Only events for this group apply. The cached desc and area values are updated so a later
        // profile-settings launch receives the edited values, and the description text is
        // refreshed on screen.
        if (groupId != event.getGrpId()) return
        desc = event.getDesc()
        areaCode = event.getCaCodePos()
        areaName = event.getAreaName()
        getGroupDetailsInfoView().text = desc
    }
}
