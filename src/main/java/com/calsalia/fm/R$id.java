/*
 * Gives each view-identifier name in the com.calsalia.fm package a fixed int value, so that other
 * code can refer to an id by name rather than by number. Nothing here runs and there is no shared
 * state: the class holds only static final int fields set from literals, plus a private
 * constructor. Because each field is a compile-time constant, javac copies its number into every
 * class that reads it, so a changed value only reaches callers that are recompiled with it. The
 * values climb as the sorted names go down, but with uneven gaps, so a value cannot be worked out
 * from its name or its neighbours.
 */
package com.calsalia.fm;

/**
 * The class is final and has no instance members, so it only groups the constants under one name.
 * The dollar sign is part of that name, so references must spell it R$id exactly.
 */
public final class R$id {
  /**
   * This first value, 2131361811, is 0x7F0A0013 in hex, and the last one, zoomout at 2131365324,
   * is 0x7F0A0DCC. So the two ends of the table share their upper half, 0x7F0A, and differ only in
   * the low 16 bits.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131361811;
  
  public static final int BaseQuickAdapter_dragging_support = 2131361812;
  
  public static final int BaseQuickAdapter_swiping_support = 2131361813;
  
  /**
   * The four BaseQuickAdapter_ names take the consecutive values 2131361811 to 2131361814, but the
   * next field, FixedBehind, jumps to 2131361821, a step of 7. Code that moves from one id to the
   * next by adding 1 would land on numbers that no field here holds.
   */
  public static final int BaseQuickAdapter_viewholder_support = 2131361814;
  
  /**
   * Names that begin with a capital letter sit ahead of the lowercase ones because uppercase
   * letters sort lower in ASCII. Their values are also lower: Translate is 2131361851 and the
   * first lowercase name, accordion, is 2131361856, five higher. Name order and value order stay
   * in step.
   */
  public static final int FixedBehind = 2131361821;
  
  public static final int FixedFront = 2131361822;
  
  public static final int MatchLayout = 2131361832;
  
  public static final int Scale = 2131361847;
  
  public static final int Translate = 2131361851;
  
  public static final int accordion = 2131361856;
  
  /**
   * The name action0 sorts ahead of action_bar because the digit 0 (code 48) sorts below the
   * underscore (code 95). That is why action0 holds 2131361861 and action_bar holds 2131361862,
   * and it is the same byte-order rule that places each name in this table.
   */
  public static final int action0 = 2131361861;
  
  public static final int action_bar = 2131361862;
  
  /**
   * A name that extends another, such as action_bar_activity_content after action_bar, follows it
   * directly here (2131361863 after 2131361862). Even so, it is an unrelated id. Matching on
   * action_bar never covers the longer names, and each must be used on its own.
   */
  public static final int action_bar_activity_content = 2131361863;
  
  public static final int action_bar_container = 2131361864;
  
  public static final int action_bar_root = 2131361865;
  
  public static final int action_bar_spinner = 2131361866;
  
  public static final int action_bar_subtitle = 2131361867;
  
  public static final int action_bar_title = 2131361868;
  
  /**
   * The action_bar run ends at action_bar_title, 2131361868, and action_container resumes at
   * 2131361872. Ids that look like one family by name are not guaranteed to be adjacent in value.
   */
  public static final int action_container = 2131361872;
  
  public static final int action_context_bar = 2131361873;
  
  public static final int action_divider = 2131361874;
  
  public static final int action_grid = 2131361875;
  
  public static final int action_image = 2131361876;
  
  public static final int action_list = 2131361879;
  
  public static final int action_menu_divider = 2131361881;
  
  public static final int action_menu_presenter = 2131361882;
  
  public static final int action_mode_bar = 2131361883;
  
  public static final int action_mode_bar_stub = 2131361884;
  
  public static final int action_mode_close_button = 2131361885;
  
  public static final int action_text = 2131361886;
  
  /**
   * The name actions comes after action_text because s (code 115) sorts above the underscore. Its
   * value, 2131361887, is one above action_text's 2131361886, even though the two names differ
   * only past the shared prefix action.
   */
  public static final int actions = 2131361887;
  
  public static final int activity_chooser_view_content = 2131361888;
  
  public static final int activity_job_srceen_linear = 2131361909;
  
  public static final int add = 2131361913;
  
  /**
   * The names add_photo (2131361919) and add_photos_instance (2131361920) differ from each other,
   * and from gv_add_photo (2131362582) and ll_add_photo (2131363122), by only a few characters.
   * Picking the wrong one still compiles and simply yields a different number.
   */
  public static final int add_photo = 2131361919;
  
  public static final int add_photos_instance = 2131361920;
  
  public static final int afterDescendants = 2131361924;
  
  public static final int alertTitle = 2131361926;
  
  public static final int always = 2131361929;
  
  /**
   * The names always and alwaysScroll share a prefix and sit one apart, 2131361929 and 2131361930.
   * The shorter name sorts first because a prefix sorts ahead of any longer name that begins with
   * it.
   */
  public static final int alwaysScroll = 2131361930;
  
  public static final int area_tv = 2131361944;
  
  public static final int arrow_down = 2131361945;
  
  public static final int arrow_img = 2131361946;
  
  public static final int arrow_up = 2131361947;
  
  /**
   * Ids are placed by the spelling of their names, not by where they are used together.
   * assisting_people_del is 2131361952, while fm_select_assisting_people_save, which shares the
   * assisting_people words, is 2131362501, more than five hundred higher.
   */
  public static final int assisting_people_del = 2131361952;
  
  public static final int assisting_people_name = 2131361953;
  
  public static final int async = 2131361954;
  
  public static final int auto = 2131361955;
  
  /**
   * The name back_title (2131361959) and tv_back_title (2131364597) share a suffix but are
   * separate fields whose values are 4638 apart. A shared ending in the name never means a shared
   * value.
   */
  public static final int back_title = 2131361959;
  
  public static final int background = 2131361960;
  
  public static final int bannerContainer = 2131361965;
  
  public static final int bannerViewPager = 2131361966;
  
  /**
   * The bar_ names run from bar_button_left at 2131361967 to bar_text_right at 2131361974 without
   * a gap, with bar_shape_mode in the middle at 2131361971. Their order is alphabetical, so left
   * and right come out adjacent only where the spelling happens to put them together.
   */
  public static final int bar_button_left = 2131361967;
  
  public static final int bar_button_right = 2131361968;
  
  public static final int bar_left = 2131361969;
  
  public static final int bar_right = 2131361970;
  
  public static final int bar_shape_mode = 2131361971;
  
  public static final int bar_text_left = 2131361972;
  
  public static final int bar_text_middle = 2131361973;
  
  public static final int bar_text_right = 2131361974;
  
  public static final int beforeDescendants = 2131361976;
  
  public static final int beginning = 2131361977;
  
  public static final int bf_tv = 2131361978;
  
  public static final int bg_tv = 2131361981;
  
  public static final int bjf_tv = 2131361987;
  
  public static final int blocking = 2131361991;
  
  public static final int blocksDescendants = 2131361992;
  
  public static final int both = 2131361994;
  
  public static final int bottom = 2131361995;
  
  public static final int bp_tv = 2131362001;
  
  public static final int bpt_tv = 2131362002;
  
  /**
   * The six browser_ names take the unbroken run 2131362007 to 2131362012, in alphabetical order:
   * backward, bottom_layout, forward, progress, refresh, web. Any order implied by the values is
   * therefore only the order of the letters.
   */
  public static final int browser_backward = 2131362007;
  
  public static final int browser_bottom_layout = 2131362008;
  
  public static final int browser_forward = 2131362009;
  
  public static final int browser_progress = 2131362010;
  
  public static final int browser_refresh = 2131362011;
  
  public static final int browser_web = 2131362012;
  
  public static final int btn = 2131362013;
  
  /**
   * The names btnCancel (2131362014) and btn_cancel (2131362022) differ only in an underscore and
   * one letter's case. Java names are case-sensitive, so these are two distinct constants with
   * different numbers, and using one where the other was meant does not raise a compile error.
   */
  public static final int btnCancel = 2131362014;
  
  /**
   * The names btnNegative and btnPositive are consecutive at 2131362015 and 2131362016 only
   * because N sorts just before P. The values say nothing about which choice is which.
   */
  public static final int btnNegative = 2131362015;
  
  public static final int btnPositive = 2131362016;
  
  public static final int btnSubmit = 2131362017;
  
  public static final int btn_amplifier = 2131362019;
  
  public static final int btn_arrow = 2131362020;
  
  public static final int btn_back = 2131362021;
  
  public static final int btn_cancel = 2131362022;
  
  public static final int btn_centre_pic = 2131362023;
  
  public static final int btn_clear = 2131362025;
  
  public static final int btn_enter = 2131362031;
  
  public static final int btn_et_code = 2131362032;
  
  /**
   * The names btn_fill_circle and btn_fill_rect (2131362033, 2131362034) and btn_holl_circle and
   * btn_holl_rect (2131362038, 2131362039) fall into pairs by spelling. Each of the four has its
   * own value.
   */
  public static final int btn_fill_circle = 2131362033;
  
  public static final int btn_fill_rect = 2131362034;
  
  public static final int btn_first = 2131362036;
  
  public static final int btn_hand_write = 2131362037;
  
  public static final int btn_holl_circle = 2131362038;
  
