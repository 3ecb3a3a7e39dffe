/*
 * Holds a flat table of 260 public int constants, one per name, with no methods and no state
 * beyond these final values. The values rise strictly in declaration order from 2131165190 to
 * 2131165473, so no two names share a number, though a few runs of numbers are skipped along the
 * way. All but one field are set inline, which makes them compile-time constants that other
 * classes copy into their own compiled code. abc_ic_ab_back_material is the exception: it is a
 * blank final assigned in the static block at the end, so readers fetch it from this class at run
 * time.
 */
package de.syvino.app.drawables;

/**
 * The class is final, so it cannot be subclassed, and it declares no constructor, so Java supplies
 * the default one. Callers only read the static fields. Any new field must keep its value distinct
 * from the others, because code that maps numbers back to names cannot tell two equal values
 * apart.
 */
public final class Drawables {
  /**
   * This is the lowest value in the table. Each later field, read in order, is larger than the one
   * before it, and the step is usually one. For example, this field is 2131165190 and the next is
   * 2131165191. That ordering is what shows there are no duplicate values.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

  /**
   * Like every inline-initialized field here, this is a constant variable in the Java sense. A
   * class that reads it stores the literal 2131165191 in its own bytecode. If this number is
   * edited, those callers keep the old number until they are recompiled too.
   */
  public static final int abc_action_bar_item_background_material = 2131165191;

  public static final int abc_btn_borderless_material = 2131165192;

  public static final int abc_btn_check_material = 2131165193;

  public static final int abc_btn_check_material_anim = 2131165194;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

  public static final int abc_btn_colored_material = 2131165197;

  public static final int abc_btn_default_mtrl_shape = 2131165198;

  public static final int abc_btn_radio_material = 2131165199;

  public static final int abc_btn_radio_material_anim = 2131165200;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

  public static final int abc_cab_background_internal_bg = 2131165205;

  public static final int abc_cab_background_top_material = 2131165206;

  public static final int abc_cab_background_top_mtrl_alpha = 2131165207;

  public static final int abc_control_background_material = 2131165208;

  public static final int abc_dialog_material_background = 2131165209;

  public static final int abc_edit_text_material = 2131165210;

  /**
   * This is a blank final: it has no initializer here and receives 2131165211 from the static
   * block at the end of the class. That value fits the sequence between abc_edit_text_material
   * (2131165210) and abc_ic_arrow_drop_right_black_24dp (2131165212). Because it is not a constant
   * expression, it cannot be used as a switch case label or an annotation element, unlike its
   * neighbours. Reading it also triggers initialization of this class.
   */
  public static final int abc_ic_ab_back_material;

  /**
   * The sequence picks up directly after the value given to abc_ic_ab_back_material, so the inline
   * fields and the static-block field together form one unbroken run from 2131165190 to
   * 2131165314.
   */
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

  public static final int abc_ic_clear_material = 2131165213;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

  public static final int abc_ic_go_search_api_material = 2131165215;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

  public static final int abc_ic_menu_overflow_material = 2131165218;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

  public static final int abc_ic_search_api_material = 2131165222;

  public static final int abc_ic_star_black_16dp = 2131165223;

  public static final int abc_ic_star_black_36dp = 2131165224;

  public static final int abc_ic_star_black_48dp = 2131165225;

  public static final int abc_ic_star_half_black_16dp = 2131165226;

  public static final int abc_ic_star_half_black_36dp = 2131165227;

  public static final int abc_ic_star_half_black_48dp = 2131165228;

  public static final int abc_ic_voice_search_api_material = 2131165229;

  public static final int abc_item_background_holo_dark = 2131165230;

  public static final int abc_item_background_holo_light = 2131165231;

  public static final int abc_list_divider_material = 2131165232;

  public static final int abc_list_divider_mtrl_alpha = 2131165233;

  public static final int abc_list_focused_holo = 2131165234;

  public static final int abc_list_longpressed_holo = 2131165235;

  public static final int abc_list_pressed_holo_dark = 2131165236;

  public static final int abc_list_pressed_holo_light = 2131165237;

  public static final int abc_list_selector_background_transition_holo_dark = 2131165238;

  public static final int abc_list_selector_background_transition_holo_light = 2131165239;

  public static final int abc_list_selector_disabled_holo_dark = 2131165240;

  public static final int abc_list_selector_disabled_holo_light = 2131165241;

  public static final int abc_list_selector_holo_dark = 2131165242;

  public static final int abc_list_selector_holo_light = 2131165243;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;

  public static final int abc_popup_background_mtrl_mult = 2131165245;

  public static final int abc_ratingbar_indicator_material = 2131165246;

  public static final int abc_ratingbar_material = 2131165247;

