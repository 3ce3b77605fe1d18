package com.bramelix.yingsi.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Background image that fills the view and, between start() and stop(), slowly pans from one side
 * of the image to the other and back.
 */
public class CoolMoveImageView extends AppCompatImageView {

    private static final long PAN_DURATION_MS = 20_000;

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public CoolMoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        animator.setDuration(PAN_DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            updateMatrix();
        });
    }

    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        animator.cancel();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    /**
     * Scales the image to cover the view, then shifts it by progress (0 to 1) of the part that
     * sticks out.
     */
    private void updateMatrix() {
        Drawable d = getDrawable();
        int w = getWidth();
        int h = getHeight();
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.max(w / (float) d.getIntrinsicWidth(), h / (float) d.getIntrinsicHeight());
        float extraX = d.getIntrinsicWidth() * scale - w;
        float extraY = d.getIntrinsicHeight() * scale - h;
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(-extraX * progress, -extraY / 2);
        setImageMatrix(m);
    }
}
