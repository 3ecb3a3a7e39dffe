/*
 * Holds a flat table of public compile-time int constants and nothing else: there are no methods,
 * no mutable state and no call order to keep, so code elsewhere only reads the fields. Every value
 * begins with the high bits 0x7f08. The values climb strictly as the names run in character-code
 * order, which also makes each value unique inside the class. The numbering has gaps, so names
 * that sit next to each other need not differ by one. Every value here is smaller than every value
 * in MenuIds, so the two tables share no number.
 */
package de.syvino.app.ids;

/**
 * Each field is static, final, of type int and set from a literal, so Java treats it as a constant
 * variable. The compiler copies the number into every class that reads it, so a changed value here
 * reaches already compiled callers only when they are rebuilt too. The same property lets these
 * fields serve as case labels in a switch, and the strictly rising values rule out duplicate
 * labels among them.
 */
public final class ViewIds {

    /**
     * This is the smallest value in the table: 0x7f080001 is 127 × 16777216 + 8 × 65536 + 1 =
     * 2131230721 in decimal. The top byte 0x7f is below 0x80, so the sign bit is clear and every
     * value here stays positive. Comparing or sorting them as signed ints therefore keeps the same
     * order as their hex form.
     */
    public final static int BOTTOM_END = 0x7f080001;

    public final static int BOTTOM_START = 0x7f080002;

    /**
     * The sequence skips from BOTTOM_START at 0x7f080002 straight to 0x7f080009, leaving
     * 0x7f080003 to 0x7f080008 unassigned in this class. Arithmetic on a field, such as
     * BOTTOM_START + 1, therefore does not yield another constant, and code that needs a
     * neighbouring field has to name it rather than compute it.
     */
    public final static int TOP_END = 0x7f080009;

    public final static int TOP_START = 0x7f08000a;

    /**
     * Sorting is by character code, not by letters alone: 'T' (0x54) comes before '_' (0x5F),
     * which comes before 'a' (0x61). This name therefore lands after TOP_START at 0x7f08000a and
     * before the accessibility names, taking 0x7f08000b.
     */
    public final static int _16_to_9 = 0x7f08000b;

    public final static int accessibility_action_clickable_span = 0x7f08000c;

    /**
     * The fields from accessibility_custom_action_0 to accessibility_custom_action_31 are 32
     * fields with contiguous values 0x7f08000d to 0x7f08002c (44 − 13 + 1 = 32). Their order
     * follows the text of the suffix, so _0, _1, _10 … _19, _2, _20 … run in that sequence. The
     * suffix number therefore cannot be turned into the value by adding it to the value of _0.
     */
    public final static int accessibility_custom_action_0 = 0x7f08000d;

    public final static int accessibility_custom_action_1 = 0x7f08000e;

    public final static int accessibility_custom_action_10 = 0x7f08000f;

    public final static int accessibility_custom_action_11 = 0x7f080010;

    public final static int accessibility_custom_action_12 = 0x7f080011;

    public final static int accessibility_custom_action_13 = 0x7f080012;

    public final static int accessibility_custom_action_14 = 0x7f080013;

    public final static int accessibility_custom_action_15 = 0x7f080014;

    public final static int accessibility_custom_action_16 = 0x7f080015;

    public final static int accessibility_custom_action_17 = 0x7f080016;

    public final static int accessibility_custom_action_18 = 0x7f080017;

    public final static int accessibility_custom_action_19 = 0x7f080018;

    /**
     * A worked case of that text order: _1 is 0x7f08000e but _2 is 0x7f080019, eleven higher,
     * because the ten names _10 to _19 take 0x7f08000f to 0x7f080018 in between. Likewise _3 is
     * 0x7f080024, right after _29 at 0x7f080023, and _30 follows at 0x7f080025.
     */
    public final static int accessibility_custom_action_2 = 0x7f080019;

    public final static int accessibility_custom_action_20 = 0x7f08001a;

