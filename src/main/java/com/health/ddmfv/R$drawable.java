/*
 * Holds one int constant per drawable resource, each a packed Android resource id that callers
 * hand to resource-loading and view methods in place of a file name. The values run from
 * 0x7f080047 to 0x7f080633 and go up by exactly one from each field to the next, in name order.
 * That makes the 1517 fields fill the span with no gaps and no repeats. The class has no state, no
 * methods and no instances; only the static fields are meant to be read. Every field is a
 * compile-time constant, so code compiled against this class copies the numbers into itself rather
 * than reading them here at run time.
 */
package com.health.ddmfv;

/**
 * Final and holding only static constants, so there is nothing to subclass or construct. Because
 * each field is a constant variable, it may stand in a switch case label or an annotation value.
 * Two case labels built from different fields here can never collide, since no two fields share a
 * value.
 */
public final class R$drawable {
  /**
   * The first field. Under the platform's packed id layout, 0x7f080047 splits into the top byte
   * 0x7f (the app's own package), the next byte 0x08 (the resource type shared by all fields here)
   * and the low 16 bits 0x0047 = 71 (the entry index). The index starts at 71, not 0. So to turn
   * an id here into a position in this list, subtract 0x7f080047, not 0x7f080000. Worked example:
   * the field two entries on is 0x7f080049 − 0x7f080047 = 2, the third field.
   */
  public static final int _emblem_circlewitharrow = 0x7f080047;

  /**
   * Sits between two other _emblem_ names only because of name order: "_emblem_p" sorts after
   * "_emblem_c" and before "_emblem_y". Its value 0x7f080048 is simply the previous one plus one.
   */
  public static final int _emblem_proxies = 0x7f080048;

  /**
   * A different field from yield_yellow at the far end of this class, 0x7f080049 against
   * 0x7f080633, even though both names contain the same words. A leading underscore sorts before
   * any lowercase letter, so the three _emblem_ names come before every abc_ name.
   */
  public static final int _emblem_yieldyellow = 0x7f080049;

  /**
   * Opens the abc_ run of 79 fields, 0x7f08004a through 0x7f080098 (entry indexes 74 to 152).
   * Names that share a prefix sit together only because the ids follow name order. Adding one new
   * name anywhere before a field pushes that field and every later one up by one. So code must
   * never rely on a fixed numeric range such as "0x4a to 0x98 means abc_".
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08004a;

  public static final int abc_action_bar_item_background_material = 0x7f08004b;

  public static final int abc_btn_borderless_material = 0x7f08004c;

  public static final int abc_btn_check_material = 0x7f08004d;

  public static final int abc_btn_check_material_anim = 0x7f08004e;

  /**
   * The trailing 000 and 015 are part of the name and say nothing about the ids. This field is
   * 0x7f08004f and the next is 0x7f080050, one apart, while the suffixes differ by fifteen. An id
   * for a suffix can't be computed by adding the suffix to some base; each one must be named.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08004f;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080050;

  public static final int abc_btn_colored_material = 0x7f080051;

  public static final int abc_btn_default_mtrl_shape = 0x7f080052;

  public static final int abc_btn_radio_material = 0x7f080053;

  public static final int abc_btn_radio_material_anim = 0x7f080054;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080055;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080056;

  /**
   * The same rule as the other suffixed pairs. 00001 maps to 0x7f080057 and 00012 to 0x7f080058:
   * the values differ by one, not eleven, and no ids exist for the suffixes in between.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080057;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080058;

  public static final int abc_cab_background_internal_bg = 0x7f080059;

  public static final int abc_cab_background_top_material = 0x7f08005a;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08005b;

  public static final int abc_control_background_material = 0x7f08005c;

  public static final int abc_dialog_material_background = 0x7f08005d;

  public static final int abc_edit_text_material = 0x7f08005e;

  /**
   * The abc_ic_ names run from 0x7f08005f to 0x7f08006b, thirteen fields. They are contiguous only
   * because no name outside the family sorts between "abc_ic_ab" and "abc_ic_voice".
   */
  public static final int abc_ic_ab_back_material = 0x7f08005f;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080060;

  public static final int abc_ic_clear_material = 0x7f080061;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080062;

  public static final int abc_ic_go_search_api_material = 0x7f080063;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080064;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080065;

  public static final int abc_ic_menu_overflow_material = 0x7f080066;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080067;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080068;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080069;

  public static final int abc_ic_search_api_material = 0x7f08006a;

  public static final int abc_ic_voice_search_api_material = 0x7f08006b;

  /**
   * Holo dark and light variants come as adjacent pairs, dark first because 'd' sorts before 'l'.
   * For example, abc_item_background_holo_dark is 0x7f08006c and _light is 0x7f08006d. Nothing
   * ties the pair together beyond adjacency; the caller must name the one it wants.
   */
  public static final int abc_item_background_holo_dark = 0x7f08006c;

  public static final int abc_item_background_holo_light = 0x7f08006d;

  public static final int abc_list_divider_material = 0x7f08006e;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08006f;

  public static final int abc_list_focused_holo = 0x7f080070;

  public static final int abc_list_longpressed_holo = 0x7f080071;

  public static final int abc_list_pressed_holo_dark = 0x7f080072;

  public static final int abc_list_pressed_holo_light = 0x7f080073;

  /**
   * The list_selector names come in dark/light pairs spread over 0x7f080074 to 0x7f080079:
   * background_transition, disabled, then the plain selector. They come in that order because "b"
   * < "d" < "h" when comparing the word after "selector_".
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080074;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080075;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080076;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080077;

  public static final int abc_list_selector_holo_dark = 0x7f080078;

  public static final int abc_list_selector_holo_light = 0x7f080079;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08007a;

  public static final int abc_popup_background_mtrl_mult = 0x7f08007b;

  public static final int abc_ratingbar_indicator_material = 0x7f08007c;

  public static final int abc_ratingbar_material = 0x7f08007d;

  public static final int abc_ratingbar_small_material = 0x7f08007e;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08007f;

  /**
   * The scrubber suffixes 000 and 005 again map to consecutive ids, 0x7f080080 and 0x7f080081.
   * This is also the first value whose low byte passes 0x7f, which has no special meaning inside
   * the 16-bit entry index.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080080;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080081;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080082;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080083;

  public static final int abc_seekbar_thumb_material = 0x7f080084;

  public static final int abc_seekbar_tick_mark_material = 0x7f080085;

  public static final int abc_seekbar_track_material = 0x7f080086;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080087;

  public static final int abc_spinner_textfield_background_material = 0x7f080088;

  public static final int abc_star_black_48dp = 0x7f080089;

  public static final int abc_star_half_black_48dp = 0x7f08008a;

  public static final int abc_switch_thumb_material = 0x7f08008b;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08008c;

  public static final int abc_tab_indicator_material = 0x7f08008d;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08008e;

  public static final int abc_text_cursor_material = 0x7f08008f;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080090;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080091;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080092;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080093;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080094;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080095;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080096;

  public static final int abc_textfield_search_material = 0x7f080097;

  /**
   * The last abc_ field, 0x7f080098 = entry 152. The next name, action_menu, takes 0x7f080099
   * because "ac" followed by 't' sorts after "abc" at the second letter.
   */
  public static final int abc_vector_test = 0x7f080098;

  /**
   * The action_ names occupy 0x7f080099 to 0x7f08009b. Their order menu, signout, x is
   * alphabetical and carries no other meaning.
   */
  public static final int action_menu = 0x7f080099;

  public static final int action_signout = 0x7f08009a;

  public static final int action_x = 0x7f08009b;

  public static final int activity_exploremore = 0x7f08009c;

  public static final int ai_sparkle_heart = 0x7f08009d;

  public static final int alert_background = 0x7f08009e;

  public static final int announcements_alert = 0x7f08009f;

  public static final int announcements_information = 0x7f0800a0;

  public static final int announcements_traffic = 0x7f0800a1;

  public static final int announcements_warning = 0x7f0800a2;

  public static final int announcements_weather = 0x7f0800a3;

  public static final int appointment_task_watermark = 0x7f0800a4;

  public static final int appointmentarrival_onboardingimage = 0x7f0800a5;

  /**
   * Worked example of why the values are fragile. arrow is 0x7f0800a6 and arrow_with_clock is
   * 0x7f0800a7. A new name sorting between them would take 0x7f0800a7, push arrow_with_clock to
   * 0x7f0800a8 and move every later field up by one, ending at 0x7f080634. Any class compiled
   * against the old numbers keeps them inlined, so every user must be rebuilt together with this
   * class.
   */
  public static final int arrow = 0x7f0800a6;

  public static final int arrow_with_clock = 0x7f0800a7;

  public static final int arrowrightsmall = 0x7f0800a8;

  /**
   * avd_hide_password (0x7f0800a9) and avd_show_password (0x7f0800aa) are separate ids. They are
   * also separate from m3_avd_hide_password and m3_avd_show_password at 0x7f08033d and 0x7f08033e;
   * nothing here maps one family onto the other.
   */
  public static final int avd_hide_password = 0x7f0800a9;

  public static final int avd_show_password = 0x7f0800aa;

  public static final int beaker = 0x7f0800ab;

  public static final int beaker_emblem = 0x7f0800ac;

  public static final int beakerwithcritical_emblem = 0x7f0800ad;

  public static final int bed = 0x7f0800ae;

  public static final int bedside_banner = 0x7f0800af;

  /**
   * Five bg_chip_ fields at 0x7f0800b0 to 0x7f0800b4. bg_chip_selected_maroon_primary follows
   * bg_chip_selected because a longer name with the same start sorts after the shorter one.
   */
  public static final int bg_chip_default = 0x7f0800b0;

  public static final int bg_chip_selected = 0x7f0800b1;

  public static final int bg_chip_selected_maroon_primary = 0x7f0800b2;

  public static final int bg_chip_state_drawable = 0x7f0800b3;

  public static final int bg_chip_state_drawable_tab = 0x7f0800b4;

  public static final int bluearrow_with_shadow = 0x7f0800b5;

  /**
   * border_ and bordered_ names interleave by plain character order. border_filled_primary,
   * border_hollow_primary, border_top and border_top_bottom take 0x7f0800b6 to 0x7f0800b9, and
   * bordered_banner follows at 0x7f0800ba because '_' (0x5f) sorts before 'e' (0x65).
   */
  public static final int border_filled_primary = 0x7f0800b6;

  public static final int border_hollow_primary = 0x7f0800b7;

  public static final int border_top = 0x7f0800b8;

  public static final int border_top_bottom = 0x7f0800b9;

  public static final int bordered_banner = 0x7f0800ba;

  public static final int box_with_outward_arrow = 0x7f0800bb;

  /**
   * Opens the branding_ run of 34 fields, 0x7f0800bc to 0x7f0800dd. Of these, the 27
   * branding_springboard_ fields fill 0x7f0800c3 to 0x7f0800dd. Worked count: 0xdd − 0xbc + 1 =
   * 0x22 = 34.
   */
  public static final int branding_actionbar_logo = 0x7f0800bc;

  public static final int branding_header_background = 0x7f0800bd;

  public static final int branding_login_background = 0x7f0800be;

  public static final int branding_login_banner = 0x7f0800bf;

  public static final int branding_notification_icon = 0x7f0800c0;

  public static final int branding_splash_background = 0x7f0800c1;

  public static final int branding_splash_logo = 0x7f0800c2;

  public static final int branding_springboard_accountsettings = 0x7f0800c3;

  public static final int branding_springboard_appointments = 0x7f0800c4;

  public static final int branding_springboard_billing = 0x7f0800c5;

  public static final int branding_springboard_covidstatus = 0x7f0800c6;

  public static final int branding_springboard_customapp = 0x7f0800c7;

  public static final int branding_springboard_customweb = 0x7f0800c8;

  public static final int branding_springboard_document_center = 0x7f0800c9;

  public static final int branding_springboard_education = 0x7f0800ca;

  public static final int branding_springboard_estimates = 0x7f0800cb;

  public static final int branding_springboard_evisits = 0x7f0800cc;

  public static final int branding_springboard_healthadvisories = 0x7f0800cd;

  public static final int branding_springboard_healthsummary = 0x7f0800ce;

  public static final int branding_springboard_insurance = 0x7f0800cf;

  public static final int branding_springboard_letters = 0x7f0800d0;

  public static final int branding_springboard_medications = 0x7f0800d1;

  public static final int branding_springboard_messages = 0x7f0800d2;

  public static final int branding_springboard_onmyway = 0x7f0800d3;

  public static final int branding_springboard_premium_billing = 0x7f0800d4;

  public static final int branding_springboard_questionnaires = 0x7f0800d5;

  public static final int branding_springboard_quickschedule = 0x7f0800d6;

  public static final int branding_springboard_shareeverywhere = 0x7f0800d7;

  /**
   * branding_springboard_symptom_checker (0x7f0800d8) and branding_springboard_symptomchecker
   * (0x7f0800d9) are two distinct constants. The underscore form sorts first because '_' comes
   * before 'c'. Code that names one does not get the other.
   */
  public static final int branding_springboard_symptom_checker = 0x7f0800d8;

  public static final int branding_springboard_symptomchecker = 0x7f0800d9;

  public static final int branding_springboard_testresults = 0x7f0800da;

  public static final int branding_springboard_todo = 0x7f0800db;

  /**
   * branding_springboard_todo (0x7f0800db) directly precedes branding_springboard_todo_changes
   * (0x7f0800dc), as a prefix always sorts before its extensions in this ordering.
   */
  public static final int branding_springboard_todo_changes = 0x7f0800dc;

  public static final int branding_springboard_trackmyhealth = 0x7f0800dd;

  /**
   * The btn_ run holds nine fields, 0x7f0800de to 0x7f0800e6. Each static state shares its stem
   * with an animation name, for example btn_checkbox_checked_mtrl at 0x7f0800de and
   * btn_checkbox_checked_to_unchecked_mtrl_animation at 0x7f0800df. These are separate ids that
   * callers must pick between.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800de;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800df;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800e0;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800e1;

  public static final int btn_google_light_normal = 0x7f0800e2;

  public static final int btn_radio_off_mtrl = 0x7f0800e3;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800e4;

  public static final int btn_radio_on_mtrl = 0x7f0800e5;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800e6;

  /**
   * The entries from here to the careplans_ run take single ids that simply follow name order,
   * 0x7f0800e7 through 0x7f0800ee. calendar_with_shadow sorts ahead of calendarwithcheckmark
   * because '_' precedes 'w'.
   */
  public static final int bullet_gray_badge = 0x7f0800e7;

