/*
 * Shows a password entry dialog for a room, with the field prefilled from the "extra_pwd"
 * argument. `create` builds the dialog, stores the password and listener, and shows it at once.
 * The trimmed input goes to `OnOkClickListener`.
 */
package com.ixriza.xgq.features.room.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.ixriza.xgq.R
import com.ixriza.xgq.widget.CustomTextView
import unnamed.BaseDialogFragment
import unnamed.RoomPwdInputBinding
import unnamed.onThrottleClick

class RoomPwdInputDialog(context: Context) :
    BaseDialogFragment(context) {

    fun interface OnOkClickListener {
        fun onConfirm(pwd: String?)
    }

    companion object {
        /**
         * The password travels in the arguments bundle, while the listener is only held in a field
         * on this instance.
         */
        fun create(context: Context, pwd: String?, onOkClick: OnOkClickListener?): RoomPwdInputDialog {
            val dialog = RoomPwdInputDialog(context)
            dialog.arguments = bundleOf("extra_pwd" to pwd)
            dialog.onOkClick = onOkClick
            dialog.show()
            return dialog
        }
    }

    private lateinit var binding: RoomPwdInputBinding

    var onOkClick: OnOkClickListener? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = RoomPwdInputBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        val pwd = arguments?.getString("extra_pwd")
        // A null or empty password leaves the field blank; otherwise the cursor goes to the end,
        // e.g. after the fourth character of "1234".
        if (!pwd.isNullOrEmpty()) {
            binding.etPwd.setText(pwd)
            binding.etPwd.setSelection(pwd.length)
        }
        // Confirm does not dismiss, so the dialog stays open until the listener or the caller
        // closes it. Blank input reaches the listener as "".
        binding.btnOk.onThrottleClick { _: CustomTextView ->
            val newPwd = binding.etPwd.text?.toString()?.trim()

            onOkClick?.onConfirm(newPwd)
        }
        binding.btnCancel.onThrottleClick { _: CustomTextView ->
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after `super.onCreate` so the full-screen dialog theme is set before the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.MatchDialogTheme)
    }
}
