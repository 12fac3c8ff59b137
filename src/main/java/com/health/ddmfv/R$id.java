/*
 * Maps each id name to a fixed int by declaring one public static final int per name inside a
 * final class that outside code cannot instantiate. Every value shares the upper sixteen bits
 * 0x7f0a and differs only in the lower sixteen. Those lower bits increase down the listing as the
 * names advance in byte-wise order, from 0x0140 on the first constant to 0x1000 on zoom. Nothing
 * here is computed at run time and no state changes. Each field is a constant variable, so a class
 * that reads one receives the number folded in when that class is compiled, not looked up here.
 */
package com.health.ddmfv;

/**
 * Declared final so no subclass can extend it, and paired with the private constructor at the end
 * so the class serves only as a namespace of numbers. Callers always reach the ints through the
 * class name, for example R$id.zoom, never through an instance. The dollar sign is an ordinary
 * identifier character in Java, so the class name needs no escaping where it is referenced.
 */
public final class R$id {
  /**
   * Worked value: 0x7f0a0140 splits into the upper half 0x7f0a, shared by every constant in the
   * class, and the lower half 0x0140, which is 320. As one int that is 32522 × 65536 + 320 =
   * 2,131,361,792 + 320 = 2,131,362,112. The top byte 0x7f is below 0x80, so the sign bit is
   * clear, and this value and every other one here is a positive int.
   */
  public static final int action_specialtyDetailsFragment_to_providerResultListWebViewFragment = 0x7f0a0140;

  /**
   * One above its predecessor, 0x0141 against 0x0140. The two names agree through action_specialty
   * and first differ at 'D' (0x44) versus 'L' (0x4C), so the Details name sorts first and takes
   * the lower number. That byte comparison, not the length of the names, decides the position.
   */
  public static final int action_specialtyListFragment_to_specialtyDetailsFragment = 0x7f0a0141;

  /**
   * Comes after both action_specialty names because 't' (0x74) is above 'p' (0x70) at the ninth
   * character. It takes the next low half, 0x0142, which is 322, or 2,131,362,114 as a whole int.
   */
  public static final int action_strip = 0x7f0a0142;

  /**
   * When one name is a strict prefix of another, the shorter one sorts first. action_strip
   * therefore holds 0x0142 and this longer name holds 0x0143, and
   * action_termsAndConditionsFragment follows at 0x0144 because 't' beats 's' at the eighth
   * character.
   */
  public static final int action_strip_button = 0x7f0a0143;

  /**
   * A reference such as R$id.action_termsAndConditionsFragment_to_appFeatureOnBoardingFragment in
   * another class is a constant expression. The Java language copies 0x7f0a0144 into that class
   * when it is compiled. Editing the value here without recompiling every class that reads it
   * leaves those classes holding the old number, with no error at run time to show the mismatch.
   */
  public static final int action_termsAndConditionsFragment_to_appFeatureOnBoardingFragment = 0x7f0a0144;

  /**
   * action_text (0x0145) follows action_termsAndConditionsFragment because the names match through
   * "action_te" and then compare 'x' (0x78) with 'r' (0x72). A long name does not push a short one
   * later; only the first differing byte counts.
   */
  public static final int action_text = 0x7f0a0145;

  public static final int action_urgentCareLearnMoreFragment_to_locationResultListFragment = 0x7f0a0146;

  public static final int action_urgentCareTypeFragment_to_locationResultListFragment = 0x7f0a0147;

  public static final int action_urgentCareTypeFragment_to_placeHolderFragment = 0x7f0a0148;

  /**
   * actions (0x0149) lands after every action_ name, including
   * action_urgentCareTypeFragment_to_placeHolderFragment (0x0148). Comparison stops at the seventh
   * character, where '_' (0x5F) is below 's' (0x73), so any name continuing with an underscore
   * sorts ahead of one continuing with a lowercase letter.
   */
  public static final int actions = 0x7f0a0149;

  /**
   * 0x014a is 330, or 2,131,362,122 as a whole int. The name follows actions because "acti" then
   * 'o' (0x6F) against 'v' (0x76) decides it. activeReferrals names also sort before activity_
   * names since 'e' is below 'i' at the sixth character.
   */
  public static final int activeReferralsDetailFragment = 0x7f0a014a;

  public static final int activeReferralsIntermediaryFragment = 0x7f0a014b;

  public static final int activity_chooser_view_content = 0x7f0a014c;

  public static final int activity_fragment_holder = 0x7f0a014d;

  /**
   * A worked run of the prefix rule: add takes 0x014e, add_org_button takes 0x014f and
   * additionalItemDetailsFragment takes 0x0150. The bare prefix comes first, and the underscore
   * continuation beats the letter continuation because '_' (0x5F) is below 'i' (0x69).
   */
  public static final int add = 0x7f0a014e;

  public static final int add_org_button = 0x7f0a014f;

  public static final int additionalItemDetailsFragment = 0x7f0a0150;

  public static final int additionalServicesFragment = 0x7f0a0151;

  /**
   * 0x0152 is 338, so the full value is 2,131,361,792 + 338 = 2,131,362,130. adjust_height and
   * adjust_width sit one apart, 0x0152 and 0x0153, since 'h' precedes 'w'.
   */
  public static final int adjust_height = 0x7f0a0152;

  public static final int adjust_width = 0x7f0a0153;

  /**
   * Ordering is case-sensitive. alertTitle (0x0154) comes before alert_badge (0x0155) because
   * uppercase 'T' is 0x54 and '_' is 0x5F. A case-insensitive sort would reverse these two, so the
   * numbers cannot be predicted by ignoring case.
   */
  public static final int alertTitle = 0x7f0a0154;

  public static final int alert_badge = 0x7f0a0155;

  /**
   * Three names that share "align" show uppercase before lowercase. alignBounds has 'B' (0x42) and
   * takes 0x0156, alignMargins has 'M' (0x4D) and takes 0x0157, and aligned has 'e' (0x65) and
   * takes 0x0158.
   */
  public static final int alignBounds = 0x7f0a0156;

  public static final int alignMargins = 0x7f0a0157;

  public static final int aligned = 0x7f0a0158;

  /**
   * Short words such as all, always, never, none, on and off are legal field names because none of
   * them is a Java keyword. all holds 0x0159, which is 345, giving 2,131,362,137 as a whole int.
   */
  public static final int all = 0x7f0a0159;

  public static final int allStates = 0x7f0a015a;

  /**
   * always (0x015b) follows allStates (0x015a). After the shared "al", 'w' (0x77) is above 'l'
   * (0x6C), and uppercase 'S' inside allStates never comes into play.
   */
  public static final int always = 0x7f0a015b;

  public static final int analyticPreferencesFragment = 0x7f0a015c;

  /**
   * The four android_pay names take 0x015d through 0x0160 in a row. android_pay_light at 0x015f
   * precedes android_pay_light_with_border at 0x0160 by the prefix rule. Both androidx_ names come
   * only afterwards, at 0x0161 and 0x0162, since 'x' (0x78) is above '_' (0x5F).
   */
  public static final int android_pay = 0x7f0a015d;

  public static final int android_pay_dark = 0x7f0a015e;

  public static final int android_pay_light = 0x7f0a015f;

  public static final int android_pay_light_with_border = 0x7f0a0160;

  /**
   * Every field is a compile-time constant, so code may use these names as case labels in a
   * switch. Such a switch compiles only while the values it lists are distinct. The low halves
   * here, 0x0161 for this name and 0x0162 for the next, never repeat anywhere in the class, which
   * keeps any combination of them usable as labels.
   */
  public static final int androidx_compose_ui_view_composition_context = 0x7f0a0161;

  public static final int androidx_window_activity_scope = 0x7f0a0162;

  /**
   * animateToEnd (0x0163) and animateToStart (0x0164) both come before animationView (0x0165). At
   * the seventh character "animate" has 'e' while "animati" has 'i', and 'e' is the lower byte.
   */
  public static final int animateToEnd = 0x7f0a0163;

  public static final int animateToStart = 0x7f0a0164;

  public static final int animationView = 0x7f0a0165;

  /**
   * antiClockwise (0x0166) precedes anticipate (0x0167) only because uppercase 'C' is 0x43 and
   * lowercase 'c' is 0x63. Both continue from the same "anti", so a single byte of case flips
   * which one gets the smaller number.
   */
  public static final int antiClockwise = 0x7f0a0166;

