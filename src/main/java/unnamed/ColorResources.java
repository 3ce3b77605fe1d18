/*
 * Card view color resource IDs as compile-time constants with four consecutive values, inlined
 * into each class that reads them.
 */
package unnamed;

public final class ColorResources {
    public static final int cardview_dark_background = 2131034183;
    public static final int cardview_light_background = 2131034184;
    public static final int cardview_shadow_end_color = 2131034185;
    public static final int cardview_shadow_start_color = 2131034186;
}
