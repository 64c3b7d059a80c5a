/*
 * Gives 451 names distinct int values, each a public static final field of a single final class
 * that has no other members. Values begin at 0x7f0a0545 and rise by exactly one per field down to
 * 0x7f0a0707. The names run in ascending character-code order, so a field's position in the list
 * and its value agree. Nothing here changes at run time and no call order matters: other code only
 * reads fields. Because each field is a constant expression, its number is copied into the reading
 * class when that class is built.
 */
package com.taldabex.guanjia;

/**
 * Final, so no subclass can hide or add to these names, and with only static fields an instance
 * would carry nothing. Each field is a constant variable in the Java language sense, so it can
 * serve as a switch case label or an annotation value, and reading it does not trigger this
 * class's initialization. Readers keep their own copy of the number, so after any value here
 * changes, every class that uses it has to be rebuilt or it keeps the old number.
 */
public final class R$id {
    /**
     * Lowest value in the class, and each field below equals this value plus its distance down the
     * list. For example ll_create_group_chat, three fields further on, is 0x7f0a0545 + 3 =
     * 0x7f0a0548, and ll_createreport, five on, is 0x7f0a054a.
     */
    public static final int ll_count = 0x7f0a0545;
    public static final int ll_count_container = 0x7f0a0546;
    public static final int ll_create_crm_report = 0x7f0a0547;
    public static final int ll_create_group_chat = 0x7f0a0548;
    /**
     * Sorting compares character codes position by position, so this name precedes
     * ll_createreport. Both share ll_create, then 'p' (112) is lower than 'r' (114), and the
     * values follow the same order, 0x7f0a0549 then 0x7f0a054a.
     */
    public static final int ll_createport_time_before = 0x7f0a0549;
    public static final int ll_createreport = 0x7f0a054a;
    /**
     * Capital letters sort before both lowercase letters and the underscore, which is why this
     * field and the one after it come ahead of ll_crm_add_material. After the shared ll_crm, 'O'
     * (79) is below '_' (95), giving 0x7f0a054b and 0x7f0a054c before 0x7f0a054d.
     */
    public static final int ll_crmOverJob_assistingPeple = 0x7f0a054b;
    public static final int ll_crmOverJob_assistingPeple_num = 0x7f0a054c;
    public static final int ll_crm_add_material = 0x7f0a054d;
    public static final int ll_crm_material_ascription = 0x7f0a054e;
    public static final int ll_crm_overjob_finishtype = 0x7f0a054f;
    public static final int ll_crmreply_parent = 0x7f0a0550;
    public static final int ll_customer_detail_layout = 0x7f0a0551;
    public static final int ll_customer_parent_associatedWorkOrderLayout = 0x7f0a0552;
    public static final int ll_customer_parent_respondentLayout = 0x7f0a0553;
    public static final int ll_customer_report_layout = 0x7f0a0554;
    public static final int ll_data_container = 0x7f0a0555;
    public static final int ll_delay_time = 0x7f0a0556;
    public static final int ll_description = 0x7f0a0557;
    public static final int ll_device_break_content = 0x7f0a0558;
    public static final int ll_device_break_mainPart = 0x7f0a0559;
    public static final int ll_device_break_reason = 0x7f0a055a;
    public static final int ll_dialog_material_close = 0x7f0a055b;
    public static final int ll_dialog_notequipment_close = 0x7f0a055c;
    public static final int ll_dialog_notequipment_reason = 0x7f0a055d;
    public static final int ll_dialog_reply_all = 0x7f0a055e;
    public static final int ll_dialog_reply_content = 0x7f0a055f;
    public static final int ll_dialog_reply_doRecord = 0x7f0a0560;
    public static final int ll_dialog_reply_record = 0x7f0a0561;
    public static final int ll_display_photo = 0x7f0a0562;
    public static final int ll_done_container = 0x7f0a0563;
    public static final int ll_draft_empty = 0x7f0a0564;
    public static final int ll_employee = 0x7f0a0565;
    public static final int ll_evaluation = 0x7f0a0566;
    public static final int ll_exist = 0x7f0a0567;
    public static final int ll_first_period = 0x7f0a0568;
    public static final int ll_floor_layout = 0x7f0a0569;
    public static final int ll_fm_create_equipName = 0x7f0a056a;
    public static final int ll_fm_create_reason = 0x7f0a056b;
    public static final int ll_fm_inspection_all_ll = 0x7f0a056c;
    public static final int ll_fm_inspection_remark_ll = 0x7f0a056d;
    public static final int ll_fm_inspection_text_ll = 0x7f0a056e;
    public static final int ll_fm_plan_inspection_all_check_ll = 0x7f0a056f;
    public static final int ll_fm_plan_inspection_check_ll = 0x7f0a0570;
    public static final int ll_fm_plan_inspection_radio = 0x7f0a0571;
    public static final int ll_fm_price = 0x7f0a0572;
    public static final int ll_fm_scan = 0x7f0a0573;
    public static final int ll_focus_avatar = 0x7f0a0574;
    public static final int ll_frag_order_info_detail = 0x7f0a0575;
    public static final int ll_frag_order_info_top = 0x7f0a0576;
    public static final int ll_fragment_contact = 0x7f0a0577;
    public static final int ll_fragment_customer_report_associatedWorkOrderLayout = 0x7f0a0578;
    public static final int ll_fragment_customer_report_phone = 0x7f0a0579;
    public static final int ll_fragment_customer_report_phoneText = 0x7f0a057a;
    public static final int ll_fragment_customer_report_processLayout = 0x7f0a057b;
    public static final int ll_fragment_customer_report_respondentLayout = 0x7f0a057c;
    public static final int ll_fragment_self_report_processLayout = 0x7f0a057d;
    public static final int ll_gridView_container = 0x7f0a057e;
    public static final int ll_has_focus_proprietor = 0x7f0a057f;
    public static final int ll_img_access = 0x7f0a0580;
    public static final int ll_indicator = 0x7f0a0581;
    public static final int ll_inspection_container = 0x7f0a0582;
    public static final int ll_inspection_item = 0x7f0a0583;
    public static final int ll_inspection_photo_all_ll = 0x7f0a0584;
    public static final int ll_inspection_photo_ll = 0x7f0a0585;
    public static final int ll_insurance_container = 0x7f0a0586;
    public static final int ll_insurance_num = 0x7f0a0587;
    public static final int ll_isInsurance = 0x7f0a0588;
    /**
     * Names must differ, since Java rejects two fields of one class with the same name. The values
     * differ too, because each is one greater than the field above, so code comparing an id
     * against these constants can match at most one name here.
     */
    public static final int ll_item = 0x7f0a0589;
    public static final int ll_item_center = 0x7f0a058a;
    public static final int ll_item_charge_parent_llSon = 0x7f0a058b;
    public static final int ll_item_device_info_delete = 0x7f0a058c;
    public static final int ll_item_device_info_item = 0x7f0a058d;
    public static final int ll_item_elevator_llcontent = 0x7f0a058e;
    public static final int ll_item_ofollow_content = 0x7f0a058f;
    public static final int ll_item_ofollow_photo = 0x7f0a0590;
    public static final int ll_item_payment_history = 0x7f0a0591;
    public static final int ll_item_plan_son_all = 0x7f0a0592;
    public static final int ll_item_plan_son_classify = 0x7f0a0593;
    public static final int ll_item_plan_son_equip_facility = 0x7f0a0594;
    public static final int ll_item_plan_son_finishtime = 0x7f0a0595;
    public static final int ll_item_plan_son_starttime = 0x7f0a0596;
    public static final int ll_item_point = 0x7f0a0597;
    public static final int ll_item_repair_arrivetime = 0x7f0a0598;
    public static final int ll_item_repair_equipname = 0x7f0a0599;
    public static final int ll_item_repair_finishtime = 0x7f0a059a;
    public static final int ll_item_scan_plan_classify = 0x7f0a059b;
    public static final int ll_item_scan_plan_equip_facility = 0x7f0a059c;
    public static final int ll_item_scan_plan_finishtime = 0x7f0a059d;
    public static final int ll_item_scan_plan_starttime = 0x7f0a059e;
    public static final int ll_job_finished_container_lable = 0x7f0a059f;
    public static final int ll_job_finished_container_reason = 0x7f0a05a0;
    public static final int ll_job_finished_selectWorker = 0x7f0a05a1;
    public static final int ll_job_finished_selectWorker_ratio = 0x7f0a05a2;
    public static final int ll_job_trans_reason = 0x7f0a05a3;
    /**
     * The underscore (95) sorts below lowercase letters, so every ll_job_ name, ending with
     * ll_job_trans_reason at 0x7f0a05a3, comes before this one at 0x7f0a05a4, where 's' (115)
     * follows the shared ll_job.
     */
    public static final int ll_jobscreen_activity = 0x7f0a05a4;
    public static final int ll_label = 0x7f0a05a5;
    public static final int ll_last_search = 0x7f0a05a6;
    public static final int ll_layout = 0x7f0a05a7;
    public static final int ll_layout_actual_score = 0x7f0a05a8;
    public static final int ll_layout_changePassword = 0x7f0a05a9;
    public static final int ll_layout_create_order = 0x7f0a05aa;
    public static final int ll_list_ev_check_bottom = 0x7f0a05ab;
    public static final int ll_list_inspection_bottom = 0x7f0a05ac;
    public static final int ll_location = 0x7f0a05ad;
    public static final int ll_main_plan_layout = 0x7f0a05ae;
    public static final int ll_manager = 0x7f0a05af;
    public static final int ll_manager_assign_part = 0x7f0a05b0;
    public static final int ll_manager_no_assign_or_assign_all = 0x7f0a05b1;
    public static final int ll_map = 0x7f0a05b2;
    public static final int ll_mark_not_equip = 0x7f0a05b3;
    public static final int ll_material = 0x7f0a05b4;
    public static final int ll_message_check = 0x7f0a05b5;
    public static final int ll_message_crm = 0x7f0a05b6;
    public static final int ll_message_layout = 0x7f0a05b7;
    public static final int ll_multi_choice = 0x7f0a05b8;
    public static final int ll_name = 0x7f0a05b9;
    public static final int ll_new_search_layout = 0x7f0a05ba;
    public static final int ll_next_month = 0x7f0a05bb;
    public static final int ll_one_bottom_btn = 0x7f0a05bc;
    public static final int ll_operation = 0x7f0a05bd;
    public static final int ll_order_appointment_time = 0x7f0a05be;
    public static final int ll_order_customContent = 0x7f0a05bf;
    public static final int ll_order_mode = 0x7f0a05c0;
    public static final int ll_order_msgs_setting = 0x7f0a05c1;
    public static final int ll_order_photo = 0x7f0a05c2;
    public static final int ll_order_voice = 0x7f0a05c3;
    public static final int ll_over_screenlist = 0x7f0a05c4;
    public static final int ll_parent = 0x7f0a05c5;
    public static final int ll_pay_info = 0x7f0a05c6;
    public static final int ll_pay_status_layout = 0x7f0a05c7;
    public static final int ll_photo_container = 0x7f0a05c8;
    public static final int ll_plan_inspection_ll1 = 0x7f0a05c9;
    public static final int ll_plan_order_inspection_material_ll = 0x7f0a05ca;
    public static final int ll_pre_month = 0x7f0a05cb;
    public static final int ll_problem = 0x7f0a05cc;
    public static final int ll_progress_bar_parent = 0x7f0a05cd;
    public static final int ll_punch_complete = 0x7f0a05ce;
    public static final int ll_reason_container = 0x7f0a05cf;
    public static final int ll_reason_person = 0x7f0a05d0;
    public static final int ll_receive_people_container = 0x7f0a05d1;
    public static final int ll_recently_container = 0x7f0a05d2;
    public static final int ll_record = 0x7f0a05d3;
    public static final int ll_record_first = 0x7f0a05d4;
    public static final int ll_record_layout = 0x7f0a05d5;
    public static final int ll_remind_container = 0x7f0a05d6;
    public static final int ll_repair = 0x7f0a05d7;
    public static final int ll_repair_title = 0x7f0a05d8;
    public static final int ll_reserve_time = 0x7f0a05d9;
    public static final int ll_responsible_container = 0x7f0a05da;
    public static final int ll_rest = 0x7f0a05db;
    public static final int ll_result_empty = 0x7f0a05dc;
    public static final int ll_ring_up = 0x7f0a05dd;
    public static final int ll_roomlist_container = 0x7f0a05de;
    public static final int ll_root = 0x7f0a05df;
    public static final int ll_savescreen_container = 0x7f0a05e0;
    public static final int ll_scan_equip = 0x7f0a05e1;
    public static final int ll_screen_container = 0x7f0a05e2;
    public static final int ll_search = 0x7f0a05e3;
    public static final int ll_search_container = 0x7f0a05e4;
    public static final int ll_search_history_header = 0x7f0a05e5;
    public static final int ll_search_layout = 0x7f0a05e6;
    public static final int ll_search_material = 0x7f0a05e7;
    public static final int ll_search_parent = 0x7f0a05e8;
    public static final int ll_search_voice = 0x7f0a05e9;
    public static final int ll_second_period = 0x7f0a05ea;
    public static final int ll_select_equip = 0x7f0a05eb;
    public static final int ll_select_layout = 0x7f0a05ec;
    public static final int ll_select_question = 0x7f0a05ed;
    public static final int ll_send_msg = 0x7f0a05ee;
    public static final int ll_send_wechat = 0x7f0a05ef;
    public static final int ll_show_attention = 0x7f0a05f0;
    public static final int ll_single_choice_layout = 0x7f0a05f1;
    public static final int ll_specification = 0x7f0a05f2;
    public static final int ll_tab = 0x7f0a05f3;
    public static final int ll_tab_container = 0x7f0a05f4;
    /**
     * ll_tag is a prefix of the two names after it, so it sorts first. ll_tag_container then
     * precedes ll_tags because '_' (95) is below 's' (115).
     */
    public static final int ll_tag = 0x7f0a05f5;
    public static final int ll_tag_container = 0x7f0a05f6;
    public static final int ll_tags = 0x7f0a05f7;
    public static final int ll_task_type = 0x7f0a05f8;
    public static final int ll_time_bottom_text = 0x7f0a05f9;
    public static final int ll_time_line = 0x7f0a05fa;
    public static final int ll_title = 0x7f0a05fb;
    public static final int ll_top = 0x7f0a05fc;
    public static final int ll_topview = 0x7f0a05fd;
    public static final int ll_tousu_huifu = 0x7f0a05fe;
    public static final int ll_unassigned_all_checked = 0x7f0a05ff;
    public static final int ll_unassigned_data = 0x7f0a0600;
    public static final int ll_unit_layout = 0x7f0a0601;
    public static final int ll_verify_code = 0x7f0a0602;
    public static final int ll_web_view_root = 0x7f0a0603;
    /**
     * Last of the names starting ll_. That run spans 0x7f0a0545 to 0x7f0a0604, so it holds 0x604 -
     * 0x545 + 1 = 0xC0, that is 192 constants.
     */
    public static final int ll_work_hour = 0x7f0a0604;
    /**
     * First name after the ll_ run, since the 'o' (111) in lo is above the 'l' (108) in ll. It
     * precedes the load_more_ names because after the shared load, 'V' (86) sorts below '_' (95).
     */
    public static final int loadViewRl = 0x7f0a0605;
    public static final int load_more_load_end_view = 0x7f0a0606;
    public static final int load_more_load_fail_view = 0x7f0a0607;
    public static final int load_more_loading_view = 0x7f0a0608;
    public static final int loading = 0x7f0a0609;
    public static final int loading_img = 0x7f0a060a;
    public static final int loading_progress = 0x7f0a060b;
    public static final int loading_text = 0x7f0a060c;
    public static final int loading_view = 0x7f0a060d;
    public static final int login_agreement = 0x7f0a060e;
    public static final int login_image_bg = 0x7f0a060f;
    public static final int login_rootview = 0x7f0a0610;
    public static final int login_wechat_ly = 0x7f0a0611;
    public static final int look_details_tv = 0x7f0a0612;
    public static final int ltr = 0x7f0a0613;
    /**
     * Case decides order here: lv_History is placed before lv_activity because 'H' (72) is below
     * 'a' (97), even though h comes after a in the alphabet.
     */
    public static final int lv_History = 0x7f0a0614;
    public static final int lv_activity = 0x7f0a0615;
    public static final int lv_activity_contact_new_topContacts = 0x7f0a0616;
    public static final int lv_add_material = 0x7f0a0617;
    public static final int lv_added_material = 0x7f0a0618;
    public static final int lv_assistant = 0x7f0a0619;
    public static final int lv_category = 0x7f0a061a;
    public static final int lv_child = 0x7f0a061b;
    public static final int lv_common_contact = 0x7f0a061c;
    public static final int lv_complain = 0x7f0a061d;
    public static final int lv_data = 0x7f0a061e;
    public static final int lv_draft = 0x7f0a061f;
    public static final int lv_fragment_contact = 0x7f0a0620;
    public static final int lv_inspection_pic_listView = 0x7f0a0621;
    public static final int lv_item = 0x7f0a0622;
    public static final int lv_materiel_listView = 0x7f0a0623;
    public static final int lv_message = 0x7f0a0624;
    public static final int lv_meterail = 0x7f0a0625;
    public static final int lv_popup = 0x7f0a0626;
    public static final int lv_problem_type = 0x7f0a0627;
    public static final int lv_quality_tasklist = 0x7f0a0628;
    public static final int lv_recent_chat = 0x7f0a0629;
    public static final int lv_record = 0x7f0a062a;
    public static final int lv_repair_listView = 0x7f0a062b;
    public static final int lv_responsible_list = 0x7f0a062c;
    public static final int lv_screen_list = 0x7f0a062d;
    public static final int lv_search_result = 0x7f0a062e;
    public static final int lv_select_point = 0x7f0a062f;
    public static final int lv_task_list = 0x7f0a0630;
    /**
     * Ends the lv_ run, which spans 0x7f0a0614 to 0x7f0a0631, or 0x631 - 0x614 + 1 = 30 constants.
     */
    public static final int lv_worker = 0x7f0a0631;
    public static final int ly_view = 0x7f0a0632;
    public static final int main_framelayout = 0x7f0a0633;
    public static final int mainlist_refreshableRecyclerView = 0x7f0a0634;
    public static final int mainlist_tablayout = 0x7f0a0635;
    public static final int mainlist_viewpager = 0x7f0a0636;
    public static final int map = 0x7f0a0637;
    public static final int mapView_basicMap = 0x7f0a0638;
    public static final int margin = 0x7f0a0639;
    public static final int mask = 0x7f0a063a;
    public static final int mask_bottom = 0x7f0a063b;
    public static final int mask_top = 0x7f0a063c;
    public static final int masked = 0x7f0a063d;
    public static final int matrix = 0x7f0a063e;
    public static final int matter_dealer_tv = 0x7f0a063f;
    public static final int matter_desc_tv = 0x7f0a0640;
    public static final int matter_role_bg = 0x7f0a0641;
    public static final int matter_role_select_iv = 0x7f0a0642;
    public static final int matter_role_tv = 0x7f0a0643;
    public static final int matter_status_tv = 0x7f0a0644;
    public static final int matter_type_tv = 0x7f0a0645;
    public static final int media_actions = 0x7f0a0646;
    public static final int memberItem = 0x7f0a0647;
    public static final int member_icon = 0x7f0a0648;
    public static final int member_lv = 0x7f0a0649;
    public static final int member_name = 0x7f0a064a;
    public static final int memo_item = 0x7f0a064b;
    public static final int menu_btn = 0x7f0a064c;
    public static final int menu_crop = 0x7f0a064d;
    public static final int menu_item = 0x7f0a064e;
    public static final int menu_list = 0x7f0a064f;
    public static final int menu_loader = 0x7f0a0650;
    public static final int menu_search = 0x7f0a0651;
    public static final int menu_text_title = 0x7f0a0652;
    public static final int menu_title = 0x7f0a0653;
    public static final int message = 0x7f0a0654;
    public static final int message_check = 0x7f0a0655;
    public static final int message_rootview = 0x7f0a0656;
    public static final int mgv_photo = 0x7f0a0657;
    public static final int middle = 0x7f0a0658;
    /**
     * A name that is a prefix of another sorts first, so min (0x7f0a0659) comes before the mine_
     * names. mini (0x7f0a0670) comes after all of them because its fourth character 'i' is above
     * 'e'. The twenty-two mine_ constants between therefore fill 0x7f0a065a to 0x7f0a066f.
     */
    public static final int min = 0x7f0a0659;
    public static final int mine_center_view = 0x7f0a065a;
    public static final int mine_info_auth_ly = 0x7f0a065b;
    public static final int mine_info_auth_status = 0x7f0a065c;
    public static final int mine_info_avatar = 0x7f0a065d;
    public static final int mine_info_avatar_iv = 0x7f0a065e;
    public static final int mine_info_avatar_rl = 0x7f0a065f;
    public static final int mine_info_birthday = 0x7f0a0660;
    public static final int mine_info_company = 0x7f0a0661;
    public static final int mine_info_gender = 0x7f0a0662;
    public static final int mine_info_name = 0x7f0a0663;
    public static final int mine_info_phone = 0x7f0a0664;
    public static final int mine_info_project_list = 0x7f0a0665;
    public static final int mine_info_project_list_rl = 0x7f0a0666;
    public static final int mine_info_project_single = 0x7f0a0667;
    public static final int mine_info_role = 0x7f0a0668;
    public static final int mine_info_role_iv = 0x7f0a0669;
    public static final int mine_info_role_list = 0x7f0a066a;
    public static final int mine_info_role_list_rl = 0x7f0a066b;
    public static final int mine_info_role_ly = 0x7f0a066c;
    public static final int mine_info_role_single = 0x7f0a066d;
    public static final int mine_update_remind_point = 0x7f0a066e;
    public static final int mine_username_update_et = 0x7f0a066f;
    public static final int mini = 0x7f0a0670;
    public static final int minute = 0x7f0a0671;
    public static final int mirror = 0x7f0a0672;
    public static final int money_historybill_listview = 0x7f0a0673;
    public static final int money_todaybill_listview = 0x7f0a0674;
    /**
     * month precedes monthDateView as its prefix. The mtrl_ names come after both because the 't'
     * (116) in mt is above the 'o' (111) in mo.
     */
    public static final int month = 0x7f0a0675;
    public static final int monthDateView = 0x7f0a0676;
    public static final int mtrl_child_content_container = 0x7f0a0677;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0678;
    /**
     * multipleChoice sorts before multipleChoiceModal as its prefix. Both come before multiply
     * because after multipl, 'e' (101) is below 'y' (121).
     */
    public static final int multipleChoice = 0x7f0a0679;
    public static final int multipleChoiceModal = 0x7f0a067a;
    public static final int multiply = 0x7f0a067b;
    public static final int my_grid_pic = 0x7f0a067c;
    public static final int name = 0x7f0a067d;
    /**
     * nameTv comes before name_and_time_rl because 'T' (84) is below '_' (95). The field name, a
     * prefix of both, is one lower at 0x7f0a067d.
     */
    public static final int nameTv = 0x7f0a067e;
    public static final int name_and_time_rl = 0x7f0a067f;
    public static final int name_item = 0x7f0a0680;
    public static final int name_marker = 0x7f0a0681;
    public static final int name_personal = 0x7f0a0682;
    public static final int name_personalinformate = 0x7f0a0683;
    public static final int name_time_tv = 0x7f0a0684;
    public static final int name_tv = 0x7f0a0685;
    public static final int navigation_header_container = 0x7f0a0686;
    public static final int nestedScrollView = 0x7f0a0687;
    public static final int nested_add_material_sc = 0x7f0a0688;
    public static final int nested_device_break_sc = 0x7f0a0689;
    /**
     * net_services_gv precedes never because after the shared ne, 't' (116) is below 'v' (118).
     */
    public static final int net_services_gv = 0x7f0a068a;
    public static final int never = 0x7f0a068b;
    public static final int news_video_appbar = 0x7f0a068c;
    public static final int news_video_cbt = 0x7f0a068d;
    public static final int next_evaddfault = 0x7f0a068e;
    public static final int nfc_qrcode_tv_select_point = 0x7f0a068f;
    /**
     * These four neighbours show each ordering rule at once. no is a prefix and comes first,
     * no_pay precedes nonExistent as '_' (95) is below 'n' (110), and nonExistent precedes none as
     * 'E' (69) is below 'e' (101). They take 0x7f0a0690 through 0x7f0a0693.
     */
    public static final int no = 0x7f0a0690;
    public static final int no_pay = 0x7f0a0691;
    public static final int nonExistent = 0x7f0a0692;
    public static final int none = 0x7f0a0693;
    public static final int normal = 0x7f0a0694;
    public static final int normalEvalJobNum = 0x7f0a0695;
    public static final int normalEvalJobNum_personalinformate = 0x7f0a0696;
    public static final int notice_content = 0x7f0a0697;
    public static final int notice_image = 0x7f0a0698;
    public static final int notice_title_tv = 0x7f0a0699;
    public static final int notice_tv = 0x7f0a069a;
    public static final int notice_type_tv = 0x7f0a069b;
    public static final int notification_background = 0x7f0a069c;
    public static final int notification_bar_image = 0x7f0a069d;
    public static final int notification_large_icon1 = 0x7f0a069e;
    public static final int notification_large_icon2 = 0x7f0a069f;
    public static final int notification_main_column = 0x7f0a06a0;
    public static final int notification_main_column_container = 0x7f0a06a1;
    public static final int notification_text = 0x7f0a06a2;
    public static final int notification_title = 0x7f0a06a3;
    public static final int number = 0x7f0a06a4;
    public static final int numberPicker = 0x7f0a06a5;
    public static final int object_tv = 0x7f0a06a6;
    /**
     * offPayGroup and offpayLl differ only in case at their fourth character, and 'P' (80) sorting
     * below 'p' (112) puts offPayGroup first. They are distinct fields with values 0x7f0a06a7 and
     * 0x7f0a06a8.
     */
    public static final int offPayGroup = 0x7f0a06a7;
    public static final int offpayLl = 0x7f0a06a8;
    public static final int offpayTv = 0x7f0a06a9;
    public static final int ok_dialog = 0x7f0a06aa;
    public static final int ok_evfaultphenomena = 0x7f0a06ab;
    public static final int ok_evfaultreason = 0x7f0a06ac;
    public static final int ok_evsearchworker = 0x7f0a06ad;
    public static final int ok_evsecondparts = 0x7f0a06ae;
    public static final int ok_evselectworker = 0x7f0a06af;
    public static final int ok_evsolution = 0x7f0a06b0;
    public static final int ok_fm_reason = 0x7f0a06b1;
    public static final int ok_fm_selectWorker = 0x7f0a06b2;
    public static final int ok_getSeason2 = 0x7f0a06b3;
    public static final int ok_popup = 0x7f0a06b4;
    public static final int open_btn = 0x7f0a06b5;
    /**
     * options1, options2 and options3 hold 0x7f0a06b6, 0x7f0a06b7 and 0x7f0a06b8. Their digits and
     * their values both rise by one only because the names sort next to each other. optionspicker
     * follows at 0x7f0a06b9, since 'p' (112) is above the digit '3' (51).
     */
    public static final int options1 = 0x7f0a06b6;
    public static final int options2 = 0x7f0a06b7;
    public static final int options3 = 0x7f0a06b8;
    public static final int optionspicker = 0x7f0a06b9;
    public static final int orderBtn = 0x7f0a06ba;
    public static final int orderMoneyTv = 0x7f0a06bb;
    public static final int orderRl = 0x7f0a06bc;
    public static final int order_card_title = 0x7f0a06bd;
    public static final int order_code_key = 0x7f0a06be;
    public static final int order_code_tv = 0x7f0a06bf;
    public static final int order_code_value = 0x7f0a06c0;
    public static final int order_des_tv = 0x7f0a06c1;
    public static final int order_status_key = 0x7f0a06c2;
    public static final int order_status_value = 0x7f0a06c3;
    public static final int org_group_lv = 0x7f0a06c4;
    public static final int origin_check = 0x7f0a06c5;
    public static final int other_scan_ll = 0x7f0a06c6;
    public static final int outer = 0x7f0a06c7;
    public static final int outline = 0x7f0a06c8;
    public static final int outmost_container = 0x7f0a06c9;
    public static final int oval = 0x7f0a06ca;
    /**
     * Precedes over_evjobover because after the shared over, 'T' (84) is below '_' (95). Both
     * precede overjob_scroll_view since '_' is below 'j' (106).
     */
    public static final int overTime_ev_repairjobDetail = 0x7f0a06cb;
    public static final int over_evjobover = 0x7f0a06cc;
    public static final int overjob_scroll_view = 0x7f0a06cd;
    public static final int package_num_tv = 0x7f0a06ce;
    public static final int packed = 0x7f0a06cf;
    public static final int paint_size = 0x7f0a06d0;
    public static final int paint_size_text = 0x7f0a06d1;
    public static final int panel_content = 0x7f0a06d2;
    public static final int parallax = 0x7f0a06d3;
    /**
     * parent is a prefix of the next two names and comes first, and parentPanel precedes
     * parent_matrix as 'P' (80) is below '_' (95). partsDescribe_evjobover follows them all
     * because its fourth character 't' is above 'e'.
     */
    public static final int parent = 0x7f0a06d4;
    public static final int parentPanel = 0x7f0a06d5;
    public static final int parent_matrix = 0x7f0a06d6;
    public static final int partsDescribe_evjobover = 0x7f0a06d7;
    public static final int password_edit = 0x7f0a06d8;
    public static final int password_view = 0x7f0a06d9;
    /**
     * payGroup leads the pay names since 'G' (71) sorts below '_'. Further on, pay_status
     * (0x7f0a06df) comes before paystatus (0x7f0a06e0) because at the fourth character '_' (95) is
     * below 's' (115), so these look-alike names hold different values.
     */
    public static final int payGroup = 0x7f0a06da;
    public static final int pay_check = 0x7f0a06db;
    public static final int pay_desc = 0x7f0a06dc;
    public static final int pay_icon = 0x7f0a06dd;
    public static final int pay_name = 0x7f0a06de;
    public static final int pay_status = 0x7f0a06df;
    public static final int paystatus = 0x7f0a06e0;
    public static final int paystatus_radiogroup_layout = 0x7f0a06e1;
    public static final int paytypeLl = 0x7f0a06e2;
    public static final int paytypeTv = 0x7f0a06e3;
    public static final int pb_home_opendoor = 0x7f0a06e4;
    public static final int pb_ratio = 0x7f0a06e5;
    public static final int pb_web_progress = 0x7f0a06e6;
    public static final int pc_image_tag = 0x7f0a06e7;
    public static final int percent = 0x7f0a06e8;
    public static final int personName_item = 0x7f0a06e9;
    public static final int person_tv = 0x7f0a06ea;
    /**
     * phone is the prefix of the following names and sorts first. phoneFg,
     * phoneIcon_ev_repairjobDetail and phone_item follow in that order because 'F' (70) < 'I' (73)
     * < '_' (95).
     */
    public static final int phone = 0x7f0a06eb;
    public static final int phoneFg = 0x7f0a06ec;
    public static final int phoneIcon_ev_repairjobDetail = 0x7f0a06ed;
    public static final int phone_item = 0x7f0a06ee;
    public static final int phone_personalinformate = 0x7f0a06ef;
    public static final int phone_title_tv = 0x7f0a06f0;
    public static final int photos_dialog = 0x7f0a06f1;
    public static final int photos_evoverjob = 0x7f0a06f2;
    public static final int photos_fm_createjob = 0x7f0a06f3;
    public static final int photos_fm_overJob = 0x7f0a06f4;
    public static final int photos_item = 0x7f0a06f5;
    public static final int photos_newFaultDevice_evjobover = 0x7f0a06f6;
    public static final int photos_oldFaultDevice_evjobover = 0x7f0a06f7;
    public static final int photos_quality_subTaskDetail = 0x7f0a06f8;
    public static final int photos_quality_taskOver = 0x7f0a06f9;
    public static final int pic_camera = 0x7f0a06fa;
    public static final int pic_header_img = 0x7f0a06fb;
    public static final int pic_type = 0x7f0a06fc;
    public static final int pin = 0x7f0a06fd;
    public static final int planEndTime_ev_maintainjobDetail = 0x7f0a06fe;
    public static final int planStartTime_ev_maintainjobDetail = 0x7f0a06ff;
    /**
     * The five popup_dialog_ names precede popupoff_reportList and popupon_reportList because '_'
     * (95) is below 'o' (111). Between the last two, 'f' (102) is below 'n' (110), which puts
     * popupoff_reportList first at 0x7f0a0705.
     */
    public static final int popup_dialog_button_cancel = 0x7f0a0700;
    public static final int popup_dialog_button_ok = 0x7f0a0701;
    public static final int popup_dialog_message = 0x7f0a0702;
    public static final int popup_dialog_prompt_button = 0x7f0a0703;
    public static final int popup_dialog_title = 0x7f0a0704;
    public static final int popupoff_reportList = 0x7f0a0705;
    public static final int popupon_reportList = 0x7f0a0706;
    /**
     * Highest value in the class, 0x7f0a0707, which is 0x1C2 or 450 above ll_count, so the class
     * holds 451 fields. It stays below the int maximum 0x7fffffff, so every value is a positive
     * int and none wraps to a negative number.
     */
    public static final int portrait = 0x7f0a0707;
}
