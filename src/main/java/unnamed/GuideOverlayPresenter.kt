/*
 * Shows a guide overlay that highlights a target view with a text tip and calls a callback on
 * dismissal. A builder is configured with the target, highlight and tip, and the created guide is
 * then shown on the activity inside the optional overlay.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bramelix.yingsi.ui.widget.guideview.GuideBuilder
import com.ixriza.xgq.widget.CustomTextView

object GuideOverlayPresenter {
    fun showGuide(activity: Activity, overlay: ViewGroup?, targetView: View, onDismiss: () -> Unit) {
        // The corner radius is half the target's height at call time, which gives a pill shape; a
        // view not yet laid out has height 0. The padding is 2dp converted to pixels.
        GuideBuilder().setTargetView(targetView).setAlpha(120).setHighTargetPadding(DensityUtil.dpToPx(2))
            .setHighTargetCorner(targetView.height / 2).setOnVisibilityChangedListener(GuideDismissListener(onDismiss))
            .addComponent(GuideTipText())
            .createGuide().also {
                it.setShouldCheckLocInWindow(false)
            }.also {
                it.show(activity, overlay)
            }
    }

    /**
     * Supplies the tip text, with a fixed view type and layout id.
     */
    private class GuideTipText : AnimatedTextProvider() {
        override fun getViewType(): Int {
            return 4
        }

        override fun getLayoutResId(): Int {
            return 48
        }

        override fun getText(textView: CustomTextView): CharSequence {
            return "点击这里打开[活动告示]哦~"
        }
    }

    private class GuideDismissListener(private val dismissAction: () -> Unit) :
        GuideBuilder.OnVisibilityChangedListener {
        override fun onShown() {
        }

        /**
         * Only dismissal is forwarded to the callback; onShown does nothing.
         */
        override fun onDismiss() {
            dismissAction()
        }

    }
}
