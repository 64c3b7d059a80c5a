/*
 * Maps view identifier names to fixed int values through static final fields of one class that
 * cannot be instantiated, so other code can name an identifier instead of writing its number. Two
 * kinds of field are mixed together. Most carry their value in the declaration and are
 * compile-time constants. The rest are declared blank and get their values from the static
 * initializer at the end of the class. That split decides how callers see them: a constant's value
 * is copied into each caller when the caller is compiled, while a blank field is read from this
 * class at run time, after its static initializer has run.
 */
package com.calsalia.quality;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated, and every member is reached statically as R$id.name. The dollar sign is an
 * ordinary identifier character here, so callers spell the type exactly as R$id.
 */
public final class R$id {
    /**
     * Private and empty, so no instance can be created from outside. Nothing inside calls it
     * either, because every member is static.
     */
    private R$id() {}

    /**
     * A field with an initializer like this is a constant variable. Callers compiled against it
     * hold 0x7f0a0013 itself, so changing the value here reaches another class only after that
     * class is recompiled. Reading it does not start this class's static initializer. Constants
     * like this can be used as case labels in a switch; the blank fields further down cannot.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f0a0013;

    /**
     * This value is one above the field before it (0x7f0a0013 to 0x7f0a0014), but consecutive
     * values are not a rule. The entries jump from 0x7f0a0016 to 0x7f0a001d, and no field here
     * holds the numbers between them. Code must never derive one identifier by adding an offset to
     * another.
     */
    public static final int BaseQuickAdapter_dragging_support = 0x7f0a0014;

    public static final int BaseQuickAdapter_swiping_support = 0x7f0a0015;

    public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0016;

    public static final int FixedBehind = 0x7f0a001d;

    public static final int FixedFront = 0x7f0a001e;

    public static final int ImageButton = 0x7f0a0020;

    public static final int MatchLayout = 0x7f0a0028;

    public static final int Scale = 0x7f0a0037;

    public static final int TextView = 0x7f0a003a;

    public static final int Translate = 0x7f0a003b;

    public static final int accordion = 0x7f0a0040;

    public static final int action0 = 0x7f0a0045;

    public static final int action_bar = 0x7f0a0046;

    public static final int action_bar_activity_content = 0x7f0a0047;

    public static final int action_bar_container = 0x7f0a0048;

    public static final int action_bar_root = 0x7f0a0049;

    public static final int action_bar_spinner = 0x7f0a004a;

    public static final int action_bar_subtitle = 0x7f0a004b;

    public static final int action_bar_title = 0x7f0a004c;

    public static final int action_container = 0x7f0a0050;

    public static final int action_context_bar = 0x7f0a0051;

    public static final int action_divider = 0x7f0a0052;

    public static final int action_grid = 0x7f0a0053;

    public static final int action_image = 0x7f0a0054;

    public static final int action_list = 0x7f0a0057;

    public static final int action_menu_divider = 0x7f0a0059;

    public static final int action_menu_presenter = 0x7f0a005a;

    public static final int action_mode_bar = 0x7f0a005b;

    public static final int action_mode_bar_stub = 0x7f0a005c;

    public static final int action_mode_close_button = 0x7f0a005d;

    public static final int action_text = 0x7f0a005e;

    public static final int actions = 0x7f0a005f;

    public static final int activity_chooser_view_content = 0x7f0a0060;

    public static final int add = 0x7f0a0079;

    // aapt resource value: 0x7f0a0081
    public static final int add_tilte;

    /**
     * The field just above, add_tilte, has no initializer. It is a blank final whose value,
     * 0x7f0a0081, is assigned in the static block. So it is not a constant expression, cannot be a
     * case label, and reading it triggers class initialization. Its neighbours add and
     * afterDescendants are ordinary constants. The two kinds are interleaved throughout and can
     * only be told apart by whether an initializer is present.
     */
    public static final int afterDescendants = 0x7f0a0084;

    public static final int alertTitle = 0x7f0a0086;

    public static final int always = 0x7f0a0089;

    public static final int alwaysScroll = 0x7f0a008a;

    public static final int arrow_down = 0x7f0a0099;

    public static final int arrow_up = 0x7f0a009b;

    public static final int async = 0x7f0a00a2;

    public static final int auto = 0x7f0a00a3;

    // aapt resource value: 0x7f0a00a7
    public static final int back_title;

    public static final int background = 0x7f0a00a8;

    public static final int bannerContainer = 0x7f0a00ad;

    public static final int bannerViewPager = 0x7f0a00ae;

    public static final int bar_button_left = 0x7f0a00af;

    public static final int bar_button_right = 0x7f0a00b0;

    public static final int bar_left = 0x7f0a00b1;

    public static final int bar_right = 0x7f0a00b2;

    public static final int bar_shape_mode = 0x7f0a00b3;

    public static final int bar_text_left = 0x7f0a00b4;

    public static final int bar_text_middle = 0x7f0a00b5;

    public static final int bar_text_right = 0x7f0a00b6;

    public static final int beforeDescendants = 0x7f0a00b8;

    public static final int beginning = 0x7f0a00b9;

    public static final int blocking = 0x7f0a00c7;

    public static final int blocksDescendants = 0x7f0a00c8;

    public static final int both = 0x7f0a00ca;

    public static final int bottom = 0x7f0a00cb;

    // aapt resource value: 0x7f0a00cc
    public static final int bottomBtns_button1;

    // aapt resource value: 0x7f0a00ce
    public static final int bottom_container;

    public static final int browser_backward = 0x7f0a00d7;

    public static final int browser_bottom_layout = 0x7f0a00d8;

    public static final int browser_forward = 0x7f0a00d9;

    public static final int browser_progress = 0x7f0a00da;

    public static final int browser_refresh = 0x7f0a00db;

    public static final int browser_web = 0x7f0a00dc;

    public static final int btnCancel = 0x7f0a00de;

    public static final int btnNegative = 0x7f0a00df;

    public static final int btnPositive = 0x7f0a00e0;

    public static final int btnSubmit = 0x7f0a00e1;

    public static final int btn_amplifier = 0x7f0a00e3;

    public static final int btn_arrow = 0x7f0a00e4;

    public static final int btn_back = 0x7f0a00e5;

    public static final int btn_centre_pic = 0x7f0a00e7;

    public static final int btn_clear = 0x7f0a00e9;

    // aapt resource value: 0x7f0a00ee
    public static final int btn_delete;

    public static final int btn_enter = 0x7f0a00ef;

    public static final int btn_fill_circle = 0x7f0a00f1;

    public static final int btn_fill_rect = 0x7f0a00f2;

    // aapt resource value: 0x7f0a00f4
    public static final int btn_first;

    public static final int btn_hand_write = 0x7f0a00f5;

    public static final int btn_holl_circle = 0x7f0a00f6;

    public static final int btn_holl_rect = 0x7f0a00f7;

    public static final int btn_line = 0x7f0a00f9;

    public static final int btn_move_pic = 0x7f0a00fb;

    public static final int btn_ok = 0x7f0a00fc;

    public static final int btn_pen_hand = 0x7f0a0102;

    public static final int btn_pen_text = 0x7f0a0103;

    // aapt resource value: 0x7f0a0104
    public static final int btn_recode;

    public static final int btn_reduce = 0x7f0a0105;

    // aapt resource value: 0x7f0a0109
    public static final int btn_second;

    public static final int btn_set_color = 0x7f0a010c;

    // aapt resource value: 0x7f0a0110
    public static final int btn_take_photo;

    // aapt resource value: 0x7f0a0111
    public static final int btn_third;

    public static final int btn_trans = 0x7f0a0112;

    public static final int btn_undo = 0x7f0a0113;

    public static final int buttonPanel = 0x7f0a0118;

    public static final int cancel_action = 0x7f0a011e;

    // aapt resource value: 0x7f0a0120
    public static final int cancel_popup;

    public static final int capture_frame = 0x7f0a0123;

    public static final int capture_preview_view = 0x7f0a0124;

    public static final int capture_viewfinder_view = 0x7f0a0125;

    public static final int card_view = 0x7f0a012f;

    public static final int center = 0x7f0a013e;

    public static final int center_crop = 0x7f0a0142;

    public static final int center_inside = 0x7f0a0144;

