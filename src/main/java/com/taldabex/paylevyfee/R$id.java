/*
 * Holds 586 named int constants that other code reads as identifiers, and nothing else: there are
 * no methods beyond a constructor and no state beyond these values. Each field is public static
 * final with a literal initializer, which makes it a compile-time constant that Java copies into
 * any class reading it instead of fetching it from here at run time. The names are listed in
 * character-code order, and the values rise strictly in that same order from 2131361811 to
 * 2131365324, so no two fields share a value. The fields are reached through the class name alone.
 */
package com.taldabex.paylevyfee;

/**
 * Declared final and given only a private constructor, so no other class can subclass or
 * instantiate it. Nothing would be gained from an instance, since every member is static.
 */
public final class R$id {
  /**
   * Smallest value in the listing. Names beginning with an uppercase letter sort before every
   * lowercase one by character code, so the four BaseQuickAdapter_ entries come first. They take
   * the consecutive values 2131361811 through 2131361814.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131361811;

  public static final int BaseQuickAdapter_dragging_support = 2131361812;

  public static final int BaseQuickAdapter_swiping_support = 2131361813;

  public static final int BaseQuickAdapter_viewholder_support = 2131361814;

  /**
   * Values are not contiguous. This one is 2131361821, seven above
   * BaseQuickAdapter_viewholder_support at 2131361814, so code must not move from one constant to
   * the next by adding 1 or work out a position from the difference between two of them.
   */
  public static final int FixedBehind = 2131361821;

  public static final int FixedFront = 2131361822;

  public static final int MatchLayout = 2131361832;

  public static final int Scale = 2131361847;

  public static final int Translate = 2131361851;

  /**
   * First name that begins in lowercase. It follows Translate because 'T' (84) sorts before 'a'
   * (97), and its value 2131361856 is accordingly above Translate's 2131361851.
   */
  public static final int accordion = 2131361856;

  /**
   * Digits sort before the underscore ('0' is 48, '_' is 95), so action0 comes just ahead of
   * action_bar and holds 2131361861, one below action_bar's 2131361862.
   */
  public static final int action0 = 2131361861;

  public static final int action_bar = 2131361862;

  public static final int action_bar_activity_content = 2131361863;

  public static final int action_bar_container = 2131361864;

  public static final int action_bar_root = 2131361865;

  public static final int action_bar_spinner = 2131361866;

  public static final int action_bar_subtitle = 2131361867;

  public static final int action_bar_title = 2131361868;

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

  public static final int actions = 2131361887;

  public static final int activity_chooser_view_content = 2131361888;

  /**
   * Comes after activity_chooser_view_content at 2131361888 with a gap of 25 to this 2131361913.
   * Comparing two constants therefore only shows which name sorts first, not how many fields lie
   * between them.
   */
  public static final int add = 2131361913;

  public static final int address = 2131361923;

  public static final int afterDescendants = 2131361924;

  public static final int alertTitle = 2131361926;

  public static final int all_apy = 2131361928;

  public static final int always = 2131361929;

  public static final int alwaysScroll = 2131361930;

  public static final int arrow_down = 2131361945;

  public static final int arrow_up = 2131361947;

  public static final int async = 2131361954;

  public static final int auto = 2131361955;

  public static final int back_title = 2131361959;

  public static final int background = 2131361960;

  public static final int bannerContainer = 2131361965;

  public static final int bannerViewPager = 2131361966;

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

  public static final int blocking = 2131361991;

  public static final int blocksDescendants = 2131361992;

  public static final int both = 2131361994;

  public static final int bottom = 2131361995;

  public static final int browser_backward = 2131362007;

  public static final int browser_bottom_layout = 2131362008;

  public static final int browser_forward = 2131362009;

  public static final int browser_progress = 2131362010;

  public static final int browser_refresh = 2131362011;

  public static final int browser_web = 2131362012;

  /**
   * The values are distinct constant expressions, so any set of these fields can be case labels in
   * one switch statement without a duplicate-label compile error. For example, btnCancel,
   * btnNegative, btnPositive and btnSubmit hold 2131362014 through 2131362017 and can share a
   * switch.
   */
  public static final int btnCancel = 2131362014;

