package unnamed;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Collection;

/** Simple helper class to apply updates to views paired with animators. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ViewAnimationHelper implements ValueAnimator.AnimatorUpdateListener {
  public final ViewUpdater updater;
  public final View[] views;

  @SuppressLint("LambdaLast")
  public ViewAnimationHelper(@NonNull ViewUpdater updater, @NonNull View... views) {
    this.updater = updater;
    this.views = views;
  }

  @SuppressLint("LambdaLast")
  public ViewAnimationHelper(@NonNull ViewUpdater updater, @NonNull Collection<View> views) {
    this.updater = updater;
    this.views = views.toArray(new View[0]);
  }

  /** Create a new helper that will handle updating the alpha of the given views. */
  @NonNull
  public static ViewAnimationHelper ofAlpha(@NonNull View... views) {
    return new ViewAnimationHelper(ViewAnimationHelper::applyAlpha, views);
  }

  /** Create a new helper that will handle updating the alpha of the given views. */
  @NonNull
  public static ViewAnimationHelper ofAlpha(@NonNull Collection<View> views) {
    return new ViewAnimationHelper(ViewAnimationHelper::applyAlpha, views);
  }

  /** Create a new helper that will handle updating the translationX of the given views. */
  @NonNull
  public static ViewAnimationHelper ofTranslationX(@NonNull View... views) {
    final var helper = new ViewAnimationHelper(ViewAnimationHelper::applyTranslationX, views);
    return helper;
  }

  /** Create a new helper that will handle updating the translationX of the given views. */
  @NonNull
  public static ViewAnimationHelper ofTranslationX(@NonNull Collection<View> views) {
    final var helper = new ViewAnimationHelper(ViewAnimationHelper::applyTranslationX, views);
    return helper;
  }

  /** Create a new helper that will handle updating the translationY of the given views. */
  @NonNull
  public static ViewAnimationHelper ofTranslationY(@NonNull View... views) {
    final var helper = new ViewAnimationHelper(ViewAnimationHelper::applyTranslationY, views);
    return helper;
  }

  /** Create a new helper that will handle updating the scale of the given views. */
  @NonNull
  public static ViewAnimationHelper ofScale(@NonNull View... views) {
    final var helper = new ViewAnimationHelper(ViewAnimationHelper::applyScale, views);
    return helper;
  }

  @Override
  public void onAnimationUpdate(@NonNull ValueAnimator animation) {
    for (var view : views) {
      updater.updateView(animation, view);
    }
  }

  public static void applyAlpha(@NonNull ValueAnimator animation, @NonNull View view) {
    view.setAlpha((float) animation.getAnimatedValue());
  }

  public static void applyTranslationX(@NonNull ValueAnimator animation, @NonNull View view) {
    view.setTranslationX((float) animation.getAnimatedValue());
  }

  public static void applyTranslationY(@NonNull ValueAnimator animation, @NonNull View view) {
    view.setTranslationY((float) animation.getAnimatedValue());
  }

  public static void applyScale(@NonNull ValueAnimator animation, @NonNull View view) {
    var scale = (float) animation.getAnimatedValue();
    view.setScaleX(scale);
    view.setScaleY(scale);
  }

  /** Simple interface to handle the application of an update to a given view. */
  public interface ViewUpdater {
    void updateView(@NonNull ValueAnimator animator, @NonNull View view);
  }
}
