/*
 * Holds int ids for drawable resources as public static final fields, and has no behaviour.
 * Callers read the fields by name through the class. Most fields get a literal in their
 * declaration and are compile-time constants. Seven are blank finals that the static initializer
 * sets, so those are read at run time instead of being copied into the caller's code. Apart from
 * those seven, the fields are declared in strictly ascending order of value.
 */
package com.huantansheng.easyphotos;

/**
 * Final with only static members and a private constructor, so it is never instantiated or
 * subclassed. Every field is public and final, so no value changes after class initialization.
 * Callers may share these ids freely without copying.
 */
public final class R$drawable {
    /**
     * Each field with a literal initializer is a constant expression, so javac copies its value
     * into any class that reads it. If a value here changes, such a class keeps the old number
     * until it is recompiled. Constants like this one may also serve as switch case labels.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    /**
     * The values step from 2131230789 straight to 2131230792 here, so the ids do not form a
     * contiguous run. Code must pick a drawable by field name and must never derive one id by
     * adding an offset to another.
     */
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    /**
     * There is another uneven step, from 2131230796 to 2131230800. The order still ascends, so
     * sorting by name and sorting by value agree only within runs like the abc_textfield_ group.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    public static final int avd_hide_password = 2131230806;
    public static final int avd_show_password = 2131230807;
    /**
     * The seven blank finals from here down have no initializer, so the static block below must
     * assign each one exactly once or the class does not compile. They are not constant
     * expressions, so they cannot be switch case labels, and readers load them when the class
     * initializes. By value they belong elsewhere: 2131230815 to 2131230817 fall between
     * bg_seek_bar_alpha_easy_photos (2131230814) and bg_selected_frame_easy_photos (2131230818).
     */
    public static final int bg_select_false_easy_photos;
    public static final int bg_select_false_unable_easy_photos;
    public static final int bg_select_true_easy_photos;
    /**
     * The two arrow ids set below, 2131230990 and 2131230991, fall between
     * ic_arrow_back_easy_photos (2131230989) and ic_black_easy_photos (2131231000). The two
     * selector ids, 2131231031 and 2131231032, sit between ic_red_easy_photos and
     * ic_settings_easy_photos.
     */
    public static final int ic_arrow_down_easy_photos;
    public static final int ic_arrow_up_easy_photos;
    public static final int ic_selector_easy_photos;
    public static final int ic_selector_true_easy_photos;
    /**
     * Ascending order resumes here after the blank finals. This value, 2131230809, follows
     * avd_show_password at 2131230807, so neighbouring declarations need not differ by one.
     */
    public static final int bg_dialog_album_items_background_easy_photos = 2131230809;
    public static final int bg_dialog_loading_easy_photos = 2131230810;
    public static final int bg_menu_done_easy_photos = 2131230811;
    public static final int bg_second_level_menu_easy_photos = 2131230813;
    public static final int bg_seek_bar_alpha_easy_photos = 2131230814;
    public static final int bg_selected_frame_easy_photos = 2131230818;
    public static final int bg_selected_frame_puzzle_easy_photos = 2131230819;
    public static final int bg_text_sticker_editor_easy_photos = 2131230820;
    public static final int btn_checkbox_checked_mtrl = 2131230821;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230822;
    public static final int btn_checkbox_unchecked_mtrl = 2131230823;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230824;
    public static final int btn_radio_off_mtrl = 2131230825;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230826;
    public static final int btn_radio_on_mtrl = 2131230827;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230828;
    /**
     * The values leap from 2131230828 to 2131230896 between the btn_ and design_ groups. Only the
     * name-to-value pairs matter to callers, not the distance between them.
     */
    public static final int design_bottom_navigation_item_background = 2131230896;
    public static final int design_fab_background = 2131230897;
    public static final int design_ic_visibility = 2131230898;
    public static final int design_ic_visibility_off = 2131230899;
    public static final int design_password_eye = 2131230900;
    public static final int design_snackbar_background = 2131230901;
    /**
     * This group starts at 2131230987, after design_snackbar_background at 2131230901. It keeps
     * ascending through ic_yelow_easy_photos at 2131231037, with small skips such as 2131231003 to
     * 2131231005.
     */
    public static final int ic_album_item_choose_easy_photos = 2131230987;
    public static final int ic_album_items_name_easy_photos = 2131230988;
    public static final int ic_arrow_back_easy_photos = 2131230989;
    public static final int ic_black_easy_photos = 2131231000;
    public static final int ic_blue_easy_photos = 2131231001;
    public static final int ic_camera_easy_photos = 2131231002;
    public static final int ic_clear_easy_photos = 2131231003;
    public static final int ic_cyan_easy_photos = 2131231005;
    public static final int ic_delete_easyy_photos = 2131231006;
    public static final int ic_edit_easy_photos = 2131231007;
    public static final int ic_gray_easy_photos = 2131231008;
    public static final int ic_green_easy_photos = 2131231009;
    public static final int ic_mtrl_checked_circle = 2131231013;
    public static final int ic_mtrl_chip_checked_black = 2131231014;
    public static final int ic_mtrl_chip_checked_circle = 2131231015;
    public static final int ic_mtrl_chip_close_circle = 2131231016;
    public static final int ic_notifications_easy_photos = 2131231017;
    public static final int ic_orange_easy_photos = 2131231021;
    public static final int ic_play_easy_photos = 2131231022;
    public static final int ic_purple_easy_photos = 2131231023;
    public static final int ic_puzzle_corner_easy_photos = 2131231024;
    public static final int ic_puzzle_flip_easy_photos = 2131231025;
    public static final int ic_puzzle_mirror_easy_photos = 2131231026;
    public static final int ic_puzzle_padding_easy_photos = 2131231027;
    public static final int ic_puzzle_replace_easy_photos = 2131231028;
    public static final int ic_puzzle_rotate_easy_photos = 2131231029;
    public static final int ic_red_easy_photos = 2131231030;
    public static final int ic_settings_easy_photos = 2131231033;
    public static final int ic_white_easy_photos = 2131231036;
    public static final int ic_yelow_easy_photos = 2131231037;
    /**
     * The mtrl_ entries run without a skip from 2131231300 to 2131231308. The notification and
     * notify_ entries that follow continue that run up to 2131231321.
     */
    public static final int mtrl_dialog_background = 2131231300;
    public static final int mtrl_dropdown_arrow = 2131231301;
    public static final int mtrl_ic_arrow_drop_down = 2131231302;
    public static final int mtrl_ic_arrow_drop_up = 2131231303;
    public static final int mtrl_ic_cancel = 2131231304;
    public static final int mtrl_ic_error = 2131231305;
    public static final int mtrl_popupmenu_background = 2131231306;
    public static final int mtrl_popupmenu_background_dark = 2131231307;
    public static final int mtrl_tabs_default_indicator = 2131231308;
    public static final int navigation_empty_icon = 2131231309;
    public static final int notification_action_background = 2131231310;
    public static final int notification_bg = 2131231311;
    public static final int notification_bg_low = 2131231312;
    public static final int notification_bg_low_normal = 2131231313;
    public static final int notification_bg_low_pressed = 2131231314;
    public static final int notification_bg_normal = 2131231315;
    public static final int notification_bg_normal_pressed = 2131231316;
    public static final int notification_icon_background = 2131231317;
    public static final int notification_template_icon_bg = 2131231318;
    public static final int notification_template_icon_low_bg = 2131231319;
    public static final int notification_tile_bg = 2131231320;
    public static final int notify_panel_notification_icon_bg = 2131231321;
    public static final int progress_bar_easy_photos = 2131231323;
    /**
     * There is a jump of 105 from progress_bar_easy_photos (2131231323) to this field
     * (2131231428). The last value, 2131231431, is still below Integer.MAX_VALUE (2147483647), so
     * every id in the class is a positive int and needs no long.
     */
    public static final int test_custom_background = 2131231428;
    public static final int thumb_seek_bar_alpha_easy_photos = 2131231429;
    public static final int tooltip_frame_dark = 2131231430;
    public static final int tooltip_frame_light = 2131231431;

    // Assigned at class initialization so these ids are not inlined as compile-time constants
    static {
        // Every blank final declared above is assigned exactly once here. Deleting any line, or
        // assigning a field twice, is a compile error. The seven values ascend in declaration
        // order, from 2131230815 to 2131231032.
        bg_select_false_easy_photos = 2131230815;
        bg_select_false_unable_easy_photos = 2131230816;
        bg_select_true_easy_photos = 2131230817;
        ic_arrow_down_easy_photos = 2131230990;
        ic_arrow_up_easy_photos = 2131230991;
        ic_selector_easy_photos = 2131231031;
        ic_selector_true_easy_photos = 2131231032;
    }

    /**
     * This empty private constructor stops code outside the class from creating an instance.
     * Together with final on the class, it leaves the static fields as the only way to use it.
     */
    private R$drawable() {
    }
}
