package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Helper to get the animator duration scale on a given {@link ContentResolver}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimatorScaleProvider {

  /**
   * Get the animator duration scale value to use that should scale how fast all animations run.
   */
  public float getAnimatorDurationScale(@NonNull ContentResolver resolver) {
    final var scale = Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
    return scale;
  }
}