  public static final int calendar_with_shadow = 0x7f0800e8;

  public static final int calendarwithcheckmark = 0x7f0800e9;

  public static final int captured_workflow_icon_background = 0x7f0800ea;

  public static final int cardcontent_building = 0x7f0800eb;

  public static final int cardcontent_clock = 0x7f0800ec;

  public static final int cardcontent_provider = 0x7f0800ed;

  /**
   * care_everywhere_gray (0x7f0800ee) sorts just ahead of the careplans_ run because "care_" beats
   * "carep" at the fifth character.
   */
  public static final int care_everywhere_gray = 0x7f0800ee;

  /**
   * Opens the careplans_ run of 35 fields, 0x7f0800ef to 0x7f080111. careplans_default lands at
   * 0x7f0800f2, the fourth member, not the first, because 'd' sorts after 'a' and 'c'. Code must
   * not treat the lowest careplans_ id as the default.
   */
  public static final int careplans_allergy = 0x7f0800ef;

  public static final int careplans_cardiology = 0x7f0800f0;

  public static final int careplans_chiropractic = 0x7f0800f1;

  public static final int careplans_default = 0x7f0800f2;

  public static final int careplans_dentistry = 0x7f0800f3;

  public static final int careplans_dermatology = 0x7f0800f4;

  public static final int careplans_diabetes = 0x7f0800f5;

  public static final int careplans_endocrinology = 0x7f0800f6;

  public static final int careplans_ent = 0x7f0800f7;

  public static final int careplans_gastroenterology = 0x7f0800f8;

  public static final int careplans_genetics = 0x7f0800f9;

  public static final int careplans_infectiousdisease = 0x7f0800fa;

  public static final int careplans_nephrology = 0x7f0800fb;

  public static final int careplans_neurology = 0x7f0800fc;

  public static final int careplans_obstetrics = 0x7f0800fd;

  public static final int careplans_oncology = 0x7f0800fe;

  public static final int careplans_ophthalmology = 0x7f0800ff;

  /**
   * 0x7f0800ff + 1 = 0x7f080100: here the low byte rolls over into the next byte of the 16-bit
   * entry index while the type byte stays 0x08. The index field has room for 65536 entries, and
   * the highest one used here is 0x633 = 1587.
   */
  public static final int careplans_orthopedics = 0x7f080100;

  public static final int careplans_painmedicine = 0x7f080101;

  public static final int careplans_palliative = 0x7f080102;

  public static final int careplans_pediatrics = 0x7f080103;

  public static final int careplans_physicaltherapy = 0x7f080104;

  public static final int careplans_podiatry = 0x7f080105;

  public static final int careplans_pregnancy = 0x7f080106;

  public static final int careplans_psychiatry = 0x7f080107;

  public static final int careplans_pulmonology = 0x7f080108;

  public static final int careplans_rheumatology = 0x7f080109;

  public static final int careplans_speechpathology = 0x7f08010a;

  public static final int careplans_surgery = 0x7f08010b;

  public static final int careplans_tobaccocessation = 0x7f08010c;

  public static final int careplans_transplant = 0x7f08010d;

  public static final int careplans_urgentcare = 0x7f08010e;

  public static final int careplans_urology = 0x7f08010f;

  public static final int careplans_weightmanagement = 0x7f080110;

  public static final int careplans_wellness = 0x7f080111;

  /**
   * The chevron and circle names follow in plain order from 0x7f080112 to 0x7f080116.
   * chevron_auto_mirrored sorts before chevrondown for the same '_'-before-letter reason seen
   * elsewhere.
   */
  public static final int chevron_auto_mirrored = 0x7f080112;

  public static final int chevrondown = 0x7f080113;

  public static final int circle_background = 0x7f080114;

  public static final int circle_check_icon = 0x7f080115;

  public static final int circular_white_bg = 0x7f080116;

  /**
   * The clipboard family takes 0x7f080117 to 0x7f08011d, seven fields: the bare name first, then
   * each _with_ variant in alphabetical order of the word after "with_".
   */
  public static final int clipboard = 0x7f080117;

  public static final int clipboard_with_check = 0x7f080118;

  public static final int clipboard_with_checkmarks = 0x7f080119;

  public static final int clipboard_with_heart = 0x7f08011a;

  public static final int clipboard_with_magnifying_glass = 0x7f08011b;

  public static final int clipboard_with_pencil = 0x7f08011c;

  public static final int clipboard_with_question_mark = 0x7f08011d;

  public static final int clock = 0x7f08011e;

  public static final int clock_emblem = 0x7f08011f;

  public static final int common_full_open_on_phone = 0x7f080120;

  /**
   * Opens a run of 18 common_google_signin_btn_ fields, 0x7f080121 to 0x7f080132, in two halves of
   * nine (icon, then text). Within each half: four dark forms, one disabled form, four light
   * forms. Worked example: icon_dark is 0x7f080121 and text_dark is 0x7f08012a, nine apart.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f080121;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080122;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080123;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080124;

  public static final int common_google_signin_btn_icon_disabled = 0x7f080125;

  public static final int common_google_signin_btn_icon_light = 0x7f080126;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f080127;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f080128;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080129;

  public static final int common_google_signin_btn_text_dark = 0x7f08012a;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f08012b;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f08012c;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08012d;

  public static final int common_google_signin_btn_text_disabled = 0x7f08012e;

  public static final int common_google_signin_btn_text_light = 0x7f08012f;

  public static final int common_google_signin_btn_text_light_focused = 0x7f080130;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080131;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080132;

  /**
   * companion_afternoon_footer, companion_morning_footer and companion_night_footer take
   * 0x7f080133 to 0x7f080135. Their alphabetical order happens to be a, m, n, and callers should
   * not read any further meaning into it.
   */
  public static final int companion_afternoon_footer = 0x7f080133;

  public static final int companion_morning_footer = 0x7f080134;

  public static final int companion_night_footer = 0x7f080135;

  public static final int complete_task_or_med = 0x7f080136;

  public static final int computer_and_phone_with_lock = 0x7f080137;

  public static final int covid_barcode_border = 0x7f080138;

  public static final int covid_prelogin_new_login = 0x7f080139;

  public static final int curved_arrow = 0x7f08013a;

  /**
   * dahsed_line (0x7f08013b) and dashed_line (0x7f08013c) are two separate constants with separate
   * values. Code referring to one never receives the other.
   */
  public static final int dahsed_line = 0x7f08013b;

  public static final int dashed_line = 0x7f08013c;

  public static final int demo_qr_code = 0x7f08013d;

  /**
   * The design_ fields run from 0x7f08013e to 0x7f080142. design_ic_visibility and
   * design_ic_visibility_off are adjacent, 0x7f08013f and 0x7f080140, with the plain name first.
   */
  public static final int design_fab_background = 0x7f08013e;

  public static final int design_ic_visibility = 0x7f08013f;

  public static final int design_ic_visibility_off = 0x7f080140;

  public static final int design_password_eye = 0x7f080141;

  public static final int design_snackbar_background = 0x7f080142;

  public static final int distance_badge = 0x7f080143;

  /**
   * divider_grey (0x7f080144) and divider_grey_thick (0x7f080145) are adjacent only because one
   * name extends the other.
   */
  public static final int divider_grey = 0x7f080144;

  public static final int divider_grey_thick = 0x7f080145;

  public static final int door = 0x7f080146;

  public static final int dotted_line_vertical = 0x7f080147;

  public static final int education_task_watermark = 0x7f080148;

  /**
   * The epicfun_ run holds 29 fields, 0x7f080149 to 0x7f080165. Worked count: 0x165 − 0x149 + 1 =
   * 0x1d = 29.
   */
  public static final int epicfun_apartment_with_arrow = 0x7f080149;

  public static final int epicfun_bike = 0x7f08014a;

  public static final int epicfun_book = 0x7f08014b;

  public static final int epicfun_buildings_interoperability = 0x7f08014c;

  public static final int epicfun_calendar = 0x7f08014d;

  public static final int epicfun_calf = 0x7f08014e;

  public static final int epicfun_cyclist_and_dog = 0x7f08014f;

  public static final int epicfun_doctor_with_phone = 0x7f080150;

  public static final int epicfun_donkey = 0x7f080151;

  public static final int epicfun_download_document = 0x7f080152;

  public static final int epicfun_earth_with_pins = 0x7f080153;

  public static final int epicfun_edit_shortcuts = 0x7f080154;

  public static final int epicfun_epic_friends = 0x7f080155;

  public static final int epicfun_epic_sign = 0x7f080156;

  public static final int epicfun_family = 0x7f080157;

  public static final int epicfun_farm_animals = 0x7f080158;

  public static final int epicfun_fingerprint = 0x7f080159;

  public static final int epicfun_flowers = 0x7f08015a;

  public static final int epicfun_linking_accounts = 0x7f08015b;

  public static final int epicfun_lock = 0x7f08015c;

  public static final int epicfun_madison_capitol = 0x7f08015d;

  public static final int epicfun_mychart_flag = 0x7f08015e;

  public static final int epicfun_palette = 0x7f08015f;

  public static final int epicfun_patients_on_phones = 0x7f080160;

  public static final int epicfun_people_in_heart_formation = 0x7f080161;

  public static final int epicfun_share_everywhere = 0x7f080162;

  public static final int epicfun_slide = 0x7f080163;

  public static final int epicfun_treehouse = 0x7f080164;

  public static final int epicfun_update_health_infp = 0x7f080165;

  /**
   * The three epicid names take 0x7f080166 to 0x7f080168. epicid_gray comes before epicid_withkey
   * because 'g' precedes 'w'.
   */
  public static final int epicid = 0x7f080166;

  public static final int epicid_gray = 0x7f080167;

  public static final int epicid_withkey = 0x7f080168;

  /**
   * Five event_ fields, 0x7f080169 to 0x7f08016d, in alphabetical order of their last word.
   */
  public static final int event_medication = 0x7f080169;

  public static final int event_nursing = 0x7f08016a;

  public static final int event_schedule = 0x7f08016b;

  public static final int event_surgery = 0x7f08016c;

  public static final int event_user = 0x7f08016d;

  public static final int evisit_icon = 0x7f08016e;

  public static final int exclamationcircle = 0x7f08016f;

  /**
   * Opens the exo_ run of 79 fields, 0x7f080170 to 0x7f0801be. It is made up of exo_controls_
   * (14), exo_edit_mode_logo (1), exo_ic_ (17), exo_icon_ (16), exo_notification_ (8),
   * exo_rounded_rectangle (1) and exo_styled_controls_ (22). Worked sum: 14+1+17+16+8+1+22 = 79.
   */
  public static final int exo_controls_fastforward = 0x7f080170;

  public static final int exo_controls_fullscreen_enter = 0x7f080171;

  public static final int exo_controls_fullscreen_exit = 0x7f080172;

  public static final int exo_controls_next = 0x7f080173;

  public static final int exo_controls_pause = 0x7f080174;

  /**
   * exo_controls_play is 0x7f080175, while exo_icon_play (0x7f080196), exo_notification_play
   * (0x7f0801a3) and exo_styled_controls_play (0x7f0801b2) are three more distinct ids with the
   * same last word. Which family a caller uses is fixed by the field it names, not by the word
   * "play".
   */
  public static final int exo_controls_play = 0x7f080175;

  public static final int exo_controls_previous = 0x7f080176;

  public static final int exo_controls_repeat_all = 0x7f080177;

  public static final int exo_controls_repeat_off = 0x7f080178;

  public static final int exo_controls_repeat_one = 0x7f080179;

  public static final int exo_controls_rewind = 0x7f08017a;

  public static final int exo_controls_shuffle_off = 0x7f08017b;

  public static final int exo_controls_shuffle_on = 0x7f08017c;

  public static final int exo_controls_vr = 0x7f08017d;

  public static final int exo_edit_mode_logo = 0x7f08017e;

  /**
   * exo_ic_ (0x7f08017f to 0x7f08018f) and exo_icon_ (0x7f080190 to 0x7f08019f) are two separate
   * families. exo_ic_ sorts first because after "exo_ic" the '_' precedes 'o'.
   */
  public static final int exo_ic_audiotrack = 0x7f08017f;

  public static final int exo_ic_check = 0x7f080180;

  public static final int exo_ic_chevron_left = 0x7f080181;

  public static final int exo_ic_chevron_right = 0x7f080182;

  public static final int exo_ic_default_album_image = 0x7f080183;

  public static final int exo_ic_forward = 0x7f080184;

  public static final int exo_ic_fullscreen_enter = 0x7f080185;

  public static final int exo_ic_fullscreen_exit = 0x7f080186;

  public static final int exo_ic_pause_circle_filled = 0x7f080187;

  public static final int exo_ic_play_circle_filled = 0x7f080188;

  public static final int exo_ic_rewind = 0x7f080189;

  public static final int exo_ic_settings = 0x7f08018a;

  public static final int exo_ic_skip_next = 0x7f08018b;

  public static final int exo_ic_skip_previous = 0x7f08018c;

  public static final int exo_ic_speed = 0x7f08018d;

  public static final int exo_ic_subtitle_off = 0x7f08018e;

  public static final int exo_ic_subtitle_on = 0x7f08018f;

  public static final int exo_icon_circular_play = 0x7f080190;

  public static final int exo_icon_fastforward = 0x7f080191;

  public static final int exo_icon_fullscreen_enter = 0x7f080192;

  public static final int exo_icon_fullscreen_exit = 0x7f080193;

  public static final int exo_icon_next = 0x7f080194;

  public static final int exo_icon_pause = 0x7f080195;

  public static final int exo_icon_play = 0x7f080196;

  public static final int exo_icon_previous = 0x7f080197;

  public static final int exo_icon_repeat_all = 0x7f080198;

  public static final int exo_icon_repeat_off = 0x7f080199;

  public static final int exo_icon_repeat_one = 0x7f08019a;

  public static final int exo_icon_rewind = 0x7f08019b;

  public static final int exo_icon_shuffle_off = 0x7f08019c;

  public static final int exo_icon_shuffle_on = 0x7f08019d;

  public static final int exo_icon_stop = 0x7f08019e;

  public static final int exo_icon_vr = 0x7f08019f;

  public static final int exo_notification_fastforward = 0x7f0801a0;

  public static final int exo_notification_next = 0x7f0801a1;

  public static final int exo_notification_pause = 0x7f0801a2;

  public static final int exo_notification_play = 0x7f0801a3;

  public static final int exo_notification_previous = 0x7f0801a4;

