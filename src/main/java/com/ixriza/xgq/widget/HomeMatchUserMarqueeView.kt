/*
 * A draggable floating card shows a match-room avatar, a scrolling message and a second line of
 * text, and tapping it opens the match screen. addToParent adds it to a container after a delay,
 * starting at the container's inset bottom-right corner. Three paths start or stop the marquee,
 * sharing mIsResume and mIsFirst: setData schedules a delayed start, visibility changes start or
 * stop it, and the lifecycle callbacks stop it on pause and restart it on resume. The lifecycle
 * paths only run if the view is registered as an observer on a lifecycle.
 */
package com.ixriza.xgq.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.room.MatchRoomInfoEntity
import com.bramelix.yingsi.ui.activitys.home.UserMatchXqingActivity
import com.ixriza.base.lib.widget.DraggableViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.ItemMarqueeBinding
import androidx.lifecycle.LifecycleOwner
import unnamed.dpToPx
import unnamed.onViewClick

class HomeMatchUserMarqueeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : DraggableViewGroup(context, attrs), DefaultLifecycleObserver {

    private val binding = ItemMarqueeBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays true until a pause has actually stopped a rolling marquee. onResume restarts only
     * after such a pause.
     */
    private var mIsFirst = true
    /**
     * The card's fixed pixel size, used as the max size, as the size it is added with, and to
     * compute its starting translation.
     */
    private val mWidth = dpToPx(145)
    private val mHeight = dpToPx(50)
    /**
     * True between onResume and onPause, and it gates setData's delayed start. It starts false, so
     * that start only fires once a resume has been observed.
     */
    private var mIsResume = false
    /**
     * The last bound entity, used to skip rebinding an equal one. It is cleared when the card is
     * hidden so the same entity can be rebound later.
     */
    private var mData: MatchRoomInfoEntity? = null

    init {
        setBackgroundResource(R.drawable.match_marquee_bg)
        setMaxWidth(mWidth)
        setMaxHeight(mHeight)
    }

    fun addToParent(container: ViewGroup?) {
        // A null container is ignored and nothing is added.
        container ?: return

        val horizontalInset = dpToPx(12).toFloat()
        val verticalInset = dpToPx(20).toFloat()

        isAutoAdsorbEdge = true
        // The container's edges are read inside the callback, 2000 ms later, rather than at call
        // time.
        container.postDelayed({
            translationZ = 2f
            // Passes the container's edges shrunk by 12dp on the left and right and by 20dp on the
            // top and bottom.
            setBorderPoint(container.left + horizontalInset, container.top + verticalInset, container.right - horizontalInset, container.bottom - verticalInset)
            // These offsets start the view in the bottom-right corner of the border, e.g. its
            // right edge sits at container.right - 12dp.
            translationX = container.right - horizontalInset - mWidth
            translationY = container.bottom - verticalInset - mHeight
            container.addView(this, mWidth, mHeight)
        }, 2000)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mIsResume = false
        if (binding.marquee.isRolling) {
            binding.marquee.stop()
            // Recording that a pause stopped the roll is what lets the next onResume restart it.
            mIsFirst = false
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (!mIsFirst && !binding.marquee.isRolling) {
            binding.marquee.start()
        }
        mIsResume = true
    }

    /**
     * This also runs when setData switches between GONE and VISIBLE, so it starts or stops the
     * marquee without checking mIsResume.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == VISIBLE) {
            binding.marquee.start()
        } else {
            binding.marquee.stop()
        }
    }

    fun setData(data: MatchRoomInfoEntity?) {
        // Hiding and clearing mData means a later call with the same entity will bind it again.
        if (data == null || data.isShow.not()) {
            visibility = GONE
            mData = null
            return
        }

        // Uses the entity's equals, so an equal entity leaves the current binding and any running
        // marquee untouched.
        if (data == mData) {
            return
        }

        // An empty or null textOne returns before mData and the views are touched, so the previous
        // content and visibility remain.
        val msg = data.textOne.takeIf { it.isNullOrEmpty().not() } ?: return
        mData = data

        binding.image.loadAvatar(data.img)
        binding.marquee.text = msg
        binding.text.text = data.textTwo
        // mIsResume is checked when the callback runs, so a pause during the 1000 ms delay
        // prevents this start.
        postDelayed({
            if (mIsResume) {
                binding.marquee.start()
            }
        }, 1000L)

        visibility = VISIBLE

        onViewClick {
            UserMatchXqingActivity.start(context)
        }
    }
}
