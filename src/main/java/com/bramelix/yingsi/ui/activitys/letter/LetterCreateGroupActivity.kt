/*
 * Drives a create-group screen: on creation it starts one request for the area list and one for
 * the group config, and lets the user fill in a name, a description, a join cost in roses and an
 * area. The area request moves createStep between loading, loaded and failed. A tap on the area
 * row either opens the picker at once or sets showAreaOnLoad so the picker opens when the request
 * ends, retrying the request after a failure. The config fills allowCreate and the join bounds
 * that createGroup checks before submitting. A successful create caches and saves the group, posts
 * events, and opens the session screen 500 ms later before finishing.
 */
package com.bramelix.yingsi.ui.activitys.letter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.ClearableEditText
import com.bramelix.yingsi.core.bo.AreaDataEntity
import com.bramelix.yingsi.core.bo.AreaEntity
import com.bramelix.yingsi.core.bo.group.GroupConfigDataEntity
import com.bramelix.yingsi.core.bo.group.GroupInfoEntity
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity
import com.bramelix.yingsi.core.events.letter.CreateGroupEvent
import com.bramelix.yingsi.core.events.letter.UpdateLetterSessionListEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.room.dialog.RechargeRoseDialog
import com.bramelix.yingsi.ui.widget.KeyboardLayout
import com.bramelix.yingsi.ui.widget.XgqAreaChoiceDialog
import com.ixriza.app.lib.base.BaseLayoutActivity

import kotlin.jvm.JvmStatic

import unnamed.ActivityLetterCreateGroupBinding
import unnamed.ApiCallback
import unnamed.AppApi
import unnamed.EventDispatcher
import unnamed.ConversationNotifier
import unnamed.GroupLetterApi
import unnamed.LetterSessionManager
import unnamed.NumberUtils
import unnamed.TipsDialogBuilder
import unnamed.ToastUtils
import unnamed.ResourceUtils
import unnamed.onThrottleClick

/**
 * 创建群
 */
class LetterCreateGroupActivity : BaseLayoutActivity() {
    /**
     * Holds 0 or one of LOADING_AREAS, AREAS_LOADED or LOAD_AREAS_FAILED; onCreate calls loadAreas
     * at once, so it only briefly stays 0.
     */
    private var createStep = 0
    private lateinit var binding: ActivityLetterCreateGroupBinding

    private val areaList: MutableList<AreaEntity> = ArrayList()

    /**
     * Set when the user taps the area row before the list is ready; both loadAreas callbacks read
     * it and then reset it to false.
     */
    private var showAreaOnLoad = false
    /**
     * 是否允许创建群
     */
    private var allowCreate = false
    private var createShowText: String? = null
    /**
     * Both bounds stay 0 until a config arrives, but createGroup is blocked by allowCreate before
     * they are checked in that case.
     */
    private var joinRoseMin: Int = 0
    private var joinRoseMax: Int = 0
    private var areaDialog: XgqAreaChoiceDialog? = null
    /**
     * Stays 0 until an area is picked and is sent to createGroup as it is.
     */
    private var areaId: Long = 0

