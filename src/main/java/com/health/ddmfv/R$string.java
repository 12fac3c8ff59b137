/*
 * Gives each string resource a fixed int identifier, so code can name a piece of text by a
 * compile-time constant while the text itself is looked up at runtime through the Android resource
 * APIs. The class has no methods and no state beyond 1,668 public static final int fields, so no
 * call order applies. Every value shares the high sixteen bits 0x7f14, and the low sixteen bits
 * run from 0x0000 to 0x1206. They rise with the field names in character-code order, and no value
 * appears twice. Values are written as lowercase hex, uppercase hex or decimal, which Java treats
 * as the same kind of int literal.
 */
package com.health.ddmfv;

// Integer resource identifiers for string resources.
public final class R$string {
    /**
     * Holds offset 0 of this class's range: 0x7f140000 minus 0x7f140000 is 0. The Branding_ names
     * that follow take 0x7f140000 through 0x7f14001f, which is 32 consecutive values for the 32
     * fields on these lines, so each one's low bits equal its position in the run.
     */
    public static final int Branding_AllowedLocales=0x7f140000;
    /**
     * Same number in decimal: 0x7f140001 is 127·2^24 + 20·2^16 + 1 = 2130706432 + 1310720 + 1 =
     * 2132017153. The decimal literals near the end of the class use this form, and the two forms
     * are interchangeable.
     */
    public static final int Branding_DefaultLocale=0x7f140001;
    public static final int Branding_FAQ_URL=0x7f140002;
    public static final int Branding_FCM_API_KEY=0x7f140003;
    public static final int Branding_FCM_Application_ID=0x7f140004;
    public static final int Branding_FCM_Database_URL=0x7f140005;
    public static final int Branding_FCM_Project_ID=0x7f140006;
    public static final int Branding_FCM_Project_Number=0x7f140007;
    public static final int Branding_FormatterLocaleOverride=0x7f140008;
    public static final int Branding_Google_Client_ID=0x7f140009;
    public static final int Branding_Google_Client_Secret=0x7f14000a;
    public static final int Branding_Launch_Scheme=0x7f14000b;
    public static final int Branding_Login_Config_File_Url=0x7f14000c;
    public static final int Branding_Login_PasswordHint=0x7f14000d;
    /**
     * Like every field here, Branding_Login_URL is an int id and not the text itself. A lookup
     * such as Context.getString(R$string.Branding_Login_URL) returns the string, and an id the
     * packaged resource table lacks makes Resources throw NotFoundException.
     */
    public static final int Branding_Login_URL=0x7f14000e;
    public static final int Branding_Login_UsernameHint=0x7f14000f;
    public static final int Branding_Login_Website_Branding_Url=0x7f140010;
    public static final int Branding_MenuApplicationKey=0x7f140011;
    public static final int Branding_MyChartBrandName=0x7f140012;
    public static final int Branding_OrganizationID=0x7f140013;
    public static final int Branding_OrganizationName=0x7f140014;
    public static final int Branding_Privacy_Policy_Last_Update_Instant=0x7f140015;
    public static final int Branding_Privacy_Policy_URL=0x7f140016;
    public static final int Branding_Recover_Password_URL=0x7f140017;
    public static final int Branding_Recover_Username_URL=0x7f140018;
    public static final int Branding_ServerPrimaryLocale=0x7f140019;
    public static final int Branding_Signup_URL=0x7f14001a;
    public static final int Branding_Support_Email_Address=0x7f14001b;
    public static final int Branding_Support_Phone_Number=0x7f14001c;
    public static final int Branding_URL=0x7f14001d;
    public static final int Branding_Universal_Link_Domain=0x7f14001e;
    public static final int Branding_WebsiteName=0x7f14001f;
    /**
     * Follows Branding_WebsiteName (0x7f14001f) with 0x7f140020. Capitalised names come first
     * because ordering is by character code: 'B' is 66 and 'a' is 97, so every Branding_ entry
     * sorts before every lowercase name.
     */
    public static final int abc_action_bar_home_description=0x7f140020;
    public static final int abc_action_bar_up_description=0x7f140021;
    public static final int abc_action_menu_overflow_description=0x7f140022;
    public static final int abc_action_mode_done=0x7f140023;
    public static final int abc_activity_chooser_view_see_all=0x7f140024;
    public static final int abc_activitychooserview_choose_application=0x7f140025;
    /**
     * abc_capital_off (0x26) takes the value below abc_capital_on (0x27). The names first differ
     * at the letter after "o", and 'f' sorts before 'n'.
     */
    public static final int abc_capital_off=0x7f140026;
    public static final int abc_capital_on=0x7f140027;
    public static final int abc_menu_alt_shortcut_label=0x7f140028;
    public static final int abc_menu_ctrl_shortcut_label=0x7f140029;
    public static final int abc_menu_delete_shortcut_label=0x7f14002a;
    public static final int abc_menu_enter_shortcut_label=0x7f14002b;
    public static final int abc_menu_function_shortcut_label=0x7f14002c;
    public static final int abc_menu_meta_shortcut_label=0x7f14002d;
    public static final int abc_menu_shift_shortcut_label=0x7f14002e;
    public static final int abc_menu_space_shortcut_label=0x7f14002f;
    public static final int abc_menu_sym_shortcut_label=0x7f140030;
    /**
     * abc_prepend_shortcut_label (0x31) sits after abc_menu_sym_shortcut_label (0x30) because 'p'
     * sorts after 'm', even though both end in shortcut_label.
     */
    public static final int abc_prepend_shortcut_label=0x7f140031;
    public static final int abc_search_hint=0x7f140032;
    public static final int abc_searchview_description_clear=0x7f140033;
    public static final int abc_searchview_description_query=0x7f140034;
    public static final int abc_searchview_description_search=0x7f140035;
    public static final int abc_searchview_description_submit=0x7f140036;
    public static final int abc_searchview_description_voice=0x7f140037;
    public static final int abc_shareactionprovider_share_with=0x7f140038;
    public static final int abc_shareactionprovider_share_with_application=0x7f140039;
    /**
     * Ends the abc_ run at 0x7f14003a. The run spans 0x20 to 0x3a, which is 26 + 1 = 27 values,
     * one per field from abc_action_bar_home_description on.
     */
    public static final int abc_toolbar_collapse_description=0x7f14003a;
    public static final int about_location_description=0x7f14003b;
    public static final int about_location_text=0x7f14003c;
    public static final int about_me_description=0x7f14003d;
    public static final int about_me_text=0x7f14003e;
    /**
     * accept is a compile-time constant: javac copies 0x7f14003f into each class that reads it. If
     * this number changes, those classes keep the old value until they are recompiled.
     */
    public static final int accept=0x7f14003f;
    public static final int accepted_insurance_plans=0x7f140040;
    public static final int accepted_insurance_plans_text=0x7f140041;
    public static final int accepting_new_patients=0x7f140042;
    public static final int access_denied=0x7f140043;
    public static final int access_denied_description=0x7f140044;
    public static final int access_issues=0x7f140045;
    public static final int access_issues_description=0x7f140046;
    public static final int account_expired=0x7f140047;
    public static final int account_expired_description=0x7f140048;
    public static final int account_setting=0x7f140049;
    /**
     * Opens the action_ run of 21 consecutive values, 0x7f14004a to 0x7f14005e, since 0x5e − 0x4a
     * = 20. Adding a name inside a sorted run like this keeps the name-to-value order only if
     * every later value moves up by one.
     */
    public static final int action_agree=0x7f14004a;
    public static final int action_back=0x7f14004b;
    public static final int action_call=0x7f14004c;
    public static final int action_cancel=0x7f14004d;
    public static final int action_close=0x7f14004e;
    public static final int action_dismiss=0x7f14004f;
    public static final int action_help=0x7f140050;
    public static final int action_logout=0x7f140051;
    public static final int action_next=0x7f140052;
    public static final int action_not_now=0x7f140053;
    public static final int action_off=0x7f140054;
    /**
     * Because action_ok is a constant expression, it can serve as a case label in a switch over
     * resource ids. Two labels with equal values would not compile, and the distinct values in
     * this class avoid that.
     */
    public static final int action_ok=0x7f140055;
    public static final int action_on=0x7f140056;
    public static final int action_payment=0x7f140057;
    public static final int action_proceed=0x7f140058;
    public static final int action_reset=0x7f140059;
    public static final int action_retry=0x7f14005a;
    public static final int action_settings=0x7f14005b;
    public static final int action_understand=0x7f14005c;
    public static final int action_update=0x7f14005d;
    public static final int action_view_details=0x7f14005e;
    public static final int active_referral_info_text=0x7f14005f;
    public static final int additional_services=0x7f140060;
    public static final int adjust_filters=0x7f140061;
    public static final int agree_terms_and_conditions=0x7f140062;
    public static final int alert=0x7f140063;
    public static final int alert_continue=0x7f140064;
    public static final int alert_emergency_wait_times_decription=0x7f140065;
    public static final int alerts=0x7f140066;
    public static final int allow=0x7f140067;
    public static final int allow_do_not_allow=0x7f140068;
    public static final int almost_there=0x7f140069;
    public static final int analytic_consent=0x7f14006a;
    public static final int analytic_disabled_question=0x7f14006b;
    public static final int analytic_status_label=0x7f14006c;
    public static final int analytics_sharing=0x7f14006d;
    public static final int androidx_startup=0x7f14006e;
    public static final int any_problems_text=0x7f14006f;
    public static final int app_feature_description=0x7f140070;
    public static final int app_feature_header=0x7f140071;
    /**
     * app_name resolves to 0x7f140072, offset 114 from the start of the range. It is still only an
     * index for the resource lookup, and the text comes from the resources at runtime.
     */
    public static final int app_name=0x7f140072;
    public static final int app_update_available=0x7f140073;
    public static final int app_update_available_description=0x7f140074;
    public static final int app_version=0x7f140075;
    public static final int appbar_scrolling_view_behavior=0x7f140076;
    public static final int apply=0x7f140077;
    public static final int appointments_text=0x7f140078;
    public static final int are_you_sure=0x7f140079;
    public static final int awards_recognition_title=0x7f14007a;
    public static final int back_button_accessibility=0x7f14007b;
    public static final int back_button_description=0x7f14007c;
    public static final int back_to_search=0x7f14007d;
    public static final int back_to_top=0x7f14007e;
    /**
     * bad_request_message (0x7f14007f) comes directly before bad_request_message_kyruus
     * (0x7f140080). A name that is a prefix of another always sorts first.
     */
    public static final int bad_request_message=0x7f14007f;
    public static final int bad_request_message_kyruus=0x7f140080;
    public static final int badge_string_all=0x7f140081;
    public static final int badge_string_scheduling_ticket_only=0x7f140082;
    public static final int bedside_banner_description=0x7f140083;
    public static final int bedside_banner_ed_text=0x7f140084;
    public static final int bedside_banner_hospital_text=0x7f140085;
    public static final int bio_auth_description=0x7f140086;
    public static final int bio_auth_title=0x7f140087;
    public static final int biometric=0x7f140088;
    public static final int biometric_or_screen_lock_prompt_message=0x7f140089;
    public static final int biometric_prompt_message=0x7f14008a;
    public static final int board_education=0x7f14008b;
    public static final int book_pediatric_appointment_text=0x7f14008c;
    public static final int book_primary_appointment_text=0x7f14008d;
    /**
     * bottom_sheet_behavior (0x8e) sorts before bottomsheet_action_collapse (0x8f). At the seventh
     * character, '_' (95) sorts before 's' (115).
     */
    public static final int bottom_sheet_behavior=0x7f14008e;
    public static final int bottomsheet_action_collapse=0x7f14008f;
    public static final int bottomsheet_action_expand=0x7f140090;
    public static final int bottomsheet_action_expand_halfway=0x7f140091;
    public static final int bottomsheet_drag_handle_clicked=0x7f140092;
    public static final int bottomsheet_drag_handle_content_description=0x7f140093;
    public static final int call=0x7f140094;
    public static final int call_for_hours=0x7f140095;
    public static final int call_notification_answer_action=0x7f140096;
    public static final int call_notification_answer_video_action=0x7f140097;
    public static final int call_notification_decline_action=0x7f140098;
    public static final int call_notification_hang_up_action=0x7f140099;
    public static final int call_notification_incoming_text=0x7f14009a;
    public static final int call_notification_ongoing_text=0x7f14009b;
    public static final int call_notification_screening_text=0x7f14009c;
    public static final int call_placeholder=0x7f14009d;
    public static final int call_placeholder_location_details=0x7f14009e;
    public static final int card_emergency_wait_time_text=0x7f14009f;
    public static final int care=0x7f1400a0;
    public static final int care_comparison_table_accessibility=0x7f1400a1;
    public static final int care_program=0x7f1400a2;
    public static final int care_section_heading=0x7f1400a3;
    public static final int care_specialites_and_treatments=0x7f1400a4;
    public static final int care_type_screen_headline=0x7f1400a5;
    public static final int care_visit_helpline_text=0x7f1400a6;
    /**
     * The three character_counter_ entries take 0xa7, 0xa8 and 0xa9. content_description sorts
     * before overflowed_content_description ('c' before 'o'), and both sort before pattern ('o'
     * before 'p').
     */
    public static final int character_counter_content_description=0x7f1400a7;
    public static final int character_counter_overflowed_content_description=0x7f1400a8;
    public static final int character_counter_pattern=0x7f1400a9;
    public static final int check_internet_connection=0x7f1400aa;
    public static final int choose_scheduling_option=0x7f1400ab;
    public static final int choose_visit_type=0x7f1400ac;
    public static final int clear_text_end_icon_content_description=0x7f1400ad;
    public static final int close_button_description=0x7f1400ae;
    public static final int close_drawer=0x7f1400af;
    public static final int close_sheet=0x7f1400b0;
    /**
     * colon_label (0xb1) precedes colon_label_default (0xb2) by the prefix rule: the shorter name
     * runs out of characters first.
     */
    public static final int colon_label=0x7f1400b1;
    public static final int colon_label_default=0x7f1400b2;
    public static final int common_google_play_services_enable_button=0x7f1400b3;
    public static final int common_google_play_services_enable_text=0x7f1400b4;
    public static final int common_google_play_services_enable_title=0x7f1400b5;
    public static final int common_google_play_services_install_button=0x7f1400b6;
    public static final int common_google_play_services_install_text=0x7f1400b7;
    public static final int common_google_play_services_install_title=0x7f1400b8;
    public static final int common_google_play_services_notification_channel_name=0x7f1400b9;
    public static final int common_google_play_services_notification_ticker=0x7f1400ba;
    public static final int common_google_play_services_unknown_issue=0x7f1400bb;
    public static final int common_google_play_services_unsupported_text=0x7f1400bc;
    public static final int common_google_play_services_update_button=0x7f1400bd;
    public static final int common_google_play_services_update_text=0x7f1400be;
    public static final int common_google_play_services_update_title=0x7f1400bf;
    public static final int common_google_play_services_updating_text=0x7f1400c0;
    public static final int common_google_play_services_wear_update_text=0x7f1400c1;
    public static final int common_open_on_phone=0x7f1400c2;
    public static final int common_signin_button_text=0x7f1400c3;
    public static final int common_signin_button_text_long=0x7f1400c4;
    public static final int common_visit=0x7f1400c5;
    public static final int condition=0x7f1400c6;
    public static final int conditions=0x7f1400c7;
    public static final int confirm_device_credential_password=0x7f1400c8;
    public static final int contact_us=0x7f1400c9;
    public static final int continue_scheduling_helper_body=0x7f1400ca;
    public static final int continue_to_schedule_visit=0x7f1400cb;
    public static final int copy=0x7f1400cc;
    public static final int copy_toast_msg=0x7f1400cd;
    public static final int covid_19_restriction_link=0x7f1400ce;
    public static final int covid_qr_codes_cta=0x7f1400cf;
    public static final int covid_show_details_cta=0x7f1400d0;
    public static final int cross=0x7f1400d1;
    public static final int cta_location=0x7f1400d2;
    public static final int cta_provider=0x7f1400d3;
    /**
     * date_and_Time keeps its capital T but sorts by its second character: 'a' in "date" comes
     * before 'e' in "default", so 0x7f1400d4 sits below default_error_message at 0x7f1400d5.
     */
    public static final int date_and_Time=0x7f1400d4;
    /**
     * Of the two default_error_ names, this one gets the lower value (0xd5 against 0xd6 for
     * default_error_msg). After "default_error_m" they differ at 'e' against 's'.
     */
    public static final int default_error_message=0x7f1400d5;
    public static final int default_error_msg=0x7f1400d6;
    public static final int default_languages=0x7f1400d7;
    public static final int default_popup_window_title=0x7f1400d8;
    public static final int default_web_client_id=0x7f1400d9;
    public static final int deny=0x7f1400da;
    public static final int deselect_all=0x7f1400db;
    public static final int deselect_all_formatted=0x7f1400dc;
    public static final int dest_title=0x7f1400dd;
    public static final int determine_best_location_for_care=0x7f1400de;
    public static final int diagnosis_active_referrals=0x7f1400df;
    public static final int direct_scheduling_title=0x7f1400e0;
    public static final int distance_in_miles=0x7f1400e1;
    public static final int distance_in_miles_away=0x7f1400e2;
    public static final int dont_show_me_again=0x7f1400e3;
    public static final int download_care_comparison_table_label=0x7f1400e4;
    public static final int dropdown_menu=0x7f1400e5;
    public static final int ec_current_avg_time=0x7f1400e6;
    public static final int echeck_in=0x7f1400e7;
    public static final int echeck_in_completed=0x7f1400e8;
    public static final int ed_wait_times_educational_banner_description_text=0x7f1400e9;
    public static final int ed_wait_times_educational_text=0x7f1400ea;
    public static final int emergencies_contact_text=0x7f1400eb;
    public static final int enable_biometrics_description=0x7f1400ec;
    public static final int enable_biometrics_title=0x7f1400ed;
    public static final int enable_location_description=0x7f1400ee;
    public static final int error_a11y_label=0x7f1400ef;
    public static final int error_icon_content_description=0x7f1400f0;
    public static final int estimate_care=0x7f1400f1;
    public static final int estimate_care_info_text=0x7f1400f2;
    public static final int estimate_care_normal_text=0x7f1400f3;
    public static final int estimate_costs=0x7f1400f4;
    public static final int everyday_close_text=0x7f1400f5;
    public static final int everyday_open_text=0x7f1400f6;
    public static final int everyday_text=0x7f1400f7;
    public static final int evisit_online_assessment=0x7f1400f8;
    /**
     * Opens the exo_ run: 0x7f1400f9 through 0x7f14012d. 0x12d − 0xf9 = 0x34 = 52, so the run
     * holds 53 values, one per exo_ field.
     */
    public static final int exo_controls_cc_disabled_description=0x7f1400f9;
    public static final int exo_controls_cc_enabled_description=0x7f1400fa;
    public static final int exo_controls_custom_playback_speed=0x7f1400fb;
    public static final int exo_controls_fastforward_description=0x7f1400fc;
    public static final int exo_controls_fullscreen_enter_description=0x7f1400fd;
    public static final int exo_controls_fullscreen_exit_description=0x7f1400fe;
    public static final int exo_controls_hide=0x7f1400ff;
    public static final int exo_controls_next_description=0x7f140100;
    public static final int exo_controls_overflow_hide_description=0x7f140101;
    public static final int exo_controls_overflow_show_description=0x7f140102;
    public static final int exo_controls_pause_description=0x7f140103;
    public static final int exo_controls_play_description=0x7f140104;
    public static final int exo_controls_playback_speed=0x7f140105;
    /**
     * exo_controls_previous_description (0x106) follows exo_controls_playback_speed (0x105). After
     * "exo_controls_p", 'r' sorts after 'l'.
     */
    public static final int exo_controls_previous_description=0x7f140106;
    public static final int exo_controls_repeat_all_description=0x7f140107;
    public static final int exo_controls_repeat_off_description=0x7f140108;
    public static final int exo_controls_repeat_one_description=0x7f140109;
    public static final int exo_controls_rewind_description=0x7f14010a;
    public static final int exo_controls_seek_bar_description=0x7f14010b;
    public static final int exo_controls_settings_description=0x7f14010c;
    public static final int exo_controls_show=0x7f14010d;
    public static final int exo_controls_shuffle_off_description=0x7f14010e;
    public static final int exo_controls_shuffle_on_description=0x7f14010f;
    public static final int exo_controls_stop_description=0x7f140110;
    public static final int exo_controls_time_placeholder=0x7f140111;
    public static final int exo_controls_vr_description=0x7f140112;
    public static final int exo_download_completed=0x7f140113;
    public static final int exo_download_description=0x7f140114;
    public static final int exo_download_downloading=0x7f140115;
    public static final int exo_download_failed=0x7f140116;
    public static final int exo_download_notification_channel_name=0x7f140117;
    public static final int exo_download_paused=0x7f140118;
    public static final int exo_download_paused_for_network=0x7f140119;
    public static final int exo_download_paused_for_wifi=0x7f14011a;
    public static final int exo_download_removing=0x7f14011b;
    public static final int exo_item_list=0x7f14011c;
    public static final int exo_track_bitrate=0x7f14011d;
    public static final int exo_track_mono=0x7f14011e;
    public static final int exo_track_resolution=0x7f14011f;
    public static final int exo_track_role_alternate=0x7f140120;
    public static final int exo_track_role_closed_captions=0x7f140121;
    public static final int exo_track_role_commentary=0x7f140122;
    public static final int exo_track_role_supplementary=0x7f140123;
    public static final int exo_track_selection_auto=0x7f140124;
    public static final int exo_track_selection_none=0x7f140125;
    public static final int exo_track_selection_title_audio=0x7f140126;
    public static final int exo_track_selection_title_text=0x7f140127;
    public static final int exo_track_selection_title_video=0x7f140128;
    public static final int exo_track_stereo=0x7f140129;
    public static final int exo_track_surround=0x7f14012a;
    /**
     * exo_track_surround_5_point_1 (0x12b) sorts before exo_track_surround_7_point_1 (0x12c)
     * because the digits are compared as characters, '5' before '7'.
     */
    public static final int exo_track_surround_5_point_1=0x7f14012b;
    public static final int exo_track_surround_7_point_1=0x7f14012c;
    /**
     * exo_track_unknown closes the exo_ run at 0x12d. The next field, expand_button_title, takes
     * 0x12e, so there is no value between the two prefixes.
     */
    public static final int exo_track_unknown=0x7f14012d;
    public static final int expand_button_title=0x7f14012e;
    public static final int explore_care_options=0x7f14012f;
    public static final int exposed_dropdown_menu_content_description=0x7f140130;
    public static final int external_url_arrow=0x7f140131;
    public static final int fab_transformation_scrim_behavior=0x7f140132;
    public static final int fab_transformation_sheet_behavior=0x7f140133;
    public static final int face_or_screen_lock_prompt_message=0x7f140134;
    public static final int face_prompt_message=0x7f140135;
    public static final int fallback_menu_item_copy_link=0x7f140136;
    public static final int fallback_menu_item_open_in_browser=0x7f140137;
    public static final int fallback_menu_item_share_link=0x7f140138;
    public static final int fcm_fallback_notification_channel_label=0x7f140139;
    public static final int features_unavailable_description=0x7f14013a;
    public static final int features_unavailable_title=0x7f14013b;
    public static final int fellowship=0x7f14013c;
    public static final int file_saved_error_message=0x7f14013d;
    public static final int file_saved_success_message=0x7f14013e;
    public static final int filter=0x7f14013f;
    public static final int filter_checkbox_selection_state=0x7f140140;
    public static final int filter_de_selection_description=0x7f140141;
    public static final int filter_title_description=0x7f140142;
    public static final int filter_view_description=0x7f140143;
    public static final int finance_info_text=0x7f140144;
    public static final int finances_normal_text=0x7f140145;
    public static final int find_care=0x7f140146;
    public static final int find_care_not_able_to_figure_out=0x7f140147;
    public static final int find_location=0x7f140148;
    public static final int find_right_care_for_you=0x7f140149;
    /**
     * Begins the fingerprint_ run of ten consecutive values, 0x7f14014a to 0x7f140153.
     */
    public static final int fingerprint_dialog_icon_description=0x7f14014a;
    public static final int fingerprint_dialog_touch_sensor=0x7f14014b;
    public static final int fingerprint_error_hw_not_available=0x7f14014c;
    public static final int fingerprint_error_hw_not_present=0x7f14014d;
    public static final int fingerprint_error_lockout=0x7f14014e;
    public static final int fingerprint_error_no_fingerprints=0x7f14014f;
    public static final int fingerprint_error_user_canceled=0x7f140150;
    public static final int fingerprint_not_recognized=0x7f140151;
    public static final int fingerprint_or_screen_lock_prompt_message=0x7f140152;
    public static final int fingerprint_prompt_message=0x7f140153;
    public static final int forgot_password=0x7f140154;
    public static final int forgot_username=0x7f140155;
    public static final int forgot_username_password=0x7f140156;
    public static final int forward_slash=0x7f140157;
    public static final int friday=0x7f140158;
    public static final int full_screen=0x7f140159;
    /**
     * gcm_defaultSenderId keeps its mixed-case name. Only the first differing character matters
     * for order, and 'c' after "g" sorts before 'e' in gender (0x15b), so this field gets 0x15a.
     */
    public static final int gcm_defaultSenderId=0x7f14015a;
    public static final int gender=0x7f14015b;
    public static final int generic_error=0x7f14015c;
    public static final int generic_error_no_device_credential=0x7f14015d;
    public static final int generic_error_no_keyguard=0x7f14015e;
    public static final int generic_error_user_canceled=0x7f14015f;
    public static final int get_care_disclaimer=0x7f140160;
    public static final int get_the_care_you_need=0x7f140161;
    public static final int google_api_key=0x7f140162;
    public static final int google_app_id=0x7f140163;
    public static final int google_crash_reporting_api_key=0x7f140164;
    public static final int google_storage_bucket=0x7f140165;
    public static final int gpay_logo_description=0x7f140166;
    public static final int guest_flow_description=0x7f140167;
    public static final int guest_flow_header=0x7f140168;
    public static final int health_history_dashboard=0x7f140169;
    public static final int hello_account_name=0x7f14016a;
    public static final int help_button_accessibility=0x7f14016b;
    public static final int help_line=0x7f14016c;
    public static final int help_line_for_auth_issue=0x7f14016d;
    public static final int help_line_talk_back=0x7f14016e;
    public static final int help_line_without_call=0x7f14016f;
    public static final int help_resources=0x7f140170;
    public static final int help_text=0x7f140171;
    public static final int help_title=0x7f140172;
    public static final int hide_bottom_view_on_scroll_behavior=0x7f140173;
    public static final int home=0x7f140174;
    public static final int home_help_text=0x7f140175;
    public static final int home_learn_more=0x7f140176;
    /**
     * hundred_plus_result, like each field, is only a number here; the text for it lives in the
     * packaged resources.
     */
    public static final int hundred_plus_result=0x7f140177;
    public static final int icon_content_description=0x7f140178;
    public static final int in_person=0x7f140179;
    public static final int in_progress=0x7f14017a;
    public static final int inactive_account=0x7f14017b;
    public static final int inactive_account_description=0x7f14017c;
    public static final int inbox=0x7f14017d;
    public static final int indeterminate=0x7f14017e;
    public static final int information=0x7f14017f;
    public static final int initiate_notification=0x7f140180;
    public static final int insurance_acceptance_description=0x7f140181;
    public static final int insurance_acceptance_title=0x7f140182;
    public static final int insurance_active_referrals=0x7f140183;
    public static final int item_view_role_description=0x7f140184;
    public static final int know_more=0x7f140185;
    public static final int lab_appointment_text=0x7f140186;
    public static final int lab_description=0x7f140187;
    public static final int lab_hours=0x7f140188;
    public static final int lab_scheduling_cta=0x7f140189;
    public static final int lab_scheduling_description=0x7f14018a;
    public static final int lab_services=0x7f14018b;
    public static final int lab_test_procedures=0x7f14018c;
    public static final int language=0x7f14018d;
    public static final int language_assistance_helpline=0x7f14018e;
    public static final int language_assistance_number=0x7f14018f;
    public static final int language_assistance_text=0x7f140190;
    public static final int language_assistance_title=0x7f140191;
    public static final int learn_more=0x7f140192;
    public static final int license_description=0x7f140193;
    public static final int licenses=0x7f140194;
    public static final int linked_location_placeholder=0x7f140195;
    public static final int list_view_description=0x7f140196;
    public static final int loading_latest_covid_19=0x7f140197;
    public static final int locate_me_button=0x7f140198;
    public static final int location_alert=0x7f140199;
    public static final int location_hint=0x7f14019a;
    public static final int location_hours=0x7f14019b;
    public static final int location_insurance_acceptance_title=0x7f14019c;
    public static final int location_patient_visiting_hours=0x7f14019d;
    public static final int location_preference_title=0x7f14019e;
    public static final int location_rational_message=0x7f14019f;
    public static final int location_title=0x7f1401a0;
    public static final int location_working_hours=0x7f1401a1;
    public static final int locations_for=0x7f1401a2;
    public static final int locations_found=0x7f1401a3;
    public static final int login_error_text=0x7f1401a4;
    public static final int login_here=0x7f1401a5;
    public static final int login_remember_me_default_description=0x7f1401a6;
    public static final int login_remember_me_selected_description=0x7f1401a7;
    public static final int login_required_for_scheduling=0x7f1401a8;
    public static final int login_signup=0x7f1401a9;
    public static final int login_text=0x7f1401aa;
    public static final int login_unsuccessful=0x7f1401ab;
    /**
     * m3_exceed_max_badge_text_suffix (0x1ac) sorts after login_unsuccessful (0x1ab): 'm' follows
     * 'l'.
     */
    public static final int m3_exceed_max_badge_text_suffix=0x7f1401ac;
    public static final int m3_ref_typeface_brand_medium=0x7f1401ad;
    public static final int m3_ref_typeface_brand_regular=0x7f1401ae;
    public static final int m3_ref_typeface_plain_medium=0x7f1401af;
    /**
     * m3_ref_typeface_plain_regular ends the first lowercase run at 0x7f1401b0, offset 432. From
     * Branding_AllowedLocales to here there are 433 fields on 433 lines with offsets 0 to 432, so
     * no value in this run repeats.
     */
    public static final int m3_ref_typeface_plain_regular=0x7f1401b0;

