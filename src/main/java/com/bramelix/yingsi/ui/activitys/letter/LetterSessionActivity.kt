package com.bramelix.yingsi.ui.activitys.letter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity
import com.bramelix.yingsi.core.bo.group.GroupMsgQuickTextEntity
import com.bramelix.yingsi.core.bo.home.MsgSessionConfigEntity
import com.bramelix.yingsi.core.bo.letter.LetterConstants
import com.bramelix.yingsi.core.bo.letter.LetterMessage
import com.bramelix.yingsi.core.events.letter.ChatSendMessageEvent
import com.bramelix.yingsi.core.events.letter.CloseLetterPageEvent
import com.bramelix.yingsi.core.events.letter.CloseLetterSessionPageEvent
import com.bramelix.yingsi.core.events.letter.CurrentChatRecvMessageEvent
import com.bramelix.yingsi.core.events.letter.DeleteLetterMessageEvent
import com.bramelix.yingsi.core.events.letter.GroupRemoveMemberEvent
import com.bramelix.yingsi.core.events.letter.LetterResendMessageEvent
import com.bramelix.yingsi.core.events.letter.ModifyGroupDescEvent
import com.bramelix.yingsi.core.events.letter.UpdateLetterSessionListEvent
import com.bramelix.yingsi.core.events.letter.UserRemarkChangeEvent
import com.bramelix.yingsi.core.events.wallet.OpenVIPSuccessedEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.letter.fragments.CommonUsePhrasesFragment
import com.bramelix.yingsi.ui.activitys.room.dialog.GiftDialog
import com.bramelix.yingsi.ui.widget.CommonUseTabLayout
import com.bramelix.yingsi.ui.widget.KeyboardFrameLayout
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.gcssloop.widget.RCRelativeLayout
import com.ixriza.app.lib.base.BaseActivity
import com.ixriza.xgq.features.call.CallActivity
import com.ixriza.xgq.features.letter.chat.LetterSessionViewModel
import com.ixriza.xgq.features.letter.chat.binder.LetterMessageItemViewBinder
import com.ixriza.xgq.features.letter.chat.binder.LetterUserInfoItemViewBinder
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import com.ixriza.xgq.manager.ChoicePhotoManager
import com.ixriza.xgq.widget.LifeMarqueeTextView
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import unnamed.AppEventBus
import unnamed.BaseItemAdapter
import unnamed.ConversationNotifier
import unnamed.FriendRequestApi
import unnamed.GroupLetterApi
import unnamed.LetterDbHelper
import unnamed.LetterGroupMenuController
import unnamed.LetterIdParser
import unnamed.LetterMessageStore
import unnamed.LetterSessionManager
import unnamed.LetterUserCardAdapter
import unnamed.PushLetterManager
import unnamed.QuickTextStore
import unnamed.RxSchedulers
import unnamed.SessionConfigPresenter
import unnamed.SessionConfigView
import unnamed.ToastUtils
import unnamed.UserInfoCache

/**
 * The chat with one user or in one group. The messages come from the local store, newest at the
 * bottom; letters arriving while the chat is open are added at once, and the session counts as
 * read while it is on screen. Opened from a room, the chat lies over it and a tap above closes it.
 */
