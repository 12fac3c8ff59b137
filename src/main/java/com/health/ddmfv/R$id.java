package com.health.ddmfv;

/**
 * Each field is an int id used to look up views, navigation destinations and navigation actions
 * through R.id. Every value shares the 0x7f0a prefix, and the low 16 bits rise by one per field in
 * alphabetical order of the names. Any two fields therefore hold different values. Code should
 * refer to these ids by field name, never by number. Adding or renaming a field can shift every
 * later value, so an id written to storage or hard-coded elsewhere may later point at a different
 * entry.
 */
public final class R$id {
  /**
   * Ids named action_<source>_to_<destination> identify navigation actions and come from the same
   * numbering as view ids. This one is the first field shown, 0x7f0a0140, so action_strip three
   * lines down is 0x7f0a0142, two entries later.
   */
  public static final int action_specialtyDetailsFragment_to_providerResultListWebViewFragment = 0x7f0a0140;

  public static final int action_specialtyListFragment_to_specialtyDetailsFragment = 0x7f0a0141;

  public static final int action_strip = 0x7f0a0142;

  public static final int action_strip_button = 0x7f0a0143;

  /**
   * The source and destination inside an action name are the names of other fields in this class.
   * Renaming a destination such as appFeatureOnBoardingFragment gives this action a new name too,
   * and every reference to it has to change with it.
   */
  public static final int action_termsAndConditionsFragment_to_appFeatureOnBoardingFragment = 0x7f0a0144;

  public static final int action_text = 0x7f0a0145;

  public static final int action_urgentCareLearnMoreFragment_to_locationResultListFragment = 0x7f0a0146;

  public static final int action_urgentCareTypeFragment_to_locationResultListFragment = 0x7f0a0147;

  public static final int action_urgentCareTypeFragment_to_placeHolderFragment = 0x7f0a0148;

  public static final int actions = 0x7f0a0149;

  /**
   * Destination ids such as this one and action ids draw from the same range as widget ids like
   * btn_agree. A lookup with the wrong kind of id compiles without complaint, because every field
   * is a plain int.
   */
  public static final int activeReferralsDetailFragment = 0x7f0a014a;

  public static final int activeReferralsIntermediaryFragment = 0x7f0a014b;

  public static final int activity_chooser_view_content = 0x7f0a014c;

  public static final int activity_fragment_holder = 0x7f0a014d;

  public static final int add = 0x7f0a014e;

  public static final int add_org_button = 0x7f0a014f;

  public static final int additionalItemDetailsFragment = 0x7f0a0150;

  public static final int additionalServicesFragment = 0x7f0a0151;

  public static final int adjust_height = 0x7f0a0152;

  public static final int adjust_width = 0x7f0a0153;

  public static final int alertTitle = 0x7f0a0154;

  public static final int alert_badge = 0x7f0a0155;

  public static final int alignBounds = 0x7f0a0156;

  public static final int alignMargins = 0x7f0a0157;

  public static final int aligned = 0x7f0a0158;

  public static final int all = 0x7f0a0159;

  public static final int allStates = 0x7f0a015a;

  /**
   * Names such as always, auto and all are ordinary entries in the sequence. They are unrelated to
   * same-named Java words or constants, and their values follow the same alphabetical order as
   * every other field.
   */
  public static final int always = 0x7f0a015b;

  public static final int analyticPreferencesFragment = 0x7f0a015c;

  public static final int android_pay = 0x7f0a015d;

  public static final int android_pay_dark = 0x7f0a015e;

  public static final int android_pay_light = 0x7f0a015f;

  public static final int android_pay_light_with_border = 0x7f0a0160;

  public static final int androidx_compose_ui_view_composition_context = 0x7f0a0161;

  public static final int androidx_window_activity_scope = 0x7f0a0162;

  public static final int animateToEnd = 0x7f0a0163;

  public static final int animateToStart = 0x7f0a0164;

  public static final int animationView = 0x7f0a0165;

  public static final int antiClockwise = 0x7f0a0166;

  public static final int anticipate = 0x7f0a0167;

  public static final int appBarLayout = 0x7f0a0168;

  public static final int appFeatureOnBoardingFragment = 0x7f0a0169;