    public final static int accessibility_custom_action_21 = 0x7f08001b;

    public final static int accessibility_custom_action_22 = 0x7f08001c;

    public final static int accessibility_custom_action_23 = 0x7f08001d;

    public final static int accessibility_custom_action_24 = 0x7f08001e;

    public final static int accessibility_custom_action_25 = 0x7f08001f;

    public final static int accessibility_custom_action_26 = 0x7f080020;

    public final static int accessibility_custom_action_27 = 0x7f080021;

    public final static int accessibility_custom_action_28 = 0x7f080022;

    public final static int accessibility_custom_action_29 = 0x7f080023;

    public final static int accessibility_custom_action_3 = 0x7f080024;

    public final static int accessibility_custom_action_30 = 0x7f080025;

    public final static int accessibility_custom_action_31 = 0x7f080026;

    public final static int accessibility_custom_action_4 = 0x7f080027;

    public final static int accessibility_custom_action_5 = 0x7f080028;

    public final static int accessibility_custom_action_6 = 0x7f080029;

    public final static int accessibility_custom_action_7 = 0x7f08002a;

    public final static int accessibility_custom_action_8 = 0x7f08002b;

    public final static int accessibility_custom_action_9 = 0x7f08002c;

    /**
     * The digit '0' (0x30) sorts before '_' (0x5F), so action0 gets 0x7f08002d. That is one below
     * action_bar at 0x7f08002e and directly after the last custom action value, 0x7f08002c.
     */
    public final static int action0 = 0x7f08002d;

    public final static int action_bar = 0x7f08002e;

    public final static int action_bar_activity_content = 0x7f08002f;

    public final static int action_bar_container = 0x7f080030;

    public final static int action_bar_root = 0x7f080031;

    public final static int action_bar_spinner = 0x7f080032;

    public final static int action_bar_subtitle = 0x7f080033;

    public final static int action_bar_title = 0x7f080034;

    public final static int action_container = 0x7f080035;

    public final static int action_context_bar = 0x7f080036;

    public final static int action_divider = 0x7f080037;

    public final static int action_image = 0x7f080038;

    public final static int action_menu_divider = 0x7f080039;

    public final static int action_menu_presenter = 0x7f08003a;

    public final static int action_mode_bar = 0x7f08003b;

    public final static int action_mode_bar_stub = 0x7f08003c;

    public final static int action_mode_close_button = 0x7f08003d;

    public final static int action_text = 0x7f08003e;

    public final static int actions = 0x7f08003f;

    public final static int activity_chooser_view_content = 0x7f080040;

    public final static int activity_entity_list = 0x7f080041;

    public final static int adActionButtonView = 0x7f080047;

    public final static int adButton = 0x7f080048;

    public final static int adCellTextView = 0x7f080049;

    public final static int adChevron = 0x7f08004a;

    public final static int adMediaView = 0x7f08004b;

    /**
     * This has the same name as MenuIds.add but a different number: this field is 0x7f08004c
     * (2131230796), while MenuIds.add is 0x7f0c0000. The two are not interchangeable, and an
     * equality test between them is false.
     */
    public final static int add = 0x7f08004c;

    public final static int adjust_height = 0x7f08004d;

    public final static int adjust_width = 0x7f08004e;

    public final static int alertTitle = 0x7f08004f;

    public final static int all = 0x7f080050;

    public final static int always = 0x7f080051;

    public final static int appbar = 0x7f080052;

    public final static int async = 0x7f080053;

    public final static int authorView = 0x7f080054;

    public final static int auto = 0x7f080055;

    public final static int automatic = 0x7f080056;

    public final static int base_recycler = 0x7f080059;

    public final static int base_toolbar = 0x7f08005a;

    public final static int baseline = 0x7f08005b;

    public final static int beginning = 0x7f08005c;

    public final static int blocking = 0x7f08005d;

    public final static int bottom = 0x7f08005e;