  public static final int btnNegative = 2131362015;

  public static final int btnPositive = 2131362016;

  public static final int btnSubmit = 2131362017;

  public static final int btn_amplifier = 2131362019;

  public static final int btn_arrow = 2131362020;

  public static final int btn_back = 2131362021;

  public static final int btn_centre_pic = 2131362023;

  public static final int btn_clear = 2131362025;

  public static final int btn_enter = 2131362031;

  public static final int btn_fill_circle = 2131362033;

  public static final int btn_fill_rect = 2131362034;

  public static final int btn_first = 2131362036;

  public static final int btn_hand_write = 2131362037;

  public static final int btn_holl_circle = 2131362038;

  public static final int btn_holl_rect = 2131362039;

  public static final int btn_line = 2131362041;

  public static final int btn_move_pic = 2131362043;

  public static final int btn_ok = 2131362044;

  public static final int btn_payment_record = 2131362049;

  public static final int btn_pen_hand = 2131362050;

  public static final int btn_pen_text = 2131362051;

  public static final int btn_reduce = 2131362053;

  public static final int btn_second = 2131362057;

  public static final int btn_see_detail = 2131362058;

  public static final int btn_set_color = 2131362060;

  public static final int btn_trans = 2131362066;

  public static final int btn_undo = 2131362067;

  public static final int building_label_layout = 2131362069;

  public static final int buttonPanel = 2131362072;

  public static final int cancel_action = 2131362078;

  public static final int capture_frame = 2131362083;

  public static final int capture_preview_view = 2131362084;

  public static final int capture_viewfinder_view = 2131362085;

  public static final int card_view = 2131362095;

  public static final int cb_select_all = 2131362108;

  public static final int center = 2131362110;

  public static final int center_crop = 2131362114;

  public static final int center_inside = 2131362116;

  public static final int checkbox = 2131362124;

  public static final int chronometer = 2131362127;

  public static final int circle = 2131362128;

  public static final int circleIndicator = 2131362129;

  public static final int clamp = 2131362137;

  public static final int collapseActionView = 2131362143;

  public static final int commit_tv = 2131362144;

  public static final int common_title = 2131362145;

  public static final int container = 2131362160;

  public static final int container_search = 2131362185;

  public static final int content = 2131362192;

  public static final int contentPanel = 2131362193;

  public static final int content_container = 2131362194;

  public static final int content_et = 2131362195;

  public static final int content_title = 2131362201;

  public static final int content_tv = 2131362202;

  public static final int coordinator = 2131362204;

  public static final int cubein = 2131362265;

  public static final int cubeout = 2131362266;

  public static final int custom = 2131362267;

  public static final int customPanel = 2131362269;

  public static final int day = 2131362279;

  public static final int decor_content_parent = 2131362281;

  public static final int default_activity_button = 2131362284;

  public static final int design_bottom_sheet = 2131362299;

  public static final int design_menu_item_action_area = 2131362300;

  public static final int design_menu_item_action_area_stub = 2131362301;

  public static final int design_menu_item_text = 2131362302;

  public static final int design_navigation_view = 2131362303;

  public static final int details_label = 2131362306;

  public static final int dialogFatherLayout = 2131362308;

  public static final int dialog_reply_waveview = 2131362311;

  public static final int disableHome = 2131362315;

  public static final int disabled = 2131362316;

  public static final int dismiss = 2131362320;

  public static final int divider = 2131362321;

  public static final int divider_bottom = 2131362322;

  public static final int divider_top = 2131362326;

  public static final int edit_query = 2131362339;

  public static final int emptyView = 2131362340;

  public static final int empty_new_iv = 2131362343;

  public static final int empty_view = 2131362344;

  public static final int end = 2131362345;

  public static final int end_padder = 2131362347;

  public static final int et_material_total_price = 2131362383;

  public static final int et_number = 2131362389;

