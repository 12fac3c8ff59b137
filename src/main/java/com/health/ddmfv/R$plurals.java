/*
 * Defines a fixed lookup table of 126 named int identifiers and nothing else: no methods run, no
 * state changes, and the only code path is a caller reading a constant. The values start at
 * 2131886080 and rise by exactly one per field in declaration order, ending at 2131886205, while
 * the names are sorted in character-code order, so the value of any field equals the first value
 * plus its zero-based position. None of these numbers overlaps the ranges in R$raw and R$xml of
 * the same package, which begin 65536 and 327680 higher.
 */
package com.health.ddmfv;

/**
 * Declared final and given only a private constructor, so it cannot be subclassed or instantiated
 * from outside; every member is a static field read through the class name.
 */
public final class R$plurals {
  /**
   * No member of the class calls this constructor, so no instance is ever created and the class
   * holds no per-instance state.
   */
  private R$plurals() {}

  /**
   * Base of the sequence: each later field adds its zero-based position to 2131886080.
   */
  public static final int alerts_value = 2131886080;

  /**
   * A static final int set from a literal is a compile-time constant, so the compiler writes
   * 2131886081 directly into every class that reads this field; a changed value here reaches those
   * classes only after they are recompiled as well.
   */
  public static final int exo_controls_fastforward_by_amount_description = 2131886081;

  public static final int exo_controls_rewind_by_amount_description = 2131886082;

  public static final int mtrl_badge_content_description = 2131886083;

  /**
   * Position 4 in the table, hence 2131886080 + 4 = 2131886084; the same rule puts numberOfMinutes
   * at 2131886085, and the camel-case spelling must be matched exactly since Java identifiers are
   * case-sensitive.
   */
  public static final int numberOfHours = 2131886084;

  public static final int numberOfMinutes = 2131886085;

  public static final int wp_alert_billingautopayerror = 2131886086;

  public static final int wp_alert_billingbalancedue = 2131886087;

  public static final int wp_alert_billingbalancedue_overdue = 2131886088;

  /**
   * wp_alert_healthadvisory and its three suffixed variants occupy four adjacent values,
   * 2131886089 through 2131886092; to the compiler they are unrelated constants, so code choosing
   * a variant has to name it, because an offset from the base value would land on the wrong name
   * if another name were sorted in between.
   */
  public static final int wp_alert_healthadvisory = 2131886089;

  public static final int wp_alert_healthadvisory_2010 = 2131886090;

  public static final int wp_alert_healthadvisory_pt = 2131886091;

  public static final int wp_alert_healthadvisory_pt_2010 = 2131886092;

  public static final int wp_alert_inpatientlabs = 2131886093;

  public static final int wp_alert_inpatientlabs_pt = 2131886094;

  public static final int wp_alert_labs = 2131886095;

  public static final int wp_alert_labs_2010 = 2131886096;

  public static final int wp_alert_labs_pt = 2131886097;

  public static final int wp_alert_labs_pt_2010 = 2131886098;

  public static final int wp_alert_newbillingletter = 2131886099;

  public static final int wp_alert_newfaletter = 2131886100;

  public static final int wp_alert_newfaletter_pt = 2131886101;

  public static final int wp_alert_newinsuranceinvoice = 2131886102;

  public static final int wp_alert_newletter = 2131886103;

  public static final int wp_alert_newletter_pt = 2131886104;

  public static final int wp_alert_questionnaire = 2131886105;

  public static final int wp_alert_questionnaire_pt = 2131886106;

  public static final int wp_alert_rxrefilldelivered = 2131886107;

  public static final int wp_alert_rxrefilldelivered_pt = 2131886108;

  public static final int wp_alert_rxrefillpickup = 2131886109;

  public static final int wp_alert_rxrefillpickup_pt = 2131886110;

  public static final int wp_alert_todo_change_proxy = 2131886111;

  public static final int wp_alert_todo_change_pt = 2131886112;

  public static final int wp_alert_todo_proxy = 2131886113;

  public static final int wp_alert_todo_pt = 2131886114;

  /**
   * The ten wp_alert_upcomingappointment names span 2131886115 to 2131886124, and within them
   * _2010 comes before _no_provider and _pt because digits have lower character codes than
   * letters, which is what fixes each one's value.
   */
  public static final int wp_alert_upcomingappointment = 2131886115;

