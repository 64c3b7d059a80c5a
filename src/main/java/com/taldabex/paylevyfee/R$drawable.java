/*
 * Maps drawable resource names to int ids, with one public static final field per name and nothing
 * else for callers to use. Most fields are constant variables set in their declaration, so a class
 * that reads one compiles the number into itself and never touches this class at run time. Eleven
 * fields are declared blank and filled in by the static initializer at the end, so each read of
 * those goes through this class and first causes its one-time initialization. Taken in declaration
 * order, blank ones included, the values strictly increase: no two fields share an id, but many
 * numbers are skipped.
 */
package com.taldabex.paylevyfee;

/**
 * Declared final with only a private constructor, so the 500 static fields are reached as
 * R$drawable.name and never through an instance or a subclass.
 */
public final class R$drawable {
  /**
   * Every value in the class has the high byte 0x7f and the next byte 0x08 under the platform's
   * package-type-entry id layout, so only the low 16 bits differ between fields. Worked value:
   * 0x7f080007 is 2131230727 in decimal, and since the top byte 0x7f is below 0x80 the sign bit is
   * clear, so every id here is positive and a test such as id != 0 separates a set id from an int
   * field's default of 0.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  
  /**
   * Because this is a constant variable, a class compiled against it holds the literal 0x7f080008;
   * if this table is regenerated with a new number, that class keeps the old one until it is
   * recompiled too.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  
  public static final int abc_btn_borderless_material = 0x7f080009;
  
  public static final int abc_btn_check_material = 0x7f08000a;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
  
  public static final int abc_btn_colored_material = 0x7f08000d;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
  
  public static final int abc_btn_radio_material = 0x7f08000f;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;
  
  public static final int abc_cab_background_internal_bg = 0x7f080014;
  
  public static final int abc_cab_background_top_material = 0x7f080015;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;
  
  public static final int abc_control_background_material = 0x7f080017;
  
  public static final int abc_dialog_material_background = 0x7f080018;
  
  public static final int abc_edit_text_material = 0x7f080019;
  
  /**
   * The 84 abc_ fields from abc_ab_share_pack_mtrl_alpha through abc_vector_test hold every id
   * from 0x7f080007 to 0x7f08005a with no skip (0x5a minus 0x07 is 83, plus one for the first
   * gives 84).
   */
  public static final int abc_ic_ab_back_material = 0x7f08001a;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;
  
  public static final int abc_ic_clear_material = 0x7f08001c;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;
  
  public static final int abc_ic_go_search_api_material = 0x7f08001e;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080021;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;
  
  public static final int abc_ic_search_api_material = 0x7f080025;
  
  public static final int abc_ic_star_black_16dp = 0x7f080026;
  
  public static final int abc_ic_star_black_36dp = 0x7f080027;
  
  public static final int abc_ic_star_black_48dp = 0x7f080028;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f080029;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f08002a;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f08002b;
  
  public static final int abc_ic_voice_search_api_material = 0x7f08002c;
  
  public static final int abc_item_background_holo_dark = 0x7f08002d;
  
  public static final int abc_item_background_holo_light = 0x7f08002e;
  
  public static final int abc_list_divider_material = 0x7f08002f;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f080030;
  
  public static final int abc_list_focused_holo = 0x7f080031;
  
  public static final int abc_list_longpressed_holo = 0x7f080032;
  
  public static final int abc_list_pressed_holo_dark = 0x7f080033;
  
  public static final int abc_list_pressed_holo_light = 0x7f080034;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080035;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080036;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080037;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080038;
  
  public static final int abc_list_selector_holo_dark = 0x7f080039;
  
  public static final int abc_list_selector_holo_light = 0x7f08003a;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003b;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f08003c;
  
  public static final int abc_ratingbar_indicator_material = 0x7f08003d;
  
  public static final int abc_ratingbar_material = 0x7f08003e;
  
  public static final int abc_ratingbar_small_material = 0x7f08003f;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080041;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080042;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080043;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080044;
  
  public static final int abc_seekbar_thumb_material = 0x7f080045;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080046;
  
  public static final int abc_seekbar_track_material = 0x7f080047;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080048;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080049;
  
  public static final int abc_switch_thumb_material = 0x7f08004a;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;
  
  public static final int abc_tab_indicator_material = 0x7f08004c;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;
  
  public static final int abc_text_cursor_material = 0x7f08004e;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004f;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080050;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080051;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080052;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080053;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080054;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080055;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080056;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080057;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080058;
  
  public static final int abc_textfield_search_material = 0x7f080059;
  
  /**
   * Highest id of the abc_ run; the next field starts at 0x7f08005c, so adding 1 here gives
   * 0x7f08005b, which no field in the class holds.
   */
  public static final int abc_vector_test = 0x7f08005a;
  
  /**
   * Name and id are unrelated to pc_actionsheet_bottom_normal further down (0x7f0802fa); similar
   * suffixes do not share ids.
   */
  public static final int actionsheet_bottom_normal = 0x7f08005c;
  
  public static final int actionsheet_bottom_pressed = 0x7f08005d;
  
  public static final int actionsheet_middle_normal = 0x7f08005e;
  
  public static final int actionsheet_middle_pressed = 0x7f08005f;
  
  public static final int actionsheet_single_normal = 0x7f080060;
  
