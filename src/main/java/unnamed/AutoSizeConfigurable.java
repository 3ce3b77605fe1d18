package unnamed;

import androidx.annotation.RestrictTo;

/**
 * An extension interface for view that configure auto-size text.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface AutoSizeConfigurable {

    /**
     * Set the auto-size text configuration.
     */
    void setAutoSizeTextTypeUniformWithConfiguration(
            int autoSizeMinTextSize,
            int autoSizeMaxTextSize,
            int autoSizeStepGranularity,
            int unit) throws IllegalArgumentException;

}