  public static final int wp_alert_upcomingappointment_2010 = 2131886116;

  public static final int wp_alert_upcomingappointment_no_provider = 2131886117;

  public static final int wp_alert_upcomingappointment_pt = 2131886118;

  public static final int wp_alert_upcomingappointment_pt_2010 = 2131886119;

  public static final int wp_alert_upcomingappointment_pt_no_provider = 2131886120;

  public static final int wp_alert_upcomingappointment_pt_today = 2131886121;

  public static final int wp_alert_upcomingappointment_pt_today_no_provider = 2131886122;

  public static final int wp_alert_upcomingappointment_today = 2131886123;

  public static final int wp_alert_upcomingappointment_today_no_provider = 2131886124;

  public static final int wp_alert_webonly_pt = 2131886125;

  public static final int wp_alert_webonly_pt_jump = 2131886126;

  /**
   * Sorting is by character code, not by word: wp_alerts_estimates comes after
   * wp_alert_webonly_pt_jump because the underscore (code 95) in wp_alert_ ranks below the 's'
   * (code 115) in wp_alerts_, so its value 2131886127 is one above 2131886126.
   */
  public static final int wp_alerts_estimates = 2131886127;

  public static final int wp_alerts_estimates_pt = 2131886128;

  public static final int wp_alerts_newmessage = 2131886129;

  public static final int wp_alerts_newmessage_2010 = 2131886130;

  public static final int wp_alerts_newmessage_pt = 2131886131;

  public static final int wp_alerts_newmessage_pt_2010 = 2131886132;

  public static final int wp_alerts_newstatement = 2131886133;

  public static final int wp_alerts_researchstudy = 2131886134;

  public static final int wp_appointment_acc_cancel_appointment_button = 2131886135;

  public static final int wp_appointment_available_appointments_header = 2131886136;

  public static final int wp_appointment_available_appointments_with_name_header = 2131886137;

  public static final int wp_appointment_cancel_appointment_button_title = 2131886138;

  public static final int wp_appointment_direct_cancellation_succeeded_alert_message = 2131886139;

  public static final int wp_appointment_direct_scheduled_success_alert_message = 2131886140;

  public static final int wp_appointment_direct_scheduled_success_message = 2131886141;

  public static final int wp_appointment_direct_scheduled_success_title = 2131886142;

  public static final int wp_appointment_duration_hours = 2131886143;

  public static final int wp_appointment_duration_minutes_hours = 2131886144;

  public static final int wp_appointment_number_upcoming_procedures = 2131886145;

  public static final int wp_appointment_request_scheduled_success_message = 2131886146;

  public static final int wp_appointment_request_scheduled_success_title = 2131886147;

  public static final int wp_appointment_surgical_details_title_time_full = 2131886148;

  /**
   * Names keep their mixed case, and fuzzy_12Hour_AM, fuzzy_12Hour_PM, fuzzy_24Hour_AM and
   * fuzzy_24Hour_PM are four distinct fields at 2131886149 to 2131886152, ordered first by the
   * digits and then by the letters.
   */
  public static final int wp_appointment_surgical_details_title_time_fuzzy_12Hour_AM = 2131886149;

  public static final int wp_appointment_surgical_details_title_time_fuzzy_12Hour_PM = 2131886150;

  public static final int wp_appointment_surgical_details_title_time_fuzzy_24Hour_AM = 2131886151;

  public static final int wp_appointment_surgical_details_title_time_fuzzy_24Hour_PM = 2131886152;

  public static final int wp_appointment_surgical_details_title_time_none = 2131886153;

  public static final int wp_appointments_list_appointment_requests_schedule_text = 2131886154;

  public static final int wp_future_appointment_change_appointment_button_title_cancel = 2131886155;

  public static final int wp_happening_soon_timespan_nearby_hours_12hr = 2131886156;

  public static final int wp_happening_soon_timespan_nearby_hours_24hr = 2131886157;

  public static final int wp_happening_soon_timespan_nearby_minutes_12hr = 2131886158;

  public static final int wp_happening_soon_timespan_nearby_minutes_24hr = 2131886159;