  public static final int actionsheet_single_pressed = 0x7f080061;
  
  public static final int actionsheet_top_normal = 0x7f080062;
  
  public static final int actionsheet_top_pressed = 0x7f080063;
  
  /**
   * Follows actionsheet_top_pressed at 0x7f080063, skipping 0x7f080064, another case where
   * stepping by one from a neighbour lands on no field here.
   */
  public static final int album = 0x7f080065;
  
  public static final int as_cancel_bt_bg = 0x7f080066;
  
  public static final int as_other_bt_bg = 0x7f080067;
  
  public static final int avd_hide_password = 0x7f080069;
  
  public static final int avd_show_password = 0x7f08006a;
  
  public static final int background_fenced = 0x7f08006b;
  
  public static final int banner_bg_shadow = 0x7f08006c;
  
  public static final int banner_gray_radius = 0x7f08006d;
  
  public static final int banner_white_radius = 0x7f08006e;
  
  /**
   * Jumps 22 above banner_white_radius (0x84 minus 0x6e is 0x16), so the 21 ids in between belong
   * to no field in this class.
   */
  public static final int bg_toast = 0x7f080084;
  
  public static final int bitmap_frame = 0x7f080085;
  
  public static final int bitmap_scan = 0x7f080086;
  
  public static final int browser_backward_normal = 0x7f080088;
  
  public static final int browser_backward_pressed = 0x7f080089;
  
  public static final int browser_bottom_bg = 0x7f08008a;
  
  public static final int browser_forward_normal = 0x7f08008b;
  
  public static final int browser_forward_pressed = 0x7f08008c;
  
  public static final int browser_refresh_normal = 0x7f08008d;
  
  public static final int browser_refresh_pressed = 0x7f08008e;
  
  /**
   * The two brvah_ fields take consecutive ids 0x7f08008f and 0x7f080090, right after
   * browser_refresh_pressed at 0x7f08008e.
   */
  public static final int brvah_sample_footer_loading = 0x7f08008f;
  
  public static final int brvah_sample_footer_loading_progress = 0x7f080090;
  
  public static final int btn_cling_normal = 0x7f080091;
  
  public static final int btn_cling_pressed = 0x7f080092;
  
  public static final int btn_style_alert_dialog_background = 0x7f080095;
  
  public static final int btn_style_alert_dialog_button = 0x7f080096;
  
  public static final int btn_style_alert_dialog_button_normal = 0x7f080097;
  
  public static final int btn_style_alert_dialog_button_pressed = 0x7f080098;
  
  public static final int btn_style_alert_dialog_cancel = 0x7f080099;
  
  public static final int btn_style_alert_dialog_cancel_normal = 0x7f08009a;
  
  public static final int btn_style_alert_dialog_special = 0x7f08009b;
  
  public static final int btn_style_alert_dialog_special_normal = 0x7f08009c;
  
  public static final int btn_style_alert_dialog_special_pressed = 0x7f08009d;
  
  /**
   * button_normal, button_normal_1 and button_normal_2 happen to hold 0x7f0800a1 to 0x7f0800a3 in
   * sequence; nothing here ties the suffix number to the id, so look each one up by name.
   */
  public static final int button_normal = 0x7f0800a1;
  
  public static final int button_normal_1 = 0x7f0800a2;
  
  public static final int button_normal_2 = 0x7f0800a3;
  
  public static final int calendar_arrow_left_n = 0x7f0800a4;
  
  public static final int calendar_arrow_left_p = 0x7f0800a5;
  
  public static final int calendar_arrow_left_selector = 0x7f0800a6;
  
  public static final int calendar_arrow_right_n = 0x7f0800a7;
  
  public static final int calendar_arrow_right_p = 0x7f0800a8;
  
  public static final int calendar_arrow_right_selector = 0x7f0800a9;
  
  public static final int cling = 0x7f0800ad;
  
  public static final int cling_button_bg = 0x7f0800ae;
  
  public static final int collapse_icon = 0x7f0800af;
  
  /**
   * Sits 37 above collapse_icon (0xd4 minus 0xaf is 0x25); every id between the two is unused by
   * this class.
   */
  public static final int common_icon_detail = 0x7f0800d4;
  
  public static final int common_img_imageloder_default = 0x7f0800e6;
  
  public static final int common_img_shop_default = 0x7f0800e8;
  
  /**
   * Sits 42 above common_img_shop_default (0x112 minus 0xe8 is 0x2a); gaps this large are common
   * below and carry no meaning that this class expresses.
   */
  public static final int custom_progressive_dialog_bg = 0x7f080112;
  
  public static final int datepicker_wheel_bg = 0x7f080114;
  
  public static final int datepicker_wheel_val = 0x7f080115;
  
  public static final int default_photo_big = 0x7f080117;
  
  public static final int design_bottom_navigation_item_background = 0x7f080119;
  
  public static final int design_fab_background = 0x7f08011a;
  
  public static final int design_ic_visibility = 0x7f08011b;
  
  public static final int design_ic_visibility_off = 0x7f08011c;
  
  public static final int design_password_eye = 0x7f08011d;
  
  public static final int design_snackbar_background = 0x7f08011e;
  
  public static final int dialog2_background = 0x7f08011f;
  
  public static final int dialogtop_background = 0x7f080120;
  
  public static final int expand_icon = 0x7f080124;
  
