/*
 * Turns the back key into a two-press exit. The first press arms exitPending, shows the toast and
 * schedules resetTask on the main looper. A second press before resetTask runs performs the exit:
 * the listener if one is set, otherwise the activity is moved to the back or finished, depending
 * on moveTaskToBack. The activity is held weakly, and once it is finishing or destroyed all queued
 * callbacks are dropped and the key is left unhandled.
 */
package unnamed

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.Toast
import com.bramelix.yingsi.core.events.DoubleClickExitEvent
import java.lang.ref.WeakReference

@SuppressLint("ShowToast")
class DoubleClickExitHelper(activity: Activity) {
    private var activityRef: WeakReference<Activity>? = WeakReference<Activity>(activity)
    private var toast: Toast? =
        Toast.makeText(activity.applicationContext, "再按一次退出应用", Toast.LENGTH_LONG)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Runs exitIntervalMs after a first press. For example, with presses at 0 ms and 2500 ms the
     * flag was already cleared at 2000 ms, so the second press counts as a new first press.
     */
    private val resetTask = Runnable { resetExitFlag(this@DoubleClickExitHelper) }
    private var moveTaskToBack = true
    private var exitIntervalMs = 2000
    private var lastClickListener: OnLastClickListener? = null

    private var exitPending = false


    interface OnLastClickListener {
        fun onExit()
    }

    companion object {
        private fun resetExitFlag(helper: DoubleClickExitHelper) {
            helper.exitPending = false
            helper.toast?.cancel()
        }
    }

    constructor(activity: Activity, moveTaskToBack: Boolean) : this(activity) {
        this.moveTaskToBack = moveTaskToBack
    }

    fun onBackPressed() {
        onKeyDown(KeyEvent.KEYCODE_BACK)
    }

    /**
     * Returns true when the back key was consumed. It returns false for other keys or a dying
     * activity, so the caller can fall through to default handling.
     */
    fun onKeyDown(keyCode: Int): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }
        val activity = activityRef?.get()
        if (activity != null && activity.isFinishing) {
            mainHandler.removeCallbacksAndMessages(null)
            return false
        }
        val activity2 = activityRef?.get()
        if (activity2 != null && activity2.isDestroyed) {
            mainHandler.removeCallbacksAndMessages(null)
            return false
        }
        if (exitPending) {
            EventBus.getDefault().post(DoubleClickExitEvent())
            mainHandler.removeCallbacks(resetTask)
            toast?.cancel()
            // 执行退出
            val listener = lastClickListener
            if (listener != null) {
                listener.onExit()
            } else if (moveTaskToBack) {
                mainHandler.removeCallbacksAndMessages(null)
                activityRef?.get()?.moveTaskToBack(true)
            } else {
                mainHandler.removeCallbacksAndMessages(null)
                activityRef?.get()?.finish()

                // After finishing, the toast and activity reference are dropped, so later presses
                // only arm the flag and show nothing.
                toast = null
                activityRef?.clear()
                activityRef = null
            }
            exitPending = false
        } else {
            exitPending = true
            toast?.show()
            mainHandler.postDelayed(resetTask, exitIntervalMs.toLong())
        }
        return true
    }

    fun setOnLastClickListener(listener: OnLastClickListener?) {
        this.lastClickListener = listener
    }

    /**
     * 可以自己设置提示，通过 Toast 实现
     */
    fun setToastMessage(content: String?): DoubleClickExitHelper {
        val activity = activityRef?.get()
        if (activity != null) {
            toast = Toast.makeText(activity.applicationContext, content, Toast.LENGTH_LONG)
        }
        return this
    }
    
}
