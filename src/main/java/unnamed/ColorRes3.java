/*
 * Declares integer identifiers for color resources as compile-time constants, so code refers to
 * them by name and their values are copied into each class that reads them.
 */
package unnamed;

public final class ColorRes3 {
  public static final int androidx_core_ripple_material_light = 0x7f05001c;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f05001d;

  public static final int call_notification_answer_color = 0x7f050045;

  public static final int call_notification_decline_color = 0x7f050046;

  public static final int notification_action_color_filter = 0x7f050403;

  public static final int notification_icon_bg_color = 0x7f050404;
}