	  /**
	   * Written with uppercase hex digits: 0x7F14034A and 0x7f14034a are the same int, because
	   * Java hex literals ignore case. This run therefore shares one number space with the
	   * lowercase runs. Its offset is 0x34a = 842, and the decimal form is 2132017152 + 842 =
	   * 2132017994.
	   */
	  public static final int use_fingerprint_or_screen_lock_label=0x7F14034A;
	  public static final int use_screen_lock_label=0x7F14034B;
	  /**
	   * username_hint is 0x7F14034C, two above use_fingerprint_or_screen_lock_label. "user" sorts
	   * after "use_" because 'r' (114) is greater than '_' (95).
	   */
	  public static final int username_hint=0x7F14034C;
	  public static final int username_validation=0x7F14034D;
	  /**
	   * v7_preference_off (0x34e) precedes v7_preference_on (0x34f) by the same 'f'-before-'n'
	   * comparison as the abc_capital_ pair.
	   */
	  public static final int v7_preference_off=0x7F14034E;
	  public static final int v7_preference_on=0x7F14034F;
	  public static final int vaccination_info_description=0x7F140350;
	  public static final int vaccination_info_title=0x7F140351;
	  public static final int verifying_your_credentials=0x7F140352;
	  public static final int version=0x7F140353;
	  public static final int version_data=0x7F140354;
	  public static final int video_play_button_accessibility=0x7F140355;
	  public static final int view_all=0x7F140356;
	  public static final int view_all_appointments_text=0x7F140357;
	  public static final int view_all_awards=0x7F140358;
	  public static final int view_all_care_types=0x7F140359;
	  public static final int view_all_home=0x7F14035A;
	  public static final int view_all_location=0x7F14035B;
	  public static final int view_all_orders_and_referrals=0x7F14035C;
	  public static final int view_all_proxy_accessibility=0x7F14035D;
	  public static final int view_all_specialties=0x7F14035E;
	  public static final int view_locations=0x7F14035F;
	  public static final int view_map=0x7F140360;
	  public static final int view_on_map=0x7F140361;
	  public static final int view_other_care_type=0x7F140362;
	  public static final int view_other_care_types=0x7F140363;
	  public static final int view_pmc_for_specialty_cta_label=0x7F140364;
	  public static final int view_results=0x7F140365;
	  public static final int view_the_location=0x7F140366;
	  public static final int view_upcoming_visits_title=0x7F140367;
	  /**
	   * The virtual entries run from virtual at 0x368 to virtual_visit at 0x36d. Bare "virtual"
	   * comes first under the prefix rule, and the longer names then sort at the character after
	   * "virtual_".
	   */
	  public static final int virtual=0x7F140368;
	  public static final int virtual_office_visit=0x7F140369;
	  public static final int virtual_urgent=0x7F14036A;
	  public static final int virtual_urgent_care=0x7F14036B;
	  public static final int virtual_urgent_care_visit=0x7F14036C;
	  public static final int virtual_visit=0x7F14036D;
	  public static final int visit_compare_table_heading=0x7F14036E;
	  public static final int visit_type_text=0x7F14036F;
	  public static final int visit_type_title=0x7F140370;
	  public static final int wallet_buy_button_place_holder=0x7F140371;
	  public static final int we_re_working_on_it_please_try_again_later=0x7F140372;
	  /**
	   * wednesday (0x373) precedes wp_account_settings_account_management_section (0x374): 'e'
	   * sorts before 'p' at the second character.
	   */
	  public static final int wednesday=0x7F140373;
	  /**
	   * Opens the wp_account_settings_ run: 0x7F140374 through 0x7F140410. 0x410 − 0x374 = 0x9c =
	   * 156, giving 157 values for the 157 fields up to wp_account_settings_use_touch_id_title.
	   */
	  public static final int wp_account_settings_account_management_section=0x7F140374;
	  public static final int wp_account_settings_apple_watch_footer_text_default=0x7F140375;
	  public static final int wp_account_settings_apple_watch_footer_text_org_lacks_feature=0x7F140376;
	  public static final int wp_account_settings_apple_watch_overwrite_linked_org_alert_button=0x7F140377;
	  public static final int wp_account_settings_apple_watch_overwrite_linked_org_alert_message=0x7F140378;
	  public static final int wp_account_settings_apple_watch_overwrite_linked_org_alert_title=0x7F140379;
	  public static final int wp_account_settings_apple_watch_overwrite_linked_user_alert_message=0x7F14037A;
	  public static final int wp_account_settings_apple_watch_overwrite_linked_user_alert_title=0x7F14037B;
	  public static final int wp_account_settings_apple_watch_row_text=0x7F14037C;
	  public static final int wp_account_settings_appointment_arrival_description=0x7F14037D;
	  public static final int wp_account_settings_appointment_arrival_description_with_bluetooth=0x7F14037E;
	  public static final int wp_account_settings_appointment_arrival_title=0x7F14037F;
	  public static final int wp_account_settings_biometric_new_title=0x7F140380;
	  public static final int wp_account_settings_biometrics_failed_enabled=0x7F140381;
	  public static final int wp_account_settings_biometrics_remove_message=0x7F140382;
	  public static final int wp_account_settings_biometrics_remove_message_neg_button=0x7F140383;
	  public static final int wp_account_settings_biometrics_remove_message_pos_button=0x7F140384;
	  public static final int wp_account_settings_biometrics_remove_title=0x7F140385;
	  public static final int wp_account_settings_change_default_person_setting_title_patient=0x7F140386;
	  public static final int wp_account_settings_change_passcode=0x7F140387;
	  public static final int wp_account_settings_change_passcode_button=0x7F140388;
	  public static final int wp_account_settings_choose_default_patient_dialog_back_to_default=0x7F140389;
	  public static final int wp_account_settings_choose_default_patient_dialog_negative_button=0x7F14038A;
	  public static final int wp_account_settings_choose_default_patient_dialog_title=0x7F14038B;
	  public static final int wp_account_settings_choose_default_patient_dialog_to_person=0x7F14038C;
	  public static final int wp_account_settings_choose_default_person_description=0x7F14038D;
	  public static final int wp_account_settings_choose_default_person_setting_title_patient=0x7F14038E;
	  public static final int wp_account_settings_communication_language_picker_title=0x7F14038F;
	  public static final int wp_account_settings_communication_preferences_description=0x7F140390;
	  public static final int wp_account_settings_communication_preferences_title=0x7F140391;
	  public static final int wp_account_settings_confirm_new_password=0x7F140392;
	  public static final int wp_account_settings_contact_information_description=0x7F140393;
	  public static final int wp_account_settings_contact_information_title=0x7F140394;
	  public static final int wp_account_settings_current_default_person_setting_text=0x7F140395;
	  public static final int wp_account_settings_current_password=0x7F140396;
	  public static final int wp_account_settings_deactivate_account_description=0x7F140397;
	  public static final int wp_account_settings_deactivate_account_title=0x7F140398;
	  public static final int wp_account_settings_default_patient=0x7F140399;
	  public static final int wp_account_settings_default_person=0x7F14039A;
	  public static final int wp_account_settings_default_person_description=0x7F14039B;
	  public static final int wp_account_settings_default_person_remove_button=0x7F14039C;
	  public static final int wp_account_settings_default_person_title=0x7F14039D;
	  public static final int wp_account_settings_default_title=0x7F14039E;
	  public static final int wp_account_settings_detailed_push_notifications_disable_body=0x7F14039F;
	  public static final int wp_account_settings_detailed_push_notifications_disable_button=0x7F1403A0;
	  public static final int wp_account_settings_detailed_push_notifications_disable_header=0x7F1403A1;
	  public static final int wp_account_settings_detailed_push_notifications_disable_title=0x7F1403A2;
	  public static final int wp_account_settings_detailed_push_notifications_enabled=0x7F1403A3;
	  public static final int wp_account_settings_detailed_push_notifications_failed_to_enable=0x7F1403A4;
	  public static final int wp_account_settings_detailed_push_notifications_footer_text=0x7F1403A5;
	  public static final int wp_account_settings_detailed_push_notifications_need_enable_notifications_first=0x7F1403A6;
	  public static final int wp_account_settings_detailed_push_notifications_prompt_decline_action=0x7F1403A7;
	  public static final int wp_account_settings_detailed_push_notifications_prompt_message=0x7F1403A8;
	  public static final int wp_account_settings_detailed_push_notifications_prompt_positive_action=0x7F1403A9;
	  public static final int wp_account_settings_detailed_push_notifications_prompt_title=0x7F1403AA;
	  public static final int wp_account_settings_detailed_push_notifications_row_text=0x7F1403AB;
	  public static final int wp_account_settings_device_forget=0x7F1403AC;
	  public static final int wp_account_settings_device_list=0x7F1403AD;
	  public static final int wp_account_settings_device_removed=0x7F1403AE;
	  public static final int wp_account_settings_device_this_device=0x7F1403AF;
	  public static final int wp_account_settings_disable_appointment_arrival_action=0x7F1403B0;
	  public static final int wp_account_settings_disable_appointment_arrival_description=0x7F1403B1;
	  public static final int wp_account_settings_disable_appointment_arrival_header=0x7F1403B2;
	  public static final int wp_account_settings_disable_appointment_arrival_title=0x7F1403B3;
	  public static final int wp_account_settings_empty_field_accessibility_text=0x7F1403B4;
	  public static final int wp_account_settings_face_id_failed_enabled=0x7F1403B5;
	  public static final int wp_account_settings_face_id_remove_message=0x7F1403B6;
	  public static final int wp_account_settings_face_id_remove_title=0x7F1403B7;
	  public static final int wp_account_settings_faceid_label=0x7F1403B8;
	  public static final int wp_account_settings_group_device_management=0x7F1403B9;
	  public static final int wp_account_settings_group_notifications=0x7F1403BA;
	  public static final int wp_account_settings_group_preferences=0x7F1403BB;
	  public static final int wp_account_settings_group_sign_in=0x7F1403BC;
	  public static final int wp_account_settings_group_two_factor=0x7F1403BD;
	  public static final int wp_account_settings_group_two_factor_description=0x7F1403BE;
	  public static final int wp_account_settings_group_two_factor_description_learn_more=0x7F1403BF;
	  public static final int wp_account_settings_group_two_factor_description_required=0x7F1403C0;
	  public static final int wp_account_settings_last_change_password=0x7F1403C1;
	  public static final int wp_account_settings_locked=0x7F1403C2;
	  public static final int wp_account_settings_manage_passcode=0x7F1403C3;
	  public static final int wp_account_settings_manage_passcode_description=0x7F1403C4;
	  public static final int wp_account_settings_mcc_delete_account_description=0x7F1403C5;
	  public static final int wp_account_settings_mcc_delete_account_title=0x7F1403C6;
	  public static final int wp_account_settings_my_devices_description=0x7F1403C7;
	  public static final int wp_account_settings_my_devices_title=0x7F1403C8;
	  public static final int wp_account_settings_mychart_central_jump_button_ax_description=0x7F1403C9;
	  public static final int wp_account_settings_mychart_central_jump_button_description=0x7F1403CA;
	  public static final int wp_account_settings_mychart_central_jump_button_title=0x7F1403CB;
	  public static final int wp_account_settings_new_passcode_title=0x7F1403CC;
	  public static final int wp_account_settings_new_password=0x7F1403CD;
	  public static final int wp_account_settings_no_devices=0x7F1403CE;
	  public static final int wp_account_settings_optic_id_failed_enabled=0x7F1403CF;
	  public static final int wp_account_settings_optic_id_remove_message=0x7F1403D0;
	  public static final int wp_account_settings_optic_id_remove_title=0x7F1403D1;
	  public static final int wp_account_settings_opticid_label=0x7F1403D2;
	  public static final int wp_account_settings_passcode_failed_message=0x7F1403D3;
	  public static final int wp_account_settings_passcode_new_title=0x7F1403D4;
	  public static final int wp_account_settings_passkey_management_description=0x7F1403D5;
	  public static final int wp_account_settings_passkey_management_heading=0x7F1403D6;
	  public static final int wp_account_settings_password_change_title=0x7F1403D7;
	  public static final int wp_account_settings_password_error_too_many_attempts=0x7F1403D8;
	  public static final int wp_account_settings_password_error_too_many_attempts_title=0x7F1403D9;
	  public static final int wp_account_settings_preferences_vc_title=0x7F1403DA;
	  public static final int wp_account_settings_preview_features=0x7F1403DB;
	  public static final int wp_account_settings_preview_features_description=0x7F1403DC;
	  public static final int wp_account_settings_preview_features_failed_message=0x7F1403DD;
	  public static final int wp_account_settings_preview_features_title=0x7F1403DE;
	  public static final int wp_account_settings_push_not_allowed=0x7F1403DF;
	  public static final int wp_account_settings_push_notification_description=0x7F1403E0;
	  public static final int wp_account_settings_push_notification_title=0x7F1403E1;
	  public static final int wp_account_settings_push_registration_failed_message=0x7F1403E2;
	  public static final int wp_account_settings_remove_current_device_button=0x7F1403E3;
	  public static final int wp_account_settings_remove_current_device_description=0x7F1403E4;
	  public static final int wp_account_settings_remove_current_device_title=0x7F1403E5;
	  public static final int wp_account_settings_remove_device_failed=0x7F1403E6;
	  public static final int wp_account_settings_removed_passcode_failure=0x7F1403E7;
	  public static final int wp_account_settings_secondarylogin_inuse_cancel=0x7F1403E8;
	  public static final int wp_account_settings_secondarylogin_inuse_message=0x7F1403E9;
	  public static final int wp_account_settings_secondarylogin_inuse_setnew_biometric=0x7F1403EA;
	  public static final int wp_account_settings_secondarylogin_inuse_setnew_passcode=0x7F1403EB;
	  public static final int wp_account_settings_setup_passcode=0x7F1403EC;
	  public static final int wp_account_settings_setup_passcode_description=0x7F1403ED;
	  public static final int wp_account_settings_setup_passcode_hint=0x7F1403EE;
	  public static final int wp_account_settings_toggle_external_jump_ax=0x7F1403EF;
	  /**
	   * The _android variant (0x3f0) sorts before the _ios variant (0x3f1) because 'a' comes
	   * before 'i'. The ordering is purely by name and says nothing about which platform is in
	   * use.
	   */
	  public static final int wp_account_settings_toggle_new_page_ax_android=0x7F1403F0;
	  public static final int wp_account_settings_toggle_new_page_ax_ios=0x7F1403F1;
	  public static final int wp_account_settings_toggle_off=0x7F1403F2;
	  public static final int wp_account_settings_toggle_off_ax=0x7F1403F3;
	  public static final int wp_account_settings_toggle_on=0x7F1403F4;
	  public static final int wp_account_settings_toggle_on_ax=0x7F1403F5;
	  public static final int wp_account_settings_touch_id_failed_enabled=0x7F1403F6;
	  public static final int wp_account_settings_touch_id_remove_message=0x7F1403F7;
	  public static final int wp_account_settings_touch_id_remove_title=0x7F1403F8;
	  public static final int wp_account_settings_touchid_label=0x7F1403F9;
	  public static final int wp_account_settings_turn_off_passcode_button=0x7F1403FA;
	  public static final int wp_account_settings_two_factor_authenticator_description=0x7F1403FB;
	  public static final int wp_account_settings_two_factor_authenticator_title=0x7F1403FC;
	  public static final int wp_account_settings_two_factor_email_only_description=0x7F1403FD;
	  public static final int wp_account_settings_two_factor_email_only_title=0x7F1403FE;
	  public static final int wp_account_settings_two_factor_email_text_description=0x7F1403FF;
	  public static final int wp_account_settings_two_factor_email_text_title=0x7F140400;
	  public static final int wp_account_settings_two_factor_required_description=0x7F140401;
	  public static final int wp_account_settings_two_factor_required_go_back=0x7F140402;
	  public static final int wp_account_settings_two_factor_required_title=0x7F140403;
	  public static final int wp_account_settings_two_factor_text_only_description=0x7F140404;
	  public static final int wp_account_settings_two_factor_text_only_title=0x7F140405;
	  public static final int wp_account_settings_unlink_watch_action=0x7F140406;
	  public static final int wp_account_settings_unlink_watch_description=0x7F140407;
	  public static final int wp_account_settings_unlink_watch_header=0x7F140408;
	  public static final int wp_account_settings_unlink_watch_title=0x7F140409;
	  public static final int wp_account_settings_updated_passcode_success=0x7F14040A;
	  public static final int wp_account_settings_use_biometrics_title=0x7F14040B;
	  public static final int wp_account_settings_use_face_id_title=0x7F14040C;
	  public static final int wp_account_settings_use_optic_id_title=0x7F14040D;
	  public static final int wp_account_settings_use_passcode_description=0x7F14040E;
	  public static final int wp_account_settings_use_passcode_title=0x7F14040F;
	  public static final int wp_account_settings_use_touch_id_title=0x7F140410;
	  /**
	   * wp_activity_preferences_alert_title_unsaved_changes takes 0x411, one past the
	   * wp_account_settings_ run. "wp_ac" is shared, and 't' sorts after 'c'.
	   */
	  public static final int wp_activity_preferences_alert_title_unsaved_changes=0x7F140411;
	  public static final int wp_activity_title_for_refusal_patient=0x7F140412;
	  public static final int wp_add_biometric_failed=0x7F140413;
	  public static final int wp_add_patient_goal=0x7F140414;
	  public static final int wp_addpasscode_failed=0x7F140415;
	  public static final int wp_advisories_empty=0x7F140416;
	  public static final int wp_advisories_lastdone=0x7F140417;
	  public static final int wp_advisory_accept=0x7F140418;
	  public static final int wp_advisory_date_completed=0x7F140419;
	  public static final int wp_advisory_due=0x7F14041A;
	  /**
	   * wp_advisory_invalid_date_duplicate_message (0x41b) sits before
	   * wp_advisory_invalid_date_message (0x41c) because 'd' sorts before 'm'.
	   */
	  public static final int wp_advisory_invalid_date_duplicate_message=0x7F14041B;
	  public static final int wp_advisory_invalid_date_message=0x7F14041C;
	  public static final int wp_advisory_invalid_date_title=0x7F14041D;
	  public static final int wp_advisory_mark_complete=0x7F14041E;
	  public static final int wp_advisory_not_due=0x7F14041F;
	  public static final int wp_advisory_over_due=0x7F140420;
	  public static final int wp_advisory_pending=0x7F140421;
	  public static final int wp_advisory_status_addressed=0x7F140422;
	  public static final int wp_advisory_status_addressedwithdate=0x7F140423;
	  public static final int wp_advisory_status_completed=0x7F140424;
	  public static final int wp_advisory_status_completedwithdate=0x7F140425;
	  public static final int wp_advisory_status_due=0x7F140426;
	  public static final int wp_advisory_status_duesoon=0x7F140427;
	  public static final int wp_advisory_status_duesoonwithdate=0x7F140428;
	  public static final int wp_advisory_status_duewithdate=0x7F140429;
	  public static final int wp_advisory_status_notdue=0x7F14042A;
	  public static final int wp_advisory_status_notduewithdate=0x7F14042B;
	  public static final int wp_advisory_status_overdue=0x7F14042C;
	  public static final int wp_advisory_status_overduewithdate=0x7F14042D;
	  public static final int wp_advisory_status_pendingwithdate=0x7F14042E;
	  public static final int wp_advisory_status_postponed=0x7F14042F;
	  public static final int wp_advisory_status_postponedwithdate=0x7F140430;
	  public static final int wp_advisory_status_unknown=0x7F140431;
	  public static final int wp_advisory_toast_marked_complete=0x7F140432;
	  public static final int wp_after_visit_summary=0x7F140433;
	  public static final int wp_alert_autowaitlist=0x7F140434;
	  public static final int wp_alert_autowaitlist_pt=0x7F140435;
	  /**
	   * The wp_alert_autowaitlist_ variants take 0x434 to 0x437. The bare name comes first, then
	   * _pt, then _pt_visittype, then _visittype, since "pt" sorts before "visittype".
	   */
	  public static final int wp_alert_autowaitlist_pt_visittype=0x7F140436;
	  public static final int wp_alert_autowaitlist_visittype=0x7F140437;
	  public static final int wp_alert_cross_org_disabled_telemedicine=0x7F140438;
	  public static final int wp_alert_cross_org_disabled_telemedicine_no_org_name=0x7F140439;
	  public static final int wp_alert_cross_org_telemedicine=0x7F14043A;
	  public static final int wp_alert_cross_org_telemedicine_no_org_name=0x7F14043B;
	  public static final int wp_alert_customphonebook_error_load=0x7F14043C;
	  public static final int wp_alert_customphonebook_error_load_title=0x7F14043D;
	  public static final int wp_alert_expiredwaitlist=0x7F14043E;
	  public static final int wp_alert_expiredwaitlist_pt=0x7F14043F;
	  public static final int wp_alert_happy_together_onboarding=0x7F140440;
	  public static final int wp_alert_invalid_pdf_message=0x7F140441;
	  public static final int wp_alert_invalid_pdf_title=0x7F140442;
	  public static final int wp_alert_max_two_factor_attempts_message=0x7F140443;
	  public static final int wp_alert_message_appt_details_not_available=0x7F140444;
	  public static final int wp_alert_message_appt_details_not_available_org=0x7F140445;
	  public static final int wp_alert_message_appt_details_not_available_org_proxy=0x7F140446;
	  public static final int wp_alert_message_appt_details_not_available_proxy=0x7F140447;
	  public static final int wp_alert_message_test_details_not_available=0x7F140448;
	  public static final int wp_alert_message_test_details_not_available_org=0x7F140449;
	  public static final int wp_alert_message_test_details_not_available_org_proxy=0x7F14044A;
	  public static final int wp_alert_message_test_details_not_available_proxy=0x7F14044B;
	  public static final int wp_alert_newbillingletter_multiguarantor=0x7F14044C;
	  public static final int wp_alert_noemail=0x7F14044D;
	  public static final int wp_alert_option_reset_password_on_invalid_credentials=0x7F14044E;
	  public static final int wp_alert_paperlesssignup=0x7F14044F;
	  public static final int wp_alert_passwordexpire=0x7F140450;
	  public static final int wp_alert_proxyaccessexpiration=0x7F140451;
	  public static final int wp_alert_pushnotifications=0x7F140452;
	  public static final int wp_alert_rxrefill=0x7F140453;
	  public static final int wp_alert_rxrefilldue_multiple=0x7F140454;
	  public static final int wp_alert_rxrefilldue_proxy_multiple=0x7F140455;
	  public static final int wp_alert_rxrefilldue_proxy_single=0x7F140456;
	  public static final int wp_alert_rxrefilldue_single=0x7F140457;
	  public static final int wp_alert_rxrrefill_pt=0x7F140458;
	  public static final int wp_alert_schedulingticket=0x7F140459;
	  public static final int wp_alert_schedulingticket_pt=0x7F14045A;
	  public static final int wp_alert_telemedicine=0x7F14045B;
	  public static final int wp_alert_telemedicine_ondemand=0x7F14045C;
	  public static final int wp_alert_telemedicine_pt=0x7F14045D;
	  public static final int wp_alert_telemedicine_pt_ondemand=0x7F14045E;
	  public static final int wp_alert_telemedicine_pt_today=0x7F14045F;
	  public static final int wp_alert_telemedicine_today=0x7F140460;
	  public static final int wp_alert_title_details_not_available=0x7F140461;
	  public static final int wp_alert_update_notification_preferences=0x7F140462;
	  public static final int wp_alert_visitsummary=0x7F140463;
	  public static final int wp_alert_visitsummary_multiple=0x7F140464;
	  public static final int wp_alert_visitsummary_no_provider=0x7F140465;
	  public static final int wp_alert_visitsummary_pt=0x7F140466;
	  public static final int wp_alert_visitsummary_pt_multiple=0x7F140467;
	  public static final int wp_alert_visitsummary_pt_no_provider=0x7F140468;
	  public static final int wp_alert_webonly=0x7F140469;
	  public static final int wp_alert_webonly_jump=0x7F14046A;
	  public static final int wp_alerts_newstatement_2010=0x7F14046B;
	  public static final int wp_alerts_newstatement_multiguarantor=0x7F14046C;
	  public static final int wp_allergies_empty=0x7F14046D;
	  public static final int wp_allergies_header_added=0x7F14046E;
	  public static final int wp_allergies_header_reconciled=0x7F14046F;
	  public static final int wp_allergies_header_removed=0x7F140470;
	  public static final int wp_allergies_reactions_ax_label=0x7F140471;
	  public static final int wp_allergies_title=0x7F140472;
	  /**
	   * The nine wp_allergy_n_accessibility_text ids happen to be consecutive, 0x7F140473 to
	   * 0x7F14047B. Nothing in the class declares that adjacency, so each id should be named
	   * directly rather than reached by adding an offset to the first.
	   */
	  public static final int wp_allergy_1_accessibility_text=0x7F140473;
	  public static final int wp_allergy_2_accessibility_text=0x7F140474;
	  public static final int wp_allergy_3_accessibility_text=0x7F140475;
	  public static final int wp_allergy_4_accessibility_text=0x7F140476;
	  public static final int wp_allergy_5_accessibility_text=0x7F140477;
	  public static final int wp_allergy_6_accessibility_text=0x7F140478;
	  public static final int wp_allergy_7_accessibility_text=0x7F140479;
	  public static final int wp_allergy_8_accessibility_text=0x7F14047A;
	  public static final int wp_allergy_9_accessibility_text=0x7F14047B;
	  public static final int wp_app_review_android_store_name=0x7F14047C;
	  public static final int wp_app_review_ios_store_name=0x7F14047D;
	  public static final int wp_app_review_warning_message_p1=0x7F14047E;
	  public static final int wp_app_review_warning_message_p2=0x7F14047F;
	  public static final int wp_app_review_warning_message_p3=0x7F140480;
	  public static final int wp_apple_handoff_long_name=0x7F140481;
	  public static final int wp_apple_handoff_short_name=0x7F140482;
	  public static final int wp_apple_health_name=0x7F140483;
	  public static final int wp_apple_watch_handoff_long_name=0x7F140484;
	  public static final int wp_apple_watch_handoff_short_name=0x7F140485;
	  public static final int wp_applewatch_handoff_onboarding_from_apple_watch=0x7F140486;
	  public static final int wp_applewatch_handoff_onboarding_text_line_1=0x7F140487;
	  public static final int wp_applewatch_handoff_onboarding_text_line_2=0x7F140488;
	  public static final int wp_applewatch_handoff_to_feed=0x7F140489;
	  public static final int wp_applewatch_use_passcode=0x7F14048A;
	  public static final int wp_appointment_acc_barcode_image=0x7F14048B;
	  public static final int wp_appointment_acc_call_button_string=0x7F14048C;
	  public static final int wp_appointment_acc_cancel_reschedule_appointment_button=0x7F14048D;
	  public static final int wp_appointment_acc_composite_visit_part=0x7F14048E;
	  public static final int wp_appointment_acc_data_h2g_incomplete=0x7F14048F;
	  public static final int wp_appointment_acc_early_arrival_reason_button=0x7F140490;
	  public static final int wp_appointment_acc_map_button_string=0x7F140491;
	  public static final int wp_appointment_acc_reschedule_appointment_button=0x7F140492;
	  public static final int wp_appointment_accessibility_card_title_barcode=0x7F140493;
	  public static final int wp_appointment_add_to_calendar_alert_title=0x7F140494;
	  public static final int wp_appointment_add_to_calendar_exclude_details_action_title=0x7F140495;