  public static final int exo_notification_rewind = 0x7f0801a5;

  public static final int exo_notification_small_icon = 0x7f0801a6;

  public static final int exo_notification_stop = 0x7f0801a7;

  public static final int exo_rounded_rectangle = 0x7f0801a8;

  /**
   * exo_styled_controls_ fills 0x7f0801a9 to 0x7f0801be, 22 fields. The
   * overflow_hide/overflow_show pair sits at 0x7f0801af and 0x7f0801b0, and
   * subtitle_off/subtitle_on at 0x7f0801bc and 0x7f0801bd, "off" first because 'f' precedes 'n'.
   */
  public static final int exo_styled_controls_audiotrack = 0x7f0801a9;

  public static final int exo_styled_controls_check = 0x7f0801aa;

  public static final int exo_styled_controls_fastforward = 0x7f0801ab;

  public static final int exo_styled_controls_fullscreen_enter = 0x7f0801ac;

  public static final int exo_styled_controls_fullscreen_exit = 0x7f0801ad;

  public static final int exo_styled_controls_next = 0x7f0801ae;

  public static final int exo_styled_controls_overflow_hide = 0x7f0801af;

  public static final int exo_styled_controls_overflow_show = 0x7f0801b0;

  public static final int exo_styled_controls_pause = 0x7f0801b1;

  public static final int exo_styled_controls_play = 0x7f0801b2;

  public static final int exo_styled_controls_previous = 0x7f0801b3;

  public static final int exo_styled_controls_repeat_all = 0x7f0801b4;

  public static final int exo_styled_controls_repeat_off = 0x7f0801b5;

  public static final int exo_styled_controls_repeat_one = 0x7f0801b6;

  public static final int exo_styled_controls_rewind = 0x7f0801b7;

  public static final int exo_styled_controls_settings = 0x7f0801b8;

  public static final int exo_styled_controls_shuffle_off = 0x7f0801b9;

  public static final int exo_styled_controls_shuffle_on = 0x7f0801ba;

  public static final int exo_styled_controls_speed = 0x7f0801bb;

  public static final int exo_styled_controls_subtitle_off = 0x7f0801bc;

  public static final int exo_styled_controls_subtitle_on = 0x7f0801bd;

  public static final int exo_styled_controls_vr = 0x7f0801be;

  /**
   * The exploremore_ run takes ten fields, 0x7f0801bf to 0x7f0801c8. exploremore_video and
   * exploremore_videovisits are separate ids, 0x7f0801c7 and 0x7f0801c8.
   */
  public static final int exploremore_communityresources = 0x7f0801bf;

  public static final int exploremore_covidstatus = 0x7f0801c0;

  public static final int exploremore_endoflifeplanning = 0x7f0801c1;

  public static final int exploremore_estimates = 0x7f0801c2;

  public static final int exploremore_organdonor = 0x7f0801c3;

  public static final int exploremore_proxyinvites = 0x7f0801c4;

  public static final int exploremore_research = 0x7f0801c5;

  public static final int exploremore_shareeverywhere = 0x7f0801c6;

  public static final int exploremore_video = 0x7f0801c7;

  public static final int exploremore_videovisits = 0x7f0801c8;

  public static final int export = 0x7f0801c9;

  public static final int feedbackthumbsup = 0x7f0801ca;

  public static final int filled_tab_bg = 0x7f0801cb;

  public static final int filter_applied_badge = 0x7f0801cc;

  /**
   * The two fingerprint_dialog_ names are adjacent at 0x7f0801cd and 0x7f0801ce. fingerprint_on_b
   * follows at 0x7f0801cf because 'o' sorts after 'd'.
   */
  public static final int fingerprint_dialog_error = 0x7f0801cd;

  public static final int fingerprint_dialog_fp_icon = 0x7f0801ce;

  public static final int fingerprint_on_b = 0x7f0801cf;

  public static final int flowsheet_task_watermark = 0x7f0801d0;

  public static final int folder_heart_arrow = 0x7f0801d1;

  public static final int folder_with_app_icon = 0x7f0801d2;

  public static final int folder_with_heart = 0x7f0801d3;

  /**
   * framework_app_1_icon through framework_app_5_icon are 0x7f0801d4 to 0x7f0801d8, so here id =
   * 0x7f0801d3 + n. This holds only while no other name sorts among them. A name such as
   * framework_app_10_icon would sort ahead of framework_app_1_icon, since '0' precedes '_', and
   * would shift all five up by one.
   */
  public static final int framework_app_1_icon = 0x7f0801d4;

  public static final int framework_app_2_icon = 0x7f0801d5;

  public static final int framework_app_3_icon = 0x7f0801d6;

  public static final int framework_app_4_icon = 0x7f0801d7;

  public static final int framework_app_5_icon = 0x7f0801d8;

  public static final int future_task_icon = 0x7f0801d9;

  public static final int generic_task_watermark = 0x7f0801da;

  public static final int globe_with_pin = 0x7f0801db;

  /**
   * googleg_disabled_color_18 and googleg_standard_color_18 take 0x7f0801dc and 0x7f0801dd, and
   * the four gpay_logo and gradient names follow in order up to 0x7f0801e0.
   */
  public static final int googleg_disabled_color_18 = 0x7f0801dc;

  public static final int googleg_standard_color_18 = 0x7f0801dd;

  public static final int gpay_logo_generic_dark = 0x7f0801de;

  public static final int gpay_logo_generic_light = 0x7f0801df;

  public static final int gray_gradient_drawable = 0x7f0801e0;

  public static final int greencheck_with_shadow = 0x7f0801e1;

  public static final int happy_together_alert = 0x7f0801e2;

  /**
   * header_gradient_day, header_gradient_evening and header_gradient_morning are 0x7f0801e3,
   * 0x7f0801e4 and 0x7f0801e5. The order is alphabetical, not the order of the day, so callers
   * must not step from one to the next by adding one.
   */
  public static final int header_gradient_day = 0x7f0801e3;

  public static final int header_gradient_evening = 0x7f0801e4;

  public static final int header_gradient_morning = 0x7f0801e5;

  public static final int health_advisory_task_watermark = 0x7f0801e6;

  public static final int health_wallet = 0x7f0801e7;

  /**
   * Opens the healthfeed_ run of 90 fields, 0x7f0801e8 to 0x7f080241. Worked count: 0x241 − 0x1e8
   * + 1 = 0x5a = 90. The four accountsummary names lead the run at 0x7f0801e8 to 0x7f0801eb.
   */
  public static final int healthfeed_accountsummary = 0x7f0801e8;

  public static final int healthfeed_accountsummarymajorwarning = 0x7f0801e9;

  public static final int healthfeed_accountsummaryminorwarning = 0x7f0801ea;

  public static final int healthfeed_accountsummaryzerobalance = 0x7f0801eb;

  public static final int healthfeed_advancedcareplanning = 0x7f0801ec;

  public static final int healthfeed_appreview = 0x7f0801ed;

  public static final int healthfeed_availablequestionnaire = 0x7f0801ee;

  public static final int healthfeed_bedsideinfo = 0x7f0801ef;

  public static final int healthfeed_careeverywhere = 0x7f0801f0;

  public static final int healthfeed_carejourney = 0x7f0801f1;

  public static final int healthfeed_central_logo_with_decoration = 0x7f0801f2;

  public static final int healthfeed_communityresourceusage = 0x7f0801f3;

  public static final int healthfeed_consolidatedsecurecontacts = 0x7f0801f4;

  public static final int healthfeed_coordinationofbenefits = 0x7f0801f5;

  public static final int healthfeed_covidstatus = 0x7f0801f6;

  public static final int healthfeed_deviceconnection = 0x7f0801f7;

  public static final int healthfeed_emailneedsattention = 0x7f0801f8;

  public static final int healthfeed_esigndocument = 0x7f0801f9;

  public static final int healthfeed_estimate = 0x7f0801fa;

  public static final int healthfeed_fastpass = 0x7f0801fb;

  public static final int healthfeed_fastpassfailure = 0x7f0801fc;

  public static final int healthfeed_featurelibrary = 0x7f0801fd;

  public static final int healthfeed_feedbacksurvey = 0x7f0801fe;

  public static final int healthfeed_financialassistanceletter = 0x7f0801ff;

  public static final int healthfeed_generativeai_swoop = 0x7f080200;

  public static final int healthfeed_happytogether = 0x7f080201;

  public static final int healthfeed_healthconnectbackgroundaccess = 0x7f080202;

  public static final int healthfeed_healthgoals = 0x7f080203;

  public static final int healthfeed_healthreminder = 0x7f080204;

  public static final int healthfeed_insuranceh2g = 0x7f080205;

  public static final int healthfeed_insurancepremiumbalance = 0x7f080206;

  public static final int healthfeed_message = 0x7f080207;

  public static final int healthfeed_messageattachment = 0x7f080208;

  public static final int healthfeed_mobileneedsattention = 0x7f080209;

  public static final int healthfeed_newbillingletter = 0x7f08020a;

  public static final int healthfeed_neweob = 0x7f08020b;

  public static final int healthfeed_newletter = 0x7f08020c;

  public static final int healthfeed_newscheduleorder = 0x7f08020d;

  public static final int healthfeed_newsimpleorder = 0x7f08020e;

  public static final int healthfeed_nosecurecontacts = 0x7f08020f;

  public static final int healthfeed_notificationpreferences = 0x7f080210;

  /**
   * The healthfeed_paperless names interleave base and subicon forms by character order. paperless
   * 0x7f080211, paperlesseob 0x7f080212, paperlesseobsubicon 0x7f080213, paperlessinvoice
   * 0x7f080214, paperlessinvoicesubicon 0x7f080215, then paperlesssubicon 0x7f080216. So a subicon
   * is not always the id just after its base.
   */
  public static final int healthfeed_paperless = 0x7f080211;

  public static final int healthfeed_paperlesseob = 0x7f080212;

  public static final int healthfeed_paperlesseobsubicon = 0x7f080213;

  public static final int healthfeed_paperlessinvoice = 0x7f080214;

  public static final int healthfeed_paperlessinvoicesubicon = 0x7f080215;

  public static final int healthfeed_paperlesssubicon = 0x7f080216;

  public static final int healthfeed_passwordexpiration = 0x7f080217;

  public static final int healthfeed_preghub = 0x7f080218;

  public static final int healthfeed_pregnancyhubad = 0x7f080219;

  public static final int healthfeed_pregnancyjourney = 0x7f08021a;

  /**
   * Six healthfeed_premiumbalance names sit at 0x7f08021b to 0x7f080220, the bare name first and
   * the suffixed forms after it in alphabetical order.
   */
  public static final int healthfeed_premiumbalance = 0x7f08021b;

  public static final int healthfeed_premiumbalanceinformational = 0x7f08021c;

  public static final int healthfeed_premiumbalancemajorwarning = 0x7f08021d;

  public static final int healthfeed_premiumbalanceminorwarning = 0x7f08021e;

  public static final int healthfeed_premiumbalancepositive = 0x7f08021f;

  public static final int healthfeed_premiumbalancewithcard = 0x7f080220;

  public static final int healthfeed_procedureapptjourney = 0x7f080221;

  public static final int healthfeed_procedurejourney = 0x7f080222;

  public static final int healthfeed_proxyconfirmation = 0x7f080223;

  public static final int healthfeed_releaseddocument = 0x7f080224;

  public static final int healthfeed_research = 0x7f080225;

  public static final int healthfeed_researchjourney = 0x7f080226;

  public static final int healthfeed_rxexpiring = 0x7f080227;

  public static final int healthfeed_rxready = 0x7f080228;

  public static final int healthfeed_secondarylogin = 0x7f080229;

  public static final int healthfeed_shareeverywhere = 0x7f08022a;

  public static final int healthfeed_socialcare = 0x7f08022b;

  public static final int healthfeed_suggestedtasks = 0x7f08022c;

  public static final int healthfeed_testresult = 0x7f08022d;

  public static final int healthfeed_ticket = 0x7f08022e;

  public static final int healthfeed_todo = 0x7f08022f;

  public static final int healthfeed_todochanges = 0x7f080230;

  public static final int healthfeed_todochangessubicon = 0x7f080231;

  public static final int healthfeed_todooverdue = 0x7f080232;

  public static final int healthfeed_transplantdonorjourney = 0x7f080233;

  public static final int healthfeed_transplantrecipientjourney = 0x7f080234;

  public static final int healthfeed_trendsdashboard = 0x7f080235;

  public static final int healthfeed_upcomingappointment = 0x7f080236;

  public static final int healthfeed_videovisit = 0x7f080237;

  public static final int healthfeed_visitsummary = 0x7f080238;

  /**
   * The nine healthfeed_zerostate names end the healthfeed_ run at 0x7f080239 to 0x7f080241.
   * Picking one by arithmetic, for example 0x7f080239 + k for k from 0 to 8, only stays valid
   * while no name is added inside that span.
   */
  public static final int healthfeed_zerostateboat = 0x7f080239;

  public static final int healthfeed_zerostateglasses = 0x7f08023a;

  public static final int healthfeed_zerostatehelicopter = 0x7f08023b;

  public static final int healthfeed_zerostatehotairballoon = 0x7f08023c;

  public static final int healthfeed_zerostatekite = 0x7f08023d;

  public static final int healthfeed_zerostateplant = 0x7f08023e;

  public static final int healthfeed_zerostatestar = 0x7f08023f;

  public static final int healthfeed_zerostatesubmarine = 0x7f080240;

  public static final int healthfeed_zerostatesun = 0x7f080241;

  /**
   * The heart and hospital names take single ids from 0x7f080242 to 0x7f080249 in plain order.
   * heart_in_hands precedes heart_key because 'i' precedes 'k'.
   */
  public static final int heart_in_hands = 0x7f080242;

  public static final int heart_key = 0x7f080243;

  public static final int heartkey_flat = 0x7f080244;

  public static final int heartkey_with_circle = 0x7f080245;

  public static final int homepage_settings = 0x7f080246;

  public static final int hospital_bed = 0x7f080247;

  public static final int hospital_building = 0x7f080248;

  public static final int hospital_with_arrows = 0x7f080249;

  /**
   * Opens the ic_ run, the largest outside wp_, with 232 fields from 0x7f08024a to 0x7f080331.
   * Worked count: 0x331 − 0x24a + 1 = 0xe8 = 232.
   */
  public static final int ic_active_current_location = 0x7f08024a;

  public static final int ic_address = 0x7f08024b;

  public static final int ic_adult_care = 0x7f08024c;

  public static final int ic_alert = 0x7f08024d;