  public static final int flash_light_state_off = 0x7f080125;
  
  public static final int flash_light_state_on = 0x7f080126;
  
  /**
   * The eight gallery_ fields run from 0x7f08015f to 0x7f080166 without a skip, 57 above
   * flash_light_state_on at 0x7f080126.
   */
  public static final int gallery_back_icon = 0x7f08015f;
  
  public static final int gallery_check = 0x7f080160;
  
  public static final int gallery_check_off = 0x7f080161;
  
  public static final int gallery_check_on = 0x7f080162;
  
  public static final int gallery_checked = 0x7f080163;
  
  public static final int gallery_folder_icon = 0x7f080164;
  
  public static final int gallery_more = 0x7f080165;
  
  public static final int gallery_photo_icon = 0x7f080166;
  
  public static final int hlv_overscroll_edge = 0x7f080180;
  
  public static final int hlv_overscroll_glow = 0x7f080181;
  
  /**
   * Distinct from levyfees_arrow_down (0x7f080289) and refreshable_widget_arrow_down (0x7f080523);
   * the shared word in the names does not mean a shared id.
   */
  public static final int ic_arrow_down = 0x7f08018f;
  
  public static final int ic_chevron_left_white_36dp = 0x7f080191;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f0801af;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f0801b0;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f0801b1;
  
  public static final int ic_photo_library_white_24dp = 0x7f0801b5;
  
  public static final int icon_common_back = 0x7f0801e3;
  
  public static final int icon_data_empty = 0x7f0801eb;
  
  public static final int icon_loading = 0x7f0801f7;
  
  public static final int icon_search_edit_text = 0x7f080230;
  
  public static final int icon_share_qq = 0x7f08023e;
  
  public static final int icon_share_qzone = 0x7f08023f;
  
  public static final int icon_share_sina_weibo = 0x7f080240;
  
  public static final int icon_share_sms = 0x7f080241;
  
  public static final int icon_share_wechat = 0x7f080242;
  
  public static final int icon_toast_failed = 0x7f08024c;
  
  public static final int icons_other_cancel_white2x = 0x7f08025a;
  
  public static final int icons_other_del_2x = 0x7f08025b;
  
  public static final int icons_other_multi_select_n2x = 0x7f08025e;
  
  public static final int icons_other_mutislec_select2x = 0x7f08025f;
  
  public static final int icons_other_voice_blue2x = 0x7f080260;
  
  public static final int imageselector_image_selected = 0x7f080261;
  
  public static final int imageselector_loading = 0x7f080262;
  
  public static final int img_delete = 0x7f080268;
  
  public static final int img_other_cancel = 0x7f080279;
  
  public static final int img_search_edittext = 0x7f08027f;
  
  /**
   * Last constant field before the levyfees_ block; from here up to light at 0x7f0802ac the values
   * rise by one per field with no skip, the blank finals below included.
   */
  public static final int kprogresshud_spinner = 0x7f080285;
  
  /**
   * Blank final given 0x7f080289 by the static initializer, which keeps it in order between
   * kprogresshud_spinner (0x7f080285) and levyfees_common_icon_search_grey (0x7f08028b). Because
   * it is not a constant variable, it cannot be a case label in a switch or an annotation value;
   * compare it with if or equals-style checks instead.
   */
  public static final int levyfees_arrow_down;
  
  /**
   * Blank final given 0x7f08028a, one above levyfees_arrow_down and one below
   * levyfees_common_icon_search_grey, so the blank and the initialized fields interleave into one
   * ascending sequence.
   */
  public static final int levyfees_arrow_up;
  
  public static final int levyfees_common_icon_search_grey = 0x7f08028b;
  
  public static final int levyfees_common_search_layout_top_f3f3f3_bg = 0x7f08028c;
  
  public static final int levyfees_history_selector_tag_bg = 0x7f08028d;
  
  /**
   * A separate name with its own id from levyfees_history_selector_tag_bg above; a lookup by name
   * must match each spelling exactly as declared.
   */
  public static final int levyfees_histroy_selector_tag_text_color = 0x7f08028e;
  
  public static final int levyfees_histroy_shape_tag_bg_selected = 0x7f08028f;
  
  public static final int levyfees_histroy_shape_tag_bg_unselected = 0x7f080290;
  
  /**
   * Blank final given 0x7f080291, exactly between levyfees_histroy_shape_tag_bg_unselected
   * (0x7f080290) and levyfees_msg (0x7f080292). Reading it from another class runs the static
   * initializer first if this class is not yet initialized.
   */
  public static final int levyfees_logo_guanjia;
  
  public static final int levyfees_msg = 0x7f080292;
  
  public static final int levyfees_new_list_item_divider = 0x7f080293;
  
  public static final int levyfees_phone = 0x7f080294;
  
  public static final int levyfees_radiobutton_background = 0x7f080295;
  
  public static final int levyfees_radiobutton_text_color = 0x7f080296;
  
  public static final int levyfees_result_empty = 0x7f080297;
  
  public static final int levyfees_search_result_empty = 0x7f080298;
  
  /**
   * Blank final given 0x7f080299, between levyfees_search_result_empty (0x7f080298) and
   * levyfees_selector_btn_bg (0x7f08029a).
   */
  public static final int levyfees_selected;
  
