/*
 * Interface whose default methods route shown and hidden changes through VisibilityHelper. The
 * helper ignores repeated calls, reports page start or end to UmengAnalytics when the implementer
 * is a Fragment, and then stores the new state through setVisibleState.
 */
package unnamed

import androidx.fragment.app.Fragment

interface ScreenVisibility {
    fun setVisibleState(visible: Boolean)

    fun onHidden() = VisibilityHelper.hide(this)
    fun onShown() = VisibilityHelper.show(this)

    fun isVisibleState(): Boolean

    fun notifyVisibilityChanged(visible: Boolean) = VisibilityHelper.dispatch(this, visible)

    object VisibilityHelper {

        @JvmStatic
        fun hide(visibility: ScreenVisibility) {
            // The early return makes hiding idempotent, so a page end is reported only once per
            // visible period.
            if (!visibility.isVisibleState()) {
                return
            }
            if (visibility is Fragment) {
                UmengAnalytics.onPageEnd(visibility)
            }
            visibility.setVisibleState(false)
        }

        @JvmStatic
        fun show(visibility: ScreenVisibility) {
            if (visibility.isVisibleState()) {
                return
            }
            if (visibility is Fragment) {
                UmengAnalytics.onPageStart(visibility)
            }
            visibility.setVisibleState(true)
        }

        @JvmStatic
        fun dispatch(visibility: ScreenVisibility, visible: Boolean) {
            // Goes through onShown and onHidden rather than the helper directly, so an implementer
            // that overrides them still sees each change.
            if (visible) {
                visibility.onShown()
            } else {
                visibility.onHidden()
            }
        }
    }
}