  public static final int ic_alert_orange = 0x7f08024e;

  public static final int ic_app_feature_banner = 0x7f08024f;

  public static final int ic_appointments_error = 0x7f080250;

  public static final int ic_arrow_back_black_24 = 0x7f080251;

  public static final int ic_arrow_down_24dp = 0x7f080252;

  public static final int ic_arrow_left = 0x7f080253;

  public static final int ic_assistance = 0x7f080254;

  public static final int ic_assistance_icon = 0x7f080255;

  public static final int ic_baseline_arrow_back_ios_24 = 0x7f080256;

  public static final int ic_baseline_arrow_drop_down = 0x7f080257;

  public static final int ic_bill_pay = 0x7f080258;

  public static final int ic_bill_pay_and_financial_resource = 0x7f080259;

  public static final int ic_bill_pay_my_care = 0x7f08025a;

  public static final int ic_bio_auth = 0x7f08025b;

  public static final int ic_brand = 0x7f08025c;

  public static final int ic_call = 0x7f08025d;

  public static final int ic_call_answer = 0x7f08025e;

  public static final int ic_call_answer_low = 0x7f08025f;

  public static final int ic_call_answer_video = 0x7f080260;

  public static final int ic_call_answer_video_low = 0x7f080261;

  public static final int ic_call_black = 0x7f080262;

  public static final int ic_call_decline = 0x7f080263;

  public static final int ic_call_decline_low = 0x7f080264;

  public static final int ic_care_clock = 0x7f080265;

  public static final int ic_care_convenient = 0x7f080266;

  public static final int ic_care_quick = 0x7f080267;

  /**
   * The ic_care_type_ names come in large/small pairs, large first because 'l' precedes 's', for
   * example 0x7f080268 and 0x7f080269. The last pair is ic_care_type_virtual_urgent_large and
   * ic_care_type_virtual_urgent_visit_small, whose names differ by more than the size word. A
   * caller building one name from the other by swapping the size word would miss.
   */
  public static final int ic_care_type_e_visit_large = 0x7f080268;

  public static final int ic_care_type_e_visit_small = 0x7f080269;

  public static final int ic_care_type_emergency_services_large = 0x7f08026a;

  public static final int ic_care_type_emergency_services_small = 0x7f08026b;

  public static final int ic_care_type_office_visit_large = 0x7f08026c;

  public static final int ic_care_type_office_visit_small = 0x7f08026d;

  public static final int ic_care_type_tag_footer = 0x7f08026e;

  public static final int ic_care_type_tags = 0x7f08026f;

  public static final int ic_care_type_urgent_care_large = 0x7f080270;

  public static final int ic_care_type_urgent_care_small = 0x7f080271;

  public static final int ic_care_type_video_visit_large = 0x7f080272;

  public static final int ic_care_type_video_visit_small = 0x7f080273;

  public static final int ic_care_type_virtual_urgent_large = 0x7f080274;

  public static final int ic_care_type_virtual_urgent_visit_small = 0x7f080275;

  public static final int ic_check = 0x7f080276;

  public static final int ic_checked = 0x7f080277;

  public static final int ic_checklist = 0x7f080278;

  public static final int ic_child_care = 0x7f080279;

  public static final int ic_clear = 0x7f08027a;

  public static final int ic_clear_black_24 = 0x7f08027b;

  public static final int ic_clinic = 0x7f08027c;

  public static final int ic_clock_black_24dp = 0x7f08027d;

  public static final int ic_close_big = 0x7f08027e;

  public static final int ic_close_white = 0x7f08027f;

  /**
   * ic_collaposed_accordian (0x7f080280) and ic_expanded_accordian (0x7f080295) are 21 entries
   * apart, 0x295 − 0x280 = 0x15. A matching pair of states need not be adjacent, so each must be
   * named directly.
   */
  public static final int ic_collaposed_accordian = 0x7f080280;

  public static final int ic_contact_us = 0x7f080281;

  public static final int ic_counseling = 0x7f080282;

  public static final int ic_covid_19 = 0x7f080283;

  public static final int ic_date_expired_alert_triangle_white = 0x7f080284;

  public static final int ic_dermatology = 0x7f080285;

  public static final int ic_direct_visit = 0x7f080286;

  public static final int ic_done = 0x7f080287;

  public static final int ic_down = 0x7f080288;

  public static final int ic_down_action = 0x7f080289;

  public static final int ic_download_arrow = 0x7f08028a;

  public static final int ic_ear_nose_throat = 0x7f08028b;

  public static final int ic_emergency_care = 0x7f08028c;

  public static final int ic_emergency_services = 0x7f08028d;

  public static final int ic_error_referrals = 0x7f08028e;

  public static final int ic_establish_care = 0x7f08028f;

  public static final int ic_estimate = 0x7f080290;

  public static final int ic_estimate_common_cost = 0x7f080291;

  public static final int ic_estimate_cost_blue = 0x7f080292;

  public static final int ic_estimate_pricing_care = 0x7f080293;

  public static final int ic_evisit_online_assessment = 0x7f080294;

  public static final int ic_expanded_accordian = 0x7f080295;

  public static final int ic_eye_care = 0x7f080296;

  public static final int ic_face_auth = 0x7f080297;

  public static final int ic_family_medicine = 0x7f080298;

  /**
   * The thumbnail names pair large and small, for example ic_female_large_thumbnail 0x7f080299 and
   * ic_female_small_thumbnail 0x7f08029a. The male, neutral and location sets sit wherever their
   * first word sorts, not next to each other.
   */
  public static final int ic_female_large_thumbnail = 0x7f080299;

  public static final int ic_female_small_thumbnail = 0x7f08029a;

  public static final int ic_filter = 0x7f08029b;

  public static final int ic_filter_applied = 0x7f08029c;

  public static final int ic_find_care = 0x7f08029d;

  public static final int ic_finger_auth = 0x7f08029e;

  public static final int ic_flag_icon = 0x7f08029f;

  public static final int ic_fullscreen = 0x7f0802a0;

  public static final int ic_fullscreen_close = 0x7f0802a1;

  public static final int ic_gender_female = 0x7f0802a2;

  public static final int ic_gender_male = 0x7f0802a3;

  public static final int ic_geriatrics = 0x7f0802a4;

  public static final int ic_green_circular_tick = 0x7f0802a5;

  public static final int ic_green_done = 0x7f0802a6;

  public static final int ic_guest_flow_banner = 0x7f0802a7;

  public static final int ic_gyno_care = 0x7f0802a8;

  public static final int ic_health_summary = 0x7f0802a9;

  public static final int ic_help = 0x7f0802aa;

  public static final int ic_home = 0x7f0802ab;

  public static final int ic_hospital = 0x7f0802ac;

  public static final int ic_hospital_maroon = 0x7f0802ad;

  public static final int ic_imaging = 0x7f0802ae;

  public static final int ic_inbox = 0x7f0802af;

  public static final int ic_info = 0x7f0802b0;

  public static final int ic_insurance = 0x7f0802b1;

  public static final int ic_keyboard_black_24dp = 0x7f0802b2;

  public static final int ic_lab = 0x7f0802b3;

  public static final int ic_language = 0x7f0802b4;

  public static final int ic_language_assistance = 0x7f0802b5;

  public static final int ic_launcher_foreground = 0x7f0802b6;

  public static final int ic_launcher_monochrome = 0x7f0802b7;

  public static final int ic_left_arrow = 0x7f0802b8;

  public static final int ic_list = 0x7f0802b9;

  public static final int ic_list_view = 0x7f0802ba;

  public static final int ic_locate_me_grey = 0x7f0802bb;

  /**
   * ic_locate_me_pin (0x7f0802bc) and ic_locate_me_pin_deactivated (0x7f0802bd) are adjacent
   * because one name extends the other.
   */
  public static final int ic_locate_me_pin = 0x7f0802bc;

  public static final int ic_locate_me_pin_deactivated = 0x7f0802bd;

  public static final int ic_location_badge = 0x7f0802be;

  public static final int ic_location_banner = 0x7f0802bf;

  public static final int ic_location_large_thumbnail = 0x7f0802c0;

  public static final int ic_login_logo = 0x7f0802c1;

  public static final int ic_m3_chip_check = 0x7f0802c2;

  public static final int ic_m3_chip_checked_circle = 0x7f0802c3;

  public static final int ic_m3_chip_close = 0x7f0802c4;

  public static final int ic_male_large_thumbnail = 0x7f0802c5;

  public static final int ic_male_small_thumbnail = 0x7f0802c6;

  /**
   * Five ic_map_ pin and view names take 0x7f0802c7 to 0x7f0802cc. ic_map_location_pin and
   * ic_map_location_selected_pin are separate ids, 0x7f0802ca and 0x7f0802cb.
   */
  public static final int ic_map_default_pin = 0x7f0802c7;

  public static final int ic_map_home_pin = 0x7f0802c8;

  public static final int ic_map_loader = 0x7f0802c9;

  public static final int ic_map_location_pin = 0x7f0802ca;

  public static final int ic_map_location_selected_pin = 0x7f0802cb;

  public static final int ic_map_view = 0x7f0802cc;

  public static final int ic_medication = 0x7f0802cd;

  public static final int ic_medication_review = 0x7f0802ce;

  public static final int ic_minus = 0x7f0802cf;

  public static final int ic_more_menu = 0x7f0802d0;

  public static final int ic_mtrl_checked_circle = 0x7f0802d1;

  public static final int ic_mtrl_chip_checked_black = 0x7f0802d2;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0802d3;

  public static final int ic_mtrl_chip_close_circle = 0x7f0802d4;

  public static final int ic_my_health_diary = 0x7f0802d5;

  public static final int ic_navigate_small = 0x7f0802d6;

  public static final int ic_neuro = 0x7f0802d7;

  public static final int ic_neutral_large_thumbnail = 0x7f0802d8;

  public static final int ic_neutral_small_thumbnail = 0x7f0802d9;

  public static final int ic_no_appointments = 0x7f0802da;

  public static final int ic_no_referrals = 0x7f0802db;

  public static final int ic_notification = 0x7f0802dc;

  public static final int ic_notification_banner = 0x7f0802dd;

  public static final int ic_notifications = 0x7f0802de;

  public static final int ic_obsetrics_and_gynecology = 0x7f0802df;

  public static final int ic_online_visit = 0x7f0802e0;

  public static final int ic_optical_shop = 0x7f0802e1;

  public static final int ic_orthopedics = 0x7f0802e2;

  public static final int ic_pain_management = 0x7f0802e3;

  public static final int ic_password = 0x7f0802e4;

  /**
   * ic_password_hidden (0x7f0802e5) and ic_password_visible (0x7f0802e6) are one more distinct
   * pair alongside design_ic_visibility, wp_eye and password_toggle, each with its own id.
   */
  public static final int ic_password_hidden = 0x7f0802e5;

  public static final int ic_password_visible = 0x7f0802e6;

  public static final int ic_patient_ed_estimate_costs = 0x7f0802e7;

  public static final int ic_patient_ed_virtual_uc = 0x7f0802e8;

  public static final int ic_patient_education = 0x7f0802e9;

  public static final int ic_pediatric_walk = 0x7f0802ea;

  public static final int ic_pediatrics = 0x7f0802eb;

  public static final int ic_pharmacy = 0x7f0802ec;

  public static final int ic_plus = 0x7f0802ed;

  public static final int ic_podiatry = 0x7f0802ee;

  public static final int ic_preventive_care = 0x7f0802ef;

  public static final int ic_previous_visit = 0x7f0802f0;

  public static final int ic_pricing_info = 0x7f0802f1;

  public static final int ic_primary_care = 0x7f0802f2;

  public static final int ic_prosthetics = 0x7f0802f3;

  public static final int ic_proxy_profile = 0x7f0802f4;

  public static final int ic_question = 0x7f0802f5;

  public static final int ic_quick_tip = 0x7f0802f6;

  public static final int ic_range = 0x7f0802f7;

  public static final int ic_redirect = 0x7f0802f8;

  public static final int ic_reject = 0x7f0802f9;

  public static final int ic_request_an_estimate = 0x7f0802fa;

  /**
   * Six ic_right_ names take 0x7f0802fb to 0x7f080300, ordered by the characters after
   * "ic_right_". ic_right_arrow sorts ahead of its extended forms.
   */
  public static final int ic_right_arrow = 0x7f0802fb;

  public static final int ic_right_arrow_big = 0x7f0802fc;

  public static final int ic_right_arrow_navy = 0x7f0802fd;

  public static final int ic_right_arrow_thicker_white = 0x7f0802fe;

  public static final int ic_right_arrow_white = 0x7f0802ff;

  public static final int ic_right_gray = 0x7f080300;

  public static final int ic_ring = 0x7f080301;

  public static final int ic_scheduling_tickets = 0x7f080302;

  public static final int ic_search = 0x7f080303;

  public static final int ic_search_black_24 = 0x7f080304;

  public static final int ic_search_maroon = 0x7f080305;

  public static final int ic_search_radius_close = 0x7f080306;

  public static final int ic_services_placeholder = 0x7f080307;

  public static final int ic_settings = 0x7f080308;

  /**
   * ic_status_closed, ic_status_open and ic_status_unknown are 0x7f080309, 0x7f08030a and
   * 0x7f08030b, again alphabetical rather than by any ranking of the states.
   */
  public static final int ic_status_closed = 0x7f080309;

  public static final int ic_status_open = 0x7f08030a;

  public static final int ic_status_unknown = 0x7f08030b;

  public static final int ic_stepper = 0x7f08030c;

  public static final int ic_terms = 0x7f08030d;

  public static final int ic_test_results = 0x7f08030e;

  public static final int ic_tick = 0x7f08030f;

  public static final int ic_timings_divider = 0x7f080310;

  public static final int ic_to_do_checklist = 0x7f080311;

  public static final int ic_uc_at_capacity_red = 0x7f080312;

  public static final int ic_uc_learn_more = 0x7f080313;

  public static final int ic_uc_wait_time_black = 0x7f080314;

  public static final int ic_up_action = 0x7f080315;

  public static final int ic_up_arrow_white = 0x7f080316;

  public static final int ic_urgent_care = 0x7f080317;

  public static final int ic_urgent_care_filled = 0x7f080318;

  public static final int ic_urgent_care_home = 0x7f080319;

  public static final int ic_urgent_care_wait_time = 0x7f08031a;

  public static final int ic_urgent_virtual_video_placeholder = 0x7f08031b;

  public static final int ic_username = 0x7f08031c;

