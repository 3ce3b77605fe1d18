/*
 * Shows one-time guide overlays that highlight a target view on the blind-date home screen. Each
 * overlay uses the same alpha and padding but has its own image style and dismiss listener. A
 * guide is skipped while the shared dismissed flag is true or while its NewGuideSp flag is already
 * set. On close, each listener stores that flag, so later calls return early, and it also writes
 * false to dismissed.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bramelix.yingsi.core.sp.NewGuideSp
import com.bramelix.yingsi.ui.widget.guideview.GuideBuilder

@Deprecated("不要引导了")
object GuideHelper {
    /**
     * A single preferences instance, read by the show methods and written by the listeners.
     */
    @JvmStatic
    val guideSp: NewGuideSp = NewGuideSp.getInstance()

    fun showBlindDateGuide(fragment: Fragment, targetView: View) {
        // Returns early on either flag. requireActivity() throws if the fragment is not attached.
        if (dismissed || guideSp.isHomeGuideBlindDate) return
        GuideBuilder()
            .setTargetView(targetView)
            .setAlpha(120)
            .setHighTargetPadding(ResourceUtils.getResources().getDimensionPixelSize(R.dimen.xg_dp_8))
            .setOnVisibilityChangedListener(BlindDateGuideListener())
            .addComponent(BlindDateGuideStyle())
            .createGuide()
            .show(fragment.requireActivity())
    }

    fun showBlindDateManyVideoGuide(context: Context, targetView: View) {
        if (dismissed || guideSp.isHomeGuideBlindDateManyVideo) return
        val builder = GuideBuilder()
            .setTargetView(targetView)
            .setAlpha(120)
            .setHighTargetPadding(ResourceUtils.getResources().getDimensionPixelSize(R.dimen.xg_dp_8))
            .setOnVisibilityChangedListener(BlindDateVideoGuideListener())
            .addComponent(BlindDateVideoGuideStyle())

        // Only an Activity context shows the guide. With any other context the builder is made,
        // but no guide is created.
        if (context is Activity) {
            builder.createGuide().show(context)
        }
    }

    fun showBlindDateManyVoiceGuide(context: Context, targetView: View) {
        if (dismissed || guideSp.isHomeGuideBlindDateManyVoice) return
        val builder = GuideBuilder()
            .setTargetView(targetView)
            .setAlpha(120)
            .setHighTargetPadding(ResourceUtils.getResources().getDimensionPixelSize(R.dimen.xg_dp_8))
            .setOnVisibilityChangedListener(BlindDateVoiceGuideListener())
            .addComponent(BlindDateVoiceGuideStyle())

        if (context is Activity) {
            builder.createGuide().show(context)
        }
    }

    /**
     * Shared gate for all three guides: while it is true, every show method returns at once.
     */
    var dismissed: Boolean = false

    /**
     * Overrides only the overlay image; layout and view type come from ImageOverlayItem.
     */
    class BlindDateGuideStyle : ImageOverlayItem() {
        override fun decorateView(guideView: ConstraintLayout, imageView: ImageView) {
            imageView.setImageResource(R.drawable.xg_blind_date_blindgirl_guide)
        }
    }

    class BlindDateGuideListener : GuideBuilder.OnVisibilityChangedListener {
        override fun onShown() {
        }

        override fun onDismiss() {
            dismissed = false
            // Storing true here makes the guard in showBlindDateGuide return early from now on.
            guideSp.setHomeGuideBlindDate(true)
        }
    }

    class BlindDateVideoGuideStyle : ImageOverlayItem() {
        override fun getLayoutResId(): Int {
            return 32
        }

        override fun decorateView(guideView: ConstraintLayout, imageView: ImageView) {
            imageView.setImageResource(R.drawable.guide_blind_date_video)
        }
    }

    class BlindDateVideoGuideListener : GuideBuilder.OnVisibilityChangedListener {
        override fun onShown() {
        }

        override fun onDismiss() {
            dismissed = false
            guideSp.setHomeGuideBlindDateManyVideo(true)
        }
    }

    class BlindDateVoiceGuideStyle : ImageOverlayItem() {
        override fun getViewType(): Int {
            return 2
        }

        override fun getLayoutResId(): Int {
            return 32
        }

        override fun decorateView(guideView: ConstraintLayout, imageView: ImageView) {
            imageView.setImageResource(R.drawable.guide_blind_date_voice)  // 两次引导图不一样
        }
    }

    class BlindDateVoiceGuideListener : GuideBuilder.OnVisibilityChangedListener {
        override fun onShown() {
        }

        override fun onDismiss() {
            dismissed = false
            guideSp.setHomeGuideBlindDateManyVoice(true)
        }
    }
}
