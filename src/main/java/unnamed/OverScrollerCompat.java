package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

@Deprecated
public final class OverScrollerCompat {

  /**
   * A thin wrapper that passes every call to this OverScroller.
   */
  public OverScroller scroller;

  public OverScrollerCompat(Context context, Interpolator interpolator) {
    // A null interpolator falls back to OverScroller's default.
    if (interpolator != null) {
      scroller = new OverScroller(context, interpolator);
    } else {
      scroller = new OverScroller(context);
    }
  }

  /** Deprecated. Use {@link OverScroller} instead. */
  @Deprecated
  public static OverScrollerCompat create(Context context) {
    return createWithInterpolator(context, null);
  }

  /** Deprecated. Use {@link OverScroller} instead. */
  @Deprecated
  public static OverScrollerCompat createWithInterpolator(Context context, Interpolator interpolator) {
    return new OverScrollerCompat(context, interpolator);
  }

  /** Deprecated. Use {@link OverScroller} instead. */
  @Deprecated
  public boolean isFinished() {
    return scroller.isFinished();
  }

  /** Deprecated. Use {@link OverScroller} instead. */
  @Deprecated
  public boolean computeScrollOffset() {
    // Returns true while the animation is still running. Call it each frame, then read the
    // position.
    return scroller.computeScrollOffset();
  }

  /** Deprecated. Use {@link OverScroller} instead. */
  @Deprecated
  public int getCurrentY() {
    // Only the vertical position is exposed.
    return scroller.getCurrY();
  }

  /** Deprecated. Use {@link OverScroller} instead. */
  @Deprecated
  public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    scroller.startScroll(startX, startY, dx, dy, duration);
  }

  /** Deprecated. Use {@link OverScroller} instead. */
  @Deprecated
  public void fling(
      int startX,
      int startY,
      int velocityX,
      int velocityY,
      int minX,
      int maxX,
      int minY,
      int maxY) {
    scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
  }

  /** Deprecated. Use {@link OverScroller} instead. */
  @Deprecated
  public void abort() {
    // Stops the animation and moves the scroller to its final position.
    scroller.abortAnimation();
  }
}
