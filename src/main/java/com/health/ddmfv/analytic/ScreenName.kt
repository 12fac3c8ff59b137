/*
 * Catalog of app screens for analytics. Each entry carries three strings: value, a short screen
 * identifier; screenName, a slash-separated path that follows the screen's place in navigation;
 * and category, the page group it belongs to. value is not unique, because several pairs of
 * entries share it. Code that maps a value back to an entry cannot rely on it, while screenName
 * differs within each such pair.
 */
package com.health.ddmfv.analytic

import androidx.annotation.Keep

@Keep
@Suppress("EnumEntryName")
enum class ScreenName(val value: String,
                      val screenName: String,
                      val category: String) {
    /**
     * Provider search entry screens. SEARCH_NEAR_PROVIDER shares the value "search-near" with
     * SEARCH_NEAR_LOCATION, and only the find-provider or find-location path segment tells them
     * apart.
     */
    SEARCH_MAIN_PROVIDER("search-main-provider", "mhf-app/find-provider", "provider-search-page"),
    SEARCH_NEAR_PROVIDER("search-near", "mhf-app/find-provider/search-near", "provider-search-page"),

    /**
     * Every provider result screen reports "provider-result-page". Both filter overlays share the
     * value "provider-filter-overlay" and differ only by the result-map or result-list path
     * segment. The two radius overlays have separate values.
     */
    RESULT_LIST_PROVIDER("result-list-provider", "mhf-app/find-provider/result-list", "provider-result-page"),
    RESULT_MAP_PROVIDER("result-map-provider", "mhf-app/find-provider/result-map", "provider-result-page"),
    PROVIDER_FILTER_OVERLAY_MAP("provider-filter-overlay", "mhf-app/find-provider/result-map/filter-overlay", "provider-result-page"),
    PROVIDER_FILTER_OVERLAY_LIST("provider-filter-overlay", "mhf-app/find-provider/result-list/filter-overlay", "provider-result-page"),
    RADIUS_PROVIDER_LIST("radius-provider-list", "mhf-app/find-provider/result-list/radius-overlay", "provider-result-page"),
    RADIUS_PROVIDER_MAP("radius-provider-map", "mhf-app/find-provider/result-map/radius-overlay", "provider-result-page"),

    /**
     * Provider details root. Each sub-screen below extends this path by one segment and keeps the
     * "provider-details-page" category.
     */
    DETAILS_PROVIDER("details-provider", "mhf-app/find-provider/provider-details", "provider-details-page"),

    DETAILS_PROVIDER_ACCEPTED_INSURANCE_SUB_SCREEN("details-provider-accepted-insurance-sub", "mhf-app/find-provider/provider-details/accepted-insurance-plans", "provider-details-page"),
    DETAILS_PROVIDER_SPECIALTIES("details-provider-specialties-sub", "mhf-app/find-provider/provider-details/care-focus", "provider-details-page"),
    DETAILS_PROVIDER_LOCATION_MAP("details-provider-locations-map-sub", "mhf-app/find-provider/provider-details/map-view", "provider-details-page"),
    PROVIDER_EDUCATION_TRAINING("provider-education-training", "mhf-app/find-provider/provider-details/education-training", "provider-details-page"),
    DETAILS_PROVIDER_OPEN_SCHEDULING("details-provider-open-scheduling", "mhf-app/find-provider/provider-details/open-scheduling", "provider-details-page"),
    DETAILS_PROVIDER_SCHEDULE_OVERLAY("details-provider-schedule-overlay", "mhf-app/find-provider/provider-details/schedule-appointment-overlay", "provider-details-page"),

    /**
     * Location search screens. ON_MY_WAY_INTERMEDIARY reports as a search page even though its
     * path ends in urgent-care-options.
     */
    SEARCH_MAIN_LOCATION("search-main-location", "mhf-app/find-location", "location-search-page"),
    SEARCH_NEAR_LOCATION("search-near", "mhf-app/find-location/search-near", "location-search-page"),
    ON_MY_WAY_INTERMEDIARY("onmyway-intermediary", "mhf-app/find-location/urgent-care-options", "location-search-page"),
    /**
     * Location result screens follow the same layout as the provider ones: one shared
     * "location-filter-overlay" value for list and map, distinct radius values, and a single-pin
     * map view in the same category.
     */
    RESULT_LIST_LOCATION("result-list-location", "mhf-app/find-location/result-list", "location-result-page"),
    RESULT_MAP_LOCATION("result-map-location", "mhf-app/find-location/result-map", "location-result-page"),
    LOCATION_FILTER_OVERLAY_LIST("location-filter-overlay", "mhf-app/find-location/result-list/filter-overlay", "location-result-page"),
    LOCATION_FILTER_OVERLAY_MAP("location-filter-overlay", "mhf-app/find-location/result-map/filter-overlay", "location-result-page"),
    RADIUS_LOCATION_LIST("radius-location-list", "mhf-app/find-location/result-list/radius-overlay", "location-result-page"),
    RADIUS_LOCATION_MAP("radius-location-map", "mhf-app/find-location/result-map/radius-overlay", "location-result-page"),
    SINGLE_PIN_MAP_LOCATION("single-pin-map-location", "mhf-app/find-location/single-pin-map-view", "location-result-page"),

    /**
     * Location details root. The sub-screens that follow extend its path and all report
     * "location-details-page".
     */
    DETAILS_LOCATION("details-location", "mhf-app/find-location/location-details", "location-details-page"),
    DETAILS_LOCATION_ACCEPTED_INSURANCE_SUB_SCREEN("details-location-accepted-insurance-sub", "mhf-app/find-location/location-details/accepted-insurance-plans", "location-details-page"),
    DETAILS_LOCATION_SPECIALTIES_LIST_SUB_SCREEN("details-location-specialties-list-sub", "mhf-app/find-location/location-details/specialty-list", "location-details-page"),
    DETAILS_LOCATION_SPECIALTY_SUB_SCREEN("details-location-specialty-sub", "mhf-app/find-location/location-details/specialty/sub-location-detail", "location-details-page"),
    DETAILS_LOCATION_AWARDS_SUB_SCREEN("details-location-awards-sub", "mhf-app/find-location/location-details/awards", "location-details-page"),
    ADDITIONAL_ITEM_DETAILS("additional-item-details", "mhf-app/find-location/location-details/additional-details", "location-details-page"),
    ADDITIONAL_SERVICES("additional-services", "mhf-app/find-location/location-details/additional-services", "location-details-page"),
    LOCATION_SERVICES("location-services", "mhf-app/find-location/location-details/location-services", "location-details-page"),

    /**
     * DETAILS_LOCATION_OPEN_SCHEDULING and its _SUB entry share a value and differ only in the
     * last path segment.
     */
    DETAILS_LOCATION_OPEN_SCHEDULING("details-location-open-scheduling", "mhf-app/find-location/location-details/open-scheduling", "location-details-page"),
    DETAILS_LOCATION_OPEN_SCHEDULING_SUB("details-location-open-scheduling", "mhf-app/find-location/location-details/open-scheduling-subpage", "location-details-page"),
    DETAILS_LOCATION_SCHEDULE_OVERLAY("details-location-schedule-overlay", "mhf-app/find-location/location-details/schedule-appointment-overlay", "location-details-page"),
    /**
     * The value here equals the category string instead of following the screen's own path.
     */
    DETAILS_LOCATION_SPECIALITY_SELECT("location-details-page", "mhf-app/find-location/location-details/select-specialty", "location-details-page"),

    /**
     * Onboarding screens. The step order appears in the path as screen-1 through screen-5, after
     * the terms acceptance screen, which has no number.
     */
    APP_LAUNCH_CUSTOM_T_C("accept-custom-terms-and-conditions", "mhf-app/onboarding/terms-conditions-acceptance", "onboarding-page"),
    ONBOARDING_MY_CHART_ACCOUNT_SCREEN("onboarding-my-chart-account", "mhf-app/onboarding/screen-1-mychart", "onboarding-page"),
    ONBOARDING_GUEST_CONTEXT_SCREEN("onboarding-guest-context", "mhf-app/onboarding/screen-2-guest-feature", "onboarding-page"),
    ONBOARDING_LOCATION("onboarding-location", "mhf-app/onboarding/screen-3-location-access", "onboarding-page"),
    ONBOARDING_NOTIFICATIONS("onboarding-notification", "mhf-app/onboarding/screen-4-notification", "onboarding-page"),
    ONBOARDING_DISCLOSURE("onboarding-disclosure", "mhf-app/onboarding/screen-5-disclosure", "onboarding-page"),

    /**
     * Login screens. LOGIN_SCREEN's path is the bare login path that the other two extend.
     */
    LOGIN_PRIVACY_POLICY("login-privacy-policy", "mhf-app/login/privacy-policy", "login-page"),
    LOGIN_SCREEN("login","mhf-app/login", "login-page"),
    LOGIN_HELP_OVERLAY("login-help-overlay", "mhf-app/login/help-overlay", "login-page"),

    /**
     * Home screens. The care-type info pages further down sit under the home path but report
     * "content-page" rather than "home-page".
     */
    HOME_SCREEN("home", "mhf-app/home", "home-page"),
    HOME_PROFILE_OVERLAY("home-profile-overlay", "mhf-app/home/proxy-overlay", "home-page"),
    HOME_HELP_OVERLAY("home-help-overlay", "mhf-app/home/help-overlay", "home-page"),
    VISITS_INFO("visits-info", "mhf-app/home/care-types/visits-info", "content-page"),
    VIRTUAL_VISIT_INFO("virtual-visit-info", "mhf-app/home/care-types/visits-info/virtual-visit-info", "content-page"),
    VIRTUAL_URGENT_CARE_VISIT_INFO("virtual-urgent-care-visit-info", "mhf-app/home/care-types/visits-info/virtual-urgent-care-visit-info", "content-page"),


    /**
     * Only MORE reports "more-page". Every entry under the more/settings path reports
     * "settings-page".
     */
    MORE("more", "mhf-app/more", "more-page"),
    SETTINGS("settings", "mhf-app/more/settings", "settings-page"),
    ANALYTICS_PREFERENCES("analytics-sharing-custom", "mhf-app/more/settings/analytics", "settings-page"),
    LICENSES_1("licenses-1", "mhf-app/more/settings/licenses-list", "settings-page"),
    LICENSES_2("licenses-2", "mhf-app/more/settings/licenses-list/licenses-details", "settings-page"),
    READ_ONLY_TERMS_AND_CONDITION("custom-terms-and-conditions", "mhf-app/more/settings/terms-conditions", "settings-page"),
    PRIVACY_POLICY("privacy-policy", "mhf-app/more/settings/privacy-policy", "settings-page"),

    /**
     * SPLASH_SCREEN uses one string for both value and category. URGENT_CARE_LEARN_MORE has a
     * location-details path but reports "content-page".
     */
    SPLASH_SCREEN("splash-screen","mhf-app/splash-screen", "splash-screen"),
    URGENT_CARE_LEARN_MORE("urgent-care-learn-more","mhf-app/find-location/location-details/learn-more", "content-page"),

    /**
     * These two entries share one value but have distinct paths and categories, and each category
     * equals the last segment of its path.
     */
    PMC_PROVIDER_RESULT("kyruus-results","mhf-app/find-provider/kyruus-results","kyruus-results"),
    PMC_PROVIDER_DETAILS("kyruus-results","mhf-app/find-provider/kyruus-details","kyruus-details"),

    /**
     * The estimate screens reached from more, home and login share "estimate-page" with separate
     * values and paths. FIND_CARE_INTERMEDIATE is the care-types path that VISITS_INFO and its
     * children extend.
     */
    MORE_ESTIMATES("more-estimates", "mhf-app/more/estimates", "estimate-page"),
    HOME_ESTIMATES("home-estimates", "mhf-app/home/estimates", "estimate-page"),
    LOGIN_ESTIMATES("login-estimates", "mhf-app/login/estimates", "estimate-page"),
    FIND_CARE_INTERMEDIATE("find-care-intermediate", "mhf-app/home/care-types", "content-page"),
    /**
     * Lab location details have their own category and sit directly under find-location, not under
     * location-details.
     */
    DETAILS_LAB_LOCATION("details-lab-location","mhf-app/find-location/lab-location-details","lab-location-details-page"),
    /**
     * Reuses ON_MY_WAY_INTERMEDIARY's value and category under a symptom-checker path, so only
     * screenName separates the two.
     */
    SYMPTOM_CHECKER_ON_MY_WAY_INTERMEDIARY("onmyway-intermediary", "mhf-app/symptom-checker/urgent-care-options", "location-search-page")
}