  public static final int btn_holl_rect = 2131362039;
  
  public static final int btn_line = 2131362041;
  
  public static final int btn_move_pic = 2131362043;
  
  public static final int btn_ok = 2131362044;
  
  public static final int btn_open_galley = 2131362046;
  
  public static final int btn_pen_hand = 2131362050;
  
  public static final int btn_pen_text = 2131362051;
  
  public static final int btn_reduce = 2131362053;
  
  public static final int btn_second = 2131362057;
  
  public static final int btn_set_color = 2131362060;
  
  public static final int btn_trans = 2131362066;
  
  public static final int btn_undo = 2131362067;
  
  public static final int buttonPanel = 2131362072;
  
  public static final int camera_fm_jobOver = 2131362075;
  
  public static final int cancel_action = 2131362078;
  
  public static final int cancel_dialog = 2131362079;
  
  public static final int capture_frame = 2131362083;
  
  public static final int capture_preview_view = 2131362084;
  
  public static final int capture_viewfinder_view = 2131362085;
  
  public static final int card_view = 2131362095;
  
  /**
   * Within one prefix the steps vary: center is 2131362110, center_crop 2131362114 and
   * center_inside 2131362116. So there is no fixed offset from a base name to its variants.
   */
  public static final int center = 2131362110;
  
  public static final int center_crop = 2131362114;
  
  public static final int center_inside = 2131362116;
  
  /**
   * The repeated word in changeReason_changeReason has no special effect; the field is an ordinary
   * int, 2131362120. It is unrelated to reason_changeReason, which is 2131363923.
   */
  public static final int changeReason_changeReason = 2131362120;
  
  public static final int checkbox = 2131362124;
  
  public static final int chronometer = 2131362127;
  
  public static final int circle = 2131362128;
  
  public static final int circleIndicator = 2131362129;
  
  public static final int clamp = 2131362137;
  
  public static final int code_item = 2131362141;
  
  public static final int code_tv = 2131362142;
  
  public static final int collapseActionView = 2131362143;
  
  public static final int commit_tv = 2131362144;
  
  public static final int common_title = 2131362145;
  
  public static final int complete_fm_overJob = 2131362151;
  
  /**
   * The name container is 2131362160, but container_item, which starts with the same word, is 15
   * higher at 2131362175. Other container_ names lie between them, so a prefix does not reserve a
   * neighbouring value.
   */
  public static final int container = 2131362160;
  
  public static final int container_deleterecord_dialog = 2131362164;
  
  public static final int container_item = 2131362175;
  
  public static final int container_qrcode = 2131362180;
  
  public static final int container_reason_fm_overJob = 2131362181;
  
  public static final int container_record_dialog = 2131362182;
  
  public static final int container_search = 2131362185;
  
  public static final int container_text_dialog = 2131362188;
  
  public static final int content = 2131362192;
  
  /**
   * The name contentPanel (2131362193) sorts before content_container (2131362194) because P (code
   * 80) comes below the underscore (code 95). A capital letter inside a name therefore changes
   * where the field falls, as well as its spelling.
   */
  public static final int contentPanel = 2131362193;
  
  public static final int content_container = 2131362194;
  
  public static final int content_et = 2131362195;
  
  public static final int content_title = 2131362201;
  
  public static final int content_tv = 2131362202;
  
  public static final int coordinator = 2131362204;
  
  public static final int cost_dialog = 2131362205;
  
  public static final int create_fm_createJob = 2131362208;
  
  public static final int crmCreateReport_tabLayout = 2131362221;
  
  public static final int cubein = 2131362265;
  
  public static final int cubeout = 2131362266;
  
  public static final int custom = 2131362267;
  
  public static final int customPanel = 2131362269;
  
  /**
   * The time-unit names are spread by spelling: day 2131362279, hour 2131362612, min 2131363417,
   * month 2131363445, second 2131364320, year 2131365320. Comparing these values does not give the
   * order of the units by size.
   */
  public static final int day = 2131362279;
  
  public static final int decor_content_parent = 2131362281;
  
  public static final int decrease_btn = 2131362282;
  
  public static final int default_activity_button = 2131362284;
  
  /**
   * The name deleteRecord_dialog (2131362285) and container_deleterecord_dialog (2131362164) use
   * different case for the same letters and are separate constants. Case mistakes between them
   * compile and give the other number.
   */
  public static final int deleteRecord_dialog = 2131362285;
  
  public static final int describeNum_fm_overJob = 2131362295;
  
  public static final int describe_fm_overJob = 2131362297;
  
  public static final int design_bottom_sheet = 2131362299;
  
  public static final int design_menu_item_action_area = 2131362300;
  
  public static final int design_menu_item_action_area_stub = 2131362301;
  
  public static final int design_menu_item_text = 2131362302;
  
  public static final int design_navigation_view = 2131362303;
  
  public static final int details_label = 2131362306;
  
  public static final int device_break_tagFlowLayout = 2131362307;
  
  public static final int dialogFatherLayout = 2131362308;
  
  public static final int dialog_reply_myGridView = 2131362309;
  
  public static final int dialog_reply_vLine = 2131362310;
  
  public static final int dialog_reply_waveview = 2131362311;
  
  public static final int disableHome = 2131362315;
  
  public static final int disabled = 2131362316;
  
  public static final int dismiss = 2131362320;
  
  public static final int editSearch_fm_selectWorker = 2131362335;
  
  public static final int edit_query = 2131362339;
  
  /**
   * The names emptyView (2131362340), empty_View (2131362341) and empty_view (2131362344) differ
   * only in one underscore and one letter's case. They are three independent fields, so code must
   * use the exact spelling it means; any of them compiles in place of another.
   */
  public static final int emptyView = 2131362340;
  
  public static final int empty_View = 2131362341;
  
  /**
   * The name empty_new_iv lands between empty_View and empty_view, at 2131362343, because n (code
   * 110) sorts above V (code 86) but below v (code 118). This worked case shows that case alone
   * can split names that read the same.
   */
  public static final int empty_new_iv = 2131362343;
  
  public static final int empty_view = 2131362344;
  
  /**
   * The name end is 2131362345 and start is 2131364410, while beginning is 2131361977. Paired or
   * opposite words get values from their spelling only, with no relation in value between the
   * members of a pair.
   */
  public static final int end = 2131362345;
  
  public static final int end_padder = 2131362347;
  
  public static final int equipCode_fmjobOver = 2131362353;
  
  public static final int et_add_material_desc = 2131362357;
  
  public static final int et_add_material_price = 2131362358;
  
  public static final int et_assistant_key = 2131362360;
  
  public static final int et_code = 2131362363;
  
  public static final int et_dialog_material_cost = 2131362372;
  
  public static final int et_dialog_material_desc = 2131362373;
  
  public static final int et_dialog_notequipment_remark = 2131362374;
  
  public static final int et_dialog_reply_content = 2131362375;
  
  public static final int et_fm_create_describe = 2131362376;
  
  public static final int et_fm_job_plan = 2131362377;
  
  public static final int et_job_finished_describe = 2131362381;
  
  public static final int et_material_total_price = 2131362383;
  
  public static final int et_materiel_memo = 2131362384;
  
  public static final int et_materiel_price = 2131362385;
  
  public static final int et_multiline_describe = 2131362387;
  
  public static final int et_number = 2131362389;
  
  public static final int et_search = 2131362400;
  
  public static final int et_searchEdit = 2131362401;
  
  public static final int et_single_describe = 2131362405;
  
  public static final int et_single_number_describe = 2131362406;
  
  public static final int et_valuation = 2131362409;
  
  public static final int ev_work_hour = 2131362426;
  
  public static final int excessConfirmation_jfgp_tv = 2131362434;
  
  public static final int excessConfirmation_tv = 2131362435;
  
  public static final int exp_inspection_reword = 2131362437;
  
  public static final int expand_activities_button = 2131362438;
  
  public static final int expandable_listview = 2131362442;
  
  public static final int expanded_menu = 2131362445;
  
  public static final int fab = 2131362447;
  
  public static final int fill = 2131362461;
  
  /**
   * The name filled is 2131362464, three above fill at 2131362461, although one only adds two
   * letters to the other. The step between them is set by whatever names fall between them, not by
   * the names themselves.
   */
  public static final int filled = 2131362464;
  
  /**
   * The names fit_center, fit_end, fit_start and fit_xy hold 2131362472 to 2131362475 in that
   * alphabetical order. Code must not use value order to choose among them.
   */
  public static final int fit_center = 2131362472;
  
  public static final int fit_end = 2131362473;
  
  public static final int fit_start = 2131362474;
  
  public static final int fit_xy = 2131362475;
  
  public static final int fixed = 2131362476;
  
  public static final int flContent = 2131362477;
  
  public static final int fl_job_srceen_container = 2131362486;
  
  public static final int flagText = 2131362493;
  
  public static final int fliphorizontal = 2131362495;
  
  public static final int flipvertical = 2131362496;
  
  public static final int fm_job_trans_iv1 = 2131362500;
  
  public static final int fm_select_assisting_people_save = 2131362501;
  
  public static final int fm_viewPager_ledger = 2131362502;
  
  public static final int folder = 2131362505;
  
  public static final int folder_image = 2131362506;
  
  public static final int folder_name = 2131362507;
  
  public static final int foreground = 2131362509;
  