  public static final int wp_happening_soon_timespan_timeofday_afternoon_hours = 2131886160;

  public static final int wp_happening_soon_timespan_timeofday_afternoon_minutes = 2131886161;

  public static final int wp_happening_soon_timespan_timeofday_evening_hours = 2131886162;

  public static final int wp_happening_soon_timespan_timeofday_evening_minutes = 2131886163;

  public static final int wp_happening_soon_timespan_timeofday_morning_hours = 2131886164;

  public static final int wp_happening_soon_timespan_timeofday_morning_minutes = 2131886165;

  public static final int wp_happening_soon_timespan_timeofday_night_hours = 2131886166;

  public static final int wp_happening_soon_timespan_timeofday_night_minutes = 2131886167;

  public static final int wp_home_feed_h2g_error_title = 2131886168;

  public static final int wp_home_feed_todo_appointmenttask_label = 2131886169;

  public static final int wp_home_feed_todo_educationtask_label = 2131886170;

  public static final int wp_home_feed_todo_flowsheettask_label = 2131886171;

  public static final int wp_home_feed_todo_genpattask_label = 2131886172;

  public static final int wp_home_feed_todo_medicationtask_label = 2131886173;

  public static final int wp_home_feed_todo_questionnairetask_label = 2131886174;

  public static final int wp_home_menu_search_results_found = 2131886175;

  public static final int wp_homepage_accessibility_feed_header_text = 2131886176;

  public static final int wp_homepage_accessibility_feed_header_text_self = 2131886177;

  public static final int wp_infection_control_covid_screening_status_screened_hours_ago = 2131886178;

  public static final int wp_infection_control_covid_status_h2g_error = 2131886179;

  public static final int wp_infection_control_covid_status_h2g_error_title = 2131886180;

  public static final int wp_infection_control_covid_test_status_daysago = 2131886181;

  public static final int wp_infection_control_covid_test_status_hoursago = 2131886182;

  public static final int wp_infection_control_covid_test_status_tested_but_old = 2131886183;

  public static final int wp_infection_control_covid_vaccine_status_completed_doses = 2131886184;

  public static final int wp_infection_control_covid_vaccine_status_completed_doses_prelogin = 2131886185;

  public static final int wp_infection_control_qr_display_intro_text_with_personal_data_disclaimer = 2131886186;

  public static final int wp_infection_control_qr_display_vaccination_skew_status = 2131886187;

  public static final int wp_login_wrong_passcode_attempts = 2131886188;

  public static final int wp_now_ed_many_problem_label = 2131886189;

  public static final int wp_now_problem_label_multiple_problems = 2131886190;

  /**
   * wp_past_appointment_ and wp_pastappointment_ are different prefixes, and the underscore form
   * sorts first, so this field at 2131886191 sits just before the four wp_pastappointment_ fields
   * at 2131886192 to 2131886195; a text search for either spelling misses the other.
   */
  public static final int wp_past_appointment_qnr_button_text = 2131886191;

  public static final int wp_pastappointment_diagnosis = 2131886192;

  public static final int wp_pastappointment_medications = 2131886193;

  public static final int wp_pastappointment_reasons = 2131886194;

  public static final int wp_pastappointment_vitals = 2131886195;

  public static final int wp_permissions_prominent_disclosures_title = 2131886196;

  public static final int wp_springboard_new_notifications_accessibility_text = 2131886197;

  public static final int wp_test_plural_testing = 2131886198;

  public static final int wp_test_plural_testing_fallback = 2131886199;

  public static final int wp_test_string_with_plurals = 2131886200;

  public static final int wp_todo_patientcreatedtask_create_recurrence_days = 2131886201;

  public static final int wp_todo_patientcreatedtask_create_recurrence_selection_days = 2131886202;

  public static final int wp_todo_patientcreatedtask_create_recurrence_selection_weeks = 2131886203;

  public static final int wp_todo_patientcreatedtask_create_recurrence_weeks = 2131886204;

  /**
   * Last field, at position 125, holding 2131886205; that is 15597442 below Integer.MAX_VALUE, so
   * the sequence stays inside the int range.
   */
  public static final int wp_todo_personalize_schedule_bucket_description = 2131886205;
}
