package unnamed

import android.app.Activity
import android.view.View
import com.bramelix.yingsi.ui.widget.guideview.GuideBuilder
import com.ixriza.xgq.sp.AppGuideSp

/**
 * One-time guides of the store screens.
 */
object AppGuideHelper {

    /**
     * After the first purchase: highlights the backpack entry (targetView), where bought goods are
     * used. Once dismissed it is recorded, so it is not shown again.
     */
    fun showStoreGoodsUseGuide(
        activity: Activity,
        listener: GuideBuilder.OnVisibilityChangedListener?,
        targetView: View,
    ) {
        GuideBuilder()
            .setTargetView(targetView)
            .setAlpha(120)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                    listener?.onShown()
                }

                override fun onDismiss() {
                    AppGuideSp.setShowStoreGoodsUseGuide(true)
                    listener?.onDismiss()
                }
            })
            .createGuide()
            .show(activity)
    }
}
