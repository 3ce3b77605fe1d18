/*
 * Runs a three-step first-run overlay sequence on the home mine screen, each step highlighting one
 * target view with its own image. createGuideBuilder gives every step the same target, padding and
 * image component; each step then adds its own dismiss listener, and the first two hand control to
 * the next step through a callback. The in-memory guideShown flag blocks overlapping runs, and the
 * persisted isHomeGuideMine flag, set when the third overlay closes, keeps the sequence from
 * showing again.
 */
package com.ixriza.xgq.features.home.guide

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramelix.yingsi.core.sp.NewGuideSp
import com.bramelix.yingsi.ui.widget.guideview.GuideBuilder
import com.ixriza.xgq.R
import com.ixriza.xgq.features.home.mine.HomeMineFragmentV2
import unnamed.AppUtils
import unnamed.GuideComponent

object HomeMineGuide {

    /**
     * Set at the start of showMineGuideIfNeeded and cleared only by the third overlay's dismiss,
     * so calls made mid-sequence return early.
     */
    private var guideShown = false
    private val guideSp: NewGuideSp = NewGuideSp.getInstance()

    /**
     * 创建引导Builder的公共方法
     */
    private fun createGuideBuilder(targetView: View, drawableRes: Int): GuideBuilder {
        val builder = GuideBuilder()
        builder.setTargetView(targetView)
        builder.setAlpha(120)
        // Looked up on each call rather than once per object.
        builder.setHighTargetPadding(AppUtils.getResources().getDimensionPixelSize(R.dimen.size_10))
        builder.addComponent(object : GuideComponent() {
            override fun bindView(view: ConstraintLayout, imageView: ImageView) {
                imageView.setImageResource(drawableRes)
            }

            override fun getAnchor(): Int = 2
            override fun getFitPosition(): Int = 48
        })
        return builder
    }

    /**
     * 导航蒙层1
     */
    fun showFirstGuide(
        targetView: View,
        fragment: HomeMineFragmentV2,
        callback: () -> Unit,
    ) {
        val builder = createGuideBuilder(targetView, R.drawable.img_guide_mine_1)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onDismiss() {
                callback()
            }

            override fun onShown() {}
        })
        builder.createGuide().show(fragment.requireActivity())
    }

    /**
     * 导航蒙层2
     */
    private fun showSecondGuide(
        targetView: View,
        fragment: HomeMineFragmentV2,
        callback: () -> Unit,
    ) {
        val builder = createGuideBuilder(targetView, R.drawable.img_guide_mine_2)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onDismiss() {
                callback()
            }

            override fun onShown() {}
        })
        builder.createGuide().show(fragment.requireActivity())
    }

    /**
     * 导航蒙层3
     */
    private fun showThirdGuide(
        targetView: View,
        fragment: HomeMineFragmentV2,
    ) {
        val builder = createGuideBuilder(targetView, R.drawable.img_guide_mine_3)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onDismiss() {
                // Both flags change only here; closing an earlier overlay always advances to the
                // next one, so the sequence counts as done only after three dismisses.
                guideShown = false
                guideSp.isHomeGuideMine = true
            }

            override fun onShown() {}
        })
        builder.createGuide().show(fragment.requireActivity())
    }

    /**
     * 依次展示"我的"页面三个引导蒙层：targetView1 -> targetView2 -> targetView3
     * 仅首次展示（guideSp.isHomeGuideMine 为 false 时）
     */
    fun showMineGuideIfNeeded(
        fragment: HomeMineFragmentV2,
        targetView1: View,
        targetView2: View,
        targetView3: View,
    ) {
        // guideShown is set before the first overlay shows, so a repeat call while any step is
        // visible returns at the first check.
        if (guideShown) return
        if (guideSp.isHomeGuideMine) return
        guideShown = true
        showFirstGuide(targetView1, fragment) {
            showSecondGuide(targetView2, fragment) {
                showThirdGuide(targetView3, fragment)
            }
        }
    }
}