    public final static int box_count = 0x7f080060;

    public final static int browser_actions_header_text = 0x7f080061;

    public final static int browser_actions_menu_item_icon = 0x7f080062;

    public final static int browser_actions_menu_item_text = 0x7f080063;

    public final static int browser_actions_menu_items = 0x7f080064;

    public final static int browser_actions_menu_view = 0x7f080065;

    public final static int btn_facebook = 0x7f080066;

    public final static int btn_recover = 0x7f080067;

    public final static int btn_register = 0x7f080068;

    public final static int btn_signin = 0x7f08006a;

    public final static int button = 0x7f08006b;

    public final static int buttonPanel = 0x7f08006c;

    public final static int cancel_action = 0x7f08006d;

    public final static int cancel_button = 0x7f08006e;

    public final static int categoryButton = 0x7f08006f;

    public final static int cellAction = 0x7f080070;

    public final static int cellTextView = 0x7f080071;

    public final static int center = 0x7f080072;

    public final static int center_horizontal = 0x7f080075;

    public final static int center_vertical = 0x7f080076;

    public final static int checkbox = 0x7f080078;

    public final static int checked = 0x7f080079;

    public final static int chip = 0x7f08007a;

    /**
     * chip, chip1, chip2, chip3 and chip_group take the five consecutive values 0x7f08007a to
     * 0x7f08007e. Digits sort before '_' (0x5F), which is why chip_group follows chip3 rather than
     * chip.
     */
    public final static int chip1 = 0x7f08007b;

    public final static int chip2 = 0x7f08007c;

    public final static int chip3 = 0x7f08007d;

    public final static int chip_group = 0x7f08007e;

    public final static int chronometer = 0x7f08007f;

    public final static int clear_text = 0x7f080080;

    public final static int clip_horizontal = 0x7f080081;

    public final static int clip_vertical = 0x7f080082;

    public final static int collapseActionView = 0x7f080084;

    public final static int column = 0x7f080085;

    public final static int column_reverse = 0x7f080086;

    /**
     * The ten com_-prefixed fields start at 0x7f080087, right after column_reverse, because "col"
     * sorts before "com". They run contiguously to 0x7f080090. The next value, commentButton,
     * jumps to 0x7f08009a, since '_' (0x5F) is below 'm' and so "com_" sorts before "comm".
     */
    public final static int com_facebook_body_frame = 0x7f080087;

    public final static int com_facebook_button_xout = 0x7f080088;

    public final static int com_facebook_device_auth_instructions = 0x7f080089;

    public final static int com_facebook_fragment_container = 0x7f08008a;

    public final static int com_facebook_login_fragment_progress_bar = 0x7f08008b;

    public final static int com_facebook_smart_instructions_0 = 0x7f08008c;

    public final static int com_facebook_smart_instructions_or = 0x7f08008d;

    public final static int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f08008e;

    public final static int com_facebook_tooltip_bubble_view_text_body = 0x7f08008f;

    public final static int com_facebook_tooltip_bubble_view_top_pointer = 0x7f080090;

    public final static int commentButton = 0x7f08009a;

    public final static int comments = 0x7f08009b;

    /**
     * confirm_button (0x7f08009c) comes before confirmation_code (0x7f08009d) because '_' (0x5F)
     * is lower than 'a' (0x61). The two names share their first seven characters yet map to
     * adjacent, distinct values.
     */
    public final static int confirm_button = 0x7f08009c;

    public final static int confirmation_code = 0x7f08009d;

    public final static int constraintLayout = 0x7f08009e;

    public final static int container = 0x7f08009f;

    public final static int content = 0x7f0800a0;

    public final static int contentPanel = 0x7f0800a1;

    public final static int coordinator = 0x7f0800a2;

    public final static int custom = 0x7f0800a4;

    public final static int customPanel = 0x7f0800a5;

    public final static int cut = 0x7f0800a6;

