/*
 * Ties each feature the library opens itself to the feature type that opens it and to the deep
 * link feature strings that name it. A deep link's feature name is resolved by fromString, which
 * lowercases it and scans every constant's strings until one matches; the resulting constant then
 * gives its feature type through getBaseFeature and its main feature string through
 * getFeatureString. For a handful of features that open through the generic jump type,
 * getApiActivity also turns the constant into a public activity object, reading the report id from
 * the deep link's URL for the report viewer.
 */
package epic.mychart.android.library.general;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;

import java.util.Locale;

import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier;
import epic.mychart.android.library.springboard.BaseFeatureType;

/**
 * The features the library opens itself, each with the deep link feature strings that name it
 * and the feature type that opens it. Features not listed open as generic web features.
 */
public enum MyChartActivityIdentifiers {
    /**
     * Has no feature strings, so fromString can never return it and getFeatureString gives null
     * for it.
     */
    UNSUPPORTED(BaseFeatureType.UNSUPPORTED),
    ACCOUNT_DEACTIVATION(BaseFeatureType.ACCOUNT_DEACTIVATION, DeepLinkFeatureIdentifier.ACCOUNT_DEACTIVATION),
    /**
     * The first string in each list is the main one that getFeatureString returns; the strings
     * after it are alternative names that fromString also accepts. Reordering a list therefore
     * changes the main string.
     */
    ACCOUNT_SETTINGS(BaseFeatureType.ACCOUNT_SETTINGS, DeepLinkFeatureIdentifier.ACCOUNT_SETTINGS,
            DeepLinkFeatureIdentifier.ACCOUNT_SETTINGS2, DeepLinkFeatureIdentifier.ACCOUNT_SETTINGS3),
    ALLERGIES(BaseFeatureType.ALLERGIES, DeepLinkFeatureIdentifier.ALLERGIES, DeepLinkFeatureIdentifier.ALLERGIES2),
    HEALTH_ISSUES(BaseFeatureType.HEALTH_ISSUES, DeepLinkFeatureIdentifier.HEALTH_ISSUES, DeepLinkFeatureIdentifier.HEALTH_ISSUES2),
    IMMUNIZATIONS(BaseFeatureType.IMMUNIZATIONS, DeepLinkFeatureIdentifier.IMMUNIZATIONS, DeepLinkFeatureIdentifier.IMMUNIZATIONS2),
    HEALTH_SUMMARY(BaseFeatureType.HEALTH_SUMMARY, DeepLinkFeatureIdentifier.HEALTH_SUMMARY,
            DeepLinkFeatureIdentifier.HEALTH_SUMMARY2, DeepLinkFeatureIdentifier.HEALTH_SUMMARY3),
    BLUETOOTH_DEVICE_CONNECTION(BaseFeatureType.BLUETOOTH_DEVICE_CONNECTION, DeepLinkFeatureIdentifier.BLUETOOTH_DEVICE_CONNECTION),
    BLUETOOTH_DEVICE_DISCONNECTION(BaseFeatureType.BLUETOOTH_DEVICE_DISCONNECTION, DeepLinkFeatureIdentifier.BLUETOOTH_DEVICE_DISCONNECTION),
    CONTACT_VERIFICATION(BaseFeatureType.CONTACT_VERIFICATION, DeepLinkFeatureIdentifier.CONTACT_VERIFICATION,
            DeepLinkFeatureIdentifier.UNIQUE_CONTACT_VERIFICATION),
    EMAIL_VERIFICATION(BaseFeatureType.EMAIL_VERIFICATION, DeepLinkFeatureIdentifier.EMAIL_VERIFICATION),
    MOBILE_VERIFICATION(BaseFeatureType.MOBILE_VERIFICATION, DeepLinkFeatureIdentifier.MOBILE_VERIFICATION),
    DOCUMENT_HUB(BaseFeatureType.DOCUMENT_HUB, DeepLinkFeatureIdentifier.DOCUMENT_HUB),
    MY_DOCUMENTS(BaseFeatureType.MY_DOCUMENTS, DeepLinkFeatureIdentifier.MY_DOCUMENTS, DeepLinkFeatureIdentifier.MY_DOCUMENTS2),
    DRIVING_DIRECTIONS(BaseFeatureType.DRIVING_DIRECTIONS, DeepLinkFeatureIdentifier.DRIVING_DIRECTIONS),
    ECHECKIN(BaseFeatureType.ECHECKIN, DeepLinkFeatureIdentifier.ECHECKIN),
    EVISIT(BaseFeatureType.EVISIT, DeepLinkFeatureIdentifier.EVISIT, DeepLinkFeatureIdentifier.EVISIT2,
            DeepLinkFeatureIdentifier.EVISIT3, DeepLinkFeatureIdentifier.EVISIT4),
    EXTERNAL_PAYMENT_WINDOW(BaseFeatureType.EXTERNAL_PAYMENT_WINDOW, DeepLinkFeatureIdentifier.NATIVE_EXTERNAL_PAYMENT),
    FUTURE_APPOINTMENT(BaseFeatureType.FUTURE_APPOINTMENT, DeepLinkFeatureIdentifier.FUTURE_APPOINTMENT,
            DeepLinkFeatureIdentifier.START_VIDEO_VISIT),
    PAST_APPOINTMENT(BaseFeatureType.PAST_APPOINTMENT, DeepLinkFeatureIdentifier.PAST_APPOINTMENT,
            DeepLinkFeatureIdentifier.PAST_APPOINTMENT2, DeepLinkFeatureIdentifier.PAST_APPOINTMENT3,
            DeepLinkFeatureIdentifier.PAST_APPOINTMENT_NOTES, DeepLinkFeatureIdentifier.PAST_ADMISSION,
            DeepLinkFeatureIdentifier.PAST_ADMISSION_NOTES),
    GET_CUSTOMER_SERVICE(BaseFeatureType.GET_CUSTOMER_SERVICE, DeepLinkFeatureIdentifier.CUSTOMER_SERVICE,
            DeepLinkFeatureIdentifier.CUSTOMER_SERVICE2),
    GET_BILLING_CUSTOMER_SERVICE(BaseFeatureType.GET_BILLING_CUSTOMER_SERVICE, DeepLinkFeatureIdentifier.BILLING_CUSTOMER_SERVICE),
    HEALTH_CONNECTIONS(BaseFeatureType.HEALTH_CONNECTIONS, DeepLinkFeatureIdentifier.HEALTH_CONNECTIONS),
    HEALTH_CONNECT_ONBOARDING(BaseFeatureType.HEALTH_CONNECT_ONBOARDING, DeepLinkFeatureIdentifier.HEALTH_CONNECT_ONBOARDING),
    HEALTH_LINKS(BaseFeatureType.HEALTH_LINKS, DeepLinkFeatureIdentifier.HEALTH_LINKS),
    LANGUAGE_PICKER(BaseFeatureType.LANGUAGE_PICKER, DeepLinkFeatureIdentifier.LANGUAGE_PICKER),
    LOGOUT(BaseFeatureType.LOGOUT, DeepLinkFeatureIdentifier.LOGOUT),
    MESSAGES(BaseFeatureType.MESSAGES, DeepLinkFeatureIdentifier.MESSAGES, DeepLinkFeatureIdentifier.MESSAGES2),
    OPEN_URL(BaseFeatureType.OPEN_URL, DeepLinkFeatureIdentifier.OPEN_URL),
    WEB_SCHEDULE_APPOINTMENT(BaseFeatureType.WEB_SCHEDULE_APPOINTMENT, DeepLinkFeatureIdentifier.SCHEDULING,
            DeepLinkFeatureIdentifier.DIRECT_SCHEDULE, DeepLinkFeatureIdentifier.REQUEST_SCHEDULE),
    SCHEDULING_TICKETS(BaseFeatureType.SCHEDULING_TICKETS, DeepLinkFeatureIdentifier.SCHEDULING_TICKETS),
    TRACK_MY_HEALTH(BaseFeatureType.TRACK_MY_HEALTH, DeepLinkFeatureIdentifier.TRACK_MY_HEALTH,
            DeepLinkFeatureIdentifier.TRACK_MY_HEALTH2),
    TEST_RESULTS(BaseFeatureType.TEST_RESULTS, DeepLinkFeatureIdentifier.TEST_RESULTS, DeepLinkFeatureIdentifier.TEST_RESULTS2),
    VISITS(BaseFeatureType.VISITS, DeepLinkFeatureIdentifier.VISITS),
    /**
     * From here on, every constant shares the generic jump feature type, so the feature type alone
     * cannot tell them apart. Their feature string does, and getApiActivity gives most of them a
     * public activity. IMPLANTS and TEST_ERROR_PAGE have no case there and get null.
     */
    IMPLANTS(BaseFeatureType.GENERIC_MO_JUMP, DeepLinkFeatureIdentifier.IMPLANTS),
    TEST_ERROR_PAGE(BaseFeatureType.GENERIC_MO_JUMP, DeepLinkFeatureIdentifier.TEST_ERROR_PAGE),
    CHANGE_SHORTCUTS(BaseFeatureType.GENERIC_MO_JUMP, DeepLinkFeatureIdentifier.SHORTCUT_PERSONALIZATION),
    VIDEO_VISIT_PARTICIPANTS(BaseFeatureType.GENERIC_MO_JUMP, DeepLinkFeatureIdentifier.VIDEO_VISIT_PARTICIPANTS),
    REPORT_VIEWER(BaseFeatureType.GENERIC_MO_JUMP, DeepLinkFeatureIdentifier.REPORT_VIEWER),
    LEARN_MORE(BaseFeatureType.GENERIC_MO_JUMP, DeepLinkFeatureIdentifier.LEARN_MORE),
    BEDSIDE_SELF_SERVICE_TABLET_CODE(BaseFeatureType.GENERIC_MO_JUMP, DeepLinkFeatureIdentifier.BEDSIDE_SELF_SERVICE_TABLET_CODE),
    GOALS(BaseFeatureType.GENERIC_MO_JUMP, DeepLinkFeatureIdentifier.GOALS),
    ORGAN_DONOR(BaseFeatureType.GENERIC_MO_JUMP, DeepLinkFeatureIdentifier.ORGAN_DONOR),
    PHARMACY_SEARCH(BaseFeatureType.GENERIC_MO_JUMP, DeepLinkFeatureIdentifier.PHARMACY_SEARCH),
    REFILL_PREFERENCES(BaseFeatureType.GENERIC_MO_JUMP, DeepLinkFeatureIdentifier.REFILL_PREFERENCES),
    PATIENT_FACING_INTEROPS(BaseFeatureType.GENERIC_MO_JUMP, DeepLinkFeatureIdentifier.PATIENT_FACING_INTEROPS);

