package com.health.ddmfv;

/**
 * Each constant is the resource id of one string in the application package. Code reads the text
 * through the platform resources, so each value must match its entry in the packaged resource
 * table; being unique within this class is not enough. Every field is a static final int set from
 * a literal, so Java copies the value into each class that reads it. Changing a number here
 * without recompiling those readers leaves them holding the old id. The ids in this listing are
 * contiguous, so no value can be placed between two neighbours without renumbering every entry
 * after it.
 */
public final class R$string {
	  /**
	   * An id reads as 0xPPTTEEEE: package 0x7F, type 0x14, entry 0x034A (842). Every id below
	   * shares the 0x7F14 prefix, so only the low 16 bits tell them apart. The top byte is 0x7F,
	   * below 0x80, so every value is a positive int.
	   */
	  public static final int use_fingerprint_or_screen_lock_label=0x7F14034A;
	  public static final int use_screen_lock_label=0x7F14034B;
	  /**
	   * This name follows "use_screen_lock_label" because '_' (0x5F) sorts before 'r' (0x72). The
	   * names ascend by character code, and the ids rise by one with each name.
	   */
	  public static final int username_hint=0x7F14034C;
	  public static final int username_validation=0x7F14034D;
	  public static final int v7_preference_off=0x7F14034E;
	  public static final int v7_preference_on=0x7F14034F;
	  /**
	   * "vaccination" follows "v7_preference_on" because '7' sorts before 'a'. The id still rises
	   * by exactly one, from 0x034F to 0x0350.
	   */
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
	  public static final int wednesday=0x7F140373;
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
	  /**
	   * Entry 0x0400 (1024) comes right after 0x03FF (1023) above. The carry changes only the
	   * entry part, so the package and type bytes stay 0x7F14.
	   */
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
	   * The digit in these nine names is not the entry index. wp_allergy_1 is entry 0x0473 (1139),
	   * and wp_allergy_9 is 0x047B (1147).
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
	  /**
	   * This is the last entry, 0x0495 (1173). With the first at 842, the listing holds 1173 − 842
	   * + 1 = 332 ids with no gaps.
	   */
	  public static final int wp_appointment_add_to_calendar_exclude_details_action_title=0x7F140495;
}
