/*
 * Lets the user edit their profile signature. onCreate loads the stored signature from UserInfoSp
 * into the text box, keeps an "n/140" counter in step with every edit, adds a save menu item and
 * shows the keyboard after a delay. Pressing back or the save item opens a confirm dialog. Its
 * positive button runs saveSignature, and its negative button closes the screen without saving.
 * saveSignature trims the text, rejects text that is empty or unchanged, and sends it through
 * UserApi. On a non-null reply it stores the value, posts ModifyUserSignatureEvent and finishes.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.mine.UserInfoSetEntity
import com.bramelix.yingsi.core.events.user.ModifyUserSignatureEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.app.lib.base.BaseLayoutActivity

import unnamed.ActivityEditUserSynopsisBinding
import unnamed.ConfirmDialog3
import unnamed.ApiCallback
import unnamed.EventDispatcher
import unnamed.ResourceUtils
import unnamed.SimpleTextWatcher
import unnamed.UserApi

class EditUserSynopsisActivity : BaseLayoutActivity() {

    private var inputMethodManager: InputMethodManager? = null
    /**
     * This is the value captured in onCreate. hasUnsavedChanges compares the raw, untrimmed input
     * against it, so adding only a trailing space already counts as a change.
     */
    private var signature: String? = null

    private lateinit var binding: ActivityEditUserSynopsisBinding

    override fun createLayoutView(): View {
        binding = ActivityEditUserSynopsisBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        signature = UserInfoSp.getInstance().signature
        getContentEditText().setText(signature)
        // Moving the selection to the text length puts the caret after the last character, so
        // typing appends to the loaded signature.
        getContentEditText().setSelection(getContentEditText().text.toString().length)

        getToolbar().addRightTextMenu(ResourceUtils.getString(R.string.save)) { onSaveMenuClick(it) }

        // The counter is set once for the loaded text, and the watcher then recomputes it after
        // each edit. It counts raw characters, whitespace included, so "hi " shows 3/140.
        showTextCount(getInputLength())
        getContentEditText().addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable) {
                showTextCount(getInputLength())
            }
        })

        // This is assigned before the delayed task is posted, and showKeyboard dereferences it
        // with !!.
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        ResourceUtils.postDelayed({ showKeyboardDelayed() }, 400)
    }

    private fun showKeyboardDelayed() {
        showKeyboard(getContentEditText())
    }

    private fun showKeyboard(editText: EditText) {
        inputMethodManager!!.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (hasUnsavedChanges()) {
            showExitConfirmDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun hasUnsavedChanges(): Boolean {
        // TextUtils.equals treats two nulls as equal. The input side is never null, because it
        // comes from toString.
        return !TextUtils.equals(signature, getInputText())
    }

    private fun showExitConfirmDialog() {
        ConfirmDialog3(getActivity()).apply {
            setTitle(R.string.s_prompt)
            setContent(R.string.save_dialog_content)
            contentView.setTextColor(ResourceUtils.getColor(R.color.colorDialogTextPrimary))
            setContentSize(17)
            positiveButton.setTextColor(ResourceUtils.getColor(R.color.colorDialogs))
            negativeButton.setTextColor(ResourceUtils.getColor(R.color.colorDialogs))
            // saveSignature can return early with a toast, for empty or unchanged text, and the
            // screen then stays open. Only the negative button drops the edits.
            setPositiveCallback { saveSignature(); true }
            setNegativeCallback { finish(); true }
        }.show()
    }

    private fun onSaveMenuClick(view: View?) {
        showExitConfirmDialog()
    }

    fun showTextCount(length: Int) {
        // For a length of 25 this shows "25/140". The 140 is fixed text here.
        getNumberTextView().text = StringBuilder().append(length).append("/140")
    }

    fun getInputLength(): Int {
        return getInputText().length
    }

    fun saveSignature() {
        val text = getContentEditText().getText().toString()
        val len = text.length
        var st = 0
        var end = len - 1
        var isEmptyStart = false

        // trims leading and trailing characters up to and including ' '
        while (st <= end) {
            val c = if (isEmptyStart) text[end] else text[st]
            // Any character with a code up to 32 counts, which covers the space, tab, newline and
            // other control characters.
            val isEmptyChar = c.code <= ' '.code
            if (!isEmptyStart) {
                if (!isEmptyChar) {
                    isEmptyStart = true
                    // The loop continues without advancing st, so the next pass reads from the end
                    // side.
                    continue
                }
                st++
            } else if (isEmptyChar) {
                end--
            } else {
                break
            }
        }
        val resultStr = text.subSequence(st, end + 1).toString()
        if (TextUtils.isEmpty(resultStr)) {
            showToastRes(R.string.edit_sign_tips)
            return
        }
        // This compares against the currently stored value, not the snapshot taken in onCreate.
        if (TextUtils.equals(UserInfoSp.getInstance().signature, resultStr)) {
            showToastRes(R.string.edit_sign_no_change)
            return
        }

        showProgressMessage("正在更改")
        val finalResultStr = resultStr
        UserApi.updateSignature(resultStr, object : ApiCallback<UserInfoSetEntity?> {

            override fun onSuccess(code: Int, message: String, data: UserInfoSetEntity?) {
                dismissProgress()
                // With null data the progress is dismissed but nothing is stored or announced, and
                // the screen stays open.
                if (data == null) {
                    return
                }
                // The trimmed text is stored, not the raw input.
                UserInfoSp.getInstance().signature = finalResultStr
                showToastRes(R.string.edit_sign_success)
                EventDispatcher.getInstance().post(ModifyUserSignatureEvent(data.isTipCircle()))

                finish()
            }

            // On failure the screen stays open with the user's text, so they can try saving again.
            override fun onFailure(throwable: Throwable) {
                dismissProgress()
                showToast(throwable.message)
            }
        })
    }

    fun getInputText(): String {
        return getContentEditText().getText().toString()
    }

    fun getContentEditText(): EditText {
        return binding.synopsisContentView
    }

    fun getNumberTextView(): TextView {
        return binding.synopsisNumberView
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, EditUserSynopsisActivity::class.java)
            context.startActivity(intent)
        }
    }

}