    /**
     * Back to lowercase hex, and the value is higher than those of the run declared after it.
     * wp_care_team_activity_title is 0x7f140665, while the next run starts at 0x7f1405b0.
     * Declaration order of these literal-initialised constants has no effect in Java, so the
     * fields may appear in any order.
     */
    public static final int wp_care_team_activity_title=0x7f140665;
    public static final int wp_care_team_back_button_title=0x7f140666;
    public static final int wp_care_team_bio_about_me_label=0x7f140667;
    public static final int wp_care_team_bio_featured_label=0x7f140668;
    public static final int wp_care_team_bio_last_in_room_date=0x7f140669;
    public static final int wp_care_team_bio_last_in_room_date_proxy=0x7f14066a;
    public static final int wp_care_team_bio_last_in_room_today=0x7f14066b;
    public static final int wp_care_team_bio_last_in_room_today_proxy=0x7f14066c;
    public static final int wp_care_team_bio_last_in_room_yesterday=0x7f14066d;
    public static final int wp_care_team_bio_last_in_room_yesterday_proxy=0x7f14066e;
    public static final int wp_care_team_bio_member_past=0x7f14066f;
    public static final int wp_care_team_bio_member_past_proxy=0x7f140670;
    public static final int wp_care_team_bio_member_since=0x7f140671;
    public static final int wp_care_team_bio_member_since_proxy=0x7f140672;
    public static final int wp_care_team_bio_member_today=0x7f140673;
    public static final int wp_care_team_bio_member_today_proxy=0x7f140674;
    public static final int wp_care_team_bio_no_bio_text=0x7f140675;
    public static final int wp_care_team_bio_role_description_label=0x7f140676;
    public static final int wp_care_team_bio_role_description_label_proxy=0x7f140677;
    public static final int wp_care_team_checkbox_checked_accessibility=0x7f140678;
    public static final int wp_care_team_checkbox_not_checked_accessibility=0x7f140679;
    public static final int wp_care_team_close_accessibility=0x7f14067a;
    public static final int wp_care_team_close_button_title=0x7f14067b;
    public static final int wp_care_team_encounter_list_empty=0x7f14067c;
    public static final int wp_care_team_encounter_list_empty_emergency=0x7f14067d;
    public static final int wp_care_team_error_update_provider_status=0x7f14067e;
    public static final int wp_care_team_item_about_me_label=0x7f14067f;
    public static final int wp_care_team_item_see_more_label=0x7f140680;
    public static final int wp_care_team_list_no_members=0x7f140681;
    public static final int wp_care_team_list_providers_added_via_rtls_header=0x7f140682;
    public static final int wp_care_team_list_providers_added_via_rtls_header_proxy=0x7f140683;
    public static final int wp_care_team_list_providers_currently_in_room_header=0x7f140684;
    public static final int wp_care_team_list_providers_currently_in_room_header_proxy=0x7f140685;
    public static final int wp_care_team_list_providers_standard_care_team_header=0x7f140686;
    public static final int wp_care_team_list_providers_standard_care_team_header_proxy=0x7f140687;
    public static final int wp_care_team_member_external_accessibility=0x7f140688;
    public static final int wp_care_team_member_external_name_accessibility=0x7f140689;
    public static final int wp_care_team_member_featured_accessibility=0x7f14068a;
    public static final int wp_care_team_member_inactive=0x7f14068b;
    public static final int wp_care_team_member_inactive_accessibility=0x7f14068c;
    public static final int wp_care_team_member_show_bio_accessibility=0x7f14068d;
    public static final int wp_care_team_popup_cant_hide_provider=0x7f14068e;
    public static final int wp_care_team_popup_cant_hide_provider_with_org_name=0x7f14068f;
    public static final int wp_care_team_popup_cant_unhide_provider=0x7f140690;
    public static final int wp_care_team_popup_cant_unhide_provider_with_org_name=0x7f140691;
    public static final int wp_care_team_popup_hide_provider=0x7f140692;
    public static final int wp_care_team_popup_org_not_support_hide_provider=0x7f140693;
    public static final int wp_care_team_popup_org_not_support_hide_provider_with_org_name=0x7f140694;
    public static final int wp_care_team_popup_request_appointment=0x7f140695;
    public static final int wp_care_team_popup_schedule_appointment=0x7f140696;
    public static final int wp_care_team_popup_see_details=0x7f140697;
    public static final int wp_care_team_popup_send_message=0x7f140698;
    public static final int wp_care_team_popup_unhide_provider=0x7f140699;
    public static final int wp_care_team_provider_hidden_accessibility=0x7f14069a;
    public static final int wp_care_team_roles_admitting=0x7f14069b;
    public static final int wp_care_team_roles_attending=0x7f14069c;
    /**
     * wp_care_team_roles_pcp (0x69d) follows the admitting and attending roles because 'p' sorts
     * after 'a'. The roles share one prefix, so their values stay adjacent.
     */
    public static final int wp_care_team_roles_pcp=0x7f14069d;
    public static final int wp_care_team_sorting_button_accessibility=0x7f14069e;
    public static final int wp_care_team_sorting_filter_hidden_changed_accessibility=0x7f14069f;
    public static final int wp_care_team_sorting_filter_hidden_label=0x7f1406a0;
    public static final int wp_care_team_sorting_filter_inactive_changed_accessibility=0x7f1406a1;
    public static final int wp_care_team_sorting_filter_inactive_label=0x7f1406a2;
    public static final int wp_care_team_sorting_most_recently_visited_option=0x7f1406a3;
    public static final int wp_care_team_sorting_name_option=0x7f1406a4;
    public static final int wp_care_team_sorting_recency_option=0x7f1406a5;
    public static final int wp_care_team_sorting_relevance_option=0x7f1406a6;
    public static final int wp_care_team_sorting_role_option=0x7f1406a7;
    public static final int wp_care_team_sorting_sort_by_accessibility_hint=0x7f1406a8;
    public static final int wp_care_team_sorting_sort_by_change_confirmation_accessibility=0x7f1406a9;
    public static final int wp_care_team_sorting_sort_by_label=0x7f1406aa;
    public static final int wp_care_team_sorting_specialty_option=0x7f1406ab;
    public static final int wp_care_team_success_update_provider_status=0x7f1406ac;
    public static final int wp_care_team_toggle_off_accessibility=0x7f1406ad;
    public static final int wp_care_team_toggle_on_accessibility=0x7f1406ae;
    public static final int wp_care_team_tutorial_controls=0x7f1406af;
    public static final int wp_care_team_tutorial_details=0x7f1406b0;
    public static final int wp_care_team_tutorial_details_proxy=0x7f1406b1;
    public static final int wp_care_team_tutorial_overview=0x7f1406b2;
    public static final int wp_care_team_tutorial_overview_proxy=0x7f1406b3;
    public static final int wp_care_team_widget_manage_all_label=0x7f1406b4;
    public static final int wp_care_team_widget_see_all_accessibility=0x7f1406b5;
    public static final int wp_care_team_widget_see_all_label=0x7f1406b6;
    /**
     * wp_careteam_retrieval_error_banner_text (0x6b7) sorts after every wp_care_team_ name. At the
     * eighth character '_' (95) comes before 't' (116), so all wp_care_team_ values are lower.
     */
    public static final int wp_careteam_retrieval_error_banner_text=0x7f1406b7;
    public static final int wp_careteam_retrieval_error_popup_title=0x7f1406b8;
    public static final int wp_checklist_tutorial_overview=0x7f1406b9;
    public static final int wp_checklist_tutorial_overview_proxy=0x7f1406ba;
    public static final int wp_community_ct_popup_title=0x7f1406bb;
    public static final int wp_community_datasource_from=0x7f1406bc;
    public static final int wp_community_datasource_multiple_organization=0x7f1406bd;
    public static final int wp_community_deeplink_error_message=0x7f1406be;
    public static final int wp_community_deeplink_error_message_no_org_name=0x7f1406bf;
    public static final int wp_community_dismiss_error=0x7f1406c0;
    public static final int wp_community_generic_connection_error=0x7f1406c1;
    public static final int wp_community_hsu_allergy=0x7f1406c2;
    public static final int wp_community_hsu_error=0x7f1406c3;
    public static final int wp_community_hsu_healthissue=0x7f1406c4;
    public static final int wp_community_hsu_immunization=0x7f1406c5;
    public static final int wp_community_hsu_popup_title=0x7f1406c6;
    public static final int wp_community_inactive_account_error=0x7f1406c7;
    public static final int wp_community_information_for_title=0x7f1406c8;
    public static final int wp_community_information_for_title_single=0x7f1406c9;
    public static final int wp_community_link_my_accounts_title=0x7f1406ca;
    public static final int wp_community_msg_error=0x7f1406cb;
    public static final int wp_community_msg_popup_title=0x7f1406cc;
    public static final int wp_community_onboarding_body_text=0x7f1406cd;
    public static final int wp_community_onboarding_go_to_link_my_accounts=0x7f1406ce;
    public static final int wp_community_onboarding_go_to_website=0x7f1406cf;
    public static final int wp_community_onboarding_title_connection_update=0x7f1406d0;
    public static final int wp_community_onboarding_title_generic=0x7f1406d1;
    public static final int wp_community_organization_dxr_warning=0x7f1406d2;
    public static final int wp_community_organization_last_refresh_date=0x7f1406d3;
    public static final int wp_community_organization_out_of_date_missing=0x7f1406d4;
    public static final int wp_community_organization_up_to_date=0x7f1406d5;
    public static final int wp_community_outside_organization_label=0x7f1406d6;
    public static final int wp_community_outside_organization_name_label=0x7f1406d7;
    public static final int wp_community_tap_for_details_message=0x7f1406d8;
    public static final int wp_community_tap_view_view_message=0x7f1406d9;
    public static final int wp_community_untrusted_ssl_certificate_body_text=0x7f1406da;
    public static final int wp_community_untrusted_ssl_certificate_title=0x7f1406db;
    public static final int wp_community_update_banner_dismiss_button=0x7f1406dc;
    public static final int wp_community_update_banner_error_body=0x7f1406dd;
    public static final int wp_community_update_banner_error_body_other_orgs=0x7f1406de;
    public static final int wp_community_update_banner_error_body_other_orgs_plural=0x7f1406df;
    public static final int wp_community_update_banner_error_title=0x7f1406e0;
    public static final int wp_community_update_banner_error_title_plural=0x7f1406e1;
    public static final int wp_community_update_banner_loading_title=0x7f1406e2;
    public static final int wp_community_update_banner_loading_title_no_org_names=0x7f1406e3;
    public static final int wp_community_update_banner_loading_title_plural=0x7f1406e4;
    public static final int wp_community_update_banner_standard_body=0x7f1406e5;
    public static final int wp_community_update_banner_standard_title=0x7f1406e6;
    public static final int wp_community_update_banner_standard_title_no_org_names=0x7f1406e7;
    public static final int wp_community_update_banner_standard_title_plural=0x7f1406e8;
    public static final int wp_community_update_banner_update_button=0x7f1406e9;
    public static final int wp_community_update_complete_notification_title=0x7f1406ea;
    public static final int wp_community_update_complete_with_error_notification_title=0x7f1406eb;
    /**
     * wp_attach_filenotfounderror takes 0x7f1405b0, offset 1456. That is lower than the field just
     * above it, because this run's names sort before wp_care_team_ ("wp_at" before "wp_ca").
     */
    public static final int wp_attach_filenotfounderror=0x7f1405b0;
    public static final int wp_attach_hintend=0x7f1405b1;
    public static final int wp_attach_hintstart=0x7f1405b2;
    public static final int wp_attach_image=0x7f1405b3;
    public static final int wp_attach_imagetoolarge=0x7f1405b4;
    public static final int wp_attach_maxlabellength=0x7f1405b5;
    public static final int wp_attach_pdf=0x7f1405b6;
    public static final int wp_attach_preview=0x7f1405b7;
    public static final int wp_attach_video=0x7f1405b8;
    public static final int wp_attach_videotoolarge=0x7f1405b9;
    public static final int wp_attach_wrongimageextension=0x7f1405ba;
    public static final int wp_attach_wrongimagesignature=0x7f1405bb;
    public static final int wp_attach_wrongvideoextension=0x7f1405bc;
    public static final int wp_attach_wrongvideosignature=0x7f1405bd;
    public static final int wp_attachment_generic_error=0x7f1405be;
    /**
     * wp_avs_pdf_warning_header (0x5bf) comes after the wp_attach entries: at the fifth character
     * 'v' follows 't'.
     */
    public static final int wp_avs_pdf_warning_header=0x7f1405bf;
    public static final int wp_background_sync_error_code=0x7f1405c0;
    public static final int wp_background_sync_error_data_type=0x7f1405c1;
    public static final int wp_background_sync_failure_message=0x7f1405c2;
    public static final int wp_background_sync_invalid_data_message=0x7f1405c3;
    public static final int wp_background_sync_network_error_message=0x7f1405c4;
    public static final int wp_background_sync_no_network_message=0x7f1405c5;
    public static final int wp_background_sync_notifications_muted_toast=0x7f1405c6;
    public static final int wp_background_sync_partial_success_message=0x7f1405c7;
    public static final int wp_background_sync_server_error_message=0x7f1405c8;
    public static final int wp_background_sync_success_message=0x7f1405c9;
    public static final int wp_background_sync_success_mute_notifications=0x7f1405ca;
    public static final int wp_background_sync_success_view_readings_action=0x7f1405cb;
    public static final int wp_background_sync_unknown_error_message=0x7f1405cc;
    public static final int wp_background_sync_upgrade_message=0x7f1405cd;
    public static final int wp_billing_accountsummarynoamount=0x7f1405ce;
    public static final int wp_billing_accounttype_hb=0x7f1405cf;
    /**
     * wp_billing_accounttype_pb (0x5d0) follows the _hb variant (0x5cf) because 'p' sorts after
     * 'h'.
     */
    public static final int wp_billing_accounttype_pb=0x7f1405d0;
    public static final int wp_billing_billpaymenttitle=0x7f1405d1;
    public static final int wp_billing_cardbrandamex=0x7f1405d2;
    public static final int wp_billing_cardbranddinersclub=0x7f1405d3;
    public static final int wp_billing_cardbranddiscover=0x7f1405d4;
    public static final int wp_billing_cardbrandmastercard=0x7f1405d5;
    public static final int wp_billing_cardbrandvisa=0x7f1405d6;
    public static final int wp_billing_creditcardexpirationdate=0x7f1405d7;
    public static final int wp_billing_creditcardlastfour=0x7f1405d8;
    public static final int wp_billing_document_default_title=0x7f1405d9;
    public static final int wp_billing_document_dental_estimate_title=0x7f1405da;
    public static final int wp_billing_document_letter_title=0x7f1405db;
    public static final int wp_billing_document_receipt_default_title=0x7f1405dc;
    public static final int wp_billing_document_receipt_title=0x7f1405dd;
    public static final int wp_billing_document_statement_title=0x7f1405de;
    public static final int wp_billing_estimateamounttitle=0x7f1405df;
    public static final int wp_billing_insufficientmemoryerror=0x7f1405e0;
    public static final int wp_billing_medrefillpaymentselectiontitle=0x7f1405e1;
    public static final int wp_billing_morewebstatements=0x7f1405e2;
    public static final int wp_billing_paperlesssignupcancelmessage=0x7f1405e3;
    public static final int wp_billing_paperlesssignupsuccessmessage=0x7f1405e4;
    public static final int wp_billing_payment_success_creditcard_save_failed=0x7f1405e5;
    public static final int wp_billing_paymentconfirmationamount=0x7f1405e6;
    public static final int wp_billing_paymentconfirmationcarddetailstitle=0x7f1405e7;
    public static final int wp_billing_paymentconfirmationcode=0x7f1405e8;
    public static final int wp_billing_paymentconfirmationdate=0x7f1405e9;
    public static final int wp_billing_paymentconfirmationdonebutton=0x7f1405ea;
    public static final int wp_billing_paymentconfirmationmessage=0x7f1405eb;
    public static final int wp_billing_paymentconfirmationrefillauthmessage=0x7f1405ec;
    public static final int wp_billing_paymentconfirmationtabletitle=0x7f1405ed;
    public static final int wp_billing_paymentconfirmationtitle=0x7f1405ee;
    public static final int wp_billing_paymentdeclined=0x7f1405ef;
    public static final int wp_billing_paymentpostingfailed=0x7f1405f0;
    public static final int wp_billing_recentstatementstitle=0x7f1405f1;
    public static final int wp_billing_statementloadingerror=0x7f1405f2;
    public static final int wp_billing_title_shared=0x7f1405f3;
    public static final int wp_billing_voiceover_statement_title=0x7f1405f4;
    public static final int wp_billing_voiceover_statement_title_unread=0x7f1405f5;
    public static final int wp_biometric_add_message=0x7f1405f6;
    public static final int wp_biometric_add_messagenegbutton=0x7f1405f7;
    public static final int wp_biometric_add_title=0x7f1405f8;
    public static final int wp_biometric_new_title=0x7f1405f9;
    public static final int wp_biometric_onboarding_add_message=0x7f1405fa;
    public static final int wp_biometric_onboarding_add_message_touchid=0x7f1405fb;
    public static final int wp_biometric_onboarding_add_title=0x7f1405fc;
    public static final int wp_biometric_onboarding_cancel_title=0x7f1405fd;
    public static final int wp_biometric_onboarding_new_title=0x7f1405fe;
    public static final int wp_biometric_onboarding_new_title_touchid=0x7f1405ff;
    public static final int wp_biometric_remove_message=0x7f140600;
    public static final int wp_biometric_remove_messagenegbutton=0x7f140601;
    public static final int wp_biometric_remove_messageposbutton=0x7f140602;
    public static final int wp_biometric_remove_title=0x7f140603;
    public static final int wp_biometric_touch_id_add_message=0x7f140604;
    public static final int wp_biometric_touch_id_add_messagenegbutton=0x7f140605;
    public static final int wp_biometric_touch_id_add_title=0x7f140606;
    public static final int wp_biometric_touch_id_new_title=0x7f140607;
    public static final int wp_bluetooth_device_connection_already_linked_message=0x7f140608;
    public static final int wp_bluetooth_device_connection_already_linked_override_button=0x7f140609;
    public static final int wp_bluetooth_device_connection_background_location_permissions_rationale_message=0x7f14060a;
    public static final int wp_bluetooth_device_connection_background_location_permissions_rationale_title=0x7f14060b;
    public static final int wp_bluetooth_device_connection_bluetooth_disabled_message=0x7f14060c;
    public static final int wp_bluetooth_device_connection_confirmation_alert_title=0x7f14060d;
    public static final int wp_bluetooth_device_connection_connect_button_text=0x7f14060e;
    public static final int wp_bluetooth_device_connection_connecting_to_device_text=0x7f14060f;
    public static final int wp_bluetooth_device_connection_device_info_manufacturer=0x7f140610;
    public static final int wp_bluetooth_device_connection_device_info_model_number=0x7f140611;
    public static final int wp_bluetooth_device_connection_device_info_specialization=0x7f140612;
    public static final int wp_bluetooth_device_connection_existing_devices_body_caption=0x7f140613;
    public static final int wp_bluetooth_device_connection_existing_devices_body_content=0x7f140614;
    public static final int wp_bluetooth_device_connection_existing_devices_negative_button_text=0x7f140615;
    public static final int wp_bluetooth_device_connection_invalid_peripheral=0x7f140616;
    public static final int wp_bluetooth_device_connection_linking_error_toast=0x7f140617;
    /**
     * The permissions message pair again orders _android (0x618) before _ios (0x619) by character
     * code, as does the body_content pair at 0x61c and 0x61d.
     */
    public static final int wp_bluetooth_device_connection_missing_permissions_message_android=0x7f140618;
    public static final int wp_bluetooth_device_connection_missing_permissions_message_ios=0x7f140619;
    public static final int wp_bluetooth_device_connection_open_troubleshooting_button=0x7f14061a;
    public static final int wp_bluetooth_device_connection_permissions_body_caption=0x7f14061b;
    public static final int wp_bluetooth_device_connection_permissions_body_content_android=0x7f14061c;
    public static final int wp_bluetooth_device_connection_permissions_body_content_ios=0x7f14061d;
    public static final int wp_bluetooth_device_connection_scanning_text=0x7f14061e;
    public static final int wp_bluetooth_device_connection_successful_body_caption=0x7f14061f;
    public static final int wp_bluetooth_device_connection_successful_body_content=0x7f140620;
    public static final int wp_bluetooth_device_connection_title=0x7f140621;
    public static final int wp_bluetooth_device_connection_troubleshooting_compatibility=0x7f140622;
    public static final int wp_bluetooth_device_connection_troubleshooting_contact_your_organization=0x7f140623;
    public static final int wp_bluetooth_device_connection_troubleshooting_support_options=0x7f140624;
    public static final int wp_bluetooth_device_connection_troubleshooting_tips=0x7f140625;
    public static final int wp_bluetooth_device_connection_troubleshooting_title=0x7f140626;
    public static final int wp_bluetooth_device_connection_unknown_error=0x7f140627;
    public static final int wp_bluetooth_device_connection_unlinking_error_toast=0x7f140628;
    /**
     * Starts the wp_bluetooth_device_type_ names at 0x629. They run alphabetically through
     * weight_scale at 0x647, 31 values.
     */
    public static final int wp_bluetooth_device_type_activity_hub=0x7f140629;
    public static final int wp_bluetooth_device_type_airway_flow=0x7f14062a;
    public static final int wp_bluetooth_device_type_blood_pressure_monitor=0x7f14062b;
    public static final int wp_bluetooth_device_type_body_composition_analyzer=0x7f14062c;
    public static final int wp_bluetooth_device_type_capnometer=0x7f14062d;
    public static final int wp_bluetooth_device_type_cardiac_health_and_fitness=0x7f14062e;
    public static final int wp_bluetooth_device_type_cardiac_output=0x7f14062f;
    public static final int wp_bluetooth_device_type_coag_inr=0x7f140630;
    public static final int wp_bluetooth_device_type_continuous_glucose_monitor=0x7f140631;
    public static final int wp_bluetooth_device_type_defibrillator=0x7f140632;
    public static final int wp_bluetooth_device_type_ecg=0x7f140633;
    public static final int wp_bluetooth_device_type_generic=0x7f140634;
    public static final int wp_bluetooth_device_type_glucose_monitor=0x7f140635;
    public static final int wp_bluetooth_device_type_haemodynamic_calculator=0x7f140636;
    public static final int wp_bluetooth_device_type_hydra=0x7f140637;
    public static final int wp_bluetooth_device_type_infusion_pump=0x7f140638;
    public static final int wp_bluetooth_device_type_insulin_pump=0x7f140639;
    public static final int wp_bluetooth_device_type_medication_minder=0x7f14063a;
    public static final int wp_bluetooth_device_type_peak_expiratory_flow_monitor=0x7f14063b;
    public static final int wp_bluetooth_device_type_power_status_monitor=0x7f14063c;
    public static final int wp_bluetooth_device_type_pulmonary_calculator=0x7f14063d;
    public static final int wp_bluetooth_device_type_pulse_oximeter=0x7f14063e;
    public static final int wp_bluetooth_device_type_respiration_monitor=0x7f14063f;
    public static final int wp_bluetooth_device_type_sleep_and_breathing_therapy_equipment=0x7f140640;
    public static final int wp_bluetooth_device_type_sleep_quality_monitor=0x7f140641;
    public static final int wp_bluetooth_device_type_strength_health_and_fitness=0x7f140642;
    public static final int wp_bluetooth_device_type_temperature_monitor=0x7f140643;
    public static final int wp_bluetooth_device_type_urine_analyzer=0x7f140644;
    public static final int wp_bluetooth_device_type_ventilator=0x7f140645;
    public static final int wp_bluetooth_device_type_vital_signs_monitor=0x7f140646;
    public static final int wp_bluetooth_device_type_weight_scale=0x7f140647;
    public static final int wp_bluetooth_name=0x7f140648;
    public static final int wp_bluetooth_name_accessibility=0x7f140649;
    public static final int wp_bluetooth_powered_off_notification=0x7f14064a;
    public static final int wp_bluetooth_reopen_app_notification=0x7f14064b;
    public static final int wp_bluetooth_service_notification_channel_description=0x7f14064c;
    public static final int wp_bluetooth_service_notification_channel_name=0x7f14064d;
    public static final int wp_bluetooth_service_notification_message=0x7f14064e;
    public static final int wp_bluetooth_service_notification_title=0x7f14064f;
    public static final int wp_browserspan_cannotlaunch=0x7f140650;
    public static final int wp_camera_alert_message=0x7f140651;
    public static final int wp_camera_alert_title=0x7f140652;
    public static final int wp_campaign_action_last_visited=0x7f140653;
    public static final int wp_campaign_action_status_requested=0x7f140654;
    public static final int wp_campaign_action_status_scheduled=0x7f140655;
    public static final int wp_campaign_relative_url_error=0x7f140656;
    public static final int wp_campaign_removal_cancel_action=0x7f140657;
    public static final int wp_campaign_removal_confirm_action=0x7f140658;
    public static final int wp_cancelappt_attempt_failure_message=0x7f140659;
    public static final int wp_cancelappt_attempt_failure_title=0x7f14065a;
    public static final int wp_cancelappt_commentmaxlengthwarning=0x7f14065b;
    public static final int wp_cancelappt_failure=0x7f14065c;
    public static final int wp_cancelappt_reasonlabel=0x7f14065d;
    public static final int wp_cancelappt_reasonrequiredmsg=0x7f14065e;
    public static final int wp_cancelappt_requestcancelconfirm=0x7f14065f;
    public static final int wp_cancelappt_selectcancelreason=0x7f140660;
    public static final int wp_cancelappt_selectcancelreasonrequired=0x7f140661;
    public static final int wp_cancelvisit_attempt_failure_message=0x7f140662;
    public static final int wp_captured_workflow_cancel=0x7f140663;
    public static final int wp_captured_workflow_progress_dots=0x7f140664;

