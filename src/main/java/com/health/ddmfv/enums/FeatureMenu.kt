/*
 * Ties each menu entry name to the feature it opens, or to null when the app opens it without a
 * library feature, so callers must check value for null before navigating. @Keep keeps the entry
 * names through code shrinking, so they still match the menu JSON keys.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep
import com.welmevel.mhealthfairview.enums.NavigationFeature

/**
 * Menu and care entries, as keyed in the raw menu JSON. value is the library feature an entry
 * opens; entries the app handles itself (settings screens, links) have none.
 */
@Keep
enum class FeatureMenu(val value: NavigationFeature?) {
    ACCOUNT_SETTINGS(NavigationFeature.ACCOUNT_SETTINGS),
    /**
     * One of six entries with no feature; the others are CONFIG, HEALTH_LIBRARY, LICENSES,
     * PRIVACY_POLICY and TERMS_AND_CONDITIONS.
     */
    ANALYTICS_SHARING(null),
    /**
     * The entry name and the feature name differ here, so matching the two enums by name instead
     * of through value misses this entry; the check-in and to-do entries below differ in the same
     * way.
     */
    APPOINTMENT_DETAILS(NavigationFeature.UPCOMING_APPOINTMENT),
    APPOINTMENT_E_CHECK_DIN(NavigationFeature.E_CHECKIN),
    BILL_PAY(NavigationFeature.BILL_PAY),
    CONFIG(null),
    CONTACT_LENS_PRESCRIPTION(NavigationFeature.CONTACT_LENS_PRESCRIPTION),
    COVID_VACCINE_STATUS(NavigationFeature.COVID_VACCINE_STATUS),
    ESTIMATES(NavigationFeature.ESTIMATES),
    EYEGLASS_PRESCRIPTION(NavigationFeature.EYEGLASS_PRESCRIPTION),
    FINANCIALAID(NavigationFeature.FINANCIALAID),
    FORGOT_PASSWORD(NavigationFeature.FORGOT_PASSWORD),
    FORGOT_USERNAME(NavigationFeature.FORGOT_USERNAME),
    HEALTH_FEED(NavigationFeature.HEALTH_FEED),
    HEALTH_LIBRARY(null),
    HEALTH_SUMMARY(NavigationFeature.HEALTH_SUMMARY),
    INBOX(NavigationFeature.INBOX),
    INSURANCE_CARD(NavigationFeature.INSURANCE_CARD),
    LAB(NavigationFeature.LAB),
    LICENSES(null),
    MEDICATIONS(NavigationFeature.MEDICATIONS),
    MY_HEALTH_DIARY(NavigationFeature.MY_HEALTH_DIARY),
    ON_DEMAND_VIDEO_VISIT(NavigationFeature.ON_DEMAND_VIDEO_VISIT),
    PERSONAL_INFO(NavigationFeature.PERSONAL_INFO),
    PRIVACY_POLICY(null),
    SCHEDULE_OFFICE_VISIT(NavigationFeature.SCHEDULE_OFFICE_VISIT),
    SCHEDULE_VIDEO_VISIT(NavigationFeature.SCHEDULE_VIDEO_VISIT),
    SCREENSHOT_CONFIG(NavigationFeature.SCREENSHOT_CONFIG),
    START_ONLINE_ASSESSMENT(NavigationFeature.START_ONLINE_ASSESSMENT),
    SYMPTOM_CHECKER(NavigationFeature.SYMPTOM_CHECKER),
    TERMS_AND_CONDITIONS(null),
    TEST_RESULTS(NavigationFeature.TEST_RESULTS),
    TO_DO_CHECK_LIST(NavigationFeature.CARE_COMPANION),
    URGENT_CARE_WAIT_TIMES(NavigationFeature.URGENT_CARE_WAIT_TIMES),
    VISITS(NavigationFeature.VISITS)
}
