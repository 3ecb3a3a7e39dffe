/*
 * Holds named int identifiers for drawables, one public static final field each, so other code can
 * refer to a drawable by name instead of by number. Nothing here computes or looks anything up.
 * Every value is a literal, set either on the declaration or, for seventeen fields, in the static
 * block at the end. The two forms read the same to callers but compile differently, as noted at
 * that block. Values rise strictly in declaration order, so no two fields share a number, though
 * some numbers in the range belong to no field.
 */
package de.syvino.app.drawable3;

/**
 * Declared final so nothing can subclass it; every member is static, so callers read the fields as
 * DrawableIds.name without creating an instance.
 */
public final class DrawableIds {
	/**
	 * A field initialized with a literal on its declaration is a compile-time constant. The
	 * compiler copies 0x7f070006 into each class that reads it, so a changed value reaches callers
	 * only when they are recompiled. Such a field can also serve as a switch case label.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
	/**
	 * From here the values step by exactly one per declaration, unbroken up to
	 * com_facebook_tooltip_blue_xout. For example, abc_btn_check_material_anim is 0x7f07000a and
	 * abc_btn_check_to_on_mtrl_000 below it is 0x7f07000b.
	 */
	public static final int abc_action_bar_item_background_material = 0x7f070007;
	public static final int abc_btn_borderless_material = 0x7f070008;
	public static final int abc_btn_check_material = 0x7f070009;
	public static final int abc_btn_check_material_anim = 0x7f07000a;
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
	public static final int abc_btn_colored_material = 0x7f07000d;
	public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
	public static final int abc_btn_radio_material = 0x7f07000f;
	public static final int abc_btn_radio_material_anim = 0x7f070010;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
	public static final int abc_cab_background_internal_bg = 0x7f070015;
	public static final int abc_cab_background_top_material = 0x7f070016;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
	public static final int abc_control_background_material = 0x7f070018;
	public static final int abc_dialog_material_background = 0x7f070019;
	public static final int abc_edit_text_material = 0x7f07001a;
	/**
	 * Blank final, so it is not a compile-time constant. Its value, 0x7f07001b, is set in the
	 * static block and fills the step between abc_edit_text_material (0x7f07001a) and the next
	 * field (0x7f07001c). It cannot be a switch case label. Reading it from another class happens
	 * at run time and first initializes this class.
	 */
	public static final int abc_ic_ab_back_material;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
	public static final int abc_ic_clear_material = 0x7f07001d;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
	public static final int abc_ic_go_search_api_material = 0x7f07001f;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
	public static final int abc_ic_menu_overflow_material = 0x7f070022;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
	public static final int abc_ic_search_api_material = 0x7f070026;
	public static final int abc_ic_star_black_16dp = 0x7f070027;
	public static final int abc_ic_star_black_36dp = 0x7f070028;
	public static final int abc_ic_star_black_48dp = 0x7f070029;
	public static final int abc_ic_star_half_black_16dp = 0x7f07002a;
	public static final int abc_ic_star_half_black_36dp = 0x7f07002b;
	public static final int abc_ic_star_half_black_48dp = 0x7f07002c;
	public static final int abc_ic_voice_search_api_material = 0x7f07002d;
	public static final int abc_item_background_holo_dark = 0x7f07002e;
	public static final int abc_item_background_holo_light = 0x7f07002f;
	public static final int abc_list_divider_material = 0x7f070030;
	public static final int abc_list_divider_mtrl_alpha = 0x7f070031;
	public static final int abc_list_focused_holo = 0x7f070032;
	public static final int abc_list_longpressed_holo = 0x7f070033;
	public static final int abc_list_pressed_holo_dark = 0x7f070034;
	public static final int abc_list_pressed_holo_light = 0x7f070035;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;
	public static final int abc_list_selector_disabled_holo_light = 0x7f070039;
	public static final int abc_list_selector_holo_dark = 0x7f07003a;
	public static final int abc_list_selector_holo_light = 0x7f07003b;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
	public static final int abc_popup_background_mtrl_mult = 0x7f07003d;
	public static final int abc_ratingbar_indicator_material = 0x7f07003e;
	public static final int abc_ratingbar_material = 0x7f07003f;
	public static final int abc_ratingbar_small_material = 0x7f070040;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;
	public static final int abc_seekbar_thumb_material = 0x7f070046;
	public static final int abc_seekbar_tick_mark_material = 0x7f070047;
	public static final int abc_seekbar_track_material = 0x7f070048;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;
	public static final int abc_spinner_textfield_background_material = 0x7f07004a;
	public static final int abc_switch_thumb_material = 0x7f07004b;
	public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;
	public static final int abc_tab_indicator_material = 0x7f07004d;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
	public static final int abc_text_cursor_material = 0x7f07004f;
	public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;
	public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;
	public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
	public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;
	public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;
	public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;
	public static final int abc_textfield_search_material = 0x7f07005a;
	public static final int abc_vector_test = 0x7f07005b;
	/**
	 * The one-step run carries on past the abc_ prefix without a break: abc_vector_test is
	 * 0x7f07005b and avd_hide_password is 0x7f07005c.
	 */
	public static final int avd_hide_password = 0x7f07005c;
	public static final int avd_show_password = 0x7f07005d;
	public static final int btn_checkbox_checked_mtrl = 0x7f07005e;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07005f;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f070060;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070061;
	public static final int btn_radio_off_mtrl = 0x7f070062;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070063;
	public static final int btn_radio_on_mtrl = 0x7f070064;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070065;
	public static final int cl_video = 0x7f070066;
	/**
	 * The com_facebook_ entries occupy 0x7f070067 through 0x7f070082, twenty-eight consecutive
	 * numbers, ending the unbroken run that began at 0x7f070006.
	 */
	public static final int com_facebook_auth_dialog_background = 0x7f070067;
	public static final int com_facebook_auth_dialog_cancel_background = 0x7f070068;
	public static final int com_facebook_auth_dialog_header_background = 0x7f070069;
	public static final int com_facebook_button_background = 0x7f07006a;
	public static final int com_facebook_button_icon = 0x7f07006b;
	public static final int com_facebook_button_icon_blue = 0x7f07006c;
	public static final int com_facebook_button_icon_white = 0x7f07006d;
	public static final int com_facebook_button_like_background = 0x7f07006e;
	public static final int com_facebook_button_like_icon_selected = 0x7f07006f;
	public static final int com_facebook_button_login_background = 0x7f070070;
	public static final int com_facebook_button_login_logo = 0x7f070071;
	public static final int com_facebook_button_login_silver_background = 0x7f070072;
	public static final int com_facebook_button_send_background = 0x7f070073;
	public static final int com_facebook_button_send_icon_blue = 0x7f070074;
	public static final int com_facebook_button_send_icon_white = 0x7f070075;
	public static final int com_facebook_close = 0x7f070076;
	public static final int com_facebook_favicon_blue = 0x7f070077;
	public static final int com_facebook_profile_picture_blank_portrait = 0x7f070078;
	public static final int com_facebook_profile_picture_blank_square = 0x7f070079;
	public static final int com_facebook_send_button_icon = 0x7f07007a;
	public static final int com_facebook_tooltip_black_background = 0x7f07007b;
	public static final int com_facebook_tooltip_black_bottomnub = 0x7f07007c;
	public static final int com_facebook_tooltip_black_topnub = 0x7f07007d;
	public static final int com_facebook_tooltip_black_xout = 0x7f07007e;
	public static final int com_facebook_tooltip_blue_background = 0x7f07007f;
	public static final int com_facebook_tooltip_blue_bottomnub = 0x7f070080;
	public static final int com_facebook_tooltip_blue_topnub = 0x7f070081;
	public static final int com_facebook_tooltip_blue_xout = 0x7f070082;
	/**
	 * First break in the sequence: 0x7f070083 through 0x7f070085 are held by no field, so this
	 * value jumps from 0x7f070082 to 0x7f070086. Nothing in the class checks that values stay
	 * distinct. The strictly rising order is what keeps them unique.
	 */
	public static final int common_full_open_on_phone = 0x7f070086;
	public static final int common_google_signin_btn_icon_dark = 0x7f070087;
	public static final int common_google_signin_btn_icon_dark_focused = 0x7f070088;
	public static final int common_google_signin_btn_icon_dark_normal = 0x7f070089;
	public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f07008a;
	public static final int common_google_signin_btn_icon_disabled = 0x7f07008b;
	public static final int common_google_signin_btn_icon_light = 0x7f07008c;
	public static final int common_google_signin_btn_icon_light_focused = 0x7f07008d;
	public static final int common_google_signin_btn_icon_light_normal = 0x7f07008e;
	public static final int common_google_signin_btn_icon_light_normal_background = 0x7f07008f;
	public static final int common_google_signin_btn_text_dark = 0x7f070090;
	public static final int common_google_signin_btn_text_dark_focused = 0x7f070091;
	public static final int common_google_signin_btn_text_dark_normal = 0x7f070092;
	public static final int common_google_signin_btn_text_dark_normal_background = 0x7f070093;
	public static final int common_google_signin_btn_text_disabled = 0x7f070094;
	public static final int common_google_signin_btn_text_light = 0x7f070095;
	public static final int common_google_signin_btn_text_light_focused = 0x7f070096;
	public static final int common_google_signin_btn_text_light_normal = 0x7f070097;
	public static final int common_google_signin_btn_text_light_normal_background = 0x7f070098;
	public static final int design_bottom_navigation_item_background = 0x7f070099;
	public static final int design_fab_background = 0x7f07009a;
	public static final int design_ic_visibility = 0x7f07009b;
	public static final int design_ic_visibility_off = 0x7f07009c;
	public static final int design_password_eye = 0x7f07009d;
	public static final int design_snackbar_background = 0x7f07009e;
	/**
	 * The drw_ entries run consecutively from 0x7f07009f to 0x7f0700a5, continuing directly from
	 * design_snackbar_background at 0x7f07009e.
	 */
	public static final int drw_ad_promoted_text = 0x7f07009f;
	public static final int drw_club_tag = 0x7f0700a0;
	public static final int drw_course_tag = 0x7f0700a1;
	public static final int drw_gp_follow_button = 0x7f0700a2;
	public static final int drw_gp_label_button = 0x7f0700a3;
	public static final int drw_gp_more_button = 0x7f0700a4;
	public static final int drw_nineteens_hole_tag = 0x7f0700a5;
	/**
	 * Second break: nine numbers, 0x7f0700a6 through 0x7f0700ae, are held by no field, so the
	 * sequence resumes here at 0x7f0700af.
	 */
	public static final int googleg_disabled_color_18 = 0x7f0700af;
	public static final int googleg_standard_color_18 = 0x7f0700b0;
	/**
	 * Blank finals and literal fields are interleaved without disturbing the order. This one gets
	 * 0x7f0700b1 in the static block, ic_categories_round gets 0x7f0700b3, and the literal
	 * ic_chevron_down sits at 0x7f0700b4. No field holds 0x7f0700b2.
	 */
	public static final int ic_awgc;
	public static final int ic_categories_round;
	public static final int ic_chevron_down = 0x7f0700b4;
	public static final int ic_chevron_right;
	public static final int ic_chevron_up = 0x7f0700b6;
	public static final int ic_cl_deals = 0x7f0700b7;
	public static final int ic_cl_events = 0x7f0700b8;
	public static final int ic_cl_pages = 0x7f0700b9;
	public static final int ic_clear = 0x7f0700ba;
	public static final int ic_close = 0x7f0700bb;
	public static final int ic_comment;
	public static final int ic_description = 0x7f0700bd;
	public static final int ic_facebook = 0x7f0700be;
	public static final int ic_facebook_round = 0x7f0700bf;
	public static final int ic_featured = 0x7f0700c0;
	public static final int ic_flagpole_round;
	/**
	 * The declarations follow numeric order rather than alphabetical order. ic_syvino sits between
	 * ic_flagpole_round (0x7f0700c1) and ic_ic_gp_pebble (0x7f0700c3) because its static-block
	 * value is 0x7f0700c2.
	 */
	public static final int ic_syvino;
	public static final int ic_ic_gp_pebble = 0x7f0700c3;
	public static final int ic_image_round;
	public static final int ic_instagram = 0x7f0700c5;
	public static final int ic_interview = 0x7f0700c6;
	public static final int ic_invite = 0x7f0700c7;
	/**
	 * ic_invite above is 0x7f0700c7 and this field gets 0x7f0700c9 in the static block, so
	 * 0x7f0700c8 belongs to no field.
	 */
	public static final int ic_like;
	public static final int ic_like_filled;
	public static final int ic_location_pin;
	public static final int ic_location_pin_round = 0x7f0700cc;
	public static final int ic_logo_syvino = 0x7f0700cd;
	public static final int ic_menu_search = 0x7f0700ce;
	public static final int ic_menu_send = 0x7f0700cf;
	public static final int ic_menu_share = 0x7f0700d0;
	public static final int ic_menu_user_profile = 0x7f0700d1;
	public static final int ic_messages = 0x7f0700d2;
	public static final int ic_mtrl_checked_circle = 0x7f0700d3;
	public static final int ic_mtrl_chip_checked_black = 0x7f0700d4;
	public static final int ic_mtrl_chip_checked_circle = 0x7f0700d5;
	public static final int ic_mtrl_chip_close_circle = 0x7f0700d6;
	/**
	 * Set to 0x7f0700d9 in the static block, two above ic_mtrl_chip_close_circle at 0x7f0700d6, so
	 * 0x7f0700d7 and 0x7f0700d8 go unused.
	 */
	public static final int ic_play;
	public static final int ic_plus = 0x7f0700da;
	public static final int ic_premium = 0x7f0700db;
	public static final int ic_promoted = 0x7f0700dc;
	/**
	 * ic_promoted is 0x7f0700dc and this literal is 0x7f0700df, so 0x7f0700dd and 0x7f0700de are
	 * held by no field.
	 */
	public static final int ic_search = 0x7f0700df;
	public static final int ic_share = 0x7f0700e0;
	public static final int ic_splash_foreground = 0x7f0700e1;
	/**
	 * Gets 0x7f0700e2 in the static block. The next field, ic_trash, is 0x7f0700e9, which leaves
	 * the six numbers 0x7f0700e3 through 0x7f0700e8 unheld, the widest gap after the one before
	 * googleg_disabled_color_18.
	 */
	public static final int ic_star_white;
	public static final int ic_trash = 0x7f0700e9;
	public static final int ic_trending = 0x7f0700ea;
	public static final int ic_twitter = 0x7f0700eb;
	public static final int ic_user = 0x7f0700ec;
	public static final int ic_users_round;
	public static final int ic_witb = 0x7f0700ee;
	public static final int ic_youtube = 0x7f0700ef;
	/**
	 * Assigned 0x7f0700f0 in the static block, between ic_youtube (0x7f0700ef) and
	 * material_ic_calendar_black_24dp (0x7f0700f1), so the material_ entries that follow continue
	 * without a gap.
	 */
	public static final int img_green;
	public static final int material_ic_calendar_black_24dp = 0x7f0700f1;
	public static final int material_ic_clear_black_24dp = 0x7f0700f2;
	public static final int material_ic_edit_black_24dp = 0x7f0700f3;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0700f4;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0700f5;
	public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0700f6;
	public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0700f7;
	/**
	 * The messenger_ entries take nine consecutive numbers, 0x7f0700f8 through 0x7f070100, so the
	 * low two hex digits roll over from ff to 00 in the middle of this group.
	 */
	public static final int messenger_bubble_large_blue = 0x7f0700f8;
	public static final int messenger_bubble_large_white = 0x7f0700f9;
	public static final int messenger_bubble_small_blue = 0x7f0700fa;
	public static final int messenger_bubble_small_white = 0x7f0700fb;
	public static final int messenger_button_blue_bg_round = 0x7f0700fc;
	public static final int messenger_button_blue_bg_selector = 0x7f0700fd;
	public static final int messenger_button_send_round_shadow = 0x7f0700fe;
	public static final int messenger_button_white_bg_round = 0x7f0700ff;
	public static final int messenger_button_white_bg_selector = 0x7f070100;
	public static final int mtrl_dialog_background = 0x7f070101;
	public static final int mtrl_dropdown_arrow = 0x7f070102;
	public static final int mtrl_ic_arrow_drop_down = 0x7f070103;
	public static final int mtrl_ic_arrow_drop_up = 0x7f070104;
	public static final int mtrl_ic_cancel = 0x7f070105;
	public static final int mtrl_ic_error = 0x7f070106;
	public static final int mtrl_popupmenu_background = 0x7f070107;
	public static final int mtrl_popupmenu_background_dark = 0x7f070108;
	public static final int mtrl_tabs_default_indicator = 0x7f070109;
	/**
	 * From navigation_empty_icon (0x7f07010a) through the notification_ and notify_ entries (up to
	 * 0x7f070116), the sequence again steps by exactly one.
	 */
	public static final int navigation_empty_icon = 0x7f07010a;
	public static final int notification_action_background = 0x7f07010b;
	public static final int notification_bg = 0x7f07010c;
	public static final int notification_bg_low = 0x7f07010d;
	public static final int notification_bg_low_normal = 0x7f07010e;
	public static final int notification_bg_low_pressed = 0x7f07010f;
	public static final int notification_bg_normal = 0x7f070110;
	public static final int notification_bg_normal_pressed = 0x7f070111;
	public static final int notification_icon_background = 0x7f070112;
	public static final int notification_template_icon_bg = 0x7f070113;
	public static final int notification_template_icon_low_bg = 0x7f070114;
	public static final int notification_tile_bg = 0x7f070115;
	public static final int notify_panel_notification_icon_bg = 0x7f070116;
	/**
	 * Assigned 0x7f070117 in the static block. Its neighbours notify_panel_notification_icon_bg
	 * (0x7f070116) and postcreate_trash_bg (0x7f070118) are literals.
	 */
	public static final int play_button_bg;
	public static final int postcreate_trash_bg = 0x7f070118;
	public static final int ripple_filled_yellow;
	public static final int ripple_outline_green = 0x7f07011a;
	public static final int ripple_outline_green_rectangle = 0x7f07011b;
	public static final int shape_edit_text_bg = 0x7f07011c;
	public static final int splash_background = 0x7f07011d;
	public static final int splash_bg = 0x7f07011e;
	public static final int test_custom_background = 0x7f07011f;
	public static final int tooltip_frame_dark = 0x7f070120;
	/**
	 * Highest value in the class, 0x7f070121. A field added after it keeps the rising order only
	 * if it takes a larger number.
	 */
	public static final int tooltip_frame_light = 0x7f070121;

