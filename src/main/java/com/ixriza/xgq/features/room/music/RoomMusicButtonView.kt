/*
 * Builds a fixed-size horizontal button with an animated SVGA play icon and a scrolling marquee
 * label that shows the current track of MusicPlayerManager. It subscribes to the event bus only
 * while attached to a window, and each RoomMusicEvent makes updatePlayStatus re-read the player's
 * current item and playing flag. A click toggles play or pause when a track exists; otherwise it
 * opens RoomMusicOptionDialog, behind a permission request when a room is active. addToParent
 * inserts the view at the top-end of a parent and then syncs the icon with the player's state.
 */
package com.ixriza.xgq.features.room.music

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.megvii.meglive_sdk.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.ixriza.xgq.data.events.room.RoomMusicEvent
import com.ixriza.xgq.features.room.manager.RoomManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ContextUtils
import unnamed.EventBusHelper
import unnamed.MusicItem
import unnamed.MusicPlayerManager
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import unnamed.setOnViewClick
import unnamed.permissionManager

class RoomMusicButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mImageView: SVGAImageView
    private val mTextView: TextView

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration here, paired with unregistration on detach, limits event delivery to while
        // the view is on screen.
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        // The icon animation is stopped before detaching so it does not keep running for a view
        // that is no longer shown.
        mImageView.stopAnimation(true)
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        // 播放图标
        mImageView = SVGAImageView(context)
        val ivParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.room_music_button_icon_size),
            resources.getDimensionPixelSize(R.dimen.room_music_button_icon_size),
        )
        ivParams.gravity = Gravity.CENTER_VERTICAL
        addView(mImageView, ivParams)
        // Decoding finishes in a callback. Playback may already be running by then, so onComplete
        // checks isPlaying and starts the animation once the drawable exists.
        SVGAParser(context).decodeFromAssets(
            "bofang.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    mImageView.setImageDrawable(SVGADrawable(videoItem))
                    if (MusicPlayerManager.isPlaying) {
                        mImageView.startAnimation()
                    }
                }

                override fun onError() {

                }
            },
        )
        // 音乐名
        mTextView = TextView(context)
        mTextView.gravity
        // A marquee only scrolls on a single-line, focused TextView. That is why single line,
        // focus requests and focusability are all set below.
        mTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
        mTextView.setSingleLine(true)
        mTextView.requestFocus()
        mTextView.requestFocusFromTouch()
        mTextView.textSize = 10f
        mTextView.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        // This placeholder stays until updatePlayStatus runs, and it matches the text shown when
        // there is no current item.
        mTextView.text = "暂无音乐"
        mTextView.gravity = Gravity.CENTER_VERTICAL
        mTextView.setTextIsSelectable(true)
        mTextView.isFocusableInTouchMode = true
        mTextView.isFocusable = true
        mTextView.canScrollHorizontally(1)
        // A repeat limit of -1 makes the marquee scroll indefinitely.
        mTextView.marqueeRepeatLimit = -1
        val tvParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.room_music_button_text_width),
            resources.getDimensionPixelSize(R.dimen.room_music_button_height),
        )
        tvParams.setMarginStart(resources.getDimensionPixelSize(R.dimen.room_music_button_text_margin_start))
        addView(mTextView, tvParams)

        val radius = resources.getDimensionPixelSize(R.dimen.room_music_button_height).toFloat()
        // The array holds x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners. Only the two left corners are rounded, each with a radius equal to
        // the button height. For example, a 24px height gives 24px curves on the left and square
        // corners on the right.
        val topRadius = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
        val roundRect = RoundRectShape(topRadius, null, null)
        val drawable = ShapeDrawable(roundRect)
        drawable.setIntrinsicWidth(resources.getDimensionPixelSize(R.dimen.room_music_button_width))
        drawable.setIntrinsicHeight(resources.getDimensionPixelSize(R.dimen.room_music_button_height))
        drawable.getPaint().setColor(ResourcesCompat.getColor(resources, R.color.room_seat_bg, null))
        drawable.getPaint().setStyle(Paint.Style.FILL)
        background = drawable
        setOnViewClick {
            val musicPlayer = MusicPlayerManager
            // A non-null current item is the only case where the click controls playback directly.
            if (musicPlayer.currentItem != null) {
                musicPlayer.togglePlayPause()
            } else {
                ContextUtils.prepare(context)
                if (RoomManager.instance.hasRoom()) {
                    // inside a room the dialog only opens once the permission check passes
                    RoomManager.instance.roomHolder?.permissionManager?.requestExtraPermissions {
                        RoomMusicOptionDialog.show(context)
                    }
                } else {
                    RoomMusicOptionDialog.show(context)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are still measured by super, but the button's own size is then forced to the
        // fixed dimens, whatever the parent's measure specs are.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            resources.getDimensionPixelSize(R.dimen.room_music_button_width),
            resources.getDimensionPixelSize(R.dimen.room_music_button_height)
        )
    }

    /**
     * MAIN thread mode lets the handler touch the views even when the event is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onRoomMusicEvent(event: RoomMusicEvent) {
        // The event's contents are not used. The defaults of updatePlayStatus re-read the player
        // state when the handler is called.
        updatePlayStatus()
    }

    fun addToParent(parent: ViewGroup) {
        val params = MarginLayoutParams(
            resources.getDimensionPixelSize(R.dimen.room_music_button_width),
            resources.getDimensionPixelSize(R.dimen.room_music_button_height),
        )
        val topMargin = resources.getDimensionPixelSize(R.dimen.room_music_button_top_margin)
        if (parent is ConstraintLayout) {
            // ConstraintSet addresses views by id, so a generated id is assigned before the view
            // is added.
            val id = View.generateViewId()
            setId(id)
            parent.addView(this, params)
            ConstraintSet().apply {
                // The set is cloned after addView so that it already contains this view. applyTo
                // then pins it to the parent's top and end with the top margin.
                clone(parent)
                connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                setMargin(id, ConstraintSet.TOP, topMargin)
                applyTo(parent)
            }
        } else {
            // Other parent types get only the top margin, so the final position depends on that
            // parent's own layout rules.
            params.topMargin = topMargin
            parent.addView(this, params)
        }
        // Posting defers the icon sync until the view has been attached and laid out in its new
        // parent.
        post {
            if (MusicPlayerManager.isPlaying) {
                mImageView.startAnimation()
            } else {
                mImageView.pauseAnimation()
            }
        }
    }

    /**
     * JvmOverloads exposes the default arguments to Java callers. Each default reads
     * MusicPlayerManager at the moment of the call.
     */
    @JvmOverloads
    fun updatePlayStatus(
        item: MusicItem? = MusicPlayerManager.currentItem,
        isPlay: Boolean = MusicPlayerManager.isPlaying,
    ) {
        if (item == null) {
            mImageView.pauseAnimation()
            mTextView.text = "暂无音乐"
            return
        }
        if (isPlay) {
            mImageView.startAnimation()
            mTextView.text = "正在播放：${item.title}-${item.artist}"
            // Focus is requested again so the new, longer label keeps its marquee scrolling.
            mTextView.requestFocus()
        } else {
            mImageView.pauseAnimation()
            mTextView.text = "暂停播放：${item.title}-${item.artist}"
        }
    }
}