    public static final int checkbox = 0x7f0a014c;

    public static final int chronometer = 0x7f0a014f;

    public static final int circle = 0x7f0a0150;

    public static final int circleIndicator = 0x7f0a0151;

    public static final int clamp = 0x7f0a0159;

    public static final int collapseActionView = 0x7f0a015f;

    public static final int commit_tv = 0x7f0a0160;

    public static final int common_title = 0x7f0a0161;

    // aapt resource value: 0x7f0a0166
    public static final int community_search_textview;

    public static final int container = 0x7f0a0170;

    // aapt resource value: 0x7f0a0184
    public static final int container_qrcode;

    // aapt resource value: 0x7f0a0189
    public static final int container_search;

    public static final int content = 0x7f0a0190;

    public static final int contentPanel = 0x7f0a0191;

    public static final int content_container = 0x7f0a0192;

    public static final int content_et = 0x7f0a0193;

    // aapt resource value: 0x7f0a0197
    public static final int content_quality_subTaskDetail;

    // aapt resource value: 0x7f0a0199
    public static final int content_title;

    public static final int content_tv = 0x7f0a019a;

    public static final int coordinator = 0x7f0a019c;

    public static final int cubein = 0x7f0a01d9;

    public static final int cubeout = 0x7f0a01da;

    public static final int custom = 0x7f0a01db;

    public static final int customPanel = 0x7f0a01dd;

    // aapt resource value: 0x7f0a01e7
    public static final int day;

    public static final int decor_content_parent = 0x7f0a01e9;

    public static final int default_activity_button = 0x7f0a01ec;

    // aapt resource value: 0x7f0a01ef
    public static final int delete_title;

    public static final int design_bottom_sheet = 0x7f0a01fb;

    public static final int design_menu_item_action_area = 0x7f0a01fc;

    public static final int design_menu_item_action_area_stub = 0x7f0a01fd;

    public static final int design_menu_item_text = 0x7f0a01fe;

    public static final int design_navigation_view = 0x7f0a01ff;

    public static final int details_label = 0x7f0a0202;

    public static final int dialogFatherLayout = 0x7f0a0204;

    public static final int dialog_reply_waveview = 0x7f0a0207;

    public static final int disableHome = 0x7f0a020b;

    public static final int disabled = 0x7f0a020c;

    public static final int dismiss = 0x7f0a0210;

    // aapt resource value: 0x7f0a0211
    public static final int divider;

    public static final int edit_query = 0x7f0a0223;

    // aapt resource value: 0x7f0a0224
    public static final int emptyView;

    public static final int empty_new_iv = 0x7f0a0227;

    public static final int empty_view = 0x7f0a0228;

    public static final int end = 0x7f0a0229;

    public static final int end_padder = 0x7f0a022b;

    // aapt resource value: 0x7f0a0237
    public static final int et_add_notes;

    // aapt resource value: 0x7f0a023b
    public static final int et_code;

    // aapt resource value: 0x7f0a023f
    public static final int et_deduct_score;

    public static final int et_material_total_price = 0x7f0a024f;

    public static final int et_number = 0x7f0a0255;

    // aapt resource value: 0x7f0a025c
    public static final int et_problem_content;

    // aapt resource value: 0x7f0a025f
    public static final int et_score;

    // aapt resource value: 0x7f0a0260
    public static final int et_search;

    public static final int et_searchEdit = 0x7f0a0261;

    // aapt resource value: 0x7f0a0267
    public static final int et_task_content;

    // aapt resource value: 0x7f0a0268
    public static final int et_task_title;

    public static final int expand_activities_button = 0x7f0a0286;

    // aapt resource value: 0x7f0a0287
    public static final int expand_collapse;

    // aapt resource value: 0x7f0a0288
    public static final int expand_detail_layout;

    // aapt resource value: 0x7f0a0289
    public static final int expand_tv_method;

    /**
     * Declaration order is not numeric order. This value, 0x7f0a028d, is larger than those of
     * expandable_lv (0x7f0a028b) and expandable_text (0x7f0a028c), which are declared after it.
     * Fields follow their names, so any code that assumes the declared values rise steadily would
     * go wrong.
     */
    public static final int expanded_menu = 0x7f0a028d;

    // aapt resource value: 0x7f0a028b
    public static final int expandable_lv;

    // aapt resource value: 0x7f0a028c
    public static final int expandable_text;

    public static final int fab = 0x7f0a028f;

    public static final int fill = 0x7f0a029d;

    public static final int filled = 0x7f0a02a0;

    public static final int fit_center = 0x7f0a02a8;

    public static final int fit_end = 0x7f0a02a9;

    public static final int fit_start = 0x7f0a02aa;

    public static final int fit_xy = 0x7f0a02ab;

    public static final int fixed = 0x7f0a02ac;

    public static final int flContent = 0x7f0a02ad;

    // aapt resource value: 0x7f0a02bb
    public static final int fl_task_container;

    public static final int flagText = 0x7f0a02bd;

    public static final int fliphorizontal = 0x7f0a02bf;

    public static final int flipvertical = 0x7f0a02c0;

    public static final int folder = 0x7f0a02c9;

    public static final int folder_image = 0x7f0a02ca;

    public static final int folder_name = 0x7f0a02cb;

    public static final int foreground = 0x7f0a02cd;

    public static final int forever = 0x7f0a02ce;

    public static final int fullscreen = 0x7f0a02e5;

    public static final int gallery_back = 0x7f0a02e7;

    public static final int gallery_bottom_layout = 0x7f0a02e8;

    public static final int gallery_checked = 0x7f0a02e9;

    public static final int gallery_main = 0x7f0a02ea;

    public static final int gallery_tag_param1 = 0x7f0a02eb;

    public static final int gallery_tag_param2 = 0x7f0a02ec;

    public static final int ghost_view = 0x7f0a02ed;

    // aapt resource value: 0x7f0a02f1
    public static final int gps_quality_subTaskCreate;

    // aapt resource value: 0x7f0a02f2
    public static final int gps_quality_subTaskDetail;

    // aapt resource value: 0x7f0a02f3
    public static final int gps_quality_taskOver;

    public static final int graffiti__title_bar = 0x7f0a02f4;

    public static final int graffiti_btn_back = 0x7f0a02f5;

    public static final int graffiti_btn_delete = 0x7f0a02f6;

    public static final int graffiti_btn_finish = 0x7f0a02f7;

    public static final int graffiti_btn_hide_panel = 0x7f0a02f8;

    public static final int graffiti_btn_rotate = 0x7f0a02f9;

    public static final int graffiti_color_selector_container = 0x7f0a02fa;

    public static final int graffiti_container = 0x7f0a02fb;

    public static final int graffiti_edit_container = 0x7f0a02fc;

    public static final int graffiti_panel = 0x7f0a02fd;

    public static final int graffiti_selectable_edit = 0x7f0a02fe;

    public static final int graffiti_selectable_edit_container = 0x7f0a02ff;

    public static final int graffiti_selectable_remove = 0x7f0a0300;

    public static final int graffiti_selectable_top = 0x7f0a0301;

    public static final int graffiti_shader_container = 0x7f0a0302;

    public static final int graffiti_text_cancel_btn = 0x7f0a0303;

    public static final int graffiti_text_enter_btn = 0x7f0a0304;

    public static final int grid_item_check = 0x7f0a0306;

    public static final int grid_item_image = 0x7f0a0307;

    public static final int griview = 0x7f0a030a;

    // aapt resource value: 0x7f0a030b
    public static final int group_divider;

    // aapt resource value: 0x7f0a0316
    public static final int gv_add_photo;

    // aapt resource value: 0x7f0a0318
    public static final int gv_display_photo;

    // aapt resource value: 0x7f0a031b
    public static final int gv_photo;

    public static final int height = 0x7f0a032e;

    public static final int home = 0x7f0a0331;

    public static final int homeAsUp = 0x7f0a0332;

    public static final int horizontal = 0x7f0a0333;

    // aapt resource value: 0x7f0a0334
    public static final int hour;

    public static final int icon = 0x7f0a033e;

    public static final int icon_group = 0x7f0a033f;

    public static final int ifRoom = 0x7f0a0343;

    // aapt resource value: 0x7f0a0344
    public static final int ig_activity_qr_code_sdt;