  /**
   * et_search (2131362400), et_searchEdit (2131362401) and et_search_input (2131362404) show the
   * ordering rule. A name that is a prefix of another comes first, and 'E' (69) sorts before '_'
   * (95), so the camel-case name falls between the other two.
   */
  public static final int et_search = 2131362400;

  public static final int et_searchEdit = 2131362401;

  public static final int et_search_input = 2131362404;

  public static final int expand_activities_button = 2131362438;

  public static final int expanded_menu = 2131362445;

  public static final int fab = 2131362447;

  public static final int fill = 2131362461;

  public static final int filled = 2131362464;

  public static final int fit_center = 2131362472;

  public static final int fit_end = 2131362473;

  public static final int fit_start = 2131362474;

  public static final int fit_xy = 2131362475;

  public static final int fixed = 2131362476;

  public static final int flContent = 2131362477;

  public static final int flagText = 2131362493;

  public static final int fliphorizontal = 2131362495;

  public static final int flipvertical = 2131362496;

  public static final int floors_label_layout1 = 2131362497;

  public static final int folder = 2131362505;

  public static final int folder_image = 2131362506;

  public static final int folder_name = 2131362507;

  public static final int foreground = 2131362509;

  public static final int forever = 2131362510;

  public static final int fullscreen = 2131362533;

  public static final int gallery_back = 2131362535;

  public static final int gallery_bottom_layout = 2131362536;

  public static final int gallery_checked = 2131362537;

  public static final int gallery_main = 2131362538;

  public static final int gallery_tag_param1 = 2131362539;

  public static final int gallery_tag_param2 = 2131362540;

  public static final int ghost_view = 2131362541;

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

  public static final int griview = 2131362570;

  public static final int group_divider = 2131362571;

  public static final int has_pay = 2131362596;

  public static final int head_layout = 2131362601;

  public static final int height = 2131362606;

  public static final int home = 2131362609;

  public static final int homeAsUp = 2131362610;

  public static final int horizontal = 2131362611;

  public static final int hour = 2131362612;

  public static final int ic_contact_all_project = 2131362618;

  public static final int icon = 2131362622;

  public static final int icon_group = 2131362623;

  public static final int ifRoom = 2131362627;

  public static final int image = 2131362632;

  public static final int image_selected = 2131362635;

  public static final int image_view_crop = 2131362637;

  public static final int image_view_logo = 2131362638;

  public static final int image_view_state_aspect_ratio = 2131362639;

  public static final int image_view_state_rotate = 2131362640;

  public static final int image_view_state_scale = 2131362641;

  public static final int index_hint = 2131362664;

  public static final int indicator_text = 2131362667;

  public static final int info = 2131362668;

  public static final int inner = 2131362669;

  public static final int italic = 2131362681;

  /**
   * Sits 147 above italic's 2131362681, one of the wider jumps between neighbours. The numbers
   * stay sparse well past the start of the listing.
   */
  public static final int item_touch_helper_previous_elevation = 2131362828;

  public static final int ivContent = 2131362841;

  public static final int iv_arrow = 2131362849;

  public static final int iv_back_btn = 2131362858;

  public static final int iv_banner_bg = 2131362859;

  public static final int iv_clear = 2131362863;

  public static final int iv_delete = 2131362884;

  public static final int iv_delete_history = 2131362885;

  public static final int iv_dialog_reply_shadow = 2131362888;

  public static final int iv_drop_down_menu_icon = 2131362890;

  public static final int iv_empty = 2131362893;

  public static final int iv_left = 2131362928;

  public static final int iv_money_icon = 2131362937;

  public static final int iv_notification_view_content = 2131362941;

  public static final int iv_notification_view_largeicon = 2131362942;

  public static final int iv_notification_view_smallicon = 2131362943;

  public static final int iv_notification_view_title = 2131362944;

  public static final int iv_search = 2131362971;

  public static final int iv_search_clear = 2131362975;

  public static final int iv_search_clearBtn = 2131362976;

  public static final int iv_select = 2131362984;

  public static final int iv_selected = 2131362985;

  public static final int iv_show_pop = 2131362990;