  public static final int forever = 2131362510;
  
  public static final int frag_main_list_order_root = 2131362526;
  
  public static final int fragment_screen_linear = 2131362529;
  
  public static final int fragment_screen_list = 2131362530;
  
  public static final int fragment_screen_list_home = 2131362531;
  
  public static final int fullscreen = 2131362533;
  
  public static final int gallery_back = 2131362535;
  
  public static final int gallery_bottom_layout = 2131362536;
  
  public static final int gallery_checked = 2131362537;
  
  public static final int gallery_main = 2131362538;
  
  /**
   * The names gallery_tag_param1 and gallery_tag_param2 are consecutive, 2131362539 and
   * 2131362540. This follows from the digits 1 and 2 sorting next to each other, not from any
   * pairing built into the class.
   */
  public static final int gallery_tag_param1 = 2131362539;
  
  public static final int gallery_tag_param2 = 2131362540;
  
  public static final int ghost_view = 2131362541;
  
  /**
   * The double underscore in graffiti__title_bar is part of the name. Because _ (code 95) sorts
   * below b (code 98), the field takes 2131362548, just ahead of graffiti_btn_back at 2131362549.
   */
  public static final int graffiti__title_bar = 2131362548;
  
  public static final int graffiti_btn_back = 2131362549;
  
  public static final int graffiti_btn_delete = 2131362550;
  
  public static final int graffiti_btn_finish = 2131362551;
  
  public static final int graffiti_btn_hide_panel = 2131362552;
  
  public static final int graffiti_btn_rotate = 2131362553;
  
  public static final int graffiti_color_selector_container = 2131362554;
  
  public static final int graffiti_container = 2131362555;
  
  public static final int graffiti_edit_container = 2131362556;
  
  public static final int graffiti_panel = 2131362557;
  
  public static final int graffiti_selectable_edit = 2131362558;
  
  public static final int graffiti_selectable_edit_container = 2131362559;
  
  public static final int graffiti_selectable_remove = 2131362560;
  
  public static final int graffiti_selectable_top = 2131362561;
  
  public static final int graffiti_shader_container = 2131362562;
  
  public static final int graffiti_text_cancel_btn = 2131362563;
  
  public static final int graffiti_text_enter_btn = 2131362564;
  
  public static final int grid_item_check = 2131362566;
  
  public static final int grid_item_image = 2131362567;
  
  public static final int gridview_fm_job_plan_photos = 2131362569;
  
  /**
   * The name gridview_fm_job_plan_photos is 2131362569 and griview is 2131362570. They are one
   * apart because d sorts below v, and each is a distinct constant that must be spelled exactly.
   */
  public static final int griview = 2131362570;
  
  public static final int group_divider = 2131362571;
  
  public static final int gv_add_photo = 2131362582;
  
  public static final int gv_evaluation = 2131362585;
  
  public static final int gv_tag = 2131362594;
  
  /**
   * The name height is 2131362606 and width is 2131365307, 2701 apart. Dimension-like names that a
   * caller may treat as a pair have no fixed offset from each other.
   */
  public static final int height = 2131362606;
  
  public static final int home = 2131362609;
  
  public static final int homeAsUp = 2131362610;
  
  public static final int horizontal = 2131362611;
  
  public static final int hour = 2131362612;
  
  public static final int icon = 2131362622;
  
  public static final int icon_group = 2131362623;
  
  public static final int ifRoom = 2131362627;
  
  /**
   * The name im_item (2131362631) sorts before image (2131362632) because the underscore (95) is
   * below a (97). So a shorter name is not always the lower value when the two diverge at the
   * third character.
   */
  public static final int im_item = 2131362631;
  
  public static final int image = 2131362632;
  
  public static final int image_selected = 2131362635;
  
  public static final int image_tag = 2131362636;
  
  public static final int image_view_crop = 2131362637;
  
  public static final int image_view_logo = 2131362638;
  
  public static final int image_view_state_aspect_ratio = 2131362639;
  
  public static final int image_view_state_rotate = 2131362640;
  
  public static final int image_view_state_scale = 2131362641;
  
  public static final int images_access = 2131362645;
  
  public static final int img_item = 2131362649;
  
  /**
   * The name img_item_new follows img_item directly, 2131362650 after 2131362649, as a name that
   * extends another does here. The two remain separate ids.
   */
  public static final int img_item_new = 2131362650;
  
  public static final int include_title = 2131362658;
  
  public static final int increase_btn = 2131362660;
  
  public static final int index_hint = 2131362664;
  
  public static final int indicator_text = 2131362667;
  
  public static final int info = 2131362668;
  
  public static final int inner = 2131362669;
  
  public static final int into_item = 2131362674;
  
  public static final int isSelect_item = 2131362679;
  
  public static final int italic = 2131362681;
  
  public static final int item_community_search_bottomspace = 2131362692;
  
  public static final int item_community_search_imageview = 2131362693;
  
  public static final int item_community_search_rlcontent = 2131362694;
  
  public static final int item_community_search_textview = 2131362695;
  
  public static final int item_community_search_topspace = 2131362696;
  
  public static final int item_detail_tvName = 2131362699;
  
  public static final int item_detail_tvTitle = 2131362700;
  
  public static final int item_device_info_vline = 2131362701;
  
  public static final int item_flag = 2131362726;
  
  public static final int item_group_right_arrow = 2131362727;
  
  public static final int item_lableName = 2131362748;
  
  public static final int item_parent_img = 2131362762;
  
  public static final int item_parent_ordercount = 2131362763;
  
  public static final int item_parent_textview = 2131362764;
  
  public static final int item_photos_iv_delete = 2131362774;
  
  public static final int item_photos_tvNum = 2131362775;
  
  public static final int item_plan_order_inspection_rl1 = 2131362776;
  
  public static final int item_project_right_arrow = 2131362779;
  
  public static final int item_screen_image = 2131362801;
  
  public static final int item_screen_relative = 2131362802;
  
  public static final int item_screen_textView = 2131362803;
  
  public static final int item_select_class_right_arrow = 2131362804;
  
  public static final int item_son_textview = 2131362805;
  
  public static final int item_touch_helper_previous_elevation = 2131362828;
  
  public static final int ivContent = 2131362841;
  
  public static final int iv_back_btn = 2131362858;
  
  public static final int iv_banner_bg = 2131362859;
  
  public static final int iv_clear = 2131362863;
  
  public static final int iv_delete = 2131362884;
  
  public static final int iv_dialog_reply_microphone = 2131362886;
  
  public static final int iv_dialog_reply_record = 2131362887;
  
  public static final int iv_dialog_reply_shadow = 2131362888;
  
  public static final int iv_drop_down_menu_icon = 2131362890;
  
  public static final int iv_fm_create_equip = 2131362897;
  
  public static final int iv_fm_create_qrcode = 2131362898;
  
  public static final int iv_fm_main_list_create = 2131362899;
  
  public static final int iv_fm_main_list_plan = 2131362900;
  
  public static final int iv_fm_main_list_repair = 2131362901;
  
  public static final int iv_fm_main_list_scan = 2131362902;
  
  public static final int iv_fm_master_data_scan = 2131362903;
  
  public static final int iv_fm_plan_inspection_ivstate = 2131362904;
  
  public static final int iv_item_choise_type_right_arrow = 2131362919;
  
  public static final int iv_item_device_info_img = 2131362923;
  
  public static final int iv_job_finished_qrcode = 2131362926;
  
  public static final int iv_job_finished_selectEquip = 2131362927;
  
  public static final int iv_main_plan_father_ivarrow = 2131362931;
  
  public static final int iv_money_icon = 2131362937;
  
  public static final int iv_notification_view_content = 2131362941;
  
  public static final int iv_notification_view_largeicon = 2131362942;
  
  public static final int iv_notification_view_smallicon = 2131362943;
  
  public static final int iv_notification_view_title = 2131362944;
  
  public static final int iv_right_arrow = 2131362968;
  
  public static final int iv_search = 2131362971;
  
  public static final int iv_search_assistant = 2131362972;
  
  public static final int iv_search_clear = 2131362975;
  
  public static final int iv_search_clearBtn = 2131362976;
  
  public static final int iv_select = 2131362984;
  
  public static final int iv_selected = 2131362985;
  
  public static final int iv_tv_select_belong_title_right_arrow = 2131363006;
  
  public static final int iv_tv_select_time_title_right_arrow = 2131363007;
  
  public static final int jobState_item = 2131363021;
  
  public static final int job_detail_speak_dialog_TjRecode = 2131363024;
  
  public static final int job_detail_speak_dialog_anSH = 2131363025;
  
  public static final int job_detail_speak_dialog_edit = 2131363026;
  
  public static final int job_detail_speak_dialog_image_luyin = 2131363027;
  
  public static final int job_detail_speak_dialog_image_wenzi = 2131363028;
  
  public static final int job_detail_speak_dialog_outCall = 2131363029;
  
  /**
   * The name lLayout_content is 2131363036, ahead of label at 2131363037, because the capital L
   * (code 76) sorts below a (code 97). It is also unrelated to llContent, which sits at
   * 2131363118.
   */
  public static final int lLayout_content = 2131363036;
  
  public static final int label = 2131363037;
  
  public static final int label_et = 2131363038;
  
  public static final int labeled = 2131363039;
  
  public static final int lable_fm_overJob = 2131363040;
  
