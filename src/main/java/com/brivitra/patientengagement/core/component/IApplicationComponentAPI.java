package com.brivitra.patientengagement.core.component;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.locales.PELocale;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;

/**
 * This component contains functionality for interacting with the top-level of the app.
 */
public interface IApplicationComponentAPI extends IComponentAPI {

    /**
     * Prefix shared by this interface's broadcast actions. Receivers match the full concatenated
     * string, so changing the prefix changes every action built from it.
     */
    String BROADCAST_NAMESPACE = "com.brivitra.patientengagement.application.broadcast.";
    /**
     * Action to notify that an activity has been resumed
     */
    String ACTION_ACTIVITY_RESUMED = BROADCAST_NAMESPACE + "IApplicationComponentAPI#ACTION_ACTIVITY_RESUMED";
    /**
     * Shares the namespace with ACTION_ACTIVITY_RESUMED. The two actions differ only in the suffix
     * after '#', so the suffixes must stay distinct.
     */
    String ACTION_APP_FOREGROUNDED = BROADCAST_NAMESPACE + "IApplicationComponentAPI#ACTION_APP_FOREGROUNDED";

    /**
     * Gets the application context
     * @return The application context
     */
    Context getAppContext();

    /**
     * Gets the application instance
     * @return The application instance
     */
    Application getApplication();

    /**
     * Gets the application key
     * @return The application key
     */
    String getApplicationKey();

    /**
     * Gets the id of the application.
     * @return The id of the application, empty by default.
     */
    default String getApplicationId() {
        // Defaults to an empty string rather than null, so callers can use the result without a
        // null check.
        return "";
    }

    /**
     * @return the {@link ApplicationType} enum
     */
    ApplicationType getApplicationType();

    /**
     * Gets the user-readable name of the application
     * @param context An application context
     * @return The application display name
     */
    String getAppDisplayName(Context context);

    /**
     * Gets the scheme used to launch the application
     * @return The launch scheme, null by default
     */
    default String getAppLaunchScheme(Context context) {
        // Null means the application has no launch scheme, so callers must check before building a
        // URI from it.
        return null;
    }

    /**
     * Gets whether this application is a MyChart branded app.
     * @return True if it is a MyChart branded application
     */
    default boolean isBrandedApp() {
        // Apps are unbranded unless they override this. getBrandedAppOrgId has no default, so
        // every implementation still has to supply it.
        return false;
    }

    /**
     * Gets the organization id of a branded application.
     * @param context Application context
     */
    String getBrandedAppOrgId(Context context);

    /**
     * @return True if the current app is using a custom server, otherwise false
     */
    boolean isUsingCustomServer();

    /**
     * @return True if a custom server is enabled for the current app
     */
    boolean isCustomServerEnabled();

    /**
     * Disconnects the user session without a completion callback.
     */
    default void logout(Context context) {
        // Passes a null callback to the two-argument overload, whose parameter is @Nullable. An
        // implementation only needs to handle that one overload.
        logout(context, null);
    }

    /**
     * Disconnects the user session
     * @param onLogoutComplete A callback for when the logout is complete
     */
    void logout(Context context, final @Nullable Runnable onLogoutComplete);

    /**
     * Clears the login session.
     */
    void clearLoginSession(Context context);

    boolean isInternalBuild();

    /**
     * @return The default theme
     */
    IPETheme getDefaultTheme();

    /**
     * No nullness annotation is declared here or on getCurrentUserContext, so callers cannot
     * assume either result is non-null.
     */
    PatientContext getCurrentPatientContext();

    UserContext getCurrentUserContext();

    /**
     * None of the three idle-timer calls has a default, so every implementing application must
     * supply start, reset and stop.
     */
    void startIdleTimer();

    void resetIdleTimer();

    void stopIdleTimer();

    default boolean isTimeout(){
        // With this default an application never reports a timeout, whatever its idle timer does.
        return false;
    }

    /**
     * @return Whether the current application is self-submitted
     */
    boolean isSelfSubmittedApp();

    /**
     * @return Whether the current application is a vendor-submitted app
     */
    boolean isEpicSubmittedApp();

    /**
     * Determines if the app supports printing functionality
     * @return true if printing is supported
     */
    default boolean isPrintingSupported() {
        return false;
    }

    /**
     * Determines if demo mode is enabled
     * @return true if the app is in demo mode
     */
    default boolean isDemoModeEnabled() {
        return false;
    }

    /**
     * Determines if app review mode is enabled
     * @return true if the app is in app review mode
     */
    default boolean isAppReviewModeEnabled() {
        return false;
    }