	/**
	 * Starts the run from 0x7f14097f to 0x7f140aa9. The spaces around '=' and the blank lines
	 * between fields change nothing in the compiled constants. 0xaa9 − 0x97f = 0x12a = 298, so the
	 * run holds 299 fields.
	 */
	public static final int wp_happening_soon_medication_hidden_from_more_than_two_proxies_accessibility = 0x7f14097f;

	public static final int wp_happening_soon_medication_hidden_from_one_proxy = 0x7f140980;

	public static final int wp_happening_soon_medication_hidden_from_one_proxy_accessibility = 0x7f140981;

	public static final int wp_happening_soon_medication_hidden_from_two_proxies = 0x7f140982;

	public static final int wp_happening_soon_medication_hidden_from_two_proxies_accessibility = 0x7f140983;

	public static final int wp_happening_soon_medication_not_given_with_reason = 0x7f140984;

	public static final int wp_happening_soon_medication_status_set_by = 0x7f140985;

	public static final int wp_happening_soon_medications = 0x7f140986;

	public static final int wp_happening_soon_medications_hidden_all = 0x7f140987;

	public static final int wp_happening_soon_medications_hidden_all_accessibility = 0x7f140988;

	public static final int wp_happening_soon_medications_hidden_header = 0x7f140989;