  public static final int anticipate = 0x7f0a0167;

  public static final int appBarLayout = 0x7f0a0168;

  public static final int appFeatureOnBoardingFragment = 0x7f0a0169;

  public static final int appointments_list_recycler_view = 0x7f0a016a;

  public static final int arc = 0x7f0a016b;

  public static final int asConfigured = 0x7f0a016c;

  public static final int assigned_date_label = 0x7f0a016d;

  public static final int async = 0x7f0a016e;

  /**
   * The auto family runs from 0x016f (auto, 367) through autoComplete at 0x0170, autoCompleteToEnd
   * at 0x0171 and autoCompleteToStart at 0x0172, to automatic at 0x0173. Every autoComplete name
   * precedes automatic because 'C' (0x43) is below 'm' (0x6D).
   */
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
   * backgoundLayout is used as it stands. It sorts ahead of background because "backgo" meets
   * "backgr" and 'o' (0x6F) is below 'r' (0x72), giving 0x017e against 0x017f. background_slider
   * follows at 0x0180 by the prefix rule.
   */
  public static final int backgoundLayout = 0x7f0a017e;

  public static final int background = 0x7f0a017f;

  public static final int background_slider = 0x7f0a0180;

  /**
   * 0x0181 is 385, so the full value is 2,131,362,177. barrier and baseline differ at the third
   * character, 'r' against 's', and take consecutive numbers.
   */
  public static final int barrier = 0x7f0a0181;

  public static final int baseline = 0x7f0a0182;

  /**
   * beginOnFirstDraw (0x0183) precedes beginning (0x0184) because uppercase 'O' (0x4F) is below
   * lowercase 'n' (0x6E). This holds even though "beginn" would come first in a case-folded
   * dictionary order.
   */
  public static final int beginOnFirstDraw = 0x7f0a0183;

  public static final int beginning = 0x7f0a0184;

  public static final int bestChoice = 0x7f0a0185;

  public static final int binding_reference = 0x7f0a0186;

  /**
   * All ten bl_ names, from bl_board_education here to bl_treatments, take 0x0187 through 0x0190
   * as one block. They all precede blocking at 0x0191 because "bl_" against "blo" compares '_'
   * (0x5F) with 'o' (0x6F), and they follow binding_reference because 'i' is below 'l'.
   */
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

  /**
   * bottom takes 0x0194 and bottomView takes 0x0195, because 'V' (0x56) is below '_' (0x5F). Only
   * then come bottom_nav, bottom_space, bottom_step_line and bottom_to_top at 0x0196 through
   * 0x0199. bottom_space precedes bottom_step_line since 'p' is below 't'.
   */
  public static final int bottom = 0x7f0a0194;

  public static final int bottomView = 0x7f0a0195;

  public static final int bottom_nav = 0x7f0a0196;

  public static final int bottom_space = 0x7f0a0197;

  public static final int bottom_step_line = 0x7f0a0198;

  public static final int bottom_to_top = 0x7f0a0199;

  /**
   * bounce (0x019a) is a prefix of bounceBoth, bounceEnd and bounceStart, which follow at 0x019b,
   * 0x019c and 0x019d. Their order comes from 'B', 'E' and 'S' compared as bytes 0x42, 0x45 and
   * 0x53.
   */
  public static final int bounce = 0x7f0a019a;

  public static final int bounceBoth = 0x7f0a019b;

  public static final int bounceEnd = 0x7f0a019c;

  public static final int bounceStart = 0x7f0a019d;

  public static final int browser_actions_header_text = 0x7f0a019e;

  public static final int browser_actions_menu_item_icon = 0x7f0a019f;

  public static final int browser_actions_menu_item_text = 0x7f0a01a0;

  public static final int browser_actions_menu_items = 0x7f0a01a1;

  public static final int browser_actions_menu_view = 0x7f0a01a2;

  /**
   * The btn_ names form one unbroken block of 34 constants, 0x01a3 for btn_agree through 0x01c4
   * for btn_view_result, because 0x01c4 − 0x01a3 + 1 = 34. The block ends before button at 0x01c5
   * since "btn" against "but" compares 't' with 'u'.
   */
  public static final int btn_agree = 0x7f0a01a3;

  public static final int btn_apply = 0x7f0a01a4;

  public static final int btn_assistance_call = 0x7f0a01a5;

  /**
   * btn_back (0x01a6) precedes btn_back_to_top (0x01a7) by the prefix rule. btn_badge follows at
   * 0x01a8 because "btn_bac" meets "btn_bad" and 'c' is below 'd'. A name's length never breaks a
   * tie before its bytes do.
   */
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

  /**
   * 0x01c5 is 453, a whole value of 2,131,362,245. The names buttonGroup1 through buttonGroup4
   * order by their final character as bytes 0x31 to 0x34. That places them at 0x01c8 to 0x01cb in
   * the same numeric order as their suffixes.
   */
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

  /**
   * buyButton (0x01d1) precedes buy_now (0x01d2) because 'B' (0x42) is below '_' (0x5F). buy_with
   * (0x01d3) then precedes buy_with_google (0x01d4) by the prefix rule.
   */
  public static final int buyButton = 0x7f0a01d1;

  public static final int buy_now = 0x7f0a01d2;

  public static final int buy_with = 0x7f0a01d3;

  public static final int buy_with_google = 0x7f0a01d4;

  public static final int cache_measures = 0x7f0a01d5;

  public static final int callMeasure = 0x7f0a01d6;

  public static final int cancel_action = 0x7f0a01d7;

  public static final int cancel_button = 0x7f0a01d8;

  /**
   * cardView (0x01d9) comes before every card_ name because 'V' is below '_'. The card_ block runs
   * from 0x01da to card_wrapper at 0x01ef. careVisitOverlayBottomDialogFragment then follows at
   * 0x01f0, which is 496, since "card" against "care" compares 'd' with 'e'.
   */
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

  /**
   * center holds 0x01f4, which is 500, giving 2,131,362,292 as a whole int. centerCrop and
   * centerInside follow at 0x01f5 and 0x01f6 ahead of center_horizontal and center_vertical at
   * 0x01f7 and 0x01f8, because 'C' and 'I' are both below '_'.
   */
  public static final int center = 0x7f0a01f4;

  public static final int centerCrop = 0x7f0a01f5;

  public static final int centerInside = 0x7f0a01f6;

  public static final int center_horizontal = 0x7f0a01f7;

  public static final int center_vertical = 0x7f0a01f8;

  /**
   * chain2 (0x01fa) sits between chain (0x01f9) and chains (0x01fb). The digit '2' is 0x32, below
   * 's' at 0x73, so a trailing digit sorts before a trailing letter.
   */
  public static final int chain = 0x7f0a01f9;

  public static final int chain2 = 0x7f0a01fa;

  public static final int chains = 0x7f0a01fb;

  /**
   * checkbox, checked and checkmark take 0x01fc, 0x01fd and 0x01fe, separated only at the sixth
   * character, where 'b', 'e' and 'm' rise in that order.
   */
  public static final int checkbox = 0x7f0a01fc;

  public static final int checked = 0x7f0a01fd;

  public static final int checkmark = 0x7f0a01fe;

  public static final int chips = 0x7f0a01ff;

  public static final int chronometer = 0x7f0a0200;

  /**
   * cib_urgent_care_location (0x0201) follows chronometer because 'i' is above 'h'. circle_center
   * (0x0203) comes after both cib_ names because "cib" meets "cir" with 'b' below 'r'. All cl_
   * names then follow from 0x0204.
   */
  public static final int cib_urgent_care_location = 0x7f0a0201;

  public static final int cib_urgent_care_wait_time = 0x7f0a0202;

  public static final int circle_center = 0x7f0a0203;

  /**
   * The cl_ names form one block of 173 constants, from 0x0204 here to cl_wait_time at 0x02b0,
   * since 0x02b0 − 0x0204 + 1 = 173. Within it, cl_about_location_text precedes cl_about_me
   * because 'l' is below 'm'.
   */
  public static final int cl_about_location_text = 0x7f0a0204;

  public static final int cl_about_me = 0x7f0a0205;

  public static final int cl_about_the_location = 0x7f0a0206;

  public static final int cl_about_the_location_container = 0x7f0a0207;

  public static final int cl_accepting_patient = 0x7f0a0208;

  public static final int cl_accordion_container = 0x7f0a0209;

  public static final int cl_action_dial = 0x7f0a020a;

