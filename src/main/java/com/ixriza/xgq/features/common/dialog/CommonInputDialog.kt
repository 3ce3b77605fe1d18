/*
 * A bottom dialog with one text field capped at 100 characters and a send button that is enabled
 * only while the trimmed text is non-empty. Pressing send checks the network, drops
 * whitespace-only input, then passes the untrimmed text to the registered SendCommentListener and
 * dismisses only when it returns true. Showing the dialog focuses the field and posts a keyboard
 * request 50 ms later, which a dismiss listener cancels so a dialog closed in that window does not
 * raise the keyboard.
 */
package com.ixriza.xgq.features.common.dialog

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.bramelix.yingsi.App
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import com.bramelix.yingsi.core.bo.UserInfoEntity
import unnamed.DialogCommonInputBinding
import unnamed.KeyboardUtils
import unnamed.NetworkUtils
import unnamed.ToastUtils
import unnamed.singleClick

/**
 * 底部输入弹窗
 */
abstract class CommonInputDialog(context: Context) : BaseBottomDialog(context) {

    lateinit var binding: DialogCommonInputBinding

    private var mOnSendCommentListener: SendCommentListener? = null

    init {
        // A dim amount of 0 leaves the content behind the dialog undarkened.
        window?.setDimAmount(0f)
        // Sets the starting button state from whatever text is already there, because the watcher
        // below only runs on later edits.
        binding.tvSend.isEnabled = !TextUtils.isEmpty(binding.editText.text.toString())
        binding.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The predicate strips every character whose code is at most a space, so input
                // such as "  \n" trims to empty and disables send.
                val txtTrim = s.toString().trim { it <= ' ' }
                binding.tvSend.isEnabled = !TextUtils.isEmpty(txtTrim)
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        })
        singleClick(binding.tvSend, block = action@{
            if (!NetworkUtils.isConnected(App.getContext())) {
                ToastUtils.showAppToast("网络错误")
                return@action
            }
            // 过滤空内容
            val txt = binding.editText.text.toString()
            val txtTrim = txt.trim { it <= ' ' }
            if (TextUtils.isEmpty(txtTrim)) {
                return@action
            }
            // With no listener set, the safe call yields null rather than true, so the dialog
            // stays open; the listener gets the text with its surrounding whitespace kept.
            if (mOnSendCommentListener?.onSend(txt) == true) {
                dismiss()
            }
        })
        setOnShowListener {
            binding.editText.isFocusable = true
            binding.editText.isFocusableInTouchMode = true
            binding.editText.requestFocus()
        }
    }

    /**
     * 给@某人设置数据
     */
    fun insertAt(userInfoEntity: UserInfoEntity?) {
        userInfoEntity?.let {
            binding.editText.insertSelectAt(it)
        }
    }

    override fun provideContentView(): View {
        binding = DialogCommonInputBinding.inflate(layoutInflater)
        return binding.root
    }

    fun setButtonText(text: String) {
        binding.tvSend.text = text
    }

    fun setHint(text: String) {
        binding.editText.hint = text
    }

    fun setOnSendCommentListener(listener: SendCommentListener?) {
        mOnSendCommentListener = listener
    }

    override fun show() {
        super.show()
        // The 50 ms delay lets the dialog show and the field take focus before the soft keyboard
        // is requested.
        mHandler.postDelayed(mShowKeyboardRunnable, 50)
        addOnDismissListener {
            mHandler.removeCallbacks(mShowKeyboardRunnable)
        }
    }

    private val mHandler = Handler()

    /**
     * Kept as a single instance so the dismiss listener can remove exactly this pending callback.
     */
    private val mShowKeyboardRunnable = Runnable { KeyboardUtils.showSoftInput(binding.editText) }

    fun interface SendCommentListener {
        /**
         * Return true to have the dialog dismiss itself, false to keep it open with the text
         * intact.
         */
        fun onSend(text: String): Boolean
    }
}
