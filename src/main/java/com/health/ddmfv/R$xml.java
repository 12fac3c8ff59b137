/*
 * Lists 24 named int identifiers, 2132213760 through 2132213783, rising by one in declaration
 * order as the names sort by character code; the class only holds constants, with no methods or
 * state.
 */
package com.health.ddmfv;

/**
 * Final and privately constructed, so it is never subclassed or instantiated, and its fields are
 * read statically.
 */
public final class R$xml {
  private R$xml() {}

  public static final int environment_setting = 2132213760;

  public static final int fragment_analytic_preferences_scene = 2132213761;

  public static final int fragment_home_xml_cl_bedside_animation_scene = 2132213762;

  public static final int fragment_home_xml_cl_root_container_scene = 2132213763;

  public static final int fragment_license_detail_scene = 2132213764;

  public static final int fragment_license_scene = 2132213765;

  public static final int fragment_location_footer_scene = 2132213766;

  public static final int fragment_location_result_scene = 2132213767;

  public static final int fragment_provider_details_map_footer_scene = 2132213768;

  public static final int fragment_provider_footer_scene = 2132213769;

  public static final int fragment_provider_result_list_scene = 2132213770;

  public static final int fragment_setting_scene = 2132213771;

  public static final int fragment_single_pin_map_scene = 2132213772;

  public static final int image_share_filepaths = 2132213773;

  public static final int location_details_motion_scene = 2132213774;

  /**
   * network_security_config and network_security_config_prod are separate fields, 2132213775 and
   * 2132213776; the shorter name sorts first because it is a prefix of the longer one.
   */
  public static final int network_security_config = 2132213775;

  public static final int network_security_config_prod = 2132213776;

  public static final int privacy_policy_scene = 2132213777;

  public static final int provider_details_motion_scene = 2132213778;

  public static final int provider_paths = 2132213779;

  public static final int read_terms_and_conditions_scene = 2132213780;

  public static final int specialty_details_motion_scene = 2132213781;

  public static final int terms_and_conditions_scene = 2132213782;

  public static final int wp_provider_paths = 2132213783;
}