	public static final int wp_happening_soon_medications_linked_and = 0x7f14098a;

	public static final int wp_happening_soon_medications_linked_or = 0x7f14098b;

	public static final int wp_happening_soon_medications_ordered_by = 0x7f14098c;

	public static final int wp_happening_soon_section_name_earlier_today = 0x7f14098d;

	public static final int wp_happening_soon_section_name_later_today = 0x7f14098e;

	public static final int wp_happening_soon_section_name_tomorrow = 0x7f14098f;

	public static final int wp_happening_soon_section_name_yesterday = 0x7f140990;

	public static final int wp_happening_soon_task_details_canceled = 0x7f140991;

	public static final int wp_happening_soon_task_details_completed = 0x7f140992;

	public static final int wp_happening_soon_task_details_documented_by = 0x7f140993;

	public static final int wp_happening_soon_task_details_frequency = 0x7f140994;

	public static final int wp_happening_soon_task_details_skipped = 0x7f140995;

	public static final int wp_happening_soon_time_afternoon = 0x7f140996;

	public static final int wp_happening_soon_time_evening = 0x7f140997;

	public static final int wp_happening_soon_time_exact = 0x7f140998;

	public static final int wp_happening_soon_time_morning = 0x7f140999;

	/**
	 * wp_happening_soon_time_nearby_12hr (0x99a) precedes the _24hr variant (0x99b) because '1'
	 * sorts before '2'.
	 */
	public static final int wp_happening_soon_time_nearby_12hr = 0x7f14099a;

