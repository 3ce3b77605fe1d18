/*
 * Layout resource IDs as compile-time constants inlined into callers. Besides two standalone
 * layouts, the notification_ entries hold consecutive values 2131427945 through 2131427950.
 */
package unnamed;

public final class LayoutResources2 {
    public static final int bvp_layout = 2131427498;
    public static final int custom_dialog = 2131427501;
    public static final int notification_action = 2131427945;
    public static final int notification_action_tombstone = 2131427946;
    public static final int notification_template_custom_big = 2131427947;
    public static final int notification_template_icon_group = 2131427948;
    public static final int notification_template_part_chronometer = 2131427949;
    public static final int notification_template_part_time = 2131427950;
}
