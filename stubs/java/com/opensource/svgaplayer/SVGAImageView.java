// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAImageView): an ImageView that plays an
// SVGA movie's frames at the movie's frame rate, loops times (0 = without end), and reports start,
// progress, pause and finish to its callback.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.FrameAnimationListener;

public class SVGAImageView extends AppCompatImageView {
    private ValueAnimator animator;
    private FrameAnimationListener callback;
    private boolean clearsAfterStop = true;
    private int loops;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(FrameAnimationListener callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (animator != null && !(drawable instanceof SVGADrawable)) {
            stopAnimation(false);
        }
        super.setImageDrawable(drawable);
    }

    public void startAnimation() {
        play(0);
    }

    public void stepToFrame(int frame, boolean andPlay) {
        SVGADrawable drawable = movie();
        if (drawable == null) {
            return;
        }
        drawable.setCurrentFrame(frame);
        if (andPlay) {
            play(frame);
        }
    }

    public void pauseAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.removeAllListeners();
            running.cancel();
        }
        if (clear) {
            super.setImageDrawable(null);
        }
    }

    private SVGADrawable movie() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }

    private void play(int fromFrame) {
        final SVGADrawable drawable = movie();
        if (drawable == null) {
            return;
        }
        if (animator != null && animator.isPaused()) {
            animator.resume();
            return;
        }
        stopAnimation(false);
        final int frames = drawable.getVideoItem().getFrames();
        int start = Math.max(0, Math.min(frames - 1, fromFrame));
        animator = ValueAnimator.ofInt(start, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((frames - start) * 1000L / Math.max(1, drawable.getVideoItem().getFPS()));
        animator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        animator.addUpdateListener(a -> {
            int frame = (int) a.getAnimatedValue();
            drawable.setCurrentFrame(frame);
            if (callback != null) {
                callback.onFrameProgress(frame, (frame + 1) / (double) frames);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (clearsAfterStop) {
                    SVGAImageView.super.setImageDrawable(null);
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
        if (callback != null) {
            callback.onStart();
        }
        animator.start();
    }
}
