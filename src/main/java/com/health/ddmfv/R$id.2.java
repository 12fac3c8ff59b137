package com.health.ddmfv;

/**
 * Each constant names a view or navigation ID in the app's resource table. All of them share the
 * same upper 16 bits, 0x7f0a. Under the Android resource ID layout 0xPPTTEEEE, that means package
 * 0x7f and one type, 0x0a, so these are all IDs of the same type. Only the low 16 bits, the entry
 * index, differ from one constant to the next. Because every field is a static final int set to a
 * literal, Java inlines the value into any class that reads it when that class is compiled.
 * Changing a number here does not reach callers that were already compiled, and each number must
 * still match the resource table the app loads at run time, or lookups such as findViewById hit
 * the wrong entry or none. They are plain ints, so nothing in the type stops an ID from being
 * passed where some other resource type is expected.
 */
public final class R$id {
  /**
   * Worked example: 0x7f0a0483 splits into package 0x7f, type 0x0a and entry 0x0483, which is
   * 1155. The next field is entry 1156, and so on. From here to the last field the entries run
   * 0x0483 to 0x0624 with no gaps and no repeats, 418 values in all. No two fields in this class
   * share a value.
   */
  public static final int img_call=0x7f0a0483;

  public static final int img_care_icon=0x7f0a0484;

  public static final int img_caution=0x7f0a0485;

  public static final int img_close=0x7f0a0486;

  public static final int img_contact_us=0x7f0a0487;

  public static final int img_error_description=0x7f0a0488;

  public static final int img_estimate_cost_icon=0x7f0a0489;

  public static final int img_find_care_intermediate=0x7f0a048a;

  public static final int img_health_history_dashboard=0x7f0a048b;

  /**
   * img_icon, iv_icon and icon-style names elsewhere in this class are separate IDs with different
   * values. A view tagged with one is not found by looking up another.
   */
  public static final int img_icon=0x7f0a048c;

  public static final int img_info=0x7f0a048d;

  public static final int img_info_icon=0x7f0a048e;

  public static final int img_item=0x7f0a048f;

  public static final int img_lab_call=0x7f0a0490;

  public static final int img_lab_location=0x7f0a0491;

  public static final int img_language_support=0x7f0a0492;

  public static final int img_location=0x7f0a0493;

  public static final int img_location_select=0x7f0a0494;

  public static final int img_locations_available=0x7f0a0495;

  public static final int img_login_quick_links=0x7f0a0496;

  public static final int img_login_right_arrow=0x7f0a0497;

  public static final int img_map_loader=0x7f0a0498;

  public static final int img_navigate=0x7f0a0499;

  public static final int img_notification_badge=0x7f0a049a;

  public static final int img_open_scheduling_close=0x7f0a049b;

  public static final int img_payment=0x7f0a049c;

  public static final int img_primary_tag=0x7f0a049d;

  public static final int img_profile=0x7f0a049e;

  public static final int img_right_arrow=0x7f0a049f;

  public static final int img_search=0x7f0a04a0;

  public static final int img_settings=0x7f0a04a1;

  public static final int img_tag_footer=0x7f0a04a2;

  public static final int img_timing_divider=0x7f0a04a3;

  public static final int img_timing_status=0x7f0a04a4;

  public static final int img_toolbar_bg=0x7f0a04a5;

  public static final int img_urgent_care=0x7f0a04a6;

  public static final int img_virtual_urgent_care=0x7f0a04a7;

  public static final int img_wait_time=0x7f0a04a8;

  public static final int img_web_icon=0x7f0a04a9;

  /**
   * The order follows plain character codes, not dictionary order. "img_web_icon" comes before
   * "immediateStop" because 'g' sorts before 'm'. The value rises by one at each step in that
   * order.
   */
  public static final int immediateStop=0x7f0a04aa;

  public static final int include_api_error_map_view=0x7f0a04ab;

  public static final int include_api_error_view=0x7f0a04ac;

  public static final int include_location_card=0x7f0a04ad;

  public static final int include_no_results_list_view=0x7f0a04ae;

  public static final int include_no_results_map_view=0x7f0a04af;