  public static final int ic_video_pause = 0x7f08031d;

  public static final int ic_video_play = 0x7f08031e;

  public static final int ic_view_location_arrow = 0x7f08031f;

  public static final int ic_virtual_office_visit = 0x7f080320;

  public static final int ic_virtual_or_office_visit = 0x7f080321;

  public static final int ic_virtual_uc_visit = 0x7f080322;

  public static final int ic_virtual_urgent_care = 0x7f080323;

  public static final int ic_virtual_urgent_care_updated = 0x7f080324;

  public static final int ic_virtual_video_placeholder = 0x7f080325;

  public static final int ic_visits = 0x7f080326;

  public static final int ic_walk_in_clinic = 0x7f080327;

  /**
   * The ic_web_ arrows come in threes: plain, _disabled, _statelist. Back is 0x7f080328 to
   * 0x7f08032a and forward is 0x7f08032b to 0x7f08032d, so matching forms sit exactly three apart
   * while nothing is inserted between them.
   */
  public static final int ic_web_back_arrow = 0x7f080328;

  public static final int ic_web_back_arrow_disabled = 0x7f080329;

  public static final int ic_web_back_arrow_statelist = 0x7f08032a;

  public static final int ic_web_forward_arrow = 0x7f08032b;

  public static final int ic_web_forward_arrow_disabled = 0x7f08032c;

  public static final int ic_web_forward_arrow_statelist = 0x7f08032d;

  public static final int ic_web_redirect = 0x7f08032e;

  public static final int ic_web_redirect_thick = 0x7f08032f;

  public static final int ic_weight_management = 0x7f080330;

  public static final int ic_well_child_checkup_care = 0x7f080331;

  /**
   * id_card (0x7f080332) and idcard (0x7f080333) are separate constants. The underscore form sorts
   * first.
   */
  public static final int id_card = 0x7f080332;

  public static final int idcard = 0x7f080333;

  public static final int incomplete_task_or_med = 0x7f080334;

  public static final int indeterminate_static = 0x7f080335;

  public static final int info_button = 0x7f080336;

  public static final int information_circle_with_outline = 0x7f080337;

  public static final int location_pin = 0x7f080338;

  public static final int locationpin_with_shadow = 0x7f080339;

  public static final int lock = 0x7f08033a;

  public static final int lockwithresetsymbol = 0x7f08033b;

  public static final int login_nav_mychartbyepic = 0x7f08033c;

  /**
   * Opens the m3_ run of eleven fields, 0x7f08033d to 0x7f080347. The three m3_tabs_ indicator and
   * background names sit at the end in alphabetical order.
   */
  public static final int m3_avd_hide_password = 0x7f08033d;

  public static final int m3_avd_show_password = 0x7f08033e;

  public static final int m3_bottom_sheet_drag_handle = 0x7f08033f;

  public static final int m3_password_eye = 0x7f080340;

  public static final int m3_popupmenu_background_overlay = 0x7f080341;

  public static final int m3_radiobutton_ripple = 0x7f080342;

  public static final int m3_selection_control_ripple = 0x7f080343;

  public static final int m3_tabs_background = 0x7f080344;

  public static final int m3_tabs_line_indicator = 0x7f080345;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080346;

  public static final int m3_tabs_transparent_background = 0x7f080347;

  public static final int magnifying_glass = 0x7f080348;

  /**
   * The material_ run has ten fields, 0x7f080349 to 0x7f080352. The keyboard_arrow names order as
   * left, next, previous, right, which is alphabetical and not a direction sequence.
   */
  public static final int material_cursor_drawable = 0x7f080349;

  public static final int material_ic_calendar_black_24dp = 0x7f08034a;

  public static final int material_ic_clear_black_24dp = 0x7f08034b;

  public static final int material_ic_edit_black_24dp = 0x7f08034c;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08034d;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08034e;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08034f;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080350;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080351;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080352;

  public static final int medical_bag = 0x7f080353;

  public static final int medication_task_watermark = 0x7f080354;

  public static final int medications = 0x7f080355;

  /**
   * Opens the menu_ run of 87 fields, 0x7f080356 to 0x7f0803ac. Worked count: 0x3ac − 0x356 + 1 =
   * 0x57 = 87. menu_insurance (0x7f08037b) and menu_insuranceidcard (0x7f08037c) are separate ids.
   */
  public static final int menu_adddependent = 0x7f080356;

  public static final int menu_apppreferences = 0x7f080357;

  public static final int menu_appsanddevices = 0x7f080358;

  public static final int menu_autoupdatesettings = 0x7f080359;

  public static final int menu_bedside = 0x7f08035a;

  public static final int menu_cancelyourcoverage = 0x7f08035b;

  public static final int menu_carejourneys = 0x7f08035c;

  public static final int menu_careplans = 0x7f08035d;

  public static final int menu_careteam = 0x7f08035e;

  public static final int menu_changeaddress = 0x7f08035f;

  public static final int menu_changepcp = 0x7f080360;

  public static final int menu_changeshortcuts = 0x7f080361;

  public static final int menu_claims = 0x7f080362;

  public static final int menu_cliniccalls = 0x7f080363;

  public static final int menu_cliniclocations = 0x7f080364;

  public static final int menu_communicationpreferences = 0x7f080365;

  public static final int menu_communityresources = 0x7f080366;

  public static final int menu_computerreadableexport = 0x7f080367;

  public static final int menu_coveragechangerequests = 0x7f080368;

  public static final int menu_coveragedetails = 0x7f080369;

  public static final int menu_covidstatus = 0x7f08036a;

  public static final int menu_dayataglance = 0x7f08036b;

  public static final int menu_education = 0x7f08036c;

  public static final int menu_endoflifeplanning = 0x7f08036d;

  public static final int menu_estimates = 0x7f08036e;

  public static final int menu_evisit = 0x7f08036f;

  public static final int menu_eyeglassprescription = 0x7f080370;

  public static final int menu_familytree = 0x7f080371;

  public static final int menu_financialassistance = 0x7f080372;

  public static final int menu_geneticprofile = 0x7f080373;

  public static final int menu_glucometerrecordings = 0x7f080374;

  public static final int menu_growthcharts = 0x7f080375;

  public static final int menu_healthreports = 0x7f080376;

  public static final int menu_healthsummary = 0x7f080377;

  public static final int menu_healthtracker = 0x7f080378;

  public static final int menu_historyquestionnaire = 0x7f080379;

  public static final int menu_implants = 0x7f08037a;

  public static final int menu_insurance = 0x7f08037b;

  public static final int menu_insuranceidcard = 0x7f08037c;

  public static final int menu_learninglibrary = 0x7f08037d;

  public static final int menu_letters = 0x7f08037e;

  public static final int menu_linkmyaccounts = 0x7f08037f;

  public static final int menu_logout = 0x7f080380;

  public static final int menu_lucy = 0x7f080381;

  public static final int menu_medicaladvice = 0x7f080382;

  public static final int menu_medicalandfamilyhistory = 0x7f080383;

  public static final int menu_medicalhistory = 0x7f080384;

  public static final int menu_medications = 0x7f080385;

  public static final int menu_messagecenter = 0x7f080386;

  public static final int menu_mobileaccountsettings = 0x7f080387;

  public static final int menu_mobilepersonalize = 0x7f080388;

  public static final int menu_mppp = 0x7f080389;

  public static final int menu_myconditions = 0x7f08038a;

  public static final int menu_mydocuments = 0x7f08038b;

  public static final int menu_onmyway = 0x7f08038c;

  public static final int menu_otherpreferences = 0x7f08038d;

  public static final int menu_paybills = 0x7f08038e;

  public static final int menu_personalinformation = 0x7f08038f;

  public static final int menu_planofcare = 0x7f080390;

  public static final int menu_premiumbill = 0x7f080391;

  public static final int menu_preventivecare = 0x7f080392;

  public static final int menu_profile = 0x7f080393;

  public static final int menu_providersearch = 0x7f080394;

  public static final int menu_questionnaires = 0x7f080395;

  public static final int menu_referrals = 0x7f080396;

  public static final int menu_reimbursements = 0x7f080397;

  public static final int menu_removedependent = 0x7f080398;

  public static final int menu_requestreferral = 0x7f080399;

  public static final int menu_researchstudies = 0x7f08039a;

  public static final int menu_scheduleappointment = 0x7f08039b;

  public static final int menu_searchmedicallibrary = 0x7f08039c;

  public static final int menu_security = 0x7f08039d;

  public static final int menu_shareeverywhere = 0x7f08039e;

  public static final int menu_sharemyrecord = 0x7f08039f;

  public static final int menu_socialassistance = 0x7f0803a0;

  public static final int menu_stork = 0x7f0803a1;

  public static final int menu_switchorganizations = 0x7f0803a2;

  public static final int menu_symptomchecker = 0x7f0803a3;

  public static final int menu_telehealth = 0x7f0803a4;

  public static final int menu_testresults = 0x7f0803a5;

  public static final int menu_todo = 0x7f0803a6;

  public static final int menu_trackmyhealth = 0x7f0803a7;

  public static final int menu_trendsdashboard = 0x7f0803a8;

  public static final int menu_upcomingtestsandprocedures = 0x7f0803a9;

  public static final int menu_visits = 0x7f0803aa;

  public static final int menu_waitinglists = 0x7f0803ab;

  public static final int menu_whosaccessedmyrecord = 0x7f0803ac;

  /**
   * The metric_ run holds 28 fields, 0x7f0803ad to 0x7f0803c8, alphabetical by the metric word.
   */
  public static final int metric_audio = 0x7f0803ad;

  public static final int metric_biking = 0x7f0803ae;

  public static final int metric_blooddrop = 0x7f0803af;

  public static final int metric_bloodpressure = 0x7f0803b0;

  public static final int metric_body = 0x7f0803b1;

  public static final int metric_dietary = 0x7f0803b2;

  public static final int metric_exercise = 0x7f0803b3;

  public static final int metric_fallen = 0x7f0803b4;

  public static final int metric_flame = 0x7f0803b5;

  public static final int metric_galvanic = 0x7f0803b6;

  public static final int metric_glucose = 0x7f0803b7;

  public static final int metric_height = 0x7f0803b8;

  public static final int metric_insulin = 0x7f0803b9;

  public static final int metric_lungs = 0x7f0803ba;

  public static final int metric_mindfulness = 0x7f0803bb;

  public static final int metric_pulse = 0x7f0803bc;

  public static final int metric_running = 0x7f0803bd;

  public static final int metric_snowsports = 0x7f0803be;

  public static final int metric_stairs = 0x7f0803bf;

  public static final int metric_steps = 0x7f0803c0;

  public static final int metric_swimming = 0x7f0803c1;

  public static final int metric_temperature = 0x7f0803c2;

  public static final int metric_toothbrushing = 0x7f0803c3;

  public static final int metric_uvindex = 0x7f0803c4;

  public static final int metric_waistcircumference = 0x7f0803c5;

  public static final int metric_water = 0x7f0803c6;

  public static final int metric_weight = 0x7f0803c7;

  public static final int metric_wheelchair = 0x7f0803c8;

  public static final int microphone_icon = 0x7f0803c9;

  /**
   * Opens the mtrl_ run of 37 fields, 0x7f0803ca to 0x7f0803ee. The mtrl_checkbox_button_icon_
   * transition names fill 0x7f0803ce to 0x7f0803d3. Each name gives a from-state and a to-state,
   * so checked_unchecked (0x7f0803cf) and unchecked_checked (0x7f0803d2) are different ids.
   */
  public static final int mtrl_bottomsheet_drag_handle = 0x7f0803ca;

  public static final int mtrl_checkbox_button = 0x7f0803cb;

  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f0803cc;

  public static final int mtrl_checkbox_button_icon = 0x7f0803cd;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0803ce;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0803cf;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0803d0;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0803d1;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0803d2;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0803d3;

  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f0803d4;

  public static final int mtrl_dialog_background = 0x7f0803d5;

  public static final int mtrl_dropdown_arrow = 0x7f0803d6;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0803d7;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0803d8;

  public static final int mtrl_ic_cancel = 0x7f0803d9;

  public static final int mtrl_ic_check_mark = 0x7f0803da;

  public static final int mtrl_ic_checkbox_checked = 0x7f0803db;

  public static final int mtrl_ic_checkbox_unchecked = 0x7f0803dc;

  public static final int mtrl_ic_error = 0x7f0803dd;

  public static final int mtrl_ic_indeterminate = 0x7f0803de;

  public static final int mtrl_navigation_bar_item_background = 0x7f0803df;

  public static final int mtrl_popupmenu_background = 0x7f0803e0;

  public static final int mtrl_popupmenu_background_overlay = 0x7f0803e1;

  /**
   * The ten mtrl_switch_thumb names take 0x7f0803e2 to 0x7f0803eb.
   * mtrl_switch_thumb_checked_pressed is 0x7f0803e4 but mtrl_switch_thumb_pressed_checked is
   * 0x7f0803e7. Word order changes the id, so each name must be written exactly as given.
   */
  public static final int mtrl_switch_thumb = 0x7f0803e2;

  public static final int mtrl_switch_thumb_checked = 0x7f0803e3;

  public static final int mtrl_switch_thumb_checked_pressed = 0x7f0803e4;

  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f0803e5;

  public static final int mtrl_switch_thumb_pressed = 0x7f0803e6;

  public static final int mtrl_switch_thumb_pressed_checked = 0x7f0803e7;

  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f0803e8;

  public static final int mtrl_switch_thumb_unchecked = 0x7f0803e9;

  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f0803ea;

  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f0803eb;

  public static final int mtrl_switch_track = 0x7f0803ec;

  public static final int mtrl_switch_track_decoration = 0x7f0803ed;

  public static final int mtrl_tabs_default_indicator = 0x7f0803ee;

  public static final int mychart = 0x7f0803ef;

  public static final int mychart_central_pink_circle = 0x7f0803f0;

  public static final int mychart_epiclogoblack = 0x7f0803f1;

  public static final int mychart_epiclogoblack_inline = 0x7f0803f2;

  public static final int mychart_epiclogowhite = 0x7f0803f3;

  public static final int mychart_header = 0x7f0803f4;

  public static final int nav_epiclogoblack = 0x7f0803f5;

  public static final int nav_epiclogowhite = 0x7f0803f6;

  public static final int navigation_empty_icon = 0x7f0803f7;

  public static final int new_data_text_capsule = 0x7f0803f8;

  public static final int new_data_text_capsule_small_corners = 0x7f0803f9;