    public static final int image = 0x7f0a0348;

    public static final int image_selected = 0x7f0a034b;

    public static final int image_view_crop = 0x7f0a034d;

    public static final int image_view_logo = 0x7f0a034e;

    public static final int image_view_state_aspect_ratio = 0x7f0a034f;

    public static final int image_view_state_rotate = 0x7f0a0350;

    public static final int image_view_state_scale = 0x7f0a0351;

    // aapt resource value: 0x7f0a0358
    public static final int img_check;

    // aapt resource value: 0x7f0a0359
    public static final int img_item;

    // aapt resource value: 0x7f0a035a
    public static final int img_item_new;

    public static final int include_btn = 0x7f0a035c;

    public static final int index_hint = 0x7f0a0368;

    public static final int indicator_text = 0x7f0a036b;

    public static final int info = 0x7f0a036c;

    public static final int inner = 0x7f0a036d;

    // aapt resource value: 0x7f0a0377
    public static final int isSelect_item;

    public static final int italic = 0x7f0a0379;

    // aapt resource value: 0x7f0a0385
    public static final int item_community_search_imageview;

    // aapt resource value: 0x7f0a0387
    public static final int item_community_search_textview;

    // aapt resource value: 0x7f0a03d6
    public static final int item_photos_iv_delete;

    // aapt resource value: 0x7f0a03d9
    public static final int item_pop_listview_num;

    public static final int item_touch_helper_previous_elevation = 0x7f0a040c;

    public static final int ivContent = 0x7f0a0419;

    // aapt resource value: 0x7f0a041f
    public static final int iv_add_task;

    // aapt resource value: 0x7f0a0421
    public static final int iv_arrow;

    // aapt resource value: 0x7f0a0429
    public static final int iv_back;

    public static final int iv_back_btn = 0x7f0a042a;

    public static final int iv_banner_bg = 0x7f0a042b;

    // aapt resource value: 0x7f0a042f
    public static final int iv_clear;

    // aapt resource value: 0x7f0a0443
    public static final int iv_create_order;

    // aapt resource value: 0x7f0a0444
    public static final int iv_delete;

    // aapt resource value: 0x7f0a0445
    public static final int iv_delete_history;

    public static final int iv_dialog_reply_shadow = 0x7f0a0448;

    public static final int iv_drop_down_menu_icon = 0x7f0a044a;

    public static final int iv_end_time_arrow = 0x7f0a044e;

    public static final int iv_exec_arrow = 0x7f0a044f;

    // aapt resource value: 0x7f0a0450
    public static final int iv_expand_arrow;

    // aapt resource value: 0x7f0a0464
    public static final int iv_immediate_improvement;

    public static final int iv_money_icon = 0x7f0a0479;

    public static final int iv_notification_view_content = 0x7f0a047d;

    public static final int iv_notification_view_largeicon = 0x7f0a047e;

    public static final int iv_notification_view_smallicon = 0x7f0a047f;

    public static final int iv_notification_view_title = 0x7f0a0480;

    public static final int iv_point_arrow = 0x7f0a048b;

    // aapt resource value: 0x7f0a048f
    public static final int iv_qm_qrcode;

    public static final int iv_remind_arrow = 0x7f0a0492;

    // aapt resource value: 0x7f0a0493
    public static final int iv_report_location_arrow;

    // aapt resource value: 0x7f0a0495
    public static final int iv_responsible_arrow;

    // aapt resource value: 0x7f0a0498
    public static final int iv_right_arrow;

    // aapt resource value: 0x7f0a049b
    public static final int iv_search;

    // aapt resource value: 0x7f0a049f
    public static final int iv_search_clear;

    public static final int iv_search_clearBtn = 0x7f0a04a0;

    public static final int iv_selected = 0x7f0a04a9;

    // aapt resource value: 0x7f0a04b1
    public static final int iv_speech;

    public static final int iv_start_time_arrow = 0x7f0a04b7;

    // aapt resource value: 0x7f0a04b8
    public static final int iv_sync;

    // aapt resource value: 0x7f0a04c4
    public static final int iv_urgent_switch;

    public static final int lLayout_content = 0x7f0a04dc;

    /**
     * Ascending order breaks again: 0x7f0a04e5 here precedes label at 0x7f0a04dd and labeled at
     * 0x7f0a04df. Callers must use the name letter for letter as it stands, and renaming it means
     * changing every reference.
     */
    public static final int lay_titile = 0x7f0a04e5;

    public static final int label = 0x7f0a04dd;

    public static final int labeled = 0x7f0a04df;

    public static final int largeLabel = 0x7f0a04e2;

    public static final int layout_aspect_ratio = 0x7f0a04e7;

    // aapt resource value: 0x7f0a04e9
    public static final int layout_gps_quality_subTaskCreate;

    // aapt resource value: 0x7f0a04ea
    public static final int layout_gps_quality_taskOver;

    // aapt resource value: 0x7f0a04ec
    public static final int layout_photos_quality_subTaskDetail;

    public static final int layout_rotate_wheel = 0x7f0a04ef;

    public static final int layout_scale_wheel = 0x7f0a04f0;

    public static final int left = 0x7f0a04f3;

    public static final int leftSpacer = 0x7f0a04f4;

    // aapt resource value: 0x7f0a04f7
    public static final int lel;

    // aapt resource value: 0x7f0a04fe
    public static final int letter_item;

    // aapt resource value: 0x7f0a050e
    public static final int lineLetter_item;

    public static final int line = 0x7f0a0509;

    public static final int line1 = 0x7f0a050a;

    public static final int line3 = 0x7f0a050d;

    // aapt resource value: 0x7f0a0511
    public static final int line_child_divider;

    // aapt resource value: 0x7f0a0513
    public static final int line_divider;

    // aapt resource value: 0x7f0a051d
    public static final int listView;

    /**
     * listMode is declared after listView but is one lower in value: listMode is 0x7f0a051c,
     * listView is 0x7f0a051d. listView is blank and gets its number in the static block, while
     * listMode is a constant, so only listMode can be used as a switch case label.
     */
    public static final int listMode = 0x7f0a051c;

    public static final int list_image = 0x7f0a051f;

    public static final int list_item = 0x7f0a0520;

    public static final int list_item_image = 0x7f0a0521;

    public static final int list_item_text = 0x7f0a0522;

    // aapt resource value: 0x7f0a0523
    public static final int list_popup;

    public static final int listview_mian = 0x7f0a052b;

    public static final int llBkg = 0x7f0a052c;

    public static final int llBtnGroup = 0x7f0a052d;

    public static final int llContent = 0x7f0a052e;

    // aapt resource value: 0x7f0a053c
    public static final int ll_bottom;

    // aapt resource value: 0x7f0a0540
    public static final int ll_child_container;

    public static final int ll_container = 0x7f0a0544;

    public static final int ll_crm_material_ascription = 0x7f0a054e;

    public static final int ll_dialog_reply_record = 0x7f0a0561;

    // aapt resource value: 0x7f0a0562
    public static final int ll_display_photo;

    // aapt resource value: 0x7f0a0564
    public static final int ll_draft_empty;

    // aapt resource value: 0x7f0a057e
    public static final int ll_gridView_container;

    public static final int ll_item_center = 0x7f0a058a;

    // aapt resource value: 0x7f0a0597
    public static final int ll_item_point;

    // aapt resource value: 0x7f0a05a7
    public static final int ll_layout;

    // aapt resource value: 0x7f0a05a8
    public static final int ll_layout_actual_score;

    // aapt resource value: 0x7f0a05ad
    public static final int ll_location;

    // aapt resource value: 0x7f0a05bb
    public static final int ll_next_month;

    // aapt resource value: 0x7f0a05bc
    public static final int ll_one_bottom_btn;

    public static final int ll_operation = 0x7f0a05bd;

    // aapt resource value: 0x7f0a05c8
    public static final int ll_photo_container;

    // aapt resource value: 0x7f0a05cb
    public static final int ll_pre_month;

    // aapt resource value: 0x7f0a05cc
    public static final int ll_problem;

    // aapt resource value: 0x7f0a05d2
    public static final int ll_recently_container;

    // aapt resource value: 0x7f0a05da
    public static final int ll_responsible_container;