	public static final int wp_happening_soon_time_nearby_24hr = 0x7f14099b;

	public static final int wp_happening_soon_time_night = 0x7f14099c;

	public static final int wp_happening_soon_time_today = 0x7f14099d;

	public static final int wp_happening_soon_time_tomorrow = 0x7f14099e;

	public static final int wp_happening_soon_time_yesterday = 0x7f14099f;

	public static final int wp_happening_soon_timespan_exact = 0x7f1409a0;

	public static final int wp_happening_soon_user_event_created_by_current_user = 0x7f1409a1;

	public static final int wp_happening_soon_user_event_created_by_other_user = 0x7f1409a2;

	public static final int wp_happening_soon_user_event_last_modified_by_current_user = 0x7f1409a3;

	public static final int wp_happening_soon_user_event_last_modified_by_other_user = 0x7f1409a4;

	public static final int wp_hardware_test_button = 0x7f1409a5;

	public static final int wp_hardware_test_content = 0x7f1409a6;

	public static final int wp_hardware_test_header = 0x7f1409a7;

	public static final int wp_header_accessibility_mychart_epic_logo = 0x7f1409a8;

	public static final int wp_header_accessibility_mychart_epic_logo_close = 0x7f1409a9;

	public static final int wp_header_accessibility_mychart_epic_logo_spin = 0x7f1409aa;

	public static final int wp_header_menu_accessibility_hint = 0x7f1409ab;

	public static final int wp_header_menu_accessibility_label = 0x7f1409ac;

	public static final int wp_header_menu_error_toast = 0x7f1409ad;

	public static final int wp_health_connect_app_permissions_google_fit_message = 0x7f1409ae;

	public static final int wp_health_connect_name = 0x7f1409af;

	public static final int wp_health_connect_onboarding_banner_button_text = 0x7f1409b0;

	public static final int wp_health_connect_onboarding_banner_title = 0x7f1409b1;

	public static final int wp_health_connect_onboarding_caption = 0x7f1409b2;

	public static final int wp_health_connect_onboarding_content = 0x7f1409b3;

	public static final int wp_health_connect_onboarding_negative_button_text = 0x7f1409b4;

	public static final int wp_health_connect_onboarding_positive_button_text = 0x7f1409b5;

	public static final int wp_health_connect_onboarding_title = 0x7f1409b6;

	public static final int wp_health_connect_privacy_policy_link_text = 0x7f1409b7;

	public static final int wp_health_connect_privacy_policy_p1_subtitle = 0x7f1409b8;

	public static final int wp_health_connect_privacy_policy_p1_text = 0x7f1409b9;

	public static final int wp_health_connect_privacy_policy_p2_subtitle = 0x7f1409ba;

	public static final int wp_health_connect_privacy_policy_p2_text = 0x7f1409bb;

	public static final int wp_health_connect_privacy_policy_title = 0x7f1409bc;

	public static final int wp_health_connect_sync_security_exception_message = 0x7f1409bd;

	public static final int wp_health_data_connection_failed_debug_message = 0x7f1409be;

	public static final int wp_health_data_debug_name = 0x7f1409bf;

	public static final int wp_health_data_epic_file_disconnected_debug_message = 0x7f1409c0;

	public static final int wp_health_data_epic_file_failed_debug_message = 0x7f1409c1;

	public static final int wp_health_data_notification_category_name = 0x7f1409c2;

	public static final int wp_health_data_sync_error_debug_message = 0x7f1409c3;

	public static final int wp_health_data_sync_invalid_data_debug_message = 0x7f1409c4;

	public static final int wp_health_data_sync_partial_success_debug_message = 0x7f1409c5;

	public static final int wp_health_data_sync_success_no_data_debug_message = 0x7f1409c6;

	public static final int wp_health_data_sync_success_with_data_debug_message = 0x7f1409c7;

	public static final int wp_health_data_syncing_stopped_message = 0x7f1409c8;

	public static final int wp_health_issues_title = 0x7f1409c9;

	public static final int wp_health_links_acc_healthapp_is_syncing = 0x7f1409ca;

	public static final int wp_health_links_acc_healthapp_sync = 0x7f1409cb;

	public static final int wp_health_links_activity_title = 0x7f1409cc;

	public static final int wp_health_links_background_access_permission_denied_message = 0x7f1409cd;

	public static final int wp_health_links_background_access_permission_denied_title = 0x7f1409ce;

	public static final int wp_health_links_blood_pressure_help_text = 0x7f1409cf;

	public static final int wp_health_links_check_permissions_help_text = 0x7f1409d0;

	public static final int wp_health_links_data_switch_text = 0x7f1409d1;

	public static final int wp_health_links_disconnect_current_account_button = 0x7f1409d2;

	public static final int wp_health_links_disconnect_current_account_message = 0x7f1409d3;

	public static final int wp_health_links_disconnect_current_account_title = 0x7f1409d4;

	public static final int wp_health_links_disconnect_device = 0x7f1409d5;

	public static final int wp_health_links_disconnect_other_connection_message = 0x7f1409d6;

	public static final int wp_health_links_disconnect_other_connection_negative = 0x7f1409d7;

	public static final int wp_health_links_disconnect_other_connection_positive = 0x7f1409d8;

	public static final int wp_health_links_disconnect_other_connection_title = 0x7f1409d9;

	public static final int wp_health_links_disconnected_another_device = 0x7f1409da;

	public static final int wp_health_links_enabled_row_text_latest_reading_date_time = 0x7f1409db;

	public static final int wp_health_links_enabled_row_text_no_readings = 0x7f1409dc;

	public static final int wp_health_links_enabled_rows_header = 0x7f1409dd;

	public static final int wp_health_links_existing_connection_message = 0x7f1409de;

	public static final int wp_health_links_existing_connection_title = 0x7f1409df;

	public static final int wp_health_links_help_text = 0x7f1409e0;

	public static final int wp_health_links_last_sync_date_time_text = 0x7f1409e1;

	public static final int wp_health_links_leave_as_is_button = 0x7f1409e2;

	public static final int wp_health_links_link_account_button = 0x7f1409e3;

	public static final int wp_health_links_new_rows_available_to_sync = 0x7f1409e4;

	public static final int wp_health_links_other_connections_header = 0x7f1409e5;

	public static final int wp_health_links_override_existing_connection_button = 0x7f1409e6;

	public static final int wp_health_links_permissions_denied_message = 0x7f1409e7;

	public static final int wp_health_links_permissions_denied_title = 0x7f1409e8;

	public static final int wp_health_links_sync_enabled = 0x7f1409e9;

	public static final int wp_health_links_sync_now = 0x7f1409ea;

	public static final int wp_health_links_sync_now_error_message = 0x7f1409eb;

	public static final int wp_health_links_sync_now_message = 0x7f1409ec;

	public static final int wp_health_links_sync_now_no_new_data_message = 0x7f1409ed;

	public static final int wp_health_links_syncing = 0x7f1409ee;

	public static final int wp_health_links_unlink_account_button = 0x7f1409ef;

	public static final int wp_health_links_upgrade_app_relink = 0x7f1409f0;

	public static final int wp_health_links_upgrade_app_relink_negative = 0x7f1409f1;

	public static final int wp_health_links_upgrade_app_relink_positive = 0x7f1409f2;

	/**
	 * wp_health_summary_title (0x9f3) comes before wp_healthadvisories_title (0x9f4): after
	 * "wp_health", '_' (95) sorts before 'a' (97).
	 */
	public static final int wp_health_summary_title = 0x7f1409f3;

	public static final int wp_healthadvisories_title = 0x7f1409f4;

	public static final int wp_healthissues_empty = 0x7f1409f5;

	public static final int wp_healthissues_header_added = 0x7f1409f6;

	public static final int wp_healthissues_header_reconciled = 0x7f1409f7;

	public static final int wp_healthissues_header_removed = 0x7f1409f8;

	public static final int wp_healthissues_notedlabel = 0x7f1409f9;

	public static final int wp_healthkit_background_app_refresh_disabled_message = 0x7f1409fa;

	public static final int wp_healthkit_low_power_mode_enabled_message = 0x7f1409fb;

	/**
	 * The wp_healthsummary_ names (0x9fc onward) follow wp_healthkit_ because 's' sorts after 'k'.
	 */
	public static final int wp_healthsummary_allergiestitle = 0x7f1409fc;

	public static final int wp_healthsummary_healthissuestitle = 0x7f1409fd;

	public static final int wp_healthsummary_immunizationstitle = 0x7f1409fe;

	public static final int wp_healthsummary_title = 0x7f1409ff;

	public static final int wp_home_choose_someone_to_begin = 0x7f140a00;

	public static final int wp_home_feed_button_reload = 0x7f140a01;

	public static final int wp_home_feed_error_title = 0x7f140a02;

	public static final int wp_home_feed_h2g_toast_error = 0x7f140a03;

	public static final int wp_home_feed_pregnancyhub_stopalert_cancel = 0x7f140a04;

	public static final int wp_home_feed_pregnancyhub_stopalert_confirm = 0x7f140a05;

	public static final int wp_home_feed_pregnancyhub_stopalert_msg = 0x7f140a06;

	public static final int wp_home_feed_pregnancyhub_stopalert_msg_nocareplan = 0x7f140a07;

	public static final int wp_home_feed_pregnancyhub_stopalert_title = 0x7f140a08;

	public static final int wp_home_feed_unspecified_error = 0x7f140a09;

	public static final int wp_home_header_account_settings = 0x7f140a0a;

	public static final int wp_home_header_family_access = 0x7f140a0b;

	public static final int wp_home_header_language_picker = 0x7f140a0c;

	public static final int wp_home_header_select_a_patient = 0x7f140a0d;

	public static final int wp_home_header_select_an_account = 0x7f140a0e;

	public static final int wp_home_header_select_from_feature_options = 0x7f140a0f;

	public static final int wp_home_header_switch_accounts = 0x7f140a10;

	public static final int wp_home_header_switch_accounts_accessibility = 0x7f140a11;

	public static final int wp_home_header_switch_patients = 0x7f140a12;

	public static final int wp_home_header_switch_patients_accessibility = 0x7f140a13;

	public static final int wp_home_header_welcome = 0x7f140a14;

	public static final int wp_home_header_welcome_with_name = 0x7f140a15;

	public static final int wp_home_header_welcome_with_proxy = 0x7f140a16;

	public static final int wp_home_information_from = 0x7f140a17;

	public static final int wp_home_loading_text = 0x7f140a18;

	public static final int wp_home_menu = 0x7f140a19;

	public static final int wp_home_menu_cancel_menu = 0x7f140a1a;

	public static final int wp_home_menu_pull_to_dismiss = 0x7f140a1b;

	public static final int wp_home_menu_search_no_results_found = 0x7f140a1c;

	public static final int wp_home_menu_search_the_menu = 0x7f140a1d;

	public static final int wp_home_onboarding_welcome_description = 0x7f140a1e;

	public static final int wp_home_onboarding_welcome_header = 0x7f140a1f;

	public static final int wp_home_onboarding_welcome_title = 0x7f140a20;

	public static final int wp_home_remember_my_choice = 0x7f140a21;

	public static final int wp_home_remember_my_choice_description = 0x7f140a22;

	public static final int wp_home_remote_proxies_connection_error = 0x7f140a23;

	public static final int wp_home_remote_proxies_feature_error_card_title = 0x7f140a24;

	public static final int wp_home_remote_proxies_lost_access_popup_content = 0x7f140a25;

	public static final int wp_home_remote_proxies_lost_access_popup_title = 0x7f140a26;

	public static final int wp_home_remote_proxies_lost_access_toast = 0x7f140a27;

	public static final int wp_home_sayt_window_accessibility = 0x7f140a28;

	public static final int wp_home_search_placeholder = 0x7f140a29;

	public static final int wp_home_search_window_accessibility = 0x7f140a2a;

	public static final int wp_home_select_patient_subheader = 0x7f140a2b;

	public static final int wp_home_zero_state_title = 0x7f140a2c;

	/**
	 * wp_homepage_accessibility_clear_search (0xa2d) follows the last wp_home_ entry (0xa2c).
	 * After "wp_home", '_' sorts before 'p', so every wp_home_ value is lower than every
	 * wp_homepage_ value.
	 */
	public static final int wp_homepage_accessibility_clear_search = 0x7f140a2d;

	public static final int wp_homepage_accessibility_close_search_activity = 0x7f140a2e;

	public static final int wp_homepage_accessibility_closed_menu = 0x7f140a2f;

	public static final int wp_homepage_accessibility_feed_header_text_empty = 0x7f140a30;

	public static final int wp_homepage_accessibility_feed_header_text_empty_self = 0x7f140a31;

	public static final int wp_homepage_accessibility_menu_group = 0x7f140a32;

	public static final int wp_homepage_accessibility_menu_opening = 0x7f140a33;

	public static final int wp_homepage_accessibility_myc3_progress_arc = 0x7f140a34;

	public static final int wp_homepage_accessibility_open_search_activity = 0x7f140a35;

	public static final int wp_homepage_accessibility_proxy_selection_connection_error = 0x7f140a36;

	public static final int wp_homepage_accessibility_proxy_selection_currently_selected = 0x7f140a37;

	public static final int wp_homepage_accessibility_proxy_selection_currently_selected_connection_error = 0x7f140a38;

	public static final int wp_homepage_accessibility_select_account_or_cancel = 0x7f140a39;

	public static final int wp_homepage_accessibility_select_option_or_cancel = 0x7f140a3a;

	public static final int wp_homepage_accessibility_select_patient_or_cancel = 0x7f140a3b;

	public static final int wp_homepage_accessibility_view_all_menu_options = 0x7f140a3c;

	public static final int wp_homepage_accessibility_view_all_menu_options_proxy = 0x7f140a3d;

	public static final int wp_homepage_accessibility_view_all_menu_options_self_with_proxies = 0x7f140a3e;

	public static final int wp_homepage_accessibility_viewing_chart = 0x7f140a3f;

	public static final int wp_homepage_accessibility_viewing_chart_single = 0x7f140a40;

	public static final int wp_homepage_accessibility_welcome = 0x7f140a41;

	public static final int wp_homepage_todo_changes_clinic_contacted = 0x7f140a42;

	public static final int wp_homepage_todo_changes_pcp_contacted = 0x7f140a43;

	public static final int wp_homepage_todo_summary_completed = 0x7f140a44;

	public static final int wp_how_to_learning_topics_label = 0x7f140a45;

	public static final int wp_how_to_vaccination_credential_access_video_description = 0x7f140a46;