class LetterSessionActivity : BaseActivity(), SessionConfigView {
    @JvmField var keyboardFrameLayout: KeyboardFrameLayout? = null
    @JvmField var mKeybordLayout: KPSwitchRootLinearLayout? = null
    @JvmField var mRecyclerView: CustomRecyclerView? = null
    @JvmField var mInputTextView: EditText? = null
    @JvmField var makerAvatarView: CustomImageView? = null
    @JvmField var makerNickname: TextView? = null
    @JvmField var matchmakerGradeView: MatchmakerGradeLayout? = null
    @JvmField var makerLayout: View? = null
    @JvmField var mTitleMoreLayout: View? = null
    @JvmField var mBtnChatGift: ImageView? = null
    @JvmField var btnChatCall: ImageView? = null
    @JvmField var appendLayout: View? = null
    @JvmField var appendText: TextView? = null
    @JvmField var btnAppendAgree: TextView? = null
    @JvmField var btnAppend: TextView? = null
    @JvmField var llTitle: View? = null
    @JvmField var titleUserInfoLayout: LinearLayout? = null
    @JvmField var mTitleNickname: TextView? = null
    @JvmField var mStatus: TextView? = null
    @JvmField var groupTitleLayout: LinearLayout? = null
    @JvmField var groupNameTextView: TextView? = null
    @JvmField var groupNoticeCloseImageView: ImageView? = null
    @JvmField var c2cNoticeCloseImageView: ImageView? = null
    @JvmField var quickMsgRecylerView: RecyclerView? = null
    @JvmField var quickMsgLayout: RelativeLayout? = null
    @JvmField var closeShowQuickImageView: ImageView? = null
    @JvmField var groupMakerAvatarView: CustomImageView? = null
    @JvmField var groupMakerNickname: TextView? = null
    @JvmField var groupMakerLayout: FrameLayout? = null
    @JvmField var commonUseTabLayout: CommonUseTabLayout? = null
    @JvmField var commonUseViewPager: ViewPager? = null
    @JvmField var commonUsePhrasesLayout: KPSwitchPanelLinearLayout? = null
    @JvmField var btnCommonPhrases: TextView? = null
    @JvmField var inputTextMessageLayout: LinearLayout? = null
    @JvmField var btnSelectImage: ImageView? = null
    @JvmField var btnTakePhoto: ImageView? = null
    @JvmField var cardAuthLayout: FrameLayout? = null
    @JvmField var marqueeView: LifeMarqueeTextView? = null
    @JvmField var roundRootLayout: RCRelativeLayout? = null
    @JvmField var mToolbarLayout: View? = null
    @JvmField var mTitleBackIcon: ImageView? = null
    @JvmField var mTitleMoreIcon: ImageView? = null
    @JvmField var clickLayer: View? = null
    @JvmField var bottomInputLayout: View? = null

    /** The other user, or in a group chat the group's owner. */
    private var sessionUid = 0
    private var groupId = 0
    private var isGroup = false
    /** "" in a group chat until the group's info gives its session key. */
    private var sessionId = ""
    private var otherUserInfo: UserInfoEntity? = null
    private var groupInfo: GroupInfoItemEntity? = null
    private var sessionConfig: MsgSessionConfigEntity? = null
    private var hasOlderMessages = true
    private var loadingOlder = false