  public static final int cl_action_navigation = 0x7f0a020b;

  /**
   * cl_active_referrals_intermediate_container (0x020c) follows the two cl_action_ names. The
   * names agree through "cl_acti", and then 'o' (0x6F) in action meets 'v' (0x76) in active.
   */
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
   * cl_cl_quick_link_icon is used as it stands. It takes 0x0227, right after cl_category at
   * 0x0226, because "cl_ca" against "cl_cl" compares 'a' with 'l'. The repeated prefix has no
   * effect beyond that byte comparison.
   */
  public static final int cl_cl_quick_link_icon = 0x7f0a0227;

  public static final int cl_comparison_table_container = 0x7f0a0228;

  public static final int cl_comparison_table_download = 0x7f0a0229;

  public static final int cl_comparison_table_header = 0x7f0a022a;

  public static final int cl_contact_container = 0x7f0a022b;

  public static final int cl_contact_header = 0x7f0a022c;

  public static final int cl_contact_us_container = 0x7f0a022d;

  /**
   * 0x022e is 558, or 2,131,362,350 in full. Four names here show a second differing byte at work:
   * cl_contact_ names at 0x022b to 0x022d precede cl_container, which precedes
   * cl_continue_open_scheduling at 0x022f, because after "cont" the bytes 'a' and 'i' decide.
   * cl_control_top_bar follows at 0x0230 with 'r'.
   */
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

  /**
   * cl_loader_overlay (0x025f) comes before cl_locate_me (0x0260) because "cl_loa" meets "cl_loc"
   * with 'a' below 'c'. cl_locate_me_second follows at 0x0261 by the prefix rule.
   */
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

  /**
   * cl_providers_list_container (0x0284) follows every cl_provider_ name, the last of which is
   * cl_provider_two at 0x0283. Where "cl_provider" continues, '_' (0x5F) is below 's' (0x73).
   */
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

  /**
   * classic (0x02b1) follows the whole cl_ block, ending at cl_wait_time (0x02b0), because "cl_"
   * against "cla" compares '_' (0x5F) with 'a' (0x61). An underscore sorts above every uppercase
   * letter but below every lowercase one.
   */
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

  /**
   * compose_view_saveable_id_tag (0x02bc) follows completed_date_label (0x02bb). After "comp", 'l'
   * (0x6C) is below 'o' (0x6F). compress then takes 0x02bd since "compo" against "compr" compares
   * 'o' with 'r'.
   */
  public static final int compose_view_saveable_id_tag = 0x7f0a02bc;

  public static final int compress = 0x7f0a02bd;

  public static final int confirm_button = 0x7f0a02be;

  /**
   * confirmation_medcommonname (0x02bf) and confirmation_medname (0x02c0) both come before
   * confirmationamountlabel (0x02c1). After "confirmation", '_' (0x5F) is below 'a' (0x61), so the
   * underscore names go first, even though confirmationamountlabel would lead in a dictionary that
   * skips punctuation.
   */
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

  /**
   * 0x02ca is 714, or 2,131,362,506 as a whole int. Like every value here it is a plain int, so
   * comparing it with another id uses ==, and no equals call or unboxing is involved.
   */
  public static final int container = 0x7f0a02ca;

  public static final int containing_linear_layout = 0x7f0a02cb;

  public static final int content = 0x7f0a02cc;

  public static final int contentPanel = 0x7f0a02cd;

  public static final int content_stack_view = 0x7f0a02ce;

  public static final int contiguous = 0x7f0a02cf;

  public static final int continuousVelocity = 0x7f0a02d0;

  public static final int coordinator = 0x7f0a02d1;

  /**
   * cos (0x02d2) follows coordinator (0x02d1) because "coo" meets "cos" with 'o' below 's'.
   * counterclockwise then takes 0x02d3, since "cos" against "cou" compares 's' with 'u'.
   */
  public static final int cos = 0x7f0a02d2;

  public static final int counterclockwise = 0x7f0a02d3;

  public static final int covidStatusFragment = 0x7f0a02d4;

  /**
   * covidStatusFragment (0x02d4) comes first because 'S' (0x53) is below '_' (0x5F). The 18
   * covid_onboarding_ names then take 0x02d5 through 0x02e6 in one run, since 0x02e6 − 0x02d5 + 1
   * = 18.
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
   * 0x02e6 is 742, so the whole value is 2,131,361,792 + 742 = 2,131,362,534. The name follows
   * covid_onboarding_wallet_required_card because "card" against "control" compares 'a' with 'o'.
   */
  public static final int covid_onboarding_wallet_required_control = 0x7f0a02e6;

  /**
   * The declarations from here on drop the spaces around '=', which changes nothing about the
   * values. img_call holds 0x0483, which is 1155, or 2,131,362,947 as a whole int, and it is still
   * above every earlier constant.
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

  public static final int img_icon=0x7f0a048c;

  public static final int img_info=0x7f0a048d;

  public static final int img_info_icon=0x7f0a048e;

  public static final int img_item=0x7f0a048f;

  public static final int img_lab_call=0x7f0a0490;

  public static final int img_lab_location=0x7f0a0491;

  public static final int img_language_support=0x7f0a0492;

  /**
   * Three location names show both tie-breaks. img_location takes 0x0493, img_location_select
   * takes 0x0494 because the shorter prefix comes first, and img_locations_available takes 0x0495
   * because '_' sorts below 's'.
   */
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

  public static final int immediateStop=0x7f0a04aa;

  public static final int include_api_error_map_view=0x7f0a04ab;

  public static final int include_api_error_view=0x7f0a04ac;

  public static final int include_location_card=0x7f0a04ad;

  public static final int include_no_results_list_view=0x7f0a04ae;

  public static final int include_no_results_map_view=0x7f0a04af;

  public static final int include_provider_card=0x7f0a04b0;

  /**
   * included (0x04b1) follows all six include_ names, 0x04ab to 0x04b0. "include_" against
   * "included" compares '_' (0x5F) with 'd' (0x64), so underscore continuations win even over
   * early letters.
   */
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

  /**
   * The iv_ names form a run of 40 constants, 0x04bb for this one through 0x04e2 for
   * iv_visit_type, because 0x04e2 − 0x04bb + 1 = 40. The run sits after every is_ and item_ name
   * since 'v' (0x76) is above both 's' and 't'.
   */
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

  /**
   * 0x04e3 is 1251, or 2,131,363,043 in full. jumpToEnd precedes jumpToStart (0x04e4) because 'E'
   * is below 'S'.
   */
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

  public static final int leftToRight=0x7f0a04ef;

  public static final int left_to_right=0x7f0a04f0;

  public static final int legacy=0x7f0a04f1;

  public static final int licenseDetailFragment=0x7f0a04f2;

  public static final int licenseFragment=0x7f0a04f3;

  public static final int light=0x7f0a04f4;

  /**
   * line1 holds 0x04f5 and line3 holds 0x04f6, one apart. The digits inside a name decide only its
   * position, not the size of the gap, so nothing in the value leaves room for a name between
   * them.
   */
  public static final int line1=0x7f0a04f5;

  public static final int line3=0x7f0a04f6;

  public static final int linear=0x7f0a04f7;

  /**
   * linearLayout (0x04f8) precedes linearLayout2 (0x04f9) by the prefix rule, and both precede
   * link (0x04fa) because "linea" meets "link" with 'e' below 'k'.
   */
  public static final int linearLayout=0x7f0a04f8;

  public static final int linearLayout2=0x7f0a04f9;

  public static final int link=0x7f0a04fa;

  public static final int linkImage=0x7f0a04fb;

  public static final int linkTitle=0x7f0a04fc;

  public static final int link_button=0x7f0a04fd;

  public static final int listMode=0x7f0a04fe;

  public static final int list_item=0x7f0a04ff;

  /**
   * The low half reaches 0x0500 here, which is 1280, or 2,131,363,072 in full.
   * ll_language_container simply follows list_item at 0x04ff by one: "li" against "ll" compares
   * 'i' with 'l', and the round number carries no special meaning in the ordering.
   */
  public static final int ll_language_container=0x7f0a0500;

  public static final int ll_location_header_container=0x7f0a0501;

  public static final int ll_locations_container=0x7f0a0502;

  public static final int ll_option_container=0x7f0a0503;

  public static final int ll_patient_container=0x7f0a0504;

  public static final int ll_primary_tag=0x7f0a0505;

  public static final int ll_profile_rating_container=0x7f0a0506;

