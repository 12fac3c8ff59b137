package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.permissions.IOnProminentDisclosuresCompleted;
import com.brivitra.patientengagement.core.pushnotifications.IEnableDetailedPushCallback;
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.session.theme.models.ThemeSettings;
import com.brivitra.patientengagement.core.utilities.AuditUtil;
import com.brivitra.patientengagement.core.utilities.file.IOnDownloadFileListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;

import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Reference app component: audits, phonebook cache, onboarding flags, secondary login, Health
 * Connect status, device storage and branding resources.
 */
public interface IMyChartRefComponentAPI extends IComponentAPI {

    /**
     * Enum to capture how the app is currently granted access to Google Health Connect.
     */
    enum HealthConnectBackgroundAccessStatus {
        /**
         * Fallback status. getEnum returns it for any value outside 0 to 5.
         */
        UNKNOWN(0),
        /** User declined prominent disclosure. */
        PROMINENT_DISCLOSURE_DECLINED(1),
        /** User declined Health Connect permissions. */
        PERMISSION_DECLINED(2),
        /** User accepted Health Connect permissions. */
        GRANTED(3),
        /** Device has power saver mode enabled. */
        POWER_SAVER_MODE(4),
        /**
         * Device has app hibernation enabled.
         */
        APP_HIBERNATION_ENABLED(5);

        /**
         * Stored integer for each status. getEnum relies on these values being unique.
         */
        private final int _value;

        HealthConnectBackgroundAccessStatus(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }

