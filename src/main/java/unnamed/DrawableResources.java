/*
 * Drawable resource identifiers as public static final int constants, which the compiler copies
 * into every class that reads them, so a changed value reaches only code recompiled against this
 * class. Names are in alphabetical order and values rise with them, stepping by one within runs
 * and jumping between some neighbours. There are no methods or state; each constant only gives
 * code a name to use in place of a bare number.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed; every member is static, so an instance would carry no
 * data.
 */
public final class DrawableResources {
    /**
     * The abc_ entries run from here to abc_vector_test; their values rise by one per line except
     * for the jumps before abc_switch_thumb_material and abc_textfield_activated_mtrl_alpha.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165224;
    public static final int abc_action_bar_item_background_material = 2131165225;
    public static final int abc_btn_borderless_material = 2131165226;
    public static final int abc_btn_check_material = 2131165227;
    public static final int abc_btn_check_material_anim = 2131165228;
    /**
     * Suffixes such as _000 and _015 are just part of the names; each is an independent constant,
     * and this class relates neighbours only through adjacent values.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165229;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165230;
    public static final int abc_btn_colored_material = 2131165231;
    public static final int abc_btn_default_mtrl_shape = 2131165232;
    public static final int abc_btn_radio_material = 2131165233;
    public static final int abc_btn_radio_material_anim = 2131165234;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165235;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165236;
    /**
     * The switch pair uses five-digit suffixes where the check and radio pairs use three; the two
     * names differ only there and their values are consecutive.
     */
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
    /**
     * The _dark and _light entries come in adjacent pairs whose values differ by one, dark first,
     * as alphabetical order puts it.
     */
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
    /**
     * Here the value jumps from 2131165286 to 2131165289, so an ID in this class cannot be worked
     * out by counting lines from a known one.
     */
    public static final int abc_switch_thumb_material = 2131165289;
    public static final int abc_switch_track_mtrl_alpha = 2131165290;
    public static final int abc_tab_indicator_material = 2131165291;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165292;
    public static final int abc_text_cursor_material = 2131165293;
    /**
     * Another jump, from 2131165293 to 2131165297, after abc_text_cursor_material.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165297;
    public static final int abc_textfield_default_mtrl_alpha = 2131165298;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165299;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165300;
    public static final int abc_textfield_search_material = 2131165301;
    /**
     * Last abc_ entry; the next constant jumps to 2131165465.
     */
    public static final int abc_vector_test = 2131165302;
    /**
     * The four btn_checkbox_ constants hold consecutive values 2131165465 through 2131165468, with
     * states and transitions interleaved by alphabetical order.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165465;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165466;
    public static final int btn_checkbox_unchecked_mtrl = 2131165467;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165468;
    /**
     * The btn_radio_ group likewise holds four consecutive values, 2131165490 through 2131165493.
     */
    public static final int btn_radio_off_mtrl = 2131165490;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165491;
    public static final int btn_radio_on_mtrl = 2131165492;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165493;
    /**
     * The ic_ entries rise but are spaced irregularly. Only the two ic_empty_ entries, and the
     * last four from ic_photo_camera_white_24dp on, are consecutive.
     */
    public static final int ic_arrow_drop_down_white_24dp = 2131165661;
    public static final int ic_check_white_18dp = 2131165682;
    public static final int ic_empty_dracula = 2131165695;
    public static final int ic_empty_zhihu = 2131165696;
    public static final int ic_gif = 2131165706;
    public static final int ic_photo_camera_white_24dp = 2131165748;
    public static final int ic_play_circle_outline_white_48dp = 2131165749;
    public static final int ic_preview_radio_off = 2131165750;
    public static final int ic_preview_radio_on = 2131165751;
    /**
     * The notification_ and notify_ entries span 2131166203 to 2131166215 consecutively, except
     * that no constant here holds 2131166211, between notification_icon_background and
     * notification_template_icon_bg.
     */
    public static final int notification_action_background = 2131166203;
    public static final int notification_bg = 2131166204;
    public static final int notification_bg_low = 2131166205;
    public static final int notification_bg_low_normal = 2131166206;
    public static final int notification_bg_low_pressed = 2131166207;
    public static final int notification_bg_normal = 2131166208;
    public static final int notification_bg_normal_pressed = 2131166209;
    public static final int notification_icon_background = 2131166210;
    public static final int notification_template_icon_bg = 2131166212;
    public static final int notification_template_icon_low_bg = 2131166213;
    public static final int notification_tile_bg = 2131166214;
    public static final int notify_panel_notification_icon_bg = 2131166215;
    /**
     * The two tooltip_frame_ constants hold the highest values in the class.
     */
    public static final int tooltip_frame_dark = 2131166463;
    public static final int tooltip_frame_light = 2131166464;
}