  /**
   * 'L' (76) sorts before 'a' (97), which is why lLayout_content comes before label. Its value
   * 2131363036 is one below label's 2131363037.
   */
  public static final int lLayout_content = 2131363036;

  public static final int label = 2131363037;

  public static final int labeled = 2131363039;

  public static final int largeLabel = 2131363042;

  public static final int lay_titile = 2131363045;

  public static final int layout_aspect_ratio = 2131363047;

  public static final int layout_rotate_wheel = 2131363055;

  public static final int layout_scale_wheel = 2131363056;

  public static final int left = 2131363059;

  public static final int leftSpacer = 2131363060;

  public static final int levyfees_filter_cancel_btn = 2131363077;

  public static final int levyfees_filter_finish_btn = 2131363078;

  public static final int levyfees_filter_reset_btn = 2131363079;

  public static final int levyfees_item_search_layout = 2131363080;

  /**
   * Digits again sort before the underscore, so line, line1, line3 and line_divider follow one
   * another. They hold 2131363081, 2131363082, 2131363085 and 2131363091.
   */
  public static final int line = 2131363081;

  public static final int line1 = 2131363082;

  public static final int line3 = 2131363085;

  public static final int line_divider = 2131363091;

  public static final int listMode = 2131363100;

  public static final int listView = 2131363101;

  public static final int list_image = 2131363103;

  public static final int list_item = 2131363104;

  public static final int list_item_image = 2131363105;

  public static final int list_item_text = 2131363106;

  public static final int listview_mian = 2131363115;

  /**
   * 'B' (66) and 'C' (67) sort before '_', so llBkg, llBtnGroup and llContent (2131363116 to
   * 2131363118) come ahead of every ll_ name. The first of those, ll_building_no_layout, starts at
   * 2131363134.
   */
  public static final int llBkg = 2131363116;

  public static final int llBtnGroup = 2131363117;

  public static final int llContent = 2131363118;

  public static final int ll_building_no_layout = 2131363134;

  public static final int ll_child_container = 2131363136;

  public static final int ll_crm_material_ascription = 2131363150;

  public static final int ll_dialog_reply_record = 2131363169;

  public static final int ll_done_container = 2131363171;

  public static final int ll_floor_layout = 2131363177;

  public static final int ll_last_search = 2131363238;

  public static final int ll_new_search_layout = 2131363258;

  public static final int ll_operation = 2131363261;

  public static final int ll_pay_status_layout = 2131363271;

  public static final int ll_result_empty = 2131363292;

  public static final int ll_ring_up = 2131363293;

  public static final int ll_search_material = 2131363303;

  public static final int ll_search_parent = 2131363304;

  public static final int ll_send_msg = 2131363310;

  public static final int ll_send_wechat = 2131363311;

  public static final int ll_specification = 2131363314;

  public static final int ll_title = 2131363323;

  public static final int ll_unit_layout = 2131363329;

  public static final int ll_web_view_root = 2131363331;

  public static final int load_more_load_end_view = 2131363334;

  public static final int load_more_load_fail_view = 2131363335;

  public static final int load_more_loading_view = 2131363336;

  public static final int loading = 2131363337;

  public static final int loading_progress = 2131363339;

  public static final int loading_text = 2131363340;

  public static final int lv_add_material = 2131363351;

  public static final int lv_added_material = 2131363352;

  public static final int lv_popup = 2131363366;

  public static final int main_framelayout = 2131363379;

  public static final int margin = 2131363385;

  public static final int masked = 2131363389;

  public static final int matrix = 2131363390;

  public static final int media_actions = 2131363398;

  public static final int menu_crop = 2131363405;

  public static final int menu_list = 2131363407;

  public static final int menu_loader = 2131363408;

  public static final int menu_search = 2131363409;

  public static final int menu_text_title = 2131363410;

  public static final int menu_title = 2131363411;

  public static final int message = 2131363412;

  public static final int middle = 2131363416;

  public static final int min = 2131363417;

  public static final int mini = 2131363440;

  public static final int mirror = 2131363442;

  public static final int month = 2131363445;

  public static final int mtrl_child_content_container = 2131363447;