  public static final int appointments_list_recycler_view = 0x7f0a016a;

  public static final int arc = 0x7f0a016b;

  public static final int asConfigured = 0x7f0a016c;

  public static final int assigned_date_label = 0x7f0a016d;

  public static final int async = 0x7f0a016e;

  public static final int auto = 0x7f0a016f;

  public static final int autoComplete = 0x7f0a0170;

  public static final int autoCompleteToEnd = 0x7f0a0171;

  public static final int autoCompleteToStart = 0x7f0a0172;

  public static final int automatic = 0x7f0a0173;

  public static final int av_about_the_location = 0x7f0a0174;

  public static final int av_awards = 0x7f0a0175;

  public static final int av_hours = 0x7f0a0176;

  public static final int av_insurances = 0x7f0a0177;

  public static final int av_lab_procedure = 0x7f0a0178;

  public static final int av_lab_services = 0x7f0a0179;

  public static final int av_services = 0x7f0a017a;

  public static final int av_specialties = 0x7f0a017b;

  public static final int avs_pdf_content = 0x7f0a017c;

  public static final int awardsFragment = 0x7f0a017d;

  /**
   * The name is used exactly as spelled. Code that looks it up must use backgoundLayout, because
   * no correctly spelled field exists here and that reference would fail to compile.
   */
  public static final int backgoundLayout = 0x7f0a017e;

  public static final int background = 0x7f0a017f;

  public static final int background_slider = 0x7f0a0180;

  public static final int barrier = 0x7f0a0181;

  public static final int baseline = 0x7f0a0182;

  public static final int beginOnFirstDraw = 0x7f0a0183;

  public static final int beginning = 0x7f0a0184;

  public static final int bestChoice = 0x7f0a0185;

  public static final int binding_reference = 0x7f0a0186;

  public static final int bl_board_education = 0x7f0a0187;

  public static final int bl_conditions = 0x7f0a0188;

  public static final int bl_fellowship = 0x7f0a0189;

  public static final int bl_medical_school = 0x7f0a018a;

  public static final int bl_my_education = 0x7f0a018b;

  public static final int bl_other_education = 0x7f0a018c;

  public static final int bl_residency = 0x7f0a018d;

  public static final int bl_services = 0x7f0a018e;

  public static final int bl_specialities = 0x7f0a018f;

  public static final int bl_treatments = 0x7f0a0190;

  public static final int blocking = 0x7f0a0191;

  public static final int body = 0x7f0a0192;

  public static final int book_now = 0x7f0a0193;

  public static final int bottom = 0x7f0a0194;

  public static final int bottomView = 0x7f0a0195;

  public static final int bottom_nav = 0x7f0a0196;

  public static final int bottom_space = 0x7f0a0197;

  public static final int bottom_step_line = 0x7f0a0198;

  public static final int bottom_to_top = 0x7f0a0199;

  public static final int bounce = 0x7f0a019a;

  public static final int bounceBoth = 0x7f0a019b;

  public static final int bounceEnd = 0x7f0a019c;

  public static final int bounceStart = 0x7f0a019d;

  public static final int browser_actions_header_text = 0x7f0a019e;

  public static final int browser_actions_menu_item_icon = 0x7f0a019f;

  public static final int browser_actions_menu_item_text = 0x7f0a01a0;

  public static final int browser_actions_menu_items = 0x7f0a01a1;

  public static final int browser_actions_menu_view = 0x7f0a01a2;

  public static final int btn_agree = 0x7f0a01a3;

  public static final int btn_apply = 0x7f0a01a4;

  public static final int btn_assistance_call = 0x7f0a01a5;

  public static final int btn_back = 0x7f0a01a6;

  public static final int btn_back_to_top = 0x7f0a01a7;

  public static final int btn_badge = 0x7f0a01a8;

  public static final int btn_book_appointment = 0x7f0a01a9;

  public static final int btn_book_schedule = 0x7f0a01aa;

  public static final int btn_cancel = 0x7f0a01ab;

  public static final int btn_container = 0x7f0a01ac;

  public static final int btn_continue_to_schedule = 0x7f0a01ad;

