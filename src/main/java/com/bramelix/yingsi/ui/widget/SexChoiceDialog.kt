/*
 * Shows a bottom dialog with three sex options and a cancel button, and reports the tapped choice
 * to one optional listener before closing. The view binding is inflated in provideContentView. The
 * init block routes each button through clickWithTrigger to onViewClicked. onViewClicked maps the
 * button to a position and label, calls clickView, then dismisses.
 */
package com.bramelix.yingsi.ui.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import unnamed.DialogSexChoiceBinding
import unnamed.clickWithTrigger

class SexChoiceDialog(context: Context) : BaseBottomDialog(context) {

    fun interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int, text: String?)
    }

    /**
     * Must already be set by provideContentView when init runs, because the button getters read it
     * and reading an unset lateinit property throws.
     */
    private lateinit var binding: DialogSexChoiceBinding
    private var mOnItemClickListener: OnItemClickListener? = null

    init {
        clickWithTrigger(sexChoiceMenBtn, clickListener = ::onViewClicked)
        clickWithTrigger(sexChoiceWomenBtn, clickListener = ::onViewClicked)
        clickWithTrigger(sexChoiceUnknownBtn, clickListener = ::onViewClicked)
        clickWithTrigger(cancelBtn, clickListener = ::onViewClicked)

    }

    override fun provideContentView(): View {
        binding = DialogSexChoiceBinding.inflate(layoutInflater)
        return binding.root
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Does nothing when no listener was set, so a tap still just closes the dialog.
     */
    private fun clickView(view: View?, position: Int, text: String?) {
        mOnItemClickListener?.onItemClick(view, position, text)
    }

    private val sexChoiceMenBtn: TextView
        get() = binding.sexChoiceMenBtn
    private val sexChoiceWomenBtn: TextView
        get() = binding.sexChoiceWomenBtn
    private val sexChoiceUnknownBtn: TextView
        get() = binding.sexChoiceUnknownBtn
    private val cancelBtn: TextView
        get() = binding.cancelBtn

    /**
     * Positions are fixed: 0 for men, 1 for women and 2 for unknown, each with the button's
     * current label, and 3 for cancel with an empty string. The listener is called before dismiss.
     * Ids not listed do nothing and leave the dialog open.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.sex_choice_men_btn -> {
                clickView(view, 0, sexChoiceMenBtn.text.toString())
                dismiss()
            }
            R.id.sex_choice_women_btn -> {
                clickView(view, 1, sexChoiceWomenBtn.text.toString())
                dismiss()
            }
            R.id.sex_choice_unknown_btn -> {
                clickView(view, 2, sexChoiceUnknownBtn.text.toString())
                dismiss()
            }
            R.id.cancel_btn -> {
                clickView(view, 3, "")
                dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
    }
}
