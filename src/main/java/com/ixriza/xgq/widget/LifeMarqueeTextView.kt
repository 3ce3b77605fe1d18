/*
 * A marquee text view that stops on lifecycle pause and restarts on resume when that pause had
 * stopped it and isRollByUser is not set. It only reacts once it is registered as a lifecycle
 * observer.
 */
package com.ixriza.xgq.widget

import android.content.Context
import android.util.AttributeSet
import com.xin.marquee.text.view.MarqueeTextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// 跟随生命周期的滚动文本控件
class LifeMarqueeTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MarqueeTextView(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Becomes false only after a pause stops a rolling marquee, which is what allows onResume to
     * restart it.
     */
    private var mIsFirst = true

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (isRolling) {
            stopInternal(false)
            mIsFirst = false
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (!mIsFirst && !isRollByUser && !isRolling) {
            startInternal(false)
        }
    }
}