    // aapt resource value: 0x7f0a05df
    public static final int ll_root;

    // aapt resource value: 0x7f0a05e5
    public static final int ll_search_history_header;

    public static final int ll_search_material = 0x7f0a05e7;

    public static final int ll_search_parent = 0x7f0a05e8;

    // aapt resource value: 0x7f0a05e9
    public static final int ll_search_voice;

    public static final int ll_specification = 0x7f0a05f2;

    // aapt resource value: 0x7f0a05fb
    public static final int ll_title;

    public static final int ll_web_view_root = 0x7f0a0603;

    public static final int load_more_load_end_view = 0x7f0a0606;

    public static final int load_more_load_fail_view = 0x7f0a0607;

    public static final int load_more_loading_view = 0x7f0a0608;

    public static final int loading = 0x7f0a0609;

    public static final int loading_progress = 0x7f0a060b;

    public static final int loading_text = 0x7f0a060c;

    public static final int lv_add_material = 0x7f0a0617;

    public static final int lv_added_material = 0x7f0a0618;

    // aapt resource value: 0x7f0a061e
    public static final int lv_data;

    // aapt resource value: 0x7f0a061f
    public static final int lv_draft;

    public static final int lv_popup = 0x7f0a0626;

    // aapt resource value: 0x7f0a0628
    public static final int lv_quality_tasklist;

    // aapt resource value: 0x7f0a062c
    public static final int lv_responsible_list;

    // aapt resource value: 0x7f0a062e
    public static final int lv_search_result;

    public static final int main_framelayout = 0x7f0a0633;

    public static final int margin = 0x7f0a0639;

    public static final int masked = 0x7f0a063d;

    public static final int matrix = 0x7f0a063e;

    public static final int media_actions = 0x7f0a0646;

    public static final int menu_crop = 0x7f0a064d;

    public static final int menu_list = 0x7f0a064f;

    public static final int menu_loader = 0x7f0a0650;

    // aapt resource value: 0x7f0a0652
    public static final int menu_text_title;

    // aapt resource value: 0x7f0a0653
    public static final int menu_title;

    public static final int message = 0x7f0a0654;

    public static final int middle = 0x7f0a0658;

    public static final int min = 0x7f0a0659;

    public static final int mini = 0x7f0a0670;

    // aapt resource value: 0x7f0a0671
    public static final int minute;

    public static final int mirror = 0x7f0a0672;

    // aapt resource value: 0x7f0a0675
    public static final int month;

    // aapt resource value: 0x7f0a0676
    public static final int monthDateView;

    public static final int mtrl_child_content_container = 0x7f0a0677;

    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0678;

    public static final int multipleChoice = 0x7f0a0679;

    public static final int multipleChoiceModal = 0x7f0a067a;

    public static final int multiply = 0x7f0a067b;

    // aapt resource value: 0x7f0a0680
    public static final int name_item;

    public static final int navigation_header_container = 0x7f0a0686;

    public static final int never = 0x7f0a068b;

    public static final int none = 0x7f0a0693;

    public static final int normal = 0x7f0a0694;

    public static final int notification_background = 0x7f0a069c;

    public static final int notification_main_column = 0x7f0a06a0;

    public static final int notification_main_column_container = 0x7f0a06a1;

    // aapt resource value: 0x7f0a06b3
    public static final int ok_getSeason2;

    // aapt resource value: 0x7f0a06b4
    public static final int ok_popup;

    public static final int options1 = 0x7f0a06b6;

    public static final int options2 = 0x7f0a06b7;

    public static final int options3 = 0x7f0a06b8;

    public static final int optionspicker = 0x7f0a06b9;

    public static final int outer = 0x7f0a06c7;

    public static final int outline = 0x7f0a06c8;

    public static final int outmost_container = 0x7f0a06c9;

    public static final int oval = 0x7f0a06ca;

    public static final int paint_size = 0x7f0a06d0;

    public static final int paint_size_text = 0x7f0a06d1;

    public static final int parallax = 0x7f0a06d3;

    public static final int parentPanel = 0x7f0a06d5;

    public static final int parent_matrix = 0x7f0a06d6;

    public static final int password_edit = 0x7f0a06d8;

    public static final int password_view = 0x7f0a06d9;

    public static final int pb_web_progress = 0x7f0a06e6;

    public static final int pc_image_tag = 0x7f0a06e7;

    // aapt resource value: 0x7f0a06f8
    public static final int photos_quality_subTaskDetail;

    // aapt resource value: 0x7f0a06f9
    public static final int photos_quality_taskOver;

    public static final int pin = 0x7f0a06fd;

    public static final int progress_circular = 0x7f0a070e;

    public static final int progress_horizontal = 0x7f0a070f;

    public static final int progressbar = 0x7f0a0710;

    public static final int prompt_content = 0x7f0a0713;

    public static final int qd_key = 0x7f0a0759;

    public static final int radio = 0x7f0a0761;

    public static final int rect = 0x7f0a085c;

    public static final int refresh_header = 0x7f0a0861;

    public static final int refresh_image = 0x7f0a0862;

    public static final int refresh_progress = 0x7f0a0866;

    public static final int refresh_sub_text = 0x7f0a0868;

    public static final int refresh_text = 0x7f0a0869;

    public static final int refreshable_widget_gridview = 0x7f0a086a;

    public static final int refreshable_widget_scrollview = 0x7f0a086b;

    public static final int refreshable_widget_webview = 0x7f0a086c;

    // aapt resource value: 0x7f0a0872
    public static final int remarkNum_quality_subTaskCreate;

    // aapt resource value: 0x7f0a0873
    public static final int remarkNum_quality_taskOver;

    // aapt resource value: 0x7f0a0879
    public static final int remark_quality_subTaskCreate;

    // aapt resource value: 0x7f0a087a
    public static final int remark_quality_subTaskDetail;

    // aapt resource value: 0x7f0a087b
    public static final int remark_quality_taskOver;

    public static final int repeat = 0x7f0a0895;

    public static final int reveal = 0x7f0a08a3;

    public static final int right = 0x7f0a08c3;

    public static final int rightSpacer = 0x7f0a08c5;

    public static final int right_arrow = 0x7f0a08c7;

    public static final int right_icon = 0x7f0a08c8;

    public static final int right_side = 0x7f0a08c9;

    public static final int ring = 0x7f0a08cc;

    // aapt resource value: 0x7f0a08cd
    public static final int rl_activity_qd_code_bottom;

    // aapt resource value: 0x7f0a08d4
    public static final int rl_actual;

    public static final int rl_actual_score = 0x7f0a08d5;

    // aapt resource value: 0x7f0a08d7
    public static final int rl_all_photos;

    // aapt resource value: 0x7f0a08dc
    public static final int rl_bottom_btn;

    // aapt resource value: 0x7f0a08e7
    public static final int rl_container;

    // aapt resource value: 0x7f0a08ea
    public static final int rl_create_order;

    // aapt resource value: 0x7f0a08ed
    public static final int rl_date_title;

    // aapt resource value: 0x7f0a08ef
    public static final int rl_deduct_point;

    // aapt resource value: 0x7f0a08f6
    public static final int rl_empty;

    // aapt resource value: 0x7f0a08f9
    public static final int rl_exec_person;

    // aapt resource value: 0x7f0a0903
    public static final int rl_inspection_result;

    // aapt resource value: 0x7f0a090b
    public static final int rl_item_score;

    // aapt resource value: 0x7f0a0910
    public static final int rl_limit_time;

    public static final int rl_list_bg = 0x7f0a0911;

    public static final int rl_plugin_container = 0x7f0a091e;

    // aapt resource value: 0x7f0a0921
    public static final int rl_problem_point;

    // aapt resource value: 0x7f0a0922
    public static final int rl_problem_root;

    // aapt resource value: 0x7f0a0923
    public static final int rl_problem_tag;

    // aapt resource value: 0x7f0a0924
    public static final int rl_qr_code_all;

    // aapt resource value: 0x7f0a0926
    public static final int rl_report_location;

    // aapt resource value: 0x7f0a0927
    public static final int rl_root;

    // aapt resource value: 0x7f0a0932
    public static final int rl_special_focus;

    // aapt resource value: 0x7f0a0933
    public static final int rl_standard_association;

