/*
 * Declares a fixed table of named int constants that other code reads as identifiers, one per
 * drawable entry, with no behaviour of its own. Each field is a public static final int with a
 * literal initializer, which makes it a compile-time constant. javac copies such a value into
 * every class that reads it, and the field can serve as a switch case label. No mutable state is
 * shared and no call order applies, because the class only supplies values. The values rise
 * strictly in declaration order, so no two names share an identifier.
 */
package com.taldabex.image;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside. Callers read the fields statically, for example
 * R$drawable.abc_vector_test. The dollar sign is part of the class name and must be written in
 * every reference.
 */
public final class R$drawable {
    /**
     * The first run is contiguous: starting at 2131230727, each following field adds exactly one.
     * The run ends at abc_vector_test with 2131230810, which is 2131230727 + 83 for the 84 fields
     * in the run. Because the values are inlined at compile time, editing a number here changes
     * callers only after they are recompiled as well.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
    public static final int abc_cab_background_internal_bg = 2131230740;
    public static final int abc_cab_background_top_material = 2131230741;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
    public static final int abc_control_background_material = 2131230743;
    public static final int abc_dialog_material_background = 2131230744;
    public static final int abc_edit_text_material = 2131230745;
    public static final int abc_ic_ab_back_material = 2131230746;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
    public static final int abc_ic_clear_material = 2131230748;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
    public static final int abc_ic_go_search_api_material = 2131230750;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
    public static final int abc_ic_menu_overflow_material = 2131230753;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
    public static final int abc_ic_search_api_material = 2131230757;
    public static final int abc_ic_star_black_16dp = 2131230758;
    public static final int abc_ic_star_black_36dp = 2131230759;
    public static final int abc_ic_star_black_48dp = 2131230760;
    public static final int abc_ic_star_half_black_16dp = 2131230761;
    public static final int abc_ic_star_half_black_36dp = 2131230762;
    public static final int abc_ic_star_half_black_48dp = 2131230763;
    public static final int abc_ic_voice_search_api_material = 2131230764;
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;
    public static final int abc_list_divider_material = 2131230767;
    public static final int abc_list_divider_mtrl_alpha = 2131230768;
    public static final int abc_list_focused_holo = 2131230769;
    public static final int abc_list_longpressed_holo = 2131230770;
    public static final int abc_list_pressed_holo_dark = 2131230771;
    public static final int abc_list_pressed_holo_light = 2131230772;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
    public static final int abc_list_selector_background_transition_holo_light = 2131230774;
    public static final int abc_list_selector_disabled_holo_dark = 2131230775;
    public static final int abc_list_selector_disabled_holo_light = 2131230776;
    public static final int abc_list_selector_holo_dark = 2131230777;
    public static final int abc_list_selector_holo_light = 2131230778;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
    public static final int abc_popup_background_mtrl_mult = 2131230780;
    public static final int abc_ratingbar_indicator_material = 2131230781;
    public static final int abc_ratingbar_material = 2131230782;
    public static final int abc_ratingbar_small_material = 2131230783;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
    public static final int abc_seekbar_thumb_material = 2131230789;
    public static final int abc_seekbar_tick_mark_material = 2131230790;
    public static final int abc_seekbar_track_material = 2131230791;
    public static final int abc_spinner_mtrl_am_alpha = 2131230792;
    public static final int abc_spinner_textfield_background_material = 2131230793;
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230804;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_material = 2131230809;
    public static final int abc_vector_test = 2131230810;
    /**
     * The contiguous run breaks here, since 2131230812 follows 2131230810 and skips one value.
     * Code must not derive one identifier from another by adding an offset across groups, so read
     * each field by its own name.
     */
    public static final int actionsheet_bottom_normal = 2131230812;
    public static final int actionsheet_bottom_pressed = 2131230813;
    public static final int actionsheet_middle_normal = 2131230814;
    public static final int actionsheet_middle_pressed = 2131230815;
    public static final int actionsheet_single_normal = 2131230816;
    public static final int actionsheet_single_pressed = 2131230817;
    public static final int actionsheet_top_normal = 2131230818;
    public static final int actionsheet_top_pressed = 2131230819;
    /**
     * These two fields sit three above the last actionsheet_ value (2131230819 to 2131230822), not
     * one. Closeness in the source therefore says nothing about closeness in value.
     */
    public static final int as_cancel_bt_bg = 2131230822;
    public static final int as_other_bt_bg = 2131230823;
    public static final int avd_hide_password = 2131230825;
    public static final int avd_show_password = 2131230826;
    public static final int background_fenced = 2131230827;
    /**
     * The seven browser_ fields run from 2131230856 to 2131230862, one apart, after a jump of 29
     * from background_fenced at 2131230827. Within the group, the normal and pressed names for one
     * button differ by exactly one.
     */
    public static final int browser_backward_normal = 2131230856;
    public static final int browser_backward_pressed = 2131230857;
    public static final int browser_bottom_bg = 2131230858;
    public static final int browser_forward_normal = 2131230859;
    public static final int browser_forward_pressed = 2131230860;
    public static final int browser_refresh_normal = 2131230861;
    public static final int browser_refresh_pressed = 2131230862;
    /**
     * The btn_ and button_ groups stay ascending with small gaps: 2131230866 to 2131230869, then
     * 2131230877 to 2131230881. The equal suffixes _normal and _pressed show the same +1 pattern
     * as the browser_ group, but only because the literals are written that way.
     */
    public static final int btn_cling_normal = 2131230865;
    public static final int btn_cling_pressed = 2131230866;
    public static final int btn_style_alert_dialog_background = 2131230869;
    public static final int btn_style_alert_dialog_button = 2131230870;
    public static final int btn_style_alert_dialog_button_normal = 2131230871;
    public static final int btn_style_alert_dialog_button_pressed = 2131230872;
    public static final int btn_style_alert_dialog_cancel = 2131230873;
    public static final int btn_style_alert_dialog_cancel_normal = 2131230874;
    public static final int btn_style_alert_dialog_special = 2131230875;
    public static final int btn_style_alert_dialog_special_normal = 2131230876;
    public static final int btn_style_alert_dialog_special_pressed = 2131230877;
    public static final int button_normal = 2131230881;
    public static final int button_normal_1 = 2131230882;
    public static final int button_normal_2 = 2131230883;
    /**
     * The calendar arrow fields are six consecutive values, 2131230884 to 2131230889, with the _n
     * and _p fields for each side directly followed by their _selector field.
     */
    public static final int calendar_arrow_left_n = 2131230884;
    public static final int calendar_arrow_left_p = 2131230885;
    public static final int calendar_arrow_left_selector = 2131230886;
    public static final int calendar_arrow_right_n = 2131230887;
    public static final int calendar_arrow_right_p = 2131230888;
    public static final int calendar_arrow_right_selector = 2131230889;
    public static final int cling = 2131230893;
    public static final int cling_button_bg = 2131230894;
    public static final int collapse_icon = 2131230895;
    /**
     * These names sit next to each other in the source but not in value: 2131230932, then
     * 2131230950 (a gap of 18), then 2131230952 (a gap of 2). The spelling imageloder is part of
     * the field name and must be matched exactly by any reference.
     */
    public static final int common_icon_detail = 2131230932;
    public static final int common_img_imageloder_default = 2131230950;
    public static final int common_img_shop_default = 2131230952;
    public static final int custom_progressive_dialog_bg = 2131230994;
    public static final int datepicker_wheel_bg = 2131230996;
    public static final int datepicker_wheel_val = 2131230997;
    public static final int default_photo_big = 2131230999;
    /**
     * The design_ fields form one run of six values, 2131231001 to 2131231006, and the two dialog
     * background fields follow directly at 2131231007 and 2131231008.
     */
    public static final int design_bottom_navigation_item_background = 2131231001;
    public static final int design_fab_background = 2131231002;
    public static final int design_ic_visibility = 2131231003;
    public static final int design_ic_visibility_off = 2131231004;
    public static final int design_password_eye = 2131231005;
    public static final int design_snackbar_background = 2131231006;
    public static final int dialog2_background = 2131231007;
    public static final int dialogtop_background = 2131231008;
    public static final int expand_icon = 2131231012;
    /**
     * The gallery_ fields skip 2131231072 between gallery_back_icon and gallery_check_off, then
     * run 2131231073 to 2131231078 without gaps.
     */
    public static final int gallery_back_icon = 2131231071;
    public static final int gallery_check_off = 2131231073;
    public static final int gallery_check_on = 2131231074;
    public static final int gallery_checked = 2131231075;
    public static final int gallery_folder_icon = 2131231076;
    public static final int gallery_more = 2131231077;
    public static final int gallery_photo_icon = 2131231078;
    /**
     * hlv_overscroll_edge and hlv_overscroll_glow (2131231104, 2131231105) are a different pair
     * from overscroll_edge and overscroll_glow further down (2131231480, 2131231481). Names that
     * differ only by a prefix are different identifiers.
     */
    public static final int hlv_overscroll_edge = 2131231104;
    public static final int hlv_overscroll_glow = 2131231105;
    public static final int ic_chevron_left_white_36dp = 2131231121;
    public static final int ic_mtrl_chip_checked_black = 2131231151;
    public static final int ic_mtrl_chip_checked_circle = 2131231152;
    public static final int ic_mtrl_chip_close_circle = 2131231153;
    public static final int ic_photo_library_white_24dp = 2131231157;
    public static final int icon_loading = 2131231223;
    /**
     * The five icon_share_ fields are consecutive, 2131231294 to 2131231298, so each one's offset
     * from icon_share_qq matches its position in this list, with icon_share_wechat = 2131231294 +
     * 4.
     */
    public static final int icon_share_qq = 2131231294;
    public static final int icon_share_qzone = 2131231295;
    public static final int icon_share_sina_weibo = 2131231296;
    public static final int icon_share_sms = 2131231297;
    public static final int icon_share_wechat = 2131231298;
    public static final int kprogresshud_spinner = 2131231365;
    public static final int mtrl_snackbar_background = 2131231451;
    public static final int mtrl_tabs_default_indicator = 2131231452;
    public static final int navigation_empty_icon = 2131231455;
    /**
     * The four new_qd_refresh_ values are consecutive, 2131231458 to 2131231461, so
     * new_qd_refresh_1 + 3 equals new_qd_refresh_4. That equality holds only because the literals
     * are written that way, and nothing in this class enforces it when a value changes.
     */
    public static final int new_qd_refresh_1 = 2131231458;
    public static final int new_qd_refresh_2 = 2131231459;
    public static final int new_qd_refresh_3 = 2131231460;
    public static final int new_qd_refresh_4 = 2131231461;
    /**
     * The notification group covers twelve fields and twelve values, from 2131231464 to 2131231475
     * (1475 − 1464 + 1 = 12). Each name in the block therefore has its own value.
     */
    public static final int notification_action_background = 2131231464;
    public static final int notification_bg = 2131231465;
    public static final int notification_bg_low = 2131231466;
    public static final int notification_bg_low_normal = 2131231467;
    public static final int notification_bg_low_pressed = 2131231468;
    public static final int notification_bg_normal = 2131231469;
    public static final int notification_bg_normal_pressed = 2131231470;
    public static final int notification_icon_background = 2131231471;
    public static final int notification_template_icon_bg = 2131231472;
    public static final int notification_template_icon_low_bg = 2131231473;
    public static final int notification_tile_bg = 2131231474;
    public static final int notify_panel_notification_icon_bg = 2131231475;
    public static final int overscroll_edge = 2131231480;
    public static final int overscroll_glow = 2131231481;
    /**
     * The three pin_progress_ fields occupy 2131231641 to 2131231643, and progress_bg follows
     * three higher at 2131231646 rather than adjacent to them.
     */
    public static final int pin_progress_pinned = 2131231641;
    public static final int pin_progress_shadow = 2131231642;
    public static final int pin_progress_unpinned = 2131231643;
    public static final int progress_bg = 2131231646;
    public static final int qd_new_refresh_blue = 2131231660;
    public static final int qd_new_refresh_white = 2131231661;
    /**
     * Here the numeric suffix matches the offset from the base field: qd_refresh is 2131231662 and
     * qd_refresh3 is 2131231665, which is 2131231662 + 3. Likewise qd_refresh6 is 2131231668.
     */
    public static final int qd_refresh = 2131231662;
    public static final int qd_refresh1 = 2131231663;
    public static final int qd_refresh2 = 2131231664;
    public static final int qd_refresh3 = 2131231665;
    public static final int qd_refresh4 = 2131231666;
    public static final int qd_refresh5 = 2131231667;
    public static final int qd_refresh6 = 2131231668;
    /**
     * The blue and white loading fields are two runs of four that follow each other. Each white
     * field is four above its blue counterpart, for example 2131231673 − 2131231669 = 4 for the _1
     * pair.
     */
    public static final int qd_refresh_loading_blue_1 = 2131231669;
    public static final int qd_refresh_loading_blue_2 = 2131231670;
    public static final int qd_refresh_loading_blue_3 = 2131231671;
    public static final int qd_refresh_loading_blue_4 = 2131231672;
    public static final int qd_refresh_loading_white_1 = 2131231673;
    public static final int qd_refresh_loading_white_2 = 2131231674;
    public static final int qd_refresh_loading_white_3 = 2131231675;
    public static final int qd_refresh_loading_white_4 = 2131231676;
    /**
     * After the white loading fields the values jump by 359, from 2131231676 to 2131232035. The
     * seven refreshable_widget_ fields then run without gaps up to 2131232041.
     */
    public static final int refreshable_widget_arrow_down = 2131232035;
    public static final int refreshable_widget_arrow_up = 2131232036;
    public static final int refreshable_widget_default_flip_bottom = 2131232037;
    public static final int refreshable_widget_default_flip_top = 2131232038;
    public static final int refreshable_widget_default_rotate = 2131232039;
    public static final int refreshable_widget_indicator_bg_bottom = 2131232040;
    public static final int refreshable_widget_indicator_bg_top = 2131232041;
    /**
     * The nine sel_ fields are consecutive from 2131232082 to 2131232090, so sel_def_gray_right is
     * 2131232082 + 8.
     */
    public static final int sel_btn = 2131232082;
    public static final int sel_btn_help = 2131232083;
    public static final int sel_btn_info = 2131232084;
    public static final int sel_btn_success = 2131232085;
    public static final int sel_btn_warning = 2131232086;
    public static final int sel_btn_wrong = 2131232087;
    public static final int sel_def_gray = 2131232088;
    public static final int sel_def_gray_left = 2131232089;
    public static final int sel_def_gray_right = 2131232090;
    /**
     * These two selector_ fields are far apart in value, 2131232109 and 2131232140, even though
     * they are neighbours in the source.
     */
    public static final int selector_c2_c02_5 = 2131232109;
    public static final int selector_pickerview_btn = 2131232140;
    /**
     * The shape_ values are widely spread, from 2131232195 to 2131232360. Only paired names are
     * adjacent: shape_corners_bottom and its _normal field are 2131232297 and 2131232298. The
     * left_bottom and right_bottom pairs follow the same +1 pattern.
     */
    public static final int shape_bg_ffffff_line_e4e4e4_corner_2dp = 2131232195;
    public static final int shape_btn_bg_round_blue = 2131232216;
    public static final int shape_btn_bg_round_white = 2131232217;
    public static final int shape_c02_5 = 2131232233;
    public static final int shape_c2_5 = 2131232267;
    public static final int shape_c6_5 = 2131232290;
    public static final int shape_corners_bottom = 2131232297;
    public static final int shape_corners_bottom_normal = 2131232298;
    public static final int shape_edittext_background = 2131232307;
    public static final int shape_left_bottom = 2131232321;
    public static final int shape_left_bottom_normal = 2131232322;
    public static final int shape_right_bottom = 2131232340;
    public static final int shape_right_bottom_normal = 2131232341;
    public static final int shape_top = 2131232360;
    /**
     * The two sliding_menu_ shadows and the five slt_as_ fields form one unbroken run of seven
     * values, 2131232366 to 2131232372.
     */
    public static final int sliding_menu_default_shadow_left = 2131232366;
    public static final int sliding_menu_default_shadow_right = 2131232367;
    public static final int slt_as_ios7_cancel_bt = 2131232368;
    public static final int slt_as_ios7_other_bt_bottom = 2131232369;
    public static final int slt_as_ios7_other_bt_middle = 2131232370;
    public static final int slt_as_ios7_other_bt_single = 2131232371;
    public static final int slt_as_ios7_other_bt_top = 2131232372;
    /**
     * switch_track_green (2131232389) and the two tooltip_frame_ fields (2131232405, 2131232406)
     * are isolated values between the larger runs.
     */
    public static final int switch_track_green = 2131232389;
    public static final int tooltip_frame_dark = 2131232405;
    public static final int tooltip_frame_light = 2131232406;
    /**
     * The vpi__ names contain a double underscore, which belongs to each name. The seven fields
     * run from 2131232553 to 2131232559, the last being the largest value in the class.
     */
    public static final int vpi__tab_indicator = 2131232553;
    public static final int vpi__tab_selected_focused_holo = 2131232554;
    public static final int vpi__tab_selected_holo = 2131232555;
    public static final int vpi__tab_selected_pressed_holo = 2131232556;
    public static final int vpi__tab_unselected_focused_holo = 2131232557;
    public static final int vpi__tab_unselected_holo = 2131232558;
    public static final int vpi__tab_unselected_pressed_holo = 2131232559;

    /**
     * The empty private constructor is the only constructor, so no other class can create an
     * instance with new. The fields are reached only through the class name.
     */
    private R$drawable() {}
}
