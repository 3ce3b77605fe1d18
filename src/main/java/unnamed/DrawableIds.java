/*
 * Maps drawable names to integer resource ids as public static final int fields, so other code can
 * refer to a drawable by field. Most fields take a literal at their declaration, which makes them
 * compile-time constants that javac copies into each class that reads them, so a change here only
 * reaches those callers after they are recompiled. Thirteen fields are blank finals filled from
 * R.drawable in the static block at the end, and pubic_icon_back_black copies a field of
 * com.ixriza.xgq.R.drawable. The class declares only static fields and no methods, so nothing in
 * it changes after initialization.
 */
package unnamed;

/**
 * Literal values rise strictly from each field to the next in declaration order, but not always by
 * one, so neither an id nor a field's position can be computed from a neighbour.
 */
public final class DrawableIds {
  /**
   * Start of the abc_ run, whose values step by exactly one per field from 2131165224 to
   * 2131165302 at abc_vector_test, 79 ids in all.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165224;
  public static final int abc_action_bar_item_background_material = 2131165225;
  public static final int abc_btn_borderless_material = 2131165226;
  public static final int abc_btn_check_material = 2131165227;
  public static final int abc_btn_check_material_anim = 2131165228;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165229;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131165230;
  public static final int abc_btn_colored_material = 2131165231;
  public static final int abc_btn_default_mtrl_shape = 2131165232;
  public static final int abc_btn_radio_material = 2131165233;
  public static final int abc_btn_radio_material_anim = 2131165234;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165235;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165236;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165237;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165238;
  public static final int abc_cab_background_internal_bg = 2131165239;
  public static final int abc_cab_background_top_material = 2131165240;
  public static final int abc_cab_background_top_mtrl_alpha = 2131165241;
  public static final int abc_control_background_material = 2131165242;
  public static final int abc_dialog_material_background = 2131165243;
  public static final int abc_edit_text_material = 2131165244;
  public static final int abc_ic_ab_back_material = 2131165245;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165246;
  public static final int abc_ic_clear_material = 2131165247;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165248;
  public static final int abc_ic_go_search_api_material = 2131165249;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165250;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165251;
  public static final int abc_ic_menu_overflow_material = 2131165252;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165253;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165254;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131165255;
  public static final int abc_ic_search_api_material = 2131165256;
  public static final int abc_ic_voice_search_api_material = 2131165257;
  public static final int abc_item_background_holo_dark = 2131165258;
  public static final int abc_item_background_holo_light = 2131165259;
  public static final int abc_list_divider_material = 2131165260;
  public static final int abc_list_divider_mtrl_alpha = 2131165261;
  public static final int abc_list_focused_holo = 2131165262;
  public static final int abc_list_longpressed_holo = 2131165263;
  public static final int abc_list_pressed_holo_dark = 2131165264;
  public static final int abc_list_pressed_holo_light = 2131165265;
  public static final int abc_list_selector_background_transition_holo_dark = 2131165266;
  public static final int abc_list_selector_background_transition_holo_light = 2131165267;
  public static final int abc_list_selector_disabled_holo_dark = 2131165268;
  public static final int abc_list_selector_disabled_holo_light = 2131165269;
  public static final int abc_list_selector_holo_dark = 2131165270;
  public static final int abc_list_selector_holo_light = 2131165271;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165272;
  public static final int abc_popup_background_mtrl_mult = 2131165273;
  public static final int abc_ratingbar_indicator_material = 2131165274;
  public static final int abc_ratingbar_material = 2131165275;
  public static final int abc_ratingbar_small_material = 2131165276;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165277;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165278;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165279;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131165280;
  public static final int abc_scrubber_track_mtrl_alpha = 2131165281;
  public static final int abc_seekbar_thumb_material = 2131165282;
  public static final int abc_seekbar_tick_mark_material = 2131165283;
  public static final int abc_seekbar_track_material = 2131165284;
  public static final int abc_spinner_mtrl_am_alpha = 2131165285;
  public static final int abc_spinner_textfield_background_material = 2131165286;
  public static final int abc_star_black_48dp = 2131165287;
  public static final int abc_star_half_black_48dp = 2131165288;
  public static final int abc_switch_thumb_material = 2131165289;
  public static final int abc_switch_track_mtrl_alpha = 2131165290;
  public static final int abc_tab_indicator_material = 2131165291;
  public static final int abc_tab_indicator_mtrl_alpha = 2131165292;
  public static final int abc_text_cursor_material = 2131165293;
  public static final int abc_text_select_handle_left_mtrl = 2131165294;
  public static final int abc_text_select_handle_middle_mtrl = 2131165295;
  public static final int abc_text_select_handle_right_mtrl = 2131165296;
  public static final int abc_textfield_activated_mtrl_alpha = 2131165297;
  public static final int abc_textfield_default_mtrl_alpha = 2131165298;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165299;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131165300;
  public static final int abc_textfield_search_material = 2131165301;
  public static final int abc_vector_test = 2131165302;
  /**
   * The run breaks here: 2131165302 is followed by 2131165318, a step of 16 rather than 1.
   */
  public static final int avd_hide_password = 2131165318;
  public static final int avd_show_password = 2131165319;
  /**
   * Another jump, from 2131165319 to 2131165438.
   */
  public static final int black_background = 2131165438;
  /**
   * The four btn_checkbox ids, 2131165465 to 2131165468, and the four btn_radio ids below,
   * 2131165490 to 2131165493, each form a contiguous block.
   */
  public static final int btn_checkbox_checked_mtrl = 2131165465;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165466;
  public static final int btn_checkbox_unchecked_mtrl = 2131165467;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165468;
  public static final int btn_radio_off_mtrl = 2131165490;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131165491;
  public static final int btn_radio_on_mtrl = 2131165492;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131165493;
  public static final int design_fab_background = 2131165570;
  public static final int design_ic_visibility = 2131165571;
  public static final int design_ic_visibility_off = 2131165572;
  /**
   * Blank final: it gets no value here, so the static block must assign it exactly once or the
   * class fails to compile. Because that value is read from R.drawable during class
   * initialization, this field is not a constant expression, is not inlined into callers and
   * cannot serve as a switch case label.
   */
  public static final int design_password_eye;
  public static final int design_snackbar_background = 2131165574;
  public static final int gray_radius = 2131165634;
  /**
   * Blank final assigned in the static block, with the same consequences as design_password_eye.
   */
  public static final int ic_arrow_back_black_24;
  public static final int ic_clear_black_24 = 2131165686;
  public static final int ic_clock_black_24dp = 2131165687;
  public static final int ic_keyboard_black_24dp = 2131165711;
  public static final int ic_m3_chip_check = 2131165729;
  public static final int ic_m3_chip_checked_circle = 2131165730;
  public static final int ic_m3_chip_close = 2131165731;
  public static final int ic_mtrl_checked_circle = 2131165735;
  public static final int ic_mtrl_chip_checked_black = 2131165736;
  public static final int ic_mtrl_chip_checked_circle = 2131165737;
  public static final int ic_mtrl_chip_close_circle = 2131165738;
  /**
   * Also assigned in the static block rather than here.
   */
  public static final int ic_search_black_24;
  /**
   * The m3_ block runs from 2131166064 to 2131166074 in steps of one.
   */
  public static final int m3_appbar_background = 2131166064;
  public static final int m3_avd_hide_password = 2131166065;
  public static final int m3_avd_show_password = 2131166066;
  public static final int m3_password_eye = 2131166067;
  public static final int m3_popupmenu_background_overlay = 2131166068;
  public static final int m3_radiobutton_ripple = 2131166069;
  public static final int m3_selection_control_ripple = 2131166070;
  public static final int m3_tabs_background = 2131166071;
  public static final int m3_tabs_line_indicator = 2131166072;
  public static final int m3_tabs_rounded_line_indicator = 2131166073;
  public static final int m3_tabs_transparent_background = 2131166074;
  public static final int material_cursor_drawable = 2131166076;
  /**
   * Set in the static block; the literal neighbours on either side stay compile-time constants.
   */
  public static final int material_ic_calendar_black_24dp;
  public static final int material_ic_clear_black_24dp = 2131166078;
  /**
   * Set in the static block as well.
   */
  public static final int material_ic_edit_black_24dp;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131166080;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131166081;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131166082;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131166083;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131166084;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131166085;
  public static final int mtrl_bottomsheet_drag_handle = 2131166148;
  /**
   * These three checkbox fields are blank finals assigned in the static block, while the seven
   * mtrl_checkbox_button_icon_ fields that follow, from 2131166152 to 2131166158, carry literals.
   */
  public static final int mtrl_checkbox_button;
  public static final int mtrl_checkbox_button_checked_unchecked;
  public static final int mtrl_checkbox_button_icon;
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131166152;
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131166153;
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131166154;
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131166155;
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131166156;
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131166157;
  public static final int mtrl_checkbox_button_unchecked_checked = 2131166158;
  public static final int mtrl_dialog_background = 2131166159;
  /**
   * mtrl_dropdown_arrow, mtrl_ic_arrow_drop_down and mtrl_ic_cancel below are blank finals
   * interleaved with literal fields; only the literal ones are usable where Java requires a
   * constant.
   */
  public static final int mtrl_dropdown_arrow;
  public static final int mtrl_ic_arrow_drop_down;
  public static final int mtrl_ic_arrow_drop_up = 2131166162;
  public static final int mtrl_ic_cancel;
  public static final int mtrl_ic_check_mark = 2131166164;
  public static final int mtrl_ic_checkbox_checked = 2131166165;
  public static final int mtrl_ic_checkbox_unchecked = 2131166166;
  public static final int mtrl_ic_error = 2131166167;
  public static final int mtrl_ic_indeterminate = 2131166168;
  /**
   * Blank final, assigned in the static block.
   */
  public static final int mtrl_navigation_bar_item_background;
  public static final int mtrl_popupmenu_background = 2131166170;
  public static final int mtrl_popupmenu_background_overlay = 2131166171;
  /**
   * The mtrl_switch_ block is contiguous: twelve ids from 2131166172 to 2131166183.
   */
  public static final int mtrl_switch_thumb = 2131166172;
  public static final int mtrl_switch_thumb_checked = 2131166173;
  public static final int mtrl_switch_thumb_checked_pressed = 2131166174;
  public static final int mtrl_switch_thumb_checked_unchecked = 2131166175;
  public static final int mtrl_switch_thumb_pressed = 2131166176;
  public static final int mtrl_switch_thumb_pressed_checked = 2131166177;
  public static final int mtrl_switch_thumb_pressed_unchecked = 2131166178;
  public static final int mtrl_switch_thumb_unchecked = 2131166179;
  public static final int mtrl_switch_thumb_unchecked_checked = 2131166180;
  public static final int mtrl_switch_thumb_unchecked_pressed = 2131166181;
  public static final int mtrl_switch_track = 2131166182;
  public static final int mtrl_switch_track_decoration = 2131166183;
  public static final int mtrl_tabs_default_indicator = 2131166184;
  /**
   * Last of the blank finals declared; navigation_empty_icon is also the last assignment in the
   * static block.
   */
  public static final int navigation_empty_icon;
  /**
   * no_banner, 2131166198, follows a gap after mtrl_tabs_default_indicator at 2131166184.
   */
  public static final int no_banner = 2131166198;
  public static final int notification_action_background = 2131166203;
  public static final int notification_bg = 2131166204;
  public static final int notification_bg_low = 2131166205;
  public static final int notification_bg_low_normal = 2131166206;
  public static final int notification_bg_low_pressed = 2131166207;
  public static final int notification_bg_normal = 2131166208;
  public static final int notification_bg_normal_pressed = 2131166209;
  public static final int notification_icon_background = 2131166210;
  /**
   * The value skips 2131166211 between notification_icon_background and this field.
   */
  public static final int notification_template_icon_bg = 2131166212;
  public static final int notification_template_icon_low_bg = 2131166213;
  public static final int notification_tile_bg = 2131166214;
  public static final int notify_panel_notification_icon_bg = 2131166215;
  /**
   * Initialized from com.ixriza.xgq.R.drawable, a different class from the R.drawable the static
   * block reads; whether this field is a compile-time constant depends on whether that field is
   * one.
   */
  public static final int pubic_icon_back_black = com.ixriza.xgq.R.drawable.pubic_icon_back_black;
  /**
   * From here the gaps widen, e.g. from 2131166215 on the previous literal field to 2131166458
   * here.
   */
  public static final int test_level_drawable = 2131166458;
  public static final int tooltip_frame_dark = 2131166463;
  public static final int tooltip_frame_light = 2131166464;
  /**
   * Largest literal in the class, 2131166585.
   */
  public static final int white_radius = 2131166585;

