/*
 * A DialogFragment base that builds its content through the subclass's createContentView and
 * initView and offers onWindowCreated for window setup once the dialog exists. It also keeps a
 * list of dismiss callbacks. show() resolves a FragmentActivity from the constructor's hostContext
 * and, if DialogUtils reports it alive, adds the dialog to that activity's supportFragmentManager.
 * The isDismissing flag is shared by dismiss, notifyDismissListeners and listener registration.
 * While a dismissal is running, dismiss returns at once and no listener can be added.
 */
package unnamed

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment @JvmOverloads constructor(
    private val hostContext: Context? = null
) : DialogFragment(), Dialog2 {

    companion object {
        /**
         * Pixel width from the system Resources, read once when the class loads, so it does not
         * follow later configuration changes.
         */
        @JvmField
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    }

    @JvmField
    val dismissListeners = ArrayList<DialogInterface.OnDismissListener?>(2)

    @JvmField
    var isDismissing = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            onWindowCreated(window, window.decorView)
        }
        return dialog
    }

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
    }

    open fun onWindowCreated(window: Window, decorView: View) {
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Listeners run before the superclass handles the dismissal.
        notifyDismissListeners(dialog)
        super.onDismiss(dialog)
    }

    open fun notifyDismissListeners(dialog: DialogInterface?) {
        isDismissing = true
        if (dismissListeners.isNotEmpty()) {
            // Iterates over a copy, so a listener that calls setOnDismissListener and clears the
            // list does not break the loop.
            dismissListeners.toList().forEach {
                it!!.onDismiss(dialog)
            }
            // Cleared afterwards, so each registered listener fires at most once.
            dismissListeners.clear()
        }
        isDismissing = false
    }

    /**
     * Unwraps ContextWrapper layers until a FragmentActivity appears; for example, a
     * ContextThemeWrapper around the activity yields the activity. Null or any other Context falls
     * back to this fragment's activity, which is null while detached. Application is checked
     * before ContextWrapper because it is itself a wrapper, and it is rejected outright.
     */
    fun findFragmentActivity(context: Context?): FragmentActivity? {
        if (context == null) {
            return activity
        }
        return if (context is Application) {
            throw RuntimeException("不支持 Application 作为宿主")
        } else if (context is FragmentActivity) {
            context
        } else if (context is ContextWrapper) {
            findFragmentActivity(context.baseContext)
        } else {
            activity
        }
    }

    @ColorInt
    fun getColorCompat(@ColorRes resId: Int): Int {
        return ResourcesCompat.getColor(resources, resId, null)
    }

    fun getDrawableCompat(@DrawableRes resId: Int): Drawable? {
        return ResourcesCompat.getDrawable(resources, resId, null)
    }

    fun getHostContext() = hostContext

    fun getDimenPixelSize(@DimenRes resId: Int): Int {
        return resources.getDimensionPixelSize(resId)
    }

    /**
     * Replaces every listener with at most this one, and null just clears them. During a dismissal
     * the list is still cleared but nothing is added.
     */
    open fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListeners.clear()
        if (isDismissed()) {
            return
        }
        if (listener != null) {
            dismissListeners.add(listener)
        }
    }

    /**
     * True only while a dismissal is running, not once it has finished.
     */
    open fun isDismissed() = isDismissing

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View?

    fun showDialog(manager: FragmentManager) {
        super.show(manager, this@BaseDialogFragment.javaClass.simpleName)
    }

    /**@see #setOnDismissListener */
    override fun addOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        if (isDismissed()) {
            return
        }
        dismissListeners.add(listener)
    }

    override fun dismiss() {
        if (isDismissed()) {
            return
        }
        isDismissing = true
        super.dismiss()
        isDismissing = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView(inflater, container)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }

    override fun isShowing(): Boolean {
        return isVisible && !isDetached
    }

    override fun show() {
        if (isShowing()) {
            return
        }
        val activity = findFragmentActivity(hostContext)
        // If the activity is missing or not alive, nothing is shown and no error is raised.
        if (DialogUtils.isActivityAlive(activity)) {
            val fm = activity!!.supportFragmentManager
            showDialog(fm)
        }
    }
}
