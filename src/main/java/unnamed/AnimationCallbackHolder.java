/*
 * Lazily builds one Animatable2.AnimationCallback that forwards an animated drawable's start and
 * end events to this object's onAnimationStart and onAnimationEnd hooks, so a subclass can be
 * registered with a drawable without implementing the platform callback type itself.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Subclasses override onAnimationStart and onAnimationEnd; both do nothing by default.
 */
public abstract class AnimationCallbackHolder {
  /**
   * 动画回调
   */
  public Animatable2.AnimationCallback animationCallback;

  /**
   * 获取动画的回调
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  public Animatable2.AnimationCallback getAnimationCallback() {
    // Built on the first call and kept in the field, so later calls return the same instance and a
    // callback registered with a drawable can be unregistered using a later call's result.
    if (animationCallback == null) {
      animationCallback = new Animatable2.AnimationCallback() {

        @Override
        public void onAnimationEnd(Drawable drawable) {
          AnimationCallbackHolder.this.onAnimationEnd(drawable);
        }

        @Override
        public void onAnimationStart(Drawable drawable) {
          AnimationCallbackHolder.this.onAnimationStart(drawable);
        }
      };
    }
    return animationCallback;
  }

  /**
   * 动画结束
   */
  public void onAnimationEnd(Drawable drawable) {

  }

  /**
   * 动画开始
   */
  public void onAnimationStart(Drawable drawable) {

  }
}
