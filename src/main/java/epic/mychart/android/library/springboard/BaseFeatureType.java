package epic.mychart.android.library.springboard;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.IPEPerson;

import epic.mychart.android.library.api.interfaces.IWPDeepLink;
import epic.mychart.android.library.general.WPUser;

/**
 * The features a deep link can open. A feature may need a security point of the person it opens
 * for; {@link #UNSUPPORTED} and {@link #LOGOUT} are never opened as features.
 */
public enum BaseFeatureType {
    ACCOUNT_DEACTIVATION,
    ACCOUNT_SETTINGS,
    ALLERGIES,
    APPOINTMENT_TICKET_SCHEDULING,
    BLUETOOTH_DEVICE_CONNECTION,
    BLUETOOTH_DEVICE_DISCONNECTION,
    CONTACT_VERIFICATION,
    DOCUMENT_HUB,
    DRIVING_DIRECTIONS,
    EMAIL_VERIFICATION,
    EVISIT,
    EXTERNAL_PAYMENT_WINDOW,
    FUTURE_APPOINTMENT,
    GENERIC_MO_JUMP,
    GET_BILLING_CUSTOMER_SERVICE,
    GET_CUSTOMER_SERVICE,
    HEALTH_CONNECTIONS,
    HEALTH_CONNECT_ONBOARDING,
    HEALTH_ISSUES,
    HEALTH_LINKS,
    HEALTH_SUMMARY("HEALTHSUMMARY"),
    IMMUNIZATIONS,
    LOGOUT,
    MOBILE_VERIFICATION,
    MY_DOCUMENTS,
    OPEN_URL,
    PAST_APPOINTMENT,
    QUICKSCHEDULE,
    RESCHEDULING,
    SCHEDULING_TICKETS,
    TRACK_MY_HEALTH,
    UNSUPPORTED,
    WEB_SCHEDULE_APPOINTMENT;

    @Nullable
    private final String securityPoint;

    BaseFeatureType() {
        this(null);
    }

    BaseFeatureType(@Nullable String securityPoint) {
        this.securityPoint = securityPoint;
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
     * Lets a feature adjust the intent that opens it. The features here open with the intent as
     * built.
     */
    public void modifyIntent(@NonNull Intent intent, @Nullable Context context) {
    }
}