  public static final int include_provider_card=0x7f0a04b0;

  public static final int included=0x7f0a04b1;

  public static final int indeterminate=0x7f0a04b2;

  public static final int info=0x7f0a04b3;

  public static final int inspection_slot_table_set=0x7f0a04b4;

  public static final int insurance_description=0x7f0a04b5;

  public static final int invisible=0x7f0a04b6;

  public static final int inward=0x7f0a04b7;

  public static final int is_pooling_container_tag=0x7f0a04b8;

  public static final int italic=0x7f0a04b9;

  public static final int item_touch_helper_previous_elevation=0x7f0a04ba;

  public static final int iv_acceptance_status=0x7f0a04bb;

  public static final int iv_action_icon=0x7f0a04bc;

  public static final int iv_address=0x7f0a04bd;

  public static final int iv_bedside_banner=0x7f0a04be;

  public static final int iv_bedside_chevron=0x7f0a04bf;

  public static final int iv_bedside_icon=0x7f0a04c0;

  public static final int iv_brand_logo=0x7f0a04c1;

  public static final int iv_bullet=0x7f0a04c2;

  public static final int iv_care_title=0x7f0a04c3;

  public static final int iv_care_type=0x7f0a04c4;

  public static final int iv_clear_text=0x7f0a04c5;

  /**
   * iv_close and img_close are distinct IDs, 0x7f0a04c6 and 0x7f0a0486. Code that looks up one
   * will not get a view declared with the other.
   */
  public static final int iv_close=0x7f0a04c6;

  public static final int iv_comparison_table=0x7f0a04c7;

  public static final int iv_contact_title=0x7f0a04c8;

  public static final int iv_contact_us=0x7f0a04c9;

  public static final int iv_custom_play_button=0x7f0a04ca;

  public static final int iv_dial_icon=0x7f0a04cb;

  public static final int iv_estimate_icon=0x7f0a04cc;

  public static final int iv_external_link=0x7f0a04cd;

  public static final int iv_finance_icon=0x7f0a04ce;

  public static final int iv_icon=0x7f0a04cf;

  public static final int iv_inbox=0x7f0a04d0;

  public static final int iv_indicator=0x7f0a04d1;

  public static final int iv_info=0x7f0a04d2;

  public static final int iv_info_icon=0x7f0a04d3;

  public static final int iv_language=0x7f0a04d4;

  public static final int iv_language_title=0x7f0a04d5;

  public static final int iv_locate_me=0x7f0a04d6;

  public static final int iv_locate_me_other=0x7f0a04d7;

  public static final int iv_location_banner=0x7f0a04d8;

  public static final int iv_marker_type=0x7f0a04d9;

  public static final int iv_more_info=0x7f0a04da;

  public static final int iv_navigate=0x7f0a04db;

  public static final int iv_notification=0x7f0a04dc;

  public static final int iv_notification_banner=0x7f0a04dd;

  public static final int iv_profile_image=0x7f0a04de;

  public static final int iv_proxy_profile=0x7f0a04df;

  public static final int iv_quick_link_icon=0x7f0a04e0;

  public static final int iv_snackbar_icon=0x7f0a04e1;

  public static final int iv_visit_type=0x7f0a04e2;

  public static final int jumpToEnd=0x7f0a04e3;

  public static final int jumpToStart=0x7f0a04e4;

  public static final int labDetailsFragment=0x7f0a04e5;

  public static final int labeled=0x7f0a04e6;

  public static final int languageAssistanceBottomDialogFragment=0x7f0a04e7;

  public static final int layout=0x7f0a04e8;

  public static final int layout_continue_open_scheduling=0x7f0a04e9;

  public static final int layout_tag=0x7f0a04ea;

  public static final int learn_more_button=0x7f0a04eb;

  public static final int learn_more_group=0x7f0a04ec;

  public static final int learn_more_view=0x7f0a04ed;

  public static final int left=0x7f0a04ee;

  /**
   * leftToRight and left_to_right are two separate IDs, 0x7f0a04ef and 0x7f0a04f0, and cannot
   * stand in for each other. Uppercase 'T' (0x54) sorts before '_' (0x5f), which is why the
   * camel-case name takes the lower value.
   */
  public static final int leftToRight=0x7f0a04ef;

