/*
 * Defines named int constants whose values all share the high half 0x7f08. Each is a compile-time
 * constant, so the compiler copies its value into every class that reads it, and a changed value
 * reaches those classes only after they are recompiled. Nothing here holds state or runs code:
 * callers read the fields through the class name, compare them with ==, or use them as switch case
 * labels. Declaration order follows the character codes of the names, and the values rise along it
 * with gaps, so code must treat each value as opaque rather than compute it from a neighbour.
 */
package de.syvino.app.drawables2;

/**
 * Final with no instance fields, so the constants are read as ViewIds.name. A caller that also
 * uses MenuIds has to qualify add, because both classes declare it with different values:
 * 0x7f08004c here and 0x7f0c0000 there.
 */
public final class ViewIds {
	/**
	 * Uppercase names come first because 'A' to 'Z' (0x41 to 0x5a) sort before '_' (0x5f) and 'a'
	 * to 'z' (0x61 to 0x7a). Java names are case-sensitive, so BOTTOM_END (0x7f080001) and bottom
	 * (0x7f08005e) are separate fields with unrelated values.
	 */
	public static final int BOTTOM_END = 0x7f080001;
	public static final int BOTTOM_START = 0x7f080002;
	public static final int TOP_END = 0x7f080009;
	public static final int TOP_START = 0x7f08000a;
	/**
	 * _16_to_9 sits between the uppercase and lowercase names because the underscore's code falls
	 * between theirs. Its value 0x7f08000b is ten above BOTTOM_END, yet only three names lie
	 * between them, because no field in this class takes 0x7f080003 to 0x7f080008; a difference
	 * between two values says nothing about how many names separate them.
	 */
	public static final int _16_to_9 = 0x7f08000b;
	public static final int accessibility_action_clickable_span = 0x7f08000c;
	/**
	 * The 32 accessibility_custom_action_N fields fill 0x7f08000d to 0x7f08002c without a gap, but
	 * in the string order of their names: _1 is 0x7f08000e, _10 is 0x7f08000f and _2 is
	 * 0x7f080019. So the value for a number N is not 0x7f08000d + N. For N = 2 that sum gives
	 * 0x7f08000f, which is _10, so mapping N to a value has to go through the named fields.
	 */
	public static final int accessibility_custom_action_0 = 0x7f08000d;
	public static final int accessibility_custom_action_1 = 0x7f08000e;
	public static final int accessibility_custom_action_10 = 0x7f08000f;
	public static final int accessibility_custom_action_11 = 0x7f080010;
	public static final int accessibility_custom_action_12 = 0x7f080011;
	public static final int accessibility_custom_action_13 = 0x7f080012;
	public static final int accessibility_custom_action_14 = 0x7f080013;
	public static final int accessibility_custom_action_15 = 0x7f080014;
	public static final int accessibility_custom_action_16 = 0x7f080015;
	public static final int accessibility_custom_action_17 = 0x7f080016;
	public static final int accessibility_custom_action_18 = 0x7f080017;
	public static final int accessibility_custom_action_19 = 0x7f080018;
	/**
	 * The suffix 2 comes after 19 because '1' sorts before '2' whatever follows it, so _2 gets
	 * 0x7f080019. That is twelve above _0 (0x7f08000d), not two.
	 */
	public static final int accessibility_custom_action_2 = 0x7f080019;
	public static final int accessibility_custom_action_20 = 0x7f08001a;
	public static final int accessibility_custom_action_21 = 0x7f08001b;
	public static final int accessibility_custom_action_22 = 0x7f08001c;
	public static final int accessibility_custom_action_23 = 0x7f08001d;
	public static final int accessibility_custom_action_24 = 0x7f08001e;
	public static final int accessibility_custom_action_25 = 0x7f08001f;
	public static final int accessibility_custom_action_26 = 0x7f080020;
	public static final int accessibility_custom_action_27 = 0x7f080021;
	public static final int accessibility_custom_action_28 = 0x7f080022;
	public static final int accessibility_custom_action_29 = 0x7f080023;
	public static final int accessibility_custom_action_3 = 0x7f080024;
	public static final int accessibility_custom_action_30 = 0x7f080025;
	public static final int accessibility_custom_action_31 = 0x7f080026;
	/**
	 * _31 (0x7f080026) comes before _4 (0x7f080027), so in this series a larger suffix can carry a
	 * smaller value. The series ends with _9 at 0x7f08002c, the top of its block.
	 */
	public static final int accessibility_custom_action_4 = 0x7f080027;
	public static final int accessibility_custom_action_5 = 0x7f080028;
	public static final int accessibility_custom_action_6 = 0x7f080029;
	public static final int accessibility_custom_action_7 = 0x7f08002a;
	public static final int accessibility_custom_action_8 = 0x7f08002b;
	public static final int accessibility_custom_action_9 = 0x7f08002c;
	/**
	 * action0 sorts before action_bar because '0' (0x30) is below '_' (0x5f). The fields from
	 * action0 through actions form one unbroken run of 19 values, 0x7f08002d to 0x7f08003f.
	 */
	public static final int action0 = 0x7f08002d;
	public static final int action_bar = 0x7f08002e;
	public static final int action_bar_activity_content = 0x7f08002f;
	public static final int action_bar_container = 0x7f080030;
	public static final int action_bar_root = 0x7f080031;
	public static final int action_bar_spinner = 0x7f080032;
	public static final int action_bar_subtitle = 0x7f080033;
	public static final int action_bar_title = 0x7f080034;
	public static final int action_container = 0x7f080035;
	public static final int action_context_bar = 0x7f080036;
	public static final int action_divider = 0x7f080037;
	public static final int action_image = 0x7f080038;
	public static final int action_menu_divider = 0x7f080039;
	public static final int action_menu_presenter = 0x7f08003a;
	public static final int action_mode_bar = 0x7f08003b;
	public static final int action_mode_bar_stub = 0x7f08003c;
	public static final int action_mode_close_button = 0x7f08003d;
	public static final int action_text = 0x7f08003e;
	public static final int actions = 0x7f08003f;
	public static final int activity_chooser_view_content = 0x7f080040;
	public static final int activity_entity_list = 0x7f080041;
	/**
	 * activity_review jumps from 0x7f080041 to 0x7f080045, and no field in this class takes the
	 * three values in between. Code must compare against the named constant, not against a
	 * position in this list.
	 */
	public static final int activity_review = 0x7f080045;
	public static final int adActionButtonView = 0x7f080047;
	public static final int adButton = 0x7f080048;
	public static final int adCellTextView = 0x7f080049;
	public static final int adChevron = 0x7f08004a;
	public static final int adMediaView = 0x7f08004b;
	/**
	 * This add (0x7f08004c), MenuIds.add (0x7f0c0000) and ViewIds.menu_add (0x7f080130) are three
	 * different ints, so a check written against one of them matches neither of the others.
	 */
	public static final int add = 0x7f08004c;
	public static final int adjust_height = 0x7f08004d;
	public static final int adjust_width = 0x7f08004e;
	public static final int alertTitle = 0x7f08004f;
	public static final int all = 0x7f080050;
	public static final int always = 0x7f080051;
	public static final int appbar = 0x7f080052;
	public static final int async = 0x7f080053;
	public static final int authorView = 0x7f080054;
	public static final int auto = 0x7f080055;
	public static final int automatic = 0x7f080056;
	public static final int base_recycler = 0x7f080059;
	public static final int base_toolbar = 0x7f08005a;
	public static final int baseline = 0x7f08005b;
	public static final int beginning = 0x7f08005c;
	public static final int blocking = 0x7f08005d;
	public static final int bottom = 0x7f08005e;
	public static final int box_count = 0x7f080060;
	public static final int browser_actions_header_text = 0x7f080061;
	public static final int browser_actions_menu_item_icon = 0x7f080062;
	public static final int browser_actions_menu_item_text = 0x7f080063;
	public static final int browser_actions_menu_items = 0x7f080064;
	public static final int browser_actions_menu_view = 0x7f080065;
	public static final int btn_facebook = 0x7f080066;
	public static final int btn_recover = 0x7f080067;
	public static final int btn_register = 0x7f080068;
	public static final int btn_send = 0x7f080069;
	public static final int btn_signin = 0x7f08006a;
	public static final int button = 0x7f08006b;
	public static final int buttonPanel = 0x7f08006c;
	public static final int cancel_action = 0x7f08006d;
	public static final int cancel_button = 0x7f08006e;
	public static final int categoryButton = 0x7f08006f;
	public static final int cellAction = 0x7f080070;
	public static final int cellTextView = 0x7f080071;
	public static final int center = 0x7f080072;
	public static final int center_horizontal = 0x7f080075;
	public static final int center_vertical = 0x7f080076;
	public static final int checkbox = 0x7f080078;
	public static final int checked = 0x7f080079;
	public static final int chip = 0x7f08007a;
	/**
	 * chip, chip1, chip2 and chip3 take 0x7f08007a to 0x7f08007d, and chip_group follows at
	 * 0x7f08007e. Here each suffix happens to equal the offset from chip, but the accessibility
	 * and line fields show that this does not hold in general.
	 */
	public static final int chip1 = 0x7f08007b;
	public static final int chip2 = 0x7f08007c;
	public static final int chip3 = 0x7f08007d;
	public static final int chip_group = 0x7f08007e;
	public static final int chronometer = 0x7f08007f;
	public static final int clear_text = 0x7f080080;
	public static final int clip_horizontal = 0x7f080081;
	public static final int clip_vertical = 0x7f080082;
	public static final int collapseActionView = 0x7f080084;
	public static final int column = 0x7f080085;
	public static final int column_reverse = 0x7f080086;
	/**
	 * The ten com_facebook_ fields are contiguous from 0x7f080087 to 0x7f080090, after which
	 * commentButton jumps to 0x7f08009a. 'com_' sorts before 'comm' because '_' (0x5f) is below
	 * 'm' (0x6d).
	 */
	public static final int com_facebook_body_frame = 0x7f080087;
	public static final int com_facebook_button_xout = 0x7f080088;
	public static final int com_facebook_device_auth_instructions = 0x7f080089;
	public static final int com_facebook_fragment_container = 0x7f08008a;
	public static final int com_facebook_login_fragment_progress_bar = 0x7f08008b;
	public static final int com_facebook_smart_instructions_0 = 0x7f08008c;
	public static final int com_facebook_smart_instructions_or = 0x7f08008d;
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f08008e;
	public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f08008f;
	public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f080090;
	public static final int commentButton = 0x7f08009a;
	public static final int comments = 0x7f08009b;
	/**
	 * confirm_button comes before confirmation_code because the underscore (0x5f) sorts below 'a'
	 * (0x61), even though both names begin with the same word.
	 */
	public static final int confirm_button = 0x7f08009c;
	public static final int confirmation_code = 0x7f08009d;
	public static final int constraintLayout = 0x7f08009e;
	public static final int container = 0x7f08009f;
	public static final int content = 0x7f0800a0;
	public static final int contentPanel = 0x7f0800a1;
	public static final int coordinator = 0x7f0800a2;
	public static final int custom = 0x7f0800a4;
	public static final int customPanel = 0x7f0800a5;
	public static final int cut = 0x7f0800a6;
	public static final int dark = 0x7f0800a7;
	public static final int date_picker_actions = 0x7f0800a8;
	public static final int decor_content_parent = 0x7f0800a9;
	public static final int default_activity_button = 0x7f0800aa;
	public static final int design_bottom_sheet = 0x7f0800ab;
	public static final int design_menu_item_action_area = 0x7f0800ac;
	public static final int design_menu_item_action_area_stub = 0x7f0800ad;
	public static final int design_menu_item_text = 0x7f0800ae;
	public static final int design_navigation_view = 0x7f0800af;
	public static final int dialog_button = 0x7f0800b0;
	public static final int disableHome = 0x7f0800b3;
	public static final int display_always = 0x7f0800b4;
	public static final int dropdown_menu = 0x7f0800b5;
	public static final int edit_query = 0x7f0800b6;
	public static final int edittext_message = 0x7f0800b7;
	public static final int end = 0x7f0800b8;
	public static final int end_padder = 0x7f0800b9;
	public static final int enterAlways = 0x7f0800ba;
	public static final int enterAlwaysCollapsed = 0x7f0800bb;
	public static final int exitUntilCollapsed = 0x7f0800bc;
	/**
	 * expand_activities_button at 0x7f0800d1 lies 0x15 (21) above exitUntilCollapsed at
	 * 0x7f0800bc, and no field in this class takes the twenty values in between.
	 */
	public static final int expand_activities_button = 0x7f0800d1;
	public static final int expanded_menu = 0x7f0800d2;
	public static final int fade = 0x7f0800d3;
	public static final int fill = 0x7f0800d4;
	public static final int fill_horizontal = 0x7f0800d5;
	public static final int fill_vertical = 0x7f0800d6;
	public static final int filled = 0x7f0800d7;
	public static final int fixed = 0x7f0800db;
	public static final int flex_end = 0x7f0800dc;
	public static final int flex_start = 0x7f0800dd;
	public static final int floating = 0x7f0800df;
	public static final int followButton = 0x7f0800e0;
	public static final int forever = 0x7f0800e1;
	public static final int ghost_view = 0x7f0800e2;
	public static final int ghost_view_holder = 0x7f0800e3;
	public static final int golfclub_logo = 0x7f0800e5;
	public static final int gone = 0x7f0800e6;
	public static final int group_divider = 0x7f0800e7;
	public static final int header = 0x7f0800ea;
	public static final int headerTextView = 0x7f0800eb;
	public static final int headerView = 0x7f0800ec;
	public static final int header_divider = 0x7f0800ed;
	public static final int header_text = 0x7f0800ee;
	public static final int home = 0x7f0800f0;
	public static final int homeAsUp = 0x7f0800f1;
	public static final int hybrid = 0x7f0800f2;
	public static final int icon = 0x7f0800f3;
	public static final int icon_group = 0x7f0800f4;
	public static final int icon_only = 0x7f0800f5;
	public static final int ifRoom = 0x7f0800f6;
	public static final int image = 0x7f0800f7;
	public static final int imageView = 0x7f0800f8;
	public static final int image_background = 0x7f0800f9;
	public static final int image_logo = 0x7f0800fb;
	public static final int info = 0x7f0800fd;
	public static final int infoImageView = 0x7f0800fe;
	public static final int infoTextView = 0x7f0800ff;
	public static final int inherited = 0x7f080100;
	public static final int inline = 0x7f080101;
	/**
	 * Each input_ field and its input_layout_ partner are placed by name order, not at a fixed
	 * offset from each other. input_email 0x7f080102 and input_layout_email 0x7f080105 differ by
	 * 3, while input_password 0x7f08010a and input_layout_password 0x7f080108 differ by -2, so
	 * neither value can be derived from the other.
	 */
	public static final int input_email = 0x7f080102;
	public static final int input_firstname = 0x7f080103;
	public static final int input_lastname = 0x7f080104;
	public static final int input_layout_email = 0x7f080105;
	public static final int input_layout_firstname = 0x7f080106;
	public static final int input_layout_lastname = 0x7f080107;
	public static final int input_layout_password = 0x7f080108;
	public static final int input_layout_username = 0x7f080109;
	public static final int input_password = 0x7f08010a;
	public static final int input_username = 0x7f08010b;
	public static final int interestsView = 0x7f08010c;
	public static final int invisible = 0x7f08010d;
	public static final int italic = 0x7f08010e;
	public static final int item_touch_helper_previous_elevation = 0x7f08010f;
	public static final int label = 0x7f080111;
	public static final int labeled = 0x7f080112;
	public static final int large = 0x7f080116;
	public static final int largeLabel = 0x7f080117;
	public static final int layout_root = 0x7f080118;
	public static final int left = 0x7f080119;
	public static final int light = 0x7f08011a;
	public static final int likeButton = 0x7f08011b;
	public static final int likes = 0x7f08011c;
	/**
	 * line1 (0x7f08011d) and line3 (0x7f08011e) are adjacent values with no line2 between them, so
	 * a numeric suffix in a name gives no offset.
	 */
	public static final int line1 = 0x7f08011d;
	public static final int line3 = 0x7f08011e;
	public static final int lineView = 0x7f08011f;
	public static final int linearLayout = 0x7f080120;
	public static final int linearLayoutLeft = 0x7f080121;
	public static final int linearLayoutRight = 0x7f080122;
	public static final int listMode = 0x7f080123;
	public static final int list_item = 0x7f080124;
	public static final int locationView = 0x7f080125;
	public static final int ltr = 0x7f080126;
	public static final int masked = 0x7f08012c;
	public static final int mediaView = 0x7f08012d;
	public static final int media_actions = 0x7f08012e;
	public static final int media_list = 0x7f08012f;
	/**
	 * The menu_ fields run from 0x7f080130 to 0x7f08013c, and no field takes 0x7f080132,
	 * 0x7f080135 to 0x7f080137 or 0x7f08013a. They hold different ints from the similar MenuIds
	 * fields: for example, menu_search is 0x7f08013b while MenuIds.search is 0x7f0c0009.
	 */
	public static final int menu_add = 0x7f080130;
	public static final int menu_block_user = 0x7f080131;
	public static final int menu_delete_post = 0x7f080133;
	public static final int menu_flag_post = 0x7f080134;
	public static final int menu_post = 0x7f080138;
	public static final int menu_profile = 0x7f080139;
	public static final int menu_search = 0x7f08013b;
	public static final int menu_share = 0x7f08013c;
	public static final int message = 0x7f08013d;
	public static final int messenger_send_button = 0x7f08013e;
	public static final int middle = 0x7f08013f;
	public static final int mini = 0x7f080140;
	public static final int month_grid = 0x7f080141;
	public static final int month_navigation_bar = 0x7f080142;
	public static final int month_navigation_fragment_toggle = 0x7f080143;
	public static final int month_navigation_next = 0x7f080144;
	public static final int month_navigation_previous = 0x7f080145;
	public static final int month_title = 0x7f080146;
	public static final int moreButton = 0x7f080147;
	/**
	 * The 21 mtrl_ fields form the unbroken run 0x7f080148 to 0x7f08015c, from
	 * mtrl_calendar_day_selector_frame to mtrl_picker_title_text.
	 */
	public static final int mtrl_calendar_day_selector_frame = 0x7f080148;
	public static final int mtrl_calendar_days_of_week = 0x7f080149;
	public static final int mtrl_calendar_frame = 0x7f08014a;
	public static final int mtrl_calendar_main_pane = 0x7f08014b;
	public static final int mtrl_calendar_months = 0x7f08014c;
	public static final int mtrl_calendar_selection_frame = 0x7f08014d;
	public static final int mtrl_calendar_text_input_frame = 0x7f08014e;
	public static final int mtrl_calendar_year_selector_frame = 0x7f08014f;
	public static final int mtrl_card_checked_layer_id = 0x7f080150;
	public static final int mtrl_child_content_container = 0x7f080151;
	public static final int mtrl_internal_children_alpha_tag = 0x7f080152;
	public static final int mtrl_motion_snapshot_view = 0x7f080153;
	public static final int mtrl_picker_fullscreen = 0x7f080154;
	public static final int mtrl_picker_header = 0x7f080155;
	public static final int mtrl_picker_header_selection_text = 0x7f080156;
	public static final int mtrl_picker_header_title_and_selection = 0x7f080157;
	public static final int mtrl_picker_header_toggle = 0x7f080158;
	public static final int mtrl_picker_text_input_date = 0x7f080159;
	public static final int mtrl_picker_text_input_range_end = 0x7f08015a;
	public static final int mtrl_picker_text_input_range_start = 0x7f08015b;
	public static final int mtrl_picker_title_text = 0x7f08015c;
	public static final int multiply = 0x7f08015d;
	public static final int navigation_header_container = 0x7f080160;
	public static final int never = 0x7f080164;
	public static final int never_display = 0x7f080165;
	public static final int none = 0x7f080168;
	public static final int normal = 0x7f080169;
	public static final int notification_background = 0x7f08016a;
	public static final int notification_main_column = 0x7f08016b;
	public static final int notification_main_column_container = 0x7f08016c;
	public static final int nowrap = 0x7f08016d;
	public static final int off = 0x7f08016e;
	public static final int on = 0x7f08016f;
	public static final int open_graph = 0x7f080170;
	public static final int outline = 0x7f080176;
	public static final int packed = 0x7f080177;
	public static final int page = 0x7f080178;
	public static final int parallax = 0x7f08017a;
	public static final int parent = 0x7f08017b;
	public static final int parentPanel = 0x7f08017c;
	/**
	 * parent, parentPanel and parent_matrix are ordered by what follows 'parent': the bare name
	 * first, then 'P' (0x50), then '_' (0x5f).
	 */
	public static final int parent_matrix = 0x7f08017d;
	public static final int password_toggle = 0x7f08017e;
	public static final int percent = 0x7f080180;
	public static final int pin = 0x7f080181;
	public static final int progress_bar = 0x7f080182;
	public static final int progress_circular = 0x7f080183;
	public static final int progress_horizontal = 0x7f080184;
	public static final int promotedView = 0x7f080185;
	public static final int pure_cyan = 0x7f080186;
	public static final int pure_teal = 0x7f080187;
	public static final int radio = 0x7f080188;
	public static final int random = 0x7f080189;
	public static final int rectangle = 0x7f08018a;
	public static final int recycler = 0x7f08018b;
	public static final int refresh = 0x7f08018c;
	public static final int reportButton = 0x7f08018d;
	public static final int right = 0x7f08018e;
	public static final int right_icon = 0x7f08018f;
	public static final int right_side = 0x7f080190;
	public static final int round = 0x7f080192;
	public static final int rounded = 0x7f080193;
	public static final int row = 0x7f080194;
	public static final int row_index_key = 0x7f080195;
	public static final int row_reverse = 0x7f080196;
	public static final int rtl = 0x7f080197;
	public static final int satellite = 0x7f080198;
	public static final int save_non_transition_alpha = 0x7f080199;
	public static final int save_overlay_view = 0x7f08019a;
	public static final int scale = 0x7f08019b;
	public static final int screen = 0x7f08019c;
	public static final int scroll = 0x7f08019d;
	public static final int scrollIndicatorDown = 0x7f08019e;
	public static final int scrollIndicatorUp = 0x7f08019f;
	/**
	 * scrollView comes before scrollable because uppercase 'V' (0x56) sorts below lowercase 'a'
	 * (0x61); the order is by character code, not by alphabet ignoring case.
	 */
	public static final int scrollView = 0x7f0801a0;
	public static final int scrollable = 0x7f0801a1;
	public static final int search_badge = 0x7f0801a2;
	public static final int search_bar = 0x7f0801a3;
	public static final int search_button = 0x7f0801a4;
	public static final int search_close_btn = 0x7f0801a5;
	public static final int search_edit_frame = 0x7f0801a6;
	public static final int search_go_btn = 0x7f0801a7;
	public static final int search_mag_icon = 0x7f0801a8;
	public static final int search_plate = 0x7f0801a9;
	public static final int search_src_text = 0x7f0801aa;
	public static final int search_voice_btn = 0x7f0801ab;
	public static final int select_dialog_listview = 0x7f0801ac;
	public static final int selected = 0x7f0801ad;
	public static final int shareButton = 0x7f0801ae;
	public static final int shortcut = 0x7f0801af;
	public static final int showCustom = 0x7f0801b0;
	public static final int showHome = 0x7f0801b1;
	public static final int showTitle = 0x7f0801b2;
	public static final int slide = 0x7f0801b4;
	public static final int small = 0x7f0801b5;
	public static final int smallLabel = 0x7f0801b6;
	public static final int snackbar_action = 0x7f0801b7;
	public static final int snackbar_text = 0x7f0801b8;
	public static final int snap = 0x7f0801b9;
	public static final int space_around = 0x7f0801bb;
	public static final int space_between = 0x7f0801bc;
	public static final int spacer = 0x7f0801bd;
	public static final int split_action_bar = 0x7f0801be;
	public static final int spread = 0x7f0801bf;
	public static final int spread_inside = 0x7f0801c0;
	public static final int square = 0x7f0801c1;
	public static final int src_atop = 0x7f0801c2;
	public static final int src_in = 0x7f0801c3;
	public static final int src_over = 0x7f0801c4;
	public static final int standard = 0x7f0801c5;
	public static final int start = 0x7f0801c6;
	public static final int status_bar_latest_event_content = 0x7f0801c7;
	public static final int stretch = 0x7f0801c8;
	public static final int submenuarrow = 0x7f0801c9;
	public static final int submit_area = 0x7f0801ca;
	public static final int tabMode = 0x7f0801cb;
	/**
	 * tagView comes before the tag_ fields because 'V' sorts below '_'. Because the values rise
	 * through the list, no two fields share one, so any group of these fields can serve as case
	 * labels in one switch; a repeated value there would be a compile error.
	 */
	public static final int tagView = 0x7f0801cc;
	public static final int tag_accessibility_actions = 0x7f0801cd;
	public static final int tag_accessibility_clickable_spans = 0x7f0801ce;
	public static final int tag_accessibility_heading = 0x7f0801cf;
	public static final int tag_accessibility_pane_title = 0x7f0801d0;
	public static final int tag_screen_reader_focusable = 0x7f0801d1;
	public static final int tag_transition_group = 0x7f0801d2;
	public static final int tag_unhandled_key_event_manager = 0x7f0801d3;
	public static final int tag_unhandled_key_listeners = 0x7f0801d4;
	public static final int terrain = 0x7f0801d5;
	public static final int test_checkbox_android_button_tint = 0x7f0801d6;
	public static final int test_checkbox_app_button_tint = 0x7f0801d7;
	public static final int test_radiobutton_android_button_tint = 0x7f0801d8;
	public static final int test_radiobutton_app_button_tint = 0x7f0801d9;
	/**
	 * text and text2 take 0x7f0801da and 0x7f0801db, and textLabel then jumps to 0x7f0801dd.
	 * textView (0x7f0801e1) comes before text_divider (0x7f0801e2) because 'V' sorts below '_'.
	 */
	public static final int text = 0x7f0801da;
	public static final int text2 = 0x7f0801db;
	public static final int textLabel = 0x7f0801dd;
	public static final int textSpacerNoButtons = 0x7f0801de;
	public static final int textSpacerNoTitle = 0x7f0801df;
	public static final int textView = 0x7f0801e1;
	public static final int text_divider = 0x7f0801e2;
	public static final int text_input_end_icon = 0x7f0801e3;
	public static final int text_input_start_icon = 0x7f0801e4;
	public static final int textinput_counter = 0x7f0801e7;
	public static final int textinput_error = 0x7f0801e8;
	public static final int textinput_helper_text = 0x7f0801e9;
	public static final int textinput_placeholder = 0x7f0801ea;
	public static final int textinput_prefix_text = 0x7f0801eb;
	public static final int textinput_suffix_text = 0x7f0801ec;
	public static final int time = 0x7f0801ed;
	public static final int title = 0x7f0801ee;
	public static final int titleDividerNoCustom = 0x7f0801ef;
	public static final int title_template = 0x7f0801f0;
	public static final int toolbar = 0x7f0801f1;
	public static final int top = 0x7f0801f3;
	public static final int topPanel = 0x7f0801f4;
	public static final int touch_outside = 0x7f0801f6;
	public static final int tournament_tableview = 0x7f0801f7;
	public static final int transition_current_scene = 0x7f0801f8;
	public static final int transition_layout_save = 0x7f0801f9;
	public static final int transition_position = 0x7f0801fa;
	public static final int transition_scene_layoutid_cache = 0x7f0801fb;
	public static final int transition_transform = 0x7f0801fc;
	/**
	 * The tv_ fields run from 0x7f0801fd to 0x7f080204, and tv_value then jumps to 0x7f080208,
	 * with three values between them that no field here takes.
	 */
	public static final int tv_follow = 0x7f0801fd;
	public static final int tv_label = 0x7f0801fe;
	public static final int tv_more = 0x7f0801ff;
	public static final int tv_name = 0x7f080200;
	public static final int tv_password_recovery = 0x7f080201;
	public static final int tv_registration = 0x7f080202;
	public static final int tv_secondary_text = 0x7f080203;
	public static final int tv_signin = 0x7f080204;
	public static final int tv_value = 0x7f080208;
	public static final int unchecked = 0x7f080209;
	public static final int uniform = 0x7f08020a;
	public static final int unknown = 0x7f08020b;
	public static final int unlabeled = 0x7f08020c;
	public static final int up = 0x7f08020d;
	public static final int useLogo = 0x7f08020e;
	public static final int user_image = 0x7f08020f;
	/**
	 * view starts at 0x7f080245, 0x36 (54) above user_image at 0x7f08020f, and no field in this
	 * class takes the 53 values in between.
	 */
	public static final int view = 0x7f080245;
	public static final int view2 = 0x7f080246;
	public static final int view_model_state_saving_id = 0x7f080247;
	public static final int view_offset_helper = 0x7f080248;
	/**
	 * The five view_tournamend_cell_ fields are contiguous from 0x7f080249 to 0x7f08024d. They
	 * sort after view_offset_helper because 't' comes after 'o'.
	 */
	public static final int view_tournamend_cell_city_textview = 0x7f080249;
	public static final int view_tournamend_cell_clubname_textview = 0x7f08024a;
	public static final int view_tournamend_cell_date_textview = 0x7f08024b;
	public static final int view_tournamend_cell_distance_textview = 0x7f08024c;
	public static final int view_tournamend_cell_imageview = 0x7f08024d;
	public static final int visible = 0x7f08024f;
	public static final int webview_group = 0x7f080250;
	public static final int wide = 0x7f080251;
	public static final int withText = 0x7f080252;
	public static final int withinBounds = 0x7f080253;
	public static final int wrap = 0x7f080254;
	public static final int wrap_content = 0x7f080255;
	public static final int wrap_reverse = 0x7f080256;
	/**
	 * This is the largest value in the class. 0x7f080258 is 2131231320 in decimal, below
	 * Integer.MAX_VALUE (2147483647), so every value here is a positive int and prints as a
	 * positive decimal.
	 */
	public static final int zero_corner_chip = 0x7f080258;
}