    /**
     * Determines if the default save username option has been set to false.
     * @return true if the default save username option is disabled
     */
    default boolean isSaveUsernameDisabled() {
        return false;
    }

    /**
     * Determines if the app is using the .Net version of the server only
     * @return true if the server is .Net only, and otherwise false
     */
    default boolean isServerDotNetOnly() {
        return false;
    }

    /**
     * Determines if the logout button is enabled or not
     * @return true if logout button enabled, by default
     */
    default boolean shouldEnableLogoutButton() {
        // Unlike the other flags here, which default to false, the logout button is enabled unless
        // an application overrides this.
        return true;
    }

    /**
     * @return a boolean indicating whether or not to block app access to a developer test library
     */
    default boolean isTestLibraryExpired() {
        // By default access is never blocked.
        return false;
    }

    /**
     * Returns whether the user is fully authenticated
     * @return A boolean indicating whether the user is fully authenticated
     */
    boolean isFullyAuthenticated();

    /**
     * Returns whether the user is not authenticated
     * @return A boolean indicating whether the user is not authenticated
     */
    boolean isNotAuthenticated();

    /**
     * @return The name of the device, empty by default
     */
    default String getDeviceName() {
        return "";
    }

    /**
     * @return The unique id of the device, empty by default
     */
    default String getDeviceUId() {
        return "";
    }

    /**
     * Get the PELocale to use for commands
     * @return PELocale to use for commands
     */
    default @NonNull PELocale getCommandLocale() {
        // Every locale getter defaults to US English. An application that overrides only some of
        // them keeps US English for the rest, so command, formatting and currency locales can
        // differ.
        return PELocale.getEnglishUS();
    }

    /**
     * Retrieves the locale that will handle:
     *   Formatting and parsing all user-visible measurement values (temperatures, weights, etc).
     *   Date and time formats
     *
     * @return A PELocale that contains the format strings
     */
    default @NonNull PELocale getFormatterLocale() {
        return PELocale.getEnglishUS();
    }

    /**
     * @return the PELocale that should be used for formatting or parsing currency values
     */
    default @NonNull PELocale getCurrencyFormatterLocale() {
        return PELocale.getEnglishUS();
    }

    /**
     * gets the URL for the application's Privacy Policy
     * @return the URL of the application privacy policy
     */
    @NonNull
    String getPrivacyPolicyURL();

    /**
     * get token type for the current user's session
     */
    default @NonNull TokenType getTokenTypeForSessionTicket() {
        // Applications whose session uses another token type must override this.
        return TokenType.MyChartLegacyTicket;
    }

    /**
     * Returns a description of the locale settings for debug purposes only (not for production).
     */
    default @Nullable String getLocaleSettingsDebugDescription(Context appContext, boolean debugMode) {
        // Overrides may return null because of @Nullable, although this default returns an empty
        // string. The default ignores debugMode.
        return "";
    }

    /**
     * Applies the user's stored preferred locale, if any.
     */
    default void applyStoredPreferredLocale(@NonNull Context context, @Nullable IPEPhonebookEntry phonebookEntry) {
    }

    /**
     * Recomputes any locales that the application is reliant on.
     * @param appContext An application context
     */
    default void recomputeLocales(@NonNull Context appContext) {
        // No-op
    }

    /**
     * @return A PELocale for the current application
     */
    default @NonNull PELocale getCurrentLocale() {
        return PELocale.getEnglishUS();
    }

    /**
     * @return The default PELocale
     */
    default @NonNull PELocale getDefaultLocale() {
        return PELocale.getEnglishUS();
    }

    /**
     * Returns a valid Android Locale for the locale the server returns the data
     * @return A PELocale for the locale the server returns the data
     */
    default @NonNull PELocale getServerLocale() {
        return PELocale.getEnglishUS();
    }

    /**
     * Returns the Locale override, if any, the application is currently configured for.
     *
     * @return The Locale override, null by default.
     */
    default @Nullable PELocale getCurrentLocaleOverride() {
        // Null means no override is active. getCurrentLocale is independent of this method and
        // still defaults to US English.
        return null;
    }

    /**
     * Gets a context that uses the resources for the current locale.
     * @param applicationContext base app context
     * @return The current locale aware context
     */
    default @NonNull Context getCurrentLocaleAwareContext(@NonNull Context applicationContext) {
        // Returns the given context unchanged, so resources resolve with whatever locale that
        // context already carries.
        return applicationContext;
    }

    /**
     * Switches the current person in the session.
     * @param patientContext The person to become the current person
     */
    void switchCurrentPerson(@NonNull Context appContext, IPEPerson patientContext);
}
