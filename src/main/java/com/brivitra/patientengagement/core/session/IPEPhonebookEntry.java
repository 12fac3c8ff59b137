package com.brivitra.patientengagement.core.session;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.mychartcentral.MyChartCentralLoginInfo;
import com.brivitra.patientengagement.core.mychartcentral.MyChartCentralPreloginConfig;

/**
 * An organization's entry in the phonebook: where its server is, how users sign in to it, and
 * how its sign-in screens are branded.
 */
public interface IPEPhonebookEntry {

    String getOrgId();

    String getDxoId();

    String getUrl();

    String getWebsiteName();

    String getOrganizationName();

    String getMyChartBrandName();

    @Nullable
    String getOrgLoginLogoUrl();

    @Nullable
    String getWebsiteBrandingUrl();

    @Nullable
    String getLoginConfigFileUrl();

    boolean hasPreloginBuild();

    boolean isFeatureAvailable(@NonNull SupportedFeature feature);

    boolean isUsernamePasswordLoginAllowed();

    boolean isSAMLLoginMethodSecondary();

    /**
     * @return whether the user keeps this organization among their preferred (favorite) ones
     */
    boolean isInPreferredList();

    @Nullable
    String getSupportPhoneNumber();

    @Nullable
    String getSupportEmailAddress();

    /**
     * Sets the theme loaded for this organization's sign-in screens.
     */
    void setTheme(@NonNull IPETheme theme);

    // Locales

    /**
     * @return the language code the organization uses when the device's is not allowed
     */
    String getDefaultLanguage();

    /**
     * @return the organization's languages, comma separated ("en,es")
     */
    String getAllowedLanguages();

    /**
     * @return the locale used to format dates and numbers ("en-US")
     */
    String getFormatterLocale();

    // MyChart Central

    @Nullable
    MyChartCentralPreloginConfig getCentralConfig();

    void setCentralConfig(@Nullable MyChartCentralPreloginConfig centralConfig);

    @Nullable
    MyChartCentralLoginInfo getSavedCentralLoginInfo(@Nullable String centralDxoId);

    /**
     * Saves the central sign-in of this member organization, read back by
     * {@link #getSavedCentralLoginInfo(String)} for the same central DXO id.
     */
    void saveCentralLoginInfo(@Nullable String centralDxoId, @Nullable MyChartCentralLoginInfo loginInfo);

    /**
     * @return a copy of this entry set up for signing in through MyChart Central
     */
    @NonNull
    IPEPhonebookEntry copyForCentral();

    // Saved sign-in

    void saveUsername(@Nullable String username);

    boolean hasPasscodeSetUp();

    boolean hasBiometricsSetUp(@NonNull Context context);

    void removeSecondaryLogin(@NonNull Context context);

    void removePasscodeLogin(@NonNull Context context);

    void removeBiometricLogin(@NonNull Context context);

    // Sign-in branding colours

    int getLoginBackgroundColor(@NonNull Context context);

    int getLoginActionBarColor(@NonNull Context context);

    int getLoginActionBarButtonColor(@NonNull Context context);

    int getLoginActionBarTextColor(@NonNull Context context);

    int getLoginStatusBarColor(@NonNull Context context);

    int getNeutralButtonColor(@NonNull Context context);

    int getNeutralButtonTextColor(@NonNull Context context);
}
