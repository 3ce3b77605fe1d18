/*
 * Gives a view a press-and-bounce animation on click and delivers the click to a callback only
 * after the animation finishes. attachTo registers this as the view's click listener. Each click
 * shrinks the view from normal to pressed scale; the end of that animation starts the reverse
 * scale-up, and the end of the scale-up fires the callback and clears the pressed flag. Clicks
 * that arrive while the flag is set are ignored, so rapid taps yield one callback per full
 * animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * 点击回弹效果
 *
 */
public class ScaleClickListener implements View.OnClickListener {
    public View targetView;
    public ClickCallback clickCallback;
    public final float normalScale;
    public final float pressedScale;
    public final int animationDuration;
    /**
     * True from the start of a press animation until the release animation ends; it keeps
     * animation sequences from overlapping.
     */
    public boolean pressed;
    public AnimatorSet releaseAnimator;
    public AnimatorSet pressAnimator;

    /**
     * Fixed values: 100 ms for each half, scaling from 1.0 down to 0.8 and back, so a full bounce
     * takes about 200 ms.
     */
    public ScaleClickListener() {
        animationDuration = 100;
        pressed = false;
        normalScale = 1f;
        pressedScale = 0.8f;
    }

    public void attachTo(View itemView) {
        targetView = itemView;
        if (itemView != null) {
            itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        animatePress(v);
    }

    public final void animatePress(View view) {
        if (pressed) {
            return;
        }
        pressed = true;
        ValueAnimator scaleX1 = ObjectAnimator.ofFloat(view, "scaleX", normalScale, pressedScale);
        scaleX1.setRepeatCount(0);
        ValueAnimator scaleY1 = ObjectAnimator.ofFloat(view, "scaleY", normalScale, pressedScale);
        scaleY1.setRepeatCount(0);

        // Listeners are stripped from the previous set before it is replaced, so a stale set can
        // no longer trigger a release when it ends.
        if (pressAnimator != null) {
            pressAnimator.removeAllListeners();
        }

        pressAnimator = new AnimatorSet();
        pressAnimator.play(scaleX1).with(scaleY1);
        pressAnimator.setDuration(animationDuration);
        pressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animateRelease(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        pressAnimator.start();
    }

    public final void animateRelease(View view) {
        ValueAnimator scaleX2 = ObjectAnimator.ofFloat(view, "scaleX", pressedScale, normalScale);
        scaleX2.setRepeatCount(0);
        ValueAnimator scaleY2 = ObjectAnimator.ofFloat(view, "scaleY", pressedScale, normalScale);
        scaleY2.setRepeatCount(0);

        if (releaseAnimator != null) {
            releaseAnimator.removeAllListeners();
        }

        releaseAnimator = new AnimatorSet();
        releaseAnimator.play(scaleX2).with(scaleY2);
        releaseAnimator.setDuration(animationDuration);
        releaseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback runs before pressed is cleared, so a click issued from inside it is
                // still ignored.
                dispatchClick(view);
                pressed = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        releaseAnimator.start();
    }

    /**
     * Does nothing when no callback has been set.
     */
    public final void dispatchClick(View view) {
        if (clickCallback != null) {
            clickCallback.onClick(view);
        }
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public interface ClickCallback {
        void onClick(View view);
    }
}
