/*
 * Base configuration holding an optional aspect ratio in a public, mutable Rational field,
 * available from API 21. The no-argument constructor leaves the ratio null.
 */
package unnamed;

import android.util.Rational;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

@RequiresApi(21)
public abstract class AspectRatioConfig {

    @Nullable
    public Rational aspectRatio;

    /**
     * Creates a new configuration
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public AspectRatioConfig(@Nullable Rational aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Creates a new configuration
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public AspectRatioConfig() {
        this(null);
    }
}