  public static final int left_to_right=0x7f0a04f0;

  public static final int legacy=0x7f0a04f1;

  public static final int licenseDetailFragment=0x7f0a04f2;

  public static final int licenseFragment=0x7f0a04f3;

  public static final int light=0x7f0a04f4;

  public static final int line1=0x7f0a04f5;

  public static final int line3=0x7f0a04f6;

  public static final int linear=0x7f0a04f7;

  public static final int linearLayout=0x7f0a04f8;

  public static final int linearLayout2=0x7f0a04f9;

  public static final int link=0x7f0a04fa;

  public static final int linkImage=0x7f0a04fb;

  public static final int linkTitle=0x7f0a04fc;

  public static final int link_button=0x7f0a04fd;

  public static final int listMode=0x7f0a04fe;

  public static final int list_item=0x7f0a04ff;

  public static final int ll_language_container=0x7f0a0500;

  public static final int ll_location_header_container=0x7f0a0501;

  public static final int ll_locations_container=0x7f0a0502;

  public static final int ll_option_container=0x7f0a0503;

  public static final int ll_patient_container=0x7f0a0504;

  public static final int ll_primary_tag=0x7f0a0505;

  public static final int ll_profile_rating_container=0x7f0a0506;

  public static final int ll_view_all_location=0x7f0a0507;

  public static final int ll_view_map=0x7f0a0508;

  public static final int loader=0x7f0a0509;

  public static final int loader_layout=0x7f0a050a;

  public static final int loader_title=0x7f0a050b;

  public static final int loader_view=0x7f0a050c;

  public static final int loading_switch=0x7f0a050d;

  public static final int locale=0x7f0a050e;

  public static final int locationDetailsFragment=0x7f0a050f;

  public static final int locationOnBoardingFragment=0x7f0a0510;

  public static final int locationResultListFragment=0x7f0a0511;

  public static final int locationSchedulingDetailsFragment=0x7f0a0512;

  public static final int locationSchedulingPatientTypeFragment=0x7f0a0513;

  public static final int locationServicesFragment=0x7f0a0514;

  public static final int locationSpecialityToPMCFragment=0x7f0a0515;

  public static final int location_card_collapse=0x7f0a0516;

  public static final int location_card_with_details_button_collapse=0x7f0a0517;

  public static final int loginFragment=0x7f0a0518;

  public static final int login_navigation_graph=0x7f0a0519;

  public static final int logo_only=0x7f0a051a;

  public static final int lottie_layer_name=0x7f0a051b;

  public static final int ltr=0x7f0a051c;

  /**
   * Digits sort before lowercase letters, so "m3_side_sheet" takes entry 0x051d, just before
   * "mainText" at 0x051e.
   */
  public static final int m3_side_sheet=0x7f0a051d;

  public static final int mainText=0x7f0a051e;

  public static final int main_scroll=0x7f0a051f;

  public static final int map_view=0x7f0a0520;

  public static final int marquee=0x7f0a0521;

  public static final int masked=0x7f0a0522;

  public static final int match_button_one=0x7f0a0523;

  public static final int match_button_two=0x7f0a0524;

  public static final int match_constraint=0x7f0a0525;

  public static final int match_parent=0x7f0a0526;

  public static final int material=0x7f0a0527;

  public static final int materialCardView=0x7f0a0528;

  public static final int material_clock_display=0x7f0a0529;

  public static final int material_clock_display_and_toggle=0x7f0a052a;

  public static final int material_clock_face=0x7f0a052b;

  public static final int material_clock_hand=0x7f0a052c;

  public static final int material_clock_level=0x7f0a052d;

  public static final int material_clock_period_am_button=0x7f0a052e;

  public static final int material_clock_period_pm_button=0x7f0a052f;

  public static final int material_clock_period_toggle=0x7f0a0530;

  public static final int material_hour_text_input=0x7f0a0531;

  public static final int material_hour_tv=0x7f0a0532;

  public static final int material_label=0x7f0a0533;

  public static final int material_minute_text_input=0x7f0a0534;