    // aapt resource value: 0x7f0a0934
    public static final int rl_standard_score;

    // aapt resource value: 0x7f0a0935
    public static final int rl_take_photo;

    // aapt resource value: 0x7f0a0936
    public static final int rl_task_point;

    // aapt resource value: 0x7f0a0937
    public static final int rl_task_score;

    // aapt resource value: 0x7f0a0938
    public static final int rl_task_scoring;

    public static final int rl_web_view_root = 0x7f0a093e;

    // aapt resource value: 0x7f0a0946
    public static final int rlv_questions;

    // aapt resource value: 0x7f0a094b
    public static final int rlv_standard;

    public static final int root_fl = 0x7f0a0958;

    public static final int rotate_scroll_wheel = 0x7f0a095d;

    public static final int rotatedown = 0x7f0a095e;

    public static final int rotateup = 0x7f0a095f;

    public static final int rsv_quality_task_detail = 0x7f0a0967;

    public static final int rv_topbar = 0x7f0a0981;

    public static final int sLayout_content = 0x7f0a0983;

    public static final int save_image_matrix = 0x7f0a0984;

    public static final int save_non_transition_alpha = 0x7f0a0985;

    public static final int save_scale_type = 0x7f0a0986;

    public static final int save_tv = 0x7f0a0987;

    public static final int scale_scroll_wheel = 0x7f0a09b4;

    public static final int scan_code_my_code_tip_in_discount_tv = 0x7f0a09b5;

    public static final int score_et = 0x7f0a09b6;

    public static final int screen = 0x7f0a09be;

    public static final int scrollIndicatorDown = 0x7f0a09c0;

    public static final int scrollIndicatorUp = 0x7f0a09c1;

    public static final int scrollView = 0x7f0a09c2;

    public static final int scrollable = 0x7f0a09c6;

    public static final int scroller = 0x7f0a09c7;

    public static final int search_badge = 0x7f0a09cb;

    public static final int search_bar = 0x7f0a09cc;

    // aapt resource value: 0x7f0a09ce
    public static final int search_btn_title;

    public static final int search_button = 0x7f0a09cf;

    public static final int search_close_btn = 0x7f0a09d0;

    public static final int search_edit_frame = 0x7f0a09d1;

    // aapt resource value: 0x7f0a09d2
    public static final int search_edit_title;

    public static final int search_go_btn = 0x7f0a09d6;

    public static final int search_mag_icon = 0x7f0a09db;

    public static final int search_plate = 0x7f0a09dc;

    public static final int search_src_text = 0x7f0a09de;

    public static final int search_voice_btn = 0x7f0a09df;

    public static final int second = 0x7f0a09e0;

    public static final int select_dialog_listview = 0x7f0a09e8;

    public static final int selected = 0x7f0a09f2;

    public static final int shortcut = 0x7f0a09fe;

    public static final int showCustom = 0x7f0a09ff;

    public static final int showHome = 0x7f0a0a00;

    public static final int showTitle = 0x7f0a0a01;

    // aapt resource value: 0x7f0a0a02
    public static final int sidebar_responsible;

    public static final int singleChoice = 0x7f0a0a04;

    public static final int sliding_menu_selected_view = 0x7f0a0a07;

    public static final int smallLabel = 0x7f0a0a0d;

    public static final int snackbar_action = 0x7f0a0a0f;

    public static final int snackbar_text = 0x7f0a0a10;

    // aapt resource value: 0x7f0a0a18
    public static final int space_divider;

    public static final int spacer = 0x7f0a0a24;

    public static final int split_action_bar = 0x7f0a0a28;

    public static final int src_atop = 0x7f0a0a2d;

    public static final int src_in = 0x7f0a0a2e;

    public static final int src_over = 0x7f0a0a2f;

    public static final int srl_classics_arrow = 0x7f0a0a30;

    public static final int srl_classics_center = 0x7f0a0a31;

    public static final int srl_classics_progress = 0x7f0a0a32;

    public static final int srl_classics_title = 0x7f0a0a33;

    public static final int srl_classics_update = 0x7f0a0a34;

    public static final int sta_tv = 0x7f0a0a37;

    public static final int stack = 0x7f0a0a38;

    public static final int standard = 0x7f0a0a39;

    public static final int start = 0x7f0a0a3a;

    public static final int state_aspect_ratio = 0x7f0a0a3d;

    public static final int state_rotate = 0x7f0a0a3f;

    public static final int state_scale = 0x7f0a0a40;

    public static final int status_bar_latest_event_content = 0x7f0a0a41;

    public static final int stretch = 0x7f0a0a45;

    public static final int submenuarrow = 0x7f0a0a46;

    public static final int submit_area = 0x7f0a0a47;

    // aapt resource value: 0x7f0a0a49
    public static final int tabLayout;

    // aapt resource value: 0x7f0a0a4a
    public static final int tabLayout_task;

    public static final int tabMode = 0x7f0a0a4c;

    // aapt resource value: 0x7f0a0a4d
    public static final int tab_bottom_line;

    public static final int tablet = 0x7f0a0a5f;

    public static final int tag_transition_group = 0x7f0a0a61;

    public static final int tag_unhandled_key_event_manager = 0x7f0a0a62;

    public static final int tag_unhandled_key_listeners = 0x7f0a0a63;

    public static final int text = 0x7f0a0a70;

    public static final int text2 = 0x7f0a0a71;

    public static final int textSpacerNoButtons = 0x7f0a0a72;

    public static final int textSpacerNoTitle = 0x7f0a0a73;

    public static final int text_center = 0x7f0a0a79;

    public static final int text_input_password_toggle = 0x7f0a0a7b;

    public static final int text_view_rotate = 0x7f0a0a7d;

    public static final int text_view_scale = 0x7f0a0a7e;

    public static final int textinput_counter = 0x7f0a0a7f;

    public static final int textinput_error = 0x7f0a0a80;

    public static final int textinput_helper_text = 0x7f0a0a81;

    // aapt resource value: 0x7f0a0a84
    public static final int tfl_layout;

    public static final int tfl_specification = 0x7f0a0a85;

    public static final int thematter_title = 0x7f0a0a87;

    public static final int time = 0x7f0a0a88;

    public static final int timepicker = 0x7f0a0a8d;

    public static final int tip_icon = 0x7f0a0a91;

    public static final int tip_view = 0x7f0a0a92;

    public static final int title = 0x7f0a0a95;

    public static final int titleDivider = 0x7f0a0a96;

    public static final int titleDividerNoCustom = 0x7f0a0a97;

    public static final int title_template = 0x7f0a0a9d;

    public static final int title_tv = 0x7f0a0a9e;

    public static final int tl_tab = 0x7f0a0aa2;

    public static final int toast_icon = 0x7f0a0aa4;

    public static final int toast_text = 0x7f0a0aa5;

    public static final int toolbar = 0x7f0a0aa6;

    public static final int toolbar_title = 0x7f0a0aa8;

    public static final int top = 0x7f0a0aaa;

    public static final int topPanel = 0x7f0a0aab;

    public static final int touch_outside = 0x7f0a0aae;

    public static final int tracks = 0x7f0a0aaf;

    public static final int transition_current_scene = 0x7f0a0ab0;

    public static final int transition_layout_save = 0x7f0a0ab1;

    public static final int transition_position = 0x7f0a0ab2;

    public static final int transition_scene_layoutid_cache = 0x7f0a0ab3;

    public static final int transition_transform = 0x7f0a0ab4;

    public static final int triangle = 0x7f0a0ab6;

    public static final int tvContent = 0x7f0a0ab9;

    public static final int tvTitle = 0x7f0a0aba;

    // aapt resource value: 0x7f0a0ac9
    public static final int tv_activity_qr_code_tip;

    // aapt resource value: 0x7f0a0acf
    public static final int tv_actual_score;

    // aapt resource value: 0x7f0a0ad0
    public static final int tv_actual_score_total;

    public static final int tv_add = 0x7f0a0ad1;

    // aapt resource value: 0x7f0a0ad9
    public static final int tv_add_notes;

    // aapt resource value: 0x7f0a0ada
    public static final int tv_add_phono_point;

    public static final int tv_all_photos = 0x7f0a0ae0;

    public static final int tv_ascription_tip = 0x7f0a0aec;