        /**
         * Reverse lookup by value. For example, getEnum(3) gives GRANTED and getEnum(9) gives
         * UNKNOWN.
         */
        public static HealthConnectBackgroundAccessStatus getEnum(int value) {
            for (HealthConnectBackgroundAccessStatus healthConnectBackgroundAccessStatus : values()) {
                if (healthConnectBackgroundAccessStatus.getValue() == value) {
                    return healthConnectBackgroundAccessStatus;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Enum of the secondary login methods
     */
    enum SecondaryLoginMethod  {
        /**
         * getAvailableSecondaryLoginMethodsToSetUp returns these values. They carry no numeric
         * ids, unlike the enum above.
         */
        PASSCODE,
        BIOMETRIC,
        PASSKEY,
    }

    /**
     * Each action below appends a '#' suffix to this prefix, which differs from the core packages'
     * prefixes. Receivers must register the full constant.
     */
    String BROADCAST_NAMESPACE = "epic.mychart.android.library.broadcast.";
    String ACTION_RELOAD_CARE_TEAM_WIDGET = BROADCAST_NAMESPACE + "IMyChartRefComponentAPI#ACTION_RELOAD_CARE_TEAM_WIDGET";

    String ACTION_REFRESH_ACCOUNT_SETTINGS = BROADCAST_NAMESPACE + "IMyChartRefComponentAPI#ACTION_REFRESH_ACCOUNT_SETTINGS";

    String ACTION_COMMUNITY_CONNECTION_UPDATE = BROADCAST_NAMESPACE + "IMyChartRefComponentAPI#ACTION_COMMUNITY_CONNECTION_UPDATE";

    /**
     * An extra key, not an action, so it has no namespace prefix. It travels with
     * ACTION_REFRESH_COMMUNITY_BANNER.
     */
    String EXTRA_COMMUNITY_REFRESH_BANNER_INFO = "IMyChartRefComponentAPI#EXTRA_COMMUNITY_REFRESH_BANNER_INFO";

    /**
     * A local broadcast with this action will hint that the selected banner will need to be refreshed with
     * information provided within the EXTRA_COMMUNITY_REFRESH_BANNER_INFO.
     */
    String ACTION_REFRESH_COMMUNITY_BANNER = BROADCAST_NAMESPACE + "IMyChartRefComponentAPI#ACTION_UPDATE_COMMUNITY_REFRESH_BANNER";

    /**
     * Broadcast whenever the fcm listener service receives a notification.
     */
    String ACTION_FCM_LISTENER_SERVICE_RECEIVED_NOTIFICATION = BROADCAST_NAMESPACE +
            "IMyChartRefComponentAPI#ACTION_FCM_LISTENER_SERVICE_RECEIVED_NOTIFICATION";

    /**
     * Broadcasted to indicate that H2G data needs to be reloaded
     */
    String ACTION_REFRESH_H2G_DATA = BROADCAST_NAMESPACE + "IMyChartRefComponentAPI#ACTION_REFRESH_H2G_DATA";

    /**
     * Request code for Android Settings navigation
     */
    int ANDROID_SETTINGS_REQUEST_CODE = 1500;

    /**
     * Request code for Google Health Connect navigation
     */
    int GOOGLE_HEALTH_CONNECT_REQUEST_CODE = 7783;

    /**
     * Sends a request to audit back to WPR
     * @param logType the product that should receive the audit (MyChart, CMC, etc...)
     * @param actionType the "action that occurred" description string in the audit object
     */
    void auditToWpr(@NonNull AuditUtil.LogType logType, @NonNull AuditUtil.CommandActionType actionType, @Nullable String folderKey, boolean augmented);

    /**
     * Loads all phonebook entries and reports them to the listener
     */
    void loadAllPhonebookEntries(final Context context, final @Nullable OnWebServiceCompleteListener<List<IPEPhonebookEntry>> listener);

    /**
     * @return the cached list of phonebook entries
     */
    @Nullable List<IPEPhonebookEntry> getCachedPhonebookEntries();

    /**
     * @return the cached list of MyChart Central phonebook entries
     */
    List<IPEPhonebookEntry> getCachedMyChartCentralPhonebookEntries();

    /**
     * Clears the cached phonebook
     */
    void clearPhonebookCache();

    /**
     * @return a string containing the application name
     */
    String getAppDisplayName(Context applicationContext);

    /**
     * Converts the given bitmap to a portrait bitmap
     * @return the portrait bitmap
     */
    @Nullable  Bitmap convertToPortraitBitMap(Context applicationContext, Bitmap originalBitmap, int height, int width, int maxHeight, int maxWidth);

    /**
     * @param applicationContext Context used to get the preference
     * @return whether the EULA has been accepted
     */
    boolean getEulaAccepted(Context applicationContext);

    /**
     * Set EULA as accepted
     */
    void setEulaAccepted();

    /**
     * Null when no selection intent is available. Check before starting an activity with it.
     */
    @Nullable Intent getOrgSelectionIntent(Context applicationContext);

    Intent getSetPasscodeIntent(Context context);

    /**
     * Gets an Intent that can be used to launch the main activity.
     */
    Intent getMainActivityIntent(Context context, @Nullable IDeepLink deepLink);

    /**
     * Invalidates the alerts for the patient
     * @param applicationContext Context to use when updating
     */
    void invalidateAlertsForPatient(Context applicationContext);

    /**
     * Handles a change of the preferred organizations.
     */
    void handlePreferredOrganizationsChanged();

    void removeWebServerFromPreferred(Context context, String webServerId);

    /**
     * Gets the MyChart theme for the given theme settings
     * @return the current IPETheme
     */
    IPETheme getMyChartTheme(String syndicationName, List<ThemeSettings> themes,
                             String brandingStatusBarColor, boolean isChecked, IPEPhonebookEntry pe);

    /**
     * checks to see if the device can launch the Sign up workflow.
     * @param phonebookEntry : Organization selected to sign up for. Can be null if no organization is selected
     */
    boolean canLaunchSignUpWorkflow(@Nullable IPEPhonebookEntry phonebookEntry);

    boolean shouldSuppressNotificationsOnboarding(Context context);
    boolean shouldSuppressPrintingOnboarding(Context context);

    void setNotificationsOnboardingViewed();
    boolean hasUserViewedNotificationsOnboarding();

    void setLocationOnboardingViewed();
    boolean hasUserViewedLocationOnboarding();

    void setAppHibernationOnboardingViewed();
    boolean hasUserViewedAppHibernationOnboarding();

    boolean hasUserViewedPreLoginOnboarding(Context context);

    /**
     * These are the checked exceptions of waiting on a future with a timeout, so callers must
     * handle all three.
     */
    boolean isAppExemptedFromHibernation(Context context) throws ExecutionException, InterruptedException, TimeoutException;

    void saveDetailedPushNotifications(Context context, @NonNull UserContext userContext, boolean enable,
                                              @Nullable IEnableDetailedPushCallback callback);

    /**
     * Returns a raw AsyncTask that callers can keep to cancel or wait on.
     */
    AsyncTask saveNotificationPreferences(String preferenceKey, String preferenceValue);

    boolean supportsBrandedAppPushNotifications();

    boolean isDeepLinkComingFromPushNotification();

    Intent getLanguagePickerIntent(Context context, @Nullable UserContext userContext);

    /**
     * Returns a boxed Boolean, so an implementation may return null; unboxing null throws. The
     * same holds for hasDynamicPatientAccessList.
     */
    Boolean isLanguagePickerAvailable(Context context);

    void removeBiometricLoginForFavoriteOrgs(Context context);

    /*
     *  Disables the share warning dialog
     */
    void disableShareWarning();

    /*
     *  Check whether to show the share warning dialog
     */
    boolean shouldShowShareWarning();

    void setBiometrics(@Nullable IOnboardingComponentAPI.IOnEnableBiometricsListener iOnEnableBiometricsListener);

    /*
     * Return list of WebCSS color keys for the given branded color.
     */
    List<String> getWebCSSColorKeys(IPETheme.BrandedColor pBrandedColor);

    /** Method to call when biometric login is successful. */
    void didSucceedBiometricLogin(@Nullable String userId);

    void removeBiometricLogin(@NonNull Context applicationContext, @NonNull final String userId);

    boolean shouldInvalidateBiometricTokenOnError(@NonNull String wpErrorCode);

    void incrementLoginCounter();

    boolean hasUserViewedSecondaryLogin();

    List<SecondaryLoginMethod> getAvailableSecondaryLoginMethodsToSetUp(Context appContext);

    void setSecondaryLoginViewed();

    void setPreventSecondaryLoginAlert();

    void removeSecondaryLogin(Context appContext, String userId);

    boolean isSecondaryLoginEnabledForOtherUser();

    /**
     * Updates the Health Connect background access status
     */
    void updateHealthConnectBackgroundAccessStatus(ComponentActivity activity, boolean dismissWarningCard);

    IMyChartRefComponentAPI.HealthConnectBackgroundAccessStatus getHealthConnectBackgroundAccessStatus();

    boolean getHealthConnectBackgroundAccessCardDismissed();

    /**
     * Pass in true if the card is dismissed by the end user and false otherwise.
     */
    void setHealthConnectBackgroundAccessCardDismissed(boolean dismissed);

    /**
     * Gets an Intent that can be used to launch the app preferences.
     * @param applicationContext The application context
     * @return An Intent to use for launching the app preferences
     */
    Intent getAppPreferencesIntent(Context applicationContext);

    boolean hasAppPreferencesIntent(Context applicationContext);

    /**
     * Declared to throw plain Exception, so callers must catch broadly.
     */
    void setupDeviceForEncryption(Context applicationContext) throws Exception;

    String getDeviceStoredString(String name, boolean isEncrypted);

    /**
     * Unlike the getter, this takes no encryption flag. clearOnForgetMe marks the value for
     * removal along with forgotten device data.
     */
    void setDeviceStoredString(String storageKey, String storageValue, boolean clearOnForgetMe);

    void removeDeviceStoredString(String storageKey);

    void setDefaultPersonWprId(String userId, String wprIdToStore);

    /**
     * saveUsername is boxed, so null is possible.
     */
    String getDefaultPersonWprId(String userId, Boolean saveUsername);

    /**
     * getDomainAndSubDomains widens the clearing to subdomains of the given domain.
     */
    void clearCookiesInDomain(String domain, boolean getDomainAndSubDomains);

    @Nullable String getMonitoredAppointmentCSN(Context applicationContext);

    boolean handleProminentDisclosure(Context appContext, String[] permissions, IOnProminentDisclosuresCompleted listener);

    void scanOrgSelectQRCode(Context appContext);

    boolean getShouldHideEulaCheckbox();

    void setUserAcceptedOrgTermsConditions(IOnboardingComponentAPI.IOnAcceptOrgTermsConditionsListener callback);

    void setUserDeclinedOrgTermsConditions();

    void denyTermsConditions(IOnboardingComponentAPI.IOnDeactivateAccountListener callback);

    void getOrgTermsConditions(boolean showSupportsUserHomePageDialog,
                               IOnboardingComponentAPI.IOnGetOrgTermsConditionsListener callback);

    List<String> getApplicationKeys();

    /**
     * Login and welcome logos are returned as int resource ids, while the splash image is returned
     * as a Drawable.
     */
    int getBrandingLoginLogo();

    Drawable getBrandingSplashImage();

    int getBrandingWelcomeLogo();

    Date getDateFromServerDateFormat(String dateString);

    boolean isOrderMonthWeekday();

    /**
     * Deprecated. Check hasAccessForHealthAdvisoryActivity before building this intent.
     */
    @Deprecated
    Intent getHealthAdvisoryActivityIntent(PatientContext patientContext, Context context, String title, String body,
                                           String linkText, String linkUrl);

    ComponentAccessResult hasAccessForHealthAdvisoryActivity(PatientContext patientContext);

    ZonedDateTime getLastPrivacyPolicyUpdateInstantEpicSubmitted();

    View getProviderDetailedView(Context context, String providerId, String providerName, String providerPhotoUrl,
                                 String providerSpecialty, String providerDepartment, boolean isPcp, boolean canMessage,
                                 boolean canSchedule, boolean isExternal, String organizationId, boolean showOrganization,
                                 String patientWprId, String userWprId);

    Boolean hasDynamicPatientAccessList(Context applicationContext);

    boolean hasPreloginCovidStatusToken();

    boolean isEpicSubmittedApp();

    boolean isSelfSubmittedCustomerUsingHomepage();

    void setAppReviewCardDismiss(boolean dismissed);

    boolean shouldDisplayAppReviewCard();

    boolean shouldHideToolBar();

    /**
     * The implementation writes fileData under fileName with contentType and can open the file
     * afterwards. It may use the raw launcher for a permission request, and it reports the outcome
     * to the listener.
     */
    void tryDownloadFileWithPermissionCheck(FragmentActivity activity, ActivityResultLauncher permissionLauncher,
                                            String fileName, String contentType, byte[] fileData,
                                            boolean openAfterDownload, IOnDownloadFileListener listener);
}