  public static final int material_minute_tv=0x7f0a0535;

  public static final int material_textinput_timepicker=0x7f0a0536;

  public static final int material_timepicker_cancel_button=0x7f0a0537;

  public static final int material_timepicker_container=0x7f0a0538;

  public static final int material_timepicker_mode_button=0x7f0a0539;

  public static final int material_timepicker_ok_button=0x7f0a053a;

  public static final int material_timepicker_view=0x7f0a053b;

  public static final int material_value_index=0x7f0a053c;

  public static final int matrix=0x7f0a053d;

  public static final int mc_appointment=0x7f0a053e;

  public static final int mc_quick_link_card=0x7f0a053f;

  public static final int mc_snackbar_card=0x7f0a0540;

  /**
   * "medcomment" sits before "medcommonname" because the names first differ at 'e' versus 'o'.
   * Similar prefixes here do not imply related values beyond their place in this order.
   */
  public static final int medcomment=0x7f0a0541;

  public static final int medcommonname=0x7f0a0542;

  public static final int medcommonnamecontainer=0x7f0a0543;

  public static final int medfirstrow=0x7f0a0544;

  public static final int media_actions=0x7f0a0545;

  public static final int media_controller_compat_view_tag=0x7f0a0546;

  public static final int medicationRefillRoot=0x7f0a0547;

  public static final int medicationpharmacyfreetextrow_text=0x7f0a0548;

  public static final int medicationpharmacylist_list=0x7f0a0549;

  public static final int medicationpharmacyrow_detailedText=0x7f0a054a;

  public static final int medicationpharmacyrow_hours=0x7f0a054b;

  public static final int medicationpharmacyrow_selectRadioButton=0x7f0a054c;

  public static final int medicationpharmacyrow_text=0x7f0a054d;

  public static final int medicationrefill_body=0x7f0a054e;

  public static final int medicationrefill_commententry=0x7f0a054f;

  public static final int medicationrefill_comments=0x7f0a0550;

  public static final int medicationrefill_loading=0x7f0a0551;

  public static final int medicationrefill_medsLabel=0x7f0a0552;

  public static final int medicationrefill_medsTable=0x7f0a0553;

  public static final int medicationrefill_medsheader=0x7f0a0554;

  public static final int medicationrefill_optionsheader=0x7f0a0555;

  public static final int medicationrefill_paymentAmount=0x7f0a0556;

  public static final int medicationrefill_paymentAmountLabel=0x7f0a0557;

  public static final int medicationrefill_paymentAmountLayout=0x7f0a0558;

  public static final int medicationrefill_paymentMethodLabel=0x7f0a0559;

  public static final int medicationrefill_paymentMethodName=0x7f0a055a;

  public static final int medicationrefill_pharmaciesEmpty=0x7f0a055b;

  public static final int medicationrefill_pharmacyLabel=0x7f0a055c;

  public static final int medicationrefill_pharmacyName=0x7f0a055d;

  public static final int medicationrefill_refillDeliveryMethod=0x7f0a055e;

  public static final int medicationrefill_refillDeliveryMethodLabel=0x7f0a055f;

  public static final int medicationrefill_refillPickupTime=0x7f0a0560;

  public static final int medicationrefill_refillPickupTimeLabel=0x7f0a0561;

  public static final int medicationrefill_requestButton=0x7f0a0562;

  public static final int medicationrefill_requestView=0x7f0a0563;

  public static final int medicationrefill_rowSeparatorDeliveryMethod=0x7f0a0564;

  public static final int medicationrefill_rowSeparatorMeds=0x7f0a0565;

  public static final int medicationrefill_rowSeparatorPaymentAmount=0x7f0a0566;

  public static final int medicationrefill_rowSeparatorPaymentMethod=0x7f0a0567;

  public static final int medicationrefill_rowSeparatorPharmacy=0x7f0a0568;

  public static final int medicationrefill_rowSeparatorPickupTime=0x7f0a0569;

  public static final int medicationrefill_selectDeliveryMethod=0x7f0a056a;

  public static final int medicationrefill_selectMeds=0x7f0a056b;