  static {
    // Runs once, when the class is first initialized, after the declaration initializers above;
    // the thirteen assignments below match the thirteen blank finals one to one, in declaration
    // order. Deleting one leaves its field unassigned and is a compile error, and assigning a
    // field twice is one too.
    design_password_eye = R.drawable.design_password_eye;
    ic_arrow_back_black_24 = R.drawable.ic_arrow_back_black_24;
    ic_search_black_24 = R.drawable.ic_search_black_24;
    material_ic_calendar_black_24dp = R.drawable.material_ic_calendar_black_24dp;
    material_ic_edit_black_24dp = R.drawable.material_ic_edit_black_24dp;
    // The three mtrl_checkbox_button fields are assigned consecutively, matching their adjacent
    // declarations.
    mtrl_checkbox_button = R.drawable.mtrl_checkbox_button;
    mtrl_checkbox_button_checked_unchecked = R.drawable.mtrl_checkbox_button_checked_unchecked;
    mtrl_checkbox_button_icon = R.drawable.mtrl_checkbox_button_icon;
    mtrl_dropdown_arrow = R.drawable.mtrl_dropdown_arrow;
    mtrl_ic_arrow_drop_down = R.drawable.mtrl_ic_arrow_drop_down;
    mtrl_ic_cancel = R.drawable.mtrl_ic_cancel;
    mtrl_navigation_bar_item_background = R.drawable.mtrl_navigation_bar_item_background;
    // Final assignment; once the block finishes, every field of the class holds its final value.
    navigation_empty_icon = R.drawable.navigation_empty_icon;
  }
}