    public static final int tv_back_title = 0x7f0a0af5;

    public static final int tv_banner_sub_title = 0x7f0a0af7;

    public static final int tv_banner_title = 0x7f0a0af8;

    /**
     * This value, 0x7f0a0b16, is higher than that of tv_cancle (0x7f0a0b01), which is declared
     * just after it and assigned in the static block. Name order and value order disagree here
     * too.
     */
    public static final int tv_close_btn = 0x7f0a0b16;

    // aapt resource value: 0x7f0a0b01
    public static final int tv_cancle;

    // aapt resource value: 0x7f0a0b1e
    public static final int tv_complete_count;

    // aapt resource value: 0x7f0a0b21
    public static final int tv_complete_time;

    // aapt resource value: 0x7f0a0b2f
    public static final int tv_content;

    // aapt resource value: 0x7f0a0b30
    public static final int tv_content_count;

    // aapt resource value: 0x7f0a0b4a
    public static final int tv_deduct_tip;

    // aapt resource value: 0x7f0a0b4b
    public static final int tv_deduct_value;

    // aapt resource value: 0x7f0a0b4e
    public static final int tv_delete;

    public static final int tv_dialog_reply_microphone = 0x7f0a0b6c;

    // aapt resource value: 0x7f0a0b75
    public static final int tv_draft_create_time;

    public static final int tv_drop_down_menu_title = 0x7f0a0b76;

    // aapt resource value: 0x7f0a0b7e
    public static final int tv_end_time;

    // aapt resource value: 0x7f0a0b80
    public static final int tv_et_input;

    // aapt resource value: 0x7f0a0b84
    public static final int tv_exec_person;

    // aapt resource value: 0x7f0a0b8b
    public static final int tv_finish;

    // aapt resource value: 0x7f0a0bba
    public static final int tv_inspection_status;

    // aapt resource value: 0x7f0a0c06
    public static final int tv_item_score;

    // aapt resource value: 0x7f0a0c1c
    public static final int tv_label_name;

    // aapt resource value: 0x7f0a0c22
    public static final int tv_limit_time;

    // aapt resource value: 0x7f0a0c2e
    public static final int tv_location;

    // aapt resource value: 0x7f0a0c2f
    public static final int tv_location_label;

    public static final int tv_material_ascription = 0x7f0a0c38;

    public static final int tv_material_empty = 0x7f0a0c3a;

    public static final int tv_material_name = 0x7f0a0c3b;

    public static final int tv_material_number = 0x7f0a0c3c;

    public static final int tv_material_position = 0x7f0a0c3d;

    public static final int tv_material_specification = 0x7f0a0c3e;

    public static final int tv_material_total_price = 0x7f0a0c3f;

    public static final int tv_menu_btn = 0x7f0a0c44;

    public static final int tv_menu_item = 0x7f0a0c45;

    // aapt resource value: 0x7f0a0c4e
    public static final int tv_method_tip;

    public static final int tv_minus = 0x7f0a0c4f;

    public static final int tv_move_dismiss = 0x7f0a0c52;

    // aapt resource value: 0x7f0a0c54
    public static final int tv_name;

    // aapt resource value: 0x7f0a0c5c
    public static final int tv_none_content;

    public static final int tv_plugin_name = 0x7f0a0c7d;

    // aapt resource value: 0x7f0a0c7f
    public static final int tv_point_location;

    // aapt resource value: 0x7f0a0c80
    public static final int tv_point_name;

    // aapt resource value: 0x7f0a0c81
    public static final int tv_point_surplus;

    // aapt resource value: 0x7f0a0c82
    public static final int tv_point_surplus_tip;

    // aapt resource value: 0x7f0a0c83
    public static final int tv_point_total;

    // aapt resource value: 0x7f0a0c88
    public static final int tv_problem_desc;

    // aapt resource value: 0x7f0a0c89
    public static final int tv_problem_number;

    // aapt resource value: 0x7f0a0c8a
    public static final int tv_problem_number_tip;

    // aapt resource value: 0x7f0a0c8b
    public static final int tv_problem_point;

    public static final int tv_problem_point_tip = 0x7f0a0c8c;

    // aapt resource value: 0x7f0a0c8d
    public static final int tv_problem_tag;

    public static final int tv_prompt = 0x7f0a0c92;

    // aapt resource value: 0x7f0a0c9e
    public static final int tv_qualified;

    // aapt resource value: 0x7f0a0c9f
    public static final int tv_quality_name;

    // aapt resource value: 0x7f0a0ca0
    public static final int tv_quality_score;

    // aapt resource value: 0x7f0a0ca1
    public static final int tv_quality_task_score;

    // aapt resource value: 0x7f0a0ca2
    public static final int tv_quality_task_state;

    // aapt resource value: 0x7f0a0ca3
    public static final int tv_quality_task_title;

    // aapt resource value: 0x7f0a0ca4
    public static final int tv_quality_task_total;

    // aapt resource value: 0x7f0a0ca5
    public static final int tv_quality_taskcode;

    public static final int tv_recently_assigned = 0x7f0a0cab;

    // aapt resource value: 0x7f0a0cac
    public static final int tv_recode;

    // aapt resource value: 0x7f0a0cad
    public static final int tv_recode_number;

    // aapt resource value: 0x7f0a0cbb
    public static final int tv_remark;

    // aapt resource value: 0x7f0a0cc6
    public static final int tv_report_location;

    // aapt resource value: 0x7f0a0cd0
    public static final int tv_result;

    public static final int tv_result_tip = 0x7f0a0cd1;

    public static final int tv_score_judge = 0x7f0a0cdd;

    // aapt resource value: 0x7f0a0ce1
    public static final int tv_search;

    // aapt resource value: 0x7f0a0ce8
    public static final int tv_select_remind_time;

    public static final int tv_special_focus = 0x7f0a0cf1;

    // aapt resource value: 0x7f0a0cf2
    public static final int tv_standard_association;

    // aapt resource value: 0x7f0a0cf3
    public static final int tv_standard_name;

    // aapt resource value: 0x7f0a0cf4
    public static final int tv_standard_score;

    // aapt resource value: 0x7f0a0cf6
    public static final int tv_start_time;

    // aapt resource value: 0x7f0a0cf7
    public static final int tv_start_time_select;

    // aapt resource value: 0x7f0a0d05
    public static final int tv_tag_title;

    public static final int tv_take_photo_tip = 0x7f0a0d07;

    // aapt resource value: 0x7f0a0d08
    public static final int tv_task_child_name;

    // aapt resource value: 0x7f0a0d09
    public static final int tv_task_child_status;

    // aapt resource value: 0x7f0a0d0a
    public static final int tv_task_code;

    // aapt resource value: 0x7f0a0d0b
    public static final int tv_task_content;

    // aapt resource value: 0x7f0a0d0d
    public static final int tv_task_creater;

    // aapt resource value: 0x7f0a0d0e
    public static final int tv_task_detail;

    // aapt resource value: 0x7f0a0d0f
    public static final int tv_task_end_time_select;

    // aapt resource value: 0x7f0a0d10
    public static final int tv_task_frequency;

    // aapt resource value: 0x7f0a0d11
    public static final int tv_task_inspection_content;

    // aapt resource value: 0x7f0a0d12
    public static final int tv_task_label;

    // aapt resource value: 0x7f0a0d13
    public static final int tv_task_model;

    // aapt resource value: 0x7f0a0d14
    public static final int tv_task_name;

    public static final int tv_task_point = 0x7f0a0d15;

    // aapt resource value: 0x7f0a0d16
    public static final int tv_task_point_desc;

    // aapt resource value: 0x7f0a0d17
    public static final int tv_task_remind_time;

    // aapt resource value: 0x7f0a0d1a
    public static final int tv_task_responsible_person;

    // aapt resource value: 0x7f0a0d1b
    public static final int tv_task_score;

    // aapt resource value: 0x7f0a0d1c
    public static final int tv_task_status;

    // aapt resource value: 0x7f0a0d1d
    public static final int tv_task_title;

    // aapt resource value: 0x7f0a0d1f
    public static final int tv_task_type;

    // aapt resource value: 0x7f0a0d22
    public static final int tv_temp_save_label;

