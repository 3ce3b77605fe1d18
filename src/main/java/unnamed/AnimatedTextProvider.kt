/*
 * Builds a centered white text view whose content comes from a subclass and which bobs up and down
 * without end. createView sizes and styles the view, asks getText for the already styled view's
 * text, then starts the animation returned by createAnimation, which subclasses may override.
 */
package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import com.megvii.meglive_sdk.R
import com.ixriza.xgq.widget.CustomTextView

/**
 * 动效文字
 */
public abstract class AnimatedTextProvider : ItemBinder {
    override fun getSpanSize(): Int {
        return 0
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun createView(inflater: LayoutInflater): View {
        val context = inflater.context
        val textView = CustomTextView(context)
        textView.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        textView.setTextSize(R.dimen.T14)
        textView.setTextColorRes(R.color.white)
        textView.setGravity(Gravity.CENTER)
        textView.text = getText(textView)
        textView.startAnimation(createAnimation())
        return textView
    }

    open fun createAnimation(): Animation {
        // Slides the view from its own position down by a fifth of its own height; REVERSE with
        // INFINITE repeats moves it down and back up, 400 ms each way.
        val animation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0.2f
        )
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        animation.duration = 400
        return animation
    }

    abstract fun getText(textView: CustomTextView): CharSequence
}