  public static final int medicationrefill_selectPaymentMethod=0x7f0a056c;

  public static final int medicationrefill_selectPharmacy=0x7f0a056d;

  public static final int medicationrefill_selectPickupTime=0x7f0a056e;

  public static final int medicationrefill_title=0x7f0a056f;

  public static final int medicationrefilllist_container=0x7f0a0570;

  public static final int medicationrefilllist_empty=0x7f0a0571;

  public static final int medicationrefilllist_list=0x7f0a0572;

  public static final int medicationrefilllist_nextButton=0x7f0a0573;

  public static final int medicationrefillrow_addCommentButton=0x7f0a0574;

  public static final int medicationrefillrow_detailedText=0x7f0a0575;

  public static final int medicationrefillrow_enteredCommentText=0x7f0a0576;

  public static final int medicationrefillrow_refillsRemaining=0x7f0a0577;

  public static final int medicationrefillrow_selectCheckBox=0x7f0a0578;

  public static final int medicationrefillrow_text=0x7f0a0579;

  public static final int medname=0x7f0a057a;

  public static final int mednamewithprice=0x7f0a057b;

  public static final int medprice=0x7f0a057c;

  public static final int message=0x7f0a057d;

  public static final int middle=0x7f0a057e;

  public static final int mini=0x7f0a057f;

  public static final int ml_bottom_view=0x7f0a0580;

  public static final int ml_location_list_container=0x7f0a0581;

  public static final int ml_provider_list_container=0x7f0a0582;

  public static final int ml_root_container=0x7f0a0583;

  public static final int monochrome=0x7f0a0584;

  public static final int month_grid=0x7f0a0585;

  public static final int month_navigation_bar=0x7f0a0586;

  public static final int month_navigation_fragment_toggle=0x7f0a0587;

  public static final int month_navigation_next=0x7f0a0588;

  public static final int month_navigation_previous=0x7f0a0589;

  public static final int month_title=0x7f0a058a;

  public static final int moreFragment=0x7f0a058b;

  public static final int more_navigation_graph=0x7f0a058c;

  public static final int motion_base=0x7f0a058d;

  /**
   * Underscore (0x5f) sorts before lowercase letters, so every "mt_" name comes ahead of every
   * "mtrl_" name.
   */
  public static final int mt_count=0x7f0a058e;

  public static final int mt_distance=0x7f0a058f;

  public static final int mt_preferred=0x7f0a0590;

  public static final int mt_referrals_time=0x7f0a0591;

  public static final int mt_search_near=0x7f0a0592;

  public static final int mt_selected_location=0x7f0a0593;

  public static final int mt_speciality_label=0x7f0a0594;

  public static final int mt_time=0x7f0a0595;

  public static final int mt_title=0x7f0a0596;

  public static final int mtrl_anchor_parent=0x7f0a0597;

  public static final int mtrl_calendar_day_selector_frame=0x7f0a0598;

  public static final int mtrl_calendar_days_of_week=0x7f0a0599;

  public static final int mtrl_calendar_frame=0x7f0a059a;

  public static final int mtrl_calendar_main_pane=0x7f0a059b;

  public static final int mtrl_calendar_months=0x7f0a059c;

  public static final int mtrl_calendar_selection_frame=0x7f0a059d;

  public static final int mtrl_calendar_text_input_frame=0x7f0a059e;

  public static final int mtrl_calendar_year_selector_frame=0x7f0a059f;

  public static final int mtrl_card_checked_layer_id=0x7f0a05a0;

  public static final int mtrl_child_content_container=0x7f0a05a1;

  public static final int mtrl_internal_children_alpha_tag=0x7f0a05a2;

  public static final int mtrl_motion_snapshot_view=0x7f0a05a3;

  public static final int mtrl_picker_fullscreen=0x7f0a05a4;

  public static final int mtrl_picker_header=0x7f0a05a5;

  public static final int mtrl_picker_header_selection_text=0x7f0a05a6;

  public static final int mtrl_picker_header_title_and_selection=0x7f0a05a7;

  public static final int mtrl_picker_header_toggle=0x7f0a05a8;

  public static final int mtrl_picker_text_input_date=0x7f0a05a9;