	public static final int wp_how_to_vaccination_credential_access_video_title = 0x7f140a47;

	public static final int wp_how_to_video_header = 0x7f140a48;

	public static final int wp_how_to_video_share_everywhere_description = 0x7f140a49;

	public static final int wp_how_to_video_share_everywhere_title = 0x7f140a4a;

	public static final int wp_how_to_video_thumbnail_accessibility = 0x7f140a4b;

	public static final int wp_how_to_video_video_visit_description = 0x7f140a4c;

	public static final int wp_how_to_video_video_visit_title = 0x7f140a4d;

	public static final int wp_how_to_watch_more = 0x7f140a4e;

	public static final int wp_hyperlinkcampaign_removal_confirm_msg = 0x7f140a4f;

	public static final int wp_immunizations_empty = 0x7f140a50;

	public static final int wp_immunizations_title = 0x7f140a51;

	public static final int wp_infection_control_alert_banner_icon_accessibility_text = 0x7f140a52;

	public static final int wp_infection_control_apple_health_export_button = 0x7f140a53;

	public static final int wp_infection_control_apple_wallet_and_health_export_button = 0x7f140a54;

	public static final int wp_infection_control_covid_hx_results_header = 0x7f140a55;

	public static final int wp_infection_control_covid_hx_results_notice = 0x7f140a56;

	public static final int wp_infection_control_covid_hx_results_view_all = 0x7f140a57;

	public static final int wp_infection_control_covid_hx_screening_high_risk = 0x7f140a58;

	public static final int wp_infection_control_covid_hx_screening_low_risk = 0x7f140a59;

	public static final int wp_infection_control_covid_hx_screening_no_score = 0x7f140a5a;

	public static final int wp_infection_control_covid_hx_screening_non_scored_exposure_reported = 0x7f140a5b;

	public static final int wp_infection_control_covid_hx_screening_non_scored_no_risk_questions = 0x7f140a5c;

	public static final int wp_infection_control_covid_hx_screening_non_scored_nothing_reported = 0x7f140a5d;

	public static final int wp_infection_control_covid_hx_screening_non_scored_symptoms_and_exposure_reported = 0x7f140a5e;

	public static final int wp_infection_control_covid_hx_screening_non_scored_symptoms_reported = 0x7f140a5f;

	public static final int wp_infection_control_covid_hx_screening_positive_test = 0x7f140a60;

	public static final int wp_infection_control_covid_hx_screenings_full_notice = 0x7f140a61;

	public static final int wp_infection_control_covid_hx_screenings_header = 0x7f140a62;

	public static final int wp_infection_control_covid_hx_screenings_notice_only_recent = 0x7f140a63;

	public static final int wp_infection_control_covid_hx_test_detected = 0x7f140a64;

	public static final int wp_infection_control_covid_hx_test_not_detected = 0x7f140a65;

	public static final int wp_infection_control_covid_link_external_ax_notice = 0x7f140a66;

	public static final int wp_infection_control_covid_link_failed = 0x7f140a67;

	public static final int wp_infection_control_covid_links_header = 0x7f140a68;

	public static final int wp_infection_control_covid_screening_non_scored_exposure_reported = 0x7f140a69;

	public static final int wp_infection_control_covid_screening_non_scored_exposure_reported_subtext = 0x7f140a6a;

	public static final int wp_infection_control_covid_screening_non_scored_no_risk_questions = 0x7f140a6b;

	public static final int wp_infection_control_covid_screening_non_scored_no_risk_questions_subtext = 0x7f140a6c;

	public static final int wp_infection_control_covid_screening_non_scored_nothing_reported = 0x7f140a6d;

	public static final int wp_infection_control_covid_screening_non_scored_nothing_reported_subtext = 0x7f140a6e;

	public static final int wp_infection_control_covid_screening_non_scored_symptoms_and_exposure_reported = 0x7f140a6f;

	public static final int wp_infection_control_covid_screening_non_scored_symptoms_and_exposure_reported_subtext = 0x7f140a70;

	public static final int wp_infection_control_covid_screening_non_scored_symptoms_reported = 0x7f140a71;

	public static final int wp_infection_control_covid_screening_non_scored_symptoms_reported_subtext = 0x7f140a72;

	public static final int wp_infection_control_covid_screening_status_not_screened = 0x7f140a73;

	public static final int wp_infection_control_covid_screening_status_not_screened_subtext_with_org = 0x7f140a74;

	public static final int wp_infection_control_covid_screening_status_screened_action_label = 0x7f140a75;

	public static final int wp_infection_control_covid_screening_status_screened_high_risk = 0x7f140a76;

	public static final int wp_infection_control_covid_screening_status_screened_low_risk = 0x7f140a77;

	public static final int wp_infection_control_covid_screening_status_screened_no_score = 0x7f140a78;

	public static final int wp_infection_control_covid_screening_status_screened_no_score_subtext = 0x7f140a79;

	public static final int wp_infection_control_covid_screening_status_screened_positive_test = 0x7f140a7a;

	public static final int wp_infection_control_covid_screening_status_screened_positive_test_subtext = 0x7f140a7b;

	public static final int wp_infection_control_covid_screening_status_screened_zero_hours_ago = 0x7f140a7c;

	public static final int wp_infection_control_covid_screening_subtext_header_label = 0x7f140a7d;

	public static final int wp_infection_control_covid_subtext_view_details = 0x7f140a7e;

	public static final int wp_infection_control_covid_test_status_detected = 0x7f140a7f;

	public static final int wp_infection_control_covid_test_status_detected_subtext = 0x7f140a80;

	public static final int wp_infection_control_covid_test_status_not_detected = 0x7f140a81;

	public static final int wp_infection_control_covid_test_status_not_detected_subtext = 0x7f140a82;

	public static final int wp_infection_control_covid_test_status_pending = 0x7f140a83;

	public static final int wp_infection_control_covid_test_status_pending_subtext = 0x7f140a84;

	public static final int wp_infection_control_covid_test_status_tested_but_old_widget_text = 0x7f140a85;

	public static final int wp_infection_control_covid_test_status_unknown = 0x7f140a86;

	public static final int wp_infection_control_covid_test_status_unknown_subtext_with_org = 0x7f140a87;

	public static final int wp_infection_control_covid_test_subtext_collected_label = 0x7f140a88;

	public static final int wp_infection_control_covid_test_subtext_date_time_with_timezone = 0x7f140a89;

	public static final int wp_infection_control_covid_test_subtext_header_label = 0x7f140a8a;

	public static final int wp_infection_control_covid_test_subtext_name_label = 0x7f140a8b;

	public static final int wp_infection_control_covid_test_subtext_performed_label = 0x7f140a8c;

	public static final int wp_infection_control_covid_test_subtext_resulted_label = 0x7f140a8d;

	public static final int wp_infection_control_covid_test_subtext_status_label = 0x7f140a8e;

	public static final int wp_infection_control_covid_vaccine_status_dose_subtext_dose_date = 0x7f140a8f;

	public static final int wp_infection_control_covid_vaccine_status_dose_subtext_dose_date_without_dose_number = 0x7f140a90;

	public static final int wp_infection_control_covid_vaccine_status_dose_subtext_givenby_label = 0x7f140a91;

	public static final int wp_infection_control_covid_vaccine_status_dose_subtext_location_label = 0x7f140a92;

	public static final int wp_infection_control_covid_vaccine_status_dose_subtext_lot_label = 0x7f140a93;

	public static final int wp_infection_control_covid_vaccine_status_dose_subtext_manufacturer_label = 0x7f140a94;

	public static final int wp_infection_control_covid_vaccine_status_dose_subtext_name_label = 0x7f140a95;

	public static final int wp_infection_control_covid_vaccine_status_incomplete_banner_text = 0x7f140a96;

	public static final int wp_infection_control_covid_vaccine_status_last_dose_subtitle = 0x7f140a97;

	public static final int wp_infection_control_covid_vaccine_status_next_booster_subtitle = 0x7f140a98;

	public static final int wp_infection_control_covid_vaccine_status_next_dose_subtitle = 0x7f140a99;

	public static final int wp_infection_control_covid_vaccine_status_not_started = 0x7f140a9a;

	public static final int wp_infection_control_covid_vaccine_status_not_started_subtext_with_org = 0x7f140a9b;

	public static final int wp_infection_control_covid_vaccine_status_unknown = 0x7f140a9c;

	public static final int wp_infection_control_covid_vaccine_status_unknown_subtext = 0x7f140a9d;

	public static final int wp_infection_control_dateofbirth_accessibility_label = 0x7f140a9e;

	public static final int wp_infection_control_dateofbirth_label = 0x7f140a9f;

	public static final int wp_infection_control_default_query_and_sync_message = 0x7f140aa0;

	public static final int wp_infection_control_default_query_message = 0x7f140aa1;

	public static final int wp_infection_control_default_query_title = 0x7f140aa2;

	public static final int wp_infection_control_default_sync_message = 0x7f140aa3;

	public static final int wp_infection_control_dismiss_button = 0x7f140aa4;

	public static final int wp_infection_control_download_failed = 0x7f140aa5;

	public static final int wp_infection_control_download_record_button_text = 0x7f140aa6;

	public static final int wp_infection_control_download_record_in_progress = 0x7f140aa7;

	public static final int wp_infection_control_download_taking_long = 0x7f140aa8;

	/**
	 * Last field of the spaced-out run: 0x7f140aa9, offset 0xaa9 = 2729, which is the highest
	 * hex-written value in the class.
	 */
	public static final int wp_infection_control_enable_status_preview_toggle_label = 0x7f140aa9;



    /**
     * The first value written in decimal: 2132021479 − 2132017152 (the value of 0x7f140000) = 4327
     * = 0x10e7, so this is 0x7f1410e7. It keeps the same 0x7f14 high half and lies above every
     * hex-written value, so it cannot clash with them.
     */
    public static final int wp_trackmyhealth_flowsheet_cell_reading_metadata=2132021479;


    /**
     * wp_trackmyhealth_flowsheet_cell_reading_metadata_new (2132021480) is one above the shorter
     * name it extends, under the prefix rule.
     */
    public static final int wp_trackmyhealth_flowsheet_cell_reading_metadata_new=2132021480;


    public static final int wp_trackmyhealth_flowsheet_cell_reading_new=2132021481;


    public static final int wp_trackmyhealth_glucose_graph_help_text=2132021482;


    public static final int wp_trackmyhealth_glucose_meal_time=2132021483;


    public static final int wp_trackmyhealth_insulin_delivery=2132021484;


    /**
     * Starts the wp_trackmyhealth_link_row_name_ entries at 2132021485. They continue one per
     * field, alphabetically, through wheelchair_distance at 2132021580, which makes 96 values.
     */
    public static final int wp_trackmyhealth_link_row_name_active_calories=2132021485;


    public static final int wp_trackmyhealth_link_row_name_basal_body_temperature=2132021486;


    public static final int wp_trackmyhealth_link_row_name_blood_alcohol_content=2132021487;


    public static final int wp_trackmyhealth_link_row_name_blood_glucose=2132021488;


    public static final int wp_trackmyhealth_link_row_name_blood_pressure=2132021489;


    public static final int wp_trackmyhealth_link_row_name_blood_pressure_diastolic=2132021490;


    public static final int wp_trackmyhealth_link_row_name_blood_pressure_systolic=2132021491;


    public static final int wp_trackmyhealth_link_row_name_body_fat_percentage=2132021492;


    public static final int wp_trackmyhealth_link_row_name_body_mass_index=2132021493;


    public static final int wp_trackmyhealth_link_row_name_body_temperature=2132021494;


    public static final int wp_trackmyhealth_link_row_name_dietary_biotin=2132021495;


    public static final int wp_trackmyhealth_link_row_name_dietary_caffeine=2132021496;


    public static final int wp_trackmyhealth_link_row_name_dietary_calcium=2132021497;


    public static final int wp_trackmyhealth_link_row_name_dietary_calories=2132021498;


    public static final int wp_trackmyhealth_link_row_name_dietary_carbohydrates=2132021499;


    public static final int wp_trackmyhealth_link_row_name_dietary_chloride=2132021500;


    public static final int wp_trackmyhealth_link_row_name_dietary_cholesterol=2132021501;


    public static final int wp_trackmyhealth_link_row_name_dietary_chromium=2132021502;


    public static final int wp_trackmyhealth_link_row_name_dietary_copper=2132021503;


    public static final int wp_trackmyhealth_link_row_name_dietary_fiber=2132021504;


    public static final int wp_trackmyhealth_link_row_name_dietary_folic_acid=2132021505;


    public static final int wp_trackmyhealth_link_row_name_dietary_iodine=2132021506;


    public static final int wp_trackmyhealth_link_row_name_dietary_iron=2132021507;


    public static final int wp_trackmyhealth_link_row_name_dietary_magnesium=2132021508;


    public static final int wp_trackmyhealth_link_row_name_dietary_manganese=2132021509;


    public static final int wp_trackmyhealth_link_row_name_dietary_molybdenum=2132021510;


    public static final int wp_trackmyhealth_link_row_name_dietary_monounsaturated_fat=2132021511;


    public static final int wp_trackmyhealth_link_row_name_dietary_niacin=2132021512;


    public static final int wp_trackmyhealth_link_row_name_dietary_pantothenic_acid=2132021513;


    public static final int wp_trackmyhealth_link_row_name_dietary_phosphorus=2132021514;


    public static final int wp_trackmyhealth_link_row_name_dietary_polyunsaturated_fat=2132021515;


    public static final int wp_trackmyhealth_link_row_name_dietary_potassium=2132021516;


    public static final int wp_trackmyhealth_link_row_name_dietary_protein=2132021517;


    public static final int wp_trackmyhealth_link_row_name_dietary_riboflavin=2132021518;


    public static final int wp_trackmyhealth_link_row_name_dietary_saturated_fat=2132021519;


    public static final int wp_trackmyhealth_link_row_name_dietary_selenium=2132021520;


    public static final int wp_trackmyhealth_link_row_name_dietary_sodium=2132021521;


    public static final int wp_trackmyhealth_link_row_name_dietary_sugar=2132021522;


    public static final int wp_trackmyhealth_link_row_name_dietary_thiamin=2132021523;


    public static final int wp_trackmyhealth_link_row_name_dietary_total_fat=2132021524;


    public static final int wp_trackmyhealth_link_row_name_dietary_vitamin_a=2132021525;


    /**
     * wp_trackmyhealth_link_row_name_dietary_vitamin_b12 (2132021526) sorts before vitamin_b6
     * (2132021527) because the characters after "b" are compared one at a time: '1' comes before
     * '6', whatever the numbers 12 and 6 would suggest.
     */
    public static final int wp_trackmyhealth_link_row_name_dietary_vitamin_b12=2132021526;


    public static final int wp_trackmyhealth_link_row_name_dietary_vitamin_b6=2132021527;


    public static final int wp_trackmyhealth_link_row_name_dietary_vitamin_c=2132021528;


    public static final int wp_trackmyhealth_link_row_name_dietary_vitamin_d=2132021529;


    public static final int wp_trackmyhealth_link_row_name_dietary_vitamin_e=2132021530;


    public static final int wp_trackmyhealth_link_row_name_dietary_vitamin_k=2132021531;


    public static final int wp_trackmyhealth_link_row_name_dietary_zinc=2132021532;


    public static final int wp_trackmyhealth_link_row_name_distance_cycling=2132021533;


    public static final int wp_trackmyhealth_link_row_name_distance_total=2132021534;


    public static final int wp_trackmyhealth_link_row_name_distance_walking_running=2132021535;


    public static final int wp_trackmyhealth_link_row_name_double_support_time=2132021536;


    public static final int wp_trackmyhealth_link_row_name_downhill_snow_sports_distance=2132021537;


    public static final int wp_trackmyhealth_link_row_name_electrodermal_activity=2132021538;


    public static final int wp_trackmyhealth_link_row_name_environmental_sound_levels=2132021539;


    public static final int wp_trackmyhealth_link_row_name_exercise_minutes=2132021540;


    public static final int wp_trackmyhealth_link_row_name_flights_climbed=2132021541;


    public static final int wp_trackmyhealth_link_row_name_forced_expiratory_volume=2132021542;


    public static final int wp_trackmyhealth_link_row_name_forced_vital_capacity=2132021543;


    public static final int wp_trackmyhealth_link_row_name_headphone_audio_levels=2132021544;


    public static final int wp_trackmyhealth_link_row_name_heart_rate_variability=2132021545;


    public static final int wp_trackmyhealth_link_row_name_height=2132021546;


    public static final int wp_trackmyhealth_link_row_name_high_heart_rate_event=2132021547;


    public static final int wp_trackmyhealth_link_row_name_inhaler_uses=2132021548;


    public static final int wp_trackmyhealth_link_row_name_irregular_heart_rhythm_event=2132021549;


    public static final int wp_trackmyhealth_link_row_name_lean_body_mass=2132021550;


    public static final int wp_trackmyhealth_link_row_name_low_heart_rate_event=2132021551;


