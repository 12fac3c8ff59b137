/*
 * Builds data binding objects from layout ids for a DataBinderMapper. A static table, layoutIds,
 * turns each R.layout value into a local number from 1 to 154. getDataBinder reads the root view's
 * tag and uses that number to pick one of four switch methods, each covering at most fifty
 * numbers; the chosen case checks the tag and constructs the binding class for the layout.
 * getLayoutId goes the other way, from a tag string to the R.layout value, through a map held in a
 * nested class that is loaded on first use. convertBrIdToString resolves a single id, and
 * collectDependencies names one further mapper. Every table is filled in a static initializer, and
 * the shown code only reads the tables after that.
 */
package com.health.ddmfv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.mychart.databinding.ActivityMainBindingImpl;
import com.health.mychart.databinding.OnboardingNavBinding;
import com.health.mychart.databinding.LottieSliderBinding;
import com.health.mychart.databinding.AlertCountBinding;
import com.health.mychart.databinding.AlertContactUsLayoutBindingImpl;
import com.health.mychart.databinding.AlertDialogBinding;
import com.health.mychart.databinding.AlertForgetUsernamePwdLayoutBindingImpl;
import com.health.mychart.databinding.AlertBindingImpl;
import com.health.mychart.databinding.AlertVaccineInfoLayoutBindingImpl;
import com.health.mychart.databinding.OptionsBinding;
import com.health.mychart.databinding.StringLabelBindingImpl;
import com.health.mychart.databinding.BulletItemBinding;
import com.health.mychart.databinding.BulletPointLayoutBindingImpl;
import com.health.mychart.databinding.CardCareOptionBindingImpl;
import com.health.mychart.databinding.FindCareViewAllBinding;
import com.health.mychart.databinding.CareCategoryBinding;
import com.health.mychart.databinding.CardCareTypeDetailsBindingImpl;
import com.health.mychart.databinding.CardAlertBinding;
import com.health.mychart.databinding.CardErrorBannerLayoutBindingImpl;
import com.health.mychart.databinding.CardInfoAlertLayoutBindingImpl;
import com.health.mychart.databinding.CardInfoBannerLayoutBindingImpl;
import com.health.mychart.databinding.LocationItemBinding;
import com.health.mychart.databinding.ProviderItemBinding;
import com.health.mychart.databinding.QuickTipItemBindingImpl;
import com.health.mychart.databinding.CustomBannerLayoutBindingImpl;
import com.health.mychart.databinding.ErrorDefaultBindingImpl;
import com.health.mychart.databinding.ErrorStateBinding;
import com.health.mychart.databinding.TextItemBinding;
import com.health.mychart.databinding.FragmentAcceptedInsurancePlansBindingImpl;
import com.health.mychart.databinding.FragmentActiveReferralsDetailBindingImpl;
import com.health.mychart.databinding.FragmentActiveReferralsIntermidiaryBindingImpl;
import com.health.mychart.databinding.AdditionalDetailBinding;
import com.health.mychart.databinding.ActivityHeaderBinding;
import com.health.mychart.databinding.FragmentAnalyticPreferencesBindingImpl;
import com.health.mychart.databinding.OnboardingFeatureBinding;
import com.health.mychart.databinding.LocationAwardsBinding;
import com.health.mychart.databinding.FragmentCareOverlayBindingImpl;
import com.health.mychart.databinding.CovidLoaderBinding;
import com.health.mychart.databinding.EstimatesBinding;
import com.health.mychart.databinding.FragmentFilterSelectionBindingImpl;
import com.health.mychart.databinding.FindCareBinding;
import com.health.mychart.databinding.OnboardingLocationBinding;
import com.health.mychart.databinding.FragmentHomeBinding;
import com.health.mychart.databinding.LocationDetailsBindingImpl;
import com.health.mychart.databinding.FragmentLanguageAssistanceBindingImpl;
import com.health.mychart.databinding.LicenseScreenBinding;
import com.health.mychart.databinding.FragmentLicenseDetailBindingImpl;
import com.health.mychart.databinding.FragmentLocationDetailsBinding;
import com.health.mychart.databinding.LocationOnboardingBinding;
import com.health.mychart.databinding.LocationOpenSchedulingBinding;
import com.health.mychart.databinding.LocationListBindingImpl;
import com.health.mychart.databinding.LocationHeaderBinding;
import com.health.mychart.databinding.FragmentLocationSpecialityToPmcBindingImpl;
import com.health.mychart.databinding.LoginBinding;
import com.health.mychart.databinding.FragmentMoreBindingImpl;
import com.health.mychart.databinding.OnboardingNotificationBinding;
import com.health.mychart.databinding.OpenSchedulingBindingImpl;
import com.health.mychart.databinding.FragmentOpenSchedulingDetailsFragmentBindingImpl;
import com.health.mychart.databinding.OrderFilterBinding;
import com.health.mychart.databinding.FragmentPatientTypeBindingImpl;
import com.health.mychart.databinding.ContainerBinding;
import com.health.mychart.databinding.FragmentPrivacyPolicyBindingImpl;
import com.health.mychart.databinding.FragmentProviderDetailsBindingImpl;
import com.health.mychart.databinding.FragmentProviderDetailsWebViewBindingImpl;
import com.health.mychart.databinding.ProviderEducationBinding;
import com.health.mychart.databinding.ProviderDetailsBinding;
import com.health.mychart.databinding.ProviderListBinding;
import com.health.mychart.databinding.FragmentProviderResultListWebViewBindingImpl;
import com.health.mychart.databinding.FragmentProviderSpecialitiesBindingImpl;
import com.health.mychart.databinding.ProxyPickerBindingImpl;
import com.health.mychart.databinding.FragmentRadiusPickerBindingImpl;
import com.health.mychart.databinding.TermsWebBinding;
import com.health.mychart.databinding.FragmentSearchHomeBinding;
import com.health.mychart.databinding.FragmentSearchPlaceBindingImpl;
import com.health.mychart.databinding.FeatureListBinding;
import com.health.mychart.databinding.FragmentSinglePinMapBindingImpl;
import com.health.mychart.databinding.FragmentSpecialtyDetailsBindingImpl;
import com.health.mychart.databinding.FragmentSpecialtyListBindingImpl;
import com.health.mychart.databinding.TermsAgreeBinding;
import com.health.mychart.databinding.FragmentUrgentCareLearnMoreBindingImpl;
import com.health.mychart.databinding.UrgentCareCardsBinding;
import com.health.mychart.databinding.FragmentVirtualVisitBinding;
import com.health.mychart.databinding.BannerViewBindingImpl;
import com.health.mychart.databinding.HomeContinueSchedulingLayoutBindingImpl;
import com.health.mychart.databinding.LayoutAccordionBindingImpl;
import com.health.mychart.databinding.LayoutApiErrorMapViewBinding;
import com.health.mychart.databinding.ApiErrorBinding;
import com.health.mychart.databinding.TextButtonBinding;
import com.health.mychart.databinding.NoResultsBinding;
import com.health.mychart.databinding.LayoutNoResultsMapViewBindingImpl;
import com.health.mychart.databinding.LayoutProxyApiErrorViewBindingImpl;
import com.health.mychart.databinding.EdWaitTimesBinding;
import com.health.mychart.databinding.ReferralCardBinding;
import com.health.mychart.databinding.ActiveReferralsItemBinding;
import com.health.mychart.databinding.ActiveReferralBinding;
import com.health.mychart.databinding.SpecialtyLinkBindingImpl;
import com.health.mychart.databinding.IconTextItemBinding;
import com.health.mychart.databinding.AwardItemBinding;
import com.health.mychart.databinding.RowCategoryTypeBindingImpl;
import com.health.mychart.databinding.RowContactInfoBindingImpl;
import com.health.mychart.databinding.RowDividerBindingImpl;
import com.health.mychart.databinding.ErrorTitleBinding;
import com.health.mychart.databinding.EstimateDetailBinding;
import com.health.mychart.databinding.FinanceItemBinding;
import com.health.mychart.databinding.FindCareCardBindingImpl;
import com.health.mychart.databinding.RowHealthHistoryDashboardBindingImpl;
import com.health.mychart.databinding.MyHealthInfoCategoryBinding;
import com.health.mychart.databinding.WebLinkViewBinding;
import com.health.mychart.databinding.LabProcedureStepBindingImpl;
import com.health.mychart.databinding.WebLinkItemBinding;
import com.health.mychart.databinding.LicenseItemBinding;
import com.health.mychart.databinding.LocationListRowBinding;
import com.health.mychart.databinding.RowLocationInMapBindingImpl;
import com.health.mychart.databinding.PatientEducationCardBinding;
import com.health.mychart.databinding.RowMenuAppInfoBindingImpl;
import com.health.mychart.databinding.FeatureTitleBinding;
import com.health.mychart.databinding.FeatureHeaderBinding;
import com.health.mychart.databinding.TitleDividerBindingImpl;
import com.health.mychart.databinding.WebLinkBinding;
import com.health.mychart.databinding.FeatureBadgeCardBinding;
import com.health.mychart.databinding.RowMyCareNewBindingImpl;
import com.health.mychart.databinding.SchedulerDetailBinding;
import com.health.mychart.databinding.RowPermissionBindingImpl;
import com.health.mychart.databinding.PlaceItemBinding;
import com.health.mychart.databinding.ProfileHeaderBinding;
import com.health.mychart.databinding.ProfileMoreHeaderBinding;
import com.health.mychart.databinding.ProviderLocationCardBinding;
import com.health.mychart.databinding.ProviderListItemBinding;
import com.health.mychart.databinding.RowProviderInMapBindingImpl;
import com.health.mychart.databinding.RowProviderLocationInDetailsBindingImpl;
import com.health.mychart.databinding.QuickMenuBindingImpl;
import com.health.mychart.databinding.RowSearchSuggestionBindingImpl;
import com.health.mychart.databinding.RowSeeMoreLessBindingImpl;
import com.health.mychart.databinding.PlaceholderBinding;
import com.health.mychart.databinding.ServiceBadgeChipBinding;
import com.health.mychart.databinding.RowServiceChipMoreLayoutBindingImpl;
import com.health.mychart.databinding.WebLinkBindingImpl;
import com.health.mychart.databinding.RowSpecialtyItemBindingImpl;
import com.health.mychart.databinding.DividerTextBinding;
import com.health.mychart.databinding.RowSpecialtyNonTappableBindingImpl;
import com.health.mychart.databinding.RowSubCategoryBindingImpl;
import com.health.mychart.databinding.AppointmentCardBinding;
import com.health.mychart.databinding.CheckInCardBinding;
import com.health.mychart.databinding.FaqItemBindingImpl;
import com.health.mychart.databinding.StepperItemBinding;
import com.health.mychart.databinding.SchedulerItemBinding;
import com.health.mychart.databinding.LinkTextBinding;
import com.health.mychart.databinding.WebLinkTextBinding;
import com.health.mychart.databinding.TabButtonLayoutBindingImpl;
import com.health.mychart.databinding.VideoPlayerBindingImpl;
import com.health.mychart.databinding.ViewProfileBinding;
import com.health.mychart.databinding.ViewProfileMoreBindingImpl;
import com.health.mychart.databinding.ViewTimingsBindingImpl;
import com.health.mychart.databinding.WaitTimeLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.welmevel.mychart.R;

