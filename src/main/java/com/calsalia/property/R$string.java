/*
 * Holds a flat table of named int constants, one per string key, and nothing else: no methods, no
 * mutable state and no instances. Each field is static, final and set from an int literal, so it
 * is a compile-time constant. Code that reads one gets the number copied into its own class file
 * when it is compiled, rather than looking it up here at run time. Changing a value therefore
 * reaches a caller only after that caller is compiled again.
 */
package com.calsalia.property;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside. Every field is static and is read through the class name, for example
 * R$string.app_name.
 */
public final class R$string {
    /**
     * Numbers step by exactly one while the names run on without a break. The abc_ entries here go
     * from 2131820547 up to 2131820585, which is 39 values on 39 consecutive declarations.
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
    public static final int abc_toolbar_collapse_description = 2131820585;
    /**
     * The value jumps from 2131820585 on the line above to 2131820593 here, so the numbers are not
     * dense. A value cannot be worked out by adding an offset to a neighbour's value, and each
     * name has to be referenced on its own.
     */
    public static final int accident_repair = 2131820593;
    public static final int accordingPeple = 2131820596;
    public static final int accordingRole = 2131820597;
    public static final int action = 2131820599;
    public static final int activity_job_charge_newAdd = 2131820600;
    public static final int activity_job_charge_next = 2131820601;
    public static final int activity_job_clz = 2131820602;
    public static final int activity_job_dcl = 2131820603;
    public static final int activity_job_dfp = 2131820604;
    public static final int activity_job_screen = 2131820605;
    public static final int activity_job_screen_person = 2131820606;
    public static final int activity_job_screen_reason = 2131820608;
    public static final int activity_job_screen_room2 = 2131820609;
    public static final int activity_job_screen_tvsearch = 2131820610;
    public static final int activity_job_ywc = 2131820611;
    public static final int add_photo = 2131820616;
    public static final int add_photo_new_fault = 2131820617;
    public static final int add_photo_old_fault = 2131820618;
    public static final int app_name = 2131820637;
    public static final int appbar_scrolling_view_behavior = 2131820641;
    public static final int apply_delay = 2131820642;
    public static final int apply_message = 2131820643;
    public static final int apply_person = 2131820644;
    public static final int apply_time = 2131820645;
    public static final int assisting_people = 2131820646;
    public static final int audit_message = 2131820647;
    public static final int audit_not_pass = 2131820648;
    public static final int audit_pass = 2131820649;
    public static final int audit_search = 2131820650;
    public static final int audit_success = 2131820651;
    public static final int basic_data_all_sync_success = 2131820652;
    public static final int belonging_to_the_community = 2131820653;
    public static final int bottom_hint = 2131820655;
    public static final int bottom_sheet_behavior = 2131820656;
    public static final int brvah_app_name = 2131820659;
    public static final int brvah_load_end = 2131820660;
    public static final int brvah_load_failed = 2131820661;
    public static final int brvah_loading = 2131820662;
    public static final int btn_confirm = 2131820663;
    public static final int btn_post = 2131820664;
    public static final int btn_sure = 2131820665;
    public static final int button_ok = 2131820671;
    public static final int camera = 2131820677;
    public static final int cancel = 2131820678;
    public static final int character_counter_content_description = 2131820690;
    public static final int character_counter_pattern = 2131820691;
    public static final int choose_community = 2131820695;
    public static final int choosetype_hint = 2131820696;
    public static final int closed = 2131820699;
    public static final int completetask_add_photo = 2131820710;
    public static final int completetask_content_hint = 2131820711;
    public static final int copy_and_createreport = 2131820725;
    public static final int cost = 2131820728;
    public static final int cost_hint = 2131820729;
    public static final int cost_remind = 2131820730;
    public static final int count = 2131820731;
    public static final int create = 2131820732;
    public static final int create_crm_dismiss = 2131820733;
    public static final int create_crm_dismiss_pre = 2131820734;
    public static final int createrepore_pleasepudh_andspeech = 2131820738;
    public static final int createreport_overtext = 2131820739;
    public static final int createreporte_commit = 2131820740;
    public static final int crm_add_material = 2131820741;
    public static final int crm_alert = 2131820742;
    public static final int crm_all_ratio_tips = 2131820743;
    public static final int crm_all_ratio_tips_equals100 = 2131820744;
    public static final int crm_all_ratio_tips_exceed100 = 2131820745;
    public static final int crm_app_name = 2131820746;
    public static final int crm_audited = 2131820747;
    public static final int crm_auditing = 2131820748;
    /**
     * The cache group has a _none entry at 2131820752. The plain crm_basic_data_ group further
     * down has no matching entry, so the two groups cannot be paired member for member.
     */
    public static final int crm_basic_data_cache_crm = 2131820749;
    public static final int crm_basic_data_cache_ev = 2131820750;
    public static final int crm_basic_data_cache_fm = 2131820751;
    public static final int crm_basic_data_cache_none = 2131820752;
    public static final int crm_basic_data_cache_qm = 2131820753;
    public static final int crm_basic_data_cache_sc = 2131820754;
    public static final int crm_basic_data_cancel_sync = 2131820755;
    public static final int crm_basic_data_cancel_syncing = 2131820756;
    public static final int crm_basic_data_clear = 2131820757;
    public static final int crm_basic_data_clear_cache = 2131820758;
    public static final int crm_basic_data_clear_cache_all = 2131820759;
    public static final int crm_basic_data_clear_cache_tip = 2131820760;
    public static final int crm_basic_data_clear_success = 2131820761;
    public static final int crm_basic_data_clearing = 2131820762;
    public static final int crm_basic_data_clearing_toast = 2131820763;
    public static final int crm_basic_data_crm = 2131820764;
    public static final int crm_basic_data_ev = 2131820765;
    public static final int crm_basic_data_fm = 2131820766;
    public static final int crm_basic_data_newest = 2131820767;
    public static final int crm_basic_data_one_click_sync = 2131820768;
    public static final int crm_basic_data_qm = 2131820769;
    public static final int crm_basic_data_retry = 2131820770;
    public static final int crm_basic_data_sc = 2131820771;
    public static final int crm_basic_data_sync_failure = 2131820772;
    public static final int crm_basic_data_sync_success = 2131820773;
    public static final int crm_basic_data_syncing = 2131820774;
    public static final int crm_charge_accord_unempty = 2131820775;
    public static final int crm_charge_add_proj = 2131820776;
    public static final int crm_charge_add_proj_again = 2131820777;
    public static final int crm_charge_all_real_money = 2131820778;
    public static final int crm_charge_connect_fail = 2131820779;
    public static final int crm_charge_count_pls = 2131820780;
    public static final int crm_charge_count_standard = 2131820781;
    public static final int crm_charge_default_price = 2131820782;
    public static final int crm_charge_insurance_num = 2131820783;
    public static final int crm_charge_isInsurance = 2131820784;
    public static final int crm_charge_num_type_again = 2131820785;
    public static final int crm_charge_number = 2131820786;
    public static final int crm_charge_order_reply = 2131820787;
    public static final int crm_charge_price = 2131820788;
    public static final int crm_charge_price_detail = 2131820789;
    public static final int crm_charge_price_pls = 2131820790;
    public static final int crm_charge_proj = 2131820791;
    public static final int crm_charge_proj_unempty = 2131820792;
    public static final int crm_charge_real_money_lable = 2131820793;
    public static final int crm_charge_real_money_wrong = 2131820794;
    public static final int crm_charge_real_price = 2131820795;
    public static final int crm_charge_real_type_again = 2131820796;
    public static final int crm_charge_real_typing_price = 2131820797;
    public static final int crm_charge_select_proj = 2131820798;
    public static final int crm_charge_single_price = 2131820799;
    public static final int crm_charge_title = 2131820800;
    public static final int crm_charge_type_again = 2131820801;
    public static final int crm_charge_typing_num = 2131820802;
    public static final int crm_charge_typing_price = 2131820803;
    public static final int crm_chargeproj_title = 2131820804;
    public static final int crm_chat_app_version_lower_toast = 2131820805;
    public static final int crm_choose_isinsurence = 2131820806;
    public static final int crm_cuiban_tip = 2131820807;
    public static final int crm_dialog = 2131820808;
    public static final int crm_evaluate_choose_tag = 2131820809;
    public static final int crm_evaluate_hint = 2131820810;
    public static final int crm_evaluate_no_orderid = 2131820811;
    public static final int crm_evaluate_num_limit50 = 2131820812;
    public static final int crm_getworker_title = 2131820813;
    public static final int crm_goto_charge_money = 2131820814;
    public static final int crm_hint_last_search = 2131820815;
    public static final int crm_hint_material_empty = 2131820816;
    public static final int crm_hint_material_name = 2131820817;
    public static final int crm_item_ratio_atleast_tips = 2131820818;
    public static final int crm_item_ratio_atmost_tips = 2131820819;
    public static final int crm_job_detail_title = 2131820820;
    public static final int crm_jobcharge_unpaid_tips = 2131820821;
    public static final int crm_material_added_tip = 2131820822;
    public static final int crm_need_audit = 2131820823;
    public static final int crm_no_message = 2131820824;
    public static final int crm_offline_cancel_one_key_submit = 2131820825;
    public static final int crm_offline_delete_success = 2131820826;
    public static final int crm_offline_hint_clear_data = 2131820827;
    public static final int crm_offline_no_data = 2131820828;
    public static final int crm_offline_one_key_submit = 2131820829;
    public static final int crm_offline_toast_finish = 2131820830;
    public static final int crm_order_region_name = 2131820831;
    public static final int crm_order_report_appointment_time = 2131820832;
    public static final int crm_order_report_complete_mode = 2131820833;
    public static final int crm_order_report_insurance_num = 2131820834;
    public static final int crm_order_report_location = 2131820835;
    public static final int crm_order_report_owner = 2131820836;
    public static final int crm_order_report_reason = 2131820837;
    public static final int crm_order_report_room = 2131820838;
    public static final int crm_order_report_staff = 2131820839;
    public static final int crm_outcall_select_content = 2131820840;
    public static final int crm_outcall_title = 2131820841;
    public static final int crm_over_job_net_not_available = 2131820842;
    public static final int crm_overjob_abandon = 2131820843;
    public static final int crm_overjob_add_desc = 2131820844;
    public static final int crm_overjob_assisting = 2131820845;
    public static final int crm_overjob_finishtype = 2131820846;
    public static final int crm_overjob_normal_close = 2131820847;
    public static final int crm_overjob_tag = 2131820848;
    public static final int crm_overjob_transfrom_tip = 2131820849;
    public static final int crm_overjob_unnormal_close = 2131820850;
    public static final int crm_overjob_warning_insurance = 2131820851;
    public static final int crm_please_select = 2131820852;
    public static final int crm_processing_layout_empty = 2131820853;
    public static final int crm_qrcode_payment_page_lable = 2131820854;
    public static final int crm_qrcode_save_img_tolocal_tips = 2131820855;
    public static final int crm_reply_add_content = 2131820856;
    public static final int crm_reply_cant_getcommunity = 2131820857;
    public static final int crm_reply_cant_getinfo_reporter = 2131820858;
    public static final int crm_reply_cant_getreason = 2131820859;
    public static final int crm_reply_complain_deal = 2131820860;
    public static final int crm_reply_complain_desc = 2131820861;
    public static final int crm_reply_num_limit500 = 2131820862;
    public static final int crm_reply_release = 2131820863;
    public static final int crm_reply_title = 2131820864;
    public static final int crm_reply_typing_content = 2131820865;
    public static final int crm_save_qrcode_to_local_for_weixin = 2131820866;
    public static final int crm_scan_click_retry_qrcode_tips = 2131820867;
    public static final int crm_scan_qrcode_payment_lable = 2131820868;
    public static final int crm_select_assisting_people = 2131820869;
    public static final int crm_select_assisting_people_newadd = 2131820870;
    public static final int crm_select_assisting_people_save = 2131820871;
    public static final int crm_select_worker_success = 2131820872;
    public static final int crm_should_charge_all_real_money = 2131820873;
    public static final int crm_sure_receive = 2131820874;
    public static final int crm_tab_all_job = 2131820875;
    public static final int crm_tab_finished = 2131820876;
    public static final int crm_tab_has_receive_order = 2131820877;
    public static final int crm_tab_order_follow_title = 2131820878;
    public static final int crm_tab_order_info_title = 2131820879;
    public static final int crm_tab_over_time = 2131820880;
    public static final int crm_tab_processing = 2131820881;
    public static final int crm_tab_to_be_assigned = 2131820882;
    public static final int crm_tab_to_be_evaluated = 2131820883;
    public static final int crm_tab_will_receive = 2131820884;
    public static final int crm_title_confirm_material = 2131820885;
    public static final int crm_title_confirm_material_submit = 2131820886;
    public static final int crm_title_offline = 2131820887;
    public static final int crm_title_search_material = 2131820888;
    public static final int crm_toast_fenpai_success = 2131820889;
    public static final int crm_toast_pingjia_success = 2131820890;
    public static final int crm_toast_qiangdan_success = 2131820891;
    public static final int crm_toast_zhixing_success = 2131820892;
    public static final int crm_toast_zhuanfa_success = 2131820893;
    public static final int crm_transmit_add_describe = 2131820894;
    public static final int crm_transmit_add_receiver = 2131820895;
    public static final int crm_transmit_cannot_repair = 2131820896;
    public static final int crm_transmit_cant_choose = 2131820897;
    public static final int crm_transmit_choose_transtag = 2131820898;
    public static final int crm_transmit_need_describe_chargeback = 2131820899;
    public static final int crm_transmit_select_reason = 2131820900;
    public static final int crm_transmit_trans = 2131820901;
    public static final int crm_transmit_trans_reason = 2131820902;
    public static final int crm_transmit_typing = 2131820903;
    public static final int crm_view_charge_project = 2131820904;
    public static final int crm_wuchang_to_youchang_tips = 2131820905;
    public static final int crm_youchang_to_wuchang_tips = 2131820906;
    public static final int customer_sign = 2131820908;
    public static final int customerreport_report_address = 2131820910;
    public static final int customerreport_report_associatedWorkOrder = 2131820911;
    public static final int customerreport_report_content = 2131820912;
    public static final int customerreport_report_customer = 2131820913;
    public static final int customerreport_report_customer_phone = 2131820914;
    public static final int customerreport_report_dealMan = 2131820915;
    public static final int customerreport_report_decription = 2131820916;
    public static final int customerreport_report_respondent = 2131820917;
    public static final int customerreport_select_reason_type2 = 2131820918;
    public static final int customerreport_time = 2131820919;
    public static final int customerreport_time_hint = 2131820920;
    public static final int day = 2131820921;
    public static final int default_collapse_text = 2131820925;
    public static final int default_expand_text = 2131820926;
    public static final int delay_reason = 2131820927;
    public static final int delay_reason_no_hao = 2131820928;
    public static final int delay_time = 2131820929;
    public static final int delay_time_no_hao = 2131820930;
    public static final int describe_paid_parts = 2131820934;
    public static final int detailcontent = 2131820935;
    public static final int dialog_camera = 2131820937;
    public static final int dialog_cancel = 2131820938;
    public static final int dialog_gallery = 2131820939;
    /**
     * Names are ordered by characters, not by the numbers inside them. editNum50 therefore falls
     * between editNum200 and editNum500, and its value 2131820952 sits between theirs, 2131820951
     * and 2131820953.
     */
    public static final int editNum200 = 2131820951;
    public static final int editNum50 = 2131820952;
    public static final int editNum500 = 2131820953;
    public static final int equip_data = 2131820961;
    public static final int ev_check_item_string = 2131820968;
    public static final int ev_create_report_now = 2131820969;
    public static final int ev_plan_order_cache_save_success = 2131820970;
    public static final int ev_plan_order_inspection_et_number_decimal_limit = 2131820971;
    public static final int ev_plan_order_inspection_item_step_tip = 2131820972;
    public static final int ev_toast_has_abnomal_createjob = 2131820973;
    public static final int evaluate = 2131820974;
    public static final int evaluate_bad = 2131820975;
    public static final int evaluate_good = 2131820976;
    public static final int evaluate_normal = 2131820977;
    public static final int evaluate_owners = 2131820978;
    public static final int fab_transformation_scrim_behavior = 2131820982;
    public static final int fab_transformation_sheet_behavior = 2131820983;
    public static final int fault_describe = 2131820985;
    public static final int fault_describe_hint = 2131820986;
    public static final int fault_list = 2131820987;
    public static final int fault_main_device = 2131820988;
    public static final int fault_reason = 2131820989;
    public static final int fault_seconde_device = 2131820990;
    public static final int fm_cancel = 2131821005;
    public static final int fm_et_content_over_limit = 2131821030;
    public static final int fm_offline_master_data_no_name_word = 2131821060;
    public static final int fm_order_finish_submit_success = 2131821064;
    public static final int fm_order_reply_submit_success = 2131821101;
    public static final int fm_plan_order_search_content_empty = 2131821111;
    public static final int fm_scan_code_edit_manually = 2131821121;
    public static final int fm_scan_code_open_gallery = 2131821122;
    public static final int focus_on = 2131821177;
    public static final int gallery = 2131821178;
    public static final int gallery_crop = 2131821179;
    public static final int gallery_folder = 2131821180;
    public static final int gallery_images = 2131821181;
    public static final int getseason1 = 2131821182;
    public static final int graffiti_imageselector_app_name = 2131821187;
    public static final int gravity_center = 2131821188;
    public static final int gravity_left = 2131821189;
    public static final int gravity_right = 2131821190;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821227;
    public static final int hint_edit_createreport = 2131821230;
    public static final int holdtospeak = 2131821236;
    public static final int hour = 2131821269;
    public static final int http_failure = 2131821274;
    public static final int http_success = 2131821275;
    public static final int image_description = 2131821278;
    public static final int invalidate = 2131821279;
    public static final int item_job_charge_info_list_project = 2131821280;
    public static final int item_job_charge_jine = 2131821281;
    public static final int item_job_charge_list_jsbz = 2131821282;
    public static final int item_job_charge_list_project = 2131821283;
    public static final int item_job_charge_num = 2131821284;
    public static final int item_job_charge_real_jine = 2131821285;
    public static final int item_job_charge_unitprice = 2131821286;
    public static final int item_job_listview_num = 2131821287;
    public static final int item_job_listview_state = 2131821288;
    public static final int job = 2131821289;
    public static final int jobnum_do = 2131821290;
    public static final int jobnum_evaluate_bad = 2131821291;
    public static final int jobnum_evaluate_good = 2131821292;
    public static final int jobnum_evaluate_have = 2131821293;
    public static final int jobnum_evaluate_normal = 2131821294;
    public static final int level = 2131821296;
    public static final int loading = 2131821342;
    public static final int max_hour_limit = 2131821369;
    public static final int medal = 2131821371;
    public static final int msg_camera_framework_bug = 2131821515;
    public static final int mtrl_chip_close_icon_content_description = 2131821518;
    public static final int network_disable = 2131821529;
    public static final int next_move = 2131821532;
    /**
     * no and yes are far apart, at 2131821533 and 2131822906. The pc_no and pc_yes entries are
     * separate constants with values of their own.
     */
    public static final int no = 2131821533;
    public static final int no_message = 2131821536;
    public static final int no_pass = 2131821537;
    public static final int nomessage = 2131821539;
    public static final int order_assignment = 2131821552;
    public static final int order_close_abnormal = 2131821553;
    public static final int order_close_normal = 2131821554;
    public static final int order_code = 2131821555;
    public static final int order_execute = 2131821557;
    public static final int order_grab = 2131821558;
    public static final int order_transmit = 2131821561;
    public static final int outReplyHint = 2131821565;
    public static final int outcall = 2131821566;
    public static final int over = 2131821567;
    public static final int over_qrcode_or_camera = 2131821568;
    public static final int over_remarks = 2131821569;
    public static final int pass = 2131821570;
    public static final int password = 2131821572;
    public static final int password_toggle_content_description = 2131821573;
    public static final int path_password_eye = 2131821574;
    public static final int path_password_eye_mask_strike_through = 2131821575;
    public static final int path_password_eye_mask_visible = 2131821576;
    public static final int path_password_strike_through = 2131821577;
    public static final int pay_project = 2131821579;
    public static final int pay_standard = 2131821581;
    /**
     * This name repeats accident_repair with a pc_ prefix, but it holds a different number:
     * 2131821583 against 2131820593. Referencing one of the pair never reaches the other's value.
     */
    public static final int pc_accident_repair = 2131821583;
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
     * pc_editNum150 has no unprefixed editNum150 counterpart. Of the editNum names, only
     * pc_editNum200 has a match without the prefix.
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
     * pc_roomCode and pc_roomcode differ only by the case of one letter and hold 2131821887 and
     * 2131821888. Java names are case-sensitive, so these are two separate constants. A slip in
     * that one letter compiles without complaint and selects the other value.
     */
    public static final int pc_roomCode = 2131821887;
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
    /**
     * The weekday names are ordered alphabetically, not by weekday: friday is 2131821949, monday
     * 2131821950 and wednesday 2131821955. Code that picks a day by position must map each day to
     * its name explicitly. Counting up from monday's value would land on saturday, not tuesday.
     */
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
    public static final int pc_yuyuetime = 2131821962;
    public static final int personal_information = 2131821966;
    public static final int photo_index_hint = 2131821967;
    /**
     * The pickerview_ entries likewise follow name order. day comes before hours and year comes
     * last, from 2131821969 to 2131821975, so field order is not the order of the time units.
     */
    public static final int pickerview_cancel = 2131821968;
    public static final int pickerview_day = 2131821969;
    public static final int pickerview_hours = 2131821970;
    public static final int pickerview_minutes = 2131821971;
    public static final int pickerview_month = 2131821972;
    public static final int pickerview_seconds = 2131821973;
    public static final int pickerview_submit = 2131821974;
    public static final int pickerview_year = 2131821975;
    public static final int placeHolder = 2131821976;
    public static final int please_choice_reason_category = 2131821981;
    public static final int please_input_delay_reason = 2131821982;
    public static final int please_input_delay_time = 2131821983;
    public static final int please_input_reason = 2131821984;
    public static final int pleaseadddescribe = 2131821986;
    public static final int price = 2131821990;
    public static final int promptmsg_offlinejob = 2131821994;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131822014;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131822015;
    public static final int pull_to_refresh_from_bottom_release_label = 2131822016;
    public static final int pull_to_refresh_pull_label = 2131822017;
    public static final int pull_to_refresh_refreshing_label = 2131822018;
    public static final int pull_to_refresh_release_label = 2131822019;
    public static final int pull_up_refresh_more = 2131822020;
    public static final int pull_up_refresh_no_more = 2131822021;
    /**
     * The next value, on qrcode, is 2131822223, which is 179 above this one. Gaps of this size
     * show that consecutive declarations do not guarantee nearby numbers.
     */
    public static final int qd_refresh_label = 2131822044;
    public static final int qrcode = 2131822223;
    public static final int query = 2131822225;
    /**
     * reasonType_hint on the next line is 2131822506, which is 279 above this value of 2131822227.
     */
    public static final int rationale_ask_again = 2131822227;
    public static final int reasonType_hint = 2131822506;
    public static final int reason_category = 2131822507;
    public static final int receivePeple_hint = 2131822508;
    public static final int remindAssistingPeople_hint = 2131822513;
    public static final int remindPepleSelect = 2131822514;
    public static final int remindPeple_hint = 2131822515;
    public static final int remind_ppl = 2131822516;
    public static final int repair_all = 2131822519;
    public static final int repair_next = 2131822523;
    public static final int repair_submit = 2131822526;
    public static final int repair_submit_failure = 2131822527;
    public static final int repair_submit_success = 2131822528;
    public static final int reply = 2131822530;
    public static final int reply_quick = 2131822531;
    public static final int report = 2131822532;
    public static final int report_chulicuoshi = 2131822533;
    public static final int report_fenpai = 2131822534;
    public static final int report_qiangdan = 2131822535;
    public static final int report_reset = 2131822536;
    public static final int report_tips = 2131822537;
    public static final int role = 2131822551;
    public static final int room_is_public_not_charge = 2131822553;
    public static final int scan_cade_default_info = 2131822648;
    public static final int scan_failed = 2131822649;
    public static final int screen_history = 2131822650;
    public static final int screen_history_voice = 2131822651;
    public static final int search_menu_title = 2131822655;
    public static final int search_overtext = 2131822656;
    public static final int search_overtext500 = 2131822657;
    public static final int seekbar_add = 2131822659;
    public static final int seekbar_minus = 2131822660;
    public static final int select_apply_materials = 2131822661;
    public static final int select_complaint_man_title = 2131822666;
    public static final int select_complaint_role_title = 2131822667;
    public static final int select_device = 2131822668;
    public static final int select_facilities = 2131822670;
    public static final int select_fault_main_device = 2131822672;
    public static final int select_fault_reason = 2131822673;
    public static final int select_processing_worker = 2131822679;
    public static final int select_recipient = 2131822682;
    public static final int select_solution = 2131822687;
    public static final int sign_in_to = 2131822710;
    public static final int skillvalue = 2131822711;
    public static final int sns_share_by_qq = 2131822712;
    public static final int sns_share_by_qqzone = 2131822713;
    public static final int sns_share_by_sina_weibo = 2131822714;
    public static final int sns_share_by_sms = 2131822715;
    public static final int sns_share_by_wechat = 2131822716;
    public static final int sns_share_by_wechat_timeline = 2131822717;
    public static final int solution = 2131822746;
    public static final int spanner_string_span_img = 2131822747;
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
    public static final int standard_name = 2131822766;
    public static final int status_bar_notification_info_overflow = 2131822768;
    public static final int submit = 2131822785;
    public static final int synchronization = 2131822788;
    public static final int take_photo = 2131822789;
    public static final int task = 2131822790;
    public static final int task_detail_remark = 2131822792;
    public static final int text_iknow = 2131822803;
    public static final int text_over_screenlist_toast = 2131822805;
    public static final int title_settings_dialog = 2131822837;
    public static final int toast_has_abnomal_item_no_createjob = 2131822838;
    public static final int toast_no_ev_cache_data = 2131822843;
    public static final int toast_no_noequipment_cache_data_for_create = 2131822844;
    public static final int toast_no_nosubsystem_cache_data_for_create = 2131822845;
    public static final int top_hint = 2131822853;
    public static final int typing_name = 2131822858;
    public static final int typing_role = 2131822859;
    public static final int ucrop_error_input_data_is_absent = 2131822860;
    public static final int ucrop_label_edit_photo = 2131822861;
    public static final int ucrop_label_original = 2131822862;
    public static final int ucrop_menu_crop = 2131822863;
    public static final int ucrop_mutate_exception_hint = 2131822864;
    public static final int unit_price = 2131822866;
    public static final int username = 2131822893;
    public static final int videoView_error_text_invalid_progressive_playback = 2131822895;
    public static final int videoView_error_text_unknown = 2131822896;
    public static final int whether_change_parts = 2131822899;
    public static final int work_information = 2131822900;
    public static final int yes = 2131822906;
    /**
     * This value, 2131822907, still fits as a positive int below 2147483647, with 15660740 to
     * spare.
     */
    public static final int yuan = 2131822907;

    /**
     * Keeps the class from being instantiated, since every field is static and an instance would
     * carry no state. Because it is private, even a subclass could not call it, which the final
     * modifier already rules out.
     */
    private R$string() {
    }
}