    public final static int dark = 0x7f0800a7;

    public final static int date_picker_actions = 0x7f0800a8;

    public final static int decor_content_parent = 0x7f0800a9;

    public final static int default_activity_button = 0x7f0800aa;

    public final static int design_bottom_sheet = 0x7f0800ab;

    public final static int design_menu_item_action_area = 0x7f0800ac;

    public final static int design_menu_item_action_area_stub = 0x7f0800ad;

    public final static int design_menu_item_text = 0x7f0800ae;

    public final static int design_navigation_view = 0x7f0800af;

    public final static int dialog_button = 0x7f0800b0;

    public final static int disableHome = 0x7f0800b3;

    public final static int display_always = 0x7f0800b4;

    public final static int dropdown_menu = 0x7f0800b5;

    public final static int edit_query = 0x7f0800b6;

    public final static int end = 0x7f0800b8;

    public final static int end_padder = 0x7f0800b9;

    public final static int enterAlways = 0x7f0800ba;

    public final static int enterAlwaysCollapsed = 0x7f0800bb;

    public final static int exitUntilCollapsed = 0x7f0800bc;

    /**
     * After exitUntilCollapsed at 0x7f0800bc, the next value is 0x7f0800d1. That is a jump of 21,
     * leaving twenty numbers between them unassigned in this class.
     */
    public final static int expand_activities_button = 0x7f0800d1;

    public final static int expanded_menu = 0x7f0800d2;

    public final static int fade = 0x7f0800d3;

    public final static int fill = 0x7f0800d4;

    public final static int fill_horizontal = 0x7f0800d5;

    public final static int fill_vertical = 0x7f0800d6;

    public final static int filled = 0x7f0800d7;

    public final static int fixed = 0x7f0800db;

    public final static int flex_end = 0x7f0800dc;

    public final static int flex_start = 0x7f0800dd;

    public final static int floating = 0x7f0800df;

    public final static int followButton = 0x7f0800e0;

    public final static int forever = 0x7f0800e1;

    public final static int ghost_view = 0x7f0800e2;

    public final static int ghost_view_holder = 0x7f0800e3;

    public final static int golfclub_logo = 0x7f0800e5;

    public final static int gone = 0x7f0800e6;

    public final static int group_divider = 0x7f0800e7;

    public final static int header = 0x7f0800ea;

    public final static int headerTextView = 0x7f0800eb;

    public final static int headerView = 0x7f0800ec;

    /**
     * Upper-case letters sort before '_', so headerTextView (0x7f0800eb) and headerView
     * (0x7f0800ec) come first. header_divider (0x7f0800ed) and header_text (0x7f0800ee) follow,
     * even though those two share the longer header_ prefix.
     */
    public final static int header_divider = 0x7f0800ed;

    public final static int header_text = 0x7f0800ee;

    public final static int home = 0x7f0800f0;

    public final static int homeAsUp = 0x7f0800f1;

    public final static int hybrid = 0x7f0800f2;

    public final static int icon = 0x7f0800f3;

    public final static int icon_group = 0x7f0800f4;

    public final static int icon_only = 0x7f0800f5;

    public final static int ifRoom = 0x7f0800f6;

    public final static int image = 0x7f0800f7;

    public final static int imageView = 0x7f0800f8;

    public final static int image_background = 0x7f0800f9;

    public final static int image_logo = 0x7f0800fb;

    public final static int info = 0x7f0800fd;

    public final static int infoImageView = 0x7f0800fe;

    public final static int infoTextView = 0x7f0800ff;

    public final static int inherited = 0x7f080100;

    public final static int inline = 0x7f080101;

    public final static int input_email = 0x7f080102;

    public final static int input_firstname = 0x7f080103;

    public final static int input_lastname = 0x7f080104;

    public final static int input_layout_email = 0x7f080105;

    public final static int input_layout_firstname = 0x7f080106;

    public final static int input_layout_lastname = 0x7f080107;