  public static final int ll_view_all_location=0x7f0a0507;

  public static final int ll_view_map=0x7f0a0508;

  /**
   * loader (0x0509) and its three loader_ extensions, 0x050a to 0x050c, precede loading_switch
   * (0x050d). "loade" against "loadi" compares 'e' with 'i' at the fifth character, before any
   * underscore is reached.
   */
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

  /**
   * location_card_collapse (0x0516) follows locationSpecialityToPMCFragment (0x0515), the last of
   * the camel-case location names. After "location", uppercase letters such as 'D', 'O', 'R' and
   * 'S' all sort below '_'.
   */
  public static final int location_card_collapse=0x7f0a0516;

  public static final int location_card_with_details_button_collapse=0x7f0a0517;

  public static final int loginFragment=0x7f0a0518;

  public static final int login_navigation_graph=0x7f0a0519;

  public static final int logo_only=0x7f0a051a;

  public static final int lottie_layer_name=0x7f0a051b;

  public static final int ltr=0x7f0a051c;

  public static final int m3_side_sheet=0x7f0a051d;

  /**
   * mainText (0x051e) precedes main_scroll (0x051f) because 'T' (0x54) is below '_' (0x5F). This
   * is the same case rule that places camel-case names ahead of underscore names elsewhere in the
   * class.
   */
  public static final int mainText=0x7f0a051e;

  public static final int main_scroll=0x7f0a051f;

  public static final int map_view=0x7f0a0520;

  public static final int marquee=0x7f0a0521;

  public static final int masked=0x7f0a0522;

  public static final int match_button_one=0x7f0a0523;

  public static final int match_button_two=0x7f0a0524;

  public static final int match_constraint=0x7f0a0525;

  /**
   * 0x0526 is 1318, or 2,131,363,110 as a whole int. match_parent follows match_constraint
   * (0x0525) because 'c' is below 'p' at the seventh character.
   */
  public static final int match_parent=0x7f0a0526;

  public static final int material=0x7f0a0527;

  /**
   * materialCardView (0x0528) comes before every material_ name because 'C' (0x43) is below '_'.
   * The material_ names then run from material_clock_display at 0x0529 to material_value_index at
   * 0x053c.
   */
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
   * medcomment (0x0541) precedes medcommonname (0x0542). The two names agree through "medcomm",
   * where 'e' (0x65) meets 'o' (0x6F). medcommonnamecontainer follows at 0x0543 by the prefix
   * rule.
   */
  public static final int medcomment=0x7f0a0541;

  public static final int medcommonname=0x7f0a0542;

  public static final int medcommonnamecontainer=0x7f0a0543;

  public static final int medfirstrow=0x7f0a0544;

  public static final int media_actions=0x7f0a0545;

  public static final int media_controller_compat_view_tag=0x7f0a0546;

  /**
   * medicationRefillRoot (0x0547) comes before every lowercase medication name because 'R' (0x52)
   * is below 'p' (0x70) and 'r' (0x72). The camel-case form and the lowercase forms are ordered as
   * different bytes, not as the same word.
   */
  public static final int medicationRefillRoot=0x7f0a0547;

  public static final int medicationpharmacyfreetextrow_text=0x7f0a0548;

  public static final int medicationpharmacylist_list=0x7f0a0549;

  public static final int medicationpharmacyrow_detailedText=0x7f0a054a;

  public static final int medicationpharmacyrow_hours=0x7f0a054b;

  public static final int medicationpharmacyrow_selectRadioButton=0x7f0a054c;

  public static final int medicationpharmacyrow_text=0x7f0a054d;

  /**
   * The medicationrefill_ names form a run of 34 constants, 0x054e through medicationrefill_title
   * at 0x056f, since 0x056f − 0x054e + 1 = 34. The run precedes medicationrefilllist_ because '_'
   * is below 'l'.
   */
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

  /**
   * medicationrefilllist_container (0x0570) opens a block that ends with
   * medicationrefilllist_nextButton at 0x0573. The medicationrefillrow_ names follow from 0x0574,
   * because "medicationrefill" then 'l' meets 'r'.
   */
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

  /**
   * 0x057d is 1405, giving 2,131,363,197 as a whole int. message follows medprice because "med"
   * against "mes" compares 'd' with 's'.
   */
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

  public static final int mt_count=0x7f0a058e;

  public static final int mt_distance=0x7f0a058f;

  public static final int mt_preferred=0x7f0a0590;

  public static final int mt_referrals_time=0x7f0a0591;

  public static final int mt_search_near=0x7f0a0592;

  public static final int mt_selected_location=0x7f0a0593;

  public static final int mt_speciality_label=0x7f0a0594;

  public static final int mt_time=0x7f0a0595;

  public static final int mt_title=0x7f0a0596;

  /**
   * mtrl_anchor_parent (0x0597) follows mt_title (0x0596). "mt_" against "mtr" compares '_' (0x5F)
   * with 'r' (0x72), so every mt_ name precedes every mtrl_ name.
   */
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

  public static final int my_toolbar=0x7f0a05af;

  /**
   * myc_postloginmenu_logout (0x05b0) precedes mychart_now_loading_view (0x05b1) because "myc_"
   * against "mych" compares '_' with 'h', and '_' is the lower byte.
   */
  public static final int myc_postloginmenu_logout=0x7f0a05b0;

  public static final int mychart_now_loading_view=0x7f0a05b1;

  public static final int name_label=0x7f0a05b2;

  public static final int nav_controller_view_tag=0x7f0a05b3;

  /**
   * 0x05b4 is 1460, so the full value is 2,131,363,252. nav_host_fragment precedes
   * nav_host_fragment_container at 0x05b5 by the prefix rule. Both precede the navigation_ names,
   * since "nav_" against "navi" compares '_' with 'i'.
   */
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

  /**
   * noScroll (0x05c5) and noState (0x05c6) precede none (0x05c7) because 'S' (0x53) is below 'n'
   * (0x6E). noScroll precedes noState because 'c' is below 't' at the fourth character.
   */
  public static final int noScroll=0x7f0a05c5;

  public static final int noState=0x7f0a05c6;

  /**
   * 0x05c7 is 1479, or 2,131,363,271 in full. none is a legal field name, not a keyword, and it
   * holds an ordinary distinct value like every other entry.
   */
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

  /**
   * off (0x05d4) precedes on (0x05d5) because the second characters are 'f' (0x66) and 'n' (0x6E).
   * Despite the names, the two values are simply adjacent ints with no bit relationship between
   * them.
   */
  public static final int off=0x7f0a05d4;

  /**
   * on (0x05d5) is a prefix of onAttachStateChangeListener, onDateChanged and
   * onInterceptTouchReturnSwipe, which follow at 0x05d6 to 0x05d8. All three precede
   * onboardingLabel (0x05d9) because 'A', 'D' and 'I' are all below lowercase 'b'.
   */
  public static final int on=0x7f0a05d5;

  public static final int onAttachStateChangeListener=0x7f0a05d6;

  public static final int onDateChanged=0x7f0a05d7;

  public static final int onInterceptTouchReturnSwipe=0x7f0a05d8;

  public static final int onboardingLabel=0x7f0a05d9;

  public static final int onboarding_navigation_graph=0x7f0a05da;

  /**
   * one (0x05db) follows onboarding_navigation_graph (0x05da) because "onb" against "one" compares
   * 'b' with 'e'. openSchedulingFragment then follows at 0x05dc with 'p'.
   */
  public static final int one=0x7f0a05db;

  /**
   * openSchedulingFragment (0x05dc) comes before the fourteen open_search_ names, 0x05dd to
   * 0x05ea, because 'S' (0x53) is below '_' (0x5F).
   */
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

  /**
   * 0x05f3 is 1523, or 2,131,363,315 in full. The parent family orders as parent, then
   * parentLayoutId, parentPanel and parentRelative at 0x05f4 to 0x05f6, then parent_matrix at
   * 0x05f7, following 'L' (0x4C), 'P' (0x50), 'R' (0x52) and '_' (0x5F).
   */
  public static final int parent=0x7f0a05f3;

  public static final int parentLayoutId=0x7f0a05f4;

  public static final int parentPanel=0x7f0a05f5;

  public static final int parentRelative=0x7f0a05f6;

  public static final int parent_matrix=0x7f0a05f7;

  public static final int passcode_divider=0x7f0a05f8;

  public static final int password_loading=0x7f0a05f9;