  public static final int btn_deselect_all = 0x7f0a01ae;

  public static final int btn_filter = 0x7f0a01af;

  public static final int btn_find_location = 0x7f0a01b0;

  public static final int btn_find_provider = 0x7f0a01b1;

  public static final int btn_go_back = 0x7f0a01b2;

  public static final int btn_helpline_call = 0x7f0a01b3;

  public static final int btn_login = 0x7f0a01b4;

  public static final int btn_negative = 0x7f0a01b5;

  public static final int btn_next = 0x7f0a01b6;

  public static final int btn_notify = 0x7f0a01b7;

  public static final int btn_positive = 0x7f0a01b8;

  public static final int btn_radius = 0x7f0a01b9;

  public static final int btn_retry = 0x7f0a01ba;

  public static final int btn_schedule_lab_visit = 0x7f0a01bb;

  public static final int btn_see_more = 0x7f0a01bc;

  public static final int btn_see_more_about_location = 0x7f0a01bd;

  public static final int btn_see_more_about_me = 0x7f0a01be;

  public static final int btn_skip = 0x7f0a01bf;

  public static final int btn_sort = 0x7f0a01c0;

  public static final int btn_tell_you_are_on_way = 0x7f0a01c1;

  public static final int btn_view_changer = 0x7f0a01c2;

  public static final int btn_view_details = 0x7f0a01c3;

  public static final int btn_view_result = 0x7f0a01c4;

  public static final int button = 0x7f0a01c5;

  public static final int buttonBadge = 0x7f0a01c6;

  public static final int buttonContainer = 0x7f0a01c7;

  public static final int buttonGroup1 = 0x7f0a01c8;

  public static final int buttonGroup2 = 0x7f0a01c9;

  public static final int buttonGroup3 = 0x7f0a01ca;

  public static final int buttonGroup4 = 0x7f0a01cb;

  public static final int buttonImage = 0x7f0a01cc;

  public static final int buttonLabel = 0x7f0a01cd;

  public static final int buttonPanel = 0x7f0a01ce;

  public static final int buttonSet = 0x7f0a01cf;

  public static final int button_text_view = 0x7f0a01d0;

  public static final int buyButton = 0x7f0a01d1;

  public static final int buy_now = 0x7f0a01d2;

  public static final int buy_with = 0x7f0a01d3;

  public static final int buy_with_google = 0x7f0a01d4;

  public static final int cache_measures = 0x7f0a01d5;

  public static final int callMeasure = 0x7f0a01d6;

  public static final int cancel_action = 0x7f0a01d7;

  public static final int cancel_button = 0x7f0a01d8;

  public static final int cardView = 0x7f0a01d9;

  public static final int card_active_referrals = 0x7f0a01da;

  public static final int card_active_referrals_detail = 0x7f0a01db;

  public static final int card_badge = 0x7f0a01dc;

  public static final int card_default_state = 0x7f0a01dd;

  public static final int card_disclaimer = 0x7f0a01de;

  public static final int card_ed_wait_times_educational_banner = 0x7f0a01df;

  public static final int card_emergency_text = 0x7f0a01e0;

  public static final int card_error = 0x7f0a01e1;

  public static final int card_find_care_intermediate = 0x7f0a01e2;

  public static final int card_health_history_dashboard = 0x7f0a01e3;

  public static final int card_homepage_active_referrals = 0x7f0a01e4;

  public static final int card_inner_container = 0x7f0a01e5;

  public static final int card_lab_services = 0x7f0a01e6;

  public static final int card_location = 0x7f0a01e7;

  public static final int card_location_alert_text = 0x7f0a01e8;

  public static final int card_login_quick_links = 0x7f0a01e9;

  public static final int card_main = 0x7f0a01ea;

  public static final int card_outer_container = 0x7f0a01eb;

  public static final int card_provider = 0x7f0a01ec;

  public static final int card_recenter = 0x7f0a01ed;

  public static final int card_selected_user_pic = 0x7f0a01ee;

  public static final int card_wrapper = 0x7f0a01ef;

  public static final int careVisitOverlayBottomDialogFragment = 0x7f0a01f0;

  public static final int carryVelocity = 0x7f0a01f1;

