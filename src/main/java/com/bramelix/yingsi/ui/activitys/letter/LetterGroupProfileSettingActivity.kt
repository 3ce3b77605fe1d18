/*
 * Lets the user edit a group's description and area, then submits both through
 * GroupLetterApi.updateGroup. onCreate reads the current values from the intent extras that start
 * writes, fills the views and begins fetching areas at once, so the picker is usually ready when
 * tapped. loadState and areaLoadPending coordinate that fetch with taps: a tap before the list
 * arrives shows progress and opens the dialog once the fetch succeeds. The save button's enabled
 * state always comes from isDescChanged; a successful save posts a ModifyGroupDescEvent and closes
 * the screen.
 */
package com.bramelix.yingsi.ui.activitys.letter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.AreaDataEntity
import com.bramelix.yingsi.core.bo.AreaEntity
import com.bramelix.yingsi.core.bo.group.GroupInfoEntity
import com.bramelix.yingsi.core.events.letter.ModifyGroupDescEvent
import com.bramelix.yingsi.ui.widget.XgqAreaChoiceDialog
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ActivityLetterGroupProfileSettingBinding
import unnamed.ApiCallback2
import unnamed.AppApi
import unnamed.AppEventBus
import unnamed.GroupLetterApi
import unnamed.ResourceUtils
import unnamed.SimpleTextWatcher
import unnamed.ToastUtils
import unnamed.setOnSingleClickListener

/**
 * 信签的设置
 */
class LetterGroupProfileSettingActivity : BaseLayoutActivity() {
    private var groupId: Int = 0
    private var groupName: String? = null
    private var groupDesc: String? = null
    /**
     * The area currently selected; the dialog callback updates it and it is sent on save.
     */
    private var areaId: Long = 0
    /**
     * The area passed in at launch, kept unchanged as the baseline for isDescChanged.
     */
    private var originalAreaId: Long = 0
    private var areaName: String? = null

    private lateinit var binding: ActivityLetterGroupProfileSettingBinding

    private fun getGroupDescView(): EditText = binding.groupDescTextView
    private fun getAreaTextView(): TextView = binding.areaTextView
    private fun getChoiceAreaLayout(): RelativeLayout = binding.choiceAreaLayout
    fun getSaveButton(): TextView = binding.saveGroupInfoBtn

    fun getDescText(): String = getGroupDescView().text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent
        groupId = extras.getIntExtra("b_key_grpId", 0)
        groupName = extras.getStringExtra("b_key_g_name")
        groupDesc = extras.getStringExtra("b_key_g_desc")
        originalAreaId = extras.getLongExtra("b_key_areaId", 0)
        // Start with the selection equal to the baseline, so an untouched screen counts as
        // unchanged.
        areaId = originalAreaId
        areaName = extras.getStringExtra("b_key_areaName")

        initViews()

