/*
 * Draws a filled circle and, once start is called, pulses the view's own scale between 0.9 and 1
 * along a breathing curve until stopImmediately cancels it. The paint is set up once in the
 * constructor, and onDraw only paints the circle.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class SoundWaitConnBreatheView extends View {

  private final Paint mPaint;
  private AnimatorSet mBreatheAnim;

  public SoundWaitConnBreatheView(Context context) {
    this(context, null);
  }

  public SoundWaitConnBreatheView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    int color = Color.parseColor("#669843F6");
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setColor(color);
  }

  public boolean isAnimRunning() {
    // Returns true whenever an animation set exists and the view is visible; it does not ask the
    // animator whether it is still playing.
    return mBreatheAnim != null && getVisibility() == View.VISIBLE;
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int width = getWidth();
    int height = getHeight();
    int centerX = width / 2;
    int centerY = height / 2;
    // The radius is half the width, so a view wider than it is tall clips the circle at the top
    // and bottom.
    canvas.drawCircle(centerX, centerY, centerX, mPaint);
  }

  public void start() {
    setScaleX(0.9f);
    setScaleY(0.9f);

    ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.9f, 1f);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.9f, 1f);
    // 无限重复
    scaleX.setRepeatCount(ValueAnimator.INFINITE);
    scaleY.setRepeatCount(ValueAnimator.INFINITE);
    // 来回重复
    scaleX.setRepeatMode(ValueAnimator.REVERSE);
    scaleY.setRepeatMode(ValueAnimator.REVERSE);

    mBreatheAnim = new AnimatorSet();
    mBreatheAnim.playTogether(scaleX, scaleY);
    // Each 2000 ms run follows BreatheInterpolator, whose curve starts and ends at 0, so with
    // REVERSE repeating the scale grows to 1 and sinks back to 0.9 within every run.
    mBreatheAnim.setDuration(2000);
    mBreatheAnim.setInterpolator(new BreatheInterpolator());
    mBreatheAnim.start();
  }

  public void stopImmediately() {
    if (mBreatheAnim != null) {
      // Cancelling leaves the scale wherever the animation stopped; nulling the field makes
      // isAnimRunning false.
      mBreatheAnim.cancel();
      mBreatheAnim = null;
    }
  }

  public static class BreatheInterpolator implements TimeInterpolator {
    @Override public float getInterpolation(float progress) {
      // Progress is stretched to x in 0..6. Below x=2 a half sine rises from 0 to 1 (x=1 gives
      // 0.5). From 2 up to 6 a squared sine falls back (x=2 gives 1, x=4 gives 0.25). Progress 1
      // lies outside both ranges and returns 0.
      float x = progress * 6;
      float y = 0;
      final float a = 0.33333334f;
      final float b = 0.6666666f;

      if (x >= 0 && x < (1 - b) * 6) {
        final float T = 6f * a;
        y = (float) (0.5 + 0.5 * Math.sin(3.1416f / T * (x - T / 2 - 0)));
      } else if (x >= (1 - b) * 6 && x < 6) {
        final float T = 6 * b;
        y = (float) Math.pow(Math.sin(3.1416f / T * (x - 2.6666667f * 6 / 2 - 0)) * 0.5 + 0.5, 2);
      }

      return y;
    }
  }
}