    // aapt resource value: 0x7f0a0d23
    public static final int tv_time;

    // aapt resource value: 0x7f0a0d29
    public static final int tv_title;

    public static final int tv_total_price = 0x7f0a0d2f;

    public static final int tv_total_price_tip = 0x7f0a0d30;

    // aapt resource value: 0x7f0a0d51
    public static final int tv_year_month;

    public static final int txt_cancel = 0x7f0a0d52;

    public static final int txt_title = 0x7f0a0d53;

    // aapt resource value: 0x7f0a0d54
    public static final int typeName_item;

    public static final int ucrop = 0x7f0a0d57;

    public static final int ucrop_frame = 0x7f0a0d58;

    public static final int ucrop_photobox = 0x7f0a0d59;

    public static final int underline = 0x7f0a0d5a;

    public static final int uniform = 0x7f0a0d5c;

    public static final int unlabeled = 0x7f0a0d5e;

    public static final int up = 0x7f0a0d5f;

    public static final int useLogo = 0x7f0a0d63;

    public static final int username_edit = 0x7f0a0d66;

    public static final int username_main = 0x7f0a0d67;

    public static final int username_view = 0x7f0a0d68;

    public static final int vertical = 0x7f0a0d78;

    // aapt resource value: 0x7f0a0d82
    public static final int view_expandable_contentLayout;

    // aapt resource value: 0x7f0a0d83
    public static final int view_expandable_headerlayout;

    public static final int view_offset_helper = 0x7f0a0d92;

    public static final int view_overlay = 0x7f0a0d94;

    public static final int view_pager = 0x7f0a0d95;

    // aapt resource value: 0x7f0a0da5
    public static final int viewpager;

    public static final int visible = 0x7f0a0da6;

    public static final int vp_select_material = 0x7f0a0daf;

    // aapt resource value: 0x7f0a0db1
    public static final int vp_task;

    public static final int webview = 0x7f0a0db6;

    public static final int webview_container = 0x7f0a0db7;

    // aapt resource value: 0x7f0a0db8
    public static final int week_day_view;

    public static final int width = 0x7f0a0dbb;

    public static final int withText = 0x7f0a0dbc;

    public static final int wrap_content = 0x7f0a0dbe;

    public static final int wrapper_controls = 0x7f0a0dbf;

    public static final int wrapper_reset_rotate = 0x7f0a0dc0;

    public static final int wrapper_rotate_by_angle = 0x7f0a0dc1;

    public static final int wrapper_states = 0x7f0a0dc2;

    public static final int wv_score = 0x7f0a0dc5;

    // aapt resource value: 0x7f0a0dc8
    public static final int year;

    public static final int zoomin = 0x7f0a0dcb;

    public static final int zoomout = 0x7f0a0dcc;

