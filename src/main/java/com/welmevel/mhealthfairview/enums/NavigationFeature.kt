/*
 * Names the app destinations that can be opened, each with a string value. Values come in two
 * forms: readable titles such as "Schedule a Virtual Visit" and lowercase identifiers such as
 * "on_demand_video_visit". Code that compares against value must therefore match the exact form
 * and case used here. The value is not derived from the constant name, so name and value act as
 * separate identifiers.
 */
package com.welmevel.mhealthfairview.enums

import androidx.annotation.Keep

@Keep
enum class NavigationFeature(val value: String) {

    SCHEDULE_VIDEO_VISIT(value = "Schedule a Virtual Visit"),
    SCHEDULE_VIRTUAL_URGENT_CARE(value = "Schedule Virtual Urgent Care"),
    SCHEDULE_OFFICE_VISIT(value = "Schedule an Office Visit"),
    VISITS(value = "Visits"),
    URGENT_CARE_WAIT_TIMES(value = "Urgent Care Wait Times"),
    QUESTIONNAIRES(value = "Questionnaires"),
    INBOX(value = "Inbox"),
    START_ONLINE_ASSESSMENT(value = "Start an Online Assessment (eVisit)"),
    LETTERS(value = "Letters"),
    SYMPTOM_CHECKER(value = "Symptom Checker"),
    DOCUMENT_CENTER(value = "Document Center"),
    RESEARCH_DISCOVERY_PARTNER(value = "Research Discovery Partner"),
    HEALTH_SUMMARY(value = "Health Summary"),
    TEST_RESULTS(value = "Test Results"),
    MEDICATIONS(value = "Medications"),
    MY_HEALTH_DIARY(value = "My Health Diary"),
    BILLING(value = "Billing"),
    ESTIMATES(value = "Estimates"),
    BILL_PAY(value = "Bill Pay"),
    INSURANCE_CARD(value = "Insurance Card"),
    PERSONAL_INFO(value = "Personal Info"),
    ACCOUNT_SETTINGS(value = "Account Settings"),
    COMMUNICATION_PREFERENCES(value = "Communication Preferences"),
    CONTACT_AND_PERSONAL_INFO(value = "Contact and Personal Info"),
    USER_NICKNAME_AND_PHOTO(value = "User Nickname & Photo"),

    /**
     * Several values differ from their constant names: SHARE_MY_RECORD is "Sharing Hub" and
     * PROXY_PREFERRED_NAME_PHOTO is "Proxy Photo".
     */
    SHARE_MY_RECORD(value = "Sharing Hub"),
    HEALTH_FEED(value = "Health Feed"),
    /**
     * FORGOT_USERNAME through REGISTRATION are the four features that isLoginRelated treats as
     * login related.
     */
    FORGOT_USERNAME(value = "Forgot Username"),
    FORGOT_PASSWORD(value = "Forgot Password"),
    PASSWORD_ATTEMPTS_EXCEEDED(value = "Password Attempts Exceeded"),
    REGISTRATION(value = "Registration"),
    PREFERRED_NAME_PHOTO(value = "Preferred Name & Photo"),
    PROXY_PREFERRED_NAME_PHOTO(value = "Proxy Photo"),

    /**
     * COVID_VACCINE_STATUS has the same value as ViewNavigationFeature.COVID_WIDGET, so a value
     * match alone cannot tell the two enums apart.
     */
    COVID_VACCINE_STATUS(value = "Covid-19 Status"),
    CARE_COMPANION(value = "Care Companion"),
    NONE(value = "NONE"),
    E_CHECKIN(value = "e_checkin"),

    UPCOMING_APPOINTMENT(value = "Upcoming Appointment"),
    /**
     * SCHEDULE_VISIT has the value "Upcoming Orders", not a scheduling title, so look it up by
     * constant rather than by expected text.
     */
    SCHEDULE_VISIT(value = "Upcoming Orders"),
    PREVENTIVE_CARE(value = "Preventive_Care"),
    ASK_A_QUESTION(value = "Ask_a_question"),
    LAB(value = "lab"),
    FINANCIALAID(value = "financial_aid"),
    SCHEDULE_TICKET(value = "schedule_ticket"),
    SCHEDULE_DEPARTMENT(value = "schedule_department"),
    SCHEDULE_VISIT_WITH_DEEP_LINK(value = "schedule_visit_with_deep_link"),

    ON_DEMAND_VIDEO_VISIT(value = "on_demand_video_visit"),
    EYEGLASS_PRESCRIPTION(value = "eyeglass_prescription"),
    CONTACT_LENS_PRESCRIPTION(value = "contact_lens_prescription"),
    SCREENSHOT_CONFIG(value = "screenshot_config"),
    GROWTH_CHARTS(value = "growth_charts"),
    MYCHART_NOW_HOME(value = "mychart_now"),
    MEDICATIONS_REFILL_PREFERENCES(value = "medications_refill_preferences"),
    INTEROPERABILITY_OPTIONS(value = "interoperability_options"),
    PHARMACY_SEARCH(value = "pharmacy_search"),
    PAPERLESS_PREFERENCES(value = "paperless_preferences");
}