  public static final int abc_ratingbar_small_material = 2131165248;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;

  public static final int abc_scrubber_track_mtrl_alpha = 2131165253;

  public static final int abc_seekbar_thumb_material = 2131165254;

  public static final int abc_seekbar_tick_mark_material = 2131165255;

  public static final int abc_seekbar_track_material = 2131165256;

  public static final int abc_spinner_mtrl_am_alpha = 2131165257;

  public static final int abc_spinner_textfield_background_material = 2131165258;

  public static final int abc_switch_thumb_material = 2131165259;

  public static final int abc_switch_track_mtrl_alpha = 2131165260;

  public static final int abc_tab_indicator_material = 2131165261;

  public static final int abc_tab_indicator_mtrl_alpha = 2131165262;

  public static final int abc_text_cursor_material = 2131165263;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;

  public static final int abc_text_select_handle_left_mtrl_light = 2131165265;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;

  public static final int abc_text_select_handle_right_mtrl_light = 2131165269;

  public static final int abc_textfield_activated_mtrl_alpha = 2131165270;

  public static final int abc_textfield_default_mtrl_alpha = 2131165271;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;

  public static final int abc_textfield_search_material = 2131165274;

  /**
   * The values so far rise by exactly one per field: 2131165190 on the first field plus 85 steps
   * gives 2131165275 here.
   */
  public static final int abc_vector_test = 2131165275;

  public static final int avd_hide_password = 2131165276;

  public static final int avd_show_password = 2131165277;

  public static final int btn_checkbox_checked_mtrl = 2131165278;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165279;

  public static final int btn_checkbox_unchecked_mtrl = 2131165280;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165281;

  public static final int btn_radio_off_mtrl = 2131165282;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131165283;

  public static final int btn_radio_on_mtrl = 2131165284;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131165285;

  /**
   * The value stays one above the previous field (2131165285 to 2131165286). The change in name
   * prefix does not interrupt the numbering.
   */
  public static final int cl_video = 2131165286;

  public static final int com_facebook_auth_dialog_background = 2131165287;

  public static final int com_facebook_auth_dialog_cancel_background = 2131165288;

  public static final int com_facebook_auth_dialog_header_background = 2131165289;

  public static final int com_facebook_button_background = 2131165290;

  public static final int com_facebook_button_icon = 2131165291;

  public static final int com_facebook_button_icon_blue = 2131165292;

  public static final int com_facebook_button_icon_white = 2131165293;

  public static final int com_facebook_button_like_background = 2131165294;

  public static final int com_facebook_button_like_icon_selected = 2131165295;

  public static final int com_facebook_button_login_background = 2131165296;

  public static final int com_facebook_button_login_logo = 2131165297;

  public static final int com_facebook_button_login_silver_background = 2131165298;

  public static final int com_facebook_button_send_background = 2131165299;

  public static final int com_facebook_button_send_icon_blue = 2131165300;

  public static final int com_facebook_button_send_icon_white = 2131165301;

  public static final int com_facebook_close = 2131165302;

  public static final int com_facebook_favicon_blue = 2131165303;

  public static final int com_facebook_profile_picture_blank_portrait = 2131165304;

  public static final int com_facebook_profile_picture_blank_square = 2131165305;

  public static final int com_facebook_send_button_icon = 2131165306;

  public static final int com_facebook_tooltip_black_background = 2131165307;

  public static final int com_facebook_tooltip_black_bottomnub = 2131165308;

  public static final int com_facebook_tooltip_black_topnub = 2131165309;

  public static final int com_facebook_tooltip_black_xout = 2131165310;

  public static final int com_facebook_tooltip_blue_background = 2131165311;

  public static final int com_facebook_tooltip_blue_bottomnub = 2131165312;

  public static final int com_facebook_tooltip_blue_topnub = 2131165313;

  /**
   * This is the last value, 2131165314, before the first skipped run. No field in the class holds
   * 2131165315, 2131165316 or 2131165317.
   */
  public static final int com_facebook_tooltip_blue_xout = 2131165314;

  /**
   * The value jumps from 2131165314 to 2131165318, which leaves three numbers unused. Code that
   * walks the range by adding one to a value will meet numbers with no name here.
   */
  public static final int common_full_open_on_phone = 2131165318;

  public static final int common_google_signin_btn_icon_dark = 2131165319;

  public static final int common_google_signin_btn_icon_dark_focused = 2131165320;

  public static final int common_google_signin_btn_icon_dark_normal = 2131165321;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131165322;

  public static final int common_google_signin_btn_icon_disabled = 2131165323;

  public static final int common_google_signin_btn_icon_light = 2131165324;