  public static final int mtrl_picker_text_input_range_end=0x7f0a05aa;

  public static final int mtrl_picker_text_input_range_start=0x7f0a05ab;

  public static final int mtrl_picker_title_text=0x7f0a05ac;

  public static final int mtrl_view_tag_bottom_padding=0x7f0a05ad;

  public static final int multiply=0x7f0a05ae;

  /**
   * By the same rule, "my_toolbar" takes 0x05af ahead of "myc_postloginmenu_logout" at 0x05b0.
   */
  public static final int my_toolbar=0x7f0a05af;

  public static final int myc_postloginmenu_logout=0x7f0a05b0;

  public static final int mychart_now_loading_view=0x7f0a05b1;

  public static final int name_label=0x7f0a05b2;

  public static final int nav_controller_view_tag=0x7f0a05b3;

  public static final int nav_host_fragment=0x7f0a05b4;

  public static final int nav_host_fragment_container=0x7f0a05b5;

  public static final int navigation_bar_item_active_indicator_view=0x7f0a05b6;

  public static final int navigation_bar_item_icon_container=0x7f0a05b7;

  public static final int navigation_bar_item_icon_view=0x7f0a05b8;

  public static final int navigation_bar_item_labels_group=0x7f0a05b9;

  public static final int navigation_bar_item_large_label_view=0x7f0a05ba;

  public static final int navigation_bar_item_small_label_view=0x7f0a05bb;

  public static final int navigation_header_container=0x7f0a05bc;

  public static final int negative=0x7f0a05bd;

  public static final int nested_find_care=0x7f0a05be;

  public static final int neutral=0x7f0a05bf;

  public static final int never=0x7f0a05c0;

  public static final int neverCompleteToEnd=0x7f0a05c1;

  public static final int neverCompleteToStart=0x7f0a05c2;

  public static final int new_data_text=0x7f0a05c3;

  public static final int new_data_text_container=0x7f0a05c4;

  public static final int noScroll=0x7f0a05c5;

  public static final int noState=0x7f0a05c6;

  public static final int none=0x7f0a05c7;

  public static final int normal=0x7f0a05c8;

  public static final int north=0x7f0a05c9;

  public static final int notificationOnBoardingFragment=0x7f0a05ca;

  public static final int notification_background=0x7f0a05cb;

  public static final int notification_main_column=0x7f0a05cc;

  public static final int notification_main_column_container=0x7f0a05cd;

  public static final int nowHeaderImage=0x7f0a05ce;

  public static final int nowHeaderProfileImage=0x7f0a05cf;

  public static final int nowrap=0x7f0a05d0;

  public static final int np_search_radius=0x7f0a05d1;

  public static final int ns_container=0x7f0a05d2;

  public static final int nsv_scroll=0x7f0a05d3;

  public static final int off=0x7f0a05d4;

  public static final int on=0x7f0a05d5;

  /**
   * Uppercase sorts before lowercase, so "onAttachStateChangeListener" precedes "onboardingLabel"
   * even though "onb" would come first in a case-blind order.
   */
  public static final int onAttachStateChangeListener=0x7f0a05d6;

  public static final int onDateChanged=0x7f0a05d7;

  public static final int onInterceptTouchReturnSwipe=0x7f0a05d8;

  public static final int onboardingLabel=0x7f0a05d9;

  public static final int onboarding_navigation_graph=0x7f0a05da;

  public static final int one=0x7f0a05db;

  public static final int openSchedulingFragment=0x7f0a05dc;

  public static final int open_search_bar_text_view=0x7f0a05dd;

  public static final int open_search_view_background=0x7f0a05de;

  public static final int open_search_view_clear_button=0x7f0a05df;

  public static final int open_search_view_content_container=0x7f0a05e0;

  public static final int open_search_view_divider=0x7f0a05e1;

  public static final int open_search_view_dummy_toolbar=0x7f0a05e2;

  public static final int open_search_view_edit_text=0x7f0a05e3;

  public static final int open_search_view_header_container=0x7f0a05e4;

  public static final int open_search_view_root=0x7f0a05e5;

  public static final int open_search_view_scrim=0x7f0a05e6;