        // 开始加载地区信息
        loadAreasAtStart()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun createLayoutView(): View {
        binding = ActivityLetterGroupProfileSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    fun initViews() {
        // This runs before the description is filled in, so the text is still empty here and the
        // button starts disabled.
        setSaveEnabled(isDescChanged())

        if (!TextUtils.isEmpty(groupDesc)) {
            getGroupDescView().setText(groupDesc)
            getGroupDescView().setSelection(groupDesc!!.length)
        }
        // The watcher is added after setText, so filling in the initial text does not trigger it.
        getGroupDescView().addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                setSaveEnabled(isDescChanged())
            }
        })

        getChoiceAreaLayout().setOnClickListener { chooseArea() }
        if (!TextUtils.isEmpty(areaName)) {
            getAreaTextView().text = areaName
        }

        // 处理保存按钮
        getSaveButton().setOnSingleClickListener {
            onViewClicked(it)
        }
    }

    /**
     * Filled once by a successful loadAreas call and handed to the dialog when the dialog is first
     * created.
     */
    private val areaList = mutableListOf<AreaEntity>()

    private var areaDialog: XgqAreaChoiceDialog? = null

    fun loadAreasAtStart() {
        loadAreas()
    }

    // 0: 未加载, 1: 加载中, 2: 加载成功, 3: 加载失败
    private var loadState = 0
    // 地区加载完成后是否弹出选择框
    private var areaLoadPending = false
    /**
     * A loading or unloaded state just marks the dialog as pending, and the running fetch opens
     * it. Only a failed state (3) starts a new fetch.
     */
    private fun chooseArea() {
        if (loadState == 2) {
            showAreaDialog()
        } else {
            showLoading()
            areaLoadPending = true
            if (loadState == 3) {
                loadAreas()
            }
        }
    }

    private fun showAreaDialog() {
        if (areaDialog == null) {
            // The dialog is created once and reused, so it receives the area id selected at that
            // moment and the same list instance.
            areaDialog = XgqAreaChoiceDialog(this, areaList, areaId)
            areaDialog!!.setOnItemClickListener { _, selectedAreaId, selectedAreaName ->
                areaId = selectedAreaId
                getAreaTextView().text = selectedAreaName
                // Changing the area alone can enable saving, but only if the description is not
                // empty.
                setSaveEnabled(isDescChanged())
            }
        }
        areaDialog!!.show()
    }

    private fun loadAreas() {
        loadState = 1
        AppApi.getArea(object : ApiCallback2<AreaDataEntity>() {
            override fun onSuccess(code: Int, message: String, data: AreaDataEntity?) {
                loadState = 2
                if (data?.list != null) {
                    areaList.addAll(data.list)
                }
                this@LetterGroupProfileSettingActivity.dismissProgress()
                // Only a tap made while loading sets the flag, so the startup fetch alone never
                // opens the dialog.
                if (areaLoadPending) {
                    showAreaDialog()
                }
                areaLoadPending = false
            }

            override fun onFailure(throwable: Throwable) {
                loadState = 3
                // Failure handling from the base callback runs only when the user is waiting on
                // the picker, so a failed startup fetch stays silent.
                if (areaLoadPending) {
                    super.onFailure(throwable)
                }
                areaLoadPending = false
                this@LetterGroupProfileSettingActivity.dismissProgress()
            }
        })
    }

    /**
     * Returns true when the text is non-empty and either the text or the area differs from its
     * launch value. Example: launch desc "abc", area 5; text "abc", area 7 gives true; empty text
     * gives false whatever the area.
     */
    fun isDescChanged(): Boolean {
        val desc = groupDesc
        val newDesc = getDescText()
        return (!TextUtils.isEmpty(newDesc)
                && (!TextUtils.equals(desc, newDesc) || originalAreaId != areaId))
    }

    fun saveGroupInfo() {
        showProgressMessage("")
        GroupLetterApi.updateGroup(
            groupId,
            groupName,
            getDescText(),
            areaId,
            object : ApiCallback2<GroupInfoEntity>() {
                override fun onSuccess(code: Int, message: String, data: GroupInfoEntity?) {
                    // The event carries the values the server returned, not the local fields, so
                    // listeners see the stored result.
                    data?.let {
                        AppEventBus.getDefault().post(ModifyGroupDescEvent(
                            it.desc,
                            it.grpId, it.areaCode, it.areaName
                        )
                    ) }
                    dismissProgress()
                    ToastUtils.showAppToast(ResourceUtils.getString(R.string.group_edit_saved))
                    finish()
                }

                override fun onFailure(throwable: Throwable) {
                    dismissProgress()
                    super.onFailure(throwable)
                }
            })
    }

    fun setSaveEnabled(enabled: Boolean) {
        getSaveButton().isEnabled = enabled
    }

    // 保存点击事件
    fun onViewClicked(view: View) {
        // Only the save button is routed here, and it triggers a save.
        when (view.id) {
            R.id.save_group_info_btn -> {
                saveGroupInfo()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context, groupId: Int, groupName: String?,
            desc: String?, areaId: Long, areaName: String?
        ) {
            // The extra keys must match the ones onCreate reads, or the screen opens with defaults
            // (group id 0, area 0).
            context.startActivity(
                Intent(context, LetterGroupProfileSettingActivity::class.java)
                    .putExtra("b_key_grpId", groupId)
                    .putExtra("b_key_g_name", groupName)
                    .putExtra("b_key_g_desc", desc)
                    .putExtra("b_key_areaId", areaId)
                    .putExtra("b_key_areaName", areaName)
            )
        }
    }
}