  public static final int mtrl_internal_children_alpha_tag = 2131363448;

  public static final int multipleChoice = 2131363449;

  public static final int multipleChoiceModal = 2131363450;

  public static final int multiply = 2131363451;

  public static final int name = 2131363453;

  public static final int navigation_header_container = 2131363462;

  public static final int never = 2131363467;

  public static final int no_pay = 2131363473;

  public static final int none = 2131363475;

  public static final int normal = 2131363476;

  public static final int notification_background = 2131363484;

  public static final int notification_main_column = 2131363488;

  public static final int notification_main_column_container = 2131363489;

  public static final int options1 = 2131363510;

  public static final int options2 = 2131363511;

  public static final int options3 = 2131363512;

  public static final int optionspicker = 2131363513;

  public static final int outer = 2131363527;

  public static final int outline = 2131363528;

  public static final int outmost_container = 2131363529;

  public static final int oval = 2131363530;

  public static final int paint_size = 2131363536;

  public static final int paint_size_text = 2131363537;

  public static final int parallax = 2131363539;

  public static final int parentPanel = 2131363541;

  public static final int parent_matrix = 2131363542;

  public static final int password_edit = 2131363544;

  public static final int password_view = 2131363545;

  public static final int pay_status = 2131363551;

  public static final int paystatus = 2131363552;

  public static final int paystatus_radiogroup_layout = 2131363553;

  public static final int pb_web_progress = 2131363558;

  public static final int pc_image_tag = 2131363559;

  public static final int phone = 2131363563;

  public static final int pin = 2131363581;

  public static final int progress_circular = 2131363598;

  public static final int progress_horizontal = 2131363599;

  public static final int progressbar = 2131363600;

  public static final int prompt_content = 2131363603;

  public static final int qd_key = 2131363673;

  public static final int radio = 2131363681;

  /**
   * A gap of 251 separates this 2131363932 from radio's 2131363681. Neighbouring names in the
   * listing can still be far apart numerically.
   */
  public static final int rect = 2131363932;

  public static final int refresh_header = 2131363937;

  public static final int refresh_image = 2131363938;

  public static final int refresh_progress = 2131363942;

  public static final int refresh_sub_text = 2131363944;

  public static final int refresh_text = 2131363945;

  public static final int refreshable_widget_gridview = 2131363946;

  public static final int refreshable_widget_scrollview = 2131363947;

  public static final int refreshable_widget_webview = 2131363948;

  public static final int repeat = 2131363989;

  public static final int reveal = 2131364003;

  public static final int right = 2131364035;

  public static final int rightSpacer = 2131364037;

  public static final int right_arrow = 2131364039;

  public static final int right_icon = 2131364040;

  public static final int right_side = 2131364041;

  public static final int ring = 2131364044;

  public static final int rl_container = 2131364071;

  public static final int rl_empty_layout = 2131364087;

  public static final int rl_list_bg = 2131364113;

  public static final int rl_plugin_container = 2131364126;

  public static final int rl_title_container = 2131364155;

  public static final int rl_web_view_root = 2131364158;

  public static final int rlv_fees_detail = 2131364163;

  public static final int rlv_material = 2131364164;

  public static final int rlv_project = 2131364165;

  public static final int root_fl = 2131364184;

  public static final int rotate_scroll_wheel = 2131364189;

  public static final int rotatedown = 2131364190;

  public static final int rotateup = 2131364191;

  public static final int rv_levyfees_roomlist = 2131364217;

  public static final int rv_topbar = 2131364225;

  /**
   * As with lLayout_content, the uppercase 'L' puts sLayout_content (2131364227) ahead of
   * save_image_matrix (2131364228) and the other names beginning with 'sa'.
   */
  public static final int sLayout_content = 2131364227;

  public static final int save_image_matrix = 2131364228;

  public static final int save_non_transition_alpha = 2131364229;

  public static final int save_scale_type = 2131364230;

  public static final int save_tv = 2131364231;

  public static final int scale_scroll_wheel = 2131364276;

  public static final int scan_code_my_code_tip_in_discount_tv = 2131364277;