    private val items = Items()
    private val adapter = MultiTypeAdapter(items)
    private val configPresenter = SessionConfigPresenter()
    private val phraseFragments = mutableListOf(
        CommonUsePhrasesFragment.newInstanceOfType1(),
        CommonUsePhrasesFragment.newInstanceOfType2()
    )
    private lateinit var viewModel: LetterSessionViewModel
    private lateinit var photoManager: ChoicePhotoManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_letter_session)
        ButterKnife.bind(this)
        sessionUid = intent.getIntExtra(KEY_SESSION_UID, 0)
        groupId = intent.getIntExtra(KEY_GROUP_ID, 0)
        isGroup = intent.getBooleanExtra(KEY_GROUP_MSG, false)
        val inRoom = intent.getBooleanExtra(KEY_IN_ROOM, false)

        viewModel = ViewModelProvider(this).get(LetterSessionViewModel::class.java)
        photoManager = ChoicePhotoManager(activity = this)
        lifecycle.addObserver(photoManager)
        photoManager.setCallback(object : ChoicePhotoManager.ChoiceCallback {
            override fun onPhotosSelected(photos: List<String>) {
                photos.forEach { sendImage(it) }
            }
        })
        configPresenter.setView(this)

        clickLayer?.visibility = if (inRoom) View.VISIBLE else View.GONE
        clickLayer?.setOnClickListener { finish() }
        titleUserInfoLayout?.visibility = if (isGroup) View.GONE else View.VISIBLE
        groupTitleLayout?.visibility = if (isGroup) View.VISIBLE else View.GONE
        groupMakerLayout?.visibility = if (isGroup) View.VISIBLE else View.GONE
        makerLayout?.visibility = View.GONE
        appendLayout?.visibility = View.GONE
        btnChatCall?.visibility = if (isGroup) View.GONE else View.VISIBLE
        groupNoticeCloseImageView?.setOnClickListener { (it.parent as? View)?.visibility = View.GONE }
        c2cNoticeCloseImageView?.setOnClickListener { (it.parent as? View)?.visibility = View.GONE }
        closeShowQuickImageView?.setOnClickListener { quickMsgLayout?.visibility = View.GONE }
        initMessageList()
        initPhrases()

        if (isGroup) {
            initQuickMessages()
            loadGroup()
        } else {
            quickMsgLayout?.visibility = View.GONE
            onSessionKnown(LetterIdParser.toLetterId(sessionUid))
            viewModel.userInfoLiveData.observe(this) { bindOtherUser(it) }
            viewModel.sendMessageLiveData.observe(this) { message ->
                items.add(0, message)
                adapter.notifyItemInserted(0)
            }
            viewModel.getOthersUserInfo(sessionUid.toLong())
        }
        bindGroupMaker()
    }

    override fun onResume() {
        super.onResume()
        if (sessionId.isNotEmpty()) {
            LetterDbHelper.setCurrentSessionKey(sessionId)
            markRead()
        }
        PushLetterManager.instance().fetchLetters()
    }

    override fun onPause() {
        super.onPause()
        LetterDbHelper.setCurrentSessionKey(null)
    }

    override fun onDestroy() {
        configPresenter.detachView()
        super.onDestroy()
    }

    private fun initMessageList() {
        val userCardBinder = object : LetterUserCardAdapter() {}
        adapter.register(LetterMessage::class.java)
            .to(LetterUserInfoItemViewBinder(), LetterMessageItemViewBinder(), userCardBinder)
            .withClassLinker { _, message ->
                when (message.type) {
                    LetterConstants.TYPE_LOCAL_OTHER_USER_INFO -> LetterUserInfoItemViewBinder::class.java
                    LetterConstants.TYPE_USER_CARD -> userCardBinder.javaClass
                    else -> LetterMessageItemViewBinder::class.java
                }
            }
        val recyclerView = mRecyclerView ?: return
        recyclerView.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) loadOlderMessages()
            }
        })
    }

    /** The two phrase pages: greetings, then everyday phrases; a tap puts the phrase in the input. */
    private fun initPhrases() {
        commonUsePhrasesLayout?.visibility = View.GONE
        phraseFragments.forEach { bindPhraseFragment(it) }
        val viewPager = commonUseViewPager ?: return
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = phraseFragments.size
            override fun getItem(position: Int): Fragment = phraseFragments[position]
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as CommonUsePhrasesFragment
                if (fragment !== phraseFragments[position]) {
                    phraseFragments[position] = fragment
                    bindPhraseFragment(fragment)
                    sessionConfig?.let { fragment.setPhrases(if (position == 0) it.greetTextList else it.commonTextList) }
                }
                return fragment
            }
        }
        commonUseTabLayout?.setViewPager(viewPager)
    }

    private fun bindPhraseFragment(fragment: CommonUsePhrasesFragment) {
        fragment.setOnPhraseSelectedListener { phrase ->
            mInputTextView?.setText(phrase)
            mInputTextView?.setSelection(phrase.length)
            commonUsePhrasesLayout?.visibility = View.GONE
        }
    }

    /** The group's quick texts; a tap sends one. */
    private fun initQuickMessages() {
        val texts = QuickTextStore.getInstance().quickTexts
        if (texts.isEmpty()) {
            quickMsgLayout?.visibility = View.GONE
            return
        }
        val quickAdapter = object : BaseItemAdapter<GroupMsgQuickTextEntity>(R.layout.item_letter_quick_msg, texts) {
            override fun convert(helper: BaseViewHolder, item: GroupMsgQuickTextEntity) {
                helper.setText(R.id.text, item.text)
            }
        }
        quickAdapter.setOnItemClickListener { _, _, position -> sendText(texts[position].text) }
        quickMsgRecylerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        quickMsgRecylerView?.adapter = quickAdapter
    }

    private fun loadGroup() {
        ConversationNotifier.loadGroupInfo(groupId, false, object : ConversationNotifier.GroupInfoCallback {
            override fun onSuccess(groupInfoItemEntity: GroupInfoItemEntity) {
                groupInfo = groupInfoItemEntity
                groupNameTextView?.text = groupInfoItemEntity.groupInfo?.name
                val key = groupInfoItemEntity.groupInfo?.skey
                if (sessionId.isEmpty() && !TextUtils.isEmpty(key)) onSessionKnown(key!!)
            }

            override fun onError(throwable: Throwable) {
                ToastUtils.show(throwable.message)
            }
        })
    }

    private fun onSessionKnown(key: String) {
        sessionId = key
        LetterDbHelper.setCurrentSessionKey(sessionId)
        configPresenter.loadSessionConfig(sessionId)
        Observable.fromCallable { readMessages(0) }
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ messages ->
                items.clear()
                items.addAll(messages)
                hasOlderMessages = messages.size >= PAGE_SIZE
                adapter.notifyDataSetChanged()
                scrollToBottom()
                markRead()
            }, { it.printStackTrace() })
    }

    private fun readMessages(offset: Int): List<LetterMessage> {
        return LetterMessageStore.getMessages(sessionId, offset, PAGE_SIZE).map { LetterIdParser.fromDbMessage(it) }
    }

    private fun loadOlderMessages() {
        if (loadingOlder || !hasOlderMessages || sessionId.isEmpty()) return
        loadingOlder = true
        val offset = items.size
        Observable.fromCallable { readMessages(offset) }
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ messages ->
                loadingOlder = false
                hasOlderMessages = messages.size >= PAGE_SIZE
                items.addAll(0, messages)
                adapter.notifyItemRangeInserted(0, messages.size)
            }, { loadingOlder = false })
    }

    /** Everything in the session counts as read: here, on the server and in the counts. */
    private fun markRead() {
        val last = items.lastOrNull { it is LetterMessage && !TextUtils.isEmpty(it.messageServerId) } as LetterMessage?
        val key = sessionId
        Observable.fromCallable {
            LetterMessageStore.markSessionRead(key)
            LetterSessionManager.saveOrUpdateSession(key)
        }.compose(RxSchedulers.applySchedulers())
            .subscribe({ AppEventBus.getDefault().post(UpdateLetterSessionListEvent()) }, { it.printStackTrace() })
        if (last != null) GroupLetterApi.reportRead(key, last.messageServerId)
    }

    private fun scrollToBottom() {
        if (items.isNotEmpty()) mRecyclerView?.scrollToPosition(items.size - 1)
    }

    private fun bindOtherUser(userInfo: UserInfoEntity?) {
        if (userInfo == null) return
        otherUserInfo = userInfo
        UserInfoCache.cacheUser(userInfo)
        mTitleNickname?.text = userInfo.showUserName
        mStatus?.text = if (userInfo.status?.online == 1) "在线" else ""
        if (userInfo.isMaker == 1) {
            makerLayout?.visibility = View.VISIBLE
            makerAvatarView?.loadAvatar(userInfo.avatar)
            makerNickname?.text = userInfo.showUserName
            matchmakerGradeView?.setUserInfoData(userInfo)
        }
        val notFriend = userInfo.relation?.isFriend != 1 && !LetterDbHelper.isHelperSession(sessionId)
        appendLayout?.visibility = if (notFriend) View.VISIBLE else View.GONE
        // As on the room card: 同意 where the other user asked, else 加好友 with a gift.
        val asked = (userInfo.relation?.friendBeApplyNum ?: 0) > 0
        btnAppendAgree?.visibility = if (asked) View.VISIBLE else View.GONE
        btnAppend?.visibility = if (asked) View.GONE else View.VISIBLE
        viewModel.sendOtherUserInfoMessage(sessionId, sessionUid.toLong(), userInfo)
    }

    /** In a group chat the owner is shown above the messages. */
    private fun bindGroupMaker() {
        if (!isGroup) return
        UserInfoCache.getUserInfo(sessionUid, true, object : UserInfoCache.UserInfoCallback {
            override fun onSuccess(userInfoEntity: UserInfoEntity) {
                groupMakerAvatarView?.loadAvatar(userInfoEntity.avatar)
                groupMakerNickname?.text = userInfoEntity.showUserName
            }

            override fun onError(throwable: Throwable) {
            }
        })
    }

    private fun receiverId() = if (isGroup) groupId else sessionUid

    private fun canSend(image: Boolean): Boolean {
        if (sessionId.isEmpty()) return false
        val config = sessionConfig ?: return true
        val allowed = if (image) config.getIsSendImg() == 1 else config.getIsSendText() == 1
        if (!allowed) ToastUtils.show(config.notSendText)
        return allowed
    }

    private fun sendText(text: String?) {
        if (TextUtils.isEmpty(text) || !canSend(false)) return
        send(LetterIdParser.createMessage(sessionId, receiverId(), text, null))
    }

    private fun sendImage(path: String) {
        if (!canSend(true)) return
        val message = LetterIdParser.createMessage(sessionId, receiverId(), "", null)
        message.type = LetterConstants.TYPE_IMAGE
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        message.content.localImagePath = path
        message.content.width = options.outWidth
        message.content.height = options.outHeight
        send(message)
    }

    private fun send(message: LetterMessage) {
        items.add(message)
        adapter.notifyItemInserted(items.size - 1)
        scrollToBottom()
        viewModel.sendMessage(message)
    }

    fun onTitleMoreClick() {
        if (isGroup) {
            val info = groupInfo?.groupInfo ?: return
            LetterGroupMenuController(this, sessionId).apply {
                setGroupId(this@LetterSessionActivity.groupId)
                setOwnerId(info.getuId())
                setGroupNickname(info.name)
                setGroupAvatar(info.avatar)
                setGroupIntro(info.desc)
                setGroupNumber(info.num.toLong())
                setArea(info.areaCode, info.areaName)
                setQuitListener { finish() }
            }.showMenu()
        } else {
            startActivity(Intent(this, LetterUserActivity::class.java).putExtra("user_id", sessionUid))
        }
    }

    fun onClickChatGift() {
        GiftDialog(this, otherUserInfo, null, false, null, 0, GiftDialog.TAB_GIFT, GiftDialog.SCENES_IM).show()
    }

    fun onClickChatCall() {
        startActivity(Intent(this, CallActivity::class.java).putExtra("role", 1).putExtra("uid_that", sessionUid.toLong()))
    }

    /** Agreeing accepts the other user's friend request and closes the bar that offers it. */
    fun appendAgree() {
        val userInfo = otherUserInfo ?: return
        FriendRequestApi.applyAddFriend(userInfo, 0) { appendLayout?.visibility = View.GONE }
    }

    /** A friend request goes with a gift. */
    fun appendFriend() {
        GiftDialog(this, otherUserInfo, null, true, null, 0, GiftDialog.TAB_GIFT, GiftDialog.SCENES_ADD_FRIEND).show()
    }

    fun onViewClicked(v: View) {
        when (v.id) {
            R.id.btn_common_phrases -> commonUsePhrasesLayout?.let {
                it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            R.id.btn_take_photo -> if (canSend(true)) photoManager.requestCameraPermission()
        }
    }

    fun onClickSelectImage() {
        if (canSend(true)) photoManager.requestAlbumPermission()
    }

    fun onTitleBackClick() {
        finish()
    }

    fun onClickSendMessage() {
        val input = mInputTextView ?: return
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        sendText(text)
        input.setText("")
    }

    /** Enters the room the other user is in. */
    fun onJoinRoomClick() {
        val userInfo = otherUserInfo ?: return
        if (userInfo.rmId > 0) {
            BlindDateRoomStarter.startRoomByIds(this, userInfo.rmId, sessionUid.toLong(), userInfo.status?.isPrivate ?: 0)
        } else {
            ToastUtils.show("对方不在房间")
        }
    }

    override fun showSessionConfig(config: MsgSessionConfigEntity?) {
        sessionConfig = config ?: return
        phraseFragments[0].setPhrases(config.greetTextList)
        phraseFragments[1].setPhrases(config.commonTextList)
        phraseFragments.forEach { if (it.view != null) it.refreshAdapter() }
    }

    override fun showLoadError() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyGroupDescEvent(event: ModifyGroupDescEvent) {
        if (event.grpId == groupId) loadGroup()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenVIPSuccessedEvent(event: OpenVIPSuccessedEvent) {
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenVIPSuccessedEvent(event: CloseLetterSessionPageEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenVIPSuccessedEvent(event: CloseLetterPageEvent) {
        finish()
    }

    /** Removed from this group, the logged-in user leaves the chat. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupRemoveMemberEvent(event: GroupRemoveMemberEvent) {
        if (isGroup && event.grpId == groupId && event.uId == UserInfoSp.getInstance().uid) finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CurrentChatRecvMessageEvent) {
        val received = event.letterMessageList.filter { it.sessionId == sessionId && !items.contains(it) }
        if (received.isEmpty()) return
        items.addAll(received)
        adapter.notifyItemRangeInserted(items.size - received.size, received.size)
        scrollToBottom()
        markRead()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LetterResendMessageEvent) {
        val message = event.letterMessage
        if (message.sessionId != sessionId) return
        message.sendStatus = LetterConstants.STATUS_SENDING
        adapter.notifyItemChanged(items.indexOf(message))
        viewModel.sendMessage(message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DeleteLetterMessageEvent) {
        val message = event.letterMessage ?: return
        val index = items.indexOf(message)
        if (index < 0) return
        items.removeAt(index)
        adapter.notifyItemRemoved(index)
        LetterMessageStore.deleteMessage(sessionId, message.messageId)
        LetterSessionManager.saveOrUpdateSession(sessionId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserRemarkChangeEvent) {
        if (!isGroup && event.userInfo?.uId == sessionUid) mTitleNickname?.text = event.userInfo.showUserName
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatSendMessageEvent(event: ChatSendMessageEvent) {
        if (event.sessionId == sessionId) send(event.letterMessage)
    }

    companion object {
        private const val KEY_SESSION_UID = "session_uid"
        private const val KEY_GROUP_ID = "grp_id"
        private const val KEY_GROUP_MSG = "group_msg"
        private const val KEY_IN_ROOM = "in_room"
        private const val PAGE_SIZE = 20

        /** Kotlin callers start the chat through LetterSessionActivity.launcher. */
        val launcher get() = this

        /** The chat with user sessionId; inRoom when it opens over a room. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, sessionId: Int, inRoom: Boolean = false) {
            start(context, false, sessionId, 0, inRoom)
        }

        /** groupMsg: the chat of group grpId, whose owner is sessionId. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, groupMsg: Boolean, sessionId: Int, grpId: Int, inRoom: Boolean = false) {
            val intent = Intent(context, LetterSessionActivity::class.java)
                .putExtra(KEY_SESSION_UID, sessionId)
                .putExtra(KEY_GROUP_MSG, groupMsg)
                .putExtra(KEY_GROUP_ID, grpId)
                .putExtra(KEY_IN_ROOM, inRoom)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
