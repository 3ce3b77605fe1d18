/*
 * Shows a two-step first-run overlay on the home fate screen: a one-on-one highlight over the
 * first target view, then, once that is dismissed, a many-person highlight over the second.
 * showGuideIfNeeded chains the two private steps through a dismiss callback. An in-memory flag
 * blocks overlapping runs, and the NewGuideSp flag isHomeGuideFate, written when the second
 * overlay closes, stops the sequence in later sessions.
 */
package com.ixriza.xgq.features.home.guide

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramelix.yingsi.core.sp.NewGuideSp
import com.bramelix.yingsi.manager.DialogQueueManager
import com.ixriza.xgq.features.home.fate.HomeFateFragment
import com.bramelix.yingsi.ui.widget.guideview.GuideBuilder
import com.ixriza.xgq.R
import unnamed.AppUtils
import unnamed.GuideComponent

object HomeFateGuide {

    /**
     * True from the start of a run until the second overlay is dismissed; it is not persisted, so
     * it only guards against repeat calls within the process.
     */
    private var guideShown = false
    private val guideSp: NewGuideSp = NewGuideSp.getInstance()
    /**
     * Read once, when the object is first accessed, and reused as the highlight padding for both
     * overlays.
     */
    private val guideMarginPx: Int = AppUtils.getResources().getDimensionPixelSize(R.dimen.size_16)

    /**
     * 导航蒙层2，多人（选中引导）
     */
    private fun showGuide(fragment: HomeFateFragment, targetView: View) {
        val builder = GuideBuilder()
        builder.setTargetView(targetView)
        builder.setAlpha(120)
        builder.setHighTargetPadding(guideMarginPx)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onDismiss() {
                // Written only here, so closing the first overlay alone never marks the guide
                // done; the second one always follows.
                guideSp.isHomeGuideFate = true
                guideShown = false
                // 关闭队列中的引导弹窗: the guide's turn in the dialog queue ends, so the next
                // queued dialog shows
                DialogQueueManager.getInstance().onDialogFinished()
            }

            override fun onShown() {}
        })
        builder.addComponent(object : GuideComponent() {
            override fun bindView(view: ConstraintLayout, imageView: ImageView) {
                imageView.setImageResource(R.drawable.img_guide_fate_many)
            }
        })
        // requireActivity throws if the fragment is not attached when this runs, which includes
        // the case where this step starts from the first overlay's dismiss.
        builder.createGuide().show(fragment.requireActivity())
    }

    /**
     * 导航蒙层1，一对一（选中引导），展示完成后通过 callback 触发下一个引导
     */
    private fun showGuideThen(
        fragment: HomeFateFragment,
        targetView: View,
        callback: () -> Unit,
    ) {
        val builder = GuideBuilder()
        builder.setTargetView(targetView)
        builder.setAlpha(120)
        builder.setHighTargetPadding(guideMarginPx)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onDismiss() {
                callback()
            }

            override fun onShown() {}
        })
        builder.addComponent(object : GuideComponent() {
            override fun bindView(view: ConstraintLayout, imageView: ImageView) {
                imageView.setImageResource(R.drawable.img_guide_one_on_one)
            }
        })
        builder.createGuide().show(fragment.requireActivity())
    }

    /**
     * 依次展示两个引导蒙层：一对一（targetView1）-> 多人（targetView2）
     * 仅首次展示（guideSp.isHomeGuideFate 为 false 时）
     */
    fun showGuideIfNeeded(
        fragment: HomeFateFragment,
        targetView1: View,
        targetView2: View,
    ) {
        // The in-memory check comes first, then the persisted one; guideShown is set before the
        // first overlay shows, so a call made while either overlay is visible returns here.
        if (guideShown) return
        if (guideSp.isHomeGuideFate) return
        guideShown = true
        showGuideThen(fragment, targetView1) {
            showGuide(fragment, targetView2)
        }
    }
}