  public static final int score_et = 2131364278;

  public static final int screen = 2131364286;

  public static final int scrollIndicatorDown = 2131364288;

  public static final int scrollIndicatorUp = 2131364289;

  public static final int scrollView = 2131364290;

  public static final int scrollable = 2131364294;

  public static final int scroller = 2131364295;

  public static final int search_badge = 2131364299;

  public static final int search_bar = 2131364300;

  public static final int search_btn_title = 2131364302;

  public static final int search_button = 2131364303;

  public static final int search_close_btn = 2131364304;

  public static final int search_edit_frame = 2131364305;

  public static final int search_edit_title = 2131364306;

  public static final int search_go_btn = 2131364310;

  public static final int search_layout = 2131364314;

  public static final int search_mag_icon = 2131364315;

  public static final int search_plate = 2131364316;

  public static final int search_src_text = 2131364318;

  public static final int search_voice_btn = 2131364319;

  public static final int second = 2131364320;

  public static final int select_dialog_listview = 2131364328;

  public static final int selected = 2131364338;

  public static final int shortcut = 2131364350;

  public static final int showCustom = 2131364351;

  public static final int showHome = 2131364352;

  public static final int showTitle = 2131364353;

  public static final int singleChoice = 2131364356;

  public static final int sliding_menu_selected_view = 2131364359;

  public static final int smallLabel = 2131364365;

  public static final int snackbar_action = 2131364367;

  public static final int snackbar_text = 2131364368;

  public static final int space = 2131364374;

  public static final int spacer = 2131364388;

  public static final int split_action_bar = 2131364392;

  public static final int src_atop = 2131364397;

  public static final int src_in = 2131364398;

  public static final int src_over = 2131364399;

  public static final int srl_classics_arrow = 2131364400;

  public static final int srl_classics_center = 2131364401;

  public static final int srl_classics_progress = 2131364402;

  public static final int srl_classics_title = 2131364403;

  public static final int srl_classics_update = 2131364404;

  public static final int sta_tv = 2131364407;

  public static final int stack = 2131364408;

  public static final int standard = 2131364409;

  public static final int start = 2131364410;

  public static final int state_aspect_ratio = 2131364413;

  public static final int state_rotate = 2131364415;

  public static final int state_scale = 2131364416;

  public static final int status_bar_latest_event_content = 2131364417;

  public static final int stretch = 2131364421;

  public static final int submenuarrow = 2131364422;

  public static final int submit_area = 2131364423;

  public static final int tabMode = 2131364428;

  public static final int tablet = 2131364447;

  public static final int tag_transition_group = 2131364449;

  public static final int tag_unhandled_key_event_manager = 2131364450;

  public static final int tag_unhandled_key_listeners = 2131364451;

  public static final int text = 2131364464;

  public static final int text2 = 2131364465;

  public static final int textSpacerNoButtons = 2131364466;

  public static final int textSpacerNoTitle = 2131364467;

  public static final int text_center = 2131364473;

  public static final int text_input_password_toggle = 2131364475;

  public static final int text_view_rotate = 2131364477;

  public static final int text_view_scale = 2131364478;

  public static final int textinput_counter = 2131364479;

  public static final int textinput_error = 2131364480;

  public static final int textinput_helper_text = 2131364481;

  public static final int tfl_label = 2131364483;

  public static final int tfl_specification = 2131364485;

  public static final int thematter_title = 2131364487;

  public static final int time = 2131364488;

  public static final int timepicker = 2131364493;

  public static final int tip_icon = 2131364497;

  public static final int tip_view = 2131364498;

  public static final int title = 2131364501;

  public static final int titleDivider = 2131364502;

  public static final int titleDividerNoCustom = 2131364503;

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

  public static final int transition_transform = 2131364532;

  public static final int triangle = 2131364534;

  /**
   * tvContent (2131364537) and tvTitle (2131364538) come before tv_add (2131364561) and all other
   * tv_ names, because 'C' (67) and 'T' (84) sort before '_' (95).
   */
  public static final int tvContent = 2131364537;

  public static final int tvTitle = 2131364538;