  public static final int cb_dont_show_again = 0x7f0a01f2;

  public static final int cb_remember_me = 0x7f0a01f3;

  public static final int center = 0x7f0a01f4;

  public static final int centerCrop = 0x7f0a01f5;

  public static final int centerInside = 0x7f0a01f6;

  public static final int center_horizontal = 0x7f0a01f7;

  public static final int center_vertical = 0x7f0a01f8;

  public static final int chain = 0x7f0a01f9;

  /**
   * Names that differ only by a suffix, like chain and chain2, are separate entries with
   * consecutive values, 0x7f0a01f9 and 0x7f0a01fa. Neither is an alias of the other.
   */
  public static final int chain2 = 0x7f0a01fa;

  public static final int chains = 0x7f0a01fb;

  public static final int checkbox = 0x7f0a01fc;

  public static final int checked = 0x7f0a01fd;

  public static final int checkmark = 0x7f0a01fe;

  public static final int chips = 0x7f0a01ff;

  public static final int chronometer = 0x7f0a0200;

  public static final int cib_urgent_care_location = 0x7f0a0201;

  public static final int cib_urgent_care_wait_time = 0x7f0a0202;

  public static final int circle_center = 0x7f0a0203;

  public static final int cl_about_location_text = 0x7f0a0204;

  public static final int cl_about_me = 0x7f0a0205;

  public static final int cl_about_the_location = 0x7f0a0206;

  public static final int cl_about_the_location_container = 0x7f0a0207;

  public static final int cl_accepting_patient = 0x7f0a0208;

  public static final int cl_accordion_container = 0x7f0a0209;

  public static final int cl_action_dial = 0x7f0a020a;

  public static final int cl_action_navigation = 0x7f0a020b;

  public static final int cl_active_referrals_intermediate_container = 0x7f0a020c;

  public static final int cl_additional_working_hours = 0x7f0a020d;

  public static final int cl_address = 0x7f0a020e;

  public static final int cl_address_container = 0x7f0a020f;

  public static final int cl_address_root_container = 0x7f0a0210;

  public static final int cl_alert_container = 0x7f0a0211;

  public static final int cl_appointment_container = 0x7f0a0212;

  public static final int cl_assistance_container = 0x7f0a0213;

  public static final int cl_awards = 0x7f0a0214;

  public static final int cl_awards_container = 0x7f0a0215;

  public static final int cl_banner = 0x7f0a0216;

  public static final int cl_banner_container = 0x7f0a0217;

  public static final int cl_bedside_animation = 0x7f0a0218;

  public static final int cl_bedside_banner = 0x7f0a0219;

  public static final int cl_book_appointment = 0x7f0a021a;

  public static final int cl_book_appointment_helpline = 0x7f0a021b;

  public static final int cl_bottom = 0x7f0a021c;

  public static final int cl_bottom_container = 0x7f0a021d;

  public static final int cl_bottom_inner_container = 0x7f0a021e;

  public static final int cl_bottom_placeholder = 0x7f0a021f;

  public static final int cl_call_container = 0x7f0a0220;

  public static final int cl_campus_map_container = 0x7f0a0221;

  public static final int cl_care_option_container = 0x7f0a0222;

  public static final int cl_care_section = 0x7f0a0223;

  public static final int cl_care_speciality = 0x7f0a0224;

  public static final int cl_care_type_tag_container = 0x7f0a0225;

  public static final int cl_category = 0x7f0a0226;

  /**
   * The doubled cl_ prefix is part of the name. References must repeat it exactly as written.
   */
  public static final int cl_cl_quick_link_icon = 0x7f0a0227;

  public static final int cl_comparison_table_container = 0x7f0a0228;

  public static final int cl_comparison_table_download = 0x7f0a0229;

  public static final int cl_comparison_table_header = 0x7f0a022a;

  public static final int cl_contact_container = 0x7f0a022b;

  public static final int cl_contact_header = 0x7f0a022c;

  public static final int cl_contact_us_container = 0x7f0a022d;

  public static final int cl_container = 0x7f0a022e;

  public static final int cl_continue_open_scheduling = 0x7f0a022f;

  public static final int cl_control_top_bar = 0x7f0a0230;