  public static final int largeLabel = 2131363042;
  
  public static final int lay_titile = 2131363045;
  
  public static final int layout_alert_red = 2131363046;
  
  public static final int layout_aspect_ratio = 2131363047;
  
  public static final int layout_rotate_wheel = 2131363055;
  
  public static final int layout_scale_wheel = 2131363056;
  
  public static final int left = 2131363059;
  
  public static final int leftSpacer = 2131363060;
  
  public static final int letterDialog_fm_selectWorker = 2131363067;
  
  public static final int letter_item = 2131363070;
  
  public static final int letters_fm_selectWorker = 2131363073;
  
  public static final int line = 2131363081;
  
  /**
   * Digits in names do not map to values: line1 is 2131363082 and line3 is 2131363085, a step of 3
   * for a step of 2 in the digit. The plain line is 2131363081.
   */
  public static final int line1 = 2131363082;
  
  public static final int line3 = 2131363085;
  
  public static final int line_divider = 2131363091;
  
  public static final int listMode = 2131363100;
  
  /**
   * The name listView (2131363101) and listview (2131363108) differ only in the case of one
   * letter. The list_ names fall between them because the underscore sorts between V and v. Using
   * the wrong spelling compiles and returns the other number.
   */
  public static final int listView = 2131363101;
  
  public static final int list_image = 2131363103;
  
  public static final int list_item = 2131363104;
  
  public static final int list_item_image = 2131363105;
  
  public static final int list_item_text = 2131363106;
  
  public static final int listview = 2131363108;
  
  public static final int listview_mian = 2131363115;
  
  public static final int llBkg = 2131363116;
  
  /**
   * The names llBkg, llBtnGroup and llContent run 2131363116 to 2131363118, before
   * ll_add_material_content at 2131363121. Capital letters after ll sort ahead of the underscore,
   * which keeps this short group in front of the long ll_ run.
   */
  public static final int llBtnGroup = 2131363117;
  
  public static final int llContent = 2131363118;
  
  public static final int ll_add_material_content = 2131363121;
  
  public static final int ll_add_photo = 2131363122;
  
  public static final int ll_back_community = 2131363131;
  
  public static final int ll_container = 2131363140;
  
  public static final int ll_crm_material_ascription = 2131363150;
  
  public static final int ll_device_break_content = 2131363160;
  
  public static final int ll_device_break_mainPart = 2131363161;
  
  public static final int ll_device_break_reason = 2131363162;
  
  public static final int ll_dialog_material_close = 2131363163;
  
  public static final int ll_dialog_notequipment_close = 2131363164;
  
  public static final int ll_dialog_notequipment_reason = 2131363165;
  
  public static final int ll_dialog_reply_all = 2131363166;
  
  public static final int ll_dialog_reply_content = 2131363167;
  
  public static final int ll_dialog_reply_doRecord = 2131363168;
  
  public static final int ll_dialog_reply_record = 2131363169;
  
  public static final int ll_evaluation = 2131363174;
  
  public static final int ll_exist = 2131363175;
  
  public static final int ll_fm_create_equipName = 2131363178;
  
  public static final int ll_fm_create_reason = 2131363179;
  
  public static final int ll_fm_inspection_all_ll = 2131363180;
  
  public static final int ll_fm_inspection_remark_ll = 2131363181;
  
  public static final int ll_fm_inspection_text_ll = 2131363182;
  
  public static final int ll_fm_plan_inspection_all_check_ll = 2131363183;
  
  public static final int ll_fm_plan_inspection_check_ll = 2131363184;
  
  public static final int ll_fm_plan_inspection_radio = 2131363185;
  
  public static final int ll_fm_price = 2131363186;
  
  public static final int ll_fm_scan = 2131363187;
  
  public static final int ll_frag_order_info_detail = 2131363189;
  
  public static final int ll_frag_order_info_top = 2131363190;
  
  public static final int ll_inspection_container = 2131363202;
  
  public static final int ll_inspection_item = 2131363203;
  
  public static final int ll_inspection_photo_all_ll = 2131363204;
  
  public static final int ll_inspection_photo_ll = 2131363205;
  
  public static final int ll_item_device_info_delete = 2131363212;
  
  public static final int ll_item_device_info_item = 2131363213;
  
  public static final int ll_item_elevator_llcontent = 2131363214;
  
  public static final int ll_item_ofollow_content = 2131363215;
  
  public static final int ll_item_ofollow_photo = 2131363216;
  
  public static final int ll_item_plan_son_all = 2131363218;
  
  public static final int ll_item_plan_son_classify = 2131363219;
  
  public static final int ll_item_plan_son_equip_facility = 2131363220;
  
  public static final int ll_item_plan_son_finishtime = 2131363221;
  
  public static final int ll_item_plan_son_starttime = 2131363222;
  
  public static final int ll_item_repair_arrivetime = 2131363224;
  
  public static final int ll_item_repair_equipname = 2131363225;
  
  public static final int ll_item_repair_finishtime = 2131363226;
  
  public static final int ll_item_scan_plan_classify = 2131363227;
  
  public static final int ll_item_scan_plan_equip_facility = 2131363228;
  
  public static final int ll_item_scan_plan_finishtime = 2131363229;
  
  public static final int ll_item_scan_plan_starttime = 2131363230;
  
  public static final int ll_job_finished_container_lable = 2131363231;
  
  public static final int ll_job_finished_container_reason = 2131363232;
  
  public static final int ll_job_finished_selectWorker = 2131363233;
  
  public static final int ll_job_finished_selectWorker_ratio = 2131363234;
  
  public static final int ll_job_trans_reason = 2131363235;
  
  public static final int ll_jobscreen_activity = 2131363236;
  
  public static final int ll_layout_create_order = 2131363242;
  
  public static final int ll_list_inspection_bottom = 2131363244;
  
  public static final int ll_main_plan_layout = 2131363246;
  
  public static final int ll_mark_not_equip = 2131363251;
  
  public static final int ll_material = 2131363252;
  
  public static final int ll_operation = 2131363261;
  
  public static final int ll_plan_inspection_ll1 = 2131363273;
  
  public static final int ll_plan_order_inspection_material_ll = 2131363274;
  
  public static final int ll_reason_person = 2131363280;
  
  public static final int ll_repair = 2131363287;
  
  public static final int ll_repair_title = 2131363288;
  
  public static final int ll_roomlist_container = 2131363294;
  
  public static final int ll_scan_equip = 2131363297;
  
  public static final int ll_search = 2131363299;
  
  public static final int ll_search_container = 2131363300;
  
  public static final int ll_search_material = 2131363303;
  
  public static final int ll_search_parent = 2131363304;
  
  public static final int ll_select_equip = 2131363307;
  
  public static final int ll_specification = 2131363314;
  
  public static final int ll_tag = 2131363317;
  
  public static final int ll_web_view_root = 2131363331;
  
  public static final int ll_work_hour = 2131363332;
  
  public static final int load_more_load_end_view = 2131363334;
  
  public static final int load_more_load_fail_view = 2131363335;
  
  /**
   * The three load_more_ names hold the unbroken run 2131363334 to 2131363336. They are ordered
   * end, fail, loading by spelling.
   */
  public static final int load_more_loading_view = 2131363336;
  
  public static final int loading = 2131363337;
  
  public static final int loading_progress = 2131363339;
  
  public static final int loading_text = 2131363340;
  
  public static final int lv_add_material = 2131363351;
  
  public static final int lv_added_material = 2131363352;
  
  public static final int lv_assistant = 2131363353;
  
  public static final int lv_category = 2131363354;
  
  public static final int lv_child = 2131363355;
  
  public static final int lv_inspection_pic_listView = 2131363361;
  
  public static final int lv_item = 2131363362;
  
  public static final int lv_materiel_listView = 2131363363;
  
  public static final int lv_meterail = 2131363365;
  
  public static final int lv_popup = 2131363366;
  
  public static final int lv_repair_listView = 2131363371;
  
  public static final int main_framelayout = 2131363379;
  
  public static final int margin = 2131363385;
  
  public static final int masked = 2131363389;
  
  public static final int matrix = 2131363390;
  
  public static final int media_actions = 2131363398;
  
  public static final int memo_item = 2131363403;
  
  public static final int menu_crop = 2131363405;
  
  public static final int menu_list = 2131363407;
  
  public static final int menu_loader = 2131363408;
  
  public static final int menu_text_title = 2131363410;
  
  public static final int menu_title = 2131363411;
  
  public static final int message = 2131363412;
  
  public static final int mgv_photo = 2131363415;
  
  public static final int middle = 2131363416;
  
  public static final int min = 2131363417;
  
  /**
   * The name mini is 2131363440, 23 above min at 2131363417, even though it adds one letter. The
   * gap shows that the distance between neighbouring names is not predictable.
   */
  public static final int mini = 2131363440;
  
  public static final int mirror = 2131363442;
  
  public static final int month = 2131363445;
  
  public static final int mtrl_child_content_container = 2131363447;
  
  public static final int mtrl_internal_children_alpha_tag = 2131363448;
  
  public static final int multipleChoice = 2131363449;
  
  /**
   * The names multipleChoice and multipleChoiceModal are consecutive (2131363449, 2131363450),
   * while the related-looking singleChoice sits far off at 2131364356. Where a name starts, not
   * how its words relate, decides its place.
   */
  public static final int multipleChoiceModal = 2131363450;
  