  public static final int common_google_signin_btn_icon_light_focused = 2131165325;

  public static final int common_google_signin_btn_icon_light_normal = 2131165326;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131165327;

  public static final int common_google_signin_btn_text_dark = 2131165328;

  public static final int common_google_signin_btn_text_dark_focused = 2131165329;

  public static final int common_google_signin_btn_text_dark_normal = 2131165330;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131165331;

  public static final int common_google_signin_btn_text_disabled = 2131165332;

  public static final int common_google_signin_btn_text_light = 2131165333;

  public static final int common_google_signin_btn_text_light_focused = 2131165334;

  public static final int common_google_signin_btn_text_light_normal = 2131165335;

  public static final int common_google_signin_btn_text_light_normal_background = 2131165336;

  public static final int design_bottom_navigation_item_background = 2131165337;

  public static final int design_fab_background = 2131165338;

  public static final int design_ic_visibility = 2131165339;

  public static final int design_ic_visibility_off = 2131165340;

  public static final int design_password_eye = 2131165341;

  public static final int design_snackbar_background = 2131165342;

  /**
   * The run continues by single steps from 2131165318 up to 2131165349 on drw_nineteens_hole_tag,
   * two lines below.
   */
  public static final int drw_ad_promoted_text = 2131165343;

  public static final int drw_club_tag = 2131165344;

  public static final int drw_course_tag = 2131165345;

  public static final int drw_gp_follow_button = 2131165346;

  public static final int drw_gp_label_button = 2131165347;

  public static final int drw_gp_more_button = 2131165348;

  public static final int drw_nineteens_hole_tag = 2131165349;

  /**
   * This is the largest gap in the table. The value goes from 2131165349 to 2131165359, so the
   * nine numbers 2131165350 through 2131165358 belong to no field in this class.
   */
  public static final int googleg_disabled_color_18 = 2131165359;

  public static final int googleg_standard_color_18 = 2131165360;

  public static final int ic_awgc = 2131165361;

  /**
   * One number is skipped here: ic_awgc is 2131165361 and this field is 2131165363, so 2131165362
   * is unused.
   */
  public static final int ic_categories_round = 2131165363;

  public static final int ic_chevron_down = 2131165364;

  public static final int ic_chevron_right = 2131165365;

  public static final int ic_chevron_up = 2131165366;

  public static final int ic_cl_deals = 2131165367;

  public static final int ic_cl_events = 2131165368;

  public static final int ic_cl_pages = 2131165369;

  public static final int ic_clear = 2131165370;

  public static final int ic_close = 2131165371;

  public static final int ic_comment = 2131165372;

  public static final int ic_description = 2131165373;

  public static final int ic_facebook = 2131165374;

  public static final int ic_facebook_round = 2131165375;

  public static final int ic_featured = 2131165376;

  public static final int ic_flagpole_round = 2131165377;

  /**
   * This name breaks the alphabetical flow of the neighbouring ic_ names, yet its value still sits
   * strictly between its neighbours (2131165377 and 2131165379). The ordering rule that holds
   * across the whole table is numeric, not alphabetical.
   */
  public static final int ic_syvino = 2131165378;

  public static final int ic_ic_gp_pebble = 2131165379;

  public static final int ic_image_round = 2131165380;

  public static final int ic_instagram = 2131165381;

  public static final int ic_interview = 2131165382;

  public static final int ic_invite = 2131165383;

  /**
   * Another single skip: ic_invite is 2131165383 and ic_like is 2131165385, so 2131165384 has no
   * name here.
   */
  public static final int ic_like = 2131165385;

  public static final int ic_like_filled = 2131165386;

  public static final int ic_location_pin = 2131165387;

  public static final int ic_location_pin_round = 2131165388;

  public static final int ic_logo_syvino = 2131165389;

  public static final int ic_menu_search = 2131165390;

  public static final int ic_menu_send = 2131165391;

  public static final int ic_menu_share = 2131165392;

  public static final int ic_menu_user_profile = 2131165393;

  public static final int ic_messages = 2131165394;

  public static final int ic_mtrl_checked_circle = 2131165395;

  public static final int ic_mtrl_chip_checked_black = 2131165396;

  public static final int ic_mtrl_chip_checked_circle = 2131165397;

  public static final int ic_mtrl_chip_close_circle = 2131165398;

  /**
   * The value goes from 2131165398 to 2131165401, which leaves 2131165399 and 2131165400 unused.
   */
  public static final int ic_play = 2131165401;

  public static final int ic_plus = 2131165402;

  public static final int ic_premium = 2131165403;

  public static final int ic_promoted = 2131165404;