  public static final int cl_description_container = 0x7f0a0231;

  public static final int cl_detail_container = 0x7f0a0232;

  public static final int cl_detail_root_container = 0x7f0a0233;

  public static final int cl_details = 0x7f0a0234;

  public static final int cl_details_upper = 0x7f0a0235;

  public static final int cl_disclaimer = 0x7f0a0236;

  public static final int cl_distance = 0x7f0a0237;

  public static final int cl_dynamic_container = 0x7f0a0238;

  public static final int cl_education_training = 0x7f0a0239;

  public static final int cl_error = 0x7f0a023a;

  public static final int cl_error_banner = 0x7f0a023b;

  public static final int cl_error_container = 0x7f0a023c;

  public static final int cl_error_view = 0x7f0a023d;

  public static final int cl_estimate_cost = 0x7f0a023e;

  public static final int cl_explore_care_container = 0x7f0a023f;

  public static final int cl_filter_badge = 0x7f0a0240;

  public static final int cl_find_care_container = 0x7f0a0241;

  public static final int cl_find_care_header_container = 0x7f0a0242;

  public static final int cl_find_care_view_all = 0x7f0a0243;

  public static final int cl_find_provider = 0x7f0a0244;

  public static final int cl_footer = 0x7f0a0245;

  public static final int cl_footer_container = 0x7f0a0246;

  public static final int cl_footer_inner_container = 0x7f0a0247;

  public static final int cl_header = 0x7f0a0248;

  public static final int cl_header_container = 0x7f0a0249;

  public static final int cl_header_view_container = 0x7f0a024a;

  public static final int cl_health_history_dashboard = 0x7f0a024b;

  public static final int cl_help_container = 0x7f0a024c;

  public static final int cl_helpline = 0x7f0a024d;

  public static final int cl_horizontal_category_list = 0x7f0a024e;

  public static final int cl_hours = 0x7f0a024f;

  public static final int cl_hours_container = 0x7f0a0250;

  public static final int cl_info = 0x7f0a0251;

  public static final int cl_inner_container = 0x7f0a0252;

  public static final int cl_insurance_container = 0x7f0a0253;

  public static final int cl_insurances = 0x7f0a0254;

  public static final int cl_lab_address = 0x7f0a0255;

  public static final int cl_lab_call_container = 0x7f0a0256;

  public static final int cl_lab_procedure = 0x7f0a0257;

  public static final int cl_lab_procedure_container = 0x7f0a0258;

  public static final int cl_lab_services = 0x7f0a0259;

  public static final int cl_lab_services_card_container = 0x7f0a025a;

  public static final int cl_label_container = 0x7f0a025b;

  public static final int cl_labs_container = 0x7f0a025c;

  public static final int cl_language_header = 0x7f0a025d;

  public static final int cl_linked_hospital_container = 0x7f0a025e;

  public static final int cl_loader_overlay = 0x7f0a025f;

  public static final int cl_locate_me = 0x7f0a0260;

  public static final int cl_locate_me_second = 0x7f0a0261;

  public static final int cl_location_details = 0x7f0a0262;

  public static final int cl_location_list_container = 0x7f0a0263;

  public static final int cl_location_list_row_container = 0x7f0a0264;

  public static final int cl_location_map_container = 0x7f0a0265;

  public static final int cl_location_root_container = 0x7f0a0266;

  public static final int cl_login_container = 0x7f0a0267;

  public static final int cl_main_banner = 0x7f0a0268;

  public static final int cl_main_container = 0x7f0a0269;

  public static final int cl_map_no_results = 0x7f0a026a;

  public static final int cl_map_view = 0x7f0a026b;

  public static final int cl_message = 0x7f0a026c;

  public static final int cl_name_container = 0x7f0a026d;

  public static final int cl_no_results = 0x7f0a026e;

  public static final int cl_number_desc = 0x7f0a026f;

  public static final int cl_open_scheduling_overlay = 0x7f0a0270;

  public static final int cl_option_header = 0x7f0a0271;

  public static final int cl_other_options = 0x7f0a0272;

  public static final int cl_other_speciality = 0x7f0a0273;

