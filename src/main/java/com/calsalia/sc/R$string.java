/*
 * Maps string resource names to the int identifiers that Android's resource system uses to find
 * localized text at run time. Callers pass these constants to calls such as Context.getString(int)
 * or TextView.setText(int), which look the id up in the packaged resource table. The class holds
 * no text and no mutable state. Every field is a static compile-time constant and the constructor
 * is private, so no instance is ever needed and no call order applies. Within each prefixed group
 * checked below, the values rise by exactly one in the ASCII order of the names.
 */
package com.calsalia.sc;

/**
 * The dollar sign is a legal character in a Java identifier, so code must refer to this type as
 * R$string exactly. The class is final with only static int fields, so nothing can extend it or
 * add behavior. Each field is a static final int set from a literal, which makes it a compile-time
 * constant that javac copies into every class reading it. If a value here changes, each class that
 * reads it must be recompiled, or it keeps the old number and shows the wrong string or fails the
 * lookup.
 */
public final class R$string {
    /**
     * The values are resource ids, not text, and are meaningful only when passed to an API that
     * resolves ids. If one is passed to String.valueOf or to a method that expects a count, the
     * raw number such as 2131820547 appears where text was meant. The constants from here to
     * abc_toolbar_collapse_description run from 2131820547 to 2131820585. That is 39 names over a
     * span of 38, so each value is exactly one more than the previous one.
     */
    public static final int abc_action_bar_home_description = 2131820547;
    public static final int abc_action_bar_up_description = 2131820548;
    public static final int abc_action_menu_overflow_description = 2131820549;
    public static final int abc_action_mode_done = 2131820550;
    public static final int abc_activity_chooser_view_see_all = 2131820551;
    public static final int abc_activitychooserview_choose_application = 2131820552;
    public static final int abc_capital_off = 2131820553;
    public static final int abc_capital_on = 2131820554;
    public static final int abc_font_family_body_1_material = 2131820555;
    public static final int abc_font_family_body_2_material = 2131820556;
    public static final int abc_font_family_button_material = 2131820557;
    public static final int abc_font_family_caption_material = 2131820558;
    public static final int abc_font_family_display_1_material = 2131820559;
    public static final int abc_font_family_display_2_material = 2131820560;
    public static final int abc_font_family_display_3_material = 2131820561;
    public static final int abc_font_family_display_4_material = 2131820562;
    public static final int abc_font_family_headline_material = 2131820563;
    public static final int abc_font_family_menu_material = 2131820564;
    public static final int abc_font_family_subhead_material = 2131820565;
    public static final int abc_font_family_title_material = 2131820566;
    public static final int abc_menu_alt_shortcut_label = 2131820567;
    public static final int abc_menu_ctrl_shortcut_label = 2131820568;
    public static final int abc_menu_delete_shortcut_label = 2131820569;
    public static final int abc_menu_enter_shortcut_label = 2131820570;
    public static final int abc_menu_function_shortcut_label = 2131820571;
    public static final int abc_menu_meta_shortcut_label = 2131820572;
    public static final int abc_menu_shift_shortcut_label = 2131820573;
    public static final int abc_menu_space_shortcut_label = 2131820574;
    public static final int abc_menu_sym_shortcut_label = 2131820575;
    public static final int abc_prepend_shortcut_label = 2131820576;
    public static final int abc_search_hint = 2131820577;
    public static final int abc_searchview_description_clear = 2131820578;
    public static final int abc_searchview_description_query = 2131820579;
    public static final int abc_searchview_description_search = 2131820580;
    public static final int abc_searchview_description_submit = 2131820581;
    public static final int abc_searchview_description_voice = 2131820582;
    public static final int abc_shareactionprovider_share_with = 2131820583;
    public static final int abc_shareactionprovider_share_with_application = 2131820584;
    /**
     * The next constant, action, is 2131820599, which is 14 above this one, not 1. Ids in this
     * table are not contiguous across groups, so code must never derive one id from another by
     * adding an offset. It should always name the constant it wants.
     */
    public static final int abc_toolbar_collapse_description = 2131820585;
    /**
     * From here to the pc_ group, consecutive values often jump, for example app_name 2131820637
     * to appbar_scrolling_view_behavior 2131820641. Only the equality of an id with itself can be
     * relied on, never its distance to a neighbour.
     */
    public static final int action = 2131820599;
    public static final int app_name = 2131820637;
    public static final int appbar_scrolling_view_behavior = 2131820641;
    public static final int bottom_hint = 2131820655;
    public static final int bottom_sheet_behavior = 2131820656;
    public static final int brvah_app_name = 2131820659;
    public static final int brvah_load_end = 2131820660;
    public static final int brvah_load_failed = 2131820661;
    public static final int brvah_loading = 2131820662;
    /**
     * button_ok (2131820671) and pc_button_ok (2131821633) are distinct constants with different
     * values. Using one in place of the other fails no lookup; it silently shows whatever text the
     * other name is bound to.
     */
    public static final int button_ok = 2131820671;
    public static final int cancel = 2131820678;
    public static final int character_counter_content_description = 2131820690;
    public static final int character_counter_pattern = 2131820691;
    public static final int create = 2131820732;
    public static final int default_collapse_text = 2131820925;
    public static final int default_expand_text = 2131820926;
    public static final int dialog_camera = 2131820937;
    public static final int dialog_cancel = 2131820938;
    public static final int dialog_gallery = 2131820939;
    public static final int fab_transformation_scrim_behavior = 2131820982;
    public static final int fab_transformation_sheet_behavior = 2131820983;
    public static final int gallery_crop = 2131821179;
    public static final int gallery_folder = 2131821180;
    public static final int gallery_images = 2131821181;
    public static final int graffiti_imageselector_app_name = 2131821187;
    public static final int gravity_center = 2131821188;
    public static final int gravity_left = 2131821189;
    public static final int gravity_right = 2131821190;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821227;
    public static final int image_description = 2131821278;
    public static final int loading = 2131821342;
    public static final int msg_camera_framework_bug = 2131821515;
    public static final int mtrl_chip_close_icon_content_description = 2131821518;
    public static final int network_disable = 2131821529;
    public static final int password = 2131821572;
    public static final int password_toggle_content_description = 2131821573;
    public static final int path_password_eye = 2131821574;
    public static final int path_password_eye_mask_strike_through = 2131821575;
    public static final int path_password_eye_mask_visible = 2131821576;
    public static final int path_password_strike_through = 2131821577;
    /**
     * The constants from pc_accident_repair to pc_yuyuetime run from 2131821583 to 2131821962.
     * That is 380 names over a span of 379, so the values rise by one in ASCII name order with no
     * gap. Adding or removing a name in this group shifts the values of every later name, which is
     * one more reason callers must reference constants rather than stored numbers.
     */
    public static final int pc_accident_repair = 2131821583;
    /**
     * The ordering is by raw character code, so an underscore (95) sorts after capital letters and
     * before lower-case ones. That is why pc_accordingPeple comes after pc_accident_repair: at the
     * fourth letter of the word, i (105) is below o (111).
     */
    public static final int pc_accordingPeple = 2131821584;
    public static final int pc_accordingRole = 2131821585;
    public static final int pc_activity_job_all = 2131821586;
    public static final int pc_activity_job_charge_allMoney = 2131821587;
    public static final int pc_activity_job_charge_bz = 2131821588;
    public static final int pc_activity_job_charge_change = 2131821589;
    public static final int pc_activity_job_charge_fymx = 2131821590;
    public static final int pc_activity_job_charge_money = 2131821591;
    public static final int pc_activity_job_charge_newAdd = 2131821592;
    public static final int pc_activity_job_charge_next = 2131821593;
    public static final int pc_activity_job_charge_num = 2131821594;
    public static final int pc_activity_job_charge_project = 2131821595;
    public static final int pc_activity_job_clz = 2131821596;
    public static final int pc_activity_job_dfp = 2131821597;
    public static final int pc_activity_job_dpj = 2131821598;
    public static final int pc_activity_job_screen = 2131821599;
    public static final int pc_activity_job_screen_cz = 2131821600;
    public static final int pc_activity_job_screen_floor = 2131821601;
    public static final int pc_activity_job_screen_ok = 2131821602;
    public static final int pc_activity_job_screen_person = 2131821603;
    public static final int pc_activity_job_screen_reason = 2131821604;
    public static final int pc_activity_job_screen_room = 2131821605;
    public static final int pc_activity_job_screen_tvsearch = 2131821606;
    public static final int pc_activity_job_screen_village = 2131821607;
    public static final int pc_activity_job_ycs = 2131821608;
    public static final int pc_activity_job_yjd = 2131821609;
    public static final int pc_activity_job_ywc = 2131821610;
    public static final int pc_activity_repair_job_clz = 2131821611;
    public static final int pc_activity_repair_job_dfp = 2131821612;
    public static final int pc_activity_repair_job_yjd = 2131821613;
    public static final int pc_activity_repair_job_ywc = 2131821614;
    public static final int pc_activity_repair_job_ywj = 2131821615;
    public static final int pc_add_accident = 2131821616;
    public static final int pc_add_material = 2131821617;
    public static final int pc_add_photo_new_fault = 2131821618;
    public static final int pc_add_photo_old_fault = 2131821619;
    public static final int pc_add_widget = 2131821620;
    public static final int pc_added_material = 2131821621;
    public static final int pc_addphoto = 2131821622;
    public static final int pc_amount_collected = 2131821623;
    public static final int pc_app_name = 2131821624;
    public static final int pc_appwidget_text = 2131821625;
    public static final int pc_belonging_to_the_community = 2131821626;
    public static final int pc_btn_confirm = 2131821627;
    public static final int pc_btn_im = 2131821628;
    public static final int pc_btn_ok = 2131821629;
    public static final int pc_btn_phone = 2131821630;
    public static final int pc_btn_sure = 2131821631;
    public static final int pc_businessneeds = 2131821632;
    public static final int pc_button_ok = 2131821633;
    public static final int pc_camera = 2131821634;
    public static final int pc_cancel = 2131821635;
    public static final int pc_category = 2131821636;
    public static final int pc_charge_number = 2131821637;
    public static final int pc_charge_workorder = 2131821638;
    public static final int pc_choose_community = 2131821639;
    public static final int pc_choose_owner = 2131821640;
    public static final int pc_choose_room = 2131821641;
    public static final int pc_choose_storiedbuilding = 2131821642;
    public static final int pc_cjcheck = 2131821643;
    public static final int pc_close = 2131821644;
    public static final int pc_complete = 2131821645;
    public static final int pc_completetask_add_photo = 2131821646;
    public static final int pc_completetask_content_hint = 2131821647;
    public static final int pc_completetask_content_size = 2131821648;
    public static final int pc_completetask_get_lable = 2131821649;
    public static final int pc_completetask_remark = 2131821650;
    public static final int pc_continue_add = 2131821651;
    public static final int pc_cost = 2131821652;
    public static final int pc_cost_hint = 2131821653;
    public static final int pc_cost_remind = 2131821654;
    public static final int pc_create_ev_job = 2131821655;
    public static final int pc_create_job = 2131821656;
    public static final int pc_create_order_success_toast = 2131821657;
    public static final int pc_createjob_appointment_time = 2131821658;
    public static final int pc_createjob_content = 2131821659;
    public static final int pc_createjob_create_time = 2131821660;
    public static final int pc_createjob_report = 2131821661;
    public static final int pc_createjob_report_people = 2131821662;
    public static final int pc_createjob_report_room = 2131821663;
    public static final int pc_createjob_room_nember = 2131821664;
    public static final int pc_createjob_season_type = 2131821665;
    public static final int pc_createjob_sumit = 2131821666;
    public static final int pc_customer_sign = 2131821667;
    public static final int pc_customerreport_appointment_time = 2131821668;
    public static final int pc_customerreport_comint = 2131821669;
    public static final int pc_customerreport_img_add = 2131821670;
    public static final int pc_customerreport_report_content = 2131821671;
    public static final int pc_customerreport_report_content_size = 2131821672;
    public static final int pc_customerreport_report_info = 2131821673;
    public static final int pc_customerreport_report_object = 2131821674;
    public static final int pc_customerreport_report_object_room = 2131821675;
    public static final int pc_customerreport_report_people = 2131821676;
    public static final int pc_customerreport_report_phone = 2131821677;
    public static final int pc_customerreport_report_room = 2131821678;
    public static final int pc_customerreport_select_reason_type = 2131821679;
    public static final int pc_customerreport_select_time_hint = 2131821680;
    public static final int pc_delete = 2131821681;
    public static final int pc_describe = 2131821682;
    public static final int pc_describe_paid_parts = 2131821683;
    public static final int pc_detailcontent = 2131821684;
    public static final int pc_device = 2131821685;
    public static final int pc_devicecode = 2131821686;
    public static final int pc_devicemessage = 2131821687;
    public static final int pc_devicename = 2131821688;
    /**
     * pc_editNum150 (2131821689) sorts before pc_end_service (2131821691) because d (100) is below
     * n (110). Digits inside a name are compared character by character, not as numbers.
     */
    public static final int pc_editNum150 = 2131821689;
    public static final int pc_editNum200 = 2131821690;
    public static final int pc_end_service = 2131821691;
    public static final int pc_enter_number = 2131821692;
    public static final int pc_evaluate = 2131821693;
    public static final int pc_evaluate_bad = 2131821694;
    public static final int pc_evaluate_good = 2131821695;
    public static final int pc_evaluate_normal = 2131821696;
    public static final int pc_evaluate_owners = 2131821697;
    public static final int pc_evaluate_server = 2131821698;
    public static final int pc_evaluation = 2131821699;
    public static final int pc_evaluation_add_picture = 2131821700;
    public static final int pc_evaluation_advice_hint = 2131821701;
    public static final int pc_evaluation_content_max = 2131821702;
    public static final int pc_evaluation_submit = 2131821703;
    public static final int pc_evaluation_tip = 2131821704;
    public static final int pc_facility = 2131821705;
    public static final int pc_fault_describe = 2131821706;
    public static final int pc_fault_describe_hint = 2131821707;
    public static final int pc_fault_list = 2131821708;
    public static final int pc_fault_main_device = 2131821709;
    public static final int pc_fault_reason = 2131821710;
    public static final int pc_fault_seconde_device = 2131821711;
    public static final int pc_fm_reMeter_order = 2131821712;
    public static final int pc_fm_scrapMeter_order = 2131821713;
    public static final int pc_fragment_task_calendar_daiban = 2131821714;
    public static final int pc_fragment_task_calendar_jian = 2131821715;
    public static final int pc_generate_offline = 2131821716;
    public static final int pc_get_phone_permission_failure = 2131821717;
    public static final int pc_getseason1 = 2131821718;
    public static final int pc_getseason2 = 2131821719;
    public static final int pc_group = 2131821720;
    public static final int pc_hello_blank_fragment = 2131821721;
    public static final int pc_hint_edit_createreport = 2131821722;
    public static final int pc_hint_enter_chargenum = 2131821723;
    public static final int pc_hint_last_search = 2131821724;
    public static final int pc_hint_material_empty = 2131821725;
    public static final int pc_hint_material_name = 2131821726;
    public static final int pc_holdtospeak = 2131821727;
    public static final int pc_home = 2131821728;
    public static final int pc_http_failure = 2131821729;
    public static final int pc_http_success = 2131821730;
    public static final int pc_http_upload_failure = 2131821731;
    public static final int pc_info_must_input_empty = 2131821732;
    public static final int pc_is_effective_fault = 2131821733;
    public static final int pc_item_job_charge_list_jsbz = 2131821734;
    public static final int pc_item_job_charge_list_project = 2131821735;
    public static final int pc_item_job_charge_xj = 2131821736;
    public static final int pc_item_job_listview_content = 2131821737;
    public static final int pc_item_job_listview_doTime = 2131821738;
    public static final int pc_item_job_listview_num = 2131821739;
    public static final int pc_item_job_listview_person = 2131821740;
    public static final int pc_item_job_listview_reason = 2131821741;
    public static final int pc_item_job_listview_roomNum = 2131821742;
    public static final int pc_item_job_listview_state = 2131821743;
    public static final int pc_item_job_listview_time = 2131821744;
    public static final int pc_item_week_calendar_look_detail = 2131821745;
    public static final int pc_item_week_calendar_task = 2131821746;
    public static final int pc_job = 2131821747;
    public static final int pc_jobnum_do = 2131821748;
    public static final int pc_jobnum_evaluate_bad = 2131821749;
    public static final int pc_jobnum_evaluate_good = 2131821750;
    public static final int pc_jobnum_evaluate_have = 2131821751;
    public static final int pc_jobnum_evaluate_normal = 2131821752;
    public static final int pc_layout_hearder_jobdetail_content = 2131821753;
    public static final int pc_layout_hearder_jobdetail_gg = 2131821754;
    public static final int pc_layout_hearder_jobdetail_job = 2131821755;
    public static final int pc_layout_hearder_jobdetail_longTime = 2131821756;
    public static final int pc_layout_hearder_jobdetail_person = 2131821757;
    public static final int pc_layout_hearder_jobdetail_reason = 2131821758;
    public static final int pc_layout_hearder_jobdetail_room = 2131821759;
    public static final int pc_layout_hearder_jobdetail_roomNum = 2131821760;
    public static final int pc_layout_hearder_jobdetail_time = 2131821761;
    public static final int pc_level = 2131821762;
    public static final int pc_locationmode = 2131821763;
    public static final int pc_makeSure = 2131821764;
    public static final int pc_material_added_empty = 2131821765;
    public static final int pc_material_added_tip = 2131821766;
    public static final int pc_material_ascription = 2131821767;
    public static final int pc_material_delete_dialog = 2131821768;
    public static final int pc_material_form_first_party = 2131821769;
    public static final int pc_material_form_first_party_total_price = 2131821770;
    public static final int pc_material_form_third_party = 2131821771;
    public static final int pc_material_form_third_party_total_price = 2131821772;
    public static final int pc_material_name = 2131821773;
    public static final int pc_material_select_none = 2131821774;
    public static final int pc_material_sources = 2131821775;
    public static final int pc_material_specification = 2131821776;
    public static final int pc_material_total_price = 2131821777;
    public static final int pc_material_total_price_with_unit = 2131821778;
    public static final int pc_medal = 2131821779;
    public static final int pc_mine = 2131821780;
    public static final int pc_money = 2131821781;
    public static final int pc_money_detail = 2131821782;
    public static final int pc_mustFill = 2131821783;
    public static final int pc_mustFillEdit_hint = 2131821784;
    public static final int pc_network_none = 2131821785;
    public static final int pc_newsubtask_content = 2131821786;
    public static final int pc_newsubtask_content_size = 2131821787;
    public static final int pc_newtask_content_hint = 2131821788;
    public static final int pc_newtask_emery = 2131821789;
    public static final int pc_newtask_end_time = 2131821790;
    public static final int pc_newtask_exec_person = 2131821791;
    public static final int pc_newtask_reason_type = 2131821792;
    public static final int pc_newtask_remind_time = 2131821793;
    public static final int pc_newtask_select_exec_person = 2131821794;
    public static final int pc_newtask_select_reason_type = 2131821795;
    public static final int pc_newtask_select_remind_time = 2131821796;
    public static final int pc_newtask_start_time = 2131821797;
    public static final int pc_newtask_title_hint = 2131821798;
    public static final int pc_no = 2131821799;
    public static final int pc_no_alipay = 2131821800;
    public static final int pc_nomessage = 2131821801;
    public static final int pc_noncharge_workorder = 2131821802;
    public static final int pc_normalorder = 2131821803;
    public static final int pc_notice = 2131821804;
    /**
     * pc_offLineTask_save_cache_success (2131821805) comes before pc_offline_complete_save_failure
     * (2131821807). Capital L (76) sorts below lower-case l (108), so names that look alike in
     * lower case can sit apart in this table.
     */
    public static final int pc_offLineTask_save_cache_success = 2131821805;
    public static final int pc_offLineTask_save_success = 2131821806;
    public static final int pc_offline_complete_save_failure = 2131821807;
    public static final int pc_offline_point_save_failure = 2131821808;
    public static final int pc_offline_save_failure = 2131821809;
    public static final int pc_offline_save_success = 2131821810;
    public static final int pc_offline_submit_failure = 2131821811;
    public static final int pc_online_commit = 2131821812;
    public static final int pc_online_point_submit_success = 2131821813;
    public static final int pc_online_save_exist = 2131821814;
    public static final int pc_online_save_success = 2131821815;
    public static final int pc_online_standard_save_exist = 2131821816;
    public static final int pc_online_submit_success = 2131821817;
    public static final int pc_outReplyHint = 2131821818;
    public static final int pc_outcall = 2131821819;
    public static final int pc_over = 2131821820;
    public static final int pc_over_qrcode_or_camera = 2131821821;
    public static final int pc_over_remarks = 2131821822;
    public static final int pc_personal_information = 2131821823;
    public static final int pc_picture = 2131821824;
    public static final int pc_plan_end_time = 2131821825;
    public static final int pc_please_select = 2131821826;
    public static final int pc_pleaseadddescribe = 2131821827;
    public static final int pc_pleasegetseason23 = 2131821828;
    public static final int pc_pleaseselect_lable = 2131821829;
    public static final int pc_pleaseselect_season = 2131821830;
    public static final int pc_privatearea = 2131821831;
    public static final int pc_processing_layout_empty = 2131821832;
    public static final int pc_promptmsg_offlinejob = 2131821833;
    public static final int pc_promptmsg_offlinereport = 2131821834;
    public static final int pc_promptmsg_offlinereportimg = 2131821835;
    public static final int pc_promptmsg_offlinetask = 2131821836;
    public static final int pc_publicarea = 2131821837;
    public static final int pc_qrcode = 2131821838;
    public static final int pc_quality_tasklist_title_all = 2131821839;
    public static final int pc_quality_tasklist_title_create = 2131821840;
    public static final int pc_quality_tasklist_title_execute = 2131821841;
    public static final int pc_quality_tasklist_title_finish = 2131821842;
    public static final int pc_quality_tasklist_title_undone = 2131821843;
    public static final int pc_query = 2131821844;
    public static final int pc_reasonType = 2131821845;
    public static final int pc_reasonType_hint = 2131821846;
    public static final int pc_receivePeople = 2131821847;
    public static final int pc_receivePeple_hint = 2131821848;
    public static final int pc_remarks_submit_failure = 2131821849;
    public static final int pc_remindPeple = 2131821850;
    /**
     * pc_remindPepleName_hint (2131821851) precedes pc_remindPeple_hint (2131821854). Capital N
     * (78) is below underscore (95) in the character order used for the ids.
     */
    public static final int pc_remindPepleName_hint = 2131821851;
    public static final int pc_remindPepleRole_hint = 2131821852;
    public static final int pc_remindPepleSelect = 2131821853;
    public static final int pc_remindPeple_hint = 2131821854;
    public static final int pc_repair_add_st = 2131821855;
    public static final int pc_repair_all = 2131821856;
    public static final int pc_repair_cheack_result_st = 2131821857;
    public static final int pc_repair_detail_st = 2131821858;
    public static final int pc_repair_my_create = 2131821859;
    public static final int pc_repair_next = 2131821860;
    public static final int pc_repair_progress_st = 2131821861;
    public static final int pc_repair_submit = 2131821862;
    public static final int pc_reply = 2131821863;
    public static final int pc_reply_quick = 2131821864;
    public static final int pc_report = 2131821865;
    public static final int pc_report_communityname = 2131821866;
    public static final int pc_report_content = 2131821867;
    public static final int pc_report_create_checkself = 2131821868;
    public static final int pc_report_create_customer = 2131821869;
    public static final int pc_report_registperson = 2131821870;
    public static final int pc_reportcode = 2131821871;
    public static final int pc_reportcontent = 2131821872;
    public static final int pc_reportfrom = 2131821873;
    public static final int pc_reportname = 2131821874;
    public static final int pc_reportperson = 2131821875;
    public static final int pc_reportstate = 2131821876;
    public static final int pc_reportstate_all = 2131821877;
    public static final int pc_reportstate_handling = 2131821878;
    public static final int pc_reportstate_needhandler = 2131821879;
    public static final int pc_reportstate_over = 2131821880;
    public static final int pc_reportstate_submited = 2131821881;
    public static final int pc_reporttime = 2131821882;
    public static final int pc_repotroomcode = 2131821883;
    public static final int pc_resultDescribe = 2131821884;
    public static final int pc_resultImage = 2131821885;
    public static final int pc_role = 2131821886;
    /**
     * pc_roomCode and pc_roomcode differ only in the case of one letter, and Java treats them as
     * separate identifiers. Here they get 2131821887 and 2131821888, one apart because capital C
     * (67) sorts before lower-case c (99). An editor's auto-complete can easily pick the wrong one
     * without any compile error.
     */
    public static final int pc_roomCode = 2131821887;
    /**
     * This is the lower-case twin of pc_roomCode, one higher in value. Check which of the two a
     * layout or screen expects before changing either reference.
     */
    public static final int pc_roomcode = 2131821888;
    public static final int pc_roomname = 2131821889;
    public static final int pc_sbutask_detail_content_hint = 2131821890;
    public static final int pc_sbutask_detail_phone = 2131821891;
    public static final int pc_sbutask_detail_remark = 2131821892;
    public static final int pc_search = 2131821893;
    public static final int pc_search_content_empty = 2131821894;
    public static final int pc_search_history = 2131821895;
    public static final int pc_search_nokeyword_tips = 2131821896;
    public static final int pc_search_overtext = 2131821897;
    public static final int pc_select_device = 2131821898;
    public static final int pc_select_device_classify = 2131821899;
    public static final int pc_select_facilities = 2131821900;
    public static final int pc_select_facility_classify = 2131821901;
    public static final int pc_select_fault_main_device = 2131821902;
    public static final int pc_select_fault_reason = 2131821903;
    public static final int pc_select_group = 2131821904;
    public static final int pc_select_material = 2131821905;
    public static final int pc_select_one_problem_lable = 2131821906;
    public static final int pc_select_problem_lable = 2131821907;
    public static final int pc_select_recipient = 2131821908;
    public static final int pc_select_solution = 2131821909;
    public static final int pc_select_subsystem = 2131821910;
    public static final int pc_select_two_problem_lable = 2131821911;
    public static final int pc_skillvalue = 2131821912;
    public static final int pc_social_contract = 2131821913;
    public static final int pc_social_expend = 2131821914;
    public static final int pc_social_text_target = 2131821915;
    public static final int pc_solution = 2131821916;
    public static final int pc_spaceOrfacility = 2131821917;
    public static final int pc_start_service = 2131821918;
    public static final int pc_submit = 2131821919;
    public static final int pc_subsystem = 2131821920;
    public static final int pc_synchronization = 2131821921;
    public static final int pc_task = 2131821922;
    public static final int pc_task_detail_create_person = 2131821923;
    public static final int pc_task_detail_do_person = 2131821924;
    public static final int pc_task_detail_end_time = 2131821925;
    public static final int pc_task_detail_photo = 2131821926;
    public static final int pc_task_detail_remark = 2131821927;
    public static final int pc_task_detail_remind_time = 2131821928;
    public static final int pc_task_detail_start_time = 2131821929;
    public static final int pc_task_detail_subtask_list = 2131821930;
    public static final int pc_temporarySave = 2131821931;
    public static final int pc_time = 2131821932;
    public static final int pc_title_activity_create_report_activitys = 2131821933;
    public static final int pc_title_activity_fm_over_job = 2131821934;
    public static final int pc_title_activity_get_season2 = 2131821935;
    public static final int pc_title_activity_get_season23 = 2131821936;
    public static final int pc_title_activity_search_worker = 2131821937;
    public static final int pc_title_confirm_material = 2131821938;
    public static final int pc_title_confirm_material_submit = 2131821939;
    public static final int pc_title_search_material = 2131821940;
    public static final int pc_toast_no_equip_cache_data = 2131821941;
    public static final int pc_toast_no_ev_cache_data = 2131821942;
    public static final int pc_voice = 2131821943;
    public static final int pc_voice_cancel_tip = 2131821944;
    public static final int pc_voice_move_cancel_tip = 2131821945;
    public static final int pc_voice_tap_speech_tip = 2131821946;
    public static final int pc_voice_text = 2131821947;
    public static final int pc_voice_up_tip = 2131821948;
    public static final int pc_week_calendar_friday = 2131821949;
    public static final int pc_week_calendar_monday = 2131821950;
    public static final int pc_week_calendar_saturday = 2131821951;
    public static final int pc_week_calendar_sunday = 2131821952;
    public static final int pc_week_calendar_thurday = 2131821953;
    public static final int pc_week_calendar_tuesday = 2131821954;
    public static final int pc_week_calendar_wednesday = 2131821955;
    public static final int pc_whether_change_parts = 2131821956;
    public static final int pc_work_information = 2131821957;
    public static final int pc_wuliao = 2131821958;
    public static final int pc_wuliao_explain = 2131821959;
    public static final int pc_wuliao_explain_hint = 2131821960;
    public static final int pc_yes = 2131821961;
    /**
     * pc_yuyuetime closes the contiguous pc_ group at 2131821962. photo_index_hint on the next
     * line is 2131821967, five higher, so the run of single steps ends here.
     */
    public static final int pc_yuyuetime = 2131821962;
    /**
     * From photo_index_hint down to rationale_ask_again, values again jump between neighbours. For
     * example, placeHolder is 2131821976 and pull_to_refresh_from_bottom_pull_label is 2131822014,
     * a gap of 38.
     */
    public static final int photo_index_hint = 2131821967;
    public static final int pickerview_cancel = 2131821968;
    public static final int pickerview_day = 2131821969;
    public static final int pickerview_hours = 2131821970;
    public static final int pickerview_minutes = 2131821971;
    public static final int pickerview_month = 2131821972;
    public static final int pickerview_seconds = 2131821973;
    public static final int pickerview_submit = 2131821974;
    public static final int pickerview_year = 2131821975;
    public static final int placeHolder = 2131821976;
    /**
     * The six pull_to_refresh_ names run from 2131822014 to 2131822019. pull_up_refresh_more
     * follows at 2131822020 because the underscore after pull sorts before the u of up.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131822014;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131822015;
    public static final int pull_to_refresh_from_bottom_release_label = 2131822016;
    public static final int pull_to_refresh_pull_label = 2131822017;
    public static final int pull_to_refresh_refreshing_label = 2131822018;
    public static final int pull_to_refresh_release_label = 2131822019;
    public static final int pull_up_refresh_more = 2131822020;
    public static final int pull_up_refresh_no_more = 2131822021;
    public static final int qd_refresh_label = 2131822044;
    public static final int rationale_ask_again = 2131822227;
    /**
     * The constants from sc_app_name to sc_toast_write_card_override run from 2131822561 to
     * 2131822647. That is 87 names over a span of 86, so within this group each id is one more
     * than the name before it.
     */
    public static final int sc_app_name = 2131822561;
    public static final int sc_check_by_order = 2131822562;
    public static final int sc_check_way = 2131822563;
    public static final int sc_common_create_offline = 2131822564;
    public static final int sc_common_finish = 2131822565;
    public static final int sc_common_graptask = 2131822566;
    public static final int sc_common_has_closed = 2131822567;
    public static final int sc_common_has_finished = 2131822568;
    public static final int sc_common_has_out_of_date = 2131822569;
    public static final int sc_common_has_started = 2131822570;
    public static final int sc_common_not_start = 2131822571;
    public static final int sc_common_online_finish = 2131822572;
    public static final int sc_common_online_submit = 2131822573;
    public static final int sc_common_optional = 2131822574;
    public static final int sc_common_record_question = 2131822575;
    public static final int sc_common_request_failure = 2131822576;
    public static final int sc_common_success = 2131822577;
    public static final int sc_common_tab_all = 2131822578;
    public static final int sc_common_tab_finish = 2131822579;
    public static final int sc_common_tab_un_finish = 2131822580;
    public static final int sc_download_data_use_mobile_network = 2131822581;
    public static final int sc_last_with_man = 2131822582;
    public static final int sc_nfc = 2131822583;
    public static final int sc_nfc_scan_name = 2131822584;
    public static final int sc_nfc_write_card_continue = 2131822585;
    public static final int sc_open_nfc = 2131822586;
    public static final int sc_question_description = 2131822587;
    public static final int sc_question_type = 2131822588;
    public static final int sc_select_point = 2131822589;
    public static final int sc_start_check = 2131822590;
    public static final int sc_tab_follow_info = 2131822591;
    public static final int sc_tab_task_info = 2131822592;
    public static final int sc_tip_get_select_point_empty = 2131822593;
    public static final int sc_tip_input_point_code = 2131822594;
    public static final int sc_tip_input_question_description = 2131822595;
    public static final int sc_tip_input_result_description = 2131822596;
    public static final int sc_tip_nfc_closed = 2131822597;
    public static final int sc_tip_nfc_cover_old_point = 2131822598;
    public static final int sc_tip_nfc_cover_other = 2131822599;
    public static final int sc_tip_nfc_not_match_point = 2131822600;
    public static final int sc_tip_nfc_scan = 2131822601;
    public static final int sc_tip_nfc_write_card_success = 2131822602;
    public static final int sc_tip_no_point_list = 2131822603;
    public static final int sc_tip_no_point_not_match = 2131822604;
    public static final int sc_tip_offline_success = 2131822605;
    public static final int sc_tip_overdue_offline = 2131822606;
    public static final int sc_tip_overdue_online = 2131822607;
    public static final int sc_tip_result_not_match_point = 2131822608;
    public static final int sc_tip_upload_picture = 2131822609;
    public static final int sc_title_finish = 2131822610;
    public static final int sc_title_nfc_scan_qr_code = 2131822611;
    public static final int sc_title_nfc_sign_in = 2131822612;
    public static final int sc_title_nfc_write_card = 2131822613;
    public static final int sc_title_record_question = 2131822614;
    public static final int sc_title_select = 2131822615;
    public static final int sc_title_select_problem_tag = 2131822616;
    public static final int sc_title_standard_detail = 2131822617;
    public static final int sc_title_task_detail = 2131822618;
    public static final int sc_title_task_list = 2131822619;
    /**
     * The sc_toast_ names continue the same single-step run. For example,
     * sc_toast_choose_accompany is 2131822620 and sc_toast_create_offline_failure is 2131822621.
     */
    public static final int sc_toast_choose_accompany = 2131822620;
    public static final int sc_toast_create_offline_failure = 2131822621;
    public static final int sc_toast_device_not_support_nfc = 2131822622;
    public static final int sc_toast_device_support_to_scan = 2131822623;
    public static final int sc_toast_get_follow_info_error = 2131822624;
    public static final int sc_toast_get_grab_success = 2131822625;
    public static final int sc_toast_get_task_detail_failure = 2131822626;
    public static final int sc_toast_input_extra = 2131822627;
    public static final int sc_toast_input_problem_description = 2131822628;
    public static final int sc_toast_input_problem_pictures = 2131822629;
    public static final int sc_toast_nfc_bind = 2131822630;
    public static final int sc_toast_nfc_content_empty = 2131822631;
    public static final int sc_toast_nfc_no_space = 2131822632;
    public static final int sc_toast_nfc_not_support_ndef = 2131822633;
    public static final int sc_toast_nfc_read_only = 2131822634;
    public static final int sc_toast_nfc_write_failure = 2131822635;
    public static final int sc_toast_nfc_write_ndef_failure = 2131822636;
    public static final int sc_toast_nfc_write_success = 2131822637;
    public static final int sc_toast_online_no_network = 2131822638;
    public static final int sc_toast_point_code_empty = 2131822639;
    public static final int sc_toast_point_empty = 2131822640;
    public static final int sc_toast_point_sign_success = 2131822641;
    public static final int sc_toast_problem_submit_success = 2131822642;
    public static final int sc_toast_select_problem_tag = 2131822643;
    public static final int sc_toast_select_problem_type = 2131822644;
    public static final int sc_toast_sync_error = 2131822645;
    public static final int sc_toast_sync_success = 2131822646;
    /**
     * scan_cade_default_info on the next line sorts after this whole group because the third
     * character of sc_ is an underscore (95), below the a (97) in scan. That places it at
     * 2131822648, still one step on.
     */
    public static final int sc_toast_write_card_override = 2131822647;
    public static final int scan_cade_default_info = 2131822648;
    public static final int scan_failed = 2131822649;
    /**
     * search_menu_title is 2131822655, six above scan_failed at 2131822649. The single-step run
     * that began with sc_app_name ends at scan_failed.
     */
    public static final int search_menu_title = 2131822655;
    public static final int seekbar_add = 2131822659;
    public static final int seekbar_minus = 2131822660;
    public static final int sign_in_to = 2131822710;
    public static final int sns_share_by_qq = 2131822712;
    public static final int sns_share_by_qqzone = 2131822713;
    public static final int sns_share_by_sina_weibo = 2131822714;
    public static final int sns_share_by_sms = 2131822715;
    public static final int sns_share_by_wechat = 2131822716;
    public static final int sns_share_by_wechat_timeline = 2131822717;
    /**
     * The srl_ names run from 2131822749 to 2131822765 in one contiguous block. Footer names come
     * before header names because f (102) sorts below h (104).
     */
    public static final int srl_component_falsify = 2131822749;
    public static final int srl_content_empty = 2131822750;
    public static final int srl_footer_failed = 2131822751;
    public static final int srl_footer_finish = 2131822752;
    public static final int srl_footer_loading = 2131822753;
    public static final int srl_footer_nothing = 2131822754;
    public static final int srl_footer_pulling = 2131822755;
    public static final int srl_footer_refreshing = 2131822756;
    public static final int srl_footer_release = 2131822757;
    public static final int srl_header_failed = 2131822758;
    public static final int srl_header_finish = 2131822759;
    public static final int srl_header_loading = 2131822760;
    public static final int srl_header_pulling = 2131822761;
    public static final int srl_header_refreshing = 2131822762;
    public static final int srl_header_release = 2131822763;
    public static final int srl_header_secondary = 2131822764;
    public static final int srl_header_update = 2131822765;
    public static final int status_bar_notification_info_overflow = 2131822768;
    public static final int title_settings_dialog = 2131822837;
    public static final int top_hint = 2131822853;
    public static final int ucrop_error_input_data_is_absent = 2131822860;
    public static final int ucrop_label_edit_photo = 2131822861;
    public static final int ucrop_label_original = 2131822862;
    public static final int ucrop_menu_crop = 2131822863;
    public static final int ucrop_mutate_exception_hint = 2131822864;
    /**
     * username (2131822893) and the two videoView_ constants that follow are the highest values in
     * the table. The jump from top_hint at 2131822853 shows once more that gaps between groups are
     * normal.
     */
    public static final int username = 2131822893;
    public static final int videoView_error_text_invalid_progressive_playback = 2131822895;
    /**
     * videoView_error_text_unknown is the last and largest value, 2131822896. A lookup with any id
     * not bound in the packaged resources fails inside the Android resource API, not in this
     * class, which performs no checks of its own.
     */
    public static final int videoView_error_text_unknown = 2131822896;

    /**
     * The private constructor has no body and no caller in this class. It stops other code from
     * creating instances, so the constants are reached only through the type name, as in
     * R$string.cancel.
     */
    private R$string() {
    }
}
