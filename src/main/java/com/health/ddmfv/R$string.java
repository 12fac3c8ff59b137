package com.health.ddmfv;

// Integer resource identifiers for string resources.
public final class R$string {
    /**
     * Each id packs three fields: the top byte 0x7f is the package, the next byte 0x14 is the
     * string type, and the low 16 bits are the entry index. This first entry is index 0. Every
     * constant here shares the 0x7f14 prefix. An id outside that prefix would not resolve to a
     * string in this table.
     */
    public static final int Branding_AllowedLocales=0x7f140000;
    public static final int Branding_DefaultLocale=0x7f140001;
    public static final int Branding_FAQ_URL=0x7f140002;
    /**
     * The Branding_ entries come first because capital letters sort before lowercase ones. A new
     * name starting with a capital letter would push every id below it to a higher index.
     */
    public static final int Branding_FCM_API_KEY=0x7f140003;
    public static final int Branding_FCM_Application_ID=0x7f140004;
    public static final int Branding_FCM_Database_URL=0x7f140005;
    public static final int Branding_FCM_Project_ID=0x7f140006;
    public static final int Branding_FCM_Project_Number=0x7f140007;
    public static final int Branding_FormatterLocaleOverride=0x7f140008;
    public static final int Branding_Google_Client_ID=0x7f140009;
    /**
     * Only the id is stored here. Whatever this entry holds sits in the resource table, not in
     * this class.
     */
    public static final int Branding_Google_Client_Secret=0x7f14000a;
    public static final int Branding_Launch_Scheme=0x7f14000b;
    public static final int Branding_Login_Config_File_Url=0x7f14000c;
    public static final int Branding_Login_PasswordHint=0x7f14000d;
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
    /**
     * 0x7f14001d gives entry index 0x1d = 29. That is the 30th string, after the 29 Branding_
     * entries before it. Entries are numbered with no gaps.
     */
    public static final int Branding_URL=0x7f14001d;
    public static final int Branding_Universal_Link_Domain=0x7f14001e;
    public static final int Branding_WebsiteName=0x7f14001f;
    /**
     * abc_ starts the lowercase names, right after the last Branding_ entry at index 0x1f = 31.
     * Library strings with prefixes such as abc_, exo_, common_google_play_services_ and m3_ are
     * numbered in the same sequence as the app's own strings. Adding a resource in any module can
     * move these ids.
     */
    public static final int abc_action_bar_home_description=0x7f140020;
    public static final int abc_action_bar_up_description=0x7f140021;
    public static final int abc_action_menu_overflow_description=0x7f140022;
    public static final int abc_action_mode_done=0x7f140023;
    public static final int abc_activity_chooser_view_see_all=0x7f140024;
    public static final int abc_activitychooserview_choose_application=0x7f140025;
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
    public static final int abc_prepend_shortcut_label=0x7f140031;
    public static final int abc_search_hint=0x7f140032;
    public static final int abc_searchview_description_clear=0x7f140033;
    public static final int abc_searchview_description_query=0x7f140034;
    public static final int abc_searchview_description_search=0x7f140035;
    public static final int abc_searchview_description_submit=0x7f140036;
    public static final int abc_searchview_description_voice=0x7f140037;
    public static final int abc_shareactionprovider_share_with=0x7f140038;
    public static final int abc_shareactionprovider_share_with_application=0x7f140039;
    public static final int abc_toolbar_collapse_description=0x7f14003a;
    public static final int about_location_description=0x7f14003b;
    public static final int about_location_text=0x7f14003c;
    public static final int about_me_description=0x7f14003d;
    public static final int about_me_text=0x7f14003e;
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
    /**
     * In AndroidX App Startup, this string is the meta-data value that marks initializers in the
     * manifest. The startup provider matches on this text.
     */
    public static final int androidx_startup=0x7f14006e;
    public static final int any_problems_text=0x7f14006f;
    public static final int app_feature_description=0x7f140070;
    public static final int app_feature_header=0x7f140071;
    public static final int app_name=0x7f140072;
    public static final int app_update_available=0x7f140073;
    public static final int app_update_available_description=0x7f140074;
    public static final int app_version=0x7f140075;
    /**
     * In the Material components library, this entry and the other *_behavior entries hold
     * CoordinatorLayout behavior class names, which are loaded by name. The text must stay a
     * loadable class name, not user-facing copy.
     */
    public static final int appbar_scrolling_view_behavior=0x7f140076;
    public static final int apply=0x7f140077;
    public static final int appointments_text=0x7f140078;
    public static final int are_you_sure=0x7f140079;
    public static final int awards_recognition_title=0x7f14007a;
    public static final int back_button_accessibility=0x7f14007b;
    public static final int back_button_description=0x7f14007c;
    public static final int back_to_search=0x7f14007d;
    public static final int back_to_top=0x7f14007e;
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
     * date_and_Time keeps its mixed case. It sorts with the other lowercase names by its leading
     * "d", so only the first letter moves it relative to the Branding_ group.
     */
    public static final int date_and_Time=0x7f1400d4;
    public static final int default_error_message=0x7f1400d5;
    public static final int default_error_msg=0x7f1400d6;
    public static final int default_languages=0x7f1400d7;
    public static final int default_popup_window_title=0x7f1400d8;
    /**
     * Google sign-in and Firebase Auth setups commonly read default_web_client_id by resource
     * name. Renaming the entry breaks that lookup, even if this constant is updated.
     */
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
    public static final int exo_track_surround_5_point_1=0x7f14012b;
    public static final int exo_track_surround_7_point_1=0x7f14012c;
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
     * Firebase reads gcm_defaultSenderId by resource name when it builds its default options. The
     * name must stay spelled exactly like this.
     */
    public static final int gcm_defaultSenderId=0x7f14015a;
    public static final int gender=0x7f14015b;
    public static final int generic_error=0x7f14015c;
    public static final int generic_error_no_device_credential=0x7f14015d;
    public static final int generic_error_no_keyguard=0x7f14015e;
    public static final int generic_error_user_canceled=0x7f14015f;
    public static final int get_care_disclaimer=0x7f140160;
    public static final int get_the_care_you_need=0x7f140161;
    /**
     * Firebase looks up google_api_key, google_app_id and google_storage_bucket by resource name.
     * Renaming them stops Firebase from finding its configuration, and the numeric id does not
     * help.
     */
    public static final int google_api_key=0x7f140162;
    public static final int google_app_id=0x7f140163;
    /**
     * The crash reporting SDK reads google_crash_reporting_api_key by resource name, in the same
     * way as the Firebase keys above.
     */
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
     * Entry index 0x177 = 375. Each step down the list adds exactly one to the low 16 bits.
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
     * The m3_ names sort after login_ because "m" follows "l". They end the list only because no
     * shown name sorts later.
     */
    public static final int m3_exceed_max_badge_text_suffix=0x7f1401ac;
    public static final int m3_ref_typeface_brand_medium=0x7f1401ad;
    public static final int m3_ref_typeface_brand_regular=0x7f1401ae;
    public static final int m3_ref_typeface_plain_medium=0x7f1401af;
    /**
     * 0x7f1401b0 has entry index 0x1b0 = 432, so this class holds 433 string ids, numbered 0
     * through 432. A new string sorting after this name would get 0x7f1401b1.
     */
    public static final int m3_ref_typeface_plain_regular=0x7f1401b0;
}
