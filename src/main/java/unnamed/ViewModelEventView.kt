package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.ixriza.app.lib.http.HttpRequestException

/**
 * A screen that shows the common events of its view model: ViewModelCommonEventObserve routes each
 * event stream of a BaseHttpViewModel to one of these methods.
 */
interface ViewModelEventView : LifecycleOwner {

    /** The view model sent a start event (sendStartEvent); nothing by default. */
    fun onRequestStart(res: Int) {}

    /** The view model sent a success event. */
    fun onRequestComplete()

    /** The view model sent an error event. */
    fun onRequestError(e: Throwable)

    /** An HTTP request of the view model failed (postError). */
    fun onHttpError(e: HttpRequestException)

    fun showMessage(msg: CharSequence?)

    fun showMessageRes(@StringRes res: Int)

    /** Shows msg, or the text of msgRes when msg is empty. */
    fun showToast(msg: CharSequence?, @StringRes msgRes: Int)

    /** A request that shows progress started; config says the text and whether it can be cancelled. */
    fun showRequestLoading(config: RequestConfig2?)

    /** A request that showed progress finished. */
    fun hideRequestLoading(config: RequestConfig2?)
}