  public static final int tv_add = 2131364561;

  public static final int tv_arrearage_total = 2131364587;

  public static final int tv_ascription_tip = 2131364588;

  public static final int tv_back_title = 2131364597;

  public static final int tv_bank_customer = 2131364598;

  public static final int tv_banner_sub_title = 2131364599;

  public static final int tv_banner_title = 2131364600;

  public static final int tv_begin_date = 2131364601;

  public static final int tv_cancle = 2131364609;

  public static final int tv_close_btn = 2131364630;

  public static final int tv_count = 2131364660;

  public static final int tv_customer_type = 2131364677;

  public static final int tv_dialog_reply_microphone = 2131364716;

  public static final int tv_dismiss = 2131364722;

  public static final int tv_drop_down_menu_title = 2131364726;

  public static final int tv_end_date = 2131364732;

  public static final int tv_inc_common_search_layout_top_new = 2131364792;

  public static final int tv_label_name = 2131364892;

  public static final int tv_material_ascription = 2131364920;

  public static final int tv_material_empty = 2131364922;

  public static final int tv_material_name = 2131364923;

  public static final int tv_material_number = 2131364924;

  public static final int tv_material_position = 2131364925;

  public static final int tv_material_specification = 2131364926;

  public static final int tv_material_total_price = 2131364927;

  public static final int tv_menu_btn = 2131364932;

  public static final int tv_menu_item = 2131364933;

  public static final int tv_message = 2131364934;

  public static final int tv_minus = 2131364943;

  public static final int tv_month = 2131364945;

  public static final int tv_move_dismiss = 2131364946;

  public static final int tv_name = 2131364948;

  public static final int tv_owning_fees = 2131364979;

  public static final int tv_phone = 2131364985;

  public static final int tv_phone_number = 2131364986;

  public static final int tv_plugin_name = 2131364989;

  public static final int tv_prestore_balance = 2131364998;

  public static final int tv_price = 2131364999;

  public static final int tv_project_name = 2131365008;

  public static final int tv_prompt = 2131365010;

  public static final int tv_room_owner = 2131365081;

  public static final int tv_search = 2131365089;

  public static final int tv_support_bank = 2131365114;

  /**
   * Changing a value here does not reach classes that were already compiled against the old one,
   * because the constant was copied into them. Both sides must be rebuilt together.
   */
  public static final int tv_title = 2131365161;

  public static final int tv_total_price = 2131365167;

  public static final int tv_total_price_tip = 2131365168;

  public static final int tv_we_chat = 2131365192;

  public static final int txt_cancel = 2131365202;

  public static final int txt_title = 2131365203;

  public static final int ucrop = 2131365207;

  public static final int ucrop_frame = 2131365208;

  public static final int ucrop_photobox = 2131365209;

  public static final int underline = 2131365210;

  public static final int uniform = 2131365212;

  public static final int unit_label_layout1 = 2131365213;

  public static final int unlabeled = 2131365214;

  public static final int up = 2131365215;

  public static final int useLogo = 2131365219;

  public static final int username_edit = 2131365222;

  public static final int username_main = 2131365223;

  public static final int username_view = 2131365224;

  public static final int v_contact_all_project_line2 = 2131365227;

  public static final int vertical = 2131365240;

  public static final int view_bottom_divider = 2131365247;

  public static final int view_offset_helper = 2131365266;

  public static final int view_overlay = 2131365268;

  public static final int view_pager = 2131365269;

  public static final int viewpager = 2131365285;

  public static final int visible = 2131365286;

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

  public static final int year = 2131365320;

  public static final int zoomin = 2131365323;

  /**
   * Largest value, 2131365324. It spans 3513 above BaseQuickAdapter_databinding_support, so 3514
   * integers fall in the range, yet only 586 fields are declared. Most integers in the range
   * therefore belong to no field here.
   */
  public static final int zoomout = 2131365324;

  /**
   * Not called anywhere inside the class. Because it is private, code outside the class cannot
   * call it without reflection, so ordinary code makes no instance.
   */
  private R$id() {
  }
}
