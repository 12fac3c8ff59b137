/*
 * Maps 66 names to int identifiers from 2131951616 to 2131951681, one per field, increasing by one
 * in declaration order with the names in character-code order; there is no logic, only constants
 * that callers read by name. The range begins exactly 65536 above the first value in R$plurals and
 * ends well before the first value in R$xml, so no number is shared across the three tables.
 */
package com.health.ddmfv;

/**
 * Final class with a private, never-called constructor, so it cannot be extended and no instance
 * exists; its fields are only used statically.
 */
public final class R$raw {
  private R$raw() {}

  /**
   * First value; any field's value is 2131951616 plus its zero-based position, as with keep at
   * position 33 holding 2131951649.
   */
  public static final int assistance_languages = 2131951616;

  public static final int care_overlay_details = 2131951617;

  public static final int care_team_tutorial = 2131951618;

  public static final int care_type_list = 2131951619;

  public static final int checklist_tutorial = 2131951620;

  /**
   * The companion_ entries run from this field at 2131951621 to
   * companion_night_header_feature_animation at 2131951629, nine adjacent values; code choosing
   * among them must name each field rather than add an offset, because a name sorted in among them
   * would shift every later value.
   */
  public static final int companion_day_complete_animation_intro = 2131951621;

  public static final int companion_day_complete_animation_loop = 2131951622;

  public static final int companion_footer_feature_animation = 2131951623;

  public static final int companion_midday_header_base_animation = 2131951624;

  public static final int companion_midday_header_feature_animation = 2131951625;

  public static final int companion_morning_header_base_animation = 2131951626;

  public static final int companion_morning_header_feature_animation = 2131951627;

  public static final int companion_night_header_base_animation = 2131951628;

  public static final int companion_night_header_feature_animation = 2131951629;

  public static final int continuingcare_tutorial = 2131951630;

  public static final int education_tutorial = 2131951631;

  public static final int estimates_info = 2131951632;

  public static final int explore_care_list = 2131951633;

  public static final int features_home = 2131951634;

  public static final int features_more = 2131951635;

  public static final int features_my_profile = 2131951636;

  public static final int features_setting = 2131951637;

  public static final int finance_info = 2131951638;

  public static final int find_care_list = 2131951639;

  public static final int firebase_common_keep = 2131951640;

  public static final int friendsandfamilyupdates_tutorial = 2131951641;

  public static final int gender = 2131951642;

  public static final int health_history_list = 2131951643;

  public static final int health_info_list = 2131951644;

  public static final int inpatient_header_animation_afternoon = 2131951645;

  public static final int inpatient_header_animation_evening = 2131951646;

  public static final int inpatient_header_animation_morning = 2131951647;

  public static final int inpatient_welcome_header_reveal_animation = 2131951648;

  public static final int keep = 2131951649;

  public static final int lab_procedures = 2131951650;

  public static final int languages = 2131951651;

  public static final int licenses = 2131951652;

  public static final int location_open_scheduling = 2131951653;

  public static final int location_types = 2131951654;

  public static final int manage_my_care = 2131951655;

  public static final int manage_proxy_access_tutorial = 2131951656;

  public static final int messages_tutorial = 2131951657;

  public static final int mockable_ca = 2131951658;

  public static final int mydocuments_tutorial = 2131951659;

  /**
   * order_record precedes orders_referrals because the underscore sorts before 's', so their
   * values are 2131951660 and 2131951661 in that order.
   */
  public static final int order_record = 2131951660;

  public static final int orders_referrals = 2131951661;

  public static final int patient_education_list = 2131951662;

  public static final int patient_type_list = 2131951663;

  public static final int permission_description_list = 2131951664;

  public static final int permission_type_list = 2131951665;

  public static final int places_keep = 2131951666;

  public static final int provider_filter_categories = 2131951667;

  public static final int provider_open_scheduling = 2131951668;

  public static final int provider_scheduling_list = 2131951669;

  public static final int provider_scheduling_list_authenticated = 2131951670;

  public static final int questionnaires_tutorial = 2131951671;

  public static final int quickmenu_location = 2131951672;

  public static final int quickmenu_provider = 2131951673;

  public static final int requests_tutorial = 2131951674;

  public static final int splash_loader = 2131951675;

  public static final int testresults_tutorial = 2131951676;

  public static final int todo_tutorial = 2131951677;

  public static final int urgent_care_learn_more = 2131951678;

  public static final int wp_two_factor_icon_animated_failure = 2131951679;

  public static final int wp_two_factor_icon_animated_success = 2131951680;

  /**
   * Last field at position 65, giving 2131951616 + 65 = 2131951681; as compile-time constants
   * these values are copied into reading classes when those are compiled, so any renumbering needs
   * them recompiled.
   */
  public static final int wp_two_factor_icon_initial_state = 2131951681;
}