  public static final int levyfees_selector_btn_bg = 0x7f08029a;
  
  public static final int levyfees_selector_select_all_bg = 0x7f08029b;
  
  public static final int levyfees_selector_tag_bg = 0x7f08029c;
  
  public static final int levyfees_selector_tag_text_color = 0x7f08029d;
  
  public static final int levyfees_selector_text_color = 0x7f08029e;
  
  public static final int levyfees_selector_text_color_normal = 0x7f08029f;
  
  public static final int levyfees_shape_bg_btn_check_detail = 0x7f0802a0;
  
  public static final int levyfees_shape_bg_btn_disable = 0x7f0802a1;
  
  public static final int levyfees_shape_bg_btn_enable = 0x7f0802a2;
  
  /**
   * First of four blank finals that the static initializer sets to 0x7f0802a3 through 0x7f0802a6
   * in declaration order. They fill exactly the ids between levyfees_shape_bg_btn_enable
   * (0x7f0802a2) and levyfees_shape_room_item (0x7f0802a7).
   */
  public static final int levyfees_shape_bill_detail_bottom_radius;
  
  /**
   * Blank final given 0x7f0802a4, the second of the four bill-detail shape ids.
   */
  public static final int levyfees_shape_bill_detail_no_radius;
  
  /**
   * Blank final given 0x7f0802a5, the third of the four bill-detail shape ids.
   */
  public static final int levyfees_shape_bill_detail_radius;
  
  /**
   * Blank final given 0x7f0802a6; the next field, levyfees_shape_room_item, continues at
   * 0x7f0802a7.
   */
  public static final int levyfees_shape_bill_detail_top_radius;
  
  public static final int levyfees_shape_room_item = 0x7f0802a7;
  
  public static final int levyfees_shape_tag_bg_selected = 0x7f0802a8;
  
  public static final int levyfees_shape_tag_bg_unselected = 0x7f0802a9;
  
  /**
   * Blank final given 0x7f0802aa, between levyfees_shape_tag_bg_unselected (0x7f0802a9) and
   * levyfees_wechat (0x7f0802ab).
   */
  public static final int levyfees_unselected;
  
  public static final int levyfees_wechat = 0x7f0802ab;
  
  public static final int light = 0x7f0802ac;
  
  /**
   * Jumps 47 above light (0x2db minus 0x2ac is 0x2f), ending the unbroken run of 36 ids that began
   * at levyfees_arrow_down.
   */
  public static final int mtrl_snackbar_background = 0x7f0802db;
  
  public static final int mtrl_tabs_default_indicator = 0x7f0802dc;
  
  public static final int navigation_empty_icon = 0x7f0802df;
  
  /**
   * The four new_qd_refresh_ fields hold 0x7f0802e2 to 0x7f0802e5 in order; a frame sequence built
   * from them should list the fields by name rather than add offsets to the first.
   */
  public static final int new_qd_refresh_1 = 0x7f0802e2;
  
  public static final int new_qd_refresh_2 = 0x7f0802e3;
  
  public static final int new_qd_refresh_3 = 0x7f0802e4;
  
  public static final int new_qd_refresh_4 = 0x7f0802e5;
  
  public static final int notification_action_background = 0x7f0802e8;
  
  public static final int notification_bg = 0x7f0802e9;
  
  public static final int notification_bg_low = 0x7f0802ea;
  
  public static final int notification_bg_low_normal = 0x7f0802eb;
  
  public static final int notification_bg_low_pressed = 0x7f0802ec;
  
  public static final int notification_bg_normal = 0x7f0802ed;
  
  public static final int notification_bg_normal_pressed = 0x7f0802ee;
  
  public static final int notification_icon_background = 0x7f0802ef;
  
  public static final int notification_template_icon_bg = 0x7f0802f0;
  
  public static final int notification_template_icon_low_bg = 0x7f0802f1;
  
  public static final int notification_tile_bg = 0x7f0802f2;
  
  public static final int notify_panel_notification_icon_bg = 0x7f0802f3;
  
  public static final int overscroll_edge = 0x7f0802f8;
  
  public static final int overscroll_glow = 0x7f0802f9;
  
  /**
   * The 149 pc_ fields from here through pc_toast_actionsheet_single_pressed hold every id from
   * 0x7f0802fa to 0x7f08038e with no skip (0x38e minus 0x2fa is 148, plus one for the first), the
   * two blank finals included.
   */
  public static final int pc_actionsheet_bottom_normal = 0x7f0802fa;
  
  public static final int pc_actionsheet_bottom_pressed = 0x7f0802fb;
  
  public static final int pc_actionsheet_bottom_selector = 0x7f0802fc;
  
  public static final int pc_actionsheet_middle_normal = 0x7f0802fd;
  
  public static final int pc_actionsheet_middle_pressed = 0x7f0802fe;
  
  public static final int pc_actionsheet_middle_selector = 0x7f0802ff;
  
  public static final int pc_actionsheet_single_normal = 0x7f080300;
  
  public static final int pc_actionsheet_single_pressed = 0x7f080301;
  
  public static final int pc_actionsheet_single_selector = 0x7f080302;
  
  public static final int pc_actionsheet_top_normal = 0x7f080303;
  
  public static final int pc_actionsheet_top_pressed = 0x7f080304;
  
  public static final int pc_actionsheet_top_selector = 0x7f080305;
  