    @NonNull
    private final BaseFeatureType baseFeature;
    /**
     * Kept in the order the constant lists them, because index 0 is the main string. The array is
     * empty only for UNSUPPORTED.
     */
    @NonNull
    private final DeepLinkFeatureIdentifier[] identifiers;

    /**
     * The varargs let each constant list any number of feature strings, including none.
     */
    MyChartActivityIdentifiers(@NonNull BaseFeatureType baseFeature, @NonNull DeepLinkFeatureIdentifier... identifiers) {
        this.baseFeature = baseFeature;
        this.identifiers = identifiers;
    }

    /** @return The feature type that opens this feature. */
    @NonNull
    public BaseFeatureType getBaseFeature() {
        return baseFeature;
    }

    /** @return The main feature string of this feature, or null for {@link #UNSUPPORTED}. */
    @Nullable
    public String getFeatureString() {
        // The length check keeps UNSUPPORTED, whose array is empty, from indexing past the end.
        return identifiers.length == 0 ? null : identifiers[0].getFeatureString();
    }

    /**
     * @return The public activity this feature is, for the given deep link, or null when it is
     * not one of the public activities.
     */
    @Nullable
    public WPAPIActivityIdentifier getApiActivity(@NonNull WebDeepLink deepLink) {
        // Each call builds a new activity object. Every constant without a case below, including
        // any that is not a generic jump feature, falls through to null.
        switch (this) {
            case CHANGE_SHORTCUTS: return new WPAPIActivityIdentifier.ChangeShortcuts();
            case VIDEO_VISIT_PARTICIPANTS: return new WPAPIActivityIdentifier.VideoVisitParticipants();
            case LEARN_MORE: return new WPAPIActivityIdentifier.LearnMore();
            case BEDSIDE_SELF_SERVICE_TABLET_CODE: return new WPAPIActivityIdentifier.BedsideSelfServiceTabletCode();
            case GOALS: return new WPAPIActivityIdentifier.Goals();
            case ORGAN_DONOR: return new WPAPIActivityIdentifier.OrganDonor();
            case PHARMACY_SEARCH: return new WPAPIActivityIdentifier.PharmacySearch();
            case REFILL_PREFERENCES: return new WPAPIActivityIdentifier.RefillPreferences();
            case PATIENT_FACING_INTEROPS: return new WPAPIActivityIdentifier.PatientFacingInterops();
            case REPORT_VIEWER: {
                // Only the report viewer depends on the deep link itself. For a URL ending in
                // "?reportId=R1" it yields ReportViewer("R1"); a URL without that parameter yields
                // ReportViewer("").
                Uri uri = Uri.parse(deepLink.getUrl());
                String reportId = uri == null ? null : uri.getQueryParameter("reportId");
                return new WPAPIActivityIdentifier.ReportViewer(reportId == null ? "" : reportId);
            }
            default: return null;
        }
    }

    /**
     * @return The feature a deep link feature name (without scheme or query) names, ignoring
     * case, or null when it names none of these.
     */
    @Nullable
    public static MyChartActivityIdentifiers fromString(@Nullable String featureName) {
        // A null name gives null rather than throwing.
        if (featureName == null) {
            return null;
        }
        // Both sides are lowercased with a fixed locale, so "Health_Links" and "health_links"
        // match the same way on any device language. A locale such as Turkish would otherwise
        // lowercase "I" to a dotless i and miss the match.
        String name = featureName.toLowerCase(Locale.US);
        // Constants are searched in declaration order, and within each constant its strings in
        // list order. The first match wins, so a string listed under two constants resolves to the
        // one declared earlier. An unknown name costs a scan of every string before returning
        // null.
        for (MyChartActivityIdentifiers identifier : values()) {
            for (DeepLinkFeatureIdentifier featureIdentifier : identifier.identifiers) {
                if (featureIdentifier.getFeatureString().toLowerCase(Locale.US).equals(name)) {
                    return identifier;
                }
            }
        }
        return null;
    }
}