    public final static int input_layout_password = 0x7f080108;

    public final static int input_layout_username = 0x7f080109;

    public final static int input_password = 0x7f08010a;

    public final static int input_username = 0x7f08010b;

    public final static int interestsView = 0x7f08010c;

    public final static int invisible = 0x7f08010d;

    public final static int italic = 0x7f08010e;

    public final static int item_touch_helper_previous_elevation = 0x7f08010f;

    public final static int label = 0x7f080111;

    public final static int labeled = 0x7f080112;

    public final static int large = 0x7f080116;

    public final static int largeLabel = 0x7f080117;

    public final static int layout_root = 0x7f080118;

    public final static int left = 0x7f080119;

    public final static int light = 0x7f08011a;

    public final static int likeButton = 0x7f08011b;

    public final static int likes = 0x7f08011c;

    /**
     * line1 and line3 hold the consecutive values 0x7f08011d and 0x7f08011e. No field in this
     * class sits numerically between them, despite the skipped digit in the names.
     */
    public final static int line1 = 0x7f08011d;

    public final static int line3 = 0x7f08011e;

    public final static int lineView = 0x7f08011f;

    public final static int linearLayout = 0x7f080120;

    public final static int linearLayoutLeft = 0x7f080121;

    public final static int linearLayoutRight = 0x7f080122;

    public final static int listMode = 0x7f080123;

    public final static int list_item = 0x7f080124;

    public final static int locationView = 0x7f080125;

    public final static int ltr = 0x7f080126;

    public final static int masked = 0x7f08012c;

    public final static int mediaView = 0x7f08012d;

    public final static int media_actions = 0x7f08012e;

    public final static int media_list = 0x7f08012f;

    /**
     * Three different numbers sit behind similar names: menu_add here is 0x7f080130 (2131231024),
     * ViewIds.add is 0x7f08004c and MenuIds.add is 0x7f0c0000. A value has to be compared against
     * the field from the table it came from.
     */
    public final static int menu_add = 0x7f080130;

    public final static int menu_block_user = 0x7f080131;

    public final static int menu_delete_post = 0x7f080133;

    public final static int menu_flag_post = 0x7f080134;

    /**
     * menu_post is 0x7f080138, while MenuIds.post is 0x7f0c0006. In the same way, menu_profile,
     * menu_search and menu_share carry the high bits 0x7f08, while MenuIds.profile, search and
     * share carry 0x7f0c. Swapping one for its counterpart therefore fails any equality test.
     */
    public final static int menu_post = 0x7f080138;

    public final static int menu_profile = 0x7f080139;

    public final static int menu_search = 0x7f08013b;

    public final static int menu_share = 0x7f08013c;

    public final static int message = 0x7f08013d;

    public final static int messenger_send_button = 0x7f08013e;

    public final static int middle = 0x7f08013f;

    public final static int mini = 0x7f080140;

    public final static int month_grid = 0x7f080141;

    public final static int month_navigation_bar = 0x7f080142;

    public final static int month_navigation_fragment_toggle = 0x7f080143;

    public final static int month_navigation_next = 0x7f080144;

    public final static int month_navigation_previous = 0x7f080145;

    public final static int month_title = 0x7f080146;

    public final static int moreButton = 0x7f080147;

    public final static int mtrl_calendar_day_selector_frame = 0x7f080148;

    public final static int mtrl_calendar_days_of_week = 0x7f080149;

    public final static int mtrl_calendar_frame = 0x7f08014a;

    public final static int mtrl_calendar_main_pane = 0x7f08014b;

    public final static int mtrl_calendar_months = 0x7f08014c;

    public final static int mtrl_calendar_selection_frame = 0x7f08014d;

    public final static int mtrl_calendar_text_input_frame = 0x7f08014e;

    public final static int mtrl_calendar_year_selector_frame = 0x7f08014f;

    public final static int mtrl_card_checked_layer_id = 0x7f080150;