  public static final int multiply = 2131363451;
  
  public static final int name_item = 2131363456;
  
  public static final int navigation_header_container = 2131363462;
  
  public static final int nested_add_material_sc = 2131363464;
  
  public static final int nested_device_break_sc = 2131363465;
  
  public static final int never = 2131363467;
  
  public static final int news_video_appbar = 2131363468;
  
  public static final int news_video_cbt = 2131363469;
  
  public static final int none = 2131363475;
  
  public static final int normal = 2131363476;
  
  public static final int notification_background = 2131363484;
  
  public static final int notification_main_column = 2131363488;
  
  public static final int notification_main_column_container = 2131363489;
  
  public static final int object_tv = 2131363494;
  
  public static final int ok_dialog = 2131363498;
  
  public static final int ok_fm_reason = 2131363505;
  
  public static final int ok_fm_selectWorker = 2131363506;
  
  public static final int open_btn = 2131363509;
  
  public static final int options1 = 2131363510;
  
  public static final int options2 = 2131363511;
  
  public static final int options3 = 2131363512;
  
  /**
   * The names options1 to options3 take 2131363510 to 2131363512, and optionspicker follows at
   * 2131363513 because the digit 3 (code 51) sorts below p (code 112). Only here do the digits
   * happen to match consecutive values.
   */
  public static final int optionspicker = 2131363513;
  
  public static final int order_code_tv = 2131363519;
  
  public static final int order_des_tv = 2131363521;
  
  public static final int outer = 2131363527;
  
  public static final int outline = 2131363528;
  
  public static final int outmost_container = 2131363529;
  
  public static final int oval = 2131363530;
  
  public static final int over_evjobover = 2131363532;
  
  public static final int paint_size = 2131363536;
  
  public static final int paint_size_text = 2131363537;
  
  public static final int parallax = 2131363539;
  
  public static final int parentPanel = 2131363541;
  
  public static final int parent_matrix = 2131363542;
  
  public static final int password_edit = 2131363544;
  
  public static final int password_view = 2131363545;
  
  public static final int pb_web_progress = 2131363558;
  
  public static final int pc_image_tag = 2131363559;
  
  public static final int personName_item = 2131363561;
  
  public static final int person_tv = 2131363562;
  
  public static final int phone_item = 2131363566;
  
  public static final int phone_title_tv = 2131363568;
  
  public static final int photos_dialog = 2131363569;
  
  public static final int photos_fm_createjob = 2131363571;
  
  public static final int photos_fm_overJob = 2131363572;
  
  public static final int pin = 2131363581;
  
  public static final int position_tv = 2131363594;
  
  public static final int progress_circular = 2131363598;
  
  public static final int progress_horizontal = 2131363599;
  
  public static final int progressbar = 2131363600;
  
  public static final int prompt_content = 2131363603;
  
  public static final int proportional_percent = 2131363604;
  
  public static final int proportional_value = 2131363605;
  
  public static final int qd_key = 2131363673;
  
  public static final int qrcode_fm_jobOver = 2131363676;
  
  public static final int radio = 2131363681;
  
  public static final int radio_btn_inspection_no = 2131363682;
  
  /**
   * The name radio_btn_inspection_no (2131363682) is one below radio_btn_inspection_yes
   * (2131363683) because n sorts before y. Any no-before-yes reading of the numbers is an effect
   * of spelling only.
   */
  public static final int radio_btn_inspection_yes = 2131363683;
  
  public static final int rb_star = 2131363688;
  
  /**
   * The capitalised re names, reGeneral_ll to reOldMeterReading_et, sort ahead of the re_ names
   * because capitals are below the underscore. Between rb_star at 2131363688 and reGeneral_ll at
   * 2131363908 there is a jump of 220.
   */
  public static final int reGeneral_ll = 2131363908;
  
  public static final int reJFGP_ll = 2131363909;
  
  public static final int reNewMeterReading_et = 2131363910;
  
  public static final int reOldMeterReading_et = 2131363911;
  
  public static final int re_new_flat_et = 2131363912;
  
  public static final int re_new_peak_et = 2131363913;
  
  public static final int re_new_top_peak_et = 2131363914;
  
  public static final int re_new_valley_et = 2131363915;
  
  public static final int re_old_flat_et = 2131363916;
  
  public static final int re_old_peak_et = 2131363917;
  
  public static final int re_old_top_peak_et = 2131363918;
  
  /**
   * The re_new_ and re_old_ names form an unbroken run of eight, 2131363912 to 2131363919, with
   * the four new entries first because n sorts before o.
   */
  public static final int re_old_valley_et = 2131363919;
  
  public static final int reason_changeReason = 2131363923;
  
  public static final int reason_fm_overJob = 2131363924;
  
  public static final int reason_tv = 2131363925;
  
  public static final int receivePerson_rl = 2131363926;
  
  public static final int recordTime_access = 2131363927;
  
  public static final int recordTime_dialog = 2131363928;
  
  public static final int record_access = 2131363929;
  
  public static final int record_img_dialog = 2131363930;
  
  public static final int rect = 2131363932;
  
  public static final int recyclerView = 2131363933;
  
  public static final int refresh_expandable_listview = 2131363936;
  
  public static final int refresh_header = 2131363937;
  
  public static final int refresh_image = 2131363938;
  
  public static final int refresh_progress = 2131363942;
  
  public static final int refresh_sub_text = 2131363944;
  
  public static final int refresh_text = 2131363945;
  
  public static final int refreshable_widget_gridview = 2131363946;
  
  public static final int refreshable_widget_scrollview = 2131363947;
  
  public static final int refreshable_widget_webview = 2131363948;
  
  public static final int remark_dialog = 2131363956;
  
  public static final int remark_label_et = 2131363960;
  
  public static final int remark_tv = 2131363964;
  
  public static final int remind_fm_device = 2131363968;
  
  public static final int remind_fm_device_classify = 2131363969;
  
  public static final int remind_fm_facility = 2131363970;
  
  public static final int remind_fm_facility_classify = 2131363971;
  
  public static final int repeat = 2131363989;
  
  public static final int reveal = 2131364003;
  
  public static final int right = 2131364035;
  
  /**
   * The names right, rightSpacer and right_arrow are 2131364035, 2131364037 and 2131364039. The
   * capital S (code 83) places rightSpacer ahead of the underscore names.
   */
  public static final int rightSpacer = 2131364037;
  
  public static final int right_arrow = 2131364039;
  
  public static final int right_icon = 2131364040;
  
  public static final int right_side = 2131364041;
  
  public static final int ring = 2131364044;
  
  public static final int rl_add_material_alert = 2131364054;
  
  public static final int rl_category = 2131364062;
  
  public static final int rl_child_bg = 2131364065;
  
  public static final int rl_choise_type = 2131364066;
  
  public static final int rl_comment_item_main_repair = 2131364068;
  
  public static final int rl_device = 2131364080;
  
  public static final int rl_device_break_alert = 2131364081;
  
  public static final int rl_dialog_main_list_content = 2131364082;
  
  public static final int rl_dialog_reply_content_record = 2131364083;
  
  public static final int rl_dialog_reply_record = 2131364084;
  
  public static final int rl_dialog_reply_recordVideo = 2131364085;
  
  public static final int rl_fm_create_alert = 2131364090;
  
  public static final int rl_fm_inspection_new_alert = 2131364091;
  
  public static final int rl_fm_scan_rl = 2131364092;
  
  public static final int rl_inspection = 2131364098;
  
  public static final int rl_item_ofollow_play = 2131364103;
  
  public static final int rl_item_ofollow_video = 2131364104;
  
  public static final int rl_item_reason_rlcontent = 2131364106;
  
  public static final int rl_job_finished_alert = 2131364109;
  
  public static final int rl_job_trans_alert = 2131364110;
  
  public static final int rl_layout_container = 2131364111;
  
  public static final int rl_list_bg = 2131364113;
  
  public static final int rl_main_plan_right = 2131364115;
  
  public static final int rl_no_fm_scan = 2131364119;
  
  public static final int rl_ofollow_content = 2131364121;
  
  public static final int rl_ofollow_emptyview = 2131364122;
  
  public static final int rl_plugin_container = 2131364126;
  
  public static final int rl_select_belong = 2131364139;
  
  public static final int rl_select_class = 2131364140;
  
  public static final int rl_select_date = 2131364141;
  
  public static final int rl_select_group_type = 2131364143;
  
  public static final int rl_select_type = 2131364144;
  
  public static final int rl_take_photo = 2131364149;
  
  public static final int rl_text = 2131364153;
  
  public static final int rl_web_view_root = 2131364158;
  
  public static final int root_fl = 2131364184;
  
  public static final int root_rl = 2131364186;
  
  public static final int rotate_scroll_wheel = 2131364189;
  
  public static final int rotatedown = 2131364190;
  
  public static final int rotateup = 2131364191;
  
  public static final int row01_tv = 2131364192;
  
  public static final int row02_tv = 2131364193;
  
  public static final int row03_tv = 2131364194;
  
  /**
   * The row names skip from row03 to row06, but their values do not: row03 is 2131364194 and row06
   * is 2131364195. The numbers in a name cannot be used to predict or compute its id.
   */
  public static final int row06_tv = 2131364195;
  