  public static final int open_search_view_search_prefix=0x7f0a05e7;

  public static final int open_search_view_status_bar_spacer=0x7f0a05e8;

  public static final int open_search_view_toolbar=0x7f0a05e9;

  public static final int open_search_view_toolbar_container=0x7f0a05ea;

  public static final int ordersSortCriteriaFragment=0x7f0a05eb;

  public static final int orientation_switch=0x7f0a05ec;

  public static final int outline=0x7f0a05ed;

  public static final int outward=0x7f0a05ee;

  public static final int overshoot=0x7f0a05ef;

  public static final int packed=0x7f0a05f0;

  public static final int page_container=0x7f0a05f1;

  public static final int parallax=0x7f0a05f2;

  public static final int parent=0x7f0a05f3;

  public static final int parentLayoutId=0x7f0a05f4;

  public static final int parentPanel=0x7f0a05f5;

  public static final int parentRelative=0x7f0a05f6;

  public static final int parent_matrix=0x7f0a05f7;

  public static final int passcode_divider=0x7f0a05f8;

  public static final int password_loading=0x7f0a05f9;

  public static final int password_toggle=0x7f0a05fa;

  public static final int path=0x7f0a05fb;

  public static final int pathRelative=0x7f0a05fc;

  public static final int patient_education_image=0x7f0a05fd;

  public static final int pay_button_logo=0x7f0a05fe;

  public static final int pay_button_view=0x7f0a05ff;

  public static final int payment_navigation=0x7f0a0600;

  public static final int pb_loader=0x7f0a0601;

  /**
   * The pct-prefixed group runs from 0x0602 to 0x061f, 30 consecutive entries. The ordering within
   * the group is by character code, for example "pctDetailDate" before "pctDetailDateContainer"
   * because the shorter name is a prefix of the longer.
   */
  public static final int pctCellContainer=0x7f0a0602;

  public static final int pctDate=0x7f0a0603;

  public static final int pctDelete=0x7f0a0604;

  public static final int pctDescription=0x7f0a0605;

  public static final int pctDetailDate=0x7f0a0606;

  public static final int pctDetailDateContainer=0x7f0a0607;

  public static final int pctDetailDateSummary=0x7f0a0608;

  public static final int pctDetailDescription=0x7f0a0609;

  public static final int pctDetailEnterDescription=0x7f0a060a;

  public static final int pctDetailEnterName=0x7f0a060b;

  public static final int pctDetailHowOften=0x7f0a060c;

  public static final int pctDetailName=0x7f0a060d;

  public static final int pctDetailNumberSpinner=0x7f0a060e;

  public static final int pctDetailRepeat=0x7f0a060f;

  public static final int pctDetailRepeatContainer=0x7f0a0610;

  public static final int pctDetailRepeatSummary=0x7f0a0611;

  public static final int pctDetailSavingStub=0x7f0a0612;

  public static final int pctDetailScrollView=0x7f0a0613;

  public static final int pctDetailTime=0x7f0a0614;

  public static final int pctDetailTimeContainer=0x7f0a0615;

  public static final int pctDetailTimeSummary=0x7f0a0616;

  public static final int pctDetailUnitSpinner=0x7f0a0617;

  public static final int pctDetailViewChild=0x7f0a0618;

  public static final int pctDetailWhen=0x7f0a0619;

  public static final int pctEdit=0x7f0a061a;

  public static final int pctIconContainer=0x7f0a061b;

  public static final int pctRepetition=0x7f0a061c;

  public static final int pctTextContainer=0x7f0a061d;

  public static final int pctTime=0x7f0a061e;

  public static final int pctTitle=0x7f0a061f;

  public static final int pdf_page_number=0x7f0a0620;

  public static final int pdf_view=0x7f0a0621;

  public static final int peekHeight=0x7f0a0622;

  public static final int percent=0x7f0a0623;

  /**
   * This is the highest value in the class, entry 0x0624, which is 1572. Subtracting the first
   * entry, 1572 minus 1155 gives 417 steps, so 418 fields in all.
   */
  public static final int percent_completion_label=0x7f0a0624;
}