    public final static int mtrl_child_content_container = 0x7f080151;

    public final static int mtrl_internal_children_alpha_tag = 0x7f080152;

    public final static int mtrl_motion_snapshot_view = 0x7f080153;

    public final static int mtrl_picker_fullscreen = 0x7f080154;

    public final static int mtrl_picker_header = 0x7f080155;

    public final static int mtrl_picker_header_selection_text = 0x7f080156;

    public final static int mtrl_picker_header_title_and_selection = 0x7f080157;

    public final static int mtrl_picker_header_toggle = 0x7f080158;

    public final static int mtrl_picker_text_input_date = 0x7f080159;

    public final static int mtrl_picker_text_input_range_end = 0x7f08015a;

    public final static int mtrl_picker_text_input_range_start = 0x7f08015b;

    public final static int mtrl_picker_title_text = 0x7f08015c;

    public final static int multiply = 0x7f08015d;

    public final static int navigation_header_container = 0x7f080160;

    public final static int never = 0x7f080164;

    public final static int never_display = 0x7f080165;

    public final static int none = 0x7f080168;

    public final static int normal = 0x7f080169;

    public final static int notification_background = 0x7f08016a;

    public final static int notification_main_column = 0x7f08016b;

    public final static int notification_main_column_container = 0x7f08016c;

    public final static int nowrap = 0x7f08016d;

    public final static int off = 0x7f08016e;

    public final static int on = 0x7f08016f;

    public final static int open_graph = 0x7f080170;

    public final static int outline = 0x7f080176;

    public final static int packed = 0x7f080177;

    public final static int page = 0x7f080178;

    public final static int parallax = 0x7f08017a;

    public final static int parent = 0x7f08017b;

    public final static int parentPanel = 0x7f08017c;

    public final static int parent_matrix = 0x7f08017d;

    public final static int password_toggle = 0x7f08017e;

    public final static int percent = 0x7f080180;

    public final static int pin = 0x7f080181;

    public final static int progress_bar = 0x7f080182;

    public final static int progress_circular = 0x7f080183;

    public final static int progress_horizontal = 0x7f080184;

    public final static int promotedView = 0x7f080185;

    public final static int pure_cyan = 0x7f080186;

    public final static int pure_teal = 0x7f080187;

    public final static int radio = 0x7f080188;

    public final static int random = 0x7f080189;

    public final static int rectangle = 0x7f08018a;

    public final static int recycler = 0x7f08018b;

    public final static int refresh = 0x7f08018c;

    public final static int reportButton = 0x7f08018d;

    public final static int right = 0x7f08018e;

    public final static int right_icon = 0x7f08018f;

    public final static int right_side = 0x7f080190;

    public final static int round = 0x7f080192;

    public final static int rounded = 0x7f080193;

    public final static int row = 0x7f080194;

    public final static int row_index_key = 0x7f080195;

    public final static int row_reverse = 0x7f080196;

    public final static int rtl = 0x7f080197;

    public final static int satellite = 0x7f080198;

    public final static int save_non_transition_alpha = 0x7f080199;

    public final static int save_overlay_view = 0x7f08019a;

    public final static int scale = 0x7f08019b;

    public final static int screen = 0x7f08019c;

    public final static int scroll = 0x7f08019d;

    public final static int scrollIndicatorDown = 0x7f08019e;

    public final static int scrollIndicatorUp = 0x7f08019f;

    public final static int scrollView = 0x7f0801a0;

    public final static int scrollable = 0x7f0801a1;

    public final static int search_badge = 0x7f0801a2;

    public final static int search_bar = 0x7f0801a3;

    public final static int search_button = 0x7f0801a4;

    public final static int search_close_btn = 0x7f0801a5;

    public final static int search_edit_frame = 0x7f0801a6;

    public final static int search_go_btn = 0x7f0801a7;

    public final static int search_mag_icon = 0x7f0801a8;