  public static final int row07_tv = 2131364196;
  
  public static final int rrv_list = 2131364197;
  
  public static final int rv_topbar = 2131364225;
  
  public static final int sLayout_content = 2131364227;
  
  public static final int save_image_matrix = 2131364228;
  
  public static final int save_non_transition_alpha = 2131364229;
  
  /**
   * The save_ names run from save_image_matrix at 2131364228 to save_scale_type at 2131364230,
   * with save_tv directly after at 2131364231.
   */
  public static final int save_scale_type = 2131364230;
  
  public static final int save_tv = 2131364231;
  
  public static final int sc_device_break_nested = 2131364232;
  
  public static final int sc_fm_create_scrollView = 2131364233;
  
  public static final int sc_job_finished_scrollView = 2131364269;
  
  public static final int scale_scroll_wheel = 2131364276;
  
  public static final int scan_code_my_code_tip_in_discount_tv = 2131364277;
  
  public static final int score_et = 2131364278;
  
  public static final int scrapGeneral_ll = 2131364279;
  
  public static final int scrapJFGP_ll = 2131364280;
  
  public static final int scrapMeterReading_et = 2131364281;
  
  /**
   * Each scrap_new_ name is its own id, apart from the re_new_ name with the same ending. For
   * example, scrap_new_flat_et is 2131364282 and re_new_flat_et is 2131363912. Code handling both
   * groups needs separate references for each.
   */
  public static final int scrap_new_flat_et = 2131364282;
  
  public static final int scrap_new_peak_et = 2131364283;
  
  public static final int scrap_new_top_peak_et = 2131364284;
  
  public static final int scrap_new_valley_et = 2131364285;
  
  public static final int screen = 2131364286;
  
  public static final int scrollIndicatorDown = 2131364288;
  
  public static final int scrollIndicatorUp = 2131364289;
  
  /**
   * The names scrollView (2131364290), scroll_job_trans (2131364292), scrollable (2131364294) and
   * scroller (2131364295) are ordered by the character after scroll: V, then _, then a, then e.
   */
  public static final int scrollView = 2131364290;
  
  public static final int scroll_job_trans = 2131364292;
  
  public static final int scrollable = 2131364294;
  
  public static final int scroller = 2131364295;
  
  public static final int search_badge = 2131364299;
  
  public static final int search_bar = 2131364300;
  
  public static final int search_btn_title = 2131364302;
  
  public static final int search_button = 2131364303;
  
  public static final int search_close_btn = 2131364304;
  
  public static final int search_edit_frame = 2131364305;
  
  public static final int search_edit_title = 2131364306;
  
  public static final int search_fm_selectWorker = 2131364308;
  
  public static final int search_go_btn = 2131364310;
  
  public static final int search_mag_icon = 2131364315;
  
  public static final int search_plate = 2131364316;
  
  public static final int search_src_text = 2131364318;
  
  public static final int search_voice_btn = 2131364319;
  
  public static final int second = 2131364320;
  
  public static final int select_dialog_listview = 2131364328;
  
  public static final int selected = 2131364338;
  
  public static final int selected_img = 2131364339;
  
  public static final int sf_tv = 2131364345;
  
  public static final int sg_tv = 2131364346;
  
  public static final int shortcut = 2131364350;
  
  public static final int showCustom = 2131364351;
  
  public static final int showHome = 2131364352;
  
  public static final int showTitle = 2131364353;
  
  public static final int singleChoice = 2131364356;
  
  public static final int sjf_tv = 2131364357;
  
  public static final int sliding_menu_selected_view = 2131364359;
  
  public static final int smallLabel = 2131364365;
  
  public static final int snackbar_action = 2131364367;
  
  public static final int snackbar_text = 2131364368;
  
  public static final int sp_tv = 2131364373;
  
  public static final int space_add_material_space = 2131364375;
  
  public static final int space_item_elevator_bottomspace = 2131364378;
  
  public static final int space_item_plan_father_spacetop = 2131364379;
  
  public static final int space_item_plan_inspection_bottomspace = 2131364380;
  
  public static final int space_item_plan_inspection_topspace = 2131364381;
  
  public static final int space_item_plan_son_bottom = 2131364382;
  
  public static final int space_item_repair_bottomspace = 2131364383;
  
  public static final int space_item_repair_topspace = 2131364384;
  
  public static final int space_item_scan_plan_bottomspace = 2131364385;
  
  public static final int space_item_scan_plan_topspace = 2131364386;
  
  public static final int space_main_plan_father_bottomspace = 2131364387;
  
  public static final int spacer = 2131364388;
  
  public static final int spinner_fm_job_plan = 2131364391;
  
  public static final int split_action_bar = 2131364392;
  
  public static final int spt_tv = 2131364395;
  
  public static final int src_atop = 2131364397;
  
  public static final int src_in = 2131364398;
  
  /**
   * The names src_atop, src_in and src_over are consecutive, 2131364397 to 2131364399.
   */
  public static final int src_over = 2131364399;
  
  public static final int srl_classics_arrow = 2131364400;
  
  public static final int srl_classics_center = 2131364401;
  
  public static final int srl_classics_progress = 2131364402;
  
  public static final int srl_classics_title = 2131364403;
  
  /**
   * The five srl_classics_ names hold 2131364400 to 2131364404 in a row, sorted arrow, center,
   * progress, title, update.
   */
  public static final int srl_classics_update = 2131364404;
  
  public static final int sta_content_et = 2131364406;
  
  public static final int sta_tv = 2131364407;
  
  public static final int stack = 2131364408;
  
  public static final int standard = 2131364409;
  
  public static final int start = 2131364410;
  
  public static final int state_aspect_ratio = 2131364413;
  
  public static final int state_rotate = 2131364415;
  
  /**
   * The names state_aspect_ratio, state_rotate and state_scale step by 2 and then by 1
   * (2131364413, 2131364415, 2131364416). They are apart from the image_view_state_ names, which
   * sit at 2131362639 to 2131362641.
   */
  public static final int state_scale = 2131364416;
  
  public static final int status_bar_latest_event_content = 2131364417;
  
  public static final int stretch = 2131364421;
  
  public static final int submenuarrow = 2131364422;
  
  public static final int submit_area = 2131364423;
  
  public static final int tabMode = 2131364428;
  
  public static final int tab_detial_tabLayout = 2131364433;
  
  public static final int tab_layout = 2131364436;
  
  public static final int tab_maintain_tabLayout = 2131364439;
  
  public static final int tab_planorder_tabLayout = 2131364441;
  
  public static final int tab_tabLayout = 2131364444;
  
  public static final int tablet = 2131364447;
  
  public static final int tag_transition_group = 2131364449;
  
  public static final int tag_unhandled_key_event_manager = 2131364450;
  
  public static final int tag_unhandled_key_listeners = 2131364451;
  
  public static final int text = 2131364464;
  
  /**
   * The names text (2131364464) and text2 (2131364465) are adjacent only because nothing else
   * sorts between them. The 2 in the name does not mean a second step from a base value.
   */
  public static final int text2 = 2131364465;
  
  public static final int textSpacerNoButtons = 2131364466;
  
  public static final int textSpacerNoTitle = 2131364467;
  
  public static final int text_access = 2131364471;
  
  public static final int text_center = 2131364473;
  
  public static final int text_input_password_toggle = 2131364475;
  
  public static final int text_view_rotate = 2131364477;
  
  public static final int text_view_scale = 2131364478;
  
  public static final int textinput_counter = 2131364479;
  
  public static final int textinput_error = 2131364480;
  
  public static final int textinput_helper_text = 2131364481;
  
  public static final int tfl_fm_finish_job_label = 2131364482;
  
  public static final int tfl_specification = 2131364485;
  
  public static final int thematter_title = 2131364487;
  
  public static final int time = 2131364488;
  
  public static final int time_item = 2131364491;
  
  public static final int timepicker = 2131364493;
  
  public static final int tip_icon = 2131364497;
  
  public static final int tip_view = 2131364498;
  
  /**
   * The names title (2131364501), tv_title (2131365161) and txt_title (2131365203) all end in
   * title but are unrelated numbers. A search for title turns up each of them, and only the exact
   * spelling decides which is used.
   */
  public static final int title = 2131364501;
  
  public static final int titleDivider = 2131364502;
  
  public static final int titleDividerNoCustom = 2131364503;
  
  public static final int title_container = 2131364505;
  
  public static final int title_template = 2131364509;
  
  public static final int title_tv = 2131364510;
  
  public static final int tl_tab = 2131364514;
  
  public static final int toast_icon = 2131364516;
  
  public static final int toast_text = 2131364517;
  
  public static final int toolbar = 2131364518;
  
  public static final int toolbar_title = 2131364520;
  
  public static final int top = 2131364522;
  
  public static final int topPanel = 2131364523;
  
  public static final int touch_outside = 2131364526;
  
  public static final int tracks = 2131364527;
  
  public static final int transition_current_scene = 2131364528;
  
  public static final int transition_layout_save = 2131364529;
  
  public static final int transition_position = 2131364530;
  
  public static final int transition_scene_layoutid_cache = 2131364531;
  
  /**
   * The five transition_ names occupy 2131364528 to 2131364532 without a gap.
   */
  public static final int transition_transform = 2131364532;
  
  public static final int transmitJob_label_tfl = 2131364533;
  
