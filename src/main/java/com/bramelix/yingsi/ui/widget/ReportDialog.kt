/*
 * Bottom dialog with two report choices and a cancel button, each of which closes the dialog when
 * tapped. Click handlers are wired in init through the binding that provideContentView inflates,
 * so the binding must be set before init runs. setStoryType changes the current-item button to the
 * report_current text when passed true.
 */
package com.bramelix.yingsi.ui.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import unnamed.ReportDialogBinding
import unnamed.clickWithDebounce

class ReportDialog(context: Context) : BaseBottomDialog(context) {
    private lateinit var binding: ReportDialogBinding

    init {
        binding.reportYsBtn.clickWithDebounce(block = ::onViewClicked)
        binding.reportCurrentBtn.clickWithDebounce(block = ::onViewClicked)
        binding.cancelBtn.clickWithDebounce(block = ::onViewClicked)
    }

    /**
     * These getters read the binding on every access, so they only work after inflation.
     */
    private val cancelBtn: TextView
        get() = binding.cancelBtn
    private val reportCurrentBtn: TextView
        get() = binding.reportCurrentBtn
    private val reportYsBtn: TextView
        get() = binding.reportYsBtn

    private var onItemClickListener: ReportItemClickListener? = null
    private var isStoryType: Boolean = false

    private fun clickView(view: View, position: Int) {
    }

    fun setOnItemClickListener(onItemClickListener: ReportItemClickListener?) {
    }

    /**
     * 动态类型时 文案调整
     * 该对话框位于 “底部”
     */
    fun setStoryType(isStory: Boolean) {
        // Passing false stores the flag and leaves the button text as inflated.
        this.isStoryType = isStory
        if (isStoryType && reportCurrentBtn != null) {
            reportCurrentBtn.setText(R.string.report_current)
        }
    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun provideContentView(): View {
        binding = ReportDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    interface ReportItemClickListener

    fun onViewClicked(view: View) {
        // report_ys_btn passes position 0 and report_current_btn position 1 to clickView before
        // closing; cancel_btn only closes.
        when(view.id) {
            R.id.report_ys_btn -> {
                clickView(view, 0)
                dismiss()
            }

            R.id.report_current_btn -> {
                clickView(view, 1)
                dismiss()
            }

            R.id.cancel_btn -> dismiss()
        }
    }

}