  public static final int password_toggle=0x7f0a05fa;

  /**
   * path (0x05fb) precedes pathRelative (0x05fc) by the prefix rule. Both precede
   * patient_education_image (0x05fd) because "path" against "pati" compares 'h' with 'i'.
   */
  public static final int path=0x7f0a05fb;

  public static final int pathRelative=0x7f0a05fc;

  public static final int patient_education_image=0x7f0a05fd;

  public static final int pay_button_logo=0x7f0a05fe;

  public static final int pay_button_view=0x7f0a05ff;

  public static final int payment_navigation=0x7f0a0600;

  public static final int pb_loader=0x7f0a0601;

  /**
   * The pct names form a run of 30 constants, 0x0602 through pctTitle at 0x061f, since 0x061f −
   * 0x0602 + 1 = 30. Inside the run, pctDate, pctDelete, pctDescription and the pctDetail names
   * order by their fifth and sixth bytes: 'a', then 'el', 'es' and 'et'.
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
   * 0x0624 is 1572, so the whole value is 2,131,363,364. percent_completion_label follows percent
   * (0x0623) by the prefix rule.
   */
  public static final int percent_completion_label=0x7f0a0624;

    /**
     * 0x0e9c is 3740, or 2,131,365,532 as a whole int. The wp_ names form one run of 340
     * constants, from 0x0e9c here to wp_wide_search_bar_container at 0x0fef, since 0x0fef − 0x0e9c
     * + 1 = 340. The values keep rising past every earlier constant.
     */
    public static final int wp_search_loading_overlay=0x7f0a0e9c;//id
    public static final int wp_search_menu_button=0x7f0a0e9d;//id
    public static final int wp_search_webview_container=0x7f0a0e9e;//id
    public static final int wp_secondary_time_label=0x7f0a0e9f;//id
    /**
     * wp_secondary_time_label (0x0e9f) precedes wp_secondaryloginalert_message (0x0ea0). After
     * "wp_secondary", '_' (0x5F) is below 'l' (0x6C).
     */
    public static final int wp_secondaryloginalert_message=0x7f0a0ea0;//id
    public static final int wp_section_header=0x7f0a0ea1;//id
    public static final int wp_section_header_icon=0x7f0a0ea2;//id
    public static final int wp_section_header_title=0x7f0a0ea3;//id
    public static final int wp_section_header_view=0x7f0a0ea4;//id
    public static final int wp_section_header_view_holder=0x7f0a0ea5;//id
    /**
     * wp_sectionheader_textview (0x0ea6) comes after all five wp_section_header names, 0x0ea1 to
     * 0x0ea5. "wp_section_" against "wp_sectionh" compares '_' with 'h', so the underscore forms
     * come first.
     */
    public static final int wp_sectionheader_textview=0x7f0a0ea6;//id
    public static final int wp_select_patient_label=0x7f0a0ea7;//id
    public static final int wp_select_patient_sublabel=0x7f0a0ea8;//id
    public static final int wp_send_code_email_button=0x7f0a0ea9;//id
    public static final int wp_send_code_sms_button=0x7f0a0eaa;//id
    public static final int wp_separator_for_attachement=0x7f0a0eab;//id
    public static final int wp_separator_for_recipient=0x7f0a0eac;//id
    public static final int wp_separator_for_topic=0x7f0a0ead;//id
    public static final int wp_separator_for_viewers=0x7f0a0eae;//id
    public static final int wp_service_area_icon=0x7f0a0eaf;//id
    public static final int wp_service_area_name=0x7f0a0eb0;//id
    public static final int wp_setting_loading=0x7f0a0eb1;//id
    public static final int wp_share_everywhere_alert_edittext=0x7f0a0eb2;//id
    public static final int wp_share_everywhere_container=0x7f0a0eb3;//id
    public static final int wp_share_everywhere_description=0x7f0a0eb4;//id
    public static final int wp_share_everywhere_description_text=0x7f0a0eb5;//id
    public static final int wp_share_everywhere_description_title=0x7f0a0eb6;//id
    public static final int wp_share_everywhere_dismiss_token_button=0x7f0a0eb7;//id
    public static final int wp_share_everywhere_feature_columns=0x7f0a0eb8;//id
    public static final int wp_share_everywhere_logo=0x7f0a0eb9;//id
    public static final int wp_share_everywhere_request_token_button=0x7f0a0eba;//id
    public static final int wp_share_everywhere_scroll_view=0x7f0a0ebb;//id
    public static final int wp_share_everywhere_scroll_view_content=0x7f0a0ebc;//id
    public static final int wp_share_everywhere_share_token=0x7f0a0ebd;//id
    public static final int wp_share_everywhere_share_token_expiration=0x7f0a0ebe;//id
    public static final int wp_share_everywhere_token_fragment_container=0x7f0a0ebf;//id
    public static final int wp_share_everywhere_token_icon=0x7f0a0ec0;//id
    public static final int wp_share_everywhere_token_instructions=0x7f0a0ec1;//id
    public static final int wp_share_everywhere_token_title=0x7f0a0ec2;//id
    public static final int wp_shortcut_background=0x7f0a0ec3;//id
    public static final int wp_shortcut_circle=0x7f0a0ec4;//id
    public static final int wp_shortcut_icon=0x7f0a0ec5;//id
    public static final int wp_shortcut_settings_button=0x7f0a0ec6;//id
    public static final int wp_shortcut_text=0x7f0a0ec7;//id
    public static final int wp_simplewebviewhost_webview=0x7f0a0ec8;//id
    public static final int wp_skip_button=0x7f0a0ec9;//id
    public static final int wp_splash_screen=0x7f0a0eca;//id
    public static final int wp_splash_screen_container=0x7f0a0ecb;//id
    public static final int wp_splash_screen_selection=0x7f0a0ecc;//id
    /**
     * wp_spr_non_prd_warning is used as it stands. It takes 0x0ecd, after
     * wp_splash_screen_selection because "spl" against "spr" compares 'l' with 'r'. It comes
     * before wp_springboard_alert at 0x0ece because "spr_" against "spri" compares '_' with 'i'.
     */
    public static final int wp_spr_non_prd_warning=0x7f0a0ecd;//id
    public static final int wp_springboard_alert=0x7f0a0ece;//id
    public static final int wp_springboard_header=0x7f0a0ecf;//id
    public static final int wp_sso_content=0x7f0a0ed0;//id
    public static final int wp_standard_cell_details=0x7f0a0ed1;//id
    public static final int wp_standard_cell_title=0x7f0a0ed2;//id
    public static final int wp_start_time_label=0x7f0a0ed3;//id
    public static final int wp_start_video=0x7f0a0ed4;//id
    public static final int wp_start_video_button=0x7f0a0ed5;//id
    /**
     * wp_starts_at (0x0ed6) follows wp_start_video_button (0x0ed5). After "wp_start", '_' (0x5F)
     * is below 's' (0x73).
     */
    public static final int wp_starts_at=0x7f0a0ed6;//id
    public static final int wp_starts_at_container=0x7f0a0ed7;//id
    public static final int wp_status_view=0x7f0a0ed8;//id
    public static final int wp_step_one_badge=0x7f0a0ed9;//id
    public static final int wp_step_one_text_view=0x7f0a0eda;//id
    public static final int wp_step_three_badge=0x7f0a0edb;//id
    public static final int wp_step_three_text_view=0x7f0a0edc;//id
    public static final int wp_step_two_badge=0x7f0a0edd;//id
    public static final int wp_step_two_text_view=0x7f0a0ede;//id
    public static final int wp_subject_view=0x7f0a0edf;//id
    public static final int wp_subtitle_label=0x7f0a0ee0;//id
    public static final int wp_subtitle_text_view=0x7f0a0ee1;//id
    public static final int wp_subtitle_view=0x7f0a0ee2;//id
    public static final int wp_subway_circle_stop_view=0x7f0a0ee3;//id
    public static final int wp_subway_line_view=0x7f0a0ee4;//id
    public static final int wp_sudo_action_bar=0x7f0a0ee5;//id
    public static final int wp_sudo_status_bar=0x7f0a0ee6;//id
    public static final int wp_support_options_container=0x7f0a0ee7;//id
    public static final int wp_support_options_subtext=0x7f0a0ee8;//id
    public static final int wp_support_options_text=0x7f0a0ee9;//id
    public static final int wp_support_options_title=0x7f0a0eea;//id
    public static final int wp_switcher_layout=0x7f0a0eeb;//id
    public static final int wp_task_appointment_background=0x7f0a0eec;//id
    public static final int wp_task_appt_container=0x7f0a0eed;//id
    public static final int wp_task_appt_text=0x7f0a0eee;//id
    public static final int wp_task_edu_container=0x7f0a0eef;//id
    public static final int wp_task_edu_text=0x7f0a0ef0;//id
    public static final int wp_task_flowsheet_container=0x7f0a0ef1;//id
    public static final int wp_task_flowsheet_text=0x7f0a0ef2;//id
    public static final int wp_task_genpat_container=0x7f0a0ef3;//id
    public static final int wp_task_genpat_text=0x7f0a0ef4;//id
    public static final int wp_task_icon_view=0x7f0a0ef5;//id
    public static final int wp_task_med_container=0x7f0a0ef6;//id
    public static final int wp_task_med_text=0x7f0a0ef7;//id
    public static final int wp_task_quest_container=0x7f0a0ef8;//id
    public static final int wp_task_quest_text=0x7f0a0ef9;//id
    public static final int wp_testdetail_abnormal_icon=0x7f0a0efa;//id
    public static final int wp_testdetail_action_button=0x7f0a0efb;//id
    public static final int wp_testdetail_base_card_view=0x7f0a0efc;//id
    public static final int wp_testdetail_body=0x7f0a0efd;//id
    public static final int wp_testdetail_collection_info=0x7f0a0efe;//id
    public static final int wp_testdetail_commentscontainer=0x7f0a0eff;//id
    /**
     * 0x0f00 is 3840, or 2,131,365,632 in full. The low byte wraps from 0xff in
     * wp_testdetail_commentscontainer to 0x00 here, carrying into the next hex digit. The step is
     * still exactly one, and the upper half 0x7f0a stays the same.
     */
    public static final int wp_testdetail_component_graph=0x7f0a0f00;//id
    public static final int wp_testdetail_component_name_units=0x7f0a0f01;//id
    public static final int wp_testdetail_component_stdrange=0x7f0a0f02;//id
    public static final int wp_testdetail_component_stdrange_label=0x7f0a0f03;//id
    public static final int wp_testdetail_component_value=0x7f0a0f04;//id
    public static final int wp_testdetail_component_value_label=0x7f0a0f05;//id
    public static final int wp_testdetail_container=0x7f0a0f06;//id
    public static final int wp_testdetail_content_linearlayout=0x7f0a0f07;//id
    public static final int wp_testdetail_dxr_received_from=0x7f0a0f08;//id
    public static final int wp_testdetail_dxr_warning=0x7f0a0f09;//id
    public static final int wp_testdetail_footer=0x7f0a0f0a;//id
    public static final int wp_testdetail_graphview_acc_disclaimer=0x7f0a0f0b;//id
    public static final int wp_testdetail_graphview_acc_icon=0x7f0a0f0c;//id
    public static final int wp_testdetail_graphview_acc_label=0x7f0a0f0d;//id
    public static final int wp_testdetail_header=0x7f0a0f0e;//id
    public static final int wp_testdetail_info=0x7f0a0f0f;//id
    public static final int wp_testdetail_inlineeducation=0x7f0a0f10;//id
    public static final int wp_testdetail_name=0x7f0a0f11;//id
    public static final int wp_testdetail_name_container=0x7f0a0f12;//id
    public static final int wp_testdetail_ordered_by=0x7f0a0f13;//id
    public static final int wp_testdetail_pretext=0x7f0a0f14;//id
    public static final int wp_testdetail_pretext_container=0x7f0a0f15;//id
    public static final int wp_testdetail_pretext_showmorebutton=0x7f0a0f16;//id
    public static final int wp_testdetail_provider_image=0x7f0a0f17;//id
    public static final int wp_testdetail_received_from=0x7f0a0f18;//id
    public static final int wp_testdetail_resulted_on=0x7f0a0f19;//id
    public static final int wp_testdetail_root=0x7f0a0f1a;//id
    public static final int wp_testdetail_row_linearlayout=0x7f0a0f1b;//id
    public static final int wp_testdetail_scrollview=0x7f0a0f1c;//id
    public static final int wp_testdetail_section_name=0x7f0a0f1d;//id
    public static final int wp_testdetail_section_units=0x7f0a0f1e;//id
    public static final int wp_testdetail_status=0x7f0a0f1f;//id
    public static final int wp_testdetail_stdrange_container=0x7f0a0f20;//id
    public static final int wp_testdetail_stickyheader=0x7f0a0f21;//id
    public static final int wp_testdetail_value_container=0x7f0a0f22;//id
    /**
     * wp_testresult_scan_image (0x0f23) and the other wp_testresult_ names precede
     * wp_testresults_empty_view (0x0f28). After "wp_testresult", '_' sorts below 's'.
     */
    public static final int wp_testresult_scan_image=0x7f0a0f23;//id
    public static final int wp_testresult_scan_image_arrow=0x7f0a0f24;//id
    public static final int wp_testresult_scan_image_root=0x7f0a0f25;//id
    public static final int wp_testresult_scan_image_separator=0x7f0a0f26;//id
    public static final int wp_testresult_scan_on=0x7f0a0f27;//id
    public static final int wp_testresults_empty_view=0x7f0a0f28;//id
    public static final int wp_testresults_h2g_error_banner=0x7f0a0f29;//id
    public static final int wp_testresults_h2g_error_banner_container=0x7f0a0f2a;//id
    public static final int wp_testresults_h2g_error_icon=0x7f0a0f2b;//id
    public static final int wp_testresults_loading=0x7f0a0f2c;//id
    public static final int wp_testresults_parent=0x7f0a0f2d;//id
    public static final int wp_testresults_parent_fragment_content_layout=0x7f0a0f2e;//id
    public static final int wp_testresults_parent_fragment_switcher_layout=0x7f0a0f2f;//id
    public static final int wp_testresults_posttext=0x7f0a0f30;//id
    public static final int wp_testresults_posttext_view=0x7f0a0f31;//id
    public static final int wp_testresults_pretext=0x7f0a0f32;//id
    public static final int wp_testresults_pretext_container=0x7f0a0f33;//id
    public static final int wp_testresults_pretext_showmorebutton=0x7f0a0f34;//id
    public static final int wp_testresults_pretext_view=0x7f0a0f35;//id
    public static final int wp_testresults_results_list=0x7f0a0f36;//id
    public static final int wp_testresults_root=0x7f0a0f37;//id
    public static final int wp_testresultslistitem_abnormal=0x7f0a0f38;//id
    public static final int wp_testresultslistitem_abnormal_indicator=0x7f0a0f39;//id
    public static final int wp_testresultslistitem_content=0x7f0a0f3a;//id
    public static final int wp_testresultslistitem_date=0x7f0a0f3b;//id
    public static final int wp_testresultslistitem_indicator_group=0x7f0a0f3c;//id
    public static final int wp_testresultslistitem_label_group=0x7f0a0f3d;//id
    public static final int wp_testresultslistitem_photo=0x7f0a0f3e;//id
    public static final int wp_testresultslistitem_previewbody=0x7f0a0f3f;//id
    public static final int wp_testresultslistitem_read=0x7f0a0f40;//id
    public static final int wp_testresultslistitem_separator=0x7f0a0f41;//id
    public static final int wp_testresultslistitem_subtitle=0x7f0a0f42;//id
    public static final int wp_testresultslistitem_title=0x7f0a0f43;//id
    public static final int wp_testresultslistitem_unread_indicator=0x7f0a0f44;//id
    /**
     * wp_testreults_recyclerview is used as it stands. It takes 0x0f45, after every wp_testresults
     * name, because "wp_testre" continues with 'u' (0x75) here and with 's' (0x73) there.
     */
    public static final int wp_testreults_recyclerview=0x7f0a0f45;//id
    /**
     * 0x0f46 is 3910, or 2,131,365,702 in full. wp_text precedes wp_text_bubble_control (0x0f47)
     * by the prefix rule.
     */
    public static final int wp_text=0x7f0a0f46;//id
    public static final int wp_text_bubble_control=0x7f0a0f47;//id
    public static final int wp_thumbs_up=0x7f0a0f48;//id
    public static final int wp_time_view=0x7f0a0f49;//id
    /**
     * wp_time_view (0x0f49) precedes the eleven wp_time_zone_ names, 0x0f4a to 0x0f54, because 'v'
     * is below 'z'. wp_timepickerdialog_timepicker follows at 0x0f55, since "wp_time_" against
     * "wp_timep" compares '_' with 'p'.
     */
    public static final int wp_time_zone_checkmark_imageView=0x7f0a0f4a;//id
    public static final int wp_time_zone_city_name_textview=0x7f0a0f4b;//id
    public static final int wp_time_zone_emptyView=0x7f0a0f4c;//id
    public static final int wp_time_zone_info=0x7f0a0f4d;//id
    public static final int wp_time_zone_list=0x7f0a0f4e;//id
    public static final int wp_time_zone_list_container=0x7f0a0f4f;//id
    public static final int wp_time_zone_list_loading=0x7f0a0f50;//id
    public static final int wp_time_zone_offset_textview=0x7f0a0f51;//id
    public static final int wp_time_zone_row_header=0x7f0a0f52;//id
    public static final int wp_time_zone_searchbox=0x7f0a0f53;//id
    public static final int wp_time_zone_standard_name_textview=0x7f0a0f54;//id
    public static final int wp_timepickerdialog_timepicker=0x7f0a0f55;//id
    public static final int wp_title_container=0x7f0a0f56;//id
    public static final int wp_title_label=0x7f0a0f57;//id
    public static final int wp_title_screening=0x7f0a0f58;//id
    public static final int wp_title_text_view=0x7f0a0f59;//id
    public static final int wp_title_view=0x7f0a0f5a;//id
    public static final int wp_tmh_last_reading=0x7f0a0f5b;//id
    /**
     * wp_tmh_last_reading2 (0x0f5c) sits between wp_tmh_last_reading (0x0f5b) and
     * wp_tmh_last_reading_date (0x0f5d), because the digit '2' is 0x32 and the underscore is 0x5F.
     */
    public static final int wp_tmh_last_reading2=0x7f0a0f5c;//id
    public static final int wp_tmh_last_reading_date=0x7f0a0f5d;//id
    public static final int wp_tmh_last_reading_root=0x7f0a0f5e;//id
    public static final int wp_tmh_last_reading_unit=0x7f0a0f5f;//id
    public static final int wp_tmh_left_empty=0x7f0a0f60;//id
    public static final int wp_tmh_right_empty=0x7f0a0f61;//id
    public static final int wp_tmh_save_readings=0x7f0a0f62;//id
    public static final int wp_tmh_slash=0x7f0a0f63;//id
    public static final int wp_todo_added_tasks_container=0x7f0a0f64;//id
    public static final int wp_todo_added_tasks_text=0x7f0a0f65;//id
    public static final int wp_todo_bottom_sheet=0x7f0a0f66;//id
    public static final int wp_todo_bottom_sheet_recycler_view=0x7f0a0f67;//id
    public static final int wp_todo_bottom_sheet_scrim=0x7f0a0f68;//id
    public static final int wp_todo_bottomsheet_item_header_text=0x7f0a0f69;//id
    public static final int wp_todo_bottomsheet_item_helper_text=0x7f0a0f6a;//id
    public static final int wp_todo_bottomsheet_item_icon=0x7f0a0f6b;//id
    public static final int wp_todo_bottomsheet_link_arrow_icon=0x7f0a0f6c;//id
    public static final int wp_todo_bottomsheet_switch=0x7f0a0f6d;//id
    public static final int wp_todo_care_team_contacted_text=0x7f0a0f6e;//id
    public static final int wp_todo_change_container=0x7f0a0f6f;//id
    public static final int wp_todo_change_detail_message_sent=0x7f0a0f70;//id
    public static final int wp_todo_change_detail_message_sent_container=0x7f0a0f71;//id
    public static final int wp_todo_change_detail_message_sent_recipient=0x7f0a0f72;//id
    public static final int wp_todo_change_detail_message_sent_recipient_frame=0x7f0a0f73;//id
    public static final int wp_todo_change_detail_task_container=0x7f0a0f74;//id
    public static final int wp_todo_change_detail_tasks=0x7f0a0f75;//id
    public static final int wp_todo_change_detail_why_the_change_details=0x7f0a0f76;//id
    /**
     * wp_todo_change_details (0x0f77) follows every wp_todo_change_detail_ name, the last being
     * wp_todo_change_detail_why_the_change_details at 0x0f76, because '_' is below 's'.
     * wp_todo_changes_fragment comes later, at 0x0f7d, after wp_todo_change_why_change (0x0f7c),
     * for the same reason one character earlier.
     */
    public static final int wp_todo_change_details=0x7f0a0f77;//id
    public static final int wp_todo_change_details_fragment_layout=0x7f0a0f78;//id
    public static final int wp_todo_change_icon=0x7f0a0f79;//id
    public static final int wp_todo_change_name=0x7f0a0f7a;//id
    public static final int wp_todo_change_next_steps=0x7f0a0f7b;//id
    public static final int wp_todo_change_why_change=0x7f0a0f7c;//id
    public static final int wp_todo_changes_fragment=0x7f0a0f7d;//id
    public static final int wp_todo_changes_info_header=0x7f0a0f7e;//id
    public static final int wp_todo_changes_recycler_view=0x7f0a0f7f;//id
    public static final int wp_todo_clinician_contacted_container=0x7f0a0f80;//id
    public static final int wp_todo_container=0x7f0a0f81;//id
    public static final int wp_todo_empty_all_set_text_view=0x7f0a0f82;//id
    public static final int wp_todo_empty_create_task_text_view=0x7f0a0f83;//id
    public static final int wp_todo_empty_no_tasks_text_view=0x7f0a0f84;//id
    public static final int wp_todo_empty_view=0x7f0a0f85;//id
    public static final int wp_todo_empty_wand_icon=0x7f0a0f86;//id
    public static final int wp_todo_fragment=0x7f0a0f87;//id
    public static final int wp_todo_future_recycler_view=0x7f0a0f88;//id
    public static final int wp_todo_loadingView=0x7f0a0f89;//id
    public static final int wp_todo_medbucket_details_fragment=0x7f0a0f8a;//id
    public static final int wp_todo_message_button=0x7f0a0f8b;//id
    public static final int wp_todo_overdue_recycler_view=0x7f0a0f8c;//id
    public static final int wp_todo_progress=0x7f0a0f8d;//id
    public static final int wp_todo_progress_bar_checkmark=0x7f0a0f8e;//id
    public static final int wp_todo_progress_category_watermark_image=0x7f0a0f8f;//id
    public static final int wp_todo_progress_cell_due_today=0x7f0a0f90;//id
    public static final int wp_todo_progress_cell_progress_bar=0x7f0a0f91;//id
    /**
     * wp_todo_progress_fraction_text (0x0f92) precedes wp_todo_progress_fragment (0x0f93). The
     * names agree through "fra" and then compare 'c' (0x63) with 'g' (0x67).
     */
    public static final int wp_todo_progress_fraction_text=0x7f0a0f92;//id
    public static final int wp_todo_progress_fragment=0x7f0a0f93;//id
    public static final int wp_todo_progress_header_arc=0x7f0a0f94;//id
    public static final int wp_todo_progress_header_container=0x7f0a0f95;//id
    public static final int wp_todo_progress_progress_bar=0x7f0a0f96;//id
    public static final int wp_todo_progress_recycler_view=0x7f0a0f97;//id
    public static final int wp_todo_progress_title_category=0x7f0a0f98;//id
    public static final int wp_todo_questionnaires_list_chevron_icon=0x7f0a0f99;//id
    public static final int wp_todo_questionnaires_list_empty_text=0x7f0a0f9a;//id
    public static final int wp_todo_questionnaires_list_recycler_view=0x7f0a0f9b;//id
    public static final int wp_todo_questionnaires_list_task_title_text=0x7f0a0f9c;//id
    public static final int wp_todo_recycler_container=0x7f0a0f9d;//id
    public static final int wp_todo_recycler_view=0x7f0a0f9e;//id
    public static final int wp_todo_reload_button=0x7f0a0f9f;//id
    /**
     * 0x0fa0 is 4000, or 2,131,365,792 as a whole int. wp_todo_summary_card precedes its
     * _item_list and _layout extensions at 0x0fa1 and 0x0fa2 by the prefix rule.
     */
    public static final int wp_todo_summary_card=0x7f0a0fa0;//id
    public static final int wp_todo_summary_card_item_list=0x7f0a0fa1;//id
    public static final int wp_todo_summary_card_layout=0x7f0a0fa2;//id
    public static final int wp_todo_summary_progress_arc=0x7f0a0fa3;//id
    public static final int wp_todo_summary_task_layout=0x7f0a0fa4;//id
    public static final int wp_todo_toggle_alertwhentimezonediffers_footer=0x7f0a0fa5;//id
    public static final int wp_toggle_details_button=0x7f0a0fa6;//id
    public static final int wp_toggle_details_button_container=0x7f0a0fa7;//id
    public static final int wp_token_loading_message=0x7f0a0fa8;//id
    public static final int wp_token_loading_name=0x7f0a0fa9;//id
    public static final int wp_token_loading_org=0x7f0a0faa;//id
    public static final int wp_token_loading_view=0x7f0a0fab;//id
    public static final int wp_toolbarfooter=0x7f0a0fac;//id
    public static final int wp_top_entry=0x7f0a0fad;//id
    public static final int wp_top_heading=0x7f0a0fae;//id
    public static final int wp_top_label_group=0x7f0a0faf;//id
    public static final int wp_top_level=0x7f0a0fb0;//id
    public static final int wp_tr_h2g_error_banner=0x7f0a0fb1;//id
    public static final int wp_tr_h2g_error_banner_container=0x7f0a0fb2;//id
    public static final int wp_tr_h2g_error_icon=0x7f0a0fb3;//id
    public static final int wp_trust_device_switch=0x7f0a0fb4;//id
    public static final int wp_trust_device_switch_container=0x7f0a0fb5;//id
    public static final int wp_trust_device_text_view=0x7f0a0fb6;//id
    public static final int wp_turn_on_bluetooth_button=0x7f0a0fb7;//id
    public static final int wp_turn_on_exact_alarm_button=0x7f0a0fb8;//id
    public static final int wp_turn_on_location_button=0x7f0a0fb9;//id
    public static final int wp_two_factor_exemption_button=0x7f0a0fba;//id
    public static final int wp_two_factor_onboarding_button=0x7f0a0fbb;//id
    public static final int wp_two_factor_sms_consent_container=0x7f0a0fbc;//id
    public static final int wp_two_factor_sms_privacy_policy_button=0x7f0a0fbd;//id
    public static final int wp_two_factor_sms_terms_and_conditions_button=0x7f0a0fbe;//id
    public static final int wp_two_factor_sms_text_view=0x7f0a0fbf;//id
    public static final int wp_unread_accessibility_view=0x7f0a0fc0;//id
    public static final int wp_unread_view=0x7f0a0fc1;//id
    public static final int wp_upcoming_appointment_item_date_view=0x7f0a0fc2;//id
    public static final int wp_upcoming_appointment_item_evisit_icon=0x7f0a0fc3;//id
    public static final int wp_upcoming_appointment_item_group=0x7f0a0fc4;//id
    public static final int wp_upper_view=0x7f0a0fc5;//id
    public static final int wp_user_initiated_arrival_group=0x7f0a0fc6;//id
    public static final int wp_video_card_container=0x7f0a0fc7;//id
    public static final int wp_video_card_view=0x7f0a0fc8;//id
    public static final int wp_video_close_button=0x7f0a0fc9;//id
    public static final int wp_video_collapse_container=0x7f0a0fca;//id
    public static final int wp_video_collapse_row=0x7f0a0fcb;//id
    public static final int wp_video_connecting_view=0x7f0a0fcc;//id
    public static final int wp_video_container=0x7f0a0fcd;//id
    public static final int wp_video_description=0x7f0a0fce;//id
    public static final int wp_video_icon_image=0x7f0a0fcf;//id
    public static final int wp_video_thumbnail=0x7f0a0fd0;//id
    public static final int wp_video_title=0x7f0a0fd1;//id
    public static final int wp_video_view=0x7f0a0fd2;//id
    public static final int wp_video_view_container=0x7f0a0fd3;//id
    public static final int wp_video_visit_indicator_label=0x7f0a0fd4;//id
    public static final int wp_video_visit_queue_time_card_view=0x7f0a0fd5;//id
    public static final int wp_video_visit_queue_time_root=0x7f0a0fd6;//id
    public static final int wp_video_watch_more_container=0x7f0a0fd7;//id
    public static final int wp_video_watch_more_text=0x7f0a0fd8;//id
    public static final int wp_view_attachments_label=0x7f0a0fd9;//id
    public static final int wp_view_attachments_thumbnail=0x7f0a0fda;//id
    public static final int wp_viewing_goals_card_view=0x7f0a0fdb;//id
    public static final int wp_visit_guide_view_main_label=0x7f0a0fdc;//id
    public static final int wp_visit_title_label=0x7f0a0fdd;//id
    public static final int wp_vv_participants_detail_view=0x7f0a0fde;//id
    public static final int wp_wait_list_detail_view=0x7f0a0fdf;//id
    public static final int wp_wait_list_offer_prompt_label=0x7f0a0fe0;//id
    public static final int wp_warning_image=0x7f0a0fe1;//id
    public static final int wp_warningview=0x7f0a0fe2;//id
    public static final int wp_warningview_careteam=0x7f0a0fe3;//id
    public static final int wp_warningview_inpatientmeds=0x7f0a0fe4;//id
    public static final int wp_watermark=0x7f0a0fe5;//id
    public static final int wp_web_view_container=0x7f0a0fe6;//id
    public static final int wp_webview=0x7f0a0fe7;//id
    public static final int wp_webview_back=0x7f0a0fe8;//id
    public static final int wp_webview_close=0x7f0a0fe9;//id
    public static final int wp_webview_content=0x7f0a0fea;//id
    public static final int wp_webview_finishlater=0x7f0a0feb;//id
    public static final int wp_webview_help=0x7f0a0fec;//id
    public static final int wp_webview_home=0x7f0a0fed;//id
    public static final int wp_webview_overlay=0x7f0a0fee;//id
    /**
     * 0x0fef is 4079, the last wp_ value. The wp_ block ends before wrap at 0x0ff0 because "wp"
     * against "wr" compares 'p' (0x70) with 'r' (0x72).
     */
    public static final int wp_wide_search_bar_container=0x7f0a0fef;//id
    /**
     * 0x0ff0 is 4080, or 2,131,365,872 in full. wrap opens a family in which wrap_button_one,
     * wrap_button_two, wrap_content, wrap_content_constrained and wrap_reverse all precede
     * wrapped_composition_tag, since "wrap_" against "wrapp" compares '_' with 'p'.
     */
    public static final int wrap=0x7f0a0ff0;//id
    public static final int wrap_button_one=0x7f0a0ff1;//id
    public static final int wrap_button_two=0x7f0a0ff2;//id
    public static final int wrap_content=0x7f0a0ff3;//id
    public static final int wrap_content_constrained=0x7f0a0ff4;//id
    public static final int wrap_reverse=0x7f0a0ff5;//id
    /**
     * wrapped_composition_tag (0x0ff6) is the last wrap name. The wt_ names follow at 0x0ff7 to
     * 0x0ff9 because "wr" against "wt" compares 'r' with 't'.
     */
    public static final int wrapped_composition_tag=0x7f0a0ff6;//id
    public static final int wt_at_capacity=0x7f0a0ff7;//id
    public static final int wt_ed=0x7f0a0ff8;//id
    public static final int wt_uc=0x7f0a0ff9;//id
    public static final int wv_privacy=0x7f0a0ffa;//id
    public static final int wv_provider_details=0x7f0a0ffb;//id
    public static final int wv_provider_list=0x7f0a0ffc;//id
    public static final int wv_terms=0x7f0a0ffd;//id
    /**
     * x_left (0x0ffe) and x_right (0x0fff) differ at the third character, 'l' against 'r'. x_right
     * fills the last value below 0x1000, so the next constant carries into the fourth hex digit.
     */
    public static final int x_left=0x7f0a0ffe;//id
    public static final int x_right=0x7f0a0fff;//id
    /**
     * 0x7f0a1000 is the largest value in the class: 2,131,361,792 + 4096 = 2,131,365,888. It is
     * still below Integer.MAX_VALUE, 0x7fffffff, and its low half of 4096 is far under the 16-bit
     * ceiling of 65535. zoom closes the byte order because 'z' (0x7A) is above every other first
     * character used here.
     */
    public static final int zoom=0x7f0a1000;//id

    // private constructor for uninstantiable class
    private R$id () {}
}
