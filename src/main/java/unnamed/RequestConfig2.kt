package unnamed

import androidx.annotation.StringRes

/**
 * How a view-model request shows itself: a loading dialog while it runs (progressMessage, or the
 * default text when 0; cancelable) and the error message when it fails. With autoHideLoading
 * false the loading stays up after the request until the view model posts the finish itself.
 */
data class RequestConfig2(
    val showProgress: Boolean = true,
    val showErrorToast: Boolean = true,
    @StringRes val progressMessage: Int = 0,
    val cancelable: Boolean = true,
    val autoHideLoading: Boolean = true,
) {
    companion object {
        @JvmStatic
        fun create() = RequestConfig2()

        @JvmStatic
        fun noProgress() = RequestConfig2(showProgress = false)

        @JvmStatic
        fun silent() = RequestConfig2(showProgress = false, showErrorToast = false)
    }
}
