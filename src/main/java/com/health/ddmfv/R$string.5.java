package com.health.ddmfv;

/**
 * Generated resource class holding string resource identifiers, which are
 * integer constants used to look up text from the app's string table.
 */
public final class R$string {

    /**
     * The private constructor keeps the class from being instantiated. It only serves as a
     * namespace for constants, so nothing needs an instance.
     */
    private R$string() {}


    /**
     * Every field is a compile-time constant, so javac copies the number into each class that
     * reads it instead of loading it from here at run time. If a value changes, every caller must
     * be recompiled, or the caller keeps looking up the old number. The ids run 2132021479 through
     * 2132021766, one apart. That makes 288 entries (2132021766 - 2132021479 + 1).
     */
    public static final int wp_trackmyhealth_flowsheet_cell_reading_metadata=2132021479;


    /**
     * This entry and the next differ from the one above only by the "_new" part of the name. They
     * are separate ids, so switching between them picks different text, not a different format of
     * the same text.
     */
    public static final int wp_trackmyhealth_flowsheet_cell_reading_metadata_new=2132021480;


    public static final int wp_trackmyhealth_flowsheet_cell_reading_new=2132021481;


    public static final int wp_trackmyhealth_glucose_graph_help_text=2132021482;


    public static final int wp_trackmyhealth_glucose_meal_time=2132021483;


    public static final int wp_trackmyhealth_insulin_delivery=2132021484;


    /**
     * The link_row_name entries run from here down to wheelchair_distance. They take 96
     * consecutive ids, 2132021485 through 2132021580. Inserting another name in this range shifts
     * every id below it by one.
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


    /**
     * "vo2_max" sorts between "uv_index" and "waist_circumference" because the digit comes after
     * the underscore in the name. Placement follows character order, not meaning.
     */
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


    public static final int wp_trackmyhealth_max_exercise_test=2132021581;


    public static final int wp_trackmyhealth_non_exercise_prediction=2132021582;


    public static final int wp_trackmyhealth_show_daily_trends=2132021583;


    public static final int wp_trackmyhealth_submax_exercise_prediction=2132021584;


    public static final int wp_trackmyhealth_units=2132021585;


    /**
     * This is the last of the wp_trackmyhealth names. The next name sorts after it because
     * "treatment" follows "trackmyhealth" character by character.
     */
    public static final int wp_trackmyhealth_vo2_max_test_type_name=2132021586;


    public static final int wp_treatment_team_activity_title=2132021587;


    /**
     * The two_factor entries begin here. The error, onboarding, opt-in and verify-info names stay
     * adjacent only because they share this prefix. Renaming one to drop the prefix moves it, and
     * shifts the ids in between.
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


    /**
     * The base message and the "_code" and "_password" variants are three distinct ids. Code that
     * chooses one by condition must reference each by name, because stepping from one id to the
     * next only works while the names keep sorting together.
     */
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
     * The "p1" and "p2" entries are separate strings. Text split across them is joined, if at all,
     * by whatever reads these ids, not by the resource table.
     */
    public static final int wp_two_factor_missing_contact_info_instructions_p1=2132021625;


    /**
     * The "postlogin" and "prelogin" variants get their ids from sort order alone. "postlogin"
     * comes first here even though it names the later state.
     */
    public static final int wp_two_factor_missing_contact_info_instructions_p2_postlogin=2132021626;


    public static final int wp_two_factor_missing_contact_info_instructions_p2_prelogin=2132021627;


    public static final int wp_two_factor_missing_contact_info_title=2132021628;


    public static final int wp_two_factor_onboarding_button=2132021629;


    public static final int wp_two_factor_onboarding_explanation=2132021630;


    /**
     * The accessibility_label entries are ids of their own, apart from the visible text they sit
     * beside. Changing one step's text leaves its matching label entry unchanged.
     */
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


    /**
     * "videovisit" without an underscore sorts after every "video_visit" name, because an
     * underscore comes before a letter in character order. So the two spellings form two separate
     * runs of ids.
     */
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


    /**
     * This is the only name here without the "wp_" prefix. It still comes last because "y" sorts
     * after "w". It holds the highest id in this class, 2132021766.
     */
    public static final int your_orders_and_referrals=2132021766;

}