    public final static int search_plate = 0x7f0801a9;

    public final static int search_src_text = 0x7f0801aa;

    public final static int search_voice_btn = 0x7f0801ab;

    public final static int select_dialog_listview = 0x7f0801ac;

    public final static int selected = 0x7f0801ad;

    public final static int shareButton = 0x7f0801ae;

    public final static int shortcut = 0x7f0801af;

    public final static int showCustom = 0x7f0801b0;

    public final static int showHome = 0x7f0801b1;

    public final static int showTitle = 0x7f0801b2;

    public final static int slide = 0x7f0801b4;

    public final static int small = 0x7f0801b5;

    public final static int smallLabel = 0x7f0801b6;

    public final static int snackbar_action = 0x7f0801b7;

    public final static int snackbar_text = 0x7f0801b8;

    public final static int snap = 0x7f0801b9;

    public final static int space_around = 0x7f0801bb;

    public final static int space_between = 0x7f0801bc;

    public final static int spacer = 0x7f0801bd;

    public final static int split_action_bar = 0x7f0801be;

    public final static int spread = 0x7f0801bf;

    public final static int spread_inside = 0x7f0801c0;

    public final static int square = 0x7f0801c1;

    public final static int src_atop = 0x7f0801c2;

    public final static int src_in = 0x7f0801c3;

    public final static int src_over = 0x7f0801c4;

    public final static int standard = 0x7f0801c5;

    public final static int start = 0x7f0801c6;

    public final static int status_bar_latest_event_content = 0x7f0801c7;

    public final static int stretch = 0x7f0801c8;

    public final static int submenuarrow = 0x7f0801c9;

    public final static int submit_area = 0x7f0801ca;

    public final static int tabMode = 0x7f0801cb;

    /**
     * tagView at 0x7f0801cc comes before the tag_ group because 'V' (0x56) is below '_' (0x5F).
     * The eight tag_ fields then run contiguously from 0x7f0801cd to 0x7f0801d4.
     */
    public final static int tagView = 0x7f0801cc;

    public final static int tag_accessibility_actions = 0x7f0801cd;

    public final static int tag_accessibility_clickable_spans = 0x7f0801ce;

    public final static int tag_accessibility_heading = 0x7f0801cf;

    public final static int tag_accessibility_pane_title = 0x7f0801d0;

    public final static int tag_screen_reader_focusable = 0x7f0801d1;

    public final static int tag_transition_group = 0x7f0801d2;

    public final static int tag_unhandled_key_event_manager = 0x7f0801d3;

    public final static int tag_unhandled_key_listeners = 0x7f0801d4;

    public final static int terrain = 0x7f0801d5;

    public final static int test_checkbox_android_button_tint = 0x7f0801d6;

    public final static int test_checkbox_app_button_tint = 0x7f0801d7;

    public final static int test_radiobutton_android_button_tint = 0x7f0801d8;

    public final static int test_radiobutton_app_button_tint = 0x7f0801d9;

    public final static int text = 0x7f0801da;

    public final static int text2 = 0x7f0801db;

    public final static int textLabel = 0x7f0801dd;

    public final static int textSpacerNoButtons = 0x7f0801de;

    public final static int textSpacerNoTitle = 0x7f0801df;

    public final static int textView = 0x7f0801e1;

    public final static int text_divider = 0x7f0801e2;

    public final static int text_input_end_icon = 0x7f0801e3;

    public final static int text_input_start_icon = 0x7f0801e4;

    /**
     * text_input_end_icon and text_input_start_icon (0x7f0801e3 and 0x7f0801e4) precede the
     * textinput_ fields, which start at 0x7f0801e7, because '_' sorts before 'i'. The two groups
     * differ only by that underscore, so the wrong spelling refers to a different value.
     */
    public final static int textinput_counter = 0x7f0801e7;

    public final static int textinput_error = 0x7f0801e8;

