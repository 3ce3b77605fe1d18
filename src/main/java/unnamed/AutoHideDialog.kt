/*
 * Shows a transparent dialog fragment with no dimming that dismisses itself after a delay.
 * showWithAutoHide adds the fragment to the host activity only when it is not already showing,
 * then always calls scheduleAutoHide. scheduleAutoHide posts a runnable on the Handler that calls
 * DialogUtils.dismiss. onDestroyView cancels the coroutine scope created in initView and drops any
 * pending hide.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import com.bramelix.yingsi.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 自动隐藏对话框基类
 */
abstract class AutoHideDialog(context: Context?) : BaseDialogFragment(context) {
    lateinit var mScope: CoroutineScope
    private val handler = Handler()
    private var hideDelayMs: Long = -1

    private val hideRunnable = Runnable { DialogUtils.dismiss(this) }

    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)
        window.setDimAmount(0f)
    }

    /**
     * 调度本次显示的自动隐藏延迟。
     */
    fun scheduleAutoHide(autoHideDelayedMs: Long) {
        hideDelayMs = autoHideDelayedMs
        // Removing the pending runnable first means the latest call restarts the timer, and a
        // delay of zero or less only cancels it.
        handler.removeCallbacks(hideRunnable)
        if (autoHideDelayedMs > 0) {
            handler.postDelayed(hideRunnable, autoHideDelayedMs)
        }
    }

    /**
     * 显示Dialog并设置自动隐藏
     */
    fun showWithAutoHide(autoHideDelayedMs: Long) {
        // When the dialog is already showing, only the hide timer is reset.
        if (!isShowing) {
            val fragmentActivity = findFragmentActivity(getHostContext())
            if (DialogUtils.isActivityAlive(fragmentActivity)) {
                val transaction = fragmentActivity!!.supportFragmentManager.beginTransaction()
                transaction.add(this, tag)
                transaction.commit()
            }
        }

        scheduleAutoHide(autoHideDelayedMs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.DialogTransparent)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mScope = MainScope()
    }

    override fun onDestroyView() {
        // mScope is lateinit, so initView must have run before the view is destroyed.
        mScope.cancel()
        handler.removeCallbacks(hideRunnable)
        super.onDestroyView()
    }

    companion object
}
