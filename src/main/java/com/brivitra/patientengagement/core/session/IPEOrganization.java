package com.brivitra.patientengagement.core.session;

import android.content.Context;

import com.brivitra.patientengagement.core.images.IImageLoaderListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * ContextProvider caches one implementation at a time and uses it as a HashMap key.
 * Implementations must keep equals and hashCode stable while cached.
 */
public interface IPEOrganization {

    /**
     * Keys passed to getCustomString. Renaming or reordering constants changes name() and
     * ordinal() for any code that relies on them.
     */
    public enum OrganizationCustomString {
        SHARE_EVERYWHERE_ADDITIONAL_TEXT,
        SHARE_EVERYWHERE,
        TEST_RESULTS_PRE_TEXT,
        TEST_RESULTS_POST_TEXT,
        RX_REFILL_BODY_REFILL_PREFIX,
        LIST_SEPARATOR_PRIMARY,
        MEDICATIONS_HOSPITAL_ADMISSION_BANNER_TEXT,
        MEDICATIONS_HOSPITAL_ADMISSION_BANNER_PROXY_TEXT,
        TEST_RESULTS,
        MEDICATIONS,
        QUESTIONNAIRES,
        PREVENTIVE_CARE,
        EVISIT_NAME,
        /**
         * Keep this spelling as written. Changing it changes the constant's name().
         */
        MyDocuments,
        TODO,
        PREGNANCY_HUB,
        MESSAGES,
        SHARE_MY_RECORD,
        SWITCH_PATIENTS,
        SELECT_PATIENT_TO_VIEW,
        SELECT_PATIENT_TO_VIEW_ACCESSIBILITY,
        EMERGENCY_PHONE_NUMBER,
        COVID_SCREENING_STATUS_LOW_RISK,
        COVID_SCREENING_STATUS_MEDIUM_RISK,
        COVID_SCREENING_STATUS_HIGH_RISK,
        COVID_PAST_SCREENING_STATUS_LOW_RISK,
        COVID_PAST_SCREENING_STATUS_MEDIUM_RISK,
        COVID_PAST_SCREENING_STATUS_HIGH_RISK,
        COVID_STATE_REGISTRY_NAME,
        COVID_ACTIVITY_TITLE,
        DETAILED_PUSH_DISCLAIMER,
        DETAILED_PUSH_DETAILS_TEST_RESULTS,
        DETAILED_PUSH_DETAILS_APPOINTMENTS,
        DETAILED_PUSH_DETAILS_MESSAGES
    }

    /**
     * Gets the organization identifier.
     *
     * @return  organization identifier
     */
    public String getIdentifier();

    /**
     * Gets whether the specified org-specific feature is available.
     *
     * @param feature  The feature to search for.
     * @return         Whether the feature is available.
     */
    public boolean isFeatureAvailable(SupportedFeature feature);

    /**
     * Checks if given licensed feature is enabled for the given organization.
     *
     * @param licensedFeatureKey  The PUBLIC_KEY value of the feature to search for.
     * @return                    Returns true if the licensed feature is enabled for the organization. False if not.
     */
    public boolean isLicensedFeatureEnabled(String licensedFeatureKey);

    /**
     * Gets the primary MyChart BrandName for the organization.
     *
     * @return the MyChart BrandName
     */
    public String getMyChartBrandName();

    /**
     * Gets the WebsiteName for the organization.
     *
     * @return the Website Name.
     */
    public String getWebsiteName();

    /**
     * Gets the organization name.
     *
     * @return the organization name
     */
    public String getOrganizationName();

    /**
     * If true, we should suppress the home onboarding message for this session.
     * @param context UI context
     * @return If we should suppress the homepage onboarding
     */
    public boolean shouldSuppressHomepageOnboarding(Context context);

    /**
     * Gets the appropriate brand logo for the organization.
     *
     * @param context UI context
     * @param imageLoaderListener IImageLoaderListener
     * @param shouldLoadDefaultOnError indicates if the default brand logo should be provided on error
     */
    public void getBrandLogo(Context context, IImageLoaderListener imageLoaderListener, boolean shouldLoadDefaultOnError);


    /**
     * Gets the appropriate brand header for the organization.
     *
     * @param context UI context
     * @param imageLoaderListener IImageLoaderListener
     */
    public void getBrandHeader(Context context, IImageLoaderListener imageLoaderListener);

    /*
     * Gets the theme for the organization.
     * 
     * @return the theme for the organization
     */
    public IPETheme getTheme();

    /**
     * Gets a custom string for the organization.
     *
     * @param context UI context
     * @param enumKey the enum key for the string to be retrieved
     * @param formattedParameter used for REPLACE parameters in string tables
     * @return the string
     */
    public String getCustomString(Context context, OrganizationCustomString enumKey, Map<String, String> formattedParameter);

    /**
     * Gets a custom string for the organization.
     *
     * @param context UI context
     * @param enumKey the enum key for the string to be retrieved
     * @return the string
     */
    public String getCustomString(Context context, OrganizationCustomString enumKey);

    /**
     * Gets the list of allowed hosts that can be navigated to through a link.
     *
     * @return the list of Allowed Hosts for the organization
     */
    public ArrayList<String> getOrganizationAllowedHosts();

    /**
     * Gets the baseImageUrlPath.
     *
     * @return the baseImageUrlPath for the org.
     */
    public String getBaseImageUrlPath();

    /**
     * Gets whether the organization has Acordex license.
     * @return boolean value to indicate Acordex or not.
     */
    public boolean getHasAcordexLicense();

    /**
     * Returns a list of cookie names that should be persisted when logging in with SAML for the particular domain
     * obtained with getSamlLoginDomainToUseForCookiesToPersist.
     */
    default public ArrayList<String> getSamlLoginCookiesToPersist() {
        // The default is null, not an empty list, so callers must treat null as no cookies to
        // persist.
        return null;
    }

    /**
     * Returns a domain to use in conjunction with getSamlLoginCookiesToPersist.
     */
    default public String getSamlLoginDomainToUseForCookiesToPersist() {
        // The default returns an empty string rather than null. It is used together with the
        // cookie list from getSamlLoginCookiesToPersist.
        return "";
    }

}