/**
 * Answers the mapper's lookups from fixed tables rather than from the view hierarchy; the only
 * thing it reads from a view is one tag. Adding or renaming a layout touches four places that must
 * agree: a local number constant, a put in layoutIds, a key in the tag map of InnerLayoutIdLookup,
 * and a case in the group method whose range holds the number. If any one of these falls out of
 * step, that layout either returns null, throws on a valid tag, or cannot be found by tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats any result that is not above 0 as a layout this mapper does not
   * know, so a layout given the number 0 could never be bound.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;
  /**
   * The numbers run from 1 to 154 with no gaps. getDataBinder depends on this: it picks a group
   * method by integer division of the number, so a gap or a repeated number would send a layout to
   * a method that has no case for it.
   */
  private static final int LAYOUT_ACTIVITYONBOARDING = 2;
  /**
   * activity_splash gets 3, and (3 - 1) / 50 = 0 sends it to bindLayoutGroup0. The number only
   * orders the switch cases. It has no link to the layout's R.layout value, which can be any int.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 3;
  private static final int LAYOUT_ALERTBADGE = 4;
  private static final int LAYOUT_ALERTCONTACTUSLAYOUT = 5;
  private static final int LAYOUT_ALERTFEATURESUNAVAILABLELAYOUT = 6;
  private static final int LAYOUT_ALERTFORGETUSERNAMEPWDLAYOUT = 7;
  private static final int LAYOUT_ALERTLAYOUT = 8;
  private static final int LAYOUT_ALERTVACCINEINFOLAYOUT = 9;
  private static final int LAYOUT_BULLETLISTLAYOUT = 10;
  private static final int LAYOUT_BULLETPOINTCUSTOMVIEWLAYOUT = 11;
  private static final int LAYOUT_BULLETPOINTDIAGNOSISACTIVEREFERRALS = 12;
  private static final int LAYOUT_BULLETPOINTLAYOUT = 13;
  private static final int LAYOUT_CARDCAREOPTION = 14;
  private static final int LAYOUT_CARDCAREOPTIONEND = 15;
  private static final int LAYOUT_CARDCARETYPE = 16;
  private static final int LAYOUT_CARDCARETYPEDETAILS = 17;
  /**
   * Number 18 falls in the first group, since (18 - 1) / 50 = 0. Its layout name is long, but the
   * same name has to appear in three spellings elsewhere in this class: in the put, in the tag
   * literal and in the exception message.
   */
  private static final int LAYOUT_CARDEDWAITTIMESEDUCATIONALBANNERLAYOUT = 18;
  private static final int LAYOUT_CARDERRORBANNERLAYOUT = 19;
  private static final int LAYOUT_CARDINFOALERTLAYOUT = 20;
  private static final int LAYOUT_CARDINFOBANNERLAYOUT = 21;
  private static final int LAYOUT_CARDLOCATIONINSINGLEPINMAP = 22;
  private static final int LAYOUT_CARDPROVIDERINSINGLEPINMAP = 23;
  private static final int LAYOUT_CARDTIPINFORMATION = 24;
  private static final int LAYOUT_CUSTOMBANNERLAYOUT = 25;
  private static final int LAYOUT_ERRORDEFAULT = 26;
  private static final int LAYOUT_ERRORKYRUUS = 27;
  private static final int LAYOUT_FILTERCHIPLAYOUT = 28;
  private static final int LAYOUT_FRAGMENTACCEPTEDINSURANCEPLANS = 29;
  private static final int LAYOUT_FRAGMENTACTIVEREFERRALSDETAIL = 30;
  private static final int LAYOUT_FRAGMENTACTIVEREFERRALSINTERMIDIARY = 31;
  private static final int LAYOUT_FRAGMENTADDITIONALITEMDETAILS = 32;
  private static final int LAYOUT_FRAGMENTADDITIONALSERVICES = 33;
  private static final int LAYOUT_FRAGMENTANALYTICPREFERENCES = 34;
  private static final int LAYOUT_FRAGMENTAPPFEATUREONBOARDING = 35;
  private static final int LAYOUT_FRAGMENTAWARDS = 36;
  private static final int LAYOUT_FRAGMENTCAREOVERLAY = 37;
  private static final int LAYOUT_FRAGMENTCOVIDSTATUS = 38;
  private static final int LAYOUT_FRAGMENTESTIMATELIST = 39;
  private static final int LAYOUT_FRAGMENTFILTERSELECTION = 40;
  private static final int LAYOUT_FRAGMENTFINDCAREINTERMEDIATE = 41;
  private static final int LAYOUT_FRAGMENTGUESTFLOWONBOARDING = 42;
  /**
   * fragment_home gets 43. getDataBinder computes (43 - 1) / 50 = 0, so it sends this number to
   * bindLayoutGroup0, where the case for 43 builds FragmentHomeBinding.
   */
  private static final int LAYOUT_FRAGMENTHOME = 43;
  private static final int LAYOUT_FRAGMENTLABDETAILS = 44;
  private static final int LAYOUT_FRAGMENTLANGUAGEASSISTANCE = 45;
  private static final int LAYOUT_FRAGMENTLICENSE = 46;
  private static final int LAYOUT_FRAGMENTLICENSEDETAIL = 47;
  private static final int LAYOUT_FRAGMENTLOCATIONDETAILS = 48;
  private static final int LAYOUT_FRAGMENTLOCATIONONBOARDING = 49;
  /**
   * 50 is the last number that bindLayoutGroup0 handles, because (50 - 1) / 50 = 0, while 51
   * already yields 1. The last case in that switch is the one for this constant.
   */
  private static final int LAYOUT_FRAGMENTLOCATIONOPENSCHEDULINGFRAGMENT = 50;
  /**
   * 51 opens the second group. (51 - 1) / 50 = 1 routes it to bindLayoutGroup1, and its case is
   * the first one in that method.
   */
  private static final int LAYOUT_FRAGMENTLOCATIONRESULTLIST = 51;
  private static final int LAYOUT_FRAGMENTLOCATIONSERVICES = 52;
  private static final int LAYOUT_FRAGMENTLOCATIONSPECIALITYTOPMC = 53;
  private static final int LAYOUT_FRAGMENTLOGIN = 54;
  private static final int LAYOUT_FRAGMENTMORE = 55;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONONBOARDING = 56;
  private static final int LAYOUT_FRAGMENTOPENSCHEDULING = 57;
  private static final int LAYOUT_FRAGMENTOPENSCHEDULINGDETAILSFRAGMENT = 58;
  private static final int LAYOUT_FRAGMENTORDERSSORTCRITERIA = 59;
  private static final int LAYOUT_FRAGMENTPATIENTTYPE = 60;
  private static final int LAYOUT_FRAGMENTPLACEHOLDER = 61;
  private static final int LAYOUT_FRAGMENTPRIVACYPOLICY = 62;
  private static final int LAYOUT_FRAGMENTPROVIDERDETAILS = 63;
  private static final int LAYOUT_FRAGMENTPROVIDERDETAILSWEBVIEW = 64;
  private static final int LAYOUT_FRAGMENTPROVIDEREDUCATION = 65;
  private static final int LAYOUT_FRAGMENTPROVIDERMAPVIEW = 66;
  private static final int LAYOUT_FRAGMENTPROVIDERRESULTLIST = 67;
  private static final int LAYOUT_FRAGMENTPROVIDERRESULTLISTWEBVIEW = 68;
  private static final int LAYOUT_FRAGMENTPROVIDERSPECIALITIES = 69;
  private static final int LAYOUT_FRAGMENTPROXYPICKER = 70;
  private static final int LAYOUT_FRAGMENTRADIUSPICKER = 71;
  private static final int LAYOUT_FRAGMENTREADTERMSANDCONDITIONS = 72;
  private static final int LAYOUT_FRAGMENTSEARCHHOME = 73;
  /**
   * Number 74 works out to (74 - 1) / 50 = 1, so fragment_search_place is built in
   * bindLayoutGroup1. Moving this constant into another range would also mean moving its case into
   * the matching method.
   */
  private static final int LAYOUT_FRAGMENTSEARCHPLACE = 74;
  private static final int LAYOUT_FRAGMENTSETTING = 75;
  private static final int LAYOUT_FRAGMENTSINGLEPINMAP = 76;
  private static final int LAYOUT_FRAGMENTSPECIALTYDETAILS = 77;
  private static final int LAYOUT_FRAGMENTSPECIALTYLIST = 78;
  private static final int LAYOUT_FRAGMENTTERMSANDCONDITIONS = 79;
  private static final int LAYOUT_FRAGMENTURGENTCARELEARNMORE = 80;
  private static final int LAYOUT_FRAGMENTURGENTCARETYPE = 81;
  private static final int LAYOUT_FRAGMENTVIRTUALVISITPROMOTION = 82;
  private static final int LAYOUT_HOMEBANNERLAYOUT = 83;
  private static final int LAYOUT_HOMECONTINUESCHEDULINGLAYOUT = 84;
  private static final int LAYOUT_LAYOUTACCORDION = 85;
  private static final int LAYOUT_LAYOUTAPIERRORMAPVIEW = 86;
  private static final int LAYOUT_LAYOUTAPIERRORVIEW = 87;
  private static final int LAYOUT_LAYOUTCUSTOMMATERIALBUTTON = 88;
  private static final int LAYOUT_LAYOUTNORESULTSLISTVIEW = 89;
  private static final int LAYOUT_LAYOUTNORESULTSMAPVIEW = 90;
  private static final int LAYOUT_LAYOUTPROXYAPIERRORVIEW = 91;
  private static final int LAYOUT_NOINTERNETLAYOUT = 92;
  private static final int LAYOUT_ROWACTIVEREFERRALS = 93;
  private static final int LAYOUT_ROWACTIVEREFERRALSDETAIL = 94;
  private static final int LAYOUT_ROWACTIVEREFERRALSHOMEPAGE = 95;
  private static final int LAYOUT_ROWADDITIONALDETAILS = 96;
  private static final int LAYOUT_ROWADDITIONALSERVICES = 97;
  private static final int LAYOUT_ROWAWARDSLIST = 98;
  private static final int LAYOUT_ROWCATEGORYTYPE = 99;
  /**
   * 100 closes the range of bindLayoutGroup1, since (100 - 1) / 50 = 1; row_contact_info is the
   * last case there.
   */
  private static final int LAYOUT_ROWCONTACTINFO = 100;
  /**
   * 101 gives (101 - 1) / 50 = 2. That puts row_divider and the forty-nine numbers after it in
   * bindLayoutGroup2.
   */
  private static final int LAYOUT_ROWDIVIDER = 101;
  private static final int LAYOUT_ROWERDESCRIPTION = 102;
  private static final int LAYOUT_ROWESTIMATE = 103;
  private static final int LAYOUT_ROWFINANCE = 104;
  private static final int LAYOUT_ROWFINDCAREINTERMEDIATE = 105;
  private static final int LAYOUT_ROWHEALTHHISTORYDASHBOARD = 106;
  private static final int LAYOUT_ROWHEALTHINFO = 107;
  private static final int LAYOUT_ROWINSURANCELIST = 108;
  private static final int LAYOUT_ROWLABPROCEDURESTEP = 109;
  private static final int LAYOUT_ROWLIBRARYINFO = 110;
  private static final int LAYOUT_ROWLICENSETITLE = 111;
  private static final int LAYOUT_ROWLOCATIONINLIST = 112;
  private static final int LAYOUT_ROWLOCATIONINMAP = 113;
  private static final int LAYOUT_ROWLOGINQUICKLINKS = 114;
  private static final int LAYOUT_ROWMENUAPPINFO = 115;
  private static final int LAYOUT_ROWMENUDESCRIPTION = 116;
  private static final int LAYOUT_ROWMENUHEADER = 117;
  private static final int LAYOUT_ROWMENULOGOUT = 118;
  private static final int LAYOUT_ROWMENUWEBLINK = 119;
  private static final int LAYOUT_ROWMYCARE = 120;
  private static final int LAYOUT_ROWMYCARENEW = 121;
  private static final int LAYOUT_ROWOPENSCHEDULING = 122;
  private static final int LAYOUT_ROWPERMISSION = 123;
  /**
   * Number 124 gives (124 - 1) / 50 = 2, so row_place_suggestion is built by bindLayoutGroup2, as
   * PlaceItemBinding.
   */
  private static final int LAYOUT_ROWPLACESUGGESTION = 124;
  private static final int LAYOUT_ROWPROFILE = 125;
  private static final int LAYOUT_ROWPROFILEMORE = 126;
  private static final int LAYOUT_ROWPROVIDERDETAILSMAPVIEW = 127;
  private static final int LAYOUT_ROWPROVIDERINLIST = 128;
  private static final int LAYOUT_ROWPROVIDERINMAP = 129;
  private static final int LAYOUT_ROWPROVIDERLOCATIONINDETAILS = 130;
  private static final int LAYOUT_ROWQUICKLINK = 131;
  private static final int LAYOUT_ROWSEARCHSUGGESTION = 132;
  private static final int LAYOUT_ROWSEEMORELESS = 133;
  private static final int LAYOUT_ROWSERVICECHIPDUMMYLAYOUT = 134;
  private static final int LAYOUT_ROWSERVICECHIPLAYOUT = 135;
  private static final int LAYOUT_ROWSERVICECHIPMORELAYOUT = 136;
  private static final int LAYOUT_ROWSPECIALTY = 137;
  private static final int LAYOUT_ROWSPECIALTYITEM = 138;
  private static final int LAYOUT_ROWSPECIALTYITEMCATEGORY = 139;
  private static final int LAYOUT_ROWSPECIALTYNONTAPPABLE = 140;
  private static final int LAYOUT_ROWSUBCATEGORY = 141;
  private static final int LAYOUT_ROWUPCOMINGAPPOINTMENTS = 142;
  private static final int LAYOUT_ROWUPCOMINGAPPOINTMENTSSHIMMER = 143;
  private static final int LAYOUT_ROWVIRTUALVISITFAQS = 144;
  private static final int LAYOUT_ROWVIRTUALVISITSTEPS = 145;
  private static final int LAYOUT_ROWVISITTYPEDETAILS = 146;
  private static final int LAYOUT_ROWWEBLINKLAYOUT = 147;
  private static final int LAYOUT_SPECIALTYTEXTVIEW = 148;
  private static final int LAYOUT_TABBUTTONLAYOUT = 149;
  /**
   * 150 is the highest number with index 2, so bindLayoutGroup2 ends with the case for
   * video_fullscreen.
   */
  private static final int LAYOUT_VIDEOFULLSCREEN = 150;
  /**
   * 151 gives (151 - 1) / 50 = 3. It is the first of only four numbers handled by
   * bindLayoutGroup3.
   */
  private static final int LAYOUT_VIEWPROFILE = 151;
  private static final int LAYOUT_VIEWPROFILEMORE = 152;
  private static final int LAYOUT_VIEWTIMINGS = 153;
  /**
   * 154 is the highest number, and it equals the initial capacity given both to layoutIds and to
   * the tag map. A new layout numbered 155 to 200 would still get index 3 and would need a case in
   * bindLayoutGroup3. A number of 201 or more would get index 4 or higher, which no branch in
   * getDataBinder tests, so that call would return null.
   */
  private static final int LAYOUT_WAITTIMELAYOUT = 154;

  /**
   * Public table from each R.layout value to its local number, filled by the static block below
   * when the class is initialized. The 154 is an initial capacity, not a limit. SparseIntArray
   * keeps its keys sorted and finds them by binary search, and get on an absent key returns 0,
   * which getDataBinder reads as an unknown layout. The field is public and the array is mutable,
   * so every caller shares this one instance.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(154);

  static {
    // The static block runs during class initialization, so every entry is in place before any
    // method of this class can run. Each put pairs an R.layout value with the constant for the
    // same layout. getDataBinder trusts the number it reads here to choose both the group method
    // and the case, so a pairing that names the wrong constant leads to the wrong tag being
    // demanded.
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    // The key side of each put is the layout's R.layout value, so the same int a caller passes to
    // getDataBinder must appear here. A layout that was never put here returns null from
    // getDataBinder without its tag being checked.
    layoutIds.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.alert_badge, LAYOUT_ALERTBADGE);
    layoutIds.put(R.layout.alert_contact_us_layout, LAYOUT_ALERTCONTACTUSLAYOUT);
    layoutIds.put(R.layout.alert_features_unavailable_layout, LAYOUT_ALERTFEATURESUNAVAILABLELAYOUT);
    layoutIds.put(R.layout.alert_forget_username_pwd_layout, LAYOUT_ALERTFORGETUSERNAMEPWDLAYOUT);
    // SparseIntArray.put replaces the value of a key it already holds. If two puts ever used the
    // same R.layout value, the later one would win, and the earlier layout's number would be
    // unreachable.
    layoutIds.put(R.layout.alert_layout, LAYOUT_ALERTLAYOUT);
    layoutIds.put(R.layout.alert_vaccine_info_layout, LAYOUT_ALERTVACCINEINFOLAYOUT);
    layoutIds.put(R.layout.bullet_list_layout, LAYOUT_BULLETLISTLAYOUT);
    layoutIds.put(R.layout.bullet_point_custom_view_layout, LAYOUT_BULLETPOINTCUSTOMVIEWLAYOUT);
    layoutIds.put(R.layout.bullet_point_diagnosis_active_referrals, LAYOUT_BULLETPOINTDIAGNOSISACTIVEREFERRALS);
    layoutIds.put(R.layout.bullet_point_layout, LAYOUT_BULLETPOINTLAYOUT);
    layoutIds.put(R.layout.card_care_option, LAYOUT_CARDCAREOPTION);
    layoutIds.put(R.layout.card_care_option_end, LAYOUT_CARDCAREOPTIONEND);
    layoutIds.put(R.layout.card_care_type, LAYOUT_CARDCARETYPE);
    layoutIds.put(R.layout.card_care_type_details, LAYOUT_CARDCARETYPEDETAILS);
    layoutIds.put(R.layout.card_ed_wait_times_educational_banner_layout, LAYOUT_CARDEDWAITTIMESEDUCATIONALBANNERLAYOUT);
    layoutIds.put(R.layout.card_error_banner_layout, LAYOUT_CARDERRORBANNERLAYOUT);
    layoutIds.put(R.layout.card_info_alert_layout, LAYOUT_CARDINFOALERTLAYOUT);
    layoutIds.put(R.layout.card_info_banner_layout, LAYOUT_CARDINFOBANNERLAYOUT);
    layoutIds.put(R.layout.card_location_in_single_pin_map, LAYOUT_CARDLOCATIONINSINGLEPINMAP);
    layoutIds.put(R.layout.card_provider_in_single_pin_map, LAYOUT_CARDPROVIDERINSINGLEPINMAP);
    layoutIds.put(R.layout.card_tip_information, LAYOUT_CARDTIPINFORMATION);
    layoutIds.put(R.layout.custom_banner_layout, LAYOUT_CUSTOMBANNERLAYOUT);
    layoutIds.put(R.layout.error_default, LAYOUT_ERRORDEFAULT);
    layoutIds.put(R.layout.error_kyruus, LAYOUT_ERRORKYRUUS);
    layoutIds.put(R.layout.filter_chip_layout, LAYOUT_FILTERCHIPLAYOUT);
    layoutIds.put(R.layout.fragment_accepted_insurance_plans, LAYOUT_FRAGMENTACCEPTEDINSURANCEPLANS);
    layoutIds.put(R.layout.fragment_active_referrals_detail, LAYOUT_FRAGMENTACTIVEREFERRALSDETAIL);
    layoutIds.put(R.layout.fragment_active_referrals_intermidiary, LAYOUT_FRAGMENTACTIVEREFERRALSINTERMIDIARY);
    layoutIds.put(R.layout.fragment_additional_item_details, LAYOUT_FRAGMENTADDITIONALITEMDETAILS);
    layoutIds.put(R.layout.fragment_additional_services, LAYOUT_FRAGMENTADDITIONALSERVICES);
    layoutIds.put(R.layout.fragment_analytic_preferences, LAYOUT_FRAGMENTANALYTICPREFERENCES);
    layoutIds.put(R.layout.fragment_app_feature_onboarding, LAYOUT_FRAGMENTAPPFEATUREONBOARDING);
    layoutIds.put(R.layout.fragment_awards, LAYOUT_FRAGMENTAWARDS);
    layoutIds.put(R.layout.fragment_care_overlay, LAYOUT_FRAGMENTCAREOVERLAY);
    layoutIds.put(R.layout.fragment_covid_status, LAYOUT_FRAGMENTCOVIDSTATUS);
    layoutIds.put(R.layout.fragment_estimate_list, LAYOUT_FRAGMENTESTIMATELIST);
    layoutIds.put(R.layout.fragment_filter_selection, LAYOUT_FRAGMENTFILTERSELECTION);
    layoutIds.put(R.layout.fragment_find_care_intermediate, LAYOUT_FRAGMENTFINDCAREINTERMEDIATE);
    layoutIds.put(R.layout.fragment_guest_flow_onboarding, LAYOUT_FRAGMENTGUESTFLOWONBOARDING);
    // Trace for one layout: the R.layout value of fragment_home maps to 43, 43 falls in group 0,
    // and that group's case for 43 builds FragmentHomeBinding once the tag reads
    // layout/fragment_home_0.
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_lab_details, LAYOUT_FRAGMENTLABDETAILS);
    layoutIds.put(R.layout.fragment_language_assistance, LAYOUT_FRAGMENTLANGUAGEASSISTANCE);
    layoutIds.put(R.layout.fragment_license, LAYOUT_FRAGMENTLICENSE);
    layoutIds.put(R.layout.fragment_license_detail, LAYOUT_FRAGMENTLICENSEDETAIL);
    layoutIds.put(R.layout.fragment_location_details, LAYOUT_FRAGMENTLOCATIONDETAILS);
    layoutIds.put(R.layout.fragment_location_onboarding, LAYOUT_FRAGMENTLOCATIONONBOARDING);
    // Entry for number 50, the highest one that still reaches bindLayoutGroup0.
    layoutIds.put(R.layout.fragment_location_open_scheduling_fragment, LAYOUT_FRAGMENTLOCATIONOPENSCHEDULINGFRAGMENT);
    // Entry for number 51. From here on, lookups land in bindLayoutGroup1 until number 100.
    layoutIds.put(R.layout.fragment_location_result_list, LAYOUT_FRAGMENTLOCATIONRESULTLIST);
    layoutIds.put(R.layout.fragment_location_services, LAYOUT_FRAGMENTLOCATIONSERVICES);
    layoutIds.put(R.layout.fragment_location_speciality_to_pmc, LAYOUT_FRAGMENTLOCATIONSPECIALITYTOPMC);
    layoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIds.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    layoutIds.put(R.layout.fragment_notification_onboarding, LAYOUT_FRAGMENTNOTIFICATIONONBOARDING);
    layoutIds.put(R.layout.fragment_open_scheduling, LAYOUT_FRAGMENTOPENSCHEDULING);
    layoutIds.put(R.layout.fragment_open_scheduling_details_fragment, LAYOUT_FRAGMENTOPENSCHEDULINGDETAILSFRAGMENT);
    layoutIds.put(R.layout.fragment_orders_sort_criteria, LAYOUT_FRAGMENTORDERSSORTCRITERIA);
    layoutIds.put(R.layout.fragment_patient_type, LAYOUT_FRAGMENTPATIENTTYPE);
    layoutIds.put(R.layout.fragment_place_holder, LAYOUT_FRAGMENTPLACEHOLDER);
    layoutIds.put(R.layout.fragment_privacy_policy, LAYOUT_FRAGMENTPRIVACYPOLICY);
    layoutIds.put(R.layout.fragment_provider_details, LAYOUT_FRAGMENTPROVIDERDETAILS);
    layoutIds.put(R.layout.fragment_provider_details_web_view, LAYOUT_FRAGMENTPROVIDERDETAILSWEBVIEW);
    layoutIds.put(R.layout.fragment_provider_education, LAYOUT_FRAGMENTPROVIDEREDUCATION);
    layoutIds.put(R.layout.fragment_provider_map_view, LAYOUT_FRAGMENTPROVIDERMAPVIEW);
    layoutIds.put(R.layout.fragment_provider_result_list, LAYOUT_FRAGMENTPROVIDERRESULTLIST);
    layoutIds.put(R.layout.fragment_provider_result_list_web_view, LAYOUT_FRAGMENTPROVIDERRESULTLISTWEBVIEW);
    layoutIds.put(R.layout.fragment_provider_specialities, LAYOUT_FRAGMENTPROVIDERSPECIALITIES);
    layoutIds.put(R.layout.fragment_proxy_picker, LAYOUT_FRAGMENTPROXYPICKER);
    layoutIds.put(R.layout.fragment_radius_picker, LAYOUT_FRAGMENTRADIUSPICKER);
    layoutIds.put(R.layout.fragment_read_terms_and_conditions, LAYOUT_FRAGMENTREADTERMSANDCONDITIONS);
    layoutIds.put(R.layout.fragment_search_home, LAYOUT_FRAGMENTSEARCHHOME);
    layoutIds.put(R.layout.fragment_search_place, LAYOUT_FRAGMENTSEARCHPLACE);
    layoutIds.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    layoutIds.put(R.layout.fragment_single_pin_map, LAYOUT_FRAGMENTSINGLEPINMAP);
    layoutIds.put(R.layout.fragment_specialty_details, LAYOUT_FRAGMENTSPECIALTYDETAILS);
    layoutIds.put(R.layout.fragment_specialty_list, LAYOUT_FRAGMENTSPECIALTYLIST);
    layoutIds.put(R.layout.fragment_terms_and_conditions, LAYOUT_FRAGMENTTERMSANDCONDITIONS);
    layoutIds.put(R.layout.fragment_urgent_care_learn_more, LAYOUT_FRAGMENTURGENTCARELEARNMORE);
    layoutIds.put(R.layout.fragment_urgent_care_type, LAYOUT_FRAGMENTURGENTCARETYPE);
    layoutIds.put(R.layout.fragment_virtual_visit_promotion, LAYOUT_FRAGMENTVIRTUALVISITPROMOTION);
    layoutIds.put(R.layout.home_banner_layout, LAYOUT_HOMEBANNERLAYOUT);
    layoutIds.put(R.layout.home_continue_scheduling_layout, LAYOUT_HOMECONTINUESCHEDULINGLAYOUT);
    layoutIds.put(R.layout.layout_accordion, LAYOUT_LAYOUTACCORDION);
    layoutIds.put(R.layout.layout_api_error_map_view, LAYOUT_LAYOUTAPIERRORMAPVIEW);
    layoutIds.put(R.layout.layout_api_error_view, LAYOUT_LAYOUTAPIERRORVIEW);
    layoutIds.put(R.layout.layout_custom_material_button, LAYOUT_LAYOUTCUSTOMMATERIALBUTTON);
    layoutIds.put(R.layout.layout_no_results_list_view, LAYOUT_LAYOUTNORESULTSLISTVIEW);
    layoutIds.put(R.layout.layout_no_results_map_view, LAYOUT_LAYOUTNORESULTSMAPVIEW);
    layoutIds.put(R.layout.layout_proxy_api_error_view, LAYOUT_LAYOUTPROXYAPIERRORVIEW);
    layoutIds.put(R.layout.no_internet_layout, LAYOUT_NOINTERNETLAYOUT);
    layoutIds.put(R.layout.row_active_referrals, LAYOUT_ROWACTIVEREFERRALS);
    layoutIds.put(R.layout.row_active_referrals_detail, LAYOUT_ROWACTIVEREFERRALSDETAIL);
    layoutIds.put(R.layout.row_active_referrals_homepage, LAYOUT_ROWACTIVEREFERRALSHOMEPAGE);
    layoutIds.put(R.layout.row_additional_details, LAYOUT_ROWADDITIONALDETAILS);
    layoutIds.put(R.layout.row_additional_services, LAYOUT_ROWADDITIONALSERVICES);
    layoutIds.put(R.layout.row_awards_list, LAYOUT_ROWAWARDSLIST);
    layoutIds.put(R.layout.row_category_type, LAYOUT_ROWCATEGORYTYPE);
    // Entry for number 100, the last one covered by bindLayoutGroup1.
    layoutIds.put(R.layout.row_contact_info, LAYOUT_ROWCONTACTINFO);
    // Entry for number 101. This entry and the next forty-nine are served by bindLayoutGroup2.
    layoutIds.put(R.layout.row_divider, LAYOUT_ROWDIVIDER);
    layoutIds.put(R.layout.row_er_description, LAYOUT_ROWERDESCRIPTION);
    layoutIds.put(R.layout.row_estimate, LAYOUT_ROWESTIMATE);
    layoutIds.put(R.layout.row_finance, LAYOUT_ROWFINANCE);
    layoutIds.put(R.layout.row_find_care_intermediate, LAYOUT_ROWFINDCAREINTERMEDIATE);
    layoutIds.put(R.layout.row_health_history_dashboard, LAYOUT_ROWHEALTHHISTORYDASHBOARD);
    layoutIds.put(R.layout.row_health_info, LAYOUT_ROWHEALTHINFO);
    layoutIds.put(R.layout.row_insurance_list, LAYOUT_ROWINSURANCELIST);
    layoutIds.put(R.layout.row_lab_procedure_step, LAYOUT_ROWLABPROCEDURESTEP);
    layoutIds.put(R.layout.row_library_info, LAYOUT_ROWLIBRARYINFO);
    layoutIds.put(R.layout.row_license_title, LAYOUT_ROWLICENSETITLE);
    layoutIds.put(R.layout.row_location_in_list, LAYOUT_ROWLOCATIONINLIST);
    layoutIds.put(R.layout.row_location_in_map, LAYOUT_ROWLOCATIONINMAP);
    layoutIds.put(R.layout.row_login_quick_links, LAYOUT_ROWLOGINQUICKLINKS);
    layoutIds.put(R.layout.row_menu_app_info, LAYOUT_ROWMENUAPPINFO);
    layoutIds.put(R.layout.row_menu_description, LAYOUT_ROWMENUDESCRIPTION);
    layoutIds.put(R.layout.row_menu_header, LAYOUT_ROWMENUHEADER);
    layoutIds.put(R.layout.row_menu_logout, LAYOUT_ROWMENULOGOUT);
    layoutIds.put(R.layout.row_menu_web_link, LAYOUT_ROWMENUWEBLINK);
    layoutIds.put(R.layout.row_my_care, LAYOUT_ROWMYCARE);
    layoutIds.put(R.layout.row_my_care_new, LAYOUT_ROWMYCARENEW);
    layoutIds.put(R.layout.row_open_scheduling, LAYOUT_ROWOPENSCHEDULING);
    layoutIds.put(R.layout.row_permission, LAYOUT_ROWPERMISSION);
    layoutIds.put(R.layout.row_place_suggestion, LAYOUT_ROWPLACESUGGESTION);
    layoutIds.put(R.layout.row_profile, LAYOUT_ROWPROFILE);
    layoutIds.put(R.layout.row_profile_more, LAYOUT_ROWPROFILEMORE);
    layoutIds.put(R.layout.row_provider_details_map_view, LAYOUT_ROWPROVIDERDETAILSMAPVIEW);
    layoutIds.put(R.layout.row_provider_in_list, LAYOUT_ROWPROVIDERINLIST);
    layoutIds.put(R.layout.row_provider_in_map, LAYOUT_ROWPROVIDERINMAP);
    layoutIds.put(R.layout.row_provider_location_in_details, LAYOUT_ROWPROVIDERLOCATIONINDETAILS);
    layoutIds.put(R.layout.row_quick_link, LAYOUT_ROWQUICKLINK);
    layoutIds.put(R.layout.row_search_suggestion, LAYOUT_ROWSEARCHSUGGESTION);
    layoutIds.put(R.layout.row_see_more_less, LAYOUT_ROWSEEMORELESS);
    layoutIds.put(R.layout.row_service_chip_dummy_layout, LAYOUT_ROWSERVICECHIPDUMMYLAYOUT);
    layoutIds.put(R.layout.row_service_chip_layout, LAYOUT_ROWSERVICECHIPLAYOUT);
    layoutIds.put(R.layout.row_service_chip_more_layout, LAYOUT_ROWSERVICECHIPMORELAYOUT);
    layoutIds.put(R.layout.row_specialty, LAYOUT_ROWSPECIALTY);
    layoutIds.put(R.layout.row_specialty_item, LAYOUT_ROWSPECIALTYITEM);
    layoutIds.put(R.layout.row_specialty_item_category, LAYOUT_ROWSPECIALTYITEMCATEGORY);
    layoutIds.put(R.layout.row_specialty_non_tappable, LAYOUT_ROWSPECIALTYNONTAPPABLE);
    layoutIds.put(R.layout.row_sub_category, LAYOUT_ROWSUBCATEGORY);
    layoutIds.put(R.layout.row_upcoming_appointments, LAYOUT_ROWUPCOMINGAPPOINTMENTS);
    layoutIds.put(R.layout.row_upcoming_appointments_shimmer, LAYOUT_ROWUPCOMINGAPPOINTMENTSSHIMMER);
    layoutIds.put(R.layout.row_virtual_visit_faqs, LAYOUT_ROWVIRTUALVISITFAQS);
    layoutIds.put(R.layout.row_virtual_visit_steps, LAYOUT_ROWVIRTUALVISITSTEPS);
    layoutIds.put(R.layout.row_visit_type_details, LAYOUT_ROWVISITTYPEDETAILS);
    layoutIds.put(R.layout.row_weblink_layout, LAYOUT_ROWWEBLINKLAYOUT);
    layoutIds.put(R.layout.specialty_textview, LAYOUT_SPECIALTYTEXTVIEW);
    layoutIds.put(R.layout.tab_button_layout, LAYOUT_TABBUTTONLAYOUT);
    // Entry for number 150, the last one with index 2.
    layoutIds.put(R.layout.video_fullscreen, LAYOUT_VIDEOFULLSCREEN);
    // Only the entries from here to the end, numbers 151 to 154, are served by bindLayoutGroup3.
    layoutIds.put(R.layout.view_profile, LAYOUT_VIEWPROFILE);
    layoutIds.put(R.layout.view_profile_more, LAYOUT_VIEWPROFILEMORE);
    layoutIds.put(R.layout.view_timings, LAYOUT_VIEWTIMINGS);
    // Last put. The block makes 154 puts with 154 distinct local numbers as values, so the table
    // ends with 154 entries as long as no two R.layout values coincide.
    layoutIds.put(R.layout.wait_time_layout, LAYOUT_WAITTIMELAYOUT);
  }

  /**
   * Names the other mappers to consult alongside this one; this mapper lists one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 fits the single mapper added next. The list is created fresh on every
    // call, so a caller that changes it does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the base adapters' DataBinderMapperImpl from the data binding library is
    // created on each call; it is not cached in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a root view and its R.layout value into a binding, with three outcomes. It returns null
   * when layoutId is not in layoutIds. It throws a RuntimeException when the layout is known but
   * the view has no tag. Otherwise it returns whatever the chosen group method returns or throws,
   * which for a wrong tag is an IllegalArgumentException naming the layout and the tag received.
   * The component argument is passed through unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the caller's R.layout value into the local number from 1 to 154; an unknown value
    // comes back as 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // A value of 0 means the layout is not one of this mapper's, and the method falls through to
    // return null without reading the view. So a view without a tag is only an error for a layout
    // listed in layoutIds.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so the group method compares the same object
      // that was checked for null just below.
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be matched to a binding class, so this throws
      // at once. It does not return null, because null is what this method returns for a layout it
      // does not know.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // the layouts are handled in groups of 50 per method
      int index = (localizedLayoutId - 1) / 50;
      // The index is 0 for numbers 1 to 50, 1 for 51 to 100, 2 for 101 to 150 and 3 for 151 to
      // 154. For example, 77 gives (77 - 1) / 50 = 1. Each branch returns, so at most one group
      // method runs per call.
      if(index == 0) {
        return bindLayoutGroup0(component, view, localizedLayoutId, tag);
      }
      // Numbers 51 to 100. For example, 62 (fragment_privacy_policy) gives 61 / 50 = 1.
      if(index == 1) {
        return bindLayoutGroup1(component, view, localizedLayoutId, tag);
      }
      // Numbers 101 to 150. For example, 120 (row_my_care) gives 119 / 50 = 2.
      if(index == 2) {
        return bindLayoutGroup2(component, view, localizedLayoutId, tag);
      }
      // Numbers 151 to 154. This is the highest index tested, so a stored number above 200 would
      // pass every branch and reach the null below.
      if(index == 3) {
        return bindLayoutGroup3(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layouts missing from layoutIds, and also for any number above 200 that might be
    // stored there later, since no branch handles an index of 4 or more.
    return null;
  }

  /**
   * Overload for a layout given as several root views. It looks up the layout and checks that the
   * first view has a tag. On every path that does not throw it returns null, so no binding is
   * built here from a view array for any layout in this class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also keeps views[0] below from
    // being read past the end of an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; 0 marks a layout this mapper does not know.
    int localizedLayoutId = layoutIds.get(layoutId);
    // For an unknown layout the tag is never read, so an untagged first view causes no exception
    // in that case.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are not looked at.
      final Object tag = views[0].getTag();
      // A known layout with an untagged first view throws the same RuntimeException as the
      // single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Handles local numbers 1 to 50. In each case, the view's tag must equal the string
   * layout/<layout name>_0 exactly. A match constructs that layout's binding class from the
   * component and the view. A mismatch throws an IllegalArgumentException naming the layout and
   * the tag received. The method is public, so it can be called directly; a number outside 1 to 50
   * then matches no case and returns null.
   */
  public final ViewDataBinding bindLayoutGroup0(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The switch is on the local number, not the R.layout value, so the case labels can be the
    // private static final constants declared above, which Java requires to be compile-time
    // constants.
    switch(localizedLayoutId) {
      // Case 1. Each case block is self-contained: it either returns a new binding or throws, so
      // no case falls through into the next.
      case  LAYOUT_ACTIVITYMAIN: {
        // The equals call is made on the string literal, so a null tag from a direct caller just
        // compares false and leads to the IllegalArgumentException below, not a
        // NullPointerException.
        if ("layout/activity_main_0".equals(tag)) {
          // Here the binding class shares a stem with the layout name. In many cases below it does
          // not, so the class used for a layout must be found from its case, not guessed from the
          // layout name.
          return new ActivityMainBindingImpl(component, view);
        }
        // String concatenation renders the tag through String.valueOf, so a tag of another type,
        // or null from a direct caller, still gives a readable message.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // Number 2. Its binding class, OnboardingNavBinding, shares no word with the layout name
      // activity_on_boarding; several cases in this switch pair names this way.
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_on_boarding_0".equals(tag)) {
          // Some cases build a class whose name ends in Impl and others one that does not. The
          // switch treats both kinds alike; each only has to be assignable to the ViewDataBinding
          // return type.
          return new OnboardingNavBinding(component, view);
        }
        // There is no fallback to another binding class. A tag belonging to a different layout,
        // even one this mapper knows, fails here.
        throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
      }
      // Number 3: activity_splash is bound by LottieSliderBinding.
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new LottieSliderBinding(component, view);
        }
        // Renaming a layout means updating its tag literal, this message and its key in
        // InnerLayoutIdLookup together. If only the tag literal changes, getLayoutId stops
        // resolving the new tag.
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTBADGE: {
        if ("layout/alert_badge_0".equals(tag)) {
          return new AlertCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTCONTACTUSLAYOUT: {
        if ("layout/alert_contact_us_layout_0".equals(tag)) {
          return new AlertContactUsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_contact_us_layout is invalid. Received: " + tag);
      }
      // Number 6: alert_features_unavailable_layout is built as AlertDialogBinding, while
      // alert_layout two cases below uses AlertBindingImpl. The two are separate classes, and each
      // accepts only its own tag.
      case  LAYOUT_ALERTFEATURESUNAVAILABLELAYOUT: {
        if ("layout/alert_features_unavailable_layout_0".equals(tag)) {
          return new AlertDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_features_unavailable_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTFORGETUSERNAMEPWDLAYOUT: {
        if ("layout/alert_forget_username_pwd_layout_0".equals(tag)) {
          return new AlertForgetUsernamePwdLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_forget_username_pwd_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTLAYOUT: {
        if ("layout/alert_layout_0".equals(tag)) {
          return new AlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTVACCINEINFOLAYOUT: {
        if ("layout/alert_vaccine_info_layout_0".equals(tag)) {
          return new AlertVaccineInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_vaccine_info_layout is invalid. Received: " + tag);
      }
      // Number 10: bullet_list_layout is bound by OptionsBinding.
      case  LAYOUT_BULLETLISTLAYOUT: {
        if ("layout/bullet_list_layout_0".equals(tag)) {
          return new OptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bullet_list_layout is invalid. Received: " + tag);
      }
      // Number 11: bullet_point_custom_view_layout is bound by StringLabelBindingImpl, while
      // bullet_point_layout at number 13 has its own BulletPointLayoutBindingImpl.
      case  LAYOUT_BULLETPOINTCUSTOMVIEWLAYOUT: {
        if ("layout/bullet_point_custom_view_layout_0".equals(tag)) {
          return new StringLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bullet_point_custom_view_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BULLETPOINTDIAGNOSISACTIVEREFERRALS: {
        if ("layout/bullet_point_diagnosis_active_referrals_0".equals(tag)) {
          return new BulletItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bullet_point_diagnosis_active_referrals is invalid. Received: " + tag);
      }
      case  LAYOUT_BULLETPOINTLAYOUT: {
        if ("layout/bullet_point_layout_0".equals(tag)) {
          return new BulletPointLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bullet_point_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDCAREOPTION: {
        if ("layout/card_care_option_0".equals(tag)) {
          return new CardCareOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_care_option is invalid. Received: " + tag);
      }
      // Number 15: card_care_option_end uses FindCareViewAllBinding, not the
      // CardCareOptionBindingImpl of card_care_option at number 14, even though the two layout
      // names differ only by a suffix.
      case  LAYOUT_CARDCAREOPTIONEND: {
        if ("layout/card_care_option_end_0".equals(tag)) {
          return new FindCareViewAllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_care_option_end is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDCARETYPE: {
        if ("layout/card_care_type_0".equals(tag)) {
          return new CareCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_care_type is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDCARETYPEDETAILS: {
        if ("layout/card_care_type_details_0".equals(tag)) {
          return new CardCareTypeDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_care_type_details is invalid. Received: " + tag);
      }
      // Number 18: card_ed_wait_times_educational_banner_layout is built as CardAlertBinding.
      case  LAYOUT_CARDEDWAITTIMESEDUCATIONALBANNERLAYOUT: {
        if ("layout/card_ed_wait_times_educational_banner_layout_0".equals(tag)) {
          return new CardAlertBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_ed_wait_times_educational_banner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDERRORBANNERLAYOUT: {
        if ("layout/card_error_banner_layout_0".equals(tag)) {
          return new CardErrorBannerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_error_banner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDINFOALERTLAYOUT: {
        if ("layout/card_info_alert_layout_0".equals(tag)) {
          return new CardInfoAlertLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_info_alert_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDINFOBANNERLAYOUT: {
        if ("layout/card_info_banner_layout_0".equals(tag)) {
          return new CardInfoBannerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_info_banner_layout is invalid. Received: " + tag);
      }
      // Number 22: card_location_in_single_pin_map is bound by LocationItemBinding. The next case,
      // card_provider_in_single_pin_map, uses ProviderItemBinding, so the two map cards never
      // share a class.
      case  LAYOUT_CARDLOCATIONINSINGLEPINMAP: {
        if ("layout/card_location_in_single_pin_map_0".equals(tag)) {
          return new LocationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_location_in_single_pin_map is invalid. Received: " + tag);
      }
      // Number 23, whose tag differs from number 22's only in the word provider. A view tagged for
      // one of the two cards fails the other's case.
      case  LAYOUT_CARDPROVIDERINSINGLEPINMAP: {
        if ("layout/card_provider_in_single_pin_map_0".equals(tag)) {
          return new ProviderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_provider_in_single_pin_map is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDTIPINFORMATION: {
        if ("layout/card_tip_information_0".equals(tag)) {
          return new QuickTipItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_tip_information is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMBANNERLAYOUT: {
        if ("layout/custom_banner_layout_0".equals(tag)) {
          return new CustomBannerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_banner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ERRORDEFAULT: {
        if ("layout/error_default_0".equals(tag)) {
          return new ErrorDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for error_default is invalid. Received: " + tag);
      }
      case  LAYOUT_ERRORKYRUUS: {
        if ("layout/error_kyruus_0".equals(tag)) {
          return new ErrorStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for error_kyruus is invalid. Received: " + tag);
      }
      // Number 28: filter_chip_layout is built as TextItemBinding.
      case  LAYOUT_FILTERCHIPLAYOUT: {
        if ("layout/filter_chip_layout_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_chip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCEPTEDINSURANCEPLANS: {
        if ("layout/fragment_accepted_insurance_plans_0".equals(tag)) {
          return new FragmentAcceptedInsurancePlansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_accepted_insurance_plans is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVEREFERRALSDETAIL: {
        if ("layout/fragment_active_referrals_detail_0".equals(tag)) {
          return new FragmentActiveReferralsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_referrals_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVEREFERRALSINTERMIDIARY: {
        if ("layout/fragment_active_referrals_intermidiary_0".equals(tag)) {
          return new FragmentActiveReferralsIntermidiaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_referrals_intermidiary is invalid. Received: " + tag);
      }
      // Number 32: fragment_additional_item_details is built as AdditionalDetailBinding.
      case  LAYOUT_FRAGMENTADDITIONALITEMDETAILS: {
        if ("layout/fragment_additional_item_details_0".equals(tag)) {
          return new AdditionalDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_additional_item_details is invalid. Received: " + tag);
      }
      // Number 33: fragment_additional_services is built as ActivityHeaderBinding, so the class to
      // edit for this screen is not found by its layout name.
      case  LAYOUT_FRAGMENTADDITIONALSERVICES: {
        if ("layout/fragment_additional_services_0".equals(tag)) {
          return new ActivityHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_additional_services is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANALYTICPREFERENCES: {
        if ("layout/fragment_analytic_preferences_0".equals(tag)) {
          return new FragmentAnalyticPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_analytic_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPFEATUREONBOARDING: {
        if ("layout/fragment_app_feature_onboarding_0".equals(tag)) {
          return new OnboardingFeatureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_feature_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAWARDS: {
        if ("layout/fragment_awards_0".equals(tag)) {
          return new LocationAwardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_awards is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAREOVERLAY: {
        if ("layout/fragment_care_overlay_0".equals(tag)) {
          return new FragmentCareOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_care_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOVIDSTATUS: {
        if ("layout/fragment_covid_status_0".equals(tag)) {
          return new CovidLoaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_covid_status is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTESTIMATELIST: {
        if ("layout/fragment_estimate_list_0".equals(tag)) {
          return new EstimatesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_estimate_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTERSELECTION: {
        if ("layout/fragment_filter_selection_0".equals(tag)) {
          return new FragmentFilterSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDCAREINTERMEDIATE: {
        if ("layout/fragment_find_care_intermediate_0".equals(tag)) {
          return new FindCareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_care_intermediate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUESTFLOWONBOARDING: {
        if ("layout/fragment_guest_flow_onboarding_0".equals(tag)) {
          return new OnboardingLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guest_flow_onboarding is invalid. Received: " + tag);
      }
      // Number 43. FragmentHomeBinding is one of the classes here that share the layout's name and
      // carry no Impl suffix.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      // Number 44: fragment_lab_details is built as LocationDetailsBindingImpl. That class is
      // distinct from the FragmentLocationDetailsBinding used four cases below for
      // fragment_location_details.
      case  LAYOUT_FRAGMENTLABDETAILS: {
        if ("layout/fragment_lab_details_0".equals(tag)) {
          return new LocationDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLANGUAGEASSISTANCE: {
        if ("layout/fragment_language_assistance_0".equals(tag)) {
          return new FragmentLanguageAssistanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language_assistance is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLICENSE: {
        if ("layout/fragment_license_0".equals(tag)) {
          return new LicenseScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_license is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLICENSEDETAIL: {
        if ("layout/fragment_license_detail_0".equals(tag)) {
          return new FragmentLicenseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_license_detail is invalid. Received: " + tag);
      }
      // Number 48: fragment_location_details is bound by FragmentLocationDetailsBinding, which
      // differs from the class used for number 44 despite the similar name.
      case  LAYOUT_FRAGMENTLOCATIONDETAILS: {
        if ("layout/fragment_location_details_0".equals(tag)) {
          return new FragmentLocationDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONONBOARDING: {
        if ("layout/fragment_location_onboarding_0".equals(tag)) {
          return new LocationOnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_onboarding is invalid. Received: " + tag);
      }
      // Number 50, the last case in this method. A number of 51 handed to this method directly
      // would miss every case.
      case  LAYOUT_FRAGMENTLOCATIONOPENSCHEDULINGFRAGMENT: {
        if ("layout/fragment_location_open_scheduling_fragment_0".equals(tag)) {
          return new LocationOpenSchedulingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_open_scheduling_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when this method is called with a number outside 1 to 50. Through
    // getDataBinder, every number that arrives here has a case above.
    return null;
  }

  /**
   * Handles local numbers 51 to 100 under the same tag rule as bindLayoutGroup0. It returns null
   * for any other number, which can only happen through a direct call.
   */
  public final ViewDataBinding bindLayoutGroup1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The case labels are the constants from 51 to 100. Adding a number in that range means adding
    // its case here, not in the other group methods.
    switch(localizedLayoutId) {
      // Number 51, the smallest number with index 1, so its case comes first.
      case  LAYOUT_FRAGMENTLOCATIONRESULTLIST: {
        if ("layout/fragment_location_result_list_0".equals(tag)) {
          // fragment_location_result_list is bound by LocationListBindingImpl.
          return new LocationListBindingImpl(component, view);
        }
        // The tag must end in _0 exactly as written. A tag that differs in any character,
        // including case, fails String.equals and reaches this throw.
        throw new IllegalArgumentException("The tag for fragment_location_result_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONSERVICES: {
        if ("layout/fragment_location_services_0".equals(tag)) {
          return new LocationHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_services is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONSPECIALITYTOPMC: {
        if ("layout/fragment_location_speciality_to_pmc_0".equals(tag)) {
          return new FragmentLocationSpecialityToPmcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_speciality_to_pmc is invalid. Received: " + tag);
      }
      // Number 54: fragment_login is bound by LoginBinding.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMORE: {
        if ("layout/fragment_more_0".equals(tag)) {
          return new FragmentMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONONBOARDING: {
        if ("layout/fragment_notification_onboarding_0".equals(tag)) {
          return new OnboardingNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPENSCHEDULING: {
        if ("layout/fragment_open_scheduling_0".equals(tag)) {
          return new OpenSchedulingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_open_scheduling is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPENSCHEDULINGDETAILSFRAGMENT: {
        if ("layout/fragment_open_scheduling_details_fragment_0".equals(tag)) {
          return new FragmentOpenSchedulingDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_open_scheduling_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERSSORTCRITERIA: {
        if ("layout/fragment_orders_sort_criteria_0".equals(tag)) {
          return new OrderFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_orders_sort_criteria is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPATIENTTYPE: {
        if ("layout/fragment_patient_type_0".equals(tag)) {
          return new FragmentPatientTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_patient_type is invalid. Received: " + tag);
      }
      // Number 61: fragment_place_holder is built as ContainerBinding.
      case  LAYOUT_FRAGMENTPLACEHOLDER: {
        if ("layout/fragment_place_holder_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_place_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRIVACYPOLICY: {
        if ("layout/fragment_privacy_policy_0".equals(tag)) {
          return new FragmentPrivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
      }
      // Number 63: fragment_provider_details uses FragmentProviderDetailsBindingImpl. The next
      // case, fragment_provider_details_web_view, is a separate layout with its own tag and class.
      case  LAYOUT_FRAGMENTPROVIDERDETAILS: {
        if ("layout/fragment_provider_details_0".equals(tag)) {
          return new FragmentProviderDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_provider_details is invalid. Received: " + tag);
      }
      // Number 64. Its tag extends number 63's with _web_view, but equals compares the whole
      // string, so neither tag is accepted by the other's case.
      case  LAYOUT_FRAGMENTPROVIDERDETAILSWEBVIEW: {
        if ("layout/fragment_provider_details_web_view_0".equals(tag)) {
          return new FragmentProviderDetailsWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_provider_details_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROVIDEREDUCATION: {
        if ("layout/fragment_provider_education_0".equals(tag)) {
          return new ProviderEducationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_provider_education is invalid. Received: " + tag);
      }
      // Number 66: fragment_provider_map_view is built as ProviderDetailsBinding, while
      // fragment_provider_details at 63 uses a different class. The class names do not follow the
      // layout names.
      case  LAYOUT_FRAGMENTPROVIDERMAPVIEW: {
        if ("layout/fragment_provider_map_view_0".equals(tag)) {
          return new ProviderDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_provider_map_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROVIDERRESULTLIST: {
        if ("layout/fragment_provider_result_list_0".equals(tag)) {
          return new ProviderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_provider_result_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROVIDERRESULTLISTWEBVIEW: {
        if ("layout/fragment_provider_result_list_web_view_0".equals(tag)) {
          return new FragmentProviderResultListWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_provider_result_list_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROVIDERSPECIALITIES: {
        if ("layout/fragment_provider_specialities_0".equals(tag)) {
          return new FragmentProviderSpecialitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_provider_specialities is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROXYPICKER: {
        if ("layout/fragment_proxy_picker_0".equals(tag)) {
          return new ProxyPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_proxy_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRADIUSPICKER: {
        if ("layout/fragment_radius_picker_0".equals(tag)) {
          return new FragmentRadiusPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radius_picker is invalid. Received: " + tag);
      }
      // Number 72: fragment_read_terms_and_conditions uses TermsWebBinding, while
      // fragment_terms_and_conditions at 79 uses TermsAgreeBinding.
      case  LAYOUT_FRAGMENTREADTERMSANDCONDITIONS: {
        if ("layout/fragment_read_terms_and_conditions_0".equals(tag)) {
          return new TermsWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_read_terms_and_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHHOME: {
        if ("layout/fragment_search_home_0".equals(tag)) {
          return new FragmentSearchHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHPLACE: {
        if ("layout/fragment_search_place_0".equals(tag)) {
          return new FragmentSearchPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_place is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FeatureListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSINGLEPINMAP: {
        if ("layout/fragment_single_pin_map_0".equals(tag)) {
          return new FragmentSinglePinMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_single_pin_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPECIALTYDETAILS: {
        if ("layout/fragment_specialty_details_0".equals(tag)) {
          return new FragmentSpecialtyDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_specialty_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPECIALTYLIST: {
        if ("layout/fragment_specialty_list_0".equals(tag)) {
          return new FragmentSpecialtyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_specialty_list is invalid. Received: " + tag);
      }
      // Number 79, computed as (79 - 1) / 50 = 1, so this case belongs here and not in
      // bindLayoutGroup0.
      case  LAYOUT_FRAGMENTTERMSANDCONDITIONS: {
        if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
          return new TermsAgreeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_and_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTURGENTCARELEARNMORE: {
        if ("layout/fragment_urgent_care_learn_more_0".equals(tag)) {
          return new FragmentUrgentCareLearnMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_urgent_care_learn_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTURGENTCARETYPE: {
        if ("layout/fragment_urgent_care_type_0".equals(tag)) {
          return new UrgentCareCardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_urgent_care_type is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIRTUALVISITPROMOTION: {
        if ("layout/fragment_virtual_visit_promotion_0".equals(tag)) {
          return new FragmentVirtualVisitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_virtual_visit_promotion is invalid. Received: " + tag);
      }
      // Number 83: home_banner_layout is built as BannerViewBindingImpl.
      case  LAYOUT_HOMEBANNERLAYOUT: {
        if ("layout/home_banner_layout_0".equals(tag)) {
          return new BannerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_banner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECONTINUESCHEDULINGLAYOUT: {
        if ("layout/home_continue_scheduling_layout_0".equals(tag)) {
          return new HomeContinueSchedulingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_continue_scheduling_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACCORDION: {
        if ("layout/layout_accordion_0".equals(tag)) {
          return new LayoutAccordionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_accordion is invalid. Received: " + tag);
      }
      // Number 86: layout_api_error_map_view is bound by LayoutApiErrorMapViewBinding.
      case  LAYOUT_LAYOUTAPIERRORMAPVIEW: {
        if ("layout/layout_api_error_map_view_0".equals(tag)) {
          return new LayoutApiErrorMapViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_api_error_map_view is invalid. Received: " + tag);
      }
      // Number 87: layout_api_error_view is bound by ApiErrorBinding, a different class from the
      // map-view variant just above.
      case  LAYOUT_LAYOUTAPIERRORVIEW: {
        if ("layout/layout_api_error_view_0".equals(tag)) {
          return new ApiErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_api_error_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMMATERIALBUTTON: {
        if ("layout/layout_custom_material_button_0".equals(tag)) {
          return new TextButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_material_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNORESULTSLISTVIEW: {
        if ("layout/layout_no_results_list_view_0".equals(tag)) {
          return new NoResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_results_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNORESULTSMAPVIEW: {
        if ("layout/layout_no_results_map_view_0".equals(tag)) {
          return new LayoutNoResultsMapViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_results_map_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROXYAPIERRORVIEW: {
        if ("layout/layout_proxy_api_error_view_0".equals(tag)) {
          return new LayoutProxyApiErrorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_proxy_api_error_view is invalid. Received: " + tag);
      }
      // Number 92, computed as (92 - 1) / 50 = 1: no_internet_layout is built as
      // ErrorTitleBinding.
      case  LAYOUT_NOINTERNETLAYOUT: {
        if ("layout/no_internet_layout_0".equals(tag)) {
          return new ErrorTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_internet_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWACTIVEREFERRALS: {
        if ("layout/row_active_referrals_0".equals(tag)) {
          return new ReferralCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_active_referrals is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWACTIVEREFERRALSDETAIL: {
        if ("layout/row_active_referrals_detail_0".equals(tag)) {
          return new ActiveReferralsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_active_referrals_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWACTIVEREFERRALSHOMEPAGE: {
        if ("layout/row_active_referrals_homepage_0".equals(tag)) {
          return new ActiveReferralBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_active_referrals_homepage is invalid. Received: " + tag);
      }
      // Number 96: row_additional_details is built as SpecialtyLinkBindingImpl.
      case  LAYOUT_ROWADDITIONALDETAILS: {
        if ("layout/row_additional_details_0".equals(tag)) {
          return new SpecialtyLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_additional_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWADDITIONALSERVICES: {
        if ("layout/row_additional_services_0".equals(tag)) {
          return new IconTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_additional_services is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWAWARDSLIST: {
        if ("layout/row_awards_list_0".equals(tag)) {
          return new AwardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_awards_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCATEGORYTYPE: {
        if ("layout/row_category_type_0".equals(tag)) {
          return new RowCategoryTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_category_type is invalid. Received: " + tag);
      }
      // Number 100, the last case in this method, since 101 already divides to index 2.
      case  LAYOUT_ROWCONTACTINFO: {
        if ("layout/row_contact_info_0".equals(tag)) {
          return new RowContactInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_contact_info is invalid. Received: " + tag);
      }
    }
    // Only reached through a direct call with a number outside 51 to 100.
    return null;
  }

  /**
   * Handles local numbers 101 to 150 under the same tag rule. It is the last method with a full
   * fifty cases.
   */
  public final ViewDataBinding bindLayoutGroup2(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The case labels run from LAYOUT_ROWDIVIDER (101) to LAYOUT_VIDEOFULLSCREEN (150).
    switch(localizedLayoutId) {
      // Number 101, the first case with index 2.
      case  LAYOUT_ROWDIVIDER: {
        if ("layout/row_divider_0".equals(tag)) {
          return new RowDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWERDESCRIPTION: {
        if ("layout/row_er_description_0".equals(tag)) {
          return new EdWaitTimesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_er_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWESTIMATE: {
        if ("layout/row_estimate_0".equals(tag)) {
          return new EstimateDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_estimate is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFINANCE: {
        if ("layout/row_finance_0".equals(tag)) {
          return new FinanceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_finance is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFINDCAREINTERMEDIATE: {
        if ("layout/row_find_care_intermediate_0".equals(tag)) {
          return new FindCareCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_find_care_intermediate is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWHEALTHHISTORYDASHBOARD: {
        if ("layout/row_health_history_dashboard_0".equals(tag)) {
          return new RowHealthHistoryDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_health_history_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWHEALTHINFO: {
        if ("layout/row_health_info_0".equals(tag)) {
          return new MyHealthInfoCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_health_info is invalid. Received: " + tag);
      }
      // Number 108: row_insurance_list is built as WebLinkViewBinding.
      case  LAYOUT_ROWINSURANCELIST: {
        if ("layout/row_insurance_list_0".equals(tag)) {
          return new WebLinkViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_insurance_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLABPROCEDURESTEP: {
        if ("layout/row_lab_procedure_step_0".equals(tag)) {
          return new LabProcedureStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_lab_procedure_step is invalid. Received: " + tag);
      }
      // Number 110: row_library_info is bound by WebLinkItemBinding. The name is close to
      // WebLinkViewBinding above, but they are separate classes.
      case  LAYOUT_ROWLIBRARYINFO: {
        if ("layout/row_library_info_0".equals(tag)) {
          return new WebLinkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_library_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLICENSETITLE: {
        if ("layout/row_license_title_0".equals(tag)) {
          return new LicenseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_license_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLOCATIONINLIST: {
        if ("layout/row_location_in_list_0".equals(tag)) {
          return new LocationListRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_location_in_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLOCATIONINMAP: {
        if ("layout/row_location_in_map_0".equals(tag)) {
          return new RowLocationInMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_location_in_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLOGINQUICKLINKS: {
        if ("layout/row_login_quick_links_0".equals(tag)) {
          return new PatientEducationCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_login_quick_links is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMENUAPPINFO: {
        if ("layout/row_menu_app_info_0".equals(tag)) {
          return new RowMenuAppInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_menu_app_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMENUDESCRIPTION: {
        if ("layout/row_menu_description_0".equals(tag)) {
          return new FeatureTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_menu_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMENUHEADER: {
        if ("layout/row_menu_header_0".equals(tag)) {
          return new FeatureHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_menu_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMENULOGOUT: {
        if ("layout/row_menu_logout_0".equals(tag)) {
          return new TitleDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_menu_logout is invalid. Received: " + tag);
      }
      // Number 119: row_menu_web_link is built as WebLinkBinding. row_specialty at 137 uses
      // WebLinkBindingImpl, a different class, and the two are not interchangeable here.
      case  LAYOUT_ROWMENUWEBLINK: {
        if ("layout/row_menu_web_link_0".equals(tag)) {
          return new WebLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_menu_web_link is invalid. Received: " + tag);
      }
      // Number 120: row_my_care is built as FeatureBadgeCardBinding, while row_my_care_new right
      // after it uses RowMyCareNewBindingImpl.
      case  LAYOUT_ROWMYCARE: {
        if ("layout/row_my_care_0".equals(tag)) {
          return new FeatureBadgeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_my_care is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMYCARENEW: {
        if ("layout/row_my_care_new_0".equals(tag)) {
          return new RowMyCareNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_my_care_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWOPENSCHEDULING: {
        if ("layout/row_open_scheduling_0".equals(tag)) {
          return new SchedulerDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_open_scheduling is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPERMISSION: {
        if ("layout/row_permission_0".equals(tag)) {
          return new RowPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPLACESUGGESTION: {
        if ("layout/row_place_suggestion_0".equals(tag)) {
          return new PlaceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_place_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPROFILE: {
        if ("layout/row_profile_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPROFILEMORE: {
        if ("layout/row_profile_more_0".equals(tag)) {
          return new ProfileMoreHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_profile_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPROVIDERDETAILSMAPVIEW: {
        if ("layout/row_provider_details_map_view_0".equals(tag)) {
          return new ProviderLocationCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_provider_details_map_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPROVIDERINLIST: {
        if ("layout/row_provider_in_list_0".equals(tag)) {
          return new ProviderListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_provider_in_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPROVIDERINMAP: {
        if ("layout/row_provider_in_map_0".equals(tag)) {
          return new RowProviderInMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_provider_in_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPROVIDERLOCATIONINDETAILS: {
        if ("layout/row_provider_location_in_details_0".equals(tag)) {
          return new RowProviderLocationInDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_provider_location_in_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWQUICKLINK: {
        if ("layout/row_quick_link_0".equals(tag)) {
          return new QuickMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_quick_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSEARCHSUGGESTION: {
        if ("layout/row_search_suggestion_0".equals(tag)) {
          return new RowSearchSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_search_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSEEMORELESS: {
        if ("layout/row_see_more_less_0".equals(tag)) {
          return new RowSeeMoreLessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_see_more_less is invalid. Received: " + tag);
      }
      // Number 134: row_service_chip_dummy_layout is bound by PlaceholderBinding.
      case  LAYOUT_ROWSERVICECHIPDUMMYLAYOUT: {
        if ("layout/row_service_chip_dummy_layout_0".equals(tag)) {
          return new PlaceholderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_service_chip_dummy_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSERVICECHIPLAYOUT: {
        if ("layout/row_service_chip_layout_0".equals(tag)) {
          return new ServiceBadgeChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_service_chip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSERVICECHIPMORELAYOUT: {
        if ("layout/row_service_chip_more_layout_0".equals(tag)) {
          return new RowServiceChipMoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_service_chip_more_layout is invalid. Received: " + tag);
      }
      // Number 137, computed as (137 - 1) / 50 = 2: row_specialty uses WebLinkBindingImpl.
      case  LAYOUT_ROWSPECIALTY: {
        if ("layout/row_specialty_0".equals(tag)) {
          return new WebLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_specialty is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSPECIALTYITEM: {
        if ("layout/row_specialty_item_0".equals(tag)) {
          return new RowSpecialtyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_specialty_item is invalid. Received: " + tag);
      }
      // Number 139: row_specialty_item_category is built as DividerTextBinding.
      case  LAYOUT_ROWSPECIALTYITEMCATEGORY: {
        if ("layout/row_specialty_item_category_0".equals(tag)) {
          return new DividerTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_specialty_item_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSPECIALTYNONTAPPABLE: {
        if ("layout/row_specialty_non_tappable_0".equals(tag)) {
          return new RowSpecialtyNonTappableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_specialty_non_tappable is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSUBCATEGORY: {
        if ("layout/row_sub_category_0".equals(tag)) {
          return new RowSubCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sub_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWUPCOMINGAPPOINTMENTS: {
        if ("layout/row_upcoming_appointments_0".equals(tag)) {
          return new AppointmentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_upcoming_appointments is invalid. Received: " + tag);
      }
      // Number 143, computed as 142 / 50 = 2: row_upcoming_appointments_shimmer is built as
      // CheckInCardBinding. row_upcoming_appointments just above uses AppointmentCardBinding.
      case  LAYOUT_ROWUPCOMINGAPPOINTMENTSSHIMMER: {
        if ("layout/row_upcoming_appointments_shimmer_0".equals(tag)) {
          return new CheckInCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_upcoming_appointments_shimmer is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWVIRTUALVISITFAQS: {
        if ("layout/row_virtual_visit_faqs_0".equals(tag)) {
          return new FaqItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_virtual_visit_faqs is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWVIRTUALVISITSTEPS: {
        if ("layout/row_virtual_visit_steps_0".equals(tag)) {
          return new StepperItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_virtual_visit_steps is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWVISITTYPEDETAILS: {
        if ("layout/row_visit_type_details_0".equals(tag)) {
          return new SchedulerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_visit_type_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWWEBLINKLAYOUT: {
        if ("layout/row_weblink_layout_0".equals(tag)) {
          return new LinkTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_weblink_layout is invalid. Received: " + tag);
      }
      // Number 148: specialty_textview is bound by WebLinkTextBinding.
      case  LAYOUT_SPECIALTYTEXTVIEW: {
        if ("layout/specialty_textview_0".equals(tag)) {
          return new WebLinkTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for specialty_textview is invalid. Received: " + tag);
      }
      case  LAYOUT_TABBUTTONLAYOUT: {
        if ("layout/tab_button_layout_0".equals(tag)) {
          return new TabButtonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_button_layout is invalid. Received: " + tag);
      }
      // Number 150, the last case in this method.
      case  LAYOUT_VIDEOFULLSCREEN: {
        if ("layout/video_fullscreen_0".equals(tag)) {
          return new VideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fullscreen is invalid. Received: " + tag);
      }
    }
    // Only reached through a direct call with a number outside 101 to 150.
    return null;
  }

  /**
   * Handles local numbers 151 to 154. With four cases it is the smallest group, and a new number
   * from 155 to 200 would need its case here.
   */
  public final ViewDataBinding bindLayoutGroup3(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // A number up to 200 that getDataBinder sends here without a matching case would miss every
    // label and return null.
    switch(localizedLayoutId) {
      // Number 151, computed as (151 - 1) / 50 = 3: view_profile is bound by ViewProfileBinding,
      // while view_profile_more uses ViewProfileMoreBindingImpl.
      case  LAYOUT_VIEWPROFILE: {
        if ("layout/view_profile_0".equals(tag)) {
          return new ViewProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILEMORE: {
        if ("layout/view_profile_more_0".equals(tag)) {
          return new ViewProfileMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_more is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTIMINGS: {
        if ("layout/view_timings_0".equals(tag)) {
          return new ViewTimingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_timings is invalid. Received: " + tag);
      }
      // Number 154, the highest local number, bound by WaitTimeLayoutBindingImpl.
      case  LAYOUT_WAITTIMELAYOUT: {
        if ("layout/wait_time_layout_0".equals(tag)) {
          return new WaitTimeLayoutBindingImpl(component, view);
        }
        // Same failure rule as every other case: the message names wait_time_layout and the tag
        // that was received.
        throw new IllegalArgumentException("The tag for wait_time_layout is invalid. Received: " + tag);
      }
    }
    // Only reached through a direct call with a number outside 151 to 154.
    return null;
  }

  /**
   * Reverse lookup, from a root view's tag string back to the R.layout value. The keys are the
   * same strings the group methods compare against. So for layout/fragment_home_0, the value
   * returned here, passed to getDataBinder, reaches case 43, which accepts that tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map; 0 is also the answer for any unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that class's static block, so the
    // 154-entry map is built on the first getLayoutId call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from HashMap.get. The null check avoids the NullPointerException
    // that unboxing null to int would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps an int id to a name through InnerBrLookup. Only id 0 is present, giving _all, and every
   * other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No range check is needed, because SparseArray.get returns null for an absent key rather than
    // throwing.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class: its table is built the first time convertBrIdToString reads sKeys, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only entry; every other id has no name in this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-R.layout map read only by getLayoutId. Java initializes it on that
   * method's first call, so callers that never use tags never pay for the 154 puts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 154, one per tag. A HashMap grows when more entries are added, so the
     * number is a sizing hint, not a limit. String keys are matched by equals and hashCode, so
     * lookups are exact and case sensitive.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(154);

    static {
      // Each key is the exact string a group method expects from view.getTag(). A key edited here
      // but not in the switch, or the reverse, makes getLayoutId and getDataBinder disagree about
      // which tag belongs to the layout.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_on_boarding_0", R.layout.activity_on_boarding);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/alert_badge_0", R.layout.alert_badge);
      sKeys.put("layout/alert_contact_us_layout_0", R.layout.alert_contact_us_layout);
      sKeys.put("layout/alert_features_unavailable_layout_0", R.layout.alert_features_unavailable_layout);
      sKeys.put("layout/alert_forget_username_pwd_layout_0", R.layout.alert_forget_username_pwd_layout);
      sKeys.put("layout/alert_layout_0", R.layout.alert_layout);
      sKeys.put("layout/alert_vaccine_info_layout_0", R.layout.alert_vaccine_info_layout);
      sKeys.put("layout/bullet_list_layout_0", R.layout.bullet_list_layout);
      sKeys.put("layout/bullet_point_custom_view_layout_0", R.layout.bullet_point_custom_view_layout);
      sKeys.put("layout/bullet_point_diagnosis_active_referrals_0", R.layout.bullet_point_diagnosis_active_referrals);
      sKeys.put("layout/bullet_point_layout_0", R.layout.bullet_point_layout);
      sKeys.put("layout/card_care_option_0", R.layout.card_care_option);
      sKeys.put("layout/card_care_option_end_0", R.layout.card_care_option_end);
      sKeys.put("layout/card_care_type_0", R.layout.card_care_type);
      sKeys.put("layout/card_care_type_details_0", R.layout.card_care_type_details);
      sKeys.put("layout/card_ed_wait_times_educational_banner_layout_0", R.layout.card_ed_wait_times_educational_banner_layout);
      sKeys.put("layout/card_error_banner_layout_0", R.layout.card_error_banner_layout);
      sKeys.put("layout/card_info_alert_layout_0", R.layout.card_info_alert_layout);
      sKeys.put("layout/card_info_banner_layout_0", R.layout.card_info_banner_layout);
      sKeys.put("layout/card_location_in_single_pin_map_0", R.layout.card_location_in_single_pin_map);
      sKeys.put("layout/card_provider_in_single_pin_map_0", R.layout.card_provider_in_single_pin_map);
      sKeys.put("layout/card_tip_information_0", R.layout.card_tip_information);
      sKeys.put("layout/custom_banner_layout_0", R.layout.custom_banner_layout);
      sKeys.put("layout/error_default_0", R.layout.error_default);
      sKeys.put("layout/error_kyruus_0", R.layout.error_kyruus);
      sKeys.put("layout/filter_chip_layout_0", R.layout.filter_chip_layout);
      sKeys.put("layout/fragment_accepted_insurance_plans_0", R.layout.fragment_accepted_insurance_plans);
      sKeys.put("layout/fragment_active_referrals_detail_0", R.layout.fragment_active_referrals_detail);
      sKeys.put("layout/fragment_active_referrals_intermidiary_0", R.layout.fragment_active_referrals_intermidiary);
      sKeys.put("layout/fragment_additional_item_details_0", R.layout.fragment_additional_item_details);
      sKeys.put("layout/fragment_additional_services_0", R.layout.fragment_additional_services);
      sKeys.put("layout/fragment_analytic_preferences_0", R.layout.fragment_analytic_preferences);
      sKeys.put("layout/fragment_app_feature_onboarding_0", R.layout.fragment_app_feature_onboarding);
      sKeys.put("layout/fragment_awards_0", R.layout.fragment_awards);
      sKeys.put("layout/fragment_care_overlay_0", R.layout.fragment_care_overlay);
      sKeys.put("layout/fragment_covid_status_0", R.layout.fragment_covid_status);
      sKeys.put("layout/fragment_estimate_list_0", R.layout.fragment_estimate_list);
      sKeys.put("layout/fragment_filter_selection_0", R.layout.fragment_filter_selection);
      sKeys.put("layout/fragment_find_care_intermediate_0", R.layout.fragment_find_care_intermediate);
      sKeys.put("layout/fragment_guest_flow_onboarding_0", R.layout.fragment_guest_flow_onboarding);
      // Tag layout/fragment_home_0 resolves to the same R.layout value that layoutIds maps to 43,
      // closing the round trip through bindLayoutGroup0.
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_lab_details_0", R.layout.fragment_lab_details);
      sKeys.put("layout/fragment_language_assistance_0", R.layout.fragment_language_assistance);
      sKeys.put("layout/fragment_license_0", R.layout.fragment_license);
      sKeys.put("layout/fragment_license_detail_0", R.layout.fragment_license_detail);
      sKeys.put("layout/fragment_location_details_0", R.layout.fragment_location_details);
      sKeys.put("layout/fragment_location_onboarding_0", R.layout.fragment_location_onboarding);
      sKeys.put("layout/fragment_location_open_scheduling_fragment_0", R.layout.fragment_location_open_scheduling_fragment);
      // Tag for number 51. It resolves here no matter which group method later binds it; group
      // ranges matter only inside getDataBinder.
      sKeys.put("layout/fragment_location_result_list_0", R.layout.fragment_location_result_list);
      sKeys.put("layout/fragment_location_services_0", R.layout.fragment_location_services);
      sKeys.put("layout/fragment_location_speciality_to_pmc_0", R.layout.fragment_location_speciality_to_pmc);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_notification_onboarding_0", R.layout.fragment_notification_onboarding);
      sKeys.put("layout/fragment_open_scheduling_0", R.layout.fragment_open_scheduling);
      sKeys.put("layout/fragment_open_scheduling_details_fragment_0", R.layout.fragment_open_scheduling_details_fragment);
      sKeys.put("layout/fragment_orders_sort_criteria_0", R.layout.fragment_orders_sort_criteria);
      sKeys.put("layout/fragment_patient_type_0", R.layout.fragment_patient_type);
      sKeys.put("layout/fragment_place_holder_0", R.layout.fragment_place_holder);
      sKeys.put("layout/fragment_privacy_policy_0", R.layout.fragment_privacy_policy);
      sKeys.put("layout/fragment_provider_details_0", R.layout.fragment_provider_details);
      sKeys.put("layout/fragment_provider_details_web_view_0", R.layout.fragment_provider_details_web_view);
      sKeys.put("layout/fragment_provider_education_0", R.layout.fragment_provider_education);
      sKeys.put("layout/fragment_provider_map_view_0", R.layout.fragment_provider_map_view);
      sKeys.put("layout/fragment_provider_result_list_0", R.layout.fragment_provider_result_list);
      sKeys.put("layout/fragment_provider_result_list_web_view_0", R.layout.fragment_provider_result_list_web_view);
      sKeys.put("layout/fragment_provider_specialities_0", R.layout.fragment_provider_specialities);
      sKeys.put("layout/fragment_proxy_picker_0", R.layout.fragment_proxy_picker);
      sKeys.put("layout/fragment_radius_picker_0", R.layout.fragment_radius_picker);
      sKeys.put("layout/fragment_read_terms_and_conditions_0", R.layout.fragment_read_terms_and_conditions);
      sKeys.put("layout/fragment_search_home_0", R.layout.fragment_search_home);
      sKeys.put("layout/fragment_search_place_0", R.layout.fragment_search_place);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_single_pin_map_0", R.layout.fragment_single_pin_map);
      sKeys.put("layout/fragment_specialty_details_0", R.layout.fragment_specialty_details);
      sKeys.put("layout/fragment_specialty_list_0", R.layout.fragment_specialty_list);
      sKeys.put("layout/fragment_terms_and_conditions_0", R.layout.fragment_terms_and_conditions);
      sKeys.put("layout/fragment_urgent_care_learn_more_0", R.layout.fragment_urgent_care_learn_more);
      sKeys.put("layout/fragment_urgent_care_type_0", R.layout.fragment_urgent_care_type);
      sKeys.put("layout/fragment_virtual_visit_promotion_0", R.layout.fragment_virtual_visit_promotion);
      sKeys.put("layout/home_banner_layout_0", R.layout.home_banner_layout);
      sKeys.put("layout/home_continue_scheduling_layout_0", R.layout.home_continue_scheduling_layout);
      sKeys.put("layout/layout_accordion_0", R.layout.layout_accordion);
      sKeys.put("layout/layout_api_error_map_view_0", R.layout.layout_api_error_map_view);
      sKeys.put("layout/layout_api_error_view_0", R.layout.layout_api_error_view);
      sKeys.put("layout/layout_custom_material_button_0", R.layout.layout_custom_material_button);
      sKeys.put("layout/layout_no_results_list_view_0", R.layout.layout_no_results_list_view);
      sKeys.put("layout/layout_no_results_map_view_0", R.layout.layout_no_results_map_view);
      sKeys.put("layout/layout_proxy_api_error_view_0", R.layout.layout_proxy_api_error_view);
      sKeys.put("layout/no_internet_layout_0", R.layout.no_internet_layout);
      sKeys.put("layout/row_active_referrals_0", R.layout.row_active_referrals);
      sKeys.put("layout/row_active_referrals_detail_0", R.layout.row_active_referrals_detail);
      sKeys.put("layout/row_active_referrals_homepage_0", R.layout.row_active_referrals_homepage);
      sKeys.put("layout/row_additional_details_0", R.layout.row_additional_details);
      sKeys.put("layout/row_additional_services_0", R.layout.row_additional_services);
      sKeys.put("layout/row_awards_list_0", R.layout.row_awards_list);
      sKeys.put("layout/row_category_type_0", R.layout.row_category_type);
      sKeys.put("layout/row_contact_info_0", R.layout.row_contact_info);
      // Tag for number 101, the first layout built in bindLayoutGroup2.
      sKeys.put("layout/row_divider_0", R.layout.row_divider);
      sKeys.put("layout/row_er_description_0", R.layout.row_er_description);
      sKeys.put("layout/row_estimate_0", R.layout.row_estimate);
      sKeys.put("layout/row_finance_0", R.layout.row_finance);
      sKeys.put("layout/row_find_care_intermediate_0", R.layout.row_find_care_intermediate);
      sKeys.put("layout/row_health_history_dashboard_0", R.layout.row_health_history_dashboard);
      sKeys.put("layout/row_health_info_0", R.layout.row_health_info);
      sKeys.put("layout/row_insurance_list_0", R.layout.row_insurance_list);
      sKeys.put("layout/row_lab_procedure_step_0", R.layout.row_lab_procedure_step);
      sKeys.put("layout/row_library_info_0", R.layout.row_library_info);
      sKeys.put("layout/row_license_title_0", R.layout.row_license_title);
      sKeys.put("layout/row_location_in_list_0", R.layout.row_location_in_list);
      sKeys.put("layout/row_location_in_map_0", R.layout.row_location_in_map);
      sKeys.put("layout/row_login_quick_links_0", R.layout.row_login_quick_links);
      sKeys.put("layout/row_menu_app_info_0", R.layout.row_menu_app_info);
      sKeys.put("layout/row_menu_description_0", R.layout.row_menu_description);
      sKeys.put("layout/row_menu_header_0", R.layout.row_menu_header);
      sKeys.put("layout/row_menu_logout_0", R.layout.row_menu_logout);
      sKeys.put("layout/row_menu_web_link_0", R.layout.row_menu_web_link);
      sKeys.put("layout/row_my_care_0", R.layout.row_my_care);
      sKeys.put("layout/row_my_care_new_0", R.layout.row_my_care_new);
      sKeys.put("layout/row_open_scheduling_0", R.layout.row_open_scheduling);
      sKeys.put("layout/row_permission_0", R.layout.row_permission);
      sKeys.put("layout/row_place_suggestion_0", R.layout.row_place_suggestion);
      sKeys.put("layout/row_profile_0", R.layout.row_profile);
      sKeys.put("layout/row_profile_more_0", R.layout.row_profile_more);
      sKeys.put("layout/row_provider_details_map_view_0", R.layout.row_provider_details_map_view);
      sKeys.put("layout/row_provider_in_list_0", R.layout.row_provider_in_list);
      sKeys.put("layout/row_provider_in_map_0", R.layout.row_provider_in_map);
      sKeys.put("layout/row_provider_location_in_details_0", R.layout.row_provider_location_in_details);
      sKeys.put("layout/row_quick_link_0", R.layout.row_quick_link);
      sKeys.put("layout/row_search_suggestion_0", R.layout.row_search_suggestion);
      sKeys.put("layout/row_see_more_less_0", R.layout.row_see_more_less);
      sKeys.put("layout/row_service_chip_dummy_layout_0", R.layout.row_service_chip_dummy_layout);
      sKeys.put("layout/row_service_chip_layout_0", R.layout.row_service_chip_layout);
      sKeys.put("layout/row_service_chip_more_layout_0", R.layout.row_service_chip_more_layout);
      sKeys.put("layout/row_specialty_0", R.layout.row_specialty);
      sKeys.put("layout/row_specialty_item_0", R.layout.row_specialty_item);
      sKeys.put("layout/row_specialty_item_category_0", R.layout.row_specialty_item_category);
      sKeys.put("layout/row_specialty_non_tappable_0", R.layout.row_specialty_non_tappable);
      sKeys.put("layout/row_sub_category_0", R.layout.row_sub_category);
      sKeys.put("layout/row_upcoming_appointments_0", R.layout.row_upcoming_appointments);
      sKeys.put("layout/row_upcoming_appointments_shimmer_0", R.layout.row_upcoming_appointments_shimmer);
      sKeys.put("layout/row_virtual_visit_faqs_0", R.layout.row_virtual_visit_faqs);
      sKeys.put("layout/row_virtual_visit_steps_0", R.layout.row_virtual_visit_steps);
      sKeys.put("layout/row_visit_type_details_0", R.layout.row_visit_type_details);
      sKeys.put("layout/row_weblink_layout_0", R.layout.row_weblink_layout);
      sKeys.put("layout/specialty_textview_0", R.layout.specialty_textview);
      sKeys.put("layout/tab_button_layout_0", R.layout.tab_button_layout);
      sKeys.put("layout/video_fullscreen_0", R.layout.video_fullscreen);
      sKeys.put("layout/view_profile_0", R.layout.view_profile);
      sKeys.put("layout/view_profile_more_0", R.layout.view_profile_more);
      sKeys.put("layout/view_timings_0", R.layout.view_timings);
      // Last of 154 puts, one per constant and one per layoutIds entry. A layout left out here
      // would still bind through getDataBinder but could not be found from its tag.
      sKeys.put("layout/wait_time_layout_0", R.layout.wait_time_layout);
    }
  }
}