  /**
   * The notification_ run holds twelve fields, 0x7f0803fa to 0x7f080405.
   * notify_panel_notification_icon_bg follows at 0x7f080406 because "notifi" sorts before "notify"
   * ('i' before 'y').
   */
  public static final int notification_action_background = 0x7f0803fa;

  public static final int notification_bg = 0x7f0803fb;

  public static final int notification_bg_low = 0x7f0803fc;

  public static final int notification_bg_low_normal = 0x7f0803fd;

  public static final int notification_bg_low_pressed = 0x7f0803fe;

  public static final int notification_bg_normal = 0x7f0803ff;

  public static final int notification_bg_normal_pressed = 0x7f080400;

  public static final int notification_icon_background = 0x7f080401;

  public static final int notification_oversize_large_icon_bg = 0x7f080402;

  public static final int notification_template_icon_bg = 0x7f080403;

  public static final int notification_template_icon_low_bg = 0x7f080404;

  public static final int notification_tile_bg = 0x7f080405;

  public static final int notify_panel_notification_icon_bg = 0x7f080406;

  /**
   * The onboarding_ run holds ten fields, 0x7f080407 to 0x7f080410. The four onboarding_ms_ names
   * sit together at 0x7f08040a to 0x7f08040d.
   */
  public static final int onboarding_covid_quick_access = 0x7f080407;

  public static final int onboarding_feed = 0x7f080408;

  public static final int onboarding_mixed_feed = 0x7f080409;

  public static final int onboarding_ms_circles = 0x7f08040a;

  public static final int onboarding_ms_icons = 0x7f08040b;

  public static final int onboarding_ms_main_circle = 0x7f08040c;

  public static final int onboarding_ms_menu_bars = 0x7f08040d;

  public static final int onboarding_proxy_selector = 0x7f08040e;

  public static final int onboarding_welcome = 0x7f08040f;

  public static final int onboarding_welcome_background = 0x7f080410;

  /**
   * option_checked_drawable, option_unchecked_drawable and option_unchecked_white_drawable are
   * 0x7f080411 to 0x7f080413. The white variant follows its plain form because "drawable" sorts
   * before "white".
   */
  public static final int option_checked_drawable = 0x7f080411;

  public static final int option_unchecked_drawable = 0x7f080412;

  public static final int option_unchecked_white_drawable = 0x7f080413;

  public static final int overdue_task_icon = 0x7f080414;

  public static final int passkey_hero = 0x7f080415;

  public static final int password_toggle = 0x7f080416;

  public static final int patient_education_card_avatar = 0x7f080417;

  public static final int pause_in_circle = 0x7f080418;

  /**
   * The four pay_button_generic_ names are 0x7f080419 to 0x7f08041c, background dark/light first
   * and then the mask dark/light pair.
   */
  public static final int pay_button_generic_background_dark = 0x7f080419;

  public static final int pay_button_generic_background_light = 0x7f08041a;

  public static final int pay_button_generic_background_mask_dark = 0x7f08041b;

  public static final int pay_button_generic_background_mask_light = 0x7f08041c;

  public static final int person = 0x7f08041d;

  public static final int personwithheartkey = 0x7f08041e;

  public static final int personwithkey = 0x7f08041f;

  /**
   * Seven phone_ names take 0x7f080420 to 0x7f080426. Each _half form directly follows its full
   * form, for example 0x7f080422 and 0x7f080423.
   */
  public static final int phone_bell_with_slash = 0x7f080420;

  public static final int phone_with_bell = 0x7f080421;

  public static final int phone_with_detailed_notification = 0x7f080422;

  public static final int phone_with_detailed_notification_half = 0x7f080423;

  public static final int phone_with_lock = 0x7f080424;

  public static final int phone_with_standard_notification = 0x7f080425;

  public static final int phone_with_standard_notification_half = 0x7f080426;

  public static final int pin_with_medical_cross = 0x7f080427;

  public static final int places_autocomplete_toolbar_shadow = 0x7f080428;

  public static final int places_powered_by_google_dark = 0x7f080429;

  public static final int places_powered_by_google_light = 0x7f08042a;

  public static final int play_in_circle = 0x7f08042b;

  public static final int plus_icon = 0x7f08042c;

  public static final int preference_list_divider_material = 0x7f08042d;

  /**
   * Opens the pregnancyhub_ run of 55 fields, 0x7f08042e to 0x7f080464, in plain alphabetical
   * order. For example, pregnancyhub_poppyseed is 0x7f080459 and pregnancyhub_smallerthanpoppyseed
   * is 0x7f080460, seven apart (0x460 − 0x459 = 7). Any other ordering a caller needs must come
   * from somewhere other than these values.
   */
  public static final int pregnancyhub_acornsquash = 0x7f08042e;

  public static final int pregnancyhub_almond = 0x7f08042f;

  public static final int pregnancyhub_apple = 0x7f080430;

  public static final int pregnancyhub_artichoke = 0x7f080431;

  public static final int pregnancyhub_avocado = 0x7f080432;

  public static final int pregnancyhub_beetroot = 0x7f080433;

  public static final int pregnancyhub_bellpepper = 0x7f080434;

  public static final int pregnancyhub_blackberry = 0x7f080435;

  public static final int pregnancyhub_blueberry = 0x7f080436;

  public static final int pregnancyhub_broccoli = 0x7f080437;

  public static final int pregnancyhub_butternutsquash = 0x7f080438;

  public static final int pregnancyhub_cabbage = 0x7f080439;

  public static final int pregnancyhub_cantaloupe = 0x7f08043a;

  public static final int pregnancyhub_carrot = 0x7f08043b;

  public static final int pregnancyhub_cauliflower = 0x7f08043c;

  public static final int pregnancyhub_celeriac = 0x7f08043d;

  public static final int pregnancyhub_celery = 0x7f08043e;

  public static final int pregnancyhub_cherry = 0x7f08043f;

  public static final int pregnancyhub_coconut = 0x7f080440;

  public static final int pregnancyhub_corn = 0x7f080441;

  public static final int pregnancyhub_cucumber = 0x7f080442;

  public static final int pregnancyhub_durian = 0x7f080443;

  public static final int pregnancyhub_grape = 0x7f080444;

  public static final int pregnancyhub_grapefruit = 0x7f080445;

  public static final int pregnancyhub_honeydewmelon = 0x7f080446;

  public static final int pregnancyhub_jackfruit = 0x7f080447;

  public static final int pregnancyhub_jicama = 0x7f080448;

  public static final int pregnancyhub_kale = 0x7f080449;

  public static final int pregnancyhub_leek = 0x7f08044a;

  public static final int pregnancyhub_lemon = 0x7f08044b;

  public static final int pregnancyhub_lettuce = 0x7f08044c;

  public static final int pregnancyhub_lime = 0x7f08044d;

  public static final int pregnancyhub_mango = 0x7f08044e;

  public static final int pregnancyhub_mushroom = 0x7f08044f;

  public static final int pregnancyhub_onion = 0x7f080450;

  public static final int pregnancyhub_orange = 0x7f080451;

  public static final int pregnancyhub_papaya = 0x7f080452;

  public static final int pregnancyhub_pea = 0x7f080453;

  public static final int pregnancyhub_peach = 0x7f080454;

  public static final int pregnancyhub_pear = 0x7f080455;

  public static final int pregnancyhub_pineapple = 0x7f080456;

  public static final int pregnancyhub_plum = 0x7f080457;

  public static final int pregnancyhub_pomegranate = 0x7f080458;

  public static final int pregnancyhub_poppyseed = 0x7f080459;

  public static final int pregnancyhub_potato = 0x7f08045a;

  public static final int pregnancyhub_pumpkin = 0x7f08045b;

  public static final int pregnancyhub_raspberry = 0x7f08045c;

  public static final int pregnancyhub_redcabbage = 0x7f08045d;

  public static final int pregnancyhub_rhubarb = 0x7f08045e;

  public static final int pregnancyhub_rutabaga = 0x7f08045f;

  public static final int pregnancyhub_smallerthanpoppyseed = 0x7f080460;

  public static final int pregnancyhub_strawberry = 0x7f080461;

  public static final int pregnancyhub_sunflowerseed = 0x7f080462;

  public static final int pregnancyhub_watermelon = 0x7f080463;

  public static final int pregnancyhub_wintermelon = 0x7f080464;

  public static final int primary_location_badge = 0x7f080465;

  public static final int profile_pic_with_stroke = 0x7f080466;

  public static final int proxy_count_background = 0x7f080467;

  public static final int qr_code = 0x7f080468;

  /**
   * Four quantum_ic_ names take 0x7f080469 to 0x7f08046c.
   */
  public static final int quantum_ic_arrow_back_grey600_24 = 0x7f080469;

  public static final int quantum_ic_clear_grey600_24 = 0x7f08046a;

  public static final int quantum_ic_cloud_off_vd_theme_24 = 0x7f08046b;

  public static final int quantum_ic_search_grey600_24 = 0x7f08046c;

  public static final int questionnaire_task_watermark = 0x7f08046d;

  /**
   * The read_indicator_ run holds six fields, 0x7f08046e to 0x7f080473, and unread_indicator_
   * holds seven, 0x7f08049c to 0x7f0804a2. Matching names are 0x2e apart for beaker and document
   * (0x49c − 0x46e = 0x2e) but 0x2f apart from envelope on, because unread_indicator_dot sits at
   * 0x7f08049e with no read_ twin. The offset is not constant.
   */
  public static final int read_indicator_beaker = 0x7f08046e;

  public static final int read_indicator_document = 0x7f08046f;

  public static final int read_indicator_envelope = 0x7f080470;

  public static final int read_indicator_medkit = 0x7f080471;

  public static final int read_indicator_note = 0x7f080472;

  public static final int read_indicator_xray = 0x7f080473;

  public static final int right_chevron = 0x7f080474;

  /**
   * The rounded_ names take 0x7f080475 to 0x7f080481. rounder_selector_more lands at 0x7f080482,
   * after all of them rather than beside rounded_selector (0x7f08047d), because "rounded" sorts
   * before "rounder" at the seventh character.
   */
  public static final int rounded_green_badge = 0x7f080475;

  public static final int rounded_grey_rectangle = 0x7f080476;

  public static final int rounded_medium_grey_rectangle = 0x7f080477;

  public static final int rounded_orange_badge = 0x7f080478;

  public static final int rounded_outline_rectangle = 0x7f080479;

  public static final int rounded_rectangle_bg = 0x7f08047a;

  public static final int rounded_rectangle_blue = 0x7f08047b;

  public static final int rounded_rectangle_navy_blue = 0x7f08047c;

  public static final int rounded_selector = 0x7f08047d;

  public static final int rounded_selector_small = 0x7f08047e;

  public static final int rounded_white_rectangle = 0x7f08047f;

  public static final int rounded_yellow_badge = 0x7f080480;

  public static final int rounded_yellow_rectangle = 0x7f080481;

  public static final int rounder_selector_more = 0x7f080482;

  public static final int shadow_bottom = 0x7f080483;

  public static final int shimmer_loader_home = 0x7f080484;

  public static final int signal_with_slash = 0x7f080485;

  public static final int status_test_result = 0x7f080486;

  public static final int stethoscope = 0x7f080487;

  /**
   * syringe, syringe_emblem, syringe_emblem_yield and syringe_yield are 0x7f080488 to 0x7f08048b,
   * each extension sorting after its stem.
   */
  public static final int syringe = 0x7f080488;

  public static final int syringe_emblem = 0x7f080489;

  public static final int syringe_emblem_yield = 0x7f08048a;

  public static final int syringe_yield = 0x7f08048b;

  public static final int test_level_drawable = 0x7f08048c;

  public static final int thumbnail_covidcredentials = 0x7f08048d;

  public static final int thumbnail_shareeverywhere = 0x7f08048e;

  public static final int thumbnail_videovisit = 0x7f08048f;

  /**
   * The toggle_widget_ run holds ten fields, 0x7f080490 to 0x7f080499. The four inactive_ names
   * sit at 0x7f080492 to 0x7f080495, between deselected_state and outline.
   */
  public static final int toggle_widget_background_shape = 0x7f080490;

  public static final int toggle_widget_deselected_state = 0x7f080491;

  public static final int toggle_widget_inactive_background = 0x7f080492;

  public static final int toggle_widget_inactive_deselected = 0x7f080493;

  public static final int toggle_widget_inactive_outline = 0x7f080494;

  public static final int toggle_widget_inactive_selected = 0x7f080495;

  public static final int toggle_widget_inactive_text = 0x7f080496;

  public static final int toggle_widget_outline = 0x7f080497;

  public static final int toggle_widget_selected_state = 0x7f080498;

  public static final int toggle_widget_text_color = 0x7f080499;

  public static final int tooltip_frame_dark = 0x7f08049a;

  public static final int tooltip_frame_light = 0x7f08049b;

  public static final int unread_indicator_beaker = 0x7f08049c;

  public static final int unread_indicator_document = 0x7f08049d;

  public static final int unread_indicator_dot = 0x7f08049e;

  public static final int unread_indicator_envelope = 0x7f08049f;

  public static final int unread_indicator_medkit = 0x7f0804a0;

  public static final int unread_indicator_note = 0x7f0804a1;

  public static final int unread_indicator_xray = 0x7f0804a2;

  public static final int urgent_and_emergency_care_comparison = 0x7f0804a3;

  public static final int video_icon = 0x7f0804a4;

  public static final int visit_comparison_table = 0x7f0804a5;

  public static final int warning_banner_icon = 0x7f0804a6;

  public static final int welcome_screen_logo = 0x7f0804a7;

  public static final int works_with_mychart = 0x7f0804a8;

  /**
   * Opens the wp_ run of 394 fields, 0x7f0804a9 to 0x7f080632, about a quarter of all 1517. Worked
   * count: 0x632 − 0x4a9 + 1 = 0x18a = 394.
   */
  public static final int wp_2do_expand_more_white = 0x7f0804a9;

  public static final int wp_abnormal = 0x7f0804aa;

  public static final int wp_actionbar_logo_dark = 0x7f0804ab;

  public static final int wp_actionbar_logo_light = 0x7f0804ac;

  public static final int wp_add_attachment = 0x7f0804ad;

  public static final int wp_add_icon = 0x7f0804ae;

  public static final int wp_alert_access_expiry = 0x7f0804af;

  public static final int wp_alert_jump = 0x7f0804b0;

  public static final int wp_alert_notification_background = 0x7f0804b1;

  public static final int wp_alert_notification_background_dark = 0x7f0804b2;