  public static final int cl_outer_container = 0x7f0a0274;

  public static final int cl_patient_education = 0x7f0a0275;

  public static final int cl_payment_container = 0x7f0a0276;

  public static final int cl_preview_shortcut = 0x7f0a0277;

  public static final int cl_provider = 0x7f0a0278;

  public static final int cl_provider_acceptance_status = 0x7f0a0279;

  public static final int cl_provider_city_summary = 0x7f0a027a;

  public static final int cl_provider_details = 0x7f0a027b;

  public static final int cl_provider_list_container = 0x7f0a027c;

  public static final int cl_provider_list_row_container = 0x7f0a027d;

  public static final int cl_provider_map_container = 0x7f0a027e;

  public static final int cl_provider_one = 0x7f0a027f;

  public static final int cl_provider_outer_container = 0x7f0a0280;

  public static final int cl_provider_specialities = 0x7f0a0281;

  public static final int cl_provider_three = 0x7f0a0282;

  public static final int cl_provider_two = 0x7f0a0283;

  public static final int cl_providers_list_container = 0x7f0a0284;

  public static final int cl_proxy_count = 0x7f0a0285;

  public static final int cl_referral_detail_list = 0x7f0a0286;

  public static final int cl_referral_time_badge = 0x7f0a0287;

  public static final int cl_referrals_container = 0x7f0a0288;

  public static final int cl_referrals_details_row_container = 0x7f0a0289;

  public static final int cl_referred_by = 0x7f0a028a;

  public static final int cl_remember_me = 0x7f0a028b;

  public static final int cl_root_container = 0x7f0a028c;

  public static final int cl_schedule_a_visit = 0x7f0a028d;

  public static final int cl_schedule_visit = 0x7f0a028e;

  public static final int cl_scroll_container = 0x7f0a028f;

  public static final int cl_search_radius_root_container = 0x7f0a0290;

  public static final int cl_section_container = 0x7f0a0291;

  public static final int cl_selected_location = 0x7f0a0292;

  public static final int cl_service_badges = 0x7f0a0293;

  public static final int cl_services = 0x7f0a0294;

  public static final int cl_services_container = 0x7f0a0295;

  public static final int cl_setting = 0x7f0a0296;

  public static final int cl_specialties = 0x7f0a0297;

  public static final int cl_specialties_container = 0x7f0a0298;

  public static final int cl_specialty = 0x7f0a0299;

  public static final int cl_splash_container = 0x7f0a029a;

  public static final int cl_status_badge = 0x7f0a029b;

  public static final int cl_stepper_container = 0x7f0a029c;

  public static final int cl_steps_container = 0x7f0a029d;

  public static final int cl_suggestion = 0x7f0a029e;

  public static final int cl_tab_layout_container = 0x7f0a029f;

  public static final int cl_table_container = 0x7f0a02a0;

  public static final int cl_title_container = 0x7f0a02a1;

  public static final int cl_top = 0x7f0a02a2;

  public static final int cl_top_banner = 0x7f0a02a3;

  public static final int cl_top_header = 0x7f0a02a4;

  public static final int cl_top_navigation = 0x7f0a02a5;

  public static final int cl_top_profile = 0x7f0a02a6;

  public static final int cl_uc_wait_time = 0x7f0a02a7;

  public static final int cl_urgent_care = 0x7f0a02a8;

  public static final int cl_video_container = 0x7f0a02a9;

  public static final int cl_video_error_container = 0x7f0a02aa;

  public static final int cl_video_error_text_container = 0x7f0a02ab;

  public static final int cl_view_location_container = 0x7f0a02ac;

  public static final int cl_visit_type = 0x7f0a02ad;

  public static final int cl_visitor_restriction = 0x7f0a02ae;

  public static final int cl_visits_container = 0x7f0a02af;

  public static final int cl_wait_time = 0x7f0a02b0;

  public static final int classic = 0x7f0a02b1;

  public static final int clear_text = 0x7f0a02b2;

  public static final int clip_horizontal = 0x7f0a02b3;

  public static final int clip_vertical = 0x7f0a02b4;

  public static final int clockwise = 0x7f0a02b5;

  public static final int closest = 0x7f0a02b6;

