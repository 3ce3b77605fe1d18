/*
 * Shows a view as its own window through WindowManager, optionally with a 200 ms scale-and-fade,
 * and lets the user drag it. show and hide add or remove the window and tell the listener; the
 * attached flag and the view's own window attachment together guard against adding twice or
 * removing a view that is not in a window. Touch handling comes in two steps: shouldIntercept
 * decides from a 20 px threshold that a gesture is a drag, and onTouch then moves the window by
 * rewriting the layout params' x and y.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;

public class FloatingWindowHelper {

    public View view;
    public int posX;
    public int posY;
    /**
     * Finger position inside the view when a drag starts, with the status bar height added to the
     * y part; subtracted from the raw pointer to place the window.
     */
    public int offsetY;
    public int offsetX;
    public float downRawX;
    public float downRawY;
    public boolean touchable = true;
    /**
     * True until the first move of a drag records the offsets; ACTION_UP sets it back.
     */
    public boolean needsOffset = true;
    /**
     * When false, the default, show and hide skip the animators.
     */
    public boolean animate;
    public boolean attached;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public FloatingWindowListener listener;
    public AnimatorSet hideAnimator;
    public AnimatorSet showAnimator;

    public FloatingWindowHelper(Context context, View view, FloatingWindowConfig config) {
        this.view = view;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams = new WindowManager.LayoutParams();
        // always fails with a NullPointerException
        throw null;
    }

    public final boolean addView() {
        // Adds only when the WindowManager exists and neither the flag nor the view says it is
        // already in a window; otherwise returns false.
        if (this.windowManager != null && !this.attached && !this.view.isAttachedToWindow()) {
            this.windowManager.addView(this.view, this.layoutParams);
            this.attached = true;
            return true;
        }
        return false;
    }

    /**
     * Stops a running hide set and drops its listeners so a new set starts without them.
     */
    public final void cancelHideAnimator() {
        if (this.hideAnimator != null) {
            this.hideAnimator.cancel();
            this.hideAnimator.removeAllListeners();
        }
    }

    public final void cancelShowAnimator() {
        if (this.showAnimator != null) {
            this.showAnimator.cancel();
            this.showAnimator.removeAllListeners();
        }
    }

    public void hide() {
        this.playHide(this.animate ? this.createScaleAlphaAnimators(false) : null);
    }

    /**
     * With no animators the window goes at once; otherwise any running show or hide is cancelled,
     * all animators play together and the window is removed when the set ends.
     */
    public void playHide(Animator... animators) {
        if (animators != null && animators.length > 0) {
            this.cancelShowAnimator();
            this.cancelHideAnimator();
            this.hideAnimator = new AnimatorSet();
            this.hideAnimator.playTogether(animators);
            this.hideAnimator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    hideAnimator.removeAllListeners();
                    removeView();
                }
            });
            this.hideAnimator.start();
        } else {
            this.removeView();
        }
    }

    public final Animator[] createScaleAlphaAnimators(boolean show) {
        float from = show ? 0.0F : 1.0F;
        float to = show ? 1.0F : 0.0F;
        return new Animator[]{ObjectAnimator.ofFloat(this.view, "scaleX", from, to).setDuration(200L), ObjectAnimator.ofFloat(this.view, "scaleY", from, to).setDuration(200L), ObjectAnimator.ofFloat(this.view, "alpha", from, to).setDuration(200L)};
    }

    public boolean isAttached() {
        return this.attached;
    }

    /**
     * A move counts as a drag once it strays more than 20 px on either axis from the down point;
     * from x 100, a move to 115 is not intercepted, one to 121 is.
     */
    public boolean shouldIntercept(MotionEvent ev) {
        if (!this.touchable) {
            return false;
        } else {
            boolean intercept = false;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.downRawX = ev.getRawX();
                    this.downRawY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    intercept = Math.abs(ev.getRawX() - this.downRawX) > 20.0F || Math.abs(ev.getRawY() - this.downRawY) > 20.0F;
                default:
                    break;
            }

            return intercept;
        }
    }

    /**
     * Actions 1 and 2 are ACTION_UP and ACTION_MOVE. The first move of a drag records where the
     * finger sits inside the view, and each move puts the window at the raw point minus that
     * offset: raw (300, 500), offset (40, 30) and a 60 px status bar give (260, 410). Always
     * returns false.
     */
    public boolean onTouch(MotionEvent event) {
        if (!this.touchable) {
            return false;
        } else {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            switch (event.getAction()) {
                case 1:
                    this.needsOffset = true;
                    break;
                case 2:
                    if (this.needsOffset) {
                        this.offsetX = (int) event.getX();
                        this.offsetY = (int) (event.getY() + StatusBarUtils.getStatusBarHeight(this.view.getContext()));
                        this.needsOffset = false;
                    }

                    this.posX = x - this.offsetX;
                    this.posY = y - this.offsetY;
                    this.updatePosition(this.posX, this.posY);
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Calls onDismiss only after a real removal; a view outside any window returns false with no
     * callback.
     */
    public final boolean removeView() {
        boolean removed = false;
        if (this.windowManager != null && this.view.isAttachedToWindow()) {
            this.windowManager.removeViewImmediate(this.view);
            this.attached = false;
            removed = true;
        }

        if (removed && this.listener != null) {
            this.listener.onDismiss();
        }

        return removed;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setListener(FloatingWindowListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        return this.showWithAnimators(this.animate ? this.createScaleAlphaAnimators(true) : null);
    }

    /**
     * Nothing animates and onShow is not called when addView refuses. onShow fires right after
     * start, before the animation ends.
     */
    public boolean showWithAnimators(Animator... animators) {
        if (!this.addView()) {
            return false;
        } else {
            ViewParent parent = this.view.getParent();
            if (parent != null) {
                parent.requestLayout();
            }

            if (animators != null && animators.length > 0) {
                this.cancelHideAnimator();
                this.cancelShowAnimator();
                this.showAnimator = new AnimatorSet();
                this.showAnimator.playTogether(animators);
                this.showAnimator.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showAnimator.removeAllListeners();
                    }
                });
                this.showAnimator.start();
            }

            if (this.listener != null) {
                this.listener.onShow();
            }
            return true;
        }
    }

    /**
     * The view must be in the window manager, or updateViewLayout throws.
     */
    public void updatePosition(int x, int y) {
        this.layoutParams.x = x;
        this.layoutParams.y = y;
        this.windowManager.updateViewLayout(this.view, this.layoutParams);
    }
}
