/*
 * Lets the user edit a remark (name, contact or address, description) kept on another user's
 * entity. start passes that entity in the intent, and onCreate reads it back. onCreate then adds a
 * toolbar action that saves, fills in any existing remark and attaches a length counter to each
 * field. Saving trims the inputs and checks the 12/25/50 limits. It sends the user id, the
 * existing remark id (0 when there is none) and the texts; on success it stores the returned
 * remark, caches the entity, posts a change event and closes.
 */
package com.bramelix.yingsi.ui.activitys.letter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bramelix.yingsi.App
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.UserRemarkInfoEntity
import com.bramelix.yingsi.core.events.letter.UserRemarkChangeEvent
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ApiCallback
import unnamed.AppEventBus
import unnamed.LetterUserRemarkEditBinding
import unnamed.Logger3
import unnamed.UserApi
import unnamed.UserInfoCache
import unnamed.ViewClickListener

/**
 * 信件对方备注编辑
 */
class LetterUserRemarkEditActivity : BaseLayoutActivity() {
    private lateinit var binding: LetterUserRemarkEditBinding

    private var userInfo: UserInfoEntity? = null

    companion object {
        fun start(context: Context, userInfo: UserInfoEntity?) {
            // Returns without launching when no user is given, so the activity is only started
            // with a user entity in its extras.
            if (null == userInfo) return
            val starter = Intent(context, LetterUserRemarkEditActivity::class.java)
            starter.putExtra("user_info", userInfo)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the entity back under the same "user_info" key that start writes. The later
        // methods dereference it with !!, relying on start having refused null.
        userInfo = intent.getSerializableExtra("user_info") as UserInfoEntity?
        toolbar.addRightTextMenu("完成", object : ViewClickListener() {
            override fun onViewClick(v: View) {
                saveRemark()
            }
        })
        // Fields are filled before the watchers are attached, so each watcher's init draws its
        // first counter from the filled-in text.
        fillExistingRemark()

        // The limits 12, 25 and 50 also appear in saveRemark; changing one means changing both
        // places.
        editUserNameRemark.addTextChangedListener(
            MaxLengthWatcher(
                editUserNameRemark,
                countEditUserNameRemark,
                12
            )
        )
        editContactAddress.addTextChangedListener(
            MaxLengthWatcher(
                editContactAddress,
                countContactAddress,
                25
            )
        )
        editDesc.addTextChangedListener(MaxLengthWatcher(editDesc, countDesc, 50))
    }

    /**
     * The view getters below read binding, so they throw if used before this assigns it.
     */
    override fun createLayoutView(): View {
        binding = LetterUserRemarkEditBinding.inflate(layoutInflater)
        return binding.root
    }

    val countContactAddress: TextView
        get() = binding.countContactAddress

    val countDesc: TextView
        get() = binding.countDesc

    val countEditUserNameRemark: TextView
        get() = binding.countEditUserNameRemark

    val editContactAddress: EditText
        get() = binding.editContactAddress

    val editDesc: EditText
        get() = binding.editDesc

    val editUserNameRemark: EditText
        get() = binding.editUserNameRemark

    /**
     * 填入已存在的备注信息(修改)
     */
    private fun fillExistingRemark() {
        // Fields are filled only for a non-empty remark; otherwise they stay blank and show the
        // watchers' hints.
        if (!userInfo!!.isEmptyRemark) { //非空备注
            val remark = userInfo!!.userRemark
            editUserNameRemark.setTextAndSelectEnd(remark.nickName)
            editContactAddress.setTextAndSelectEnd(remark.contact)
            editDesc.setTextAndSelectEnd(remark.desc)
        }
        editUserNameRemark.requestFocus()
    }

    /**
     * Sets the text and moves the cursor to the length of the trimmed text.
     */
    fun EditText?.setTextAndSelectEnd(text: String) {
        val editText = this!!
        editText.setText(text)
        editText.setSelection(editText.text.toString().trim().length)
    }

    private fun saveRemark() {
        val remarkName = editUserNameRemark.text.toString().trim()
        val contactAddress = editContactAddress.text.toString().trim()
        val desc = editDesc.text.toString().trim()

        // Checks the fields in the order name, contact, description and stops at the first one
        // over its limit, showing only that message. The watchers only display counts, so typing
        // past a limit is caught here.
        if (remarkName.length > 12) {
            showToast(String.format("备注最多%d个字", 12))
            return
        } else if (contactAddress.length > 25) {
            showToast(String.format("联系方式/地址最多%d个字", 25))
            return
        } else if (desc.length > 50) {
            showToast(String.format("描述最多%d个字", 50))
            return
        }

        showLoading()
        // Sends 0 when the user has no remark yet; otherwise it sends the existing remark's urId.
        var userRid = 0
        val remark: UserRemarkInfoEntity? = userInfo!!.userRemark
        if (null != remark) userRid = remark.urId
        Logger3.log("urid: $userRid")
        UserApi.saveUserRemark(
            userInfo!!.uId,
            userRid,
            remarkName,
            contactAddress,
            desc,
            object : ApiCallback<UserRemarkInfoEntity> {
                override fun onSuccess(code: Int, message: String, data: UserRemarkInfoEntity?) {
                    dismissProgress()
                    // Replaces the stored remark with whatever the server returned, which may be
                    // null.
                    userInfo!!.userRemark = data

                    // The updated entity is written to the cache and posted on the app event bus
                    // before the screen closes.
                    UserInfoCache.cacheUser(userInfo)
                    AppEventBus.getInstance().post(UserRemarkChangeEvent(userInfo))
                    showToast("设置成功")
                    finish()
                }

                // On failure the screen stays open and the typed text is kept.
                override fun onError(throwable: Throwable) {
                    dismissProgress()
                    handleRequestError(throwable)
                }
            })
    }

    /**
     * Shows a "length/max" counter for one EditText and never truncates the input. init sets the
     * hint from maxCount and draws the first count. afterTextChanged redraws it on every edit.
     * Example: 12 trimmed characters in the 12-limit field show "12/12" in light_pink, while 11
     * characters show "11/12" in g_v1.
     */
    class MaxLengthWatcher(
        private val editText: EditText?,
        private val countView: TextView?,
        private val maxCount: Int
    ) : TextWatcher {
        init {
            editText!!.hint = String.format("不超过%d个字", maxCount)
            updateCounter()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            updateCounter()
        }

        fun updateCounter() {
            // Counts trimmed text, so leading and trailing spaces do not count toward the limit,
            // matching the check in saveRemark.
            val length: Int = editText!!.text.toString().trim().length
            if (length >= maxCount) {
                countView!!.setTextColor(
                    App.getInstance().resources.getColor(
                        R.color.light_pink
                    )
                )
            } else {
                countView!!.setTextColor(App.getInstance().resources.getColor(R.color.g_v1))
            }
            countView.text = String.format("%d/%d", length, maxCount)
        }
    }
}