    override fun createLayoutView(): View {
        binding = ActivityLetterCreateGroupBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        loadInitialData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initViews() {
        val defaultName =
            ResourceUtils.getString(R.string.group_default_group_name, UserInfoSp.getInstance().getNickname())
        // The default name is built from the stored nickname, and it is still limited by the
        // 16-character filter set below.
        nameView.setText(defaultName)

        // When the listener's first flag is true the create button is hidden; otherwise it comes
        // back after a delay.
        keyboardLayout.setKeyboardListener { isHide, _ ->
            setKeyboardVisible(isHide)
        }

        // The error view is only shown by a failed config load, so a retry reloads the config but
        // not the areas.
        setErrorViewClickListener {
            reloadGroupConfig()
        }

        choiceAreaLayout.setOnClickListener { onChoiceAreaClick() }
        setDescFilters(nameView)

        binding.createGroupBtn.onThrottleClick { onViewClicked(it) }
    }

    private fun setKeyboardVisible(isHide: Boolean) {
        if (isHide) {
            createButton.visibility = View.GONE
        } else {
            // The button reappears 500 ms after the listener reports a false flag, not at once.
            ResourceUtils.postDelayed({ this.showCreateButton() }, 500L)
        }
    }

    /**
     * The first filter replaces each inserted chunk with a copy that has its newlines removed, so
     * pasting "ab\ncd" inserts "abcd". The length filter then caps the field at 16 characters.
     */
    private fun setDescFilters(descEditText: EditText?) {
        if (descEditText == null) {
            return
        }
        // 去掉换行，并限制最多 16 个字符
        descEditText.filters = arrayOf(InputFilter { src, _, _, _, _, _ ->
            src.toString().replace("\n", "") },
            InputFilter.LengthFilter(16))
    }

    private fun loadInitialData() {
        // The area request starts first and does not show the loading view; only the config load
        // below does.
        loadAreas()
        reloadGroupConfig()
    }

    private fun reloadGroupConfig() {
        showLoadingView()
        loadGroupConfig()
    }

    /**
     * A null config returns early and leaves allowCreate false, so every create attempt shows the
     * not-allowed toast.
     */
    private fun applyConfig(config: GroupConfigDataEntity?) {
        if (config == null) {
            return
        }
        setRoseCost(config.getGroupCreateUseRoseNum())
        descView.setText(config.getRandomGroupDescText())
        // Creation is allowed only when the server flag is exactly 1.
        allowCreate = config.getIsAllowCreate() == 1
        createShowText = config.getGroupCreateShowTex()
        joinRoseMin = config.getGroupJoinUseRoseMin()
        joinRoseMax = config.getGroupJoinUseRoseMax()

        showTipsView.text = createShowText
        // With a min of 10 and a max of 100 the hint reads "10-100".
        joinMoneyView.hint = "$joinRoseMin-$joinRoseMax"
    }

    /**
     * A positive cost shows the priced label; zero or a negative cost shows the generic create
     * text.
     */
    private fun setRoseCost(cost: Int) {
        if (cost > 0) {
            createButton.text = ResourceUtils.getString(R.string.group_create_action, cost)
        } else {
            createButton.setText(R.string.create_group_tips)
        }
    }

    private fun showRechargeDialog() {
       RechargeRoseDialog(this).show()
    }
    private fun showRechargeConfirm() {
        val dialog = TipsDialogBuilder(activity)
        dialog.setTitle(R.string.group_recharge_tips)
        dialog.setMessage("")
        dialog.setNegativeText(R.string.cancel)
        dialog.setPositiveText(R.string.confirm)
        // Confirming opens the recharge dialog on top of this screen.
        dialog.setOnPositiveClickListener { showRechargeDialog()
        false }
        dialog.show()
    }

    private fun onViewClicked(view: View) {
        if (view.id == R.id.create_group_btn) {
            createGroup()
        }
    }

    private fun loadGroupConfig() {
        GroupLetterApi.getGroupConfig(object : ApiCallback<GroupConfigDataEntity> {
            override fun onSuccess(code: Int, msg: String, data: GroupConfigDataEntity?) {
                // Success shows the content even when data is null; applyConfig then leaves the
                // form unconfigured.
                dismissProgress()
                showContent()
                applyConfig(data)
            }

            override fun onError(e: Throwable) {
                // The loading view is replaced by the error view, whose click handler calls
                // reloadGroupConfig.
                showError()
            }
        })
    }

    private fun loadAreas() {
        // Marked as loading before the request so that area-row taps wait for the result instead
        // of opening an empty picker.
        createStep = LOADING_AREAS
        AppApi.getArea(object : ApiCallback<AreaDataEntity> {
            override fun onSuccess(code: Int, msg: String, data: AreaDataEntity?) {
                createStep = AREAS_LOADED
                if (data?.list != null) {
                    // Items are appended, not replaced; a second fetch only happens after a
                    // failure, which adds nothing, so the list gets no duplicates.
                    areaList.addAll(data.list)
                }
                dismissProgress()
                if (showAreaOnLoad) {
                    showAreaChoiceDialog()
                }
                showAreaOnLoad = false
            }

            override fun onError(e: Throwable) {
                createStep = LOAD_AREAS_FAILED
                // The error goes through the callback's default handling only when the user is
                // waiting on the picker; a silent background failure is just recorded in
                // createStep.
                if (showAreaOnLoad) {
                    super.onError(e)
                }
                showAreaOnLoad = false
                dismissProgress()
            }
        })
    }

    private fun showAreaChoiceDialog() {
        // The dialog is built once and keeps a reference to areaList. It is first shown only after
        // AREAS_LOADED, so the list is already filled.
        if (areaDialog == null) {
            areaDialog = XgqAreaChoiceDialog(
                this,
                areaList,
                0L
            )
            areaDialog!!.setOnItemClickListener({ view, id, text ->
                onAreaSelected(view, id, text)
            })
        }
        areaDialog!!.show()
    }

    private fun onAreaSelected(view: View, id: Long, text: String) {
        this.areaId = id
        areaTextView.text = text
    }

    private fun showCreateButton() {
        createButton.visibility = View.VISIBLE
    }

    private fun createGroup() {
        // Checks run in order: the config permission, a non-empty name, a non-empty join cost,
        // then the join cost range.
        if (!allowCreate) {
            ToastUtils.show(R.string.group_not_allow_create)
            return
        }

        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.show(R.string.group_name_enter)
            return
        }

        if (TextUtils.isEmpty(joinMoney)) {
            ToastUtils.show(R.string.hint_join_money)
            return
        }

        // With min 10 and max 100, an input of "5" parses to 5, which is below 10, so the limit
        // toast is shown. Note that the format arguments are given as max first, then min.
        if (parseJoinMoney() > joinRoseMax || parseJoinMoney() < joinRoseMin) {
            ToastUtils.showText(
                ResourceUtils.getString(
                    R.string.group_join_money_limit,
                    joinRoseMax,
                    joinRoseMin
                )
            )
            return
        }

        showProgressMessage(ResourceUtils.getString(R.string.group_creating))
        GroupLetterApi.createGroup(
            parseJoinMoney(), groupName, descText, areaId, object : ApiCallback<GroupInfoEntity> {
                // An insufficient balance opens the recharge confirmation instead of the error
                // path.
                override fun onMoneyNotEnough() {
                    showRechargeConfirm()
                }

                override fun onSuccess(code: Int, msg: String, data: GroupInfoEntity?) {
                    onGroupCreated(data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissProgress()
                }
            })
    }

    private fun onGroupCreated(data: GroupInfoEntity?) {
        // If data is null both ids stay 0 and the session screen is still opened with them.
        var groupId = 0
        var userId = 0
        if (data != null) {
            groupId = data.grpId
            userId = data.getuId()
            val item = buildGroupItem(data)
            ConversationNotifier.cacheGroupInfo(item)
            saveGroupAndNotify(data)
        }

        // Navigation waits 500 ms after the cache and save steps above.
        ResourceUtils.postDelayed({ openSessionAndFinish(userId, groupId) }, 500L)
    }

    private fun buildGroupItem(data: GroupInfoEntity): GroupInfoItemEntity {
        val item = GroupInfoItemEntity()
        item.groupInfo = data
        item.userInfo = UserInfoSp.getInstance().userInfo
        return item
    }

    private fun saveGroupAndNotify(data: GroupInfoEntity) {
        LetterSessionManager.saveOrUpdateSession(data.skey)
        // The session-list refresh is posted 300 ms later on the shared main handler, while
        // CreateGroupEvent is posted at once.
        mainHandler.postDelayed({ EventDispatcher.getInstance().post(UpdateLetterSessionListEvent()) }, 300L)
        EventDispatcher.getInstance().post(CreateGroupEvent(data))
    }

    private fun openSessionAndFinish(userId: Int, groupId: Int) {
        dismissProgress()
        ToastUtils.show(R.string.create_success)
        // The screen is finished right after the session screen is started, so back navigation
        // does not return to this form.
        LetterSessionActivity.start(getActivity(), true, userId, groupId)

        finish()
    }

    private fun onChoiceAreaClick() {
        // Loaded opens the picker; loading just waits for the callback; failed waits and also
        // starts a new request.
        if (createStep == AREAS_LOADED) {
            showAreaChoiceDialog()
        } else {
            showLoading()
            showAreaOnLoad = true
            if (createStep == LOAD_AREAS_FAILED) {
                loadAreas()
            }
        }
    }

    val groupName: String
        get() {
            return nameView!!.text.toString() // 群名
        }
    val joinMoney: String
        get() {
            return joinMoneyView!!.text.toString()
        }

    /**
     * Returns 0 when NumberUtils.filterDigits gives empty text. Text that toIntOrNull cannot
     * parse, such as a value past the Int range, becomes Int.MAX_VALUE, which fails the max check
     * unless the max is itself Int.MAX_VALUE.
     */
    private fun parseJoinMoney(): Int {
        val convertText = NumberUtils.filterDigits(joinMoney)
        return if (TextUtils.isEmpty(convertText)) {
            0
        } else {
            convertText.toIntOrNull() ?: Int.MAX_VALUE
        }
    }

    val descText: String
        get() {
            return descView!!.text.toString() //简介文字
        }

    private val nameView: ClearableEditText
        get() {
            return binding.groupNameTextView
        }

    private val areaTextView: TextView
        get() {
            return binding.areaTextView
        }

    private val choiceAreaLayout: RelativeLayout
        get() {
            return binding.choiceAreaLayout
        }

    private val descView: EditText
        get() {
            return binding.groupDescTextView
        }

    private val joinMoneyView: EditText
        get() {
            return binding.joinGroupMoneyTextView
        }

    private val createButton: TextView
        get() {
            return binding.createGroupBtn
        }

    private val showTipsView: TextView
        get() {
            return binding.groupCreateShowTipsView
        }

    private val keyboardLayout: KeyboardLayout
        get() {
            return binding.keyboardLayout
        }

    companion object {
        /**
         * These step values are only compared for equality against createStep.
         */
        private const val LOADING_AREAS = 1
        private const val LOAD_AREAS_FAILED = 3 //加载失败
        private const val AREAS_LOADED = 2

        /**
         * Shared by all instances of the screen and posts onto the main looper.
         */
        private val mainHandler: Handler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LetterCreateGroupActivity::class.java)
            context.startActivity(intent)
        }
    }
}