  public static final int pc_attention = 0x7f080306;
  
  public static final int pc_backgroup_default = 0x7f080307;
  
  public static final int pc_backgroup_small_default = 0x7f080308;
  
  public static final int pc_bg_toast = 0x7f080309;
  
  public static final int pc_border_sticker_blue_shape = 0x7f08030a;
  
  public static final int pc_border_sticker_gray_shape = 0x7f08030b;
  
  public static final int pc_btn_bg_gray2blue_selector = 0x7f08030c;
  
  public static final int pc_btn_bg_selector_round = 0x7f08030d;
  
  public static final int pc_btn_bg_shape_round_disable = 0x7f08030e;
  
  public static final int pc_btn_bg_shape_round_normal = 0x7f08030f;
  
  public static final int pc_btn_bg_shape_round_selected = 0x7f080310;
  
  public static final int pc_btn_commit_blue_selector = 0x7f080311;
  
  public static final int pc_btn_commit_text_blue_selector = 0x7f080312;
  
  public static final int pc_btn_commit_text_selector = 0x7f080313;
  
  public static final int pc_btn_selector = 0x7f080314;
  
  public static final int pc_button_selected = 0x7f080315;
  
  public static final int pc_calendar_arrow_down = 0x7f080316;
  
  public static final int pc_checked_menu = 0x7f080317;
  
  public static final int pc_close_cut = 0x7f080318;
  
  public static final int pc_common_icon_delete = 0x7f080319;
  
  public static final int pc_common_icon_title_more = 0x7f08031a;
  
  public static final int pc_common_load_image_error = 0x7f08031b;
  
  public static final int pc_complted = 0x7f08031c;
  
  public static final int pc_default_icon = 0x7f08031d;
  
  public static final int pc_evaluation_advice_bg = 0x7f08031e;
  
  public static final int pc_evaluation_selected = 0x7f08031f;
  
  public static final int pc_evaluation_tag_selected = 0x7f080320;
  
  public static final int pc_evaluation_tag_unselected = 0x7f080321;
  
  public static final int pc_evaluation_unselected = 0x7f080322;
  
  public static final int pc_graffiti_bar_background = 0x7f080323;
  
  public static final int pc_graffiti_bar_progress = 0x7f080324;
  
  public static final int pc_graffiti_btn_add = 0x7f080325;
  
  public static final int pc_graffiti_btn_effect_rect_line = 0x7f080326;
  
  public static final int pc_graffiti_btn_effect_rect_pressed_black = 0x7f080327;
  
  public static final int pc_graffiti_btn_effect_round = 0x7f080328;
  
  public static final int pc_graffiti_btn_effect_round_pressed_yellow = 0x7f080329;
  
  public static final int pc_graffiti_btn_finish = 0x7f08032a;
  
  public static final int pc_graffiti_btn_sub = 0x7f08032b;
  
  public static final int pc_graffiti_hide_panel = 0x7f08032c;
  
  public static final int pc_graffiti_rotate = 0x7f08032d;
  
  public static final int pc_graffiti_seekbar_bg = 0x7f08032e;
  
  public static final int pc_graffiti_shader1 = 0x7f08032f;
  
  public static final int pc_graffiti_shader2 = 0x7f080330;
  
  public static final int pc_graffiti_shader3 = 0x7f080331;
  
  public static final int pc_graffiti_shader4 = 0x7f080332;
  
  public static final int pc_graffiti_shader5 = 0x7f080333;
  
  public static final int pc_graffiti_shape_circle_normal = 0x7f080334;
  
  public static final int pc_graffiti_shape_circle_pressed = 0x7f080335;
  
  public static final int pc_graffiti_shape_rect_pressed_black = 0x7f080336;
  
  public static final int pc_graffiti_shape_rect_stroke_normal = 0x7f080337;
  
  public static final int pc_graffiti_shape_rect_stroke_pressed = 0x7f080338;
  
  public static final int pc_graffiti_thumb_normal = 0x7f080339;
  
  public static final int pc_graffiti_thumb_pressed = 0x7f08033a;
  
  public static final int pc_graffiti_thumb_seekbarr = 0x7f08033b;
  
  public static final int pc_head_icon_default = 0x7f08033c;
  
  public static final int pc_hone_settings_switch_off = 0x7f08033d;
  
  public static final int pc_hone_settings_switch_on = 0x7f08033e;
  
  public static final int pc_ic_search_material = 0x7f08033f;
  
  public static final int pc_icon_checkbox_checked = 0x7f080340;
  
  public static final int pc_icon_checkbox_normal = 0x7f080341;
  
  public static final int pc_icon_clear = 0x7f080342;
  
  public static final int pc_icon_collect = 0x7f080343;
  
  public static final int pc_icon_follow_up = 0x7f080344;
  
  public static final int pc_icon_label = 0x7f080345;
  
  public static final int pc_icon_label_gray = 0x7f080346;
  
  public static final int pc_icon_lock = 0x7f080347;
  
  public static final int pc_icon_make_money = 0x7f080348;
  
  public static final int pc_icon_message = 0x7f080349;
  
  public static final int pc_icon_more_select = 0x7f08034a;
  
  public static final int pc_icon_qrcode = 0x7f08034b;
  
  public static final int pc_icon_radiobutton_checked = 0x7f08034c;
  
