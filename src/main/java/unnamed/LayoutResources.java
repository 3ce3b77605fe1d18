/*
 * Fixed int ids for layout resources, looked up by name.
 */
package unnamed;

/**
 * Each field is a static final int with a constant value, so Java copies the number into any class
 * that uses it when that class is compiled. A class compiled against one set of values keeps those
 * numbers until it is rebuilt, so changing a value here needs the code that uses it to be rebuilt
 * as well. The values have to match the ids in the resource table of the app, because code that
 * inflates a layout passes the id as it is and does not look the name up at runtime. Each value
 * belongs to exactly one layout name here, and none is repeated, so each name leads to a different
 * resource.
 */
public final class LayoutResources {
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_menu_item_layout = 2131427330;
    public static final int abc_action_menu_layout = 2131427331;
    public static final int abc_action_mode_bar = 2131427332;
    public static final int abc_action_mode_close_item_material = 2131427333;
    public static final int abc_activity_chooser_view = 2131427334;
    public static final int abc_activity_chooser_view_list_item = 2131427335;
    public static final int abc_alert_dialog_button_bar_material = 2131427336;
    public static final int abc_alert_dialog_material = 2131427337;
    public static final int abc_alert_dialog_title_material = 2131427338;
    public static final int abc_cascading_menu_item_layout = 2131427339;
    public static final int abc_dialog_title_material = 2131427340;
    public static final int abc_expanded_menu_layout = 2131427341;
    public static final int abc_list_menu_item_checkbox = 2131427342;
    public static final int abc_list_menu_item_icon = 2131427343;
    public static final int abc_list_menu_item_layout = 2131427344;
    public static final int abc_list_menu_item_radio = 2131427345;
    public static final int abc_popup_menu_header_item_layout = 2131427346;
    public static final int abc_popup_menu_item_layout = 2131427347;
    public static final int abc_screen_content_include = 2131427348;
    public static final int abc_screen_simple = 2131427349;
    public static final int abc_screen_simple_overlay_action_mode = 2131427350;
    public static final int abc_screen_toolbar = 2131427351;
    public static final int abc_search_dropdown_item_icons_2line = 2131427352;
    public static final int abc_search_view = 2131427353;
    public static final int abc_select_dialog_material = 2131427354;
    public static final int abc_tooltip = 2131427355;
    public static final int select_dialog_item_material = 2131427986;
    public static final int select_dialog_multichoice_material = 2131427987;
    public static final int select_dialog_singlechoice_material = 2131427988;
    public static final int support_simple_spinner_dropdown_item = 2131428007;
}