  public static final int collapseActionView = 0x7f0a02b7;

  public static final int collapsed = 0x7f0a02b8;

  public static final int column = 0x7f0a02b9;

  public static final int column_reverse = 0x7f0a02ba;

  public static final int completed_date_label = 0x7f0a02bb;

  public static final int compose_view_saveable_id_tag = 0x7f0a02bc;

  public static final int compress = 0x7f0a02bd;

  public static final int confirm_button = 0x7f0a02be;

  public static final int confirmation_medcommonname = 0x7f0a02bf;

  public static final int confirmation_medname = 0x7f0a02c0;

  public static final int confirmationamountlabel = 0x7f0a02c1;

  public static final int confirmationamountrow = 0x7f0a02c2;

  public static final int confirmationcodelabel = 0x7f0a02c3;

  public static final int confirmationcoderow = 0x7f0a02c4;

  public static final int confirmationdatelabel = 0x7f0a02c5;

  public static final int confirmationdaterow = 0x7f0a02c6;

  public static final int constraint = 0x7f0a02c7;

  public static final int constraintLayout = 0x7f0a02c8;

  public static final int consume_window_insets_tag = 0x7f0a02c9;

  public static final int container = 0x7f0a02ca;

  public static final int containing_linear_layout = 0x7f0a02cb;

  public static final int content = 0x7f0a02cc;

  public static final int contentPanel = 0x7f0a02cd;

  public static final int content_stack_view = 0x7f0a02ce;

  public static final int contiguous = 0x7f0a02cf;

  public static final int continuousVelocity = 0x7f0a02d0;

  public static final int coordinator = 0x7f0a02d1;

  public static final int cos = 0x7f0a02d2;

  public static final int counterclockwise = 0x7f0a02d3;

  public static final int covidStatusFragment = 0x7f0a02d4;

  /**
   * This group of covid_onboarding_ ids is consecutive, from 0x7f0a02d5 up to 0x7f0a02e6, only
   * because the names sort together. Inserting a name that falls alphabetically inside the group
   * moves every value after it by one.
   */
  public static final int covid_onboarding_prelogin_confirmation_control = 0x7f0a02d5;

  public static final int covid_onboarding_prelogin_confirmation_lost_text = 0x7f0a02d6;

  public static final int covid_onboarding_prelogin_confirmation_overview_demographics = 0x7f0a02d7;

  public static final int covid_onboarding_prelogin_confirmation_overview_demographics_icon = 0x7f0a02d8;

  public static final int covid_onboarding_prelogin_confirmation_overview_section = 0x7f0a02d9;

  public static final int covid_onboarding_prelogin_confirmation_overview_tests = 0x7f0a02da;

  public static final int covid_onboarding_prelogin_confirmation_overview_tests_icon = 0x7f0a02db;

  public static final int covid_onboarding_prelogin_confirmation_overview_text = 0x7f0a02dc;

  public static final int covid_onboarding_prelogin_confirmation_overview_title = 0x7f0a02dd;

  public static final int covid_onboarding_prelogin_confirmation_overview_vaccs = 0x7f0a02de;

  public static final int covid_onboarding_prelogin_confirmation_overview_vaccs_icon = 0x7f0a02df;

  public static final int covid_onboarding_prelogin_confirmation_root = 0x7f0a02e0;

  public static final int covid_onboarding_prelogin_confirmation_scrollview = 0x7f0a02e1;

  public static final int covid_onboarding_prelogin_confirmation_tests_row = 0x7f0a02e2;

  public static final int covid_onboarding_smart_health_card_required_definition_text = 0x7f0a02e3;

  public static final int covid_onboarding_smart_health_card_required_definition_title = 0x7f0a02e4;

  public static final int covid_onboarding_wallet_required_card = 0x7f0a02e5;

  /**
   * This is the last field, at 0x7f0a02e6. All fields are static final ints with constant
   * initializers, so Java copies their values into every class that reads them, and those classes
   * must be recompiled whenever a value here changes. Being compile-time constants, they may also
   * serve as case labels in a switch over a view or destination id.
   */
  public static final int covid_onboarding_wallet_required_control = 0x7f0a02e6;

}
