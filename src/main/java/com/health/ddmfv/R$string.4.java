package com.health.ddmfv;

/*
 * String resource identifiers.
 */
public final class R$string {
	/**
	 * Each value is an Android resource ID in the 0xPPTTEEEE layout: package byte, type byte, then
	 * a 16-bit entry index. For 0x7f14097f that is package 0x7f, type 0x14 and entry 0x097f. Every
	 * constant in this class shares the 0x7f14 prefix, so only the low 16 bits tell the strings
	 * apart.
	 */
	public static final int wp_happening_soon_medication_hidden_from_more_than_two_proxies_accessibility = 0x7f14097f;

	/**
	 * Entry indices run without gaps, one per constant, in the order the names sort. This one is
	 * 0x097f + 1 = 0x0980. Adding or removing a name shifts the index of every entry after it, so
	 * no value can be edited by hand in isolation.
	 */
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
	 * The 12hr and 24hr entries are two separate IDs rather than one string with a format switch.
	 * Code that picks between them has to choose the ID itself.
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
	 * Names sort by character code, and '_' (0x5F) comes before 'a' (0x61). That is why
	 * wp_health_summary_title sorts ahead of wp_healthadvisories_title on the next line. Any
	 * lookup that assumes plain alphabetical order without this rule will place these names
	 * wrongly.
	 */
	public static final int wp_health_summary_title = 0x7f1409f3;

	/**
	 * The entry index moves on by one here as usual, 0x09f3 to 0x09f4. The break between "health_"
	 * and "healthadvisories" changes only the name, not the numbering.
	 */
	public static final int wp_healthadvisories_title = 0x7f1409f4;

	public static final int wp_healthissues_empty = 0x7f1409f5;

	public static final int wp_healthissues_header_added = 0x7f1409f6;

	public static final int wp_healthissues_header_reconciled = 0x7f1409f7;

	public static final int wp_healthissues_header_removed = 0x7f1409f8;

	public static final int wp_healthissues_notedlabel = 0x7f1409f9;

	public static final int wp_healthkit_background_app_refresh_disabled_message = 0x7f1409fa;

	public static final int wp_healthkit_low_power_mode_enabled_message = 0x7f1409fb;

	public static final int wp_healthsummary_allergiestitle = 0x7f1409fc;

	public static final int wp_healthsummary_healthissuestitle = 0x7f1409fd;

	public static final int wp_healthsummary_immunizationstitle = 0x7f1409fe;

	/**
	 * This is entry 0x09ff, and the next constant is 0x0a00. The carry stays inside the 16-bit
	 * entry field, so the type byte 0x14 does not change. The entry field holds at most 0xffff,
	 * which gives 65,536 strings under one type.
	 */
	public static final int wp_healthsummary_title = 0x7f1409ff;

	/**
	 * 0x7f1409ff + 1 = 0x7f140a00. The carry into the third hex digit is ordinary counting, not a
	 * new group of resources.
	 */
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

	/**
	 * IDs stay distinct even where names share long prefixes, as the infection_control names from
	 * here on do. Because the values are compile-time constants, they can serve as case labels in
	 * a switch statement. Two equal IDs would make such a switch fail to compile.
	 */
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
	 * This is entry 0x0aa9, which counts 0x0aa9 - 0x097f = 0x12a = 298 steps after the first
	 * constant in this class. Any added name that sorts after this one takes the next index,
	 * 0x0aaa.
	 */
	public static final int wp_infection_control_enable_status_preview_toggle_label = 0x7f140aa9;

}
