/*
 * Maps each named string entry to a fixed int identifier, using only public static final int
 * fields and a private constructor. Callers read the fields statically by name. There is no
 * mutable state, no shared object and no order in which anything must be called. In this listing
 * the values rise line by line, from 0x7f110003 up to 0x7f110930, so no two fields share a value.
 * Runs of related names, such as the pc_ and qm_ groups, take consecutive numbers, while other
 * neighbouring groups are separated by values that no field here holds.
 */
package com.calsalia.quality;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated and serves purely as a namespace for constants. Each field is a constant variable:
 * a static final int set from a literal. Java therefore copies the value into every class that
 * reads it when that class is compiled. Changing a number here has no effect on already compiled
 * readers until they are rebuilt. These constants are also legal as switch case labels and
 * annotation arguments. Code outside must spell the type exactly as R$string.
 */
public final class R$string {
    /**
     * The smallest value in the class. As a worked number, 0x7f110003 is 0x7f110000 + 3, that is
     * 2130706432 + 1114112 + 3 = 2131820547. Every literal here starts with 0x7f, which is below
     * 0x80, so the sign bit is clear and each constant is a positive int. Comparisons or sorting
     * by value therefore behave the same whether the ints are treated as signed or unsigned.
     */
    public static final int abc_action_bar_home_description = 0x7f110003;
    public static final int abc_action_bar_up_description = 0x7f110004;
    public static final int abc_action_menu_overflow_description = 0x7f110005;
    public static final int abc_action_mode_done = 0x7f110006;
    public static final int abc_activity_chooser_view_see_all = 0x7f110007;
    public static final int abc_activitychooserview_choose_application = 0x7f110008;
    public static final int abc_capital_off = 0x7f110009;
    public static final int abc_capital_on = 0x7f11000a;
    /**
     * Twelve font family entries sit back to back from 0x7f11000b to 0x7f110016. Since 0x16 − 0xb
     * = 11, there are exactly twelve steps of one with no hole. Their order is that of the names
     * (body, button, caption, display, headline, menu, subhead, title), not any size ranking. Code
     * that walks this range by adding one to the first value would visit them in that alphabetical
     * order.
     */
    public static final int abc_font_family_body_1_material = 0x7f11000b;
    public static final int abc_font_family_body_2_material = 0x7f11000c;
    public static final int abc_font_family_button_material = 0x7f11000d;
    public static final int abc_font_family_caption_material = 0x7f11000e;
    public static final int abc_font_family_display_1_material = 0x7f11000f;
    public static final int abc_font_family_display_2_material = 0x7f110010;
    public static final int abc_font_family_display_3_material = 0x7f110011;
    public static final int abc_font_family_display_4_material = 0x7f110012;
    public static final int abc_font_family_headline_material = 0x7f110013;
    public static final int abc_font_family_menu_material = 0x7f110014;
    public static final int abc_font_family_subhead_material = 0x7f110015;
    public static final int abc_font_family_title_material = 0x7f110016;
    /**
     * Nine shortcut label entries run from 0x7f110017 (alt) to 0x7f11001f (sym).
     * abc_prepend_shortcut_label follows at 0x7f110020, so the ten values from 0x17 through 0x20
     * are unbroken. As with the other groups, a key's position here follows its name, not any
     * keyboard layout: ctrl at 0x18 sits directly before delete at 0x19.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f110017;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110018;
    public static final int abc_menu_delete_shortcut_label = 0x7f110019;
    public static final int abc_menu_enter_shortcut_label = 0x7f11001a;
    public static final int abc_menu_function_shortcut_label = 0x7f11001b;
    public static final int abc_menu_meta_shortcut_label = 0x7f11001c;
    public static final int abc_menu_shift_shortcut_label = 0x7f11001d;
    public static final int abc_menu_space_shortcut_label = 0x7f11001e;
    public static final int abc_menu_sym_shortcut_label = 0x7f11001f;
    public static final int abc_prepend_shortcut_label = 0x7f110020;
    public static final int abc_search_hint = 0x7f110021;
    public static final int abc_searchview_description_clear = 0x7f110022;
    public static final int abc_searchview_description_query = 0x7f110023;
    public static final int abc_searchview_description_search = 0x7f110024;
    public static final int abc_searchview_description_submit = 0x7f110025;
    public static final int abc_searchview_description_voice = 0x7f110026;
    public static final int abc_shareactionprovider_share_with = 0x7f110027;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110028;
    public static final int abc_toolbar_collapse_description = 0x7f110029;
    /**
     * The first gap in the listing. The previous field holds 0x7f110029 and this one holds
     * 0x7f110037, a step of 14, so the 13 values 0x2a through 0x36 belong to no field in this
     * class. An int taken from that range compares unequal to every constant here, and any lookup
     * of such a value against these fields finds nothing.
     */
    public static final int action = 0x7f110037;
    /**
     * One of five separate app-name ids: app_name 0x7f11005d, brvah_app_name 0x7f110073,
     * graffiti_imageselector_app_name 0x7f110283, pc_app_name 0x7f110438 and qm_app_name
     * 0x7f1105e2. Each is a different int, so choosing the wrong one still compiles and fails
     * silently, showing another entry rather than raising an error. Pick by the exact prefix the
     * calling module uses.
     */
    public static final int app_name = 0x7f11005d;
    public static final int appbar_scrolling_view_behavior = 0x7f110061;
    /**
     * bottom_hint at 0x7f11006f and bottom_sheet_behavior at 0x7f110070 are adjacent only because
     * their names sort together. Nothing in this class links them beyond that. The same holds for
     * top_hint near the end of the file at 0x7f110905, which is far from bottom_hint even though
     * the names look paired.
     */
    public static final int bottom_hint = 0x7f11006f;
    public static final int bottom_sheet_behavior = 0x7f110070;
    /**
     * Four brvah_ entries run unbroken from 0x7f110073 to 0x7f110076, ordered app_name, load_end,
     * load_failed, loading. brvah_loading here is a different constant from the bare loading field
     * at 0x7f11031e and from srl_footer_loading and srl_header_loading. Code comparing against one
     * of them will not match the others.
     */
    public static final int brvah_app_name = 0x7f110073;
    public static final int brvah_load_end = 0x7f110074;
    public static final int brvah_load_failed = 0x7f110075;
    public static final int brvah_loading = 0x7f110076;
    /**
     * Several near-identical names carry different values: button_ok 0x7f11007f, pc_btn_ok
     * 0x7f11043d, pc_button_ok 0x7f110441 and qm_btn_ok 0x7f1105e6. Java treats them as unrelated
     * constants. An equality test against button_ok is false for an id that came from
     * pc_button_ok, even if both entries end up displaying the same text.
     */
    public static final int button_ok = 0x7f11007f;
    /**
     * cancel (0x7f110086) is one of five cancel-named ids, alongside dialog_cancel 0x7f11018a,
     * pc_cancel 0x7f110443, qm_cancel 0x7f1105e8 and pickerview_cancel 0x7f110590. None is an
     * alias of another. Replacing one with another changes which entry is referenced without any
     * compile error.
     */
    public static final int cancel = 0x7f110086;
    /**
     * The two character_counter entries sit together at 0x7f110092 and 0x7f110093. The step from
     * cancel at 0x86 to 0x92 leaves 11 values, 0x87 to 0x91, that no field here holds. A further
     * gap follows before create at 0x7f1100bc.
     */
    public static final int character_counter_content_description = 0x7f110092;
    public static final int character_counter_pattern = 0x7f110093;
    public static final int create = 0x7f1100bc;
    /**
     * default_collapse_text 0x7f11017d and default_expand_text 0x7f11017e are consecutive. Code
     * toggling between the two must still name each field explicitly. Relying on "collapse plus
     * one" works only while these literals stay exactly as written, and nothing in the class
     * enforces that relation.
     */
    public static final int default_collapse_text = 0x7f11017d;
    public static final int default_expand_text = 0x7f11017e;
    /**
     * Three dialog_ entries occupy 0x7f110189 to 0x7f11018b in name order: camera, cancel,
     * gallery. The middle one, dialog_cancel, is distinct from the plain cancel field, so the two
     * cannot be swapped without changing what is referenced.
     */
    public static final int dialog_camera = 0x7f110189;
    public static final int dialog_cancel = 0x7f11018a;
    public static final int dialog_gallery = 0x7f11018b;
    public static final int fab_transformation_scrim_behavior = 0x7f1101b6;
    public static final int fab_transformation_sheet_behavior = 0x7f1101b7;
    /**
     * gallery_crop, gallery_folder and gallery_images take 0x7f11027b to 0x7f11027d. After a short
     * gap, graffiti_imageselector_app_name at 0x7f110283 is followed directly by the three
     * gravity_ entries at 0x284 to 0x286. The values of these neighbouring groups are consecutive
     * only by name order; the code ties them together in no other way.
     */
    public static final int gallery_crop = 0x7f11027b;
    public static final int gallery_folder = 0x7f11027c;
    public static final int gallery_images = 0x7f11027d;
    public static final int graffiti_imageselector_app_name = 0x7f110283;
    /**
     * gravity_center 0x284, gravity_left 0x285 and gravity_right 0x286 are ordered by name, so
     * center comes first rather than sitting between left and right. Mapping a left, center, right
     * index onto these by offset from gravity_left would give left, right and then 0x287, which no
     * field in this class holds.
     */
    public static final int gravity_center = 0x7f110284;
    public static final int gravity_left = 0x7f110285;
    public static final int gravity_right = 0x7f110286;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1102ab;
    public static final int image_description = 0x7f1102de;
    /**
     * The bare loading constant, 0x7f11031e, is separate from brvah_loading (0x7f110076) and from
     * the srl_ loading fields. Checks against it match only this one value.
     */
    public static final int loading = 0x7f11031e;
    public static final int msg_camera_framework_bug = 0x7f1103cb;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1103ce;
    public static final int network_disable = 0x7f1103d9;
    /**
     * Six password-related fields run unbroken from 0x7f110404 to 0x7f110409: password,
     * password_toggle_content_description and four path_password_ entries. The next field,
     * pc_accident_repair, is at 0x7f11040f. That leaves the five values 0x40a to 0x40e held by no
     * field in this class.
     */
    public static final int password = 0x7f110404;
    public static final int password_toggle_content_description = 0x7f110405;
    public static final int path_password_eye = 0x7f110406;
    public static final int path_password_eye_mask_strike_through = 0x7f110407;
    public static final int path_password_eye_mask_visible = 0x7f110408;
    public static final int path_password_strike_through = 0x7f110409;
    /**
     * Start of the largest run. The pc_ fields go from 0x7f11040f here to pc_yuyuetime at
     * 0x7f11058a, and 0x58a − 0x40f = 0x17b = 379. So the 380 pc_ fields fill every value in that
     * span with no hole. Inserting a field in the middle without renumbering the rest would break
     * that unbroken sequence, which nothing in the language checks.
     */
    public static final int pc_accident_repair = 0x7f11040f;
    public static final int pc_accordingPeple = 0x7f110410;
    public static final int pc_accordingRole = 0x7f110411;
    /**
     * The pc_activity_job_ and pc_activity_repair_job_ families reuse suffixes such as clz, dfp,
     * yjd and ywc, yet each pair has its own value. For example, pc_activity_job_clz is 0x7f11041c
     * and pc_activity_repair_job_clz is 0x7f11042b. A status lookup must use the family that
     * matches the screen, because the suffix alone does not select a value.
     */
    public static final int pc_activity_job_all = 0x7f110412;
    /**
     * Nine pc_activity_job_charge_ entries occupy 0x7f110413 to 0x7f11041b in name order:
     * allMoney, bz, change, fymx, money, newAdd, next, num, project. The uppercase letters inside
     * names like allMoney and newAdd do not shift their place here. The ordering compares whole
     * names, and these differ from their neighbours before the capital letter is reached.
     */
    public static final int pc_activity_job_charge_allMoney = 0x7f110413;
    public static final int pc_activity_job_charge_bz = 0x7f110414;
    public static final int pc_activity_job_charge_change = 0x7f110415;
    public static final int pc_activity_job_charge_fymx = 0x7f110416;
    public static final int pc_activity_job_charge_money = 0x7f110417;
    public static final int pc_activity_job_charge_newAdd = 0x7f110418;
    public static final int pc_activity_job_charge_next = 0x7f110419;
    public static final int pc_activity_job_charge_num = 0x7f11041a;
    public static final int pc_activity_job_charge_project = 0x7f11041b;
    public static final int pc_activity_job_clz = 0x7f11041c;
    public static final int pc_activity_job_dfp = 0x7f11041d;
    public static final int pc_activity_job_dpj = 0x7f11041e;
    /**
     * pc_activity_job_screen and its eight suffixed variants fill 0x7f11041f to 0x7f110427. The
     * separate qm_activity_job_screen_ok at 0x7f1105df is not part of this run and compares
     * unequal to pc_activity_job_screen_ok at 0x7f110422.
     */
    public static final int pc_activity_job_screen = 0x7f11041f;
    public static final int pc_activity_job_screen_cz = 0x7f110420;
    public static final int pc_activity_job_screen_floor = 0x7f110421;
    public static final int pc_activity_job_screen_ok = 0x7f110422;
    public static final int pc_activity_job_screen_person = 0x7f110423;
    public static final int pc_activity_job_screen_reason = 0x7f110424;
    public static final int pc_activity_job_screen_room = 0x7f110425;
    public static final int pc_activity_job_screen_tvsearch = 0x7f110426;
    public static final int pc_activity_job_screen_village = 0x7f110427;
    public static final int pc_activity_job_ycs = 0x7f110428;
    public static final int pc_activity_job_yjd = 0x7f110429;
    public static final int pc_activity_job_ywc = 0x7f11042a;
    public static final int pc_activity_repair_job_clz = 0x7f11042b;
    public static final int pc_activity_repair_job_dfp = 0x7f11042c;
    public static final int pc_activity_repair_job_yjd = 0x7f11042d;
    public static final int pc_activity_repair_job_ywc = 0x7f11042e;
    public static final int pc_activity_repair_job_ywj = 0x7f11042f;
    public static final int pc_add_accident = 0x7f110430;
    public static final int pc_add_material = 0x7f110431;
    public static final int pc_add_photo_new_fault = 0x7f110432;
    public static final int pc_add_photo_old_fault = 0x7f110433;
    public static final int pc_add_widget = 0x7f110434;
    public static final int pc_added_material = 0x7f110435;
    public static final int pc_addphoto = 0x7f110436;
    public static final int pc_amount_collected = 0x7f110437;
    public static final int pc_app_name = 0x7f110438;
    public static final int pc_appwidget_text = 0x7f110439;
    public static final int pc_belonging_to_the_community = 0x7f11043a;
    /**
     * Five pc_btn_ entries run from 0x7f11043b to 0x7f11043f: confirm, im, ok, phone, sure.
     * pc_button_ok follows soon after at 0x7f110441, with pc_businessneeds between them at 0x440.
     * Despite its similar name, pc_button_ok is not part of the pc_btn_ group.
     */
    public static final int pc_btn_confirm = 0x7f11043b;
    public static final int pc_btn_im = 0x7f11043c;
    public static final int pc_btn_ok = 0x7f11043d;
    public static final int pc_btn_phone = 0x7f11043e;
    public static final int pc_btn_sure = 0x7f11043f;
    public static final int pc_businessneeds = 0x7f110440;
    public static final int pc_button_ok = 0x7f110441;
    public static final int pc_camera = 0x7f110442;
    public static final int pc_cancel = 0x7f110443;
    public static final int pc_category = 0x7f110444;
    public static final int pc_charge_number = 0x7f110445;
    public static final int pc_charge_workorder = 0x7f110446;
    public static final int pc_choose_community = 0x7f110447;
    public static final int pc_choose_owner = 0x7f110448;
    public static final int pc_choose_room = 0x7f110449;
    public static final int pc_choose_storiedbuilding = 0x7f11044a;
    public static final int pc_cjcheck = 0x7f11044b;
    public static final int pc_close = 0x7f11044c;
    public static final int pc_complete = 0x7f11044d;
    public static final int pc_completetask_add_photo = 0x7f11044e;
    public static final int pc_completetask_content_hint = 0x7f11044f;
    public static final int pc_completetask_content_size = 0x7f110450;
    public static final int pc_completetask_get_lable = 0x7f110451;
    public static final int pc_completetask_remark = 0x7f110452;
    public static final int pc_continue_add = 0x7f110453;
    public static final int pc_cost = 0x7f110454;
    public static final int pc_cost_hint = 0x7f110455;
    public static final int pc_cost_remind = 0x7f110456;
    public static final int pc_create_ev_job = 0x7f110457;
    public static final int pc_create_job = 0x7f110458;
    public static final int pc_create_order_success_toast = 0x7f110459;
    public static final int pc_createjob_appointment_time = 0x7f11045a;
    public static final int pc_createjob_content = 0x7f11045b;
    public static final int pc_createjob_create_time = 0x7f11045c;
    public static final int pc_createjob_report = 0x7f11045d;
    public static final int pc_createjob_report_people = 0x7f11045e;
    public static final int pc_createjob_report_room = 0x7f11045f;
    public static final int pc_createjob_room_nember = 0x7f110460;
    public static final int pc_createjob_season_type = 0x7f110461;
    public static final int pc_createjob_sumit = 0x7f110462;
    public static final int pc_customer_sign = 0x7f110463;
    public static final int pc_customerreport_appointment_time = 0x7f110464;
    public static final int pc_customerreport_comint = 0x7f110465;
    public static final int pc_customerreport_img_add = 0x7f110466;
    public static final int pc_customerreport_report_content = 0x7f110467;
    public static final int pc_customerreport_report_content_size = 0x7f110468;
    public static final int pc_customerreport_report_info = 0x7f110469;
    public static final int pc_customerreport_report_object = 0x7f11046a;
    public static final int pc_customerreport_report_object_room = 0x7f11046b;
    public static final int pc_customerreport_report_people = 0x7f11046c;
    public static final int pc_customerreport_report_phone = 0x7f11046d;
    public static final int pc_customerreport_report_room = 0x7f11046e;
    public static final int pc_customerreport_select_reason_type = 0x7f11046f;
    public static final int pc_customerreport_select_time_hint = 0x7f110470;
    public static final int pc_delete = 0x7f110471;
    public static final int pc_describe = 0x7f110472;
    public static final int pc_describe_paid_parts = 0x7f110473;
    public static final int pc_detailcontent = 0x7f110474;
    public static final int pc_device = 0x7f110475;
    public static final int pc_devicecode = 0x7f110476;
    public static final int pc_devicemessage = 0x7f110477;
    public static final int pc_devicename = 0x7f110478;
    /**
     * The digits in pc_editNum150 and pc_editNum200 are part of the names only. Their values are
     * 0x7f110479 and 0x7f11047a, which differ by one. No arithmetic on these ids recovers 150 or
     * 200.
     */
    public static final int pc_editNum150 = 0x7f110479;
    public static final int pc_editNum200 = 0x7f11047a;
    public static final int pc_end_service = 0x7f11047b;
    public static final int pc_enter_number = 0x7f11047c;
    public static final int pc_evaluate = 0x7f11047d;
    public static final int pc_evaluate_bad = 0x7f11047e;
    public static final int pc_evaluate_good = 0x7f11047f;
    public static final int pc_evaluate_normal = 0x7f110480;
    public static final int pc_evaluate_owners = 0x7f110481;
    public static final int pc_evaluate_server = 0x7f110482;
    public static final int pc_evaluation = 0x7f110483;
    public static final int pc_evaluation_add_picture = 0x7f110484;
    public static final int pc_evaluation_advice_hint = 0x7f110485;
    public static final int pc_evaluation_content_max = 0x7f110486;
    public static final int pc_evaluation_submit = 0x7f110487;
    public static final int pc_evaluation_tip = 0x7f110488;
    public static final int pc_facility = 0x7f110489;
    public static final int pc_fault_describe = 0x7f11048a;
    public static final int pc_fault_describe_hint = 0x7f11048b;
    public static final int pc_fault_list = 0x7f11048c;
    public static final int pc_fault_main_device = 0x7f11048d;
    public static final int pc_fault_reason = 0x7f11048e;
    public static final int pc_fault_seconde_device = 0x7f11048f;
    public static final int pc_fm_reMeter_order = 0x7f110490;
    public static final int pc_fm_scrapMeter_order = 0x7f110491;
    public static final int pc_fragment_task_calendar_daiban = 0x7f110492;
    public static final int pc_fragment_task_calendar_jian = 0x7f110493;
    public static final int pc_generate_offline = 0x7f110494;
    public static final int pc_get_phone_permission_failure = 0x7f110495;
    /**
     * pc_getseason1 (0x7f110496) and pc_getseason2 (0x7f110497) are separate from
     * pc_pleasegetseason23 (0x7f110504) and from pc_title_activity_get_season2 and
     * pc_title_activity_get_season23 (0x7f11056f and 0x7f110570). The five similar names map to
     * five different ints.
     */
    public static final int pc_getseason1 = 0x7f110496;
    public static final int pc_getseason2 = 0x7f110497;
    public static final int pc_group = 0x7f110498;
    public static final int pc_hello_blank_fragment = 0x7f110499;
    public static final int pc_hint_edit_createreport = 0x7f11049a;
    public static final int pc_hint_enter_chargenum = 0x7f11049b;
    public static final int pc_hint_last_search = 0x7f11049c;
    public static final int pc_hint_material_empty = 0x7f11049d;
    public static final int pc_hint_material_name = 0x7f11049e;
    public static final int pc_holdtospeak = 0x7f11049f;
    public static final int pc_home = 0x7f1104a0;
    /**
     * pc_http_failure, pc_http_success and pc_http_upload_failure sit at 0x7f1104a1 to 0x7f1104a3.
     * The qm_ module has its own qm_http_failure (0x7f1105f7) and qm_http_upload_failure
     * (0x7f1105f8), but no qm_ success counterpart appears in this class. Code that takes the qm_
     * ids for failure cases therefore needs another field for success.
     */
    public static final int pc_http_failure = 0x7f1104a1;
    public static final int pc_http_success = 0x7f1104a2;
    public static final int pc_http_upload_failure = 0x7f1104a3;
    public static final int pc_info_must_input_empty = 0x7f1104a4;
    public static final int pc_is_effective_fault = 0x7f1104a5;
    public static final int pc_item_job_charge_list_jsbz = 0x7f1104a6;
    public static final int pc_item_job_charge_list_project = 0x7f1104a7;
    public static final int pc_item_job_charge_xj = 0x7f1104a8;
    public static final int pc_item_job_listview_content = 0x7f1104a9;
    public static final int pc_item_job_listview_doTime = 0x7f1104aa;
    public static final int pc_item_job_listview_num = 0x7f1104ab;
    public static final int pc_item_job_listview_person = 0x7f1104ac;
    public static final int pc_item_job_listview_reason = 0x7f1104ad;
    public static final int pc_item_job_listview_roomNum = 0x7f1104ae;
    public static final int pc_item_job_listview_state = 0x7f1104af;
    public static final int pc_item_job_listview_time = 0x7f1104b0;
    public static final int pc_item_week_calendar_look_detail = 0x7f1104b1;
    public static final int pc_item_week_calendar_task = 0x7f1104b2;
    public static final int pc_job = 0x7f1104b3;
    public static final int pc_jobnum_do = 0x7f1104b4;
    public static final int pc_jobnum_evaluate_bad = 0x7f1104b5;
    public static final int pc_jobnum_evaluate_good = 0x7f1104b6;
    public static final int pc_jobnum_evaluate_have = 0x7f1104b7;
    public static final int pc_jobnum_evaluate_normal = 0x7f1104b8;
    public static final int pc_layout_hearder_jobdetail_content = 0x7f1104b9;
    public static final int pc_layout_hearder_jobdetail_gg = 0x7f1104ba;
    public static final int pc_layout_hearder_jobdetail_job = 0x7f1104bb;
    public static final int pc_layout_hearder_jobdetail_longTime = 0x7f1104bc;
    public static final int pc_layout_hearder_jobdetail_person = 0x7f1104bd;
    public static final int pc_layout_hearder_jobdetail_reason = 0x7f1104be;
    public static final int pc_layout_hearder_jobdetail_room = 0x7f1104bf;
    public static final int pc_layout_hearder_jobdetail_roomNum = 0x7f1104c0;
    public static final int pc_layout_hearder_jobdetail_time = 0x7f1104c1;
    public static final int pc_level = 0x7f1104c2;
    public static final int pc_locationmode = 0x7f1104c3;
    public static final int pc_makeSure = 0x7f1104c4;
    public static final int pc_material_added_empty = 0x7f1104c5;
    public static final int pc_material_added_tip = 0x7f1104c6;
    public static final int pc_material_ascription = 0x7f1104c7;
    public static final int pc_material_delete_dialog = 0x7f1104c8;
    public static final int pc_material_form_first_party = 0x7f1104c9;
    public static final int pc_material_form_first_party_total_price = 0x7f1104ca;
    public static final int pc_material_form_third_party = 0x7f1104cb;
    public static final int pc_material_form_third_party_total_price = 0x7f1104cc;
    public static final int pc_material_name = 0x7f1104cd;
    public static final int pc_material_select_none = 0x7f1104ce;
    public static final int pc_material_sources = 0x7f1104cf;
    public static final int pc_material_specification = 0x7f1104d0;
    public static final int pc_material_total_price = 0x7f1104d1;
    public static final int pc_material_total_price_with_unit = 0x7f1104d2;
    public static final int pc_medal = 0x7f1104d3;
    public static final int pc_mine = 0x7f1104d4;
    public static final int pc_money = 0x7f1104d5;
    public static final int pc_money_detail = 0x7f1104d6;
    public static final int pc_mustFill = 0x7f1104d7;
    public static final int pc_mustFillEdit_hint = 0x7f1104d8;
    public static final int pc_network_none = 0x7f1104d9;
    public static final int pc_newsubtask_content = 0x7f1104da;
    public static final int pc_newsubtask_content_size = 0x7f1104db;
    public static final int pc_newtask_content_hint = 0x7f1104dc;
    public static final int pc_newtask_emery = 0x7f1104dd;
    public static final int pc_newtask_end_time = 0x7f1104de;
    public static final int pc_newtask_exec_person = 0x7f1104df;
    public static final int pc_newtask_reason_type = 0x7f1104e0;
    public static final int pc_newtask_remind_time = 0x7f1104e1;
    public static final int pc_newtask_select_exec_person = 0x7f1104e2;
    public static final int pc_newtask_select_reason_type = 0x7f1104e3;
    public static final int pc_newtask_select_remind_time = 0x7f1104e4;
    public static final int pc_newtask_start_time = 0x7f1104e5;
    public static final int pc_newtask_title_hint = 0x7f1104e6;
    public static final int pc_no = 0x7f1104e7;
    public static final int pc_no_alipay = 0x7f1104e8;
    public static final int pc_nomessage = 0x7f1104e9;
    public static final int pc_noncharge_workorder = 0x7f1104ea;
    public static final int pc_normalorder = 0x7f1104eb;
    public static final int pc_notice = 0x7f1104ec;
    /**
     * The offline and online result messages form one stretch from 0x7f1104ed to 0x7f1104f9. Save,
     * submit and failure variants are kept as distinct constants, so picking a message depends on
     * choosing the exact field, not on deriving one value from another.
     */
    public static final int pc_offLineTask_save_cache_success = 0x7f1104ed;
    public static final int pc_offLineTask_save_success = 0x7f1104ee;
    public static final int pc_offline_complete_save_failure = 0x7f1104ef;
    public static final int pc_offline_point_save_failure = 0x7f1104f0;
    public static final int pc_offline_save_failure = 0x7f1104f1;
    public static final int pc_offline_save_success = 0x7f1104f2;
    public static final int pc_offline_submit_failure = 0x7f1104f3;
    public static final int pc_online_commit = 0x7f1104f4;
    public static final int pc_online_point_submit_success = 0x7f1104f5;
    public static final int pc_online_save_exist = 0x7f1104f6;
    public static final int pc_online_save_success = 0x7f1104f7;
    public static final int pc_online_standard_save_exist = 0x7f1104f8;
    public static final int pc_online_submit_success = 0x7f1104f9;
    public static final int pc_outReplyHint = 0x7f1104fa;
    public static final int pc_outcall = 0x7f1104fb;
    public static final int pc_over = 0x7f1104fc;
    public static final int pc_over_qrcode_or_camera = 0x7f1104fd;
    public static final int pc_over_remarks = 0x7f1104fe;
    public static final int pc_personal_information = 0x7f1104ff;
    public static final int pc_picture = 0x7f110500;
    public static final int pc_plan_end_time = 0x7f110501;
    public static final int pc_please_select = 0x7f110502;
    public static final int pc_pleaseadddescribe = 0x7f110503;
    public static final int pc_pleasegetseason23 = 0x7f110504;
    public static final int pc_pleaseselect_lable = 0x7f110505;
    public static final int pc_pleaseselect_season = 0x7f110506;
    public static final int pc_privatearea = 0x7f110507;
    public static final int pc_processing_layout_empty = 0x7f110508;
    public static final int pc_promptmsg_offlinejob = 0x7f110509;
    public static final int pc_promptmsg_offlinereport = 0x7f11050a;
    public static final int pc_promptmsg_offlinereportimg = 0x7f11050b;
    public static final int pc_promptmsg_offlinetask = 0x7f11050c;
    public static final int pc_publicarea = 0x7f11050d;
    public static final int pc_qrcode = 0x7f11050e;
    /**
     * Five pc_quality_tasklist_title_ ids (all, create, execute, finish, undone) sit at 0x7f11050f
     * to 0x7f110513. They mirror the suffixes of qm_task_list_title_ at 0x7f110674 to 0x7f110678.
     * Within each group the order is the same, so a tab index i gives the base value plus i in
     * either group. The two groups never share a value.
     */
    public static final int pc_quality_tasklist_title_all = 0x7f11050f;
    public static final int pc_quality_tasklist_title_create = 0x7f110510;
    public static final int pc_quality_tasklist_title_execute = 0x7f110511;
    public static final int pc_quality_tasklist_title_finish = 0x7f110512;
    public static final int pc_quality_tasklist_title_undone = 0x7f110513;
    public static final int pc_query = 0x7f110514;
    public static final int pc_reasonType = 0x7f110515;
    public static final int pc_reasonType_hint = 0x7f110516;
    public static final int pc_receivePeople = 0x7f110517;
    public static final int pc_receivePeple_hint = 0x7f110518;
    public static final int pc_remarks_submit_failure = 0x7f110519;
    public static final int pc_remindPeple = 0x7f11051a;
    public static final int pc_remindPepleName_hint = 0x7f11051b;
    public static final int pc_remindPepleRole_hint = 0x7f11051c;
    public static final int pc_remindPepleSelect = 0x7f11051d;
    public static final int pc_remindPeple_hint = 0x7f11051e;
    public static final int pc_repair_add_st = 0x7f11051f;
    public static final int pc_repair_all = 0x7f110520;
    public static final int pc_repair_cheack_result_st = 0x7f110521;
    public static final int pc_repair_detail_st = 0x7f110522;
    public static final int pc_repair_my_create = 0x7f110523;
    public static final int pc_repair_next = 0x7f110524;
    public static final int pc_repair_progress_st = 0x7f110525;
    public static final int pc_repair_submit = 0x7f110526;
    public static final int pc_reply = 0x7f110527;
    public static final int pc_reply_quick = 0x7f110528;
    public static final int pc_report = 0x7f110529;
    public static final int pc_report_communityname = 0x7f11052a;
    public static final int pc_report_content = 0x7f11052b;
    public static final int pc_report_create_checkself = 0x7f11052c;
    public static final int pc_report_create_customer = 0x7f11052d;
    public static final int pc_report_registperson = 0x7f11052e;
    public static final int pc_reportcode = 0x7f11052f;
    public static final int pc_reportcontent = 0x7f110530;
    public static final int pc_reportfrom = 0x7f110531;
    public static final int pc_reportname = 0x7f110532;
    public static final int pc_reportperson = 0x7f110533;
    public static final int pc_reportstate = 0x7f110534;
    /**
     * pc_reportstate_all through pc_reportstate_submited occupy 0x7f110535 to 0x7f110539, directly
     * after the plain pc_reportstate at 0x7f110534. The order is all, handling, needhandler, over,
     * submited, which follows the names and not any sequence a report might move through.
     */
    public static final int pc_reportstate_all = 0x7f110535;
    public static final int pc_reportstate_handling = 0x7f110536;
    public static final int pc_reportstate_needhandler = 0x7f110537;
    public static final int pc_reportstate_over = 0x7f110538;
    public static final int pc_reportstate_submited = 0x7f110539;
    public static final int pc_reporttime = 0x7f11053a;
    public static final int pc_repotroomcode = 0x7f11053b;
    public static final int pc_resultDescribe = 0x7f11053c;
    public static final int pc_resultImage = 0x7f11053d;
    public static final int pc_role = 0x7f11053e;
    /**
     * pc_roomCode (0x7f11053f) and pc_roomcode (0x7f110540) differ only in letter case. Java names
     * are case-sensitive, so these are two unrelated constants. The uppercase form comes first
     * because 'C' sorts before 'c'. Changing the case of a reference silently switches to the
     * other value.
     */
    public static final int pc_roomCode = 0x7f11053f;
    public static final int pc_roomcode = 0x7f110540;
    public static final int pc_roomname = 0x7f110541;
    public static final int pc_sbutask_detail_content_hint = 0x7f110542;
    public static final int pc_sbutask_detail_phone = 0x7f110543;
    public static final int pc_sbutask_detail_remark = 0x7f110544;
    public static final int pc_search = 0x7f110545;
    public static final int pc_search_content_empty = 0x7f110546;
    public static final int pc_search_history = 0x7f110547;
    public static final int pc_search_nokeyword_tips = 0x7f110548;
    public static final int pc_search_overtext = 0x7f110549;
    public static final int pc_select_device = 0x7f11054a;
    public static final int pc_select_device_classify = 0x7f11054b;
    public static final int pc_select_facilities = 0x7f11054c;
    public static final int pc_select_facility_classify = 0x7f11054d;
    public static final int pc_select_fault_main_device = 0x7f11054e;
    public static final int pc_select_fault_reason = 0x7f11054f;
    public static final int pc_select_group = 0x7f110550;
    public static final int pc_select_material = 0x7f110551;
    public static final int pc_select_one_problem_lable = 0x7f110552;
    public static final int pc_select_problem_lable = 0x7f110553;
    public static final int pc_select_recipient = 0x7f110554;
    public static final int pc_select_solution = 0x7f110555;
    public static final int pc_select_subsystem = 0x7f110556;
    public static final int pc_select_two_problem_lable = 0x7f110557;
    public static final int pc_skillvalue = 0x7f110558;
    public static final int pc_social_contract = 0x7f110559;
    public static final int pc_social_expend = 0x7f11055a;
    public static final int pc_social_text_target = 0x7f11055b;
    public static final int pc_solution = 0x7f11055c;
    public static final int pc_spaceOrfacility = 0x7f11055d;
    public static final int pc_start_service = 0x7f11055e;
    public static final int pc_submit = 0x7f11055f;
    public static final int pc_subsystem = 0x7f110560;
    public static final int pc_synchronization = 0x7f110561;
    /**
     * pc_task_detail_ fields run from 0x7f110563 to 0x7f11056a, right after pc_task at 0x562.
     * Their qm_ counterparts, such as qm_task_detail_create_person at 0x7f110668, have other
     * values. Code shared between the two modules must pass the right id in rather than assume
     * either prefix.
     */
    public static final int pc_task = 0x7f110562;
    public static final int pc_task_detail_create_person = 0x7f110563;
    public static final int pc_task_detail_do_person = 0x7f110564;
    public static final int pc_task_detail_end_time = 0x7f110565;
    public static final int pc_task_detail_photo = 0x7f110566;
    public static final int pc_task_detail_remark = 0x7f110567;
    public static final int pc_task_detail_remind_time = 0x7f110568;
    public static final int pc_task_detail_start_time = 0x7f110569;
    public static final int pc_task_detail_subtask_list = 0x7f11056a;
    public static final int pc_temporarySave = 0x7f11056b;
    public static final int pc_time = 0x7f11056c;
    public static final int pc_title_activity_create_report_activitys = 0x7f11056d;
    public static final int pc_title_activity_fm_over_job = 0x7f11056e;
    public static final int pc_title_activity_get_season2 = 0x7f11056f;
    public static final int pc_title_activity_get_season23 = 0x7f110570;
    public static final int pc_title_activity_search_worker = 0x7f110571;
    public static final int pc_title_confirm_material = 0x7f110572;
    public static final int pc_title_confirm_material_submit = 0x7f110573;
    public static final int pc_title_search_material = 0x7f110574;
    public static final int pc_toast_no_equip_cache_data = 0x7f110575;
    public static final int pc_toast_no_ev_cache_data = 0x7f110576;
    public static final int pc_voice = 0x7f110577;
    public static final int pc_voice_cancel_tip = 0x7f110578;
    public static final int pc_voice_move_cancel_tip = 0x7f110579;
    public static final int pc_voice_tap_speech_tip = 0x7f11057a;
    public static final int pc_voice_text = 0x7f11057b;
    public static final int pc_voice_up_tip = 0x7f11057c;
    /**
     * The week-calendar ids are ordered by name, not by weekday: friday 0x57d, monday 0x57e,
     * saturday 0x57f, sunday 0x580, thurday 0x581, tuesday 0x582, wednesday 0x583. A day number
     * cannot be turned into an id by offset. For example, monday + 1 gives 0x57f, which is
     * saturday. Each day must be mapped to its own field by name.
     */
    public static final int pc_week_calendar_friday = 0x7f11057d;
    public static final int pc_week_calendar_monday = 0x7f11057e;
    public static final int pc_week_calendar_saturday = 0x7f11057f;
    public static final int pc_week_calendar_sunday = 0x7f110580;
    public static final int pc_week_calendar_thurday = 0x7f110581;
    public static final int pc_week_calendar_tuesday = 0x7f110582;
    public static final int pc_week_calendar_wednesday = 0x7f110583;
    public static final int pc_whether_change_parts = 0x7f110584;
    public static final int pc_work_information = 0x7f110585;
    public static final int pc_wuliao = 0x7f110586;
    public static final int pc_wuliao_explain = 0x7f110587;
    public static final int pc_wuliao_explain_hint = 0x7f110588;
    public static final int pc_yes = 0x7f110589;
    public static final int pc_yuyuetime = 0x7f11058a;
    /**
     * photo_index_hint is 0x7f11058f, while the last pc_ value is 0x7f11058a. That leaves the four
     * values 0x58b to 0x58e held by no field in this class.
     */
    public static final int photo_index_hint = 0x7f11058f;
    /**
     * Eight pickerview_ ids run unbroken from 0x7f110590 to 0x7f110597. Because they are in name
     * order, the time units come out as day, hours, minutes, month, seconds, year, and not from
     * largest to smallest. Month at 0x594 comes after minutes at 0x593, so offsets from
     * pickerview_day do not follow calendar order.
     */
    public static final int pickerview_cancel = 0x7f110590;
    public static final int pickerview_day = 0x7f110591;
    public static final int pickerview_hours = 0x7f110592;
    public static final int pickerview_minutes = 0x7f110593;
    public static final int pickerview_month = 0x7f110594;
    public static final int pickerview_seconds = 0x7f110595;
    public static final int pickerview_submit = 0x7f110596;
    public static final int pickerview_year = 0x7f110597;
    public static final int placeHolder = 0x7f110598;
    /**
     * Eight pull_ entries fill 0x7f1105be to 0x7f1105c5: three from_bottom labels, three plain
     * pull, refreshing and release labels, then the two pull_up_refresh entries. The bottom and
     * top variants of each label are separate ints, so each direction needs its own field.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f1105be;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f1105bf;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f1105c0;
    public static final int pull_to_refresh_pull_label = 0x7f1105c1;
    public static final int pull_to_refresh_refreshing_label = 0x7f1105c2;
    public static final int pull_to_refresh_release_label = 0x7f1105c3;
    public static final int pull_up_refresh_more = 0x7f1105c4;
    public static final int pull_up_refresh_no_more = 0x7f1105c5;
    /**
     * qd_refresh_label is 0x7f1105dc. The qm_ run begins at 0x7f1105df, so 0x5dd and 0x5de belong
     * to no field in this class.
     */
    public static final int qd_refresh_label = 0x7f1105dc;
    /**
     * The qm_ run spans 0x7f1105df to 0x7f11068e, and 0x68e − 0x5df = 0xaf = 175. So its 176
     * fields take every value in between with no gap, the second longest unbroken run after the
     * pc_ group.
     */
    public static final int qm_activity_job_screen_ok = 0x7f1105df;
    public static final int qm_actual_score_total = 0x7f1105e0;
    public static final int qm_all_photos = 0x7f1105e1;
    public static final int qm_app_name = 0x7f1105e2;
    public static final int qm_btn_add_notes = 0x7f1105e3;
    public static final int qm_btn_check_notes = 0x7f1105e4;
    public static final int qm_btn_confirm_know = 0x7f1105e5;
    public static final int qm_btn_ok = 0x7f1105e6;
    public static final int qm_btn_sure = 0x7f1105e7;
    public static final int qm_cancel = 0x7f1105e8;
    public static final int qm_choose_community = 0x7f1105e9;
    public static final int qm_complete_task_add_photo = 0x7f1105ea;
    public static final int qm_complete_task_content_hint = 0x7f1105eb;
    public static final int qm_complete_task_content_size = 0x7f1105ec;
    public static final int qm_complete_task_remark = 0x7f1105ed;
    public static final int qm_create_draft_content_hint = 0x7f1105ee;
    public static final int qm_deduction = 0x7f1105ef;
    public static final int qm_delete_inspection_record_association = 0x7f1105f0;
    public static final int qm_download_data_use_mobile_network = 0x7f1105f1;
    public static final int qm_draft_delete = 0x7f1105f2;
    public static final int qm_draft_recode = 0x7f1105f3;
    public static final int qm_draft_title = 0x7f1105f4;
    public static final int qm_fragment_task_calendar = 0x7f1105f5;
    public static final int qm_generate_offline = 0x7f1105f6;
    public static final int qm_http_failure = 0x7f1105f7;
    public static final int qm_http_upload_failure = 0x7f1105f8;
    public static final int qm_inspection_et_number_decimal_limit = 0x7f1105f9;
    public static final int qm_inspection_question_list_actual_score = 0x7f1105fa;
    public static final int qm_inspection_question_list_title = 0x7f1105fb;
    public static final int qm_inspection_result = 0x7f1105fc;
    public static final int qm_mustFill = 0x7f1105fd;
    /**
     * The qm_new_ subgroup, from qm_new_add_sub_task_title at 0x7f1105fe to
     * qm_new_toast_upgrade_property_replugin at 0x7f110651, sits inside the qm_ run. Its values
     * are consecutive only because the names share the qm_new_ prefix and so sort together.
     */
    public static final int qm_new_add_sub_task_title = 0x7f1105fe;
    public static final int qm_new_create_sub_task_failure = 0x7f1105ff;
    public static final int qm_new_create_sub_task_success = 0x7f110600;
    public static final int qm_new_create_task_complete_content_hint = 0x7f110601;
    public static final int qm_new_create_task_content_hint = 0x7f110602;
    public static final int qm_new_create_task_end_time = 0x7f110603;
    public static final int qm_new_create_task_remind_time = 0x7f110604;
    public static final int qm_new_create_task_score = 0x7f110605;
    public static final int qm_new_create_task_select_end_time_hint = 0x7f110606;
    public static final int qm_new_create_task_select_start_time_hint = 0x7f110607;
    public static final int qm_new_create_task_title = 0x7f110608;
    public static final int qm_new_create_task_title_hint = 0x7f110609;
    public static final int qm_new_get_location_failure = 0x7f11060a;
    public static final int qm_new_job_calendar = 0x7f11060b;
    public static final int qm_new_load_more_empty = 0x7f11060c;
    public static final int qm_new_none = 0x7f11060d;
    public static final int qm_new_please_select = 0x7f11060e;
    public static final int qm_new_point_empty = 0x7f11060f;
    public static final int qm_new_point_standard_pass = 0x7f110610;
    public static final int qm_new_problem_record_create_order = 0x7f110611;
    public static final int qm_new_problem_record_immediate_improvement = 0x7f110612;
    public static final int qm_new_problem_record_limit_completion_time = 0x7f110613;
    public static final int qm_new_problem_tag = 0x7f110614;
    public static final int qm_new_recently_assigned = 0x7f110615;
    public static final int qm_new_search_content_empty = 0x7f110616;
    public static final int qm_new_search_result_empty = 0x7f110617;
    public static final int qm_new_select_point_title = 0x7f110618;
    public static final int qm_new_select_responsible_person = 0x7f110619;
    public static final int qm_new_seperate_star = 0x7f11061a;
    public static final int qm_new_set_standard_not_apply = 0x7f11061b;
    public static final int qm_new_standard_task_detail_create_person = 0x7f11061c;
    public static final int qm_new_standard_task_detail_exec_person = 0x7f11061d;
    public static final int qm_new_sub_task_detail_title = 0x7f11061e;
    public static final int qm_new_sub_task_title = 0x7f11061f;
    public static final int qm_new_sync_data = 0x7f110620;
    public static final int qm_new_sync_data_failure = 0x7f110621;
    public static final int qm_new_sync_data_success = 0x7f110622;
    public static final int qm_new_task_cannot_delete_sub_task = 0x7f110623;
    public static final int qm_new_task_code = 0x7f110624;
    public static final int qm_new_task_complete = 0x7f110625;
    public static final int qm_new_task_content_empty = 0x7f110626;
    public static final int qm_new_task_create_success = 0x7f110627;
    public static final int qm_new_task_delete_sub_task = 0x7f110628;
    public static final int qm_new_task_delete_sub_task_failure = 0x7f110629;
    public static final int qm_new_task_delete_sub_task_sure = 0x7f11062a;
    public static final int qm_new_task_delete_task_success = 0x7f11062b;
    public static final int qm_new_task_detail_point_pass = 0x7f11062c;
    public static final int qm_new_task_detail_point_question_record = 0x7f11062d;
    public static final int qm_new_task_detail_point_question_recorded = 0x7f11062e;
    public static final int qm_new_task_detail_point_status_uncompleted = 0x7f11062f;
    public static final int qm_new_task_detail_point_title = 0x7f110630;
    public static final int qm_new_task_detail_remark = 0x7f110631;
    public static final int qm_new_task_detail_score = 0x7f110632;
    public static final int qm_new_task_detail_standard_item_total = 0x7f110633;
    public static final int qm_new_task_detail_standard_status_close = 0x7f110634;
    public static final int qm_new_task_detail_standard_status_not_apply = 0x7f110635;
    public static final int qm_new_task_detail_standard_title = 0x7f110636;
    public static final int qm_new_task_detail_title = 0x7f110637;
    public static final int qm_new_task_emery = 0x7f110638;
    public static final int qm_new_task_et_content_over_limit = 0x7f110639;
    public static final int qm_new_task_exec_person = 0x7f11063a;
    public static final int qm_new_task_frequency = 0x7f11063b;
    public static final int qm_new_task_photo_empty = 0x7f11063c;
    public static final int qm_new_task_point = 0x7f11063d;
    public static final int qm_new_task_problem_desc = 0x7f11063e;
    public static final int qm_new_task_remind_time = 0x7f11063f;
    public static final int qm_new_task_score = 0x7f110640;
    public static final int qm_new_task_scoring = 0x7f110641;
    public static final int qm_new_task_select_exec_person = 0x7f110642;
    public static final int qm_new_task_select_problem_tag = 0x7f110643;
    public static final int qm_new_task_select_problem_type = 0x7f110644;
    public static final int qm_new_task_select_problem_type_first = 0x7f110645;
    public static final int qm_new_task_select_region = 0x7f110646;
    public static final int qm_new_task_select_remind_time = 0x7f110647;
    public static final int qm_new_task_select_reminded_time = 0x7f110648;
    public static final int qm_new_task_selected_remind_time = 0x7f110649;
    public static final int qm_new_task_standard_code = 0x7f11064a;
    public static final int qm_new_task_standard_detail_title = 0x7f11064b;
    /**
     * qm_new_task_start_time_after_current_time (0x7f11064c) and
     * qm_new_task_start_time_after_end_time (0x7f11064d) are two different constants with similar
     * names. Code reporting a time check must pick the field for the condition it actually tested,
     * since the values give no other link between them.
     */
    public static final int qm_new_task_start_time_after_current_time = 0x7f11064c;
    public static final int qm_new_task_start_time_after_end_time = 0x7f11064d;
    public static final int qm_new_task_title_empty = 0x7f11064e;
    public static final int qm_new_task_title_hint = 0x7f11064f;
    public static final int qm_new_temporary_storage_success = 0x7f110650;
    public static final int qm_new_toast_upgrade_property_replugin = 0x7f110651;
    public static final int qm_no_message = 0x7f110652;
    public static final int qm_no_message_content = 0x7f110653;
    public static final int qm_none_draft = 0x7f110654;
    public static final int qm_online_commit = 0x7f110655;
    public static final int qm_over = 0x7f110656;
    public static final int qm_plan_end_time = 0x7f110657;
    public static final int qm_plan_start_time = 0x7f110658;
    public static final int qm_problem_exec_person = 0x7f110659;
    public static final int qm_problem_recode = 0x7f11065a;
    public static final int qm_problem_recode_append = 0x7f11065b;
    public static final int qm_qualified = 0x7f11065c;
    public static final int qm_quality_point_List_dialog_title = 0x7f11065d;
    public static final int qm_quality_point_List_finish = 0x7f11065e;
    public static final int qm_save = 0x7f11065f;
    public static final int qm_save_success = 0x7f110660;
    public static final int qm_search_over_text_tip = 0x7f110661;
    public static final int qm_select_exec_person_net_none = 0x7f110662;
    public static final int qm_select_standard = 0x7f110663;
    public static final int qm_standard_association = 0x7f110664;
    public static final int qm_standard_association_empty = 0x7f110665;
    public static final int qm_take_photo_limit = 0x7f110666;
    public static final int qm_task_actual_score = 0x7f110667;
    public static final int qm_task_detail_create_person = 0x7f110668;
    public static final int qm_task_detail_do_person = 0x7f110669;
    public static final int qm_task_detail_photo = 0x7f11066a;
    public static final int qm_task_detail_remind_time = 0x7f11066b;
    public static final int qm_task_detail_report_location = 0x7f11066c;
    public static final int qm_task_detail_report_location_nodata_tips = 0x7f11066d;
    public static final int qm_task_detail_start_time = 0x7f11066e;
    public static final int qm_task_detail_sub_task_list = 0x7f11066f;
    public static final int qm_task_inspection_score = 0x7f110670;
    public static final int qm_task_inspection_standard_item_actual_score = 0x7f110671;
    public static final int qm_task_inspection_standard_item_score = 0x7f110672;
    public static final int qm_task_inspection_standard_item_score_and_actual_score = 0x7f110673;
    /**
     * The qm_task_list_title_ entries run all, create, execute, finish, undone at 0x7f110674 to
     * 0x7f110678. This matches the suffix order of the pc_quality_tasklist_title_ group, so the
     * same index works for either group once its first value is known.
     */
    public static final int qm_task_list_title_all = 0x7f110674;
    public static final int qm_task_list_title_create = 0x7f110675;
    public static final int qm_task_list_title_execute = 0x7f110676;
    public static final int qm_task_list_title_finish = 0x7f110677;
    public static final int qm_task_list_title_undone = 0x7f110678;
    public static final int qm_task_remark_image_commit_failure = 0x7f110679;
    public static final int qm_task_score_input_invalid = 0x7f11067a;
    public static final int qm_task_search_hint = 0x7f11067b;
    public static final int qm_task_share = 0x7f11067c;
    public static final int qm_task_special_focus = 0x7f11067d;
    public static final int qm_task_special_focus_not_qualify = 0x7f11067e;
    public static final int qm_task_standard_complete_cannot_change_score = 0x7f11067f;
    public static final int qm_task_standard_complete_commit_failure = 0x7f110680;
    public static final int qm_task_standard_complete_exeperson_empty = 0x7f110681;
    public static final int qm_task_standard_complete_problem_not_allowed = 0x7f110682;
    public static final int qm_task_standard_complete_reason_not_config = 0x7f110683;
    public static final int qm_task_standard_complete_region_flag_not_config = 0x7f110684;
    public static final int qm_task_standard_complete_region_not_config = 0x7f110685;
    public static final int qm_task_standard_complete_with_focus_not_qualify = 0x7f110686;
    public static final int qm_task_standard_item_point_total = 0x7f110687;
    public static final int qm_task_urgent = 0x7f110688;
    public static final int qm_temporarySave = 0x7f110689;
    public static final int qm_time = 0x7f11068a;
    public static final int qm_tip_add_notes = 0x7f11068b;
    public static final int qm_title_notes = 0x7f11068c;
    public static final int qm_unqualified = 0x7f11068d;
    public static final int qm_upload_picture_tip = 0x7f11068e;
    /**
     * rationale_ask_again is 0x7f110693, four values past the last qm_ field at 0x7f11068e. The
     * next field jumps to 0x7f110838: 0x838 − 0x693 = 0x1a5 = 421, so 420 values in that span
     * belong to no field in this class.
     */
    public static final int rationale_ask_again = 0x7f110693;
    public static final int scan_cade_default_info = 0x7f110838;
    public static final int scan_failed = 0x7f110839;
    public static final int search_menu_title = 0x7f11083f;
    /**
     * seekbar_add (0x7f110843) and seekbar_minus (0x7f110844) are adjacent. As elsewhere, that
     * adjacency comes only from the literals, and the class does not rely on it.
     */
    public static final int seekbar_add = 0x7f110843;
    public static final int seekbar_minus = 0x7f110844;
    public static final int sign_in_to = 0x7f110876;
    /**
     * Six sns_share_by_ ids fill 0x7f110878 to 0x7f11087d in name order. Sharing targets chosen by
     * list position would get this alphabetical order, so a menu shown in any other order must map
     * each entry to its field explicitly.
     */
    public static final int sns_share_by_qq = 0x7f110878;
    public static final int sns_share_by_qqzone = 0x7f110879;
    public static final int sns_share_by_sina_weibo = 0x7f11087a;
    public static final int sns_share_by_sms = 0x7f11087b;
    public static final int sns_share_by_wechat = 0x7f11087c;
    public static final int sns_share_by_wechat_timeline = 0x7f11087d;
    /**
     * Seventeen srl_ fields run unbroken from 0x7f11089d to 0x7f1108ad: two general entries, seven
     * footer states at 0x89f to 0x8a5, then eight header states at 0x8a6 to 0x8ad. Only the header
     * side has secondary and update entries, so the footer and header groups differ in size and
     * their offsets do not line up past the shared states.
     */
    public static final int srl_component_falsify = 0x7f11089d;
    public static final int srl_content_empty = 0x7f11089e;
    public static final int srl_footer_failed = 0x7f11089f;
    public static final int srl_footer_finish = 0x7f1108a0;
    public static final int srl_footer_loading = 0x7f1108a1;
    public static final int srl_footer_nothing = 0x7f1108a2;
    public static final int srl_footer_pulling = 0x7f1108a3;
    public static final int srl_footer_refreshing = 0x7f1108a4;
    public static final int srl_footer_release = 0x7f1108a5;
    public static final int srl_header_failed = 0x7f1108a6;
    public static final int srl_header_finish = 0x7f1108a7;
    public static final int srl_header_loading = 0x7f1108a8;
    public static final int srl_header_pulling = 0x7f1108a9;
    public static final int srl_header_refreshing = 0x7f1108aa;
    public static final int srl_header_release = 0x7f1108ab;
    public static final int srl_header_secondary = 0x7f1108ac;
    public static final int srl_header_update = 0x7f1108ad;
    public static final int status_bar_notification_info_overflow = 0x7f1108b0;
    public static final int title_settings_dialog = 0x7f1108f5;
    public static final int top_hint = 0x7f110905;
    /**
     * Five ucrop_ fields occupy 0x7f11090c to 0x7f110910. The field after them, username at
     * 0x7f11092d, leaves 28 values between them that no field here holds.
     */
    public static final int ucrop_error_input_data_is_absent = 0x7f11090c;
    public static final int ucrop_label_edit_photo = 0x7f11090d;
    public static final int ucrop_label_original = 0x7f11090e;
    public static final int ucrop_menu_crop = 0x7f11090f;
    public static final int ucrop_mutate_exception_hint = 0x7f110910;
    public static final int username = 0x7f11092d;
    /**
     * The two videoView_error_text_ entries close the listing at 0x7f11092f and 0x7f110930. The
     * latter is the largest value in the class: 2131820544 + 0x930 (2352) = 2131822896.
     */
    public static final int videoView_error_text_invalid_progressive_playback = 0x7f11092f;
    public static final int videoView_error_text_unknown = 0x7f110930;

    /**
     * This is the only constructor and it is private, so no code outside this class can create an
     * instance. Because every member is static, an instance would hold nothing anyway. Reading any
     * field needs only the class name, R$string.
     */
    private R$string() {
    }
}