  public static final int pc_icon_radiobutton_normal = 0x7f08034d;
  
  public static final int pc_icon_speech_center = 0x7f08034e;
  
  public static final int pc_icon_tel = 0x7f08034f;
  
  public static final int pc_icon_tel_phone = 0x7f080350;
  
  public static final int pc_icon_text = 0x7f080351;
  
  public static final int pc_icon_time = 0x7f080352;
  
  public static final int pc_icon_uppic = 0x7f080353;
  
  public static final int pc_icon_user = 0x7f080354;
  
  public static final int pc_icon_write_follow_up = 0x7f080355;
  
  public static final int pc_img_addphoto = 0x7f080356;
  
  public static final int pc_img_back = 0x7f080357;
  
  public static final int pc_img_deletes = 0x7f080358;
  
  public static final int pc_img_gray2blue_selector_icon_lable = 0x7f080359;
  
  public static final int pc_img_jobscreen_false = 0x7f08035a;
  
  public static final int pc_img_jobscreen_true = 0x7f08035b;
  
  public static final int pc_img_location = 0x7f08035c;
  
  public static final int pc_img_phone = 0x7f08035d;
  
  public static final int pc_img_qrcode = 0x7f08035e;
  
  public static final int pc_img_right_arrow = 0x7f08035f;
  
  public static final int pc_img_search = 0x7f080360;
  
  public static final int pc_img_task_add = 0x7f080361;
  
  public static final int pc_img_time = 0x7f080362;
  
  public static final int pc_img_xiaoxiang = 0x7f080363;
  
  public static final int pc_link = 0x7f080364;
  
  public static final int pc_menu_bigsearch = 0x7f080365;
  
  public static final int pc_menu_text_selector = 0x7f080366;
  
  public static final int pc_no_checked_menu = 0x7f080367;
  
  public static final int pc_pic_blank = 0x7f080368;
  
  /**
   * Distinct from levyfees_result_empty (0x7f080297); the two names share a suffix, but each has
   * its own id.
   */
  public static final int pc_result_empty = 0x7f080369;
  
  public static final int pc_round_bg4f9efa = 0x7f08036a;
  
  public static final int pc_round_trans_bgwhite = 0x7f08036b;
  
  public static final int pc_sale_search = 0x7f08036c;
  
  public static final int pc_sale_tel_btn = 0x7f08036d;
  
  public static final int pc_sale_tel_btn_disable = 0x7f08036e;
  
  public static final int pc_scan_code = 0x7f08036f;
  
  public static final int pc_search = 0x7f080370;
  
  public static final int pc_search_clear = 0x7f080371;
  
  public static final int pc_selector_btn_bg = 0x7f080372;
  
  public static final int pc_selector_evaluation_tag_bg = 0x7f080373;
  
  public static final int pc_selector_evaluation_tag_text = 0x7f080374;
  
  public static final int pc_selector_tag_bg = 0x7f080375;
  
  public static final int pc_selector_tag_text_color = 0x7f080376;
  
  public static final int pc_selector_text_color = 0x7f080377;
  
  public static final int pc_shape_bg_005876_corner_5 = 0x7f080378;
  
  public static final int pc_shape_bg_ccc_corner_5 = 0x7f080379;
  
  public static final int pc_shape_bg_fff_corner_5dp = 0x7f08037a;
  
  /**
   * Same suffix as shape_bg_ffffff_line_e4e4e4_corner_2dp further down, yet this one is 0x7f08037b
   * and that one 0x7f0805c3.
   */
  public static final int pc_shape_bg_ffffff_line_e4e4e4_corner_2dp = 0x7f08037b;
  
  public static final int pc_shape_bg_search = 0x7f08037c;
  
  public static final int pc_shape_btn_bg_enable = 0x7f08037d;
  
  public static final int pc_shape_btn_bg_unable = 0x7f08037e;
  
  public static final int pc_shape_rectangle_with_no_radius_btn_enabled_color = 0x7f08037f;
  
  public static final int pc_shape_search_bg = 0x7f080380;
  
  public static final int pc_shape_search_material_bg = 0x7f080381;
  
  /**
   * Blank final given 0x7f080382, between pc_shape_search_material_bg (0x7f080381) and
   * pc_sl_checkbox (0x7f080384), inside the unbroken pc_ run.
   */
  public static final int pc_shape_tag_bg_selected;
  
  /**
   * Blank final given 0x7f080383, the second id between pc_shape_search_material_bg and
   * pc_sl_checkbox.
   */
  public static final int pc_shape_tag_bg_unselected;
  
  public static final int pc_sl_checkbox = 0x7f080384;
  
  public static final int pc_sl_radiobutton = 0x7f080385;
  
  public static final int pc_solid_rect_blue_shape = 0x7f080386;
  
  public static final int pc_solid_rect_ebf5fe_shape = 0x7f080387;
  
  public static final int pc_solid_rect_gray_shape = 0x7f080388;
  
  public static final int pc_solid_rect_white_shape = 0x7f080389;
  
  public static final int pc_task_arrow_down = 0x7f08038a;
  
  public static final int pc_task_arrow_up = 0x7f08038b;
  
  public static final int pc_text_gray2blue_selector = 0x7f08038c;
  
  public static final int pc_toast_actionsheet_single_normal = 0x7f08038d;
  