  public static final int triangle = 2131364534;
  
  public static final int tvContent = 2131364537;
  
  public static final int tvTitle = 2131364538;
  
  public static final int tv_add = 2131364561;
  
  public static final int tv_add_material_add = 2131364563;
  
  public static final int tv_add_material_alertDesc = 2131364564;
  
  public static final int tv_add_material_alertPrice = 2131364565;
  
  public static final int tv_add_material_confirm = 2131364566;
  
  public static final int tv_add_material_num = 2131364567;
  
  public static final int tv_add_material_tip = 2131364568;
  
  public static final int tv_add_word_hour = 2131364571;
  
  public static final int tv_alllist = 2131364577;
  
  public static final int tv_ascription_tip = 2131364588;
  
  public static final int tv_back_title = 2131364597;
  
  public static final int tv_banner_sub_title = 2131364599;
  
  public static final int tv_banner_title = 2131364600;
  
  public static final int tv_cancle = 2131364609;
  
  public static final int tv_category_name = 2131364612;
  
  public static final int tv_choise_title = 2131364626;
  
  public static final int tv_choise_type = 2131364627;
  
  public static final int tv_class_name = 2131364628;
  
  public static final int tv_close_btn = 2131364630;
  
  public static final int tv_comment_item_main_repair = 2131364631;
  
  public static final int tv_commit = 2131364632;
  
  public static final int tv_complete = 2131364637;
  
  public static final int tv_confirm = 2131364642;
  
  public static final int tv_content_count = 2131364656;
  
  public static final int tv_crmCreateReport_describeNum = 2131364662;
  
  public static final int tv_delete = 2131364686;
  
  public static final int tv_detail_item_main_repair = 2131364692;
  
  /**
   * The capital B in tv_device_Break_mainPart sorts it just before tv_device_break_add (2131364693
   * then 2131364694). The mixed case is part of the name and must be matched exactly.
   */
  public static final int tv_device_Break_mainPart = 2131364693;
  
  public static final int tv_device_break_add = 2131364694;
  
  public static final int tv_device_break_alertPart = 2131364695;
  
  public static final int tv_device_break_alertReason = 2131364696;
  
  public static final int tv_device_break_confirm = 2131364697;
  
  public static final int tv_device_code = 2131364698;
  
  public static final int tv_device_name = 2131364699;
  
  public static final int tv_dialog_material_alertDes = 2131364701;
  
  public static final int tv_dialog_material_alertPrice = 2131364702;
  
  public static final int tv_dialog_material_confirm = 2131364703;
  
  public static final int tv_dialog_material_num = 2131364704;
  
  public static final int tv_dialog_normal_alert_tvInfo = 2131364705;
  
  public static final int tv_dialog_normal_alert_tvLeft = 2131364706;
  
  public static final int tv_dialog_normal_alert_tvRight = 2131364707;
  
  public static final int tv_dialog_notequipment_alertReason = 2131364708;
  
  public static final int tv_dialog_notequipment_alertRemark = 2131364709;
  
  public static final int tv_dialog_notequipment_confirm = 2131364710;
  
  public static final int tv_dialog_notequipment_num = 2131364711;
  
  public static final int tv_dialog_notequipment_reason = 2131364712;
  
  public static final int tv_dialog_reply_cancel = 2131364713;
  
  public static final int tv_dialog_reply_confirm = 2131364714;
  
  public static final int tv_dialog_reply_delete = 2131364715;
  
  public static final int tv_dialog_reply_microphone = 2131364716;
  
  public static final int tv_dialog_reply_picture = 2131364717;
  
  public static final int tv_dialog_reply_record = 2131364718;
  
  public static final int tv_dialog_reply_record_cancel = 2131364719;
  
  public static final int tv_dialog_reply_time = 2131364720;
  
  public static final int tv_drop_down_menu_title = 2131364726;
  
  public static final int tv_empty_view = 2131364731;
  
  public static final int tv_et_input = 2131364736;
  
  public static final int tv_evaluation = 2131364739;
  
  public static final int tv_exist_commit = 2131364741;
  
  public static final int tv_fm_create_alertDesc = 2131364750;
  
  public static final int tv_fm_create_alertEquip = 2131364751;
  
  public static final int tv_fm_create_alertReason = 2131364752;
  
  public static final int tv_fm_create_confirm = 2131364753;
  
  public static final int tv_fm_create_equipName = 2131364754;
  
  public static final int tv_fm_create_phone = 2131364755;
  
  public static final int tv_fm_create_reason = 2131364756;
  
  public static final int tv_fm_create_reportName = 2131364757;
  
  public static final int tv_fm_inspection_name = 2131364758;
  
  public static final int tv_fm_job_plan_dialog_hint = 2131364759;
  
  public static final int tv_fm_job_plan_dialog_title = 2131364760;
  
  public static final int tv_fm_job_plan_edit_title = 2131364761;
  
  public static final int tv_fm_job_plan_spinner_title = 2131364762;
  
  public static final int tv_fm_location = 2131364763;
  
  public static final int tv_fm_main_list_sync = 2131364764;
  
  public static final int tv_fm_maintain_confirm = 2131364765;
  
  public static final int tv_fm_price = 2131364766;
  
  public static final int tv_fm_scan = 2131364767;
  
  public static final int tv_frag_order_info_code = 2131364770;
  
  public static final int tv_frag_order_info_left = 2131364771;
  
  public static final int tv_frag_order_info_right = 2131364772;
  
  public static final int tv_frag_order_info_time = 2131364773;
  
  public static final int tv_group = 2131364781;
  
  public static final int tv_group_name = 2131364783;
  
  public static final int tv_info = 2131364793;
  
  public static final int tv_item_create_time = 2131364802;
  
  public static final int tv_item_device_break_delete = 2131364803;
  
  public static final int tv_item_device_break_devName = 2131364804;
  
  public static final int tv_item_device_break_reason = 2131364805;
  
  public static final int tv_item_device_info_name = 2131364806;
  
  public static final int tv_item_device_info_title = 2131364807;
  
  public static final int tv_item_finishTime = 2131364808;
  
  /**
   * The names tv_item_finishTime (2131364808) and tv_item_finish_time (2131364809) differ only by
   * the case of T and an underscore. They are two separate ids, and either compiles in place of
   * the other.
   */
  public static final int tv_item_finish_time = 2131364809;
  
  public static final int tv_item_hand = 2131364810;
  
  public static final int tv_item_handleTime = 2131364811;
  
  /**
   * The same split happens with tv_item_handleTime (2131364811) and tv_item_handle_time
   * (2131364812): two fields, two numbers, names that read the same aloud.
   */
  public static final int tv_item_handle_time = 2131364812;
  
  public static final int tv_item_handler_name = 2131364813;
  
  public static final int tv_item_itemContent = 2131364814;
  
  public static final int tv_item_materielMemo = 2131364815;
  
  public static final int tv_item_materielPrice = 2131364816;
  
  public static final int tv_item_name = 2131364817;
  
  public static final int tv_item_ofollow_chargeName = 2131364818;
  
  public static final int tv_item_ofollow_recordTime = 2131364819;
  
  public static final int tv_item_ofollow_time = 2131364820;
  
  public static final int tv_item_ofollow_title = 2131364821;
  
  public static final int tv_item_order_content = 2131364822;
  
  public static final int tv_item_plan_son_equipcode = 2131364824;
  
  public static final int tv_item_plan_son_equipheadcode = 2131364825;
  
  public static final int tv_item_plan_son_equipheadname = 2131364826;
  
  public static final int tv_item_plan_son_equipname = 2131364827;
  
  public static final int tv_item_plan_son_finishtime = 2131364828;
  
  public static final int tv_item_plan_son_location = 2131364829;
  
  public static final int tv_item_plan_son_manageName = 2131364830;
  
  public static final int tv_item_plan_son_managegranularity = 2131364831;
  
  public static final int tv_item_plan_son_orderdesc = 2131364832;
  
  public static final int tv_item_plan_son_ordernum = 2131364833;
  
  public static final int tv_item_plan_son_orderstate = 2131364834;
  
  public static final int tv_item_plan_son_starttime = 2131364835;
  
  public static final int tv_item_reason = 2131364836;
  
  public static final int tv_item_repair_arrivetime = 2131364839;
  
  public static final int tv_item_repair_content = 2131364840;
  
  public static final int tv_item_repair_equipname = 2131364841;
  
  public static final int tv_item_repair_finishtime = 2131364842;
  
  public static final int tv_item_repair_locationdes = 2131364843;
  
  public static final int tv_item_repair_ordernum = 2131364844;
  
  public static final int tv_item_repair_ordertype = 2131364845;
  
  public static final int tv_item_repair_planfinishtime = 2131364846;
  
  public static final int tv_item_repair_reasondetail = 2131364847;
  
  public static final int tv_item_repair_reportLocation = 2131364848;
  
  public static final int tv_item_repair_reporttime = 2131364849;
  
  public static final int tv_item_scan_plan_equipcode = 2131364850;
  
  public static final int tv_item_scan_plan_equipheadcode = 2131364851;
  
  public static final int tv_item_scan_plan_equipheadname = 2131364852;
  
  public static final int tv_item_scan_plan_equipname = 2131364853;
  
  public static final int tv_item_scan_plan_finishtime = 2131364854;
  
  public static final int tv_item_scan_plan_guidebook = 2131364855;
  
