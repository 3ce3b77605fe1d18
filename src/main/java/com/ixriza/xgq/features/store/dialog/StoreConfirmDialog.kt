/*
 * Shows a themed confirmation dialog with optional body text and a configurable confirm label. The
 * companion show builds the dialog, puts the text and label into the arguments bundle, attaches
 * the callback and shows it. Once the view exists, initView reads those arguments back. Cancel
 * always dismisses, while confirm leaves closing up to the callback's Boolean result.
 */
package com.ixriza.xgq.features.store.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bramelix.yingsi.R
import unnamed.BaseDialogFragment
import unnamed.StoreConfirmDialogBinding
import unnamed.onThrottleClick

class StoreConfirmDialog(context: Context) : BaseDialogFragment(context) {
    companion object {
        /**
         * The content and okText values travel in the arguments bundle, but onClick is only stored
         * in a field on this instance.
         */
        fun show(context: Context, content: CharSequence, okText: String, onClick: () -> Boolean) {
            StoreConfirmDialog(context).apply {
                arguments = bundleOf(
                    "extra_content" to content,
                    "extra_ok_text" to okText
                )
                setOnConfirmListener(onClick)
            }.show()
        }
    }

    /**
     * While this is null, a confirm tap invokes nothing, so the dialog stays open.
     */
    private var onClick: (() -> Boolean)? = null
    private lateinit var binding: StoreConfirmDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.StoreDialogTheme)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = StoreConfirmDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        val content = arguments?.getCharSequence("extra_content")
        // Missing or empty content sets the text view to GONE, so it takes no layout space.
        if (!content.isNullOrEmpty()) {
            binding.contentText.visibility = View.VISIBLE
            binding.contentText.text = content
        } else {
            binding.contentText.visibility = View.GONE
        }
        // When no label argument was given, a fixed default label is shown.
        val okText = arguments?.getString("extra_ok_text") ?: "确定"
        binding.confirmButton.text = okText
        binding.cancelButton.onThrottleClick {
            dismiss()
        }
        // The dialog closes only when the callback reports success
        binding.confirmButton.onThrottleClick {
            onClick?.invoke()?.let {
                if (it) dismiss()
            }
        }
    }

    fun setOnConfirmListener(onClick: (() -> Boolean)?) {
        this.onClick = onClick
    }
}