    public final static int textinput_helper_text = 0x7f0801e9;

    public final static int textinput_placeholder = 0x7f0801ea;

    public final static int textinput_prefix_text = 0x7f0801eb;

    public final static int textinput_suffix_text = 0x7f0801ec;

    public final static int time = 0x7f0801ed;

    public final static int title = 0x7f0801ee;

    public final static int titleDividerNoCustom = 0x7f0801ef;

    public final static int title_template = 0x7f0801f0;

    public final static int toolbar = 0x7f0801f1;

    public final static int top = 0x7f0801f3;

    public final static int topPanel = 0x7f0801f4;

    public final static int touch_outside = 0x7f0801f6;

    public final static int tournament_tableview = 0x7f0801f7;

    public final static int transition_current_scene = 0x7f0801f8;

    public final static int transition_layout_save = 0x7f0801f9;

    public final static int transition_position = 0x7f0801fa;

    public final static int transition_scene_layoutid_cache = 0x7f0801fb;

    public final static int transition_transform = 0x7f0801fc;

    public final static int tv_follow = 0x7f0801fd;

    public final static int tv_label = 0x7f0801fe;

    public final static int tv_more = 0x7f0801ff;

    public final static int tv_name = 0x7f080200;

    public final static int tv_password_recovery = 0x7f080201;

    public final static int tv_registration = 0x7f080202;

    public final static int tv_secondary_text = 0x7f080203;

    public final static int tv_signin = 0x7f080204;

    public final static int tv_value = 0x7f080208;

    public final static int unchecked = 0x7f080209;

    public final static int uniform = 0x7f08020a;

    public final static int unknown = 0x7f08020b;

    public final static int unlabeled = 0x7f08020c;

    public final static int up = 0x7f08020d;

    public final static int useLogo = 0x7f08020e;

    public final static int user_image = 0x7f08020f;

    /**
     * The values jump from user_image at 0x7f08020f to view at 0x7f080245. That is a step of 0x36
     * (54), leaving 53 numbers unassigned here, the widest gap in the table.
     */
    public final static int view = 0x7f080245;

    public final static int view2 = 0x7f080246;

    public final static int view_model_state_saving_id = 0x7f080247;

    public final static int view_offset_helper = 0x7f080248;

    /**
     * The five view_tournamend_cell_ fields take the consecutive values 0x7f080249 to 0x7f08024d.
     * They run in the order city, clubname, date, distance, imageview, which matches the text
     * order of their last segment.
     */
    public final static int view_tournamend_cell_city_textview = 0x7f080249;

    public final static int view_tournamend_cell_clubname_textview = 0x7f08024a;

    public final static int view_tournamend_cell_date_textview = 0x7f08024b;

    public final static int view_tournamend_cell_distance_textview = 0x7f08024c;

    public final static int view_tournamend_cell_imageview = 0x7f08024d;

    public final static int visible = 0x7f08024f;

    public final static int webview_group = 0x7f080250;

    public final static int wide = 0x7f080251;

    public final static int withText = 0x7f080252;

    /**
     * withText (0x7f080252) precedes withinBounds (0x7f080253) since 'T' (0x54) sorts below 'i'
     * (0x69). Because this case rule holds throughout, camelCase names do not fall where a
     * case-blind alphabetical order would put them.
     */
    public final static int withinBounds = 0x7f080253;

    public final static int wrap = 0x7f080254;

    public final static int wrap_content = 0x7f080255;

    public final static int wrap_reverse = 0x7f080256;

    /**
     * This is the largest value: 0x7f080258, or 2131231320 in decimal. It is 261544 below
     * MenuIds.add at 0x7f0c0000, so the range check 0x7f080001 <= value <= 0x7f080258 separates
     * every field here from every MenuIds field. An array indexed by value minus 0x7f080001 would
     * need 600 slots to hold the 443 fields of this class.
     */
    public final static int zero_corner_chip = 0x7f080258;
}