  public static final int tv_item_scan_plan_isscan = 2131364856;
  
  public static final int tv_item_scan_plan_lefttime = 2131364857;
  
  public static final int tv_item_scan_plan_locationdes = 2131364858;
  
  public static final int tv_item_scan_plan_manageName = 2131364859;
  
  public static final int tv_item_scan_plan_managegranularity = 2131364860;
  
  public static final int tv_item_scan_plan_orderdes = 2131364861;
  
  public static final int tv_item_scan_plan_orderdes2 = 2131364862;
  
  public static final int tv_item_scan_plan_ordernum = 2131364863;
  
  public static final int tv_item_scan_plan_orderstate = 2131364864;
  
  public static final int tv_item_scan_plan_ordertype = 2131364865;
  
  public static final int tv_item_scan_plan_planfinishtime = 2131364866;
  
  public static final int tv_item_scan_plan_planstarttime = 2131364867;
  
  public static final int tv_item_scan_plan_reportlocation = 2131364868;
  
  public static final int tv_item_scan_plan_starttime = 2131364869;
  
  public static final int tv_job_finished_alertDevice = 2131364873;
  
  public static final int tv_job_finished_alertReason = 2131364874;
  
  public static final int tv_job_finished_alertRemark = 2131364875;
  
  public static final int tv_job_finished_alertTag = 2131364876;
  
  public static final int tv_job_finished_complete = 2131364877;
  
  public static final int tv_job_finished_describeNum = 2131364878;
  
  public static final int tv_job_finished_deviceRemind = 2131364879;
  
  public static final int tv_job_finished_reason = 2131364880;
  
  public static final int tv_job_finished_selectWorker = 2131364881;
  
  public static final int tv_job_finished_selectWorker_hasratio = 2131364882;
  
  public static final int tv_job_finished_selectWorker_hasratio_num = 2131364883;
  
  public static final int tv_job_finished_selectWorker_ratio = 2131364884;
  
  public static final int tv_job_finished_selectWorker_rationum = 2131364885;
  
  public static final int tv_job_trans_alert_tvreason = 2131364886;
  
  public static final int tv_job_trans_alert_tvremark = 2131364887;
  
  public static final int tv_label_name = 2131364892;
  
  public static final int tv_letter = 2131364895;
  
  public static final int tv_list_inspection_finish = 2131364905;
  
  public static final int tv_list_inspection_save = 2131364906;
  
  public static final int tv_list_inspection_store = 2131364907;
  
  public static final int tv_main_plan_father_num = 2131364914;
  
  public static final int tv_main_plan_father_title = 2131364915;
  
  public static final int tv_main_plan_father_type = 2131364916;
  
  public static final int tv_material_ascription = 2131364920;
  
  public static final int tv_material_empty = 2131364922;
  
  public static final int tv_material_name = 2131364923;
  
  public static final int tv_material_number = 2131364924;
  
  public static final int tv_material_position = 2131364925;
  
  public static final int tv_material_specification = 2131364926;
  
  public static final int tv_material_total_price = 2131364927;
  
  public static final int tv_materiel_name = 2131364929;
  
  public static final int tv_materiel_title = 2131364930;
  
  public static final int tv_menu_btn = 2131364932;
  
  public static final int tv_menu_item = 2131364933;
  
  public static final int tv_meterail = 2131364940;
  
  public static final int tv_meterail_price = 2131364941;
  
  /**
   * The name tv_minus (2131364943) is far from tv_add (2131364561), and decrease_btn (2131362282)
   * is far from increase_btn (2131362660). Opposite actions get no paired or adjacent values.
   */
  public static final int tv_minus = 2131364943;
  
  public static final int tv_move_dismiss = 2131364946;
  
  public static final int tv_multilie_title = 2131364947;
  
  public static final int tv_name = 2131364948;
  
  public static final int tv_ofollow_reply = 2131364960;
  
  public static final int tv_online_number_title = 2131364963;
  
  public static final int tv_online_title = 2131364965;
  
  public static final int tv_option_check = 2131364968;
  
  public static final int tv_plan_endTime = 2131364987;
  
  public static final int tv_plan_startTime = 2131364988;
  
  public static final int tv_plugin_name = 2131364989;
  
  public static final int tv_prompt = 2131365010;
  
  public static final int tv_reduce_work_hour = 2131365048;
  
  public static final int tv_region_name = 2131365050;
  
  public static final int tv_remind_access = 2131365052;
  
  public static final int tv_repair_count = 2131365056;
  
  public static final int tv_repair_time = 2131365057;
  
  public static final int tv_reset = 2131365071;
  
  public static final int tv_scrap = 2131365086;
  
  public static final int tv_search = 2131365089;
  
  public static final int tv_select_belong_title = 2131365094;
  
  public static final int tv_select_class = 2131365095;
  
  public static final int tv_select_time = 2131365097;
  
  public static final int tv_select_time_title = 2131365098;
  
  public static final int tv_selected_community = 2131365099;
  
  public static final int tv_star_status = 2131365109;
  
  public static final int tv_submit = 2131365113;
  
  public static final int tv_tab_num = 2131365120;
  
  public static final int tv_tab_title = 2131365121;
  
  public static final int tv_take_photo = 2131365126;
  
  public static final int tv_title = 2131365161;
  
  public static final int tv_total_price = 2131365167;
  
  public static final int tv_total_price_tip = 2131365168;
  
  public static final int tv_total_time = 2131365169;
  
  public static final int tv_type_item_name = 2131365171;
  
  public static final int tv_type_item_title = 2131365172;
  
  public static final int tv_type_title = 2131365174;
  
  public static final int tv_unit = 2131365181;
  
  public static final int tv_valuation_count = 2131365190;
  
  public static final int txt_cancel = 2131365202;
  
  public static final int txt_title = 2131365203;
  
  public static final int typeName_item = 2131365204;
  
  public static final int ucrop = 2131365207;
  
  public static final int ucrop_frame = 2131365208;
  
  public static final int ucrop_photobox = 2131365209;
  
  public static final int underline = 2131365210;
  
  public static final int uniform = 2131365212;
  
  public static final int unlabeled = 2131365214;
  
  public static final int up = 2131365215;
  
  public static final int useLogo = 2131365219;
  
  public static final int username_edit = 2131365222;
  
  public static final int username_main = 2131365223;
  
  public static final int username_view = 2131365224;
  
  public static final int v_item_community_vline = 2131365232;
  
  public static final int v_item_ofollow_bottom = 2131365235;
  
  public static final int v_item_ofollow_bottomLine = 2131365236;
  
  public static final int v_item_ofollow_top = 2131365237;
  
  /**
   * The name vertical is 2131365240 and horizontal is 2131362611, so code that sorts or compares
   * these values learns nothing about orientation.
   */
  public static final int vertical = 2131365240;
  
  public static final int video_tab_layout = 2131365241;
  
  /**
   * The names viewPager_fm_community, view_pager and viewpager sit at 2131365243, 2131365269 and
   * 2131365285. P comes below the underscore, which comes below the lowercase p, so the three
   * spellings are spread apart and must not be mixed up.
   */
  public static final int viewPager_fm_community = 2131365243;
  
  public static final int view_child = 2131365248;
  
  public static final int view_item_elevator_vline = 2131365254;
  
  public static final int view_item_plan_son_vline = 2131365255;
  
  public static final int view_item_reason_vline = 2131365256;
  
  public static final int view_job_trans_vline = 2131365257;
  
  public static final int view_line = 2131365259;
  
  public static final int view_list_inspection_vline = 2131365262;
  
  public static final int view_main_plan_father_vline = 2131365265;
  
  public static final int view_offset_helper = 2131365266;
  
  public static final int view_order_info_vline = 2131365267;
  
  public static final int view_overlay = 2131365268;
  
  public static final int view_pager = 2131365269;
  
  public static final int viewpager = 2131365285;
  
  public static final int visible = 2131365286;
  
  public static final int vp_detial_viewPager = 2131365290;
  
  public static final int vp_maintain_viewPager = 2131365292;
  
  public static final int vp_planorder_viewPager = 2131365294;
  
  public static final int vp_select_material = 2131365295;
  
  public static final int webview = 2131365302;
  
  public static final int webview_container = 2131365303;
  
  public static final int width = 2131365307;
  
  public static final int withText = 2131365308;
  
  public static final int wrap_content = 2131365310;
  
  public static final int wrapper_controls = 2131365311;
  
  public static final int wrapper_reset_rotate = 2131365312;
  
  public static final int wrapper_rotate_by_angle = 2131365313;
  
  public static final int wrapper_states = 2131365314;
  
  public static final int wuliaoExplain_dialog = 2131365315;
  
  public static final int wuliao_fm_overJob = 2131365316;
  
  public static final int year = 2131365320;
  
  public static final int zoomin = 2131365323;
  
  /**
   * The last and largest value is 2131365324. It is 16118323 below Integer.MAX_VALUE, 2147483647,
   * so every value here is positive as an int. Narrowing it to char would keep only the low 16
   * bits, 3532 (0x0DCC), and lose the shared 0x7F0A part.
   */
  public static final int zoomout = 2131365324;
  
  /**
   * The only constructor is private and nothing inside the class calls it, so no instance is ever
   * created; the fields are reached only through the class name.
   */
  private R$id() {}
}