	static {
		// Java runs static initializers in textual order, so this block runs once, when the class
		// is initialized, after every literal field above already holds its value. Each of the
		// seventeen blank finals must be assigned here exactly once. Dropping or repeating a line
		// fails compilation under the definite-assignment rules. These values are not copied into
		// callers at compile time, so a change here takes effect without recompiling them.
		abc_ic_ab_back_material = 0x7f07001b;
		ic_awgc = 0x7f0700b1;
		ic_categories_round = 0x7f0700b3;
		ic_chevron_right = 0x7f0700b5;
		ic_comment = 0x7f0700bc;
		ic_flagpole_round = 0x7f0700c1;
		// 0x7f0700c2 is what places ic_syvino between its neighbours in the declaration order
		// above.
		ic_syvino = 0x7f0700c2;
		ic_image_round = 0x7f0700c4;
		ic_like = 0x7f0700c9;
		ic_like_filled = 0x7f0700ca;
		ic_location_pin = 0x7f0700cb;
		ic_play = 0x7f0700d9;
		ic_star_white = 0x7f0700e2;
		ic_users_round = 0x7f0700ed;
		// 0x7f0700f0 is one below the literal material_ic_calendar_black_24dp at 0x7f0700f1.
		img_green = 0x7f0700f0;
		play_button_bg = 0x7f070117;
		// Last assignment. ripple_filled_yellow takes 0x7f070119 between the literals
		// postcreate_trash_bg (0x7f070118) and ripple_outline_green (0x7f07011a), so these block
		// values keep the strictly rising order as well.
		ripple_filled_yellow = 0x7f070119;
	}
}