  public static final int pc_toast_actionsheet_single_pressed = 0x7f08038e;
  
  public static final int pin_progress_pinned = 0x7f080399;
  
  public static final int pin_progress_shadow = 0x7f08039a;
  
  public static final int pin_progress_unpinned = 0x7f08039b;
  
  public static final int progress_bg = 0x7f08039e;
  
  public static final int qd_new_refresh_blue = 0x7f0803ac;
  
  public static final int qd_new_refresh_white = 0x7f0803ad;
  
  /**
   * qd_refresh and qd_refresh1 to qd_refresh6 hold 0x7f0803ae to 0x7f0803b4 in sequence, but the
   * table does not promise that order; adding 6 to qd_refresh1 already gives
   * qd_refresh_loading_blue_1 at 0x7f0803b5.
   */
  public static final int qd_refresh = 0x7f0803ae;
  
  public static final int qd_refresh1 = 0x7f0803af;
  
  public static final int qd_refresh2 = 0x7f0803b0;
  
  public static final int qd_refresh3 = 0x7f0803b1;
  
  public static final int qd_refresh4 = 0x7f0803b2;
  
  public static final int qd_refresh5 = 0x7f0803b3;
  
  public static final int qd_refresh6 = 0x7f0803b4;
  
  /**
   * The blue and white loading fields hold 0x7f0803b5 to 0x7f0803bc with no skip, four of each,
   * blue first.
   */
  public static final int qd_refresh_loading_blue_1 = 0x7f0803b5;
  
  public static final int qd_refresh_loading_blue_2 = 0x7f0803b6;
  
  public static final int qd_refresh_loading_blue_3 = 0x7f0803b7;
  
  public static final int qd_refresh_loading_blue_4 = 0x7f0803b8;
  
  public static final int qd_refresh_loading_white_1 = 0x7f0803b9;
  
  public static final int qd_refresh_loading_white_2 = 0x7f0803ba;
  
  public static final int qd_refresh_loading_white_3 = 0x7f0803bb;
  
  public static final int qd_refresh_loading_white_4 = 0x7f0803bc;
  
  /**
   * Jumps 359 above qd_refresh_loading_white_4 (0x523 minus 0x3bc is 0x167), the widest gap
   * between neighbouring fields in this class.
   */
  public static final int refreshable_widget_arrow_down = 0x7f080523;
  
  public static final int refreshable_widget_arrow_up = 0x7f080524;
  
  public static final int refreshable_widget_default_flip_bottom = 0x7f080525;
  
  public static final int refreshable_widget_default_flip_top = 0x7f080526;
  
  public static final int refreshable_widget_default_rotate = 0x7f080527;
  
  public static final int refreshable_widget_indicator_bg_bottom = 0x7f080528;
  
  public static final int refreshable_widget_indicator_bg_top = 0x7f080529;
  
  public static final int scan_code_bottom_bg = 0x7f080544;
  
  public static final int scan_code_button = 0x7f080545;
  
  public static final int scan_code_button_n = 0x7f080546;
  
  public static final int scan_code_button_p = 0x7f080547;
  
  public static final int scan_code_info_text_bg = 0x7f080548;
  
  public static final int scan_code_show_icon = 0x7f080549;
  
  public static final int scan_corner_bottom_left = 0x7f08054a;
  
  public static final int scan_corner_bottom_right = 0x7f08054b;
  
  public static final int scan_corner_top_left = 0x7f08054c;
  
  public static final int scan_corner_top_right = 0x7f08054d;
  
  public static final int scan_fail = 0x7f08054e;
  
  /**
   * Follows scan_fail (0x7f08054e) but skips 0x7f08054f, so the scan_ ids are not one unbroken
   * run.
   */
  public static final int scan_laser = 0x7f080550;
  
  public static final int sel_btn = 0x7f080552;
  
  public static final int sel_btn_help = 0x7f080553;
  
  public static final int sel_btn_info = 0x7f080554;
  
  public static final int sel_btn_success = 0x7f080555;
  
  public static final int sel_btn_warning = 0x7f080556;
  
  public static final int sel_btn_wrong = 0x7f080557;
  
  public static final int sel_def_gray = 0x7f080558;
  
  public static final int sel_def_gray_left = 0x7f080559;
  
  public static final int sel_def_gray_right = 0x7f08055a;
  
  public static final int selector_c2_c02_5 = 0x7f08056d;
  
  /**
   * The two counter selectors hold 0x7f08057a and 0x7f08057b; their enable and unable shapes
   * further down do not follow on from them.
   */
  public static final int selector_crm_bg_counter_add = 0x7f08057a;
  
  public static final int selector_crm_bg_counter_minus = 0x7f08057b;
  
  public static final int selector_pickerview_btn = 0x7f08058c;
  
  public static final int shape_bg_ffffff_line_e4e4e4_corner_2dp = 0x7f0805c3;
  
  public static final int shape_bg_selectpeople_rectangle = 0x7f0805ce;
  
  public static final int shape_bg_selectpeople_right_top_bottom_radius4 = 0x7f0805cf;
  
  public static final int shape_btn_bg_round_blue = 0x7f0805d8;
  
  public static final int shape_btn_bg_round_white = 0x7f0805d9;
  
  public static final int shape_c02_5 = 0x7f0805e9;
  