    static {
        // The static block runs once, when the class is first initialized, for example on the
        // first read of a blank field such as add_tilte; reading only constant fields never starts
        // it. Every blank final above must be assigned exactly once in this block, or the class
        // does not compile. Adding a blank field therefore means adding one line here, and
        // removing one means deleting its line. Keep each literal in step with the aapt comment
        // above its declaration. Here that value is 0x7f0a0081, which is 2131361921 in decimal:
        // 0x7f0a0000 is 2131361792, plus 0x81 (129).
        add_tilte = 0x7f0a0081;
        // Each line assigns a literal and reads no other field, so the order of these statements
        // has no effect on the resulting values.
        back_title = 0x7f0a00a7;
        bottomBtns_button1 = 0x7f0a00cc;
        bottom_container = 0x7f0a00ce;
        btn_delete = 0x7f0a00ee;
        btn_first = 0x7f0a00f4;
        btn_recode = 0x7f0a0104;
        btn_second = 0x7f0a0109;
        btn_take_photo = 0x7f0a0110;
        btn_third = 0x7f0a0111;
        cancel_popup = 0x7f0a0120;
        community_search_textview = 0x7f0a0166;
        container_qrcode = 0x7f0a0184;
        container_search = 0x7f0a0189;
        content_quality_subTaskDetail = 0x7f0a0197;
        content_title = 0x7f0a0199;
        day = 0x7f0a01e7;
        delete_title = 0x7f0a01ef;
        divider = 0x7f0a0211;
        emptyView = 0x7f0a0224;
        et_add_notes = 0x7f0a0237;
        et_code = 0x7f0a023b;
        et_deduct_score = 0x7f0a023f;
        et_problem_content = 0x7f0a025c;
        et_score = 0x7f0a025f;
        et_search = 0x7f0a0260;
        et_task_content = 0x7f0a0267;
        et_task_title = 0x7f0a0268;
        expand_collapse = 0x7f0a0287;
        expand_detail_layout = 0x7f0a0288;
        expand_tv_method = 0x7f0a0289;
        expandable_lv = 0x7f0a028b;
        expandable_text = 0x7f0a028c;
        fl_task_container = 0x7f0a02bb;
        // The three gps_quality_* fields take consecutive values 0x7f0a02f1, 0x7f0a02f2 and
        // 0x7f0a02f3. Callers still refer to each by name rather than by an offset from the first.
        gps_quality_subTaskCreate = 0x7f0a02f1;
        gps_quality_subTaskDetail = 0x7f0a02f2;
        gps_quality_taskOver = 0x7f0a02f3;
        group_divider = 0x7f0a030b;
        gv_add_photo = 0x7f0a0316;
        gv_display_photo = 0x7f0a0318;
        gv_photo = 0x7f0a031b;
        hour = 0x7f0a0334;
        ig_activity_qr_code_sdt = 0x7f0a0344;
        img_check = 0x7f0a0358;
        img_item = 0x7f0a0359;
        img_item_new = 0x7f0a035a;
        isSelect_item = 0x7f0a0377;
        item_community_search_imageview = 0x7f0a0385;
        item_community_search_textview = 0x7f0a0387;
        item_photos_iv_delete = 0x7f0a03d6;
        item_pop_listview_num = 0x7f0a03d9;
        iv_add_task = 0x7f0a041f;
        iv_arrow = 0x7f0a0421;
        iv_back = 0x7f0a0429;
        iv_clear = 0x7f0a042f;
        iv_create_order = 0x7f0a0443;
        iv_delete = 0x7f0a0444;
        iv_delete_history = 0x7f0a0445;
        iv_expand_arrow = 0x7f0a0450;
        iv_immediate_improvement = 0x7f0a0464;
        iv_qm_qrcode = 0x7f0a048f;
        iv_report_location_arrow = 0x7f0a0493;
        iv_responsible_arrow = 0x7f0a0495;
        iv_right_arrow = 0x7f0a0498;
        iv_search = 0x7f0a049b;
        iv_search_clear = 0x7f0a049f;
        iv_speech = 0x7f0a04b1;
        iv_sync = 0x7f0a04b8;
        iv_urgent_switch = 0x7f0a04c4;
        layout_gps_quality_subTaskCreate = 0x7f0a04e9;
        layout_gps_quality_taskOver = 0x7f0a04ea;
        layout_photos_quality_subTaskDetail = 0x7f0a04ec;
        lel = 0x7f0a04f7;
        letter_item = 0x7f0a04fe;
        lineLetter_item = 0x7f0a050e;
        line_child_divider = 0x7f0a0511;
        line_divider = 0x7f0a0513;
        // Every value here is a positive int, because the top byte 0x7f leaves the sign bit clear.
        // For example, 0x7f0a051d is 2131363101 (2131361792 plus 0x51d, which is 1309). Comparing
        // or sorting by value therefore behaves as it does for ordinary positive numbers.
        listView = 0x7f0a051d;
        list_popup = 0x7f0a0523;
        ll_bottom = 0x7f0a053c;
        ll_child_container = 0x7f0a0540;
        ll_display_photo = 0x7f0a0562;
        ll_draft_empty = 0x7f0a0564;
        ll_gridView_container = 0x7f0a057e;
        ll_item_point = 0x7f0a0597;
        ll_layout = 0x7f0a05a7;
        ll_layout_actual_score = 0x7f0a05a8;
        ll_location = 0x7f0a05ad;
        ll_next_month = 0x7f0a05bb;
        ll_one_bottom_btn = 0x7f0a05bc;
        ll_photo_container = 0x7f0a05c8;
        ll_pre_month = 0x7f0a05cb;
        ll_problem = 0x7f0a05cc;
        ll_recently_container = 0x7f0a05d2;
        ll_responsible_container = 0x7f0a05da;
        ll_root = 0x7f0a05df;
        ll_search_history_header = 0x7f0a05e5;
        ll_search_voice = 0x7f0a05e9;
        ll_title = 0x7f0a05fb;
        lv_data = 0x7f0a061e;
        lv_draft = 0x7f0a061f;
        lv_quality_tasklist = 0x7f0a0628;
        lv_responsible_list = 0x7f0a062c;
        lv_search_result = 0x7f0a062e;
        menu_text_title = 0x7f0a0652;
        menu_title = 0x7f0a0653;
        minute = 0x7f0a0671;
        month = 0x7f0a0675;
        monthDateView = 0x7f0a0676;
        name_item = 0x7f0a0680;
        ok_getSeason2 = 0x7f0a06b3;
        ok_popup = 0x7f0a06b4;
        photos_quality_subTaskDetail = 0x7f0a06f8;
        photos_quality_taskOver = 0x7f0a06f9;
        remarkNum_quality_subTaskCreate = 0x7f0a0872;
        remarkNum_quality_taskOver = 0x7f0a0873;
        remark_quality_subTaskCreate = 0x7f0a0879;
        remark_quality_subTaskDetail = 0x7f0a087a;
        remark_quality_taskOver = 0x7f0a087b;
        rl_activity_qd_code_bottom = 0x7f0a08cd;
        rl_actual = 0x7f0a08d4;
        rl_all_photos = 0x7f0a08d7;
        rl_bottom_btn = 0x7f0a08dc;
        rl_container = 0x7f0a08e7;
        rl_create_order = 0x7f0a08ea;
        rl_date_title = 0x7f0a08ed;
        rl_deduct_point = 0x7f0a08ef;
        rl_empty = 0x7f0a08f6;
        rl_exec_person = 0x7f0a08f9;
        rl_inspection_result = 0x7f0a0903;
        rl_item_score = 0x7f0a090b;
        rl_limit_time = 0x7f0a0910;
        rl_problem_point = 0x7f0a0921;
        rl_problem_root = 0x7f0a0922;
        rl_problem_tag = 0x7f0a0923;
        rl_qr_code_all = 0x7f0a0924;
        rl_report_location = 0x7f0a0926;
        rl_root = 0x7f0a0927;
        rl_special_focus = 0x7f0a0932;
        rl_standard_association = 0x7f0a0933;
        rl_standard_score = 0x7f0a0934;
        rl_take_photo = 0x7f0a0935;
        rl_task_point = 0x7f0a0936;
        rl_task_score = 0x7f0a0937;
        rl_task_scoring = 0x7f0a0938;
        rlv_questions = 0x7f0a0946;
        rlv_standard = 0x7f0a094b;
        search_btn_title = 0x7f0a09ce;
        search_edit_title = 0x7f0a09d2;
        sidebar_responsible = 0x7f0a0a02;
        space_divider = 0x7f0a0a18;
        tabLayout = 0x7f0a0a49;
        tabLayout_task = 0x7f0a0a4a;
        tab_bottom_line = 0x7f0a0a4d;
        tfl_layout = 0x7f0a0a84;
        tv_activity_qr_code_tip = 0x7f0a0ac9;
        tv_actual_score = 0x7f0a0acf;
        tv_actual_score_total = 0x7f0a0ad0;
        tv_add_notes = 0x7f0a0ad9;
        tv_add_phono_point = 0x7f0a0ada;
        tv_cancle = 0x7f0a0b01;
        tv_complete_count = 0x7f0a0b1e;
        tv_complete_time = 0x7f0a0b21;
        tv_content = 0x7f0a0b2f;
        tv_content_count = 0x7f0a0b30;
        tv_deduct_tip = 0x7f0a0b4a;
        tv_deduct_value = 0x7f0a0b4b;
        tv_delete = 0x7f0a0b4e;
        tv_draft_create_time = 0x7f0a0b75;
        tv_end_time = 0x7f0a0b7e;
        tv_et_input = 0x7f0a0b80;
        tv_exec_person = 0x7f0a0b84;
        tv_finish = 0x7f0a0b8b;
        tv_inspection_status = 0x7f0a0bba;
        tv_item_score = 0x7f0a0c06;
        tv_label_name = 0x7f0a0c1c;
        tv_limit_time = 0x7f0a0c22;
        tv_location = 0x7f0a0c2e;
        tv_location_label = 0x7f0a0c2f;
        tv_method_tip = 0x7f0a0c4e;
        tv_name = 0x7f0a0c54;
        tv_none_content = 0x7f0a0c5c;
        tv_point_location = 0x7f0a0c7f;
        tv_point_name = 0x7f0a0c80;
        tv_point_surplus = 0x7f0a0c81;
        tv_point_surplus_tip = 0x7f0a0c82;
        tv_point_total = 0x7f0a0c83;
        tv_problem_desc = 0x7f0a0c88;
        tv_problem_number = 0x7f0a0c89;
        tv_problem_number_tip = 0x7f0a0c8a;
        tv_problem_point = 0x7f0a0c8b;
        tv_problem_tag = 0x7f0a0c8d;
        tv_qualified = 0x7f0a0c9e;
        tv_quality_name = 0x7f0a0c9f;
        tv_quality_score = 0x7f0a0ca0;
        tv_quality_task_score = 0x7f0a0ca1;
        tv_quality_task_state = 0x7f0a0ca2;
        tv_quality_task_title = 0x7f0a0ca3;
        tv_quality_task_total = 0x7f0a0ca4;
        tv_quality_taskcode = 0x7f0a0ca5;
        tv_recode = 0x7f0a0cac;
        tv_recode_number = 0x7f0a0cad;
        tv_remark = 0x7f0a0cbb;
        tv_report_location = 0x7f0a0cc6;
        tv_result = 0x7f0a0cd0;
        tv_search = 0x7f0a0ce1;
        tv_select_remind_time = 0x7f0a0ce8;
        tv_standard_association = 0x7f0a0cf2;
        tv_standard_name = 0x7f0a0cf3;
        tv_standard_score = 0x7f0a0cf4;
        tv_start_time = 0x7f0a0cf6;
        tv_start_time_select = 0x7f0a0cf7;
        tv_tag_title = 0x7f0a0d05;
        tv_task_child_name = 0x7f0a0d08;
        tv_task_child_status = 0x7f0a0d09;
        tv_task_code = 0x7f0a0d0a;
        tv_task_content = 0x7f0a0d0b;
        tv_task_creater = 0x7f0a0d0d;
        tv_task_detail = 0x7f0a0d0e;
        tv_task_end_time_select = 0x7f0a0d0f;
        tv_task_frequency = 0x7f0a0d10;
        tv_task_inspection_content = 0x7f0a0d11;
        tv_task_label = 0x7f0a0d12;
        tv_task_model = 0x7f0a0d13;
        tv_task_name = 0x7f0a0d14;
        tv_task_point_desc = 0x7f0a0d16;
        tv_task_remind_time = 0x7f0a0d17;
        tv_task_responsible_person = 0x7f0a0d1a;
        tv_task_score = 0x7f0a0d1b;
        tv_task_status = 0x7f0a0d1c;
        tv_task_title = 0x7f0a0d1d;
        tv_task_type = 0x7f0a0d1f;
        tv_temp_save_label = 0x7f0a0d22;
        tv_time = 0x7f0a0d23;
        tv_title = 0x7f0a0d29;
        tv_year_month = 0x7f0a0d51;
        typeName_item = 0x7f0a0d54;
        view_expandable_contentLayout = 0x7f0a0d82;
        view_expandable_headerlayout = 0x7f0a0d83;
        viewpager = 0x7f0a0da5;
        vp_task = 0x7f0a0db1;
        week_day_view = 0x7f0a0db8;
        // This is the last assignment and the highest blank value, 0x7f0a0dc8 (2131365320 in
        // decimal). The constant zoomout, at 0x7f0a0dcc, is the highest value in the class. Once
        // this statement completes, the initializer finishes and every blank field holds its final
        // number from then on.
        year = 0x7f0a0dc8;
    }
}
