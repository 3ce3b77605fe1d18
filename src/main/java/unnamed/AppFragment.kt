package unnamed

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bramelix.yingsi.core.events.EmptyEvent
import org.greenrobot.eventbus.Subscribe

/**
 * Root of the app's fragments. It is registered on the event bus from onCreate to onDestroy, so
 * subclasses only declare their @Subscribe methods, and it gives them toasts and the shared
 * loading dialog.
 */
open class AppFragment : Fragment() {

    /** The context the fragment is attached to; throws when it is not attached. */
    fun getHostContext(): Context = requireContext()

    /** The activity the fragment is attached to; throws when it is not attached. */
    fun getHostActivity(): FragmentActivity = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    /** Gives the event bus a subscriber method on every subclass, which register requires. */
    @Subscribe
    fun onEmptyEvent(event: EmptyEvent) {
    }

    fun showToast(msg: String?) {
        ToastUtils.showToastSafely(getHostContext(), msg)
    }

    fun showToastRes(@StringRes res: Int) {
        ToastUtils.showToastResSafely(getHostContext(), res)
    }

    fun showLoading(tips: String = getString(R.string.progress_loading), cancelable: Boolean = true) {
        LoadingDialog.show(getHostContext(), tips, cancelable)
    }

    fun dismissLoading() {
        LoadingDialog.dismiss()
    }
}