  public static final int wp_allergies_icon = 0x7f0804b3;

  public static final int wp_allergy_animal = 0x7f0804b4;

  public static final int wp_allergy_chemical = 0x7f0804b5;

  public static final int wp_allergy_default = 0x7f0804b6;

  public static final int wp_allergy_drug = 0x7f0804b7;

  public static final int wp_allergy_environment = 0x7f0804b8;

  public static final int wp_allergy_food = 0x7f0804b9;

  public static final int wp_allergy_plant = 0x7f0804ba;

  public static final int wp_allergy_systemic = 0x7f0804bb;

  public static final int wp_announcements_alert = 0x7f0804bc;

  public static final int wp_apt_arrival_permission_warning = 0x7f0804bd;

  public static final int wp_attachments_paperclip = 0x7f0804be;

  public static final int wp_authenticate_code_icon = 0x7f0804bf;

  public static final int wp_banner_background_default = 0x7f0804c0;

  public static final int wp_bottom_end_shadow = 0x7f0804c1;

  public static final int wp_brokenlink_badge = 0x7f0804c2;

  public static final int wp_button_background_round = 0x7f0804c3;

  public static final int wp_button_background_round_shape = 0x7f0804c4;

  public static final int wp_button_flat_disabled = 0x7f0804c5;

  public static final int wp_button_login = 0x7f0804c6;

  public static final int wp_button_login_selector = 0x7f0804c7;

  public static final int wp_calendar = 0x7f0804c8;

  public static final int wp_card_transparency_pressed = 0x7f0804c9;

  public static final int wp_card_transparency_white_pressed = 0x7f0804ca;

  /**
   * Five wp_card_type_ fields take 0x7f0804cb to 0x7f0804cf. Like every family here, they stay
   * contiguous only while no other wp_card name sorts among them.
   */
  public static final int wp_card_type_american_express = 0x7f0804cb;

  public static final int wp_card_type_diners_club = 0x7f0804cc;

  public static final int wp_card_type_discover = 0x7f0804cd;

  public static final int wp_card_type_master_card = 0x7f0804ce;

  public static final int wp_card_type_visa = 0x7f0804cf;

  public static final int wp_careteam_black_translucent_background = 0x7f0804d0;

  public static final int wp_careteam_featured_provider_pin = 0x7f0804d1;

  public static final int wp_careteam_icon_forward_chevron_ios_style = 0x7f0804d2;

  public static final int wp_careteam_location_status_icon = 0x7f0804d3;

  public static final int wp_careteam_providerlist_filter_icon = 0x7f0804d4;

  public static final int wp_careteam_schedule_appointment_icon = 0x7f0804d5;

  public static final int wp_careteam_send_message_icon = 0x7f0804d6;

  public static final int wp_careteam_widget_encounter_seeall_icon = 0x7f0804d7;

  public static final int wp_checkbox_background_gray = 0x7f0804d8;

  public static final int wp_checkbox_background_green = 0x7f0804d9;

  public static final int wp_checkbox_remember_selector = 0x7f0804da;

  public static final int wp_checkmark = 0x7f0804db;

  public static final int wp_circle = 0x7f0804dc;

  public static final int wp_circle_border = 0x7f0804dd;

  public static final int wp_circle_with_question_mark = 0x7f0804de;

  public static final int wp_clock_lightgray = 0x7f0804df;

  public static final int wp_colored_external_data_icon = 0x7f0804e0;

  public static final int wp_colored_magnifying_glass = 0x7f0804e1;

  public static final int wp_companion_appointment_background = 0x7f0804e2;

  public static final int wp_component_table_background = 0x7f0804e3;

  public static final int wp_connected_device = 0x7f0804e4;

  public static final int wp_core_circle_background = 0x7f0804e5;

  public static final int wp_core_rounded_rectangle_background = 0x7f0804e6;

  public static final int wp_critical_status_badge = 0x7f0804e7;

  public static final int wp_data_loading_error = 0x7f0804e8;

  public static final int wp_day_week_month_year_background = 0x7f0804e9;

  /**
   * Four wp_dot_indicator_ fields, 0x7f0804ea to 0x7f0804ed: empty and empty_bk, then full and
   * full_bk. Each _bk form directly follows its base.
   */
  public static final int wp_dot_indicator_empty = 0x7f0804ea;

  public static final int wp_dot_indicator_empty_bk = 0x7f0804eb;

  public static final int wp_dot_indicator_full = 0x7f0804ec;

  public static final int wp_dot_indicator_full_bk = 0x7f0804ed;

  public static final int wp_download_generic = 0x7f0804ee;

  public static final int wp_edit_text_password = 0x7f0804ef;

  public static final int wp_edit_text_round_rect_box = 0x7f0804f0;

  public static final int wp_edit_text_style = 0x7f0804f1;

  public static final int wp_edit_text_username = 0x7f0804f2;

  public static final int wp_empty_divider = 0x7f0804f3;

  public static final int wp_envelope_filled = 0x7f0804f4;

  public static final int wp_existing_device = 0x7f0804f5;

  public static final int wp_external_data = 0x7f0804f6;

  public static final int wp_external_data_badge = 0x7f0804f7;

  public static final int wp_external_data_default_logo = 0x7f0804f8;

  public static final int wp_external_data_error = 0x7f0804f9;

  public static final int wp_external_h2g_organization = 0x7f0804fa;

  public static final int wp_eye = 0x7f0804fb;

  public static final int wp_eye_crossed_out = 0x7f0804fc;

  public static final int wp_feature_circle = 0x7f0804fd;

  public static final int wp_feed_error = 0x7f0804fe;

  /**
   * The wp_flag_icon_ run holds 17 fields, 0x7f0804ff to 0x7f08050f. wp_flag_icon_none
   * (0x7f08050a) and wp_flag_icon_search (0x7f08050c) sit among the two-letter suffixes by plain
   * character order: "no" before "none", "sa" before "search".
   */
  public static final int wp_flag_icon_ae = 0x7f0804ff;

  public static final int wp_flag_icon_au = 0x7f080500;

  public static final int wp_flag_icon_be = 0x7f080501;

  public static final int wp_flag_icon_ca = 0x7f080502;

  public static final int wp_flag_icon_ch = 0x7f080503;

  public static final int wp_flag_icon_dk = 0x7f080504;

  public static final int wp_flag_icon_fi = 0x7f080505;

  public static final int wp_flag_icon_gb = 0x7f080506;

  public static final int wp_flag_icon_lb = 0x7f080507;

  public static final int wp_flag_icon_nl = 0x7f080508;

  public static final int wp_flag_icon_no = 0x7f080509;

  public static final int wp_flag_icon_none = 0x7f08050a;

  public static final int wp_flag_icon_sa = 0x7f08050b;

  public static final int wp_flag_icon_search = 0x7f08050c;

  public static final int wp_flag_icon_sg = 0x7f08050d;

  public static final int wp_flag_icon_us = 0x7f08050e;

  public static final int wp_flag_icon_za = 0x7f08050f;

  public static final int wp_fragment_personalize_item_color_selected = 0x7f080510;

  public static final int wp_fragment_personalize_item_color_unselected = 0x7f080511;

  public static final int wp_geo_needle = 0x7f080512;

  public static final int wp_gft_device = 0x7f080513;

  public static final int wp_gft_google_fit = 0x7f080514;

  public static final int wp_globe = 0x7f080515;

  public static final int wp_globe_hospitalbuilding = 0x7f080516;

  public static final int wp_h2g_error = 0x7f080517;

  public static final int wp_happy_together_intro = 0x7f080518;

  public static final int wp_health_connect_app = 0x7f080519;

  public static final int wp_health_connect_device = 0x7f08051a;

  public static final int wp_health_issues_icon = 0x7f08051b;

  public static final int wp_health_links_android_device = 0x7f08051c;

  public static final int wp_health_links_arrow = 0x7f08051d;

  public static final int wp_health_links_arrow_dotted = 0x7f08051e;

  public static final int wp_health_links_sync = 0x7f08051f;

  public static final int wp_health_links_wifi = 0x7f080520;

  public static final int wp_hmp_new_tail = 0x7f080521;

  public static final int wp_hmp_new_tail_border = 0x7f080522;

  public static final int wp_hmp_whats_new_background = 0x7f080523;

  public static final int wp_hsu_screening_background = 0x7f080524;

  public static final int wp_ic_chevron_end = 0x7f080525;

  public static final int wp_ic_circle = 0x7f080526;

  public static final int wp_ic_search = 0x7f080527;

  /**
   * wp_icon (0x7f080528) comes just ahead of the 103 wp_icon_ fields, 0x7f080529 to 0x7f08058f,
   * because a bare stem sorts before any extension. Worked count: 0x58f − 0x529 + 1 = 0x67 = 103.
   */
  public static final int wp_icon = 0x7f080528;

  public static final int wp_icon_action_accept = 0x7f080529;

  public static final int wp_icon_action_accounts = 0x7f08052a;

  public static final int wp_icon_action_compose = 0x7f08052b;

  public static final int wp_icon_action_discard = 0x7f08052c;

  public static final int wp_icon_action_edit = 0x7f08052d;

  public static final int wp_icon_action_home = 0x7f08052e;

  public static final int wp_icon_action_new = 0x7f08052f;

  public static final int wp_icon_action_next_item = 0x7f080530;

  public static final int wp_icon_action_next_item_dark = 0x7f080531;

  public static final int wp_icon_action_previous_item = 0x7f080532;

  public static final int wp_icon_action_previous_item_dark = 0x7f080533;

  public static final int wp_icon_action_reply = 0x7f080534;

  public static final int wp_icon_action_save = 0x7f080535;

  public static final int wp_icon_action_schedule = 0x7f080536;

  public static final int wp_icon_action_sendmsg = 0x7f080537;

  public static final int wp_icon_action_settings = 0x7f080538;

  public static final int wp_icon_action_view_as_list = 0x7f080539;

  public static final int wp_icon_add_to_cal = 0x7f08053a;

  public static final int wp_icon_alarm = 0x7f08053b;

  public static final int wp_icon_appointment_task = 0x7f08053c;

  public static final int wp_icon_appointments_pvg = 0x7f08053d;

  public static final int wp_icon_backspace = 0x7f08053e;

  public static final int wp_icon_biometric = 0x7f08053f;

  public static final int wp_icon_blue_arrow = 0x7f080540;

  public static final int wp_icon_bluetooth = 0x7f080541;

  public static final int wp_icon_call = 0x7f080542;

  public static final int wp_icon_camera_off = 0x7f080543;

  public static final int wp_icon_cancel = 0x7f080544;

  public static final int wp_icon_careteam = 0x7f080545;

  public static final int wp_icon_change_appointment = 0x7f080546;

  public static final int wp_icon_changes_tab_bar = 0x7f080547;

  public static final int wp_icon_check_in_online = 0x7f080548;

  public static final int wp_icon_chevron_end = 0x7f080549;

  public static final int wp_icon_circle_check = 0x7f08054a;

  public static final int wp_icon_circle_check_outline = 0x7f08054b;

  public static final int wp_icon_clear_normal = 0x7f08054c;

  public static final int wp_icon_clock = 0x7f08054d;

  public static final int wp_icon_completed_task = 0x7f08054e;

  public static final int wp_icon_confirm = 0x7f08054f;

  public static final int wp_icon_default_person = 0x7f080550;

  public static final int wp_icon_delete = 0x7f080551;

  public static final int wp_icon_directions = 0x7f080552;

  public static final int wp_icon_doctorwithpencil = 0x7f080553;

  public static final int wp_icon_double_checkmark = 0x7f080554;

  public static final int wp_icon_draggable = 0x7f080555;

  public static final int wp_icon_education_task = 0x7f080556;

  public static final int wp_icon_email = 0x7f080557;

  public static final int wp_icon_familyaccess = 0x7f080558;

  public static final int wp_icon_familyaccess_colored = 0x7f080559;

  public static final int wp_icon_flowsheet_task = 0x7f08055a;

  public static final int wp_icon_general_task = 0x7f08055b;

  /**
   * wp_icon_geo_monitored_active, _active_animated and _inactive are 0x7f08055c to 0x7f08055e. The
   * animated form comes between the two states because it extends "active".
   */
  public static final int wp_icon_geo_monitored_active = 0x7f08055c;

  public static final int wp_icon_geo_monitored_active_animated = 0x7f08055d;

  public static final int wp_icon_geo_monitored_inactive = 0x7f08055e;

  public static final int wp_icon_hang_up = 0x7f08055f;

  public static final int wp_icon_help = 0x7f080560;

  public static final int wp_icon_hm_request_appointment = 0x7f080561;

  public static final int wp_icon_hm_schedule_appointment = 0x7f080562;

  public static final int wp_icon_info = 0x7f080563;

  public static final int wp_icon_keyboard = 0x7f080564;

  public static final int wp_icon_keypad = 0x7f080565;

  public static final int wp_icon_location = 0x7f080566;

  public static final int wp_icon_med_task = 0x7f080567;

  public static final int wp_icon_message_sent = 0x7f080568;

  /**
   * wp_icon_microphone_off (0x7f080569) comes before wp_icon_microphone_on (0x7f08056a), the same
   * off-before-on order as the other pairs here.
   */
  public static final int wp_icon_microphone_off = 0x7f080569;

  public static final int wp_icon_microphone_on = 0x7f08056a;

  public static final int wp_icon_more_horizontal = 0x7f08056b;

  public static final int wp_icon_more_info = 0x7f08056c;

  public static final int wp_icon_not_done = 0x7f08056d;

  public static final int wp_icon_notifications = 0x7f08056e;

  public static final int wp_icon_notifications_on = 0x7f08056f;

  public static final int wp_icon_notifications_on_indicator = 0x7f080570;

  public static final int wp_icon_notifications_outline = 0x7f080571;

  public static final int wp_icon_openurl = 0x7f080572;

  public static final int wp_icon_pay_copay = 0x7f080573;

  public static final int wp_icon_pay_copay_world = 0x7f080574;

  public static final int wp_icon_pct = 0x7f080575;

  public static final int wp_icon_person = 0x7f080576;

  public static final int wp_icon_phone = 0x7f080577;

  public static final int wp_icon_plus = 0x7f080578;

  public static final int wp_icon_prep_step_complete = 0x7f080579;

  public static final int wp_icon_progress_tab_bar = 0x7f08057a;

  public static final int wp_icon_questionnaire = 0x7f08057b;

  public static final int wp_icon_refresh_alt = 0x7f08057c;

  public static final int wp_icon_remove_circle_outline = 0x7f08057d;