  /**
   * Two more numbers are skipped: ic_promoted is 2131165404 and ic_search is 2131165407, so
   * 2131165405 and 2131165406 are unused.
   */
  public static final int ic_search = 2131165407;

  public static final int ic_share = 2131165408;

  public static final int ic_splash_foreground = 2131165409;

  public static final int ic_star_white = 2131165410;

  /**
   * The value goes from ic_star_white at 2131165410 to 2131165417, which leaves six numbers,
   * 2131165411 through 2131165416, without a field. After this point the sequence runs without a
   * break to the end.
   */
  public static final int ic_trash = 2131165417;

  public static final int ic_trending = 2131165418;

  public static final int ic_twitter = 2131165419;

  public static final int ic_user = 2131165420;

  public static final int ic_users_round = 2131165421;

  public static final int ic_witb = 2131165422;

  public static final int ic_youtube = 2131165423;

  /**
   * The numbering runs unbroken from 2131165417 onward. Here it is 2131165424, seven steps after
   * ic_trash.
   */
  public static final int img_green = 2131165424;

  public static final int material_ic_calendar_black_24dp = 2131165425;

  public static final int material_ic_clear_black_24dp = 2131165426;

  public static final int material_ic_edit_black_24dp = 2131165427;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165428;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165429;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131165430;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131165431;

  public static final int messenger_bubble_large_blue = 2131165432;

  public static final int messenger_bubble_large_white = 2131165433;

  public static final int messenger_bubble_small_blue = 2131165434;

  public static final int messenger_bubble_small_white = 2131165435;

  public static final int messenger_button_blue_bg_round = 2131165436;

  public static final int messenger_button_blue_bg_selector = 2131165437;

  public static final int messenger_button_send_round_shadow = 2131165438;

  public static final int messenger_button_white_bg_round = 2131165439;

  public static final int messenger_button_white_bg_selector = 2131165440;

  /**
   * The value is one above messenger_button_white_bg_selector (2131165440 to 2131165441). The last
   * unbroken run continues through the rest of the table.
   */
  public static final int mtrl_dialog_background = 2131165441;

  public static final int mtrl_dropdown_arrow = 2131165442;

  public static final int mtrl_ic_arrow_drop_down = 2131165443;

  public static final int mtrl_ic_arrow_drop_up = 2131165444;

  public static final int mtrl_ic_cancel = 2131165445;

  public static final int mtrl_ic_error = 2131165446;

  public static final int mtrl_popupmenu_background = 2131165447;

  public static final int mtrl_popupmenu_background_dark = 2131165448;

  public static final int mtrl_tabs_default_indicator = 2131165449;

  public static final int navigation_empty_icon = 2131165450;

  public static final int notification_action_background = 2131165451;

  public static final int notification_bg = 2131165452;

  public static final int notification_bg_low = 2131165453;

  public static final int notification_bg_low_normal = 2131165454;

  public static final int notification_bg_low_pressed = 2131165455;

  public static final int notification_bg_normal = 2131165456;

  public static final int notification_bg_normal_pressed = 2131165457;

  public static final int notification_icon_background = 2131165458;

  public static final int notification_template_icon_bg = 2131165459;

  public static final int notification_template_icon_low_bg = 2131165460;

  public static final int notification_tile_bg = 2131165461;

  public static final int notify_panel_notification_icon_bg = 2131165462;

  public static final int play_button_bg = 2131165463;

  public static final int postcreate_trash_bg = 2131165464;

  public static final int ripple_filled_yellow = 2131165465;

  public static final int ripple_outline_green = 2131165466;

  public static final int ripple_outline_green_rectangle = 2131165467;

  public static final int shape_edit_text_bg = 2131165468;

  public static final int splash_background = 2131165469;

  public static final int splash_bg = 2131165470;

  /**
   * This is the third field from the end. Its value of 2131165471 leaves two more single steps to
   * reach the table's maximum.
   */
  public static final int test_custom_background = 2131165471;

  public static final int tooltip_frame_dark = 2131165472;

  /**
   * This is the highest value, 2131165473. The full span from 2131165190 covers 284 numbers, and
   * 24 of them are skipped (3 + 9 + 1 + 1 + 2 + 2 + 6). That leaves exactly 260 values, one for
   * each field, which confirms there are no repeats. It also stays well below the int limit of
   * 2147483647, so no field overflows.
   */
  public static final int tooltip_frame_light = 2131165473;

  static {
    // The static initializer runs once, when the class is first initialized, and it must assign
    // the blank final exactly once or the class will not compile. Reading any of the inline
    // constants from another class does not trigger this initialization, because those reads were
    // already replaced with literals at compile time. Only a read of this field goes through class
    // initialization.
    abc_ic_ab_back_material = 2131165211;
  }
}
