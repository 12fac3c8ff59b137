package epic.mychart.android.library.springboard;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.PatientContext;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.interfaces.IWPDeepLink;
import epic.mychart.android.library.general.WPUser;
import epic.mychart.android.library.general.WebDeepLink;

/**
 * The features a deep link can open. A feature may need a security point of the person it opens
 * for; {@link #UNSUPPORTED} and {@link #LOGOUT} are never opened as features.
 */
public enum BaseFeatureType {
    ACCOUNT_DEACTIVATION(R.string.wp_deeplink_feature_account_deactivation),
    ACCOUNT_SETTINGS(R.string.wp_deeplink_feature_account_settings),
    ALLERGIES(R.string.wp_deeplink_feature_allergies),
    APPOINTMENT_TICKET_SCHEDULING(R.string.wp_deeplink_feature_appointment_ticket_scheduling),
    BLUETOOTH_DEVICE_CONNECTION(R.string.wp_deeplink_feature_bluetooth_device_connection),
    BLUETOOTH_DEVICE_DISCONNECTION(R.string.wp_deeplink_feature_bluetooth_device_disconnection),
    CONTACT_VERIFICATION(R.string.wp_deeplink_feature_contact_verification),
    DOCUMENT_HUB(R.string.wp_deeplink_feature_document_hub),
    DRIVING_DIRECTIONS(R.string.wp_deeplink_feature_driving_directions),
    ECHECKIN(R.string.wp_deeplink_feature_echeckin),
    EMAIL_VERIFICATION(R.string.wp_deeplink_feature_email_verification),
    EVISIT(R.string.wp_deeplink_feature_evisit),
    EXTERNAL_PAYMENT_WINDOW(R.string.wp_deeplink_feature_external_payment_window),
    FUTURE_APPOINTMENT(R.string.wp_deeplink_feature_future_appointment),
    GENERIC_MO_JUMP(R.string.wp_deeplink_feature_generic_mo_jump),
    GET_BILLING_CUSTOMER_SERVICE(R.string.wp_deeplink_feature_get_billing_customer_service),
    GET_CUSTOMER_SERVICE(R.string.wp_deeplink_feature_get_customer_service),
    HEALTH_CONNECTIONS(R.string.wp_deeplink_feature_health_connections),
    HEALTH_CONNECT_ONBOARDING(R.string.wp_deeplink_feature_health_connect_onboarding),
    HEALTH_ISSUES(R.string.wp_deeplink_feature_health_issues),
    HEALTH_LINKS(R.string.wp_deeplink_feature_health_links),
    HEALTH_SUMMARY(R.string.wp_deeplink_feature_health_summary, "HEALTHSUMMARY"),
    IMMUNIZATIONS(R.string.wp_deeplink_feature_immunizations),
    LANGUAGE_PICKER(R.string.wp_deeplink_feature_language_picker),
    LOGOUT(R.string.wp_deeplink_feature_logout),
    MESSAGES(R.string.wp_deeplink_feature_messages),
    MOBILE_VERIFICATION(R.string.wp_deeplink_feature_mobile_verification),
    MY_DOCUMENTS(R.string.wp_deeplink_feature_my_documents),
    OPEN_URL(R.string.wp_deeplink_feature_open_url),
    PAST_APPOINTMENT(R.string.wp_deeplink_feature_past_appointment),
    QUICKSCHEDULE(R.string.wp_deeplink_feature_quickschedule),
    RESCHEDULING(R.string.wp_deeplink_feature_rescheduling),
    SCHEDULING_TICKETS(R.string.wp_deeplink_feature_scheduling_tickets),
    TEST_RESULTS(R.string.wp_deeplink_feature_test_results),
    TRACK_MY_HEALTH(R.string.wp_deeplink_feature_track_my_health),
    UNSUPPORTED(R.string.wp_deeplink_feature_unsupported),
    VISITS(R.string.wp_deeplink_feature_visits),
    WEB_SCHEDULE_APPOINTMENT(R.string.wp_deeplink_feature_web_schedule_appointment);

    @StringRes
    private final int nameResId;
    @Nullable
    private final String securityPoint;

    BaseFeatureType(@StringRes int nameResId) {
        this(nameResId, null);
    }

    BaseFeatureType(@StringRes int nameResId, @Nullable String securityPoint) {
        this.nameResId = nameResId;
        this.securityPoint = securityPoint;
    }

    /** @return The feature's name as the user sees it, for titles. */
    @NonNull
    public String getName(@NonNull Context context) {
        return context.getString(nameResId);
    }

    /** @return Whether the current person has the security this feature needs. */
    public boolean isSecurityEnabled() {
        return isSecurityEnabled(WPUser.getCurrentPerson());
    }

    /** @return Whether the person has the security this feature needs; a feature without a security point needs none. */
    public boolean isSecurityEnabled(@Nullable IPEPerson person) {
        if (securityPoint == null) {
            return true;
        }
        return person != null && person.hasSecurityPoint(securityPoint);
    }

    /** @return Whether the server can show this feature: every feature but {@link #UNSUPPORTED}. */
    public boolean isServerSupported() {
        return this != UNSUPPORTED;
    }

    /** @return Whether the feature can be opened as a feature at all. */
    public boolean isFeatureEnabled() {
        return this != UNSUPPORTED && this != LOGOUT;
    }

    /** @return Whether the feature can be opened for the person through the deep link. */
    public boolean isFeatureEnabled(@Nullable IPEPerson person, @Nullable IWPDeepLink deepLink) {
        return isFeatureEnabled() && isSecurityEnabled(person);
    }

    /**
     * @return The intent that opens this feature's page for the patient of {@code patientContext}
     * (the current patient when null); null when the feature has no page of its own or cannot be
     * opened now.
     */
    public Intent getComponentIntent(@NonNull Context context, @Nullable PatientContext patientContext) {
        for (DeepLinkFeatureIdentifier feature : DeepLinkFeatureIdentifier.values()) {
            if (feature.name().equals(name())) {
                WebDeepLink deepLink = new WebDeepLink("epichttp://" + feature.getFeatureString());
                return SpringboardIntentFactory.createIntent(context, this, deepLink, patientContext);
            }
        }
        return null;
    }

    /**
     * Lets a feature adjust the intent that opens it. The features here open with the intent as
     * built.
     */
    public void modifyIntent(@NonNull Intent intent, @Nullable Context context) {
    }
}
