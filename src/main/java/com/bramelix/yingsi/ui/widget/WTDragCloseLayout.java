/*
 * Lets the user drag this layout down to dismiss it. Once a downward, mostly vertical move passes
 * twice the touch slop, the layout follows the finger and shrinks. On release, onTrack either
 * reports a finish or animates the layout back and reports a cancel. onInterceptTouchEvent,
 * dispatchTouchEvent and onTrack share the mTracking flag and the start position recorded on
 * ACTION_DOWN. The intercept handler never claims events, so children keep receiving the gesture
 * while this layout changes its own transform.
 */
package com.bramelix.yingsi.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.bramelix.yingsi.R;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;

public class WTDragCloseLayout extends RelativeLayout {

    /**
     * 60% of the screen height, computed once when the class loads. Both the scale curve and the
     * dismiss threshold derive from it; for example, a 2000 px screen gives 1200.
     */
    public static final int MAX_HEIGHT = (int) (ScreenUtils.getScreenHeight() * 0.6f);

    private View mBackgroundView;
    /**
     * Raw screen X at ACTION_DOWN, not a displacement; each move measures its delta from here.
     */
    private float mDisplacementX;
    private float mDisplacementY;
    /**
     * Translation captured at ACTION_DOWN, so a drag adds to any offset the view already has.
     */
    private float mInitialTx;
    private float mInitialTy;
    private OnGestureListener onCanSwipeListener;
    private OnSwipeListener onSwipeListener;
    /**
     * Set by the first qualifying move and cleared in onTrack; while it is set, moves in any
     * direction keep moving the view.
     */
    private boolean mTracking;

    public WTDragCloseLayout(Context context) {
        this(context, null);
    }

    public WTDragCloseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTDragCloseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Makes the background view fully opaque again; does nothing when no background view has been
     * set.
     */
    private void setBackgroundViewAlpha() {
        View view = this.mBackgroundView;
        if (view != null) {
            view.setAlpha(1.0f);
        }
    }

    /**
     * Puts the layout back to rest: it animates the transform home and restores the background
     * colour that a drag replaces with transparent.
     */
    private void setViewDefault() {
        startViewAnim();
        //这里要考虑父类是否支持背景
        setBackgroundColor(ResourceUtils.getColor(R.color.drag_close_bg));
        setBackgroundViewAlpha();
    }

    /**
     * Runs all properties together for 400 ms. The alpha and scale animators get only an end
     * value, so they start from the view's current value.
     */
    private void startViewAnim() {
        final AnimatorSet set = new AnimatorSet();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1.0f);

        ObjectAnimator translateScaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f);
        ObjectAnimator translateScaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f);

        final float translationX = getTranslationX();
        final float translationY = getTranslationY();
        ObjectAnimator translateX = ObjectAnimator.ofFloat(this, "translationX", translationX, 0);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(this, "translationY", translationY, 0);

        set.setDuration(400);
        set.playTogether(alphaAnim, translateScaleX, translateScaleY, translateX, translateY);
        set.start();
    }

    /**
     * A second finger lifting ends an active drag at once, the same as a release.
     */
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP && this.mTracking)
            onTrack();

        return super.dispatchTouchEvent(motionEvent);
    }

    public boolean isTracking() {
        return this.mTracking;
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDisplacementX = motionEvent.getRawX();
                mDisplacementY = motionEvent.getRawY();
                mInitialTy = getTranslationY();
                mInitialTx = getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = motionEvent.getRawX() - mDisplacementX;
                float deltaY = motionEvent.getRawY() - mDisplacementY;
                // This reads as (downward && past slop && mostly vertical) || mTracking. With a
                // slop of 8 px, a move needs deltaY > 16 and |deltaX| < deltaY / 2: (15, 40)
                // qualifies, (25, 40) does not.
                if (deltaY > 0 &&
                        (Math.abs(deltaY) > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2 && Math.abs(deltaX) < Math.abs(deltaY) / 2f)
                        || mTracking) {
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeDrag(deltaY);
                    }

                    setBackgroundColor(Color.TRANSPARENT);

                    mTracking = true;

                    setTranslationY(mInitialTy + deltaY);

                    setTranslationX(mInitialTx + deltaX);
                    // With MAX_HEIGHT 1200, deltaY 300 gives 0.75, and any deltaY of 840 or more
                    // clamps to 0.3. An upward delta gives a scale above 1, which the check below
                    // then animates back.
                    float scaleSize = 1 - (deltaY) / MAX_HEIGHT;
                    if (scaleSize < 0.3) scaleSize = 0.3f;
                    //这里控制实时缩放的倍数。
                    setScaleX(scaleSize);
                    setScaleY(scaleSize);
                }

                // Any move above the down point starts the reset, on every such move, even during
                // a drag; mTracking stays set.
                if (deltaY < 0) {
                    setViewDefault();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                onTrack();
                break;
        }

        // Never intercepting leaves the gesture with the children.
        return false;
    }

    /**
     * Returning true claims any gesture that reaches this view, so touches no child handles do not
     * fall through to views behind it.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    /**
     * Only an active drag whose translationY passes a third of MAX_HEIGHT (400 px when MAX_HEIGHT
     * is 1200) finishes; the view then stays where it is for the listener to handle. Every other
     * case, including a plain tap's ACTION_UP, resets the view and reports onSwipeCancel.
     */
    public void onTrack() {
        if (mTracking) {
            mTracking = false;
            if (getTranslationY() > MAX_HEIGHT / 3f) {
                if (onSwipeListener != null) {
                    onSwipeListener.onSwipeFinish();
                }

                return;
            }
        }

        setViewDefault();
        if (onSwipeListener != null) {
            onSwipeListener.onSwipeCancel();
        }
    }

    public void setBackgroundView(View view) {
        mBackgroundView = view;
    }

    public void setOnGestureListener(OnGestureListener onGestureListener) {

    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public interface OnGestureListener {
    }

    /**
     * onSwipeDrag receives the vertical distance in pixels from the ACTION_DOWN point.
     */
    public interface OnSwipeListener {
        void onSwipeCancel();

        void onSwipeDrag(float deltaY);

        void onSwipeFinish();
    }
}