    public static final int wp_trackmyhealth_link_row_name_mindful_minutes=2132021552;


    public static final int wp_trackmyhealth_link_row_name_number_of_times_fallen=2132021553;


    public static final int wp_trackmyhealth_link_row_name_oxygen_saturation=2132021554;


    public static final int wp_trackmyhealth_link_row_name_peak_expiratory_flow_rate=2132021555;


    public static final int wp_trackmyhealth_link_row_name_peripheral_perfusion_index=2132021556;


    public static final int wp_trackmyhealth_link_row_name_pulse=2132021557;


    public static final int wp_trackmyhealth_link_row_name_pushes=2132021558;


    public static final int wp_trackmyhealth_link_row_name_respiratory_rate=2132021559;


    public static final int wp_trackmyhealth_link_row_name_resting_calories=2132021560;


    public static final int wp_trackmyhealth_link_row_name_resting_heart_rate=2132021561;


    public static final int wp_trackmyhealth_link_row_name_six_minute_walk=2132021562;


    public static final int wp_trackmyhealth_link_row_name_stair_ascent_speed=2132021563;


    public static final int wp_trackmyhealth_link_row_name_stair_descent_speed=2132021564;


    public static final int wp_trackmyhealth_link_row_name_stand_minutes=2132021565;


    public static final int wp_trackmyhealth_link_row_name_steps=2132021566;


    public static final int wp_trackmyhealth_link_row_name_swimming_distance=2132021567;


    public static final int wp_trackmyhealth_link_row_name_swimming_strokes=2132021568;


    public static final int wp_trackmyhealth_link_row_name_toothbrushing=2132021569;


    public static final int wp_trackmyhealth_link_row_name_uv_index=2132021570;


    public static final int wp_trackmyhealth_link_row_name_vo2_max=2132021571;


    public static final int wp_trackmyhealth_link_row_name_waist_circumference=2132021572;


    public static final int wp_trackmyhealth_link_row_name_walking_asymmetry=2132021573;


    public static final int wp_trackmyhealth_link_row_name_walking_heart_rate_average=2132021574;


    public static final int wp_trackmyhealth_link_row_name_walking_speed=2132021575;


    public static final int wp_trackmyhealth_link_row_name_walking_steadiness=2132021576;


    public static final int wp_trackmyhealth_link_row_name_walking_step_length=2132021577;


    public static final int wp_trackmyhealth_link_row_name_water=2132021578;


    public static final int wp_trackmyhealth_link_row_name_weight=2132021579;


    public static final int wp_trackmyhealth_link_row_name_wheelchair_distance=2132021580;


    /**
     * wp_trackmyhealth_max_exercise_test (2132021581) follows the whole link_row_name_ group
     * because 'm' sorts after 'l'.
     */
    public static final int wp_trackmyhealth_max_exercise_test=2132021581;


    public static final int wp_trackmyhealth_non_exercise_prediction=2132021582;


    public static final int wp_trackmyhealth_show_daily_trends=2132021583;


    public static final int wp_trackmyhealth_submax_exercise_prediction=2132021584;


    public static final int wp_trackmyhealth_units=2132021585;


    public static final int wp_trackmyhealth_vo2_max_test_type_name=2132021586;


    /**
     * wp_treatment_team_activity_title is 2132021587, which is 0x7f141153 (offset 4435). It
     * follows the wp_trackmyhealth_ names because "tre" sorts after "tra".
     */
    public static final int wp_treatment_team_activity_title=2132021587;


    /**
     * wp_two_factor_authenticate_code_button (2132021588) precedes the authentication_ names
     * because the first difference is 'e' against 'i'.
     */
    public static final int wp_two_factor_authenticate_code_button=2132021588;


    public static final int wp_two_factor_authentication_instructions_email=2132021589;


    public static final int wp_two_factor_authentication_instructions_sms=2132021590;


    public static final int wp_two_factor_authentication_instructions_totp=2132021591;


    public static final int wp_two_factor_authentication_instructions_with_receiving_location=2132021592;


    public static final int wp_two_factor_authentication_prompt=2132021593;


    public static final int wp_two_factor_authentication_success_accessibility_announcement=2132021594;


    public static final int wp_two_factor_authentication_title=2132021595;


    public static final int wp_two_factor_code_entry_hint=2132021596;


    public static final int wp_two_factor_delivery_selection_instructions_login=2132021597;


    public static final int wp_two_factor_delivery_selection_instructions_opt_in=2132021598;


    public static final int wp_two_factor_delivery_selection_prompt=2132021599;


    public static final int wp_two_factor_delivery_selection_title=2132021600;


    public static final int wp_two_factor_email_label=2132021601;


    public static final int wp_two_factor_enrollment_continue_button=2132021602;


    public static final int wp_two_factor_enrollment_instructions_required=2132021603;


    public static final int wp_two_factor_enrollment_title=2132021604;


    public static final int wp_two_factor_enrollment_warning_cancel_button=2132021605;


    public static final int wp_two_factor_enrollment_warning_confirm_button=2132021606;


    public static final int wp_two_factor_enrollment_warning_message=2132021607;


    public static final int wp_two_factor_enrollment_warning_title=2132021608;


    public static final int wp_two_factor_error_account_disabled_message=2132021609;


    public static final int wp_two_factor_error_account_disabled_title=2132021610;


    public static final int wp_two_factor_error_code_expired=2132021611;


    public static final int wp_two_factor_error_incorrect_password=2132021612;


    public static final int wp_two_factor_error_invalid_email=2132021613;


    public static final int wp_two_factor_error_invalid_phone=2132021614;


    public static final int wp_two_factor_error_must_logout_message=2132021615;


    public static final int wp_two_factor_error_must_logout_message_code=2132021616;


    public static final int wp_two_factor_error_must_logout_message_password=2132021617;


    public static final int wp_two_factor_error_must_logout_title=2132021618;


    public static final int wp_two_factor_error_send_code_failure=2132021619;


    public static final int wp_two_factor_error_unknown=2132021620;


    public static final int wp_two_factor_error_wrong_code=2132021621;


    public static final int wp_two_factor_exemption_error_message=2132021622;


    public static final int wp_two_factor_exemption_label=2132021623;


    public static final int wp_two_factor_get_code_totp_button=2132021624;


    /**
     * The missing-contact-info instructions run p1 (2132021625), p2_postlogin (2132021626),
     * p2_prelogin (2132021627). After "p2_p", 'o' sorts before 'r'.
     */
    public static final int wp_two_factor_missing_contact_info_instructions_p1=2132021625;


    public static final int wp_two_factor_missing_contact_info_instructions_p2_postlogin=2132021626;


    public static final int wp_two_factor_missing_contact_info_instructions_p2_prelogin=2132021627;


    public static final int wp_two_factor_missing_contact_info_title=2132021628;


    public static final int wp_two_factor_onboarding_button=2132021629;


    public static final int wp_two_factor_onboarding_explanation=2132021630;


    public static final int wp_two_factor_onboarding_step_one_accessibility_label=2132021631;


    public static final int wp_two_factor_onboarding_step_one_all_methods=2132021632;


    public static final int wp_two_factor_onboarding_step_one_email_only=2132021633;


    public static final int wp_two_factor_onboarding_step_one_email_totp=2132021634;


    public static final int wp_two_factor_onboarding_step_one_sms_email=2132021635;


    public static final int wp_two_factor_onboarding_step_one_sms_only=2132021636;


    public static final int wp_two_factor_onboarding_step_one_sms_totp=2132021637;


    public static final int wp_two_factor_onboarding_step_three=2132021638;


    public static final int wp_two_factor_onboarding_step_three_accessibility_label=2132021639;


    public static final int wp_two_factor_onboarding_step_two=2132021640;


    public static final int wp_two_factor_onboarding_step_two_accessibility_label=2132021641;


    public static final int wp_two_factor_onboarding_title=2132021642;


    public static final int wp_two_factor_opt_in_confirm_reminder_opt_in=2132021643;


    public static final int wp_two_factor_opt_in_confirm_reminder_opt_out=2132021644;


    public static final int wp_two_factor_opt_in_confirm_subtitle_opt_in=2132021645;


    public static final int wp_two_factor_opt_in_confirm_subtitle_opt_out=2132021646;


    public static final int wp_two_factor_opt_in_confirm_title=2132021647;


    public static final int wp_two_factor_password_label=2132021648;


    public static final int wp_two_factor_phone_label=2132021649;


    /**
     * wp_two_factor_resend_code_button (2132021650) sorts before the _confirmation_ variants
     * because 'b' sorts before 'c'.
     */
    public static final int wp_two_factor_resend_code_button=2132021650;


    public static final int wp_two_factor_resend_code_confirmation_email=2132021651;


    public static final int wp_two_factor_resend_code_confirmation_sms=2132021652;


    public static final int wp_two_factor_resend_code_confirmation_with_receiving_location=2132021653;


    public static final int wp_two_factor_resend_code_label=2132021654;


    public static final int wp_two_factor_send_code_email_button=2132021655;


    public static final int wp_two_factor_send_code_sms_button=2132021656;


    public static final int wp_two_factor_sms_privacy_policy_button=2132021657;


    public static final int wp_two_factor_sms_terms_and_conditions_button=2132021658;


    public static final int wp_two_factor_trust_device_switch_label=2132021659;


    public static final int wp_two_factor_verify_info_continue_button=2132021660;


    public static final int wp_two_factor_verify_info_instructions=2132021661;


    public static final int wp_two_factor_verify_info_instructions_password_only=2132021662;


    public static final int wp_two_factor_verify_info_prompt=2132021663;


    public static final int wp_two_factor_verify_info_prompt_password_only=2132021664;


    public static final int wp_two_factor_verify_info_title=2132021665;


    public static final int wp_unique_contact_verification_title=2132021666;


    public static final int wp_upcoming_orders_title=2132021667;


    public static final int wp_update_email_and_phone_subtext=2132021668;


    public static final int wp_update_health_connect_alert=2132021669;


    public static final int wp_update_health_connect_button=2132021670;


    public static final int wp_update_patient_goals_button=2132021671;


    public static final int wp_utils_permission_nevermind=2132021672;


    public static final int wp_utils_permission_set_permissions=2132021673;


    public static final int wp_verifypassword_error=2132021674;


    public static final int wp_video_visit_banner_completed_content=2132021675;


    public static final int wp_video_visit_banner_completed_title=2132021676;


    public static final int wp_video_visit_banner_not_started_button_text=2132021677;


    public static final int wp_video_visit_banner_not_time_content=2132021678;


    public static final int wp_video_visit_banner_not_time_title=2132021679;


    public static final int wp_video_visit_banner_ready_content=2132021680;


    public static final int wp_video_visit_banner_ready_title=2132021681;


    public static final int wp_video_visit_banner_started_button_text=2132021682;


    public static final int wp_video_visit_banner_started_content=2132021683;


    public static final int wp_video_visit_banner_undefined_cannot_join_reason_content=2132021684;


    public static final int wp_video_visit_banner_waiting_for_notification_content=2132021685;


    public static final int wp_video_visit_banner_waiting_for_notification_title=2132021686;


    public static final int wp_video_visit_mode_text=2132021687;


    public static final int wp_video_visit_participants_title=2132021688;


    public static final int wp_video_visit_queue_time_label=2132021689;


    public static final int wp_videovisit_notification_category_name=2132021690;


    public static final int wp_videovisit_notificationonsblockedtext=2132021691;


    public static final int wp_videovisit_notificationontext=2132021692;


    public static final int wp_videovisit_notificationontitle=2132021693;


    public static final int wp_videovisit_notificationtext=2132021694;


    public static final int wp_videovisit_notificationtitle=2132021695;


    public static final int wp_videovisit_savesuccessfultoast=2132021696;


    public static final int wp_videovisit_saveunsuccessfultoast=2132021697;


    public static final int wp_videovisit_waitroom_backgroundmsg=2132021698;


    public static final int wp_viewers_myself=2132021699;


    public static final int wp_visit_acc_cancel_visit_button=2132021700;


    public static final int wp_visit_acc_map_button_string=2132021701;


    public static final int wp_visit_cancel_button_caption=2132021702;


    public static final int wp_visit_cancel_fail_explanation=2132021703;


    public static final int wp_visit_cancel_fail_generic=2132021704;


    public static final int wp_visit_cancel_fail_title=2132021705;


    public static final int wp_visit_cancel_phone_alert_message=2132021706;


    public static final int wp_visit_cancel_phone_alert_title=2132021707;


    public static final int wp_visit_cancelled_direct_popup_message=2132021708;


    public static final int wp_visit_details=2132021709;


    public static final int wp_visit_error_cancel_alert_message=2132021710;


    public static final int wp_wait_list_appointment_not_scheduled_alert_message=2132021711;


    public static final int wp_wait_list_appointment_not_scheduled_alert_title=2132021712;


    public static final int wp_wait_list_ax_offer_accept_button=2132021713;


    public static final int wp_wait_list_ax_offer_keep_button=2132021714;


    public static final int wp_wait_list_decline_offer_failure_alert_message=2132021715;


    public static final int wp_wait_list_decline_offer_failure_alert_title=2132021716;


    public static final int wp_wait_list_offer_accept_button_title=2132021717;


    public static final int wp_wait_list_offer_already_accept_alert_message=2132021718;


    public static final int wp_wait_list_offer_already_accept_alert_title=2132021719;


    public static final int wp_wait_list_offer_already_declined_alert_message=2132021720;


    public static final int wp_wait_list_offer_already_declined_alert_title=2132021721;


    public static final int wp_wait_list_offer_ax_standalone_accept_button=2132021722;


    public static final int wp_wait_list_offer_ax_standalone_decline_button=2132021723;


    public static final int wp_wait_list_offer_decline_button_title=2132021724;


    public static final int wp_wait_list_offer_expired_alert_message=2132021725;


    public static final int wp_wait_list_offer_keep_button_title=2132021726;


    public static final int wp_wait_list_offer_new_appointment_title=2132021727;


    public static final int wp_wait_list_offer_scheduled_appointment_title=2132021728;


    public static final int wp_wait_list_offer_standalone_accept_button_title=2132021729;


    public static final int wp_waiting_lists_activity_title=2132021730;


    /**
     * wp_web_gotobrowser (2132021731) and the other wp_web_ names sort before wp_webserver_
     * (2132021735): after "wp_web", '_' is lower than 's'.
     */
    public static final int wp_web_gotobrowser=2132021731;


    public static final int wp_web_no=2132021732;


    public static final int wp_web_view_generic_crash_message=2132021733;


    public static final int wp_web_yes=2132021734;


    public static final int wp_webserver_findinglocation=2132021735;


    public static final int wp_webserver_nosettings=2132021736;


    public static final int wp_webview_download_prompt=2132021737;


    public static final int wp_webview_downloading_toast=2132021738;


    public static final int wp_webview_not_supported=2132021739;


    public static final int wp_webview_print_error=2132021740;


    public static final int wp_webview_print_job_name=2132021741;


    /**
     * wp_workflow_step_additional_information starts the workflow step entries at 2132021742. They
     * are numbered alphabetically through waittime_updated_announcement at 2132021765.
     */
    public static final int wp_workflow_step_additional_information=2132021742;


    public static final int wp_workflow_step_button_added_announcement=2132021743;


    public static final int wp_workflow_step_button_updated_announcement=2132021744;


    public static final int wp_workflow_step_care_progressed=2132021745;


    public static final int wp_workflow_step_complete_registration=2132021746;


    public static final int wp_workflow_step_in_progress=2132021747;


    public static final int wp_workflow_step_medications_title=2132021748;


    public static final int wp_workflow_step_registration_go=2132021749;


    public static final int wp_workflow_step_section_updated_announcement=2132021750;


    public static final int wp_workflow_step_sef_reg_added_announcement=2132021751;


    public static final int wp_workflow_step_sef_reg_updated_announcement=2132021752;


    public static final int wp_workflow_step_test_results_title=2132021753;


    public static final int wp_workflow_step_waittime_added_announcement=2132021754;


    public static final int wp_workflow_step_waittime_delay_header_patients=2132021755;


    public static final int wp_workflow_step_waittime_delay_header_proxies=2132021756;


    public static final int wp_workflow_step_waittime_generic_explanation_header=2132021757;


    public static final int wp_workflow_step_waittime_generic_explanation_patients=2132021758;


    public static final int wp_workflow_step_waittime_generic_explanation_proxies=2132021759;


    public static final int wp_workflow_step_waittime_learn_more=2132021760;


    public static final int wp_workflow_step_waittime_learn_more_banner_patients=2132021761;


    public static final int wp_workflow_step_waittime_learn_more_banner_proxies=2132021762;


    public static final int wp_workflow_step_waittime_step_explanation_header=2132021763;


    public static final int wp_workflow_step_waittime_updated=2132021764;


    public static final int wp_workflow_step_waittime_updated_announcement=2132021765;


    public static final int your_orders_and_referrals=2132021766;
}
