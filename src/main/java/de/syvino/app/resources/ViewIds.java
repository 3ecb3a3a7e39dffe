/*
 * Declares one flat table of named int constants that callers read by field name, with no methods
 * and no mutable state. All but three fields are initialized inline and so are compile-time
 * constants that javac copies into calling classes. menu_share, recycler and toolbar are blank
 * finals assigned in the static initializer and read at run time. Declaration order does not
 * follow value order, so a field's position in the file says nothing about its neighbours' values.
 * Values range from 2131230721 (BOTTOM_END) to 2131231320 (zero_corner_chip).
 */
package de.syvino.app.resources;

/**
 * Final, with only static fields, so it cannot be subclassed and a lookup such as ViewIds.add
 * needs no instance. Some names also appear in MenuIds, but ViewIds.add is 2131230796 while
 * MenuIds.add is 2131492864, so the two classes cannot stand in for each other.
 */
public final class ViewIds {
  /**
   * Values in this group rise with the case-sensitive order of the names, not with declaration
   * order: BOTTOM_END 2131230721, BOTTOM_START 2131230722, TOP_END 2131230729, TOP_START
   * 2131230730, even though TOP_START is declared before TOP_END.
   */
  public static final int BOTTOM_END = 2131230721;
  public static final int BOTTOM_START = 2131230722;
  public static final int TOP_START = 2131230730;
  public static final int TOP_END = 2131230729;
  /**
   * The leading underscore is needed because a Java identifier cannot begin with a digit; its
   * value 2131230731 lies just above TOP_START.
   */
  public static final int _16_to_9 = 2131230731;
  /**
   * The thirty-two accessibility_custom_action fields are numbered in string order of their
   * suffixes, not numeric order: _0 is 2131230733 and _1 is 2131230734, then _10 through _19 take
   * 2131230735 to 2131230744 before _2 at 2131230745. Adding an index to _0 therefore lands on the
   * wrong field; _0 + 10 is 2131230743, which is _18, not _10.
   */
  public static final int accessibility_custom_action_0 = 2131230733;
  public static final int accessibility_custom_action_1 = 2131230734;
  public static final int accessibility_custom_action_2 = 2131230745;
  public static final int accessibility_custom_action_3 = 2131230756;
  public static final int accessibility_custom_action_4 = 2131230759;
  public static final int accessibility_custom_action_5 = 2131230760;
  public static final int accessibility_custom_action_6 = 2131230761;
  public static final int accessibility_custom_action_7 = 2131230762;
  public static final int accessibility_custom_action_8 = 2131230763;
  public static final int accessibility_custom_action_9 = 2131230764;
  /**
   * The same pattern repeats at each decade: _20 (2131230746) follows _2, _3 (2131230756) follows
   * _29, and _30 and _31 (2131230757, 2131230758) come before _4 (2131230759). Any mapping from
   * suffix to id must go through the named fields, not arithmetic.
   */
  public static final int accessibility_custom_action_10 = 2131230735;
  public static final int accessibility_custom_action_11 = 2131230736;
  public static final int accessibility_custom_action_12 = 2131230737;
  public static final int accessibility_custom_action_13 = 2131230738;
  public static final int accessibility_custom_action_14 = 2131230739;
  public static final int accessibility_custom_action_15 = 2131230740;
  public static final int accessibility_custom_action_16 = 2131230741;
  public static final int accessibility_custom_action_17 = 2131230742;
  public static final int accessibility_custom_action_18 = 2131230743;
  public static final int accessibility_custom_action_19 = 2131230744;
  public static final int accessibility_custom_action_20 = 2131230746;
  public static final int accessibility_custom_action_21 = 2131230747;
  public static final int accessibility_custom_action_22 = 2131230748;
  public static final int accessibility_custom_action_23 = 2131230749;
  public static final int accessibility_custom_action_24 = 2131230750;
  public static final int accessibility_custom_action_25 = 2131230751;
  public static final int accessibility_custom_action_26 = 2131230752;
  public static final int accessibility_custom_action_27 = 2131230753;
  public static final int accessibility_custom_action_28 = 2131230754;
  public static final int accessibility_custom_action_29 = 2131230755;
  public static final int accessibility_custom_action_30 = 2131230757;
  public static final int accessibility_custom_action_31 = 2131230758;
  /**
   * Declared after the custom actions, yet it holds 2131230732, one below
   * accessibility_custom_action_0, matching the order in which "action" sorts before "custom".
   */
  public static final int accessibility_action_clickable_span = 2131230732;
  /**
   * action0 at 2131230765 continues directly after accessibility_custom_action_9 at 2131230764.
   */
  public static final int action0 = 2131230765;
  public static final int action_bar = 2131230766;
  public static final int action_bar_container = 2131230768;
  public static final int action_bar_root = 2131230769;
  /**
   * Holds 2131230767, between action_bar (2131230766) and action_bar_container (2131230768),
   * though it is declared after action_bar_root.
   */
  public static final int action_bar_activity_content = 2131230767;
  public static final int action_bar_spinner = 2131230770;
  public static final int action_bar_subtitle = 2131230771;
  public static final int action_bar_title = 2131230772;
  public static final int action_container = 2131230773;
  public static final int action_context_bar = 2131230774;
  public static final int action_divider = 2131230775;
  public static final int action_image = 2131230776;
  public static final int action_menu_divider = 2131230777;
  public static final int action_menu_presenter = 2131230778;
  public static final int action_mode_bar = 2131230779;
  public static final int action_mode_bar_stub = 2131230780;
  public static final int action_mode_close_button = 2131230781;
  public static final int action_text = 2131230782;
  public static final int actions = 2131230783;
  public static final int activity_chooser_view_content = 2131230784;
  /**
   * The ad-prefixed fields run from 2131230791 to 2131230795 and sit below add at 2131230796,
   * matching upper-case 'A' sorting before lower-case 'd'. No field of this class holds 2131230786
   * to 2131230789, so the values here are not a dense range.
   */
  public static final int adActionButtonView = 2131230791;
  public static final int adButton = 2131230792;
  public static final int adCellTextView = 2131230793;
  public static final int adChevron = 2131230794;
  public static final int adMediaView = 2131230795;
  public static final int add = 2131230796;
  public static final int adjust_height = 2131230797;
  public static final int adjust_width = 2131230798;
  public static final int alertTitle = 2131230799;
  public static final int all = 2131230800;
  public static final int always = 2131230801;
  public static final int appbar = 2131230802;
  public static final int async = 2131230803;
  public static final int auto = 2131230805;
  public static final int automatic = 2131230806;
  public static final int background_image = 2131230807;
  /**
   * Declared among the b fields, activity_entity_list holds 2131230785, right after
   * activity_chooser_view_content (2131230784); only the assigned number matters, not the line's
   * position.
   */
  public static final int activity_entity_list = 2131230785;
  public static final int base_recycler = 2131230809;
  public static final int base_toolbar = 2131230810;
  public static final int baseline = 2131230811;
  public static final int beginning = 2131230812;
  public static final int blocking = 2131230813;
  public static final int bottom = 2131230814;
  /**
   * constraintLayout holds 2131230878, between confirmation_code (2131230877) and container
   * (2131230879), though it is declared beside the b fields.
   */
  public static final int constraintLayout = 2131230878;
  public static final int box_count = 2131230816;
  public static final int browser_actions_header_text = 2131230817;
  public static final int browser_actions_menu_item_icon = 2131230818;
  public static final int browser_actions_menu_item_text = 2131230819;
  public static final int browser_actions_menu_items = 2131230820;
  public static final int browser_actions_menu_view = 2131230821;
  public static final int btn_facebook = 2131230822;
  public static final int btn_recover = 2131230823;
  public static final int btn_register = 2131230824;
  /**
   * linearLayout, linearLayoutLeft and linearLayoutRight take the consecutive values 2131231008 to
   * 2131231010, between lineView (2131231007) and listMode (2131231011). scrollView (2131231136)
   * sits between scrollIndicatorUp and scrollable.
   */
  public static final int linearLayout = 2131231008;
  public static final int scrollView = 2131231136;
  public static final int btn_signin = 2131230826;
  public static final int linearLayoutLeft = 2131231009;
  public static final int linearLayoutRight = 2131231010;
  public static final int button = 2131230827;
  public static final int buttonPanel = 2131230828;
  public static final int cancel_action = 2131230829;
  public static final int cancel_button = 2131230830;
  public static final int categoryButton = 2131230831;
  public static final int cellAction = 2131230832;
  public static final int cellTextView = 2131230833;
  /**
   * center_horizontal and center_vertical hold 2131230837 and 2131230838, so no field of this
   * class holds 2131230835 or 2131230836 after center at 2131230834.
   */
  public static final int center = 2131230834;
  public static final int center_horizontal = 2131230837;
  public static final int center_vertical = 2131230838;
  /**
   * checkbox (2131230840) precedes checked (2131230841), matching 'b' sorting before 'e'.
   */
  public static final int checkbox = 2131230840;
  public static final int checked = 2131230841;
  public static final int chip = 2131230842;
  /**
   * chip1 to chip3 are consecutive, 2131230843 to 2131230845, directly after chip at 2131230842.
   */
  public static final int chip1 = 2131230843;
  public static final int chip2 = 2131230844;
  public static final int chip3 = 2131230845;
  public static final int chip_group = 2131230846;
  public static final int chronometer = 2131230847;
  public static final int clear_text = 2131230848;
  public static final int clip_horizontal = 2131230849;
  public static final int clip_vertical = 2131230850;
  public static final int collapseActionView = 2131230852;
  public static final int column = 2131230853;
  public static final int column_reverse = 2131230854;
  public static final int com_facebook_body_frame = 2131230855;
  public static final int com_facebook_button_xout = 2131230856;
  public static final int com_facebook_fragment_container = 2131230858;
  /**
   * Within the com_facebook fields, values follow name order, not declaration order:
   * device_auth_instructions (2131230857) precedes fragment_container (2131230858), and
   * smart_instructions_0 (2131230860) precedes smart_instructions_or (2131230861), matching '0'
   * sorting before 'o'.
   */
  public static final int com_facebook_device_auth_instructions = 2131230857;
  public static final int com_facebook_login_fragment_progress_bar = 2131230859;
  public static final int com_facebook_smart_instructions_or = 2131230861;
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131230862;
  public static final int com_facebook_tooltip_bubble_view_text_body = 2131230863;
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131230864;
  public static final int com_facebook_smart_instructions_0 = 2131230860;
  /**
   * commentButton (2131230874) is one below comments (2131230875), matching upper-case 'B' sorting
   * before lower-case 's', even though comments is declared first.
   */
  public static final int comments = 2131230875;
  public static final int commentButton = 2131230874;
  public static final int confirm_button = 2131230876;
  public static final int confirmation_code = 2131230877;
  public static final int container = 2131230879;
  public static final int content = 2131230880;
  public static final int contentPanel = 2131230881;
  public static final int coordinator = 2131230882;
  public static final int custom = 2131230884;
  public static final int customPanel = 2131230885;
  public static final int cut = 2131230886;
  public static final int dark = 2131230887;
  public static final int date_picker_actions = 2131230888;
  public static final int decor_content_parent = 2131230889;
  public static final int default_activity_button = 2131230890;
  public static final int design_bottom_sheet = 2131230891;
  public static final int design_menu_item_action_area = 2131230892;
  public static final int design_menu_item_action_area_stub = 2131230893;
  public static final int design_menu_item_text = 2131230894;
  public static final int design_navigation_view = 2131230895;
  public static final int dialog_button = 2131230896;
  public static final int disableHome = 2131230899;
  public static final int display_always = 2131230900;
  public static final int dropdown_menu = 2131230901;
  public static final int edit_query = 2131230902;
  public static final int end = 2131230904;
  public static final int end_padder = 2131230905;
  public static final int enterAlways = 2131230906;
  public static final int enterAlwaysCollapsed = 2131230907;
  public static final int exitUntilCollapsed = 2131230908;
  /**
   * expand_activities_button jumps to 2131230929 after exitUntilCollapsed at 2131230908; no field
   * here holds the values in between.
   */
  public static final int expand_activities_button = 2131230929;
  public static final int expanded_menu = 2131230930;
  public static final int fade = 2131230931;
  public static final int fill = 2131230932;
  public static final int fill_horizontal = 2131230933;
  public static final int fill_vertical = 2131230934;
  public static final int filled = 2131230935;
  public static final int fixed = 2131230939;
  public static final int flex_end = 2131230940;
  public static final int flex_start = 2131230941;
  public static final int floating = 2131230943;
  public static final int followButton = 2131230944;
  public static final int forever = 2131230945;
  public static final int ghost_view = 2131230946;
  public static final int ghost_view_holder = 2131230947;
  public static final int golfclub_logo = 2131230949;
  public static final int gone = 2131230950;
  public static final int group_divider = 2131230951;
  public static final int head = 2131230953;
  public static final int header = 2131230954;
  public static final int headerTextView = 2131230955;
  public static final int header_divider = 2131230957;
  public static final int header_text = 2131230958;
  /**
   * headerView holds 2131230956, between headerTextView (2131230955) and header_divider
   * (2131230957), matching 'V' sorting after 'T' and before '_'.
   */
  public static final int headerView = 2131230956;
  public static final int home = 2131230960;
  public static final int homeAsUp = 2131230961;
  public static final int hybrid = 2131230962;
  public static final int icon = 2131230963;
  public static final int icon_group = 2131230964;
  public static final int icon_only = 2131230965;
  public static final int ifRoom = 2131230966;
  public static final int image = 2131230967;
  public static final int imageView = 2131230968;
  /**
   * image_background is declared last of the image fields but holds the lowest value, 2131230969,
   * just below image_golfclub at 2131230970.
   */
  public static final int image_golfclub = 2131230970;
  public static final int image_logo = 2131230971;
  public static final int image_profile = 2131230972;
  public static final int image_background = 2131230969;
  /**
   * input_firstname (2131230979) is declared before info (2131230973). The input fields, scattered
   * down to input_layout_email, together fill 2131230978 to 2131230987 with no gap, followed by
   * interestsView at 2131230988.
   */
  public static final int input_firstname = 2131230979;
  public static final int info = 2131230973;
  public static final int infoImageView = 2131230974;
  public static final int infoTextView = 2131230975;
  public static final int inherited = 2131230976;
  public static final int inline = 2131230977;
  public static final int input_email = 2131230978;
  public static final int invisible = 2131230989;
  public static final int interestsView = 2131230988;
  public static final int italic = 2131230990;
  public static final int item_touch_helper_previous_elevation = 2131230991;
  public static final int label = 2131230993;
  public static final int labeled = 2131230994;
  public static final int labeled_followees = 2131230995;
  public static final int labeled_followers = 2131230996;
  public static final int labeled_handicap = 2131230997;
  public static final int large = 2131230998;
  public static final int largeLabel = 2131230999;
  public static final int layout_root = 2131231000;
  public static final int left = 2131231001;
  public static final int light = 2131231002;
  public static final int likeButton = 2131231003;
  public static final int likes = 2131231004;
  public static final int line1 = 2131231005;
  public static final int line3 = 2131231006;
  public static final int lineView = 2131231007;
  public static final int locationView = 2131231013;
  public static final int listMode = 2131231011;
  /**
   * input_layout_lastname (2131230983) sits among the l fields; its neighbours by value are
   * input_layout_firstname and input_layout_password, declared two and three lines below.
   */
  public static final int input_layout_lastname = 2131230983;
  public static final int list_item = 2131231012;
  public static final int input_layout_firstname = 2131230982;
  public static final int input_layout_password = 2131230984;
  public static final int input_layout_username = 2131230985;
  public static final int input_password = 2131230986;
  public static final int ltr = 2131231014;
  public static final int input_lastname = 2131230980;
  public static final int input_username = 2131230987;
  public static final int masked = 2131231020;
  public static final int input_layout_email = 2131230981;
  public static final int mediaView = 2131231021;
  public static final int media_actions = 2131231022;
  public static final int media_list = 2131231023;
  /**
   * The menu_ fields run from menu_add at 2131231024 to menu_share at 2131231036 in name order,
   * with no field at 2131231026 or 2131231029 to 2131231031. They are separate values from the
   * MenuIds constants; for example, menu_save is 2131231034 while MenuIds.save is 2131492872.
   */
  public static final int menu_profile = 2131231033;
  public static final int menu_save = 2131231034;
  public static final int menu_search = 2131231035;
  /**
   * Blank final assigned in the static initializer, so it is not a compile-time constant. It
   * cannot be a switch case label, and callers read 2131231036 at run time instead of having it
   * copied into their own class files. Removing the static assignment is a compile error, since a
   * blank static final must be assigned exactly once.
   */
  public static final int menu_share;
  public static final int menu_add = 2131231024;
  public static final int menu_block_user = 2131231025;
  public static final int menu_delete_post = 2131231027;
  public static final int menu_flag_post = 2131231028;
  public static final int menu_post = 2131231032;
  public static final int message = 2131231037;
  public static final int messenger_send_button = 2131231038;
  public static final int middle = 2131231039;
  public static final int mini = 2131231040;
  /**
   * moreButton (2131231047) follows month_title (2131231046) and precedes the mtrl fields from
   * 2131231048, matching "mo" sorting before "mt". Being declared before month_grid does not
   * change that.
   */
  public static final int moreButton = 2131231047;
  public static final int month_grid = 2131231041;
  public static final int month_navigation_bar = 2131231042;
  public static final int month_navigation_fragment_toggle = 2131231043;
  public static final int month_navigation_next = 2131231044;
  public static final int month_navigation_previous = 2131231045;
  public static final int month_title = 2131231046;
  public static final int mtrl_calendar_day_selector_frame = 2131231048;
  public static final int mtrl_calendar_days_of_week = 2131231049;
  public static final int mtrl_calendar_frame = 2131231050;
  public static final int mtrl_calendar_main_pane = 2131231051;
  public static final int mtrl_calendar_months = 2131231052;
  public static final int mtrl_calendar_selection_frame = 2131231053;
  public static final int mtrl_calendar_text_input_frame = 2131231054;
  public static final int mtrl_calendar_year_selector_frame = 2131231055;
  public static final int mtrl_card_checked_layer_id = 2131231056;
  public static final int mtrl_child_content_container = 2131231057;
  public static final int mtrl_internal_children_alpha_tag = 2131231058;
  public static final int mtrl_motion_snapshot_view = 2131231059;
  public static final int mtrl_picker_fullscreen = 2131231060;
  public static final int mtrl_picker_header = 2131231061;
  public static final int mtrl_picker_header_selection_text = 2131231062;
  public static final int mtrl_picker_header_title_and_selection = 2131231063;
  public static final int mtrl_picker_header_toggle = 2131231064;
  public static final int mtrl_picker_text_input_date = 2131231065;
  public static final int mtrl_picker_text_input_range_end = 2131231066;
  public static final int mtrl_picker_text_input_range_start = 2131231067;
  public static final int mtrl_picker_title_text = 2131231068;
  public static final int multiply = 2131231069;
  public static final int navigation_header_container = 2131231072;
  public static final int never = 2131231076;
  public static final int never_display = 2131231077;
  public static final int none = 2131231080;
  public static final int normal = 2131231081;
  public static final int notification_background = 2131231082;
  public static final int notification_main_column = 2131231083;
  public static final int notification_main_column_container = 2131231084;
  public static final int nowrap = 2131231085;
  public static final int off = 2131231086;
  public static final int on = 2131231087;
  public static final int open_graph = 2131231088;
  public static final int outline = 2131231094;
  public static final int packed = 2131231095;
  public static final int page = 2131231096;
  public static final int parallax = 2131231098;
  public static final int parent = 2131231099;
  public static final int parentPanel = 2131231100;
  public static final int parent_matrix = 2131231101;
  public static final int password_toggle = 2131231102;
  public static final int percent = 2131231104;
  public static final int pin = 2131231105;
  public static final int progress_bar = 2131231106;
  public static final int progress_circular = 2131231107;
  public static final int progress_horizontal = 2131231108;
  public static final int promotedView = 2131231109;
  public static final int pure_cyan = 2131231110;
  public static final int pure_teal = 2131231111;
  public static final int radio = 2131231112;
  public static final int random = 2131231113;
  public static final int rectangle = 2131231114;
  public static final int refresh = 2131231116;
  /**
   * The second blank final. Its value 2131231115, set in the static initializer, lies between
   * rectangle (2131231114) and refresh (2131231116), though it is declared after refresh.
   */
  public static final int recycler ;
  public static final int reportButton = 2131231117;
  public static final int right = 2131231118;
  public static final int right_icon = 2131231119;
  public static final int right_side = 2131231120;
  public static final int round = 2131231122;
  public static final int rounded = 2131231123;
  public static final int row = 2131231124;
  public static final int row_index_key = 2131231125;
  public static final int row_reverse = 2131231126;
  public static final int rtl = 2131231127;
  public static final int satellite = 2131231128;
  public static final int save_non_transition_alpha = 2131231129;
  public static final int save_overlay_view = 2131231130;
  public static final int scale = 2131231131;
  public static final int screen = 2131231132;
  public static final int scroll = 2131231133;
  public static final int scrollIndicatorDown = 2131231134;
  public static final int scrollIndicatorUp = 2131231135;
  public static final int scrollable = 2131231137;
  public static final int search_badge = 2131231138;
  public static final int search_bar = 2131231139;
  public static final int search_button = 2131231140;
  public static final int search_close_btn = 2131231141;
  public static final int search_edit_frame = 2131231142;
  public static final int search_go_btn = 2131231143;
  public static final int search_mag_icon = 2131231144;
  public static final int search_plate = 2131231145;
  public static final int search_src_text = 2131231146;
  public static final int search_voice_btn = 2131231147;
  public static final int select_dialog_listview = 2131231148;
  public static final int selected = 2131231149;
  public static final int shareButton = 2131231150;
  public static final int shortcut = 2131231151;
  public static final int showCustom = 2131231152;
  public static final int showHome = 2131231153;
  public static final int showTitle = 2131231154;
  public static final int slide = 2131231156;
  public static final int smallLabel = 2131231158;
  public static final int snackbar_action = 2131231159;
  public static final int snackbar_text = 2131231160;
  public static final int snap = 2131231161;
  public static final int space_around = 2131231163;
  public static final int space_between = 2131231164;
  public static final int spacer = 2131231165;
  public static final int split_action_bar = 2131231166;
  public static final int spread = 2131231167;
  public static final int spread_inside = 2131231168;
  public static final int square = 2131231169;
  public static final int src_atop = 2131231170;
  public static final int src_in = 2131231171;
  public static final int src_over = 2131231172;
  public static final int standard = 2131231173;
  public static final int start = 2131231174;
  public static final int status_bar_latest_event_content = 2131231175;
  /**
   * Declared after status_bar_latest_event_content, but it holds 2131231157, between slide
   * (2131231156) and smallLabel (2131231158).
   */
  public static final int small = 2131231157;
  public static final int stretch = 2131231176;
  public static final int submenuarrow = 2131231177;
  public static final int submit_area = 2131231178;
  public static final int tabMode = 2131231179;
  public static final int tagView = 2131231180;
  public static final int tag_accessibility_actions = 2131231181;
  public static final int tag_accessibility_clickable_spans = 2131231182;
  public static final int tag_accessibility_heading = 2131231183;
  public static final int tag_accessibility_pane_title = 2131231184;
  public static final int tag_screen_reader_focusable = 2131231185;
  public static final int tag_transition_group = 2131231186;
  public static final int tag_unhandled_key_event_manager = 2131231187;
  public static final int tag_unhandled_key_listeners = 2131231188;
  public static final int terrain = 2131231189;
  public static final int test_checkbox_android_button_tint = 2131231190;
  public static final int test_checkbox_app_button_tint = 2131231191;
  public static final int test_radiobutton_android_button_tint = 2131231192;
  public static final int test_radiobutton_app_button_tint = 2131231193;
  /**
   * text and text2 are consecutive at 2131231194 and 2131231195, but textLabel at 2131231197 is
   * not the next value after text2.
   */
  public static final int text = 2131231194;
  public static final int text2 = 2131231195;
  public static final int textLabel = 2131231197;
  /**
   * tv_label (2131231230) and tv_secondary_text (2131231235) are declared among the text fields,
   * but by value they belong to the tv_ run after tv_follow (2131231229). tv_secondary_text falls
   * between tv_registration and tv_signin.
   */
  public static final int tv_label = 2131231230;
  public static final int textSpacerNoButtons = 2131231198;
  public static final int textSpacerNoTitle = 2131231199;
  public static final int tv_secondary_text = 2131231235;
  public static final int textView = 2131231201;
  public static final int text_divider = 2131231202;
  public static final int text_input_end_icon = 2131231203;
  public static final int text_input_start_icon = 2131231204;
  public static final int text_motto = 2131231205;
  public static final int text_name = 2131231206;
  public static final int textinput_counter = 2131231207;
  public static final int textinput_error = 2131231208;
  public static final int textinput_helper_text = 2131231209;
  public static final int textinput_placeholder = 2131231210;
  public static final int textinput_prefix_text = 2131231211;
  public static final int textinput_suffix_text = 2131231212;
  public static final int time = 2131231213;
  /**
   * Holds 2131231223, between touch_outside (2131231222) and transition_current_scene
   * (2131231224), although it is declared before title.
   */
  public static final int tournament_tableview = 2131231223;
  public static final int title = 2131231214;
  public static final int titleDividerNoCustom = 2131231215;
  public static final int title_template = 2131231216;
  /**
   * The third blank final. Its value 2131231217, set in the static initializer, lies between
   * title_template (2131231216) and top (2131231219); like menu_share, it is not a compile-time
   * constant.
   */
  public static final int toolbar ;
  public static final int top = 2131231219;
  public static final int topPanel = 2131231220;
  public static final int touch_outside = 2131231222;
  public static final int transition_current_scene = 2131231224;
  public static final int transition_layout_save = 2131231225;
  public static final int transition_position = 2131231226;
  public static final int transition_scene_layoutid_cache = 2131231227;
  public static final int transition_transform = 2131231228;
  public static final int tv_follow = 2131231229;
  public static final int tv_more = 2131231231;
  public static final int tv_name = 2131231232;
  public static final int tv_password_recovery = 2131231233;
  public static final int tv_registration = 2131231234;
  public static final int tv_signin = 2131231236;
  public static final int tv_value = 2131231240;
  public static final int unchecked = 2131231241;
  public static final int uniform = 2131231242;
  public static final int unknown = 2131231243;
  public static final int unlabeled = 2131231244;
  /**
   * user_image (2131231247) follows useLogo (2131231246), matching upper-case 'L' sorting before
   * lower-case 'r'. activity_user, declared below, holds 2131230790 among the activity fields.
   */
  public static final int user_image = 2131231247;
  public static final int activity_user = 2131230790;
  public static final int up = 2131231245;
  public static final int useLogo = 2131231246;
  /**
   * view starts at 2131231301, well above user_image at 2131231247; no field of this class holds
   * the values between them.
   */
  public static final int view = 2131231301;
  public static final int view2 = 2131231302;
  public static final int view_model_state_saving_id = 2131231303;
  public static final int view_offset_helper = 2131231304;
  /**
   * The view_tournamend_cell fields fill 2131231305 to 2131231309 in name order. imageview is
   * declared before date and distance but holds the highest of the five.
   */
  public static final int view_tournamend_cell_city_textview = 2131231305;
  public static final int view_tournamend_cell_clubname_textview = 2131231306;
  public static final int view_tournamend_cell_imageview = 2131231309;
  public static final int view_tournamend_cell_date_textview = 2131231307;
  public static final int view_tournamend_cell_distance_textview = 2131231308;
  public static final int visible = 2131231311;
  public static final int webview_group = 2131231312;
  public static final int wide = 2131231313;
  public static final int withText = 2131231314;
  public static final int withinBounds = 2131231315;
  public static final int wrap = 2131231316;
  public static final int wrap_content = 2131231317;
  public static final int wrap_reverse = 2131231318;
  /**
   * Declared near the end, but it holds 2131230804, between async (2131230803) and auto
   * (2131230805), matching 'h' sorting before 'o'.
   */
  public static final int authorView = 2131230804;
  /**
   * zero_corner_chip at 2131231320 is the largest value in this class; wrap_reverse (2131231318)
   * is the next field below it.
   */
  public static final int zero_corner_chip = 2131231320;

  static {
    // Runs once, when the class is initialized. The first read of any of these three fields
    // triggers that, while reads of the inline constants are copied into callers at compile time
    // and do not. The three assignments are independent, so their order here does not matter.
    menu_share = 2131231036;
    recycler = 2131231115;
    toolbar = 2131231217;
  }
}
