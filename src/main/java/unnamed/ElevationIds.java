/*
 * Re-exposes one view id from R, assigned at class initialization, not compile-time inlined.
 */
package unnamed;

/**
 * Elevation ids.
 */
public final class ElevationIds {

    public static final int item_touch_helper_previous_elevation;

    static {
        item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    }
}