  public static final int wp_icon_rotate_camera = 0x7f08057e;

  public static final int wp_icon_share = 0x7f08057f;

  public static final int wp_icon_starwand = 0x7f080580;

  public static final int wp_icon_statements = 0x7f080581;

  public static final int wp_icon_thumb = 0x7f080582;

  /**
   * The five wp_icon_time_ names are 0x7f080583 to 0x7f080587 in the order bedtime, byendofday,
   * evening, midday, morning. This is alphabetical and not the order of the day, so stepping by
   * one does not walk through the day.
   */
  public static final int wp_icon_time_bedtime = 0x7f080583;

  public static final int wp_icon_time_byendofday = 0x7f080584;

  public static final int wp_icon_time_evening = 0x7f080585;

  public static final int wp_icon_time_midday = 0x7f080586;

  public static final int wp_icon_time_morning = 0x7f080587;

  public static final int wp_icon_todo_healthadvisories = 0x7f080588;

  public static final int wp_icon_undo = 0x7f080589;

  public static final int wp_icon_vv_participants = 0x7f08058a;

  public static final int wp_icon_wait_list_add = 0x7f08058b;

  public static final int wp_icon_wait_list_remove = 0x7f08058c;

  public static final int wp_icon_wand = 0x7f08058d;

  public static final int wp_icon_warning = 0x7f08058e;

  public static final int wp_icon_warning_large = 0x7f08058f;

  public static final int wp_immunizations_icon = 0x7f080590;

  public static final int wp_inbox_messages = 0x7f080591;

  public static final int wp_indicator_filled = 0x7f080592;

  public static final int wp_indicator_outline = 0x7f080593;

  public static final int wp_information_circle_gray = 0x7f080594;

  public static final int wp_information_circle_outline = 0x7f080595;

  public static final int wp_informationcircle_outline = 0x7f080596;

  public static final int wp_item_feed_now_new_item_circle = 0x7f080597;

  public static final int wp_legacy_personalize_item_color = 0x7f080598;

  public static final int wp_legacy_personalize_item_color_selected = 0x7f080599;

  public static final int wp_legacy_personalize_item_color_unselected = 0x7f08059a;

  public static final int wp_linked_account_bell = 0x7f08059b;

  public static final int wp_list_divider = 0x7f08059c;

  public static final int wp_locationarrow = 0x7f08059d;

  public static final int wp_login_button = 0x7f08059e;

  public static final int wp_magnifying_glass = 0x7f08059f;

  public static final int wp_magnifying_glass_grayscale = 0x7f0805a0;

  public static final int wp_med_encounterspecific_hidden_medications_icon = 0x7f0805a1;

  public static final int wp_medications_icon = 0x7f0805a2;

  public static final int wp_menu_circle_background = 0x7f0805a3;

  public static final int wp_menu_clear_search = 0x7f0805a4;

  public static final int wp_menu_rounded_background = 0x7f0805a5;

  public static final int wp_menu_search_background = 0x7f0805a6;

  public static final int wp_menu_search_cursor = 0x7f0805a7;

  public static final int wp_message_bubble_oval = 0x7f0805a8;

  public static final int wp_message_bubble_oval_solid_background = 0x7f0805a9;

  public static final int wp_message_bubble_oval_stroke_background = 0x7f0805aa;

  public static final int wp_message_tail = 0x7f0805ab;

  public static final int wp_messagetask_appointment = 0x7f0805ac;

  public static final int wp_messagetask_complete = 0x7f0805ad;

  public static final int wp_messagetask_questionnaire = 0x7f0805ae;

  public static final int wp_messagetask_unavailable = 0x7f0805af;

  public static final int wp_more_dots_background = 0x7f0805b0;

  public static final int wp_more_dots_icon = 0x7f0805b1;

  public static final int wp_msg_attachment_item_shape = 0x7f0805b2;

  public static final int wp_no_thumbnail_image = 0x7f0805b3;

  public static final int wp_no_thumbnail_video = 0x7f0805b4;

  public static final int wp_notification_background = 0x7f0805b5;

  public static final int wp_now_activity_chevron_right = 0x7f0805b6;

  public static final int wp_now_activity_unread_badge = 0x7f0805b7;

  public static final int wp_now_close_menu_item_background = 0x7f0805b8;

  /**
   * Six inpatient item-feed header background names take 0x7f0805bd to 0x7f0805c2. The three _end_
   * forms come before the three _start_ forms ('e' before 's'), and within each the order is
   * afternoon, evening, morning.
   */
  public static final int wp_now_context_inpatient = 0x7f0805b9;

  public static final int wp_now_context_inpatient_footer_left = 0x7f0805ba;

  public static final int wp_now_context_inpatient_footer_right = 0x7f0805bb;

  public static final int wp_now_context_inpatient_item_feed_header_background = 0x7f0805bc;

  public static final int wp_now_context_inpatient_item_feed_header_background_end_afternoon = 0x7f0805bd;

  public static final int wp_now_context_inpatient_item_feed_header_background_end_evening = 0x7f0805be;

  public static final int wp_now_context_inpatient_item_feed_header_background_end_morning = 0x7f0805bf;

  public static final int wp_now_context_inpatient_item_feed_header_background_start_afternoon = 0x7f0805c0;

  public static final int wp_now_context_inpatient_item_feed_header_background_start_evening = 0x7f0805c1;

  public static final int wp_now_context_inpatient_item_feed_header_background_start_morning = 0x7f0805c2;

  /**
   * In the wp_now_icon_ names, each plain form directly precedes its _classic twin. For example,
   * wp_now_icon_education is 0x7f0805c9 and wp_now_icon_education_classic is 0x7f0805ca. Names
   * without a twin, such as wp_now_icon_checklist at 0x7f0805c4, break any fixed stride.
   */
  public static final int wp_now_icon = 0x7f0805c3;

  public static final int wp_now_icon_checklist = 0x7f0805c4;

  public static final int wp_now_icon_continuingcare = 0x7f0805c5;

  public static final int wp_now_icon_continuingcare_classic = 0x7f0805c6;

  public static final int wp_now_icon_custom_fdi = 0x7f0805c7;

  public static final int wp_now_icon_custom_fdi_classic = 0x7f0805c8;

  public static final int wp_now_icon_education = 0x7f0805c9;

  public static final int wp_now_icon_education_classic = 0x7f0805ca;

  public static final int wp_now_icon_friends_and_family_updates = 0x7f0805cb;

  public static final int wp_now_icon_inpatient_end = 0x7f0805cc;

  public static final int wp_now_icon_inpatient_location = 0x7f0805cd;

  public static final int wp_now_icon_inpatient_start = 0x7f0805ce;

  public static final int wp_now_icon_medications = 0x7f0805cf;

  public static final int wp_now_icon_medications_classic = 0x7f0805d0;

  public static final int wp_now_icon_messages = 0x7f0805d1;

  public static final int wp_now_icon_messages_classic = 0x7f0805d2;

  public static final int wp_now_icon_missing = 0x7f0805d3;

  public static final int wp_now_icon_moviecamera = 0x7f0805d4;

  public static final int wp_now_icon_mydocuments = 0x7f0805d5;

  public static final int wp_now_icon_mydocuments_classic = 0x7f0805d6;

  public static final int wp_now_icon_notes = 0x7f0805d7;

  public static final int wp_now_icon_paperstack = 0x7f0805d8;

  public static final int wp_now_icon_proxyaccess = 0x7f0805d9;

  public static final int wp_now_icon_questionnaires = 0x7f0805da;

  public static final int wp_now_icon_questionnaires_classic = 0x7f0805db;

  public static final int wp_now_icon_requests = 0x7f0805dc;

  public static final int wp_now_icon_requests_classic = 0x7f0805dd;

  public static final int wp_now_icon_testresults = 0x7f0805de;

  public static final int wp_now_icon_testresults_classic = 0x7f0805df;

  public static final int wp_now_icon_todo = 0x7f0805e0;

  public static final int wp_now_notification_background = 0x7f0805e1;

  public static final int wp_now_notification_background_switcher = 0x7f0805e2;

  /**
   * Five wp_now_tab_icon_ fields, 0x7f0805e3 to 0x7f0805e7.
   */
  public static final int wp_now_tab_icon_careteam = 0x7f0805e3;

  public static final int wp_now_tab_icon_education = 0x7f0805e4;

  public static final int wp_now_tab_icon_medications = 0x7f0805e5;

  public static final int wp_now_tab_icon_problems = 0x7f0805e6;

  public static final int wp_now_tab_icon_testresults = 0x7f0805e7;

  public static final int wp_onboarding_circle = 0x7f0805e8;

  public static final int wp_outline_dashed_rounded_rect = 0x7f0805e9;

  public static final int wp_passcode_captured_workflow = 0x7f0805ea;

  public static final int wp_password_change_icon = 0x7f0805eb;

  public static final int wp_password_forgot_icon = 0x7f0805ec;

  public static final int wp_pct_delete = 0x7f0805ed;

  public static final int wp_pct_edit = 0x7f0805ee;

  public static final int wp_pdf_icon = 0x7f0805ef;

  public static final int wp_pdf_page_count_background = 0x7f0805f0;

  public static final int wp_pdf_page_number_background = 0x7f0805f1;

  public static final int wp_pencil = 0x7f0805f2;

  public static final int wp_person_with_plus = 0x7f0805f3;

  public static final int wp_personalize_color_picker_button_background = 0x7f0805f4;

  public static final int wp_personalize_color_picker_button_selected = 0x7f0805f5;

  public static final int wp_personalize_color_picker_button_unselected = 0x7f0805f6;

  public static final int wp_print_onboarding_image_android = 0x7f0805f7;

  public static final int wp_progress_bar = 0x7f0805f8;

  public static final int wp_provider_unread_message = 0x7f0805f9;

  public static final int wp_provider_unread_shape = 0x7f0805fa;

  public static final int wp_proxy_switcher_arrow = 0x7f0805fb;

  public static final int wp_proxy_switcher_background = 0x7f0805fc;

  public static final int wp_pulsing_heart_bg = 0x7f0805fd;

  public static final int wp_pulsing_heart_fg = 0x7f0805fe;

  public static final int wp_question_circle = 0x7f0805ff;

  public static final int wp_read_indicator_envelope = 0x7f080600;

  public static final int wp_refresh_icon = 0x7f080601;

  public static final int wp_scanning_device = 0x7f080602;

  public static final int wp_schedule_hide_medications_icon = 0x7f080603;

  public static final int wp_search_name = 0x7f080604;

  public static final int wp_searchicon = 0x7f080605;

  /**
   * wp_segmented_control_left_segment, _mid_segment and _right_segment are 0x7f080606 to
   * 0x7f080608. Here the alphabetical order happens to match left, mid, right.
   */
  public static final int wp_segmented_control_left_segment = 0x7f080606;

  public static final int wp_segmented_control_mid_segment = 0x7f080607;

  public static final int wp_segmented_control_right_segment = 0x7f080608;

  public static final int wp_sent_messages = 0x7f080609;

  public static final int wp_settings_email_phone = 0x7f08060a;

  public static final int wp_shape_circle = 0x7f08060b;

  public static final int wp_share_everywhere_allergies_icon = 0x7f08060c;

  public static final int wp_share_everywhere_health_issues_icon = 0x7f08060d;

  public static final int wp_share_everywhere_immunizations_icon = 0x7f08060e;

  public static final int wp_share_everywhere_logo = 0x7f08060f;

  public static final int wp_share_everywhere_medications_icon = 0x7f080610;

  public static final int wp_share_everywhere_token_background = 0x7f080611;

  public static final int wp_simple_globe = 0x7f080612;

  public static final int wp_sms_delivery_method_icon = 0x7f080613;

  public static final int wp_switch_org_icon = 0x7f080614;

  public static final int wp_task_icon = 0x7f080615;

  public static final int wp_test_result = 0x7f080616;

  public static final int wp_text_area_border = 0x7f080617;

  public static final int wp_tiff_icon = 0x7f080618;

  public static final int wp_tmh_add_readings = 0x7f080619;

  public static final int wp_tmh_manage_connections = 0x7f08061a;

  public static final int wp_tmh_row_more_info = 0x7f08061b;

  public static final int wp_todo_checkmark_circle = 0x7f08061c;

  public static final int wp_todo_layout_rounded_corners = 0x7f08061d;

  public static final int wp_todo_summary_background = 0x7f08061e;

  public static final int wp_totp_delivery_method_icon = 0x7f08061f;

  public static final int wp_tutorial_back = 0x7f080620;

  public static final int wp_tutorial_forward = 0x7f080621;

  public static final int wp_tutorial_page_indicator = 0x7f080622;

  public static final int wp_tutorial_page_indicator_default = 0x7f080623;

  public static final int wp_tutorial_page_indicator_selected = 0x7f080624;

  public static final int wp_two_factor_code_entry_background = 0x7f080625;

  public static final int wp_two_factor_code_entry_background_white = 0x7f080626;

  public static final int wp_two_factor_enrollment_icon = 0x7f080627;

  public static final int wp_two_factor_enrollment_skipped_icon = 0x7f080628;

  public static final int wp_two_factor_onboarding_badge_background = 0x7f080629;

  /**
   * wp_two_factor_onboarding_step_one, _step_three and _step_two are 0x7f08062a, 0x7f08062b and
   * 0x7f08062c. That is alphabetical order, so step three's id comes before step two's, and a step
   * number can't be turned into an id by adding to a base.
   */
  public static final int wp_two_factor_onboarding_step_one = 0x7f08062a;

  public static final int wp_two_factor_onboarding_step_three = 0x7f08062b;

  public static final int wp_two_factor_onboarding_step_two = 0x7f08062c;

  public static final int wp_unread_indicator_envelope = 0x7f08062d;

  public static final int wp_upcoming_appt_arrival_view_background_default = 0x7f08062e;

  public static final int wp_video_visit_button_prefix = 0x7f08062f;

  public static final int wp_video_visit_list = 0x7f080630;

  public static final int wp_video_visit_list_disabled = 0x7f080631;

  public static final int wp_waiting_room_background = 0x7f080632;

  /**
   * The last field. Its value 0x7f080633 is 2131232307 in decimal, below Integer.MAX_VALUE
   * (2147483647). The first field, 0x7f080047, is 2131230791, so every id here is positive and
   * none equals zero.
   */
  public static final int yield_yellow = 0x7f080633;

  /**
   * Private, so no instance of this class can be created from outside it. The fields are all
   * static and need no instance anyway.
   */
  private R$drawable() {
  }
}