  public static final int shape_c2_5 = 0x7f08060b;
  
  public static final int shape_c6_5 = 0x7f080622;
  
  public static final int shape_corners_bottom = 0x7f080629;
  
  public static final int shape_corners_bottom_normal = 0x7f08062a;
  
  public static final int shape_crm_counter_add_enable = 0x7f08062b;
  
  /**
   * Skips 0x7f08062c after shape_crm_counter_add_enable at 0x7f08062b, so the four counter shapes
   * are not contiguous either.
   */
  public static final int shape_crm_counter_add_unable = 0x7f08062d;
  
  public static final int shape_crm_counter_minus_enable = 0x7f08062e;
  
  public static final int shape_crm_counter_minus_unable = 0x7f08062f;
  
  public static final int shape_edittext_background = 0x7f080633;
  
  public static final int shape_left_bottom = 0x7f080641;
  
  public static final int shape_left_bottom_normal = 0x7f080642;
  
  public static final int shape_right_bottom = 0x7f080654;
  
  public static final int shape_right_bottom_normal = 0x7f080655;
  
  public static final int shape_top = 0x7f080668;
  
  public static final int sliding_menu_default_shadow_left = 0x7f08066e;
  
  public static final int sliding_menu_default_shadow_right = 0x7f08066f;
  
  public static final int slt_as_ios7_cancel_bt = 0x7f080670;
  
  public static final int slt_as_ios7_other_bt_bottom = 0x7f080671;
  
  public static final int slt_as_ios7_other_bt_middle = 0x7f080672;
  
  public static final int slt_as_ios7_other_bt_single = 0x7f080673;
  
  public static final int slt_as_ios7_other_bt_top = 0x7f080674;
  
  public static final int switch_track_green = 0x7f080685;
  
  public static final int thumb_unfocus = 0x7f080693;
  
  public static final int tooltip_frame_dark = 0x7f080695;
  
  public static final int tooltip_frame_light = 0x7f080696;
  
  /**
   * The 12 ucrop_ fields hold 0x7f08071b to 0x7f080726 with no skip.
   */
  public static final int ucrop_ic_angle = 0x7f08071b;
  
  public static final int ucrop_ic_crop = 0x7f08071c;
  
  public static final int ucrop_ic_cross = 0x7f08071d;
  
  public static final int ucrop_ic_done = 0x7f08071e;
  
  public static final int ucrop_ic_next = 0x7f08071f;
  
  public static final int ucrop_ic_reset = 0x7f080720;
  
  public static final int ucrop_ic_rotate = 0x7f080721;
  
  public static final int ucrop_ic_scale = 0x7f080722;
  
  public static final int ucrop_shadow_upside = 0x7f080723;
  
  public static final int ucrop_vector_ic_crop = 0x7f080724;
  
  public static final int ucrop_vector_loader = 0x7f080725;
  
  public static final int ucrop_vector_loader_animated = 0x7f080726;
  
  /**
   * The seven vpi__ fields hold 0x7f080729 to 0x7f08072f in order, after a skip of 0x7f080727 and
   * 0x7f080728.
   */
  public static final int vpi__tab_indicator = 0x7f080729;
  
  public static final int vpi__tab_selected_focused_holo = 0x7f08072a;
  
  public static final int vpi__tab_selected_holo = 0x7f08072b;
  
  public static final int vpi__tab_selected_pressed_holo = 0x7f08072c;
  
  public static final int vpi__tab_unselected_focused_holo = 0x7f08072d;
  
  public static final int vpi__tab_unselected_holo = 0x7f08072e;
  
  /**
   * Largest value in the class, 0x7f08072f or 2131232559 in decimal; the 500 fields spread over
   * 1833 possible values from 0x7f080007 to here, so fewer than a third of the numbers in that
   * range are used.
   */
  public static final int vpi__tab_unselected_pressed_holo = 0x7f08072f;
  
  // Assigned here so these ids are not inlined as compile-time constants.
  static {
    // Each blank final must be assigned exactly once before the initializer ends, or the class
    // fails to compile, so adding a blank field means adding its line here. Nothing reads these
    // fields in between, so the order of the assignments does not change any result; the JVM runs
    // the block once, on first initialization of the class.
    levyfees_arrow_down = 0x7f080289;
    levyfees_arrow_up = 0x7f08028a;
    levyfees_logo_guanjia = 0x7f080291;
    levyfees_selected = 0x7f080299;
    // The four bill-detail values are assigned in the same ascending order the fields are declared
    // in, 0x7f0802a3 through 0x7f0802a6.
    levyfees_shape_bill_detail_bottom_radius = 0x7f0802a3;
    levyfees_shape_bill_detail_no_radius = 0x7f0802a4;
    levyfees_shape_bill_detail_radius = 0x7f0802a5;
    levyfees_shape_bill_detail_top_radius = 0x7f0802a6;
    levyfees_unselected = 0x7f0802aa;
    // The last two assignments belong to the pc_ fields; their values, 0x7f080382 and 0x7f080383,
    // lie inside the unbroken pc_ run.
    pc_shape_tag_bg_selected = 0x7f080382;
    pc_shape_tag_bg_unselected = 0x7f080383;
  }
  
  /**
   * Nothing in this class calls the constructor, so no instance of the class is ever created.
   */
  private R$drawable() {}
}
