/*
 * Shows a non-cancelable age warning at most once per calendar day and records when it was last
 * dismissed. The exit button closes the hosting activity and ends the process. The confirm button
 * dismisses the dialog and runs the caller's callback. showIfNotShownToday reads the stored
 * dismiss time to decide whether to show.
 */
package com.ixriza.xgq.features.home.dialog

import android.content.Context
import com.bramelix.yingsi.common.dialog.CommonNewDialog
import com.ixriza.xgq.sp.AppGuideSp
import unnamed.ContextUtils
import java.util.Calendar
import java.util.Date
import kotlin.system.exitProcess

class Under18AgeTipsDialog(context: Context) : CommonNewDialog(context) {

    var onOkClickListener: (() -> Unit)? = null

    init {
        setCanceledOnTouchOutside(false)
        // Back presses and outside taps are ignored, so only one of the two buttons can close the
        // dialog.
        setCancelable(false)
        setContent("禁止未成年人注册使用")
        setCancel("退出") {
            this.dismiss()
            ContextUtils.getActivity(context)?.finish()
            exitProcess(0)
        }
        setOk("我是成年人") {
            dismiss()
            onOkClickListener?.invoke()
        }
        // This stored time is the value that showIfNotShownToday compares against on its next
        // call.
        setOnDismissListener {
            AppGuideSp.setUnder18TipsShowTime(System.currentTimeMillis())
        }
    }

    companion object {
        /**
         * Returns true only when it creates and shows a dialog. For example, a stored time of
         * 23:50 yesterday and a current time of 00:10 fall on different dates, so the dialog is
         * shown.
         */
        fun showIfNotShownToday(context: Context, onOkClickListener: () -> Unit): Boolean {
            val today = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            val lastTimeTipsShown = Date(AppGuideSp.getUnder18TipsShowTime())
            val lastShowTimeInToday = Calendar.getInstance().apply {
                time = lastTimeTipsShown
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // Both calendars use the default time zone, so "same day" means the same local date;
            // year plus day-of-year alone already decide the match.
            if (today.get(Calendar.DAY_OF_MONTH) == lastShowTimeInToday.get(Calendar.DAY_OF_MONTH)
                && today.get(Calendar.MONTH) == lastShowTimeInToday.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_YEAR) == lastShowTimeInToday.get(Calendar.DAY_OF_YEAR)
                && today.get(Calendar.YEAR) == lastShowTimeInToday.get(Calendar.YEAR)
            ) {
                return false
            }

            val dialog = Under18AgeTipsDialog(context).apply {
                this.onOkClickListener = onOkClickListener
            }
            dialog.show()
            return true
        }
    }
}
