/*
 * Gathers string keys into one stateless object of compile-time constants, grouped under comment
 * headers by feature area such as health summary, appointments, messages, billing and bedside.
 * Each constant pairs a Kotlin name with an exact string value. Kotlin inlines const val
 * references at each use site, so the value, not the name, ends up in compiled callers. The object
 * has no methods and no state, so there is no call order to keep. Names and values often differ in
 * wording, so search by value when matching against outside data.
 */
package com.brivitra.patientengagement.core.security

/**
 * Editing a value here only reaches callers once they are recompiled, because each use site holds
 * an inlined copy of the string.
 */
object SecurityPoints {
    // AUTHENTICATION
    const val CHANGE_PASSWORD = "PASSWORDCHANGE"

    // HEALTH SUMMARY
    const val RECENT_VISITS = "RECENTVISITS"
    /**
     * The value is abbreviated ("APPTS"), so a search for the full word in the value will not find
     * it.
     */
    const val RECENT_APPOINTMENTS = "RECENTAPPTS"
    const val PATIENT_ESTIMATES = "PATIENTESTIMATES"
    const val COPAY_PAYMENT = "COPAYPAY"
    /**
     * The name and the value describe the same feature in different words, so search for this key
     * by its value.
     */
    const val MO_TESTRESULTS = "NEWTESTRESULTDETAILS"
    const val PATIENT_PREFERENCES = "PATIENTPREFERENCES"
    const val DOWNLOAD_VISIT_SUMMARY = "DOWNLOADVISITSUMMARY"
    const val DOWNLOAD_CCD = "DOWNLOADCCD"
    const val PHARMACY_MESSAGE = "PHARMACYMESSAGE"
    const val UPCOMING_ORDERS = "UPCOMINGORDERS"
    /**
     * The name says "happening soon" but the value says "schedule", so use the value when matching
     * outside data.
     */
    const val DENY_BEDSIDE_HAPPENING_SOON = "DENYBEDSIDESCHEDULE"

    // HEALTH SUMMARY / TRANSMIT VISIT SUMMARY
    const val TRANSMIT_VISIT_SUMMARY_CE = "TRANSMITVISITSUMMARYCE"
    const val TRANSMIT_VISIT_SUMMARY_DIRECT = "TRANSMITVISITSUMMARYDIRECT"
    const val TRANSMIT_VISIT_SUMMARY_EMAIL = "TRANSMITVISITSUMMARYEMAIL"

    // HEALTH SUMMARY / PRE VERIFICATION
    const val COVID_TEST_RESULTS = "COVIDTESTRESULTS"
    const val COVID_STATUS = "COVIDSTATUS"
    const val COVID_HEALTH_WALLET = "COVIDHEALTHWALLET"
    const val HTML_INSURANCE_ID_CARD = "HTMLINSURANCEIDCARD"
    const val TELEMEDICINE_DENY_JOINING_VIDEO_VISITS = "DENYJOININGVIDEOVISITS"
    const val DENY_SHARE_EVERYWHERE = "DENYSHAREEVERYWHERE"

    // HEALTH SUMMARY / ALERTS
    const val ALERTS = "ALERTS"

    //HEALTH SUMMARY / TRACKERS
    const val TRACK_MY_HEALTH = "PTENTDFLSH"
    const val PERSONALIZE = "PERSONALIZE"

    //HEALTH SUMMARY / FINANCIAL
    const val FINANCIAL_ASSISTANCE = "FINANCIALASSISTANCE"

    // APPT
    const val APPT_SCHEDULE_REQUEST = "APPTSCHEDULE"
    /**
     * Both of these names mention scheduling. APPT_SCHEDULE_REQUEST holds "APPTSCHEDULE" while
     * APPT_SCHEDULE holds "MAKEAPPT", so don't swap them by their names.
     */
    const val APPT_SCHEDULE = "MAKEAPPT"
    const val APPT_CANCEL = "APPTCANCEL"
    const val APPT_RESCHEDULING = "RESCHEDULEAPPT"
    const val APPT_DETAILS = "APPTDETAILS"
    const val APPT_ECHECKIN = "ECHECKIN"
    const val APPT_TICKET_SCHEDULE = "TKTSCHED"
    const val APPT_CONFIRM = "APPTCONFIRM"
    const val APPT_REVIEW = "APPTREVIEW"
    const val APPT_SELF_ARRIVAL = "GEOLOCATIONSELFARRIVAL"
    /**
     * A different key from APPT_CANCEL ("APPTCANCEL"). Checking one of them does not cover the
     * other.
     */
    const val APPT_DIRECT_CANCEL = "APPTDIRCANCEL"
    const val UPDATE_WAITLIST = "UPDATEWAITLIST"
    const val AUTO_WAITLIST = "AUTOWAITLIST"
    const val DRIVING_DIRECTIONS = "DRIVINGDIRECTIONS"

    //SELF TRIAGE (SYMPTOM CHECKER)
    const val SYMPTOM_CHECKER = "SELFTRIAGE"

    // ACCOUNT
    const val EDIT_PERSONAL_INFORMATION = "EditPersonalInformation"
    /**
     * The keys in this group use mixed case, unlike most keys in the object. Kotlin string
     * equality is case-sensitive, so keep each spelling exactly as it is.
     */
    const val MO_COMM_CENTER = "CommCenter"
    const val SCHEDULING_PREFERENCES = "SchedOtherPrefs"
    const val MEDS_MANAGE_MY_PHARMS = "ManageMyPharmacies"

    // FEATURE LIBRARY
    const val FEATURE_LIBRARY = "FeatureLibrary"

    //HEALTH SUMMARY / OUTREACH
    const val HEALTH_REMINDERS  = "HEALTHREMINDERS"
    /**
     * A separate key from HEALTH_REMINDERS, although one value is the other with "SCHEDULE"
     * appended.
     */
    const val HEALTH_REMINDER_SCHEDULING = "HEALTHREMINDERSCHEDULE"
    const val HM_MARK_AS_COMPLETE = "HMMARKASCOMPLETE"

    // TRIAGE NOTES
    const val MEDICAL_ADVICE = "MEDICALADVICE"

    // E-VISIT
    const val EVISIT = "EVISIT"

    //MESSAGES
    const val MESSAGES_INBOX = "INBOX"
    const val MESSAGES_OUTBOX = "OUTBOX"
    const val MESSAGE_TASK_SCHEDULE_APPT = "MSGAPPT"
    const val IMAGE_UPLOAD = "IMAGEUPLOAD"
    /**
     * A key of its own. It is not derived from IMAGE_UPLOAD plus EVISIT at runtime.
     */
    const val IMAGE_UPLOAD_EVISIT = "IMAGEUPLOADEVISIT"

    //BILLING
    const val PB_STATEMENT_DETAILS = "PBSTMTDTL"
    /**
     * The HB and SBO prefixes make two separate pairs of keys. The general ACCOUNT_INQUIRY further
     * down is a third key, distinct from both.
     */
    const val HB_ACCOUNT_DETAILS = "HBACCOUNTDETAILS"
    const val HB_ACCOUNT_INQUIRY = "HBACCOUNTINQUIRY"
    const val SBO_ACCOUNT_DETAILS = "SBOACCOUNTDETAILS"
    const val SBO_ACCOUNT_INQUIRY = "SBOACCOUNTINQUIRY"

    // MEDICAL RECORDS
    const val ICD_DETAILS = "ICDDETAILS"
    const val LABS = "LABS"
    const val LAB_DETAILS = "LABDETAILS"
    /**
     * The value carries a "LAB" prefix that the name lacks.
     */
    const val CPT_DETAILS = "LABCPTDETAILS"
    const val VISIT_SUMMARY = "VISITSUMMARY"
    const val KEYWORD_SEARCH = "KEYWORDSEARCH"
    const val BEDSIDE_SELF_SERVICE_TABLET_CODE = "BEDSIDESELFSERVICETABLETCODE"
    const val BEDSIDE_WORKFLOW_STEP = "BEDSIDEWORKFLOWSTEP"
    const val DENY_BEDSIDE_CLINICAL_NOTES = "DENYBEDSIDECLINICALNOTES"

    //PROVIDER CARE TEAM
    const val CARE_TEAM = "PROVIDERWIDGETLIST"

    //PAST ADMISSIONS
    const val PAST_ADMISSIONS = "ADMISSIONS"

    //PRE-ADMISSION DETAILS
    const val PREADMISSION_DETAILS = "PREADMISSION"

    //HEALTH SUMMARY / GOALS
    const val HEALTH_GOALS = "HEALTHGOALS"
    const val GOALS_REVIEW = "GOALSREVIEW"

    /**
     * No comment header sits above this key, so it belongs to no section.
     */
    const val DEACTIVATE_ACCOUNT = "DEACTIVATEACCOUNT"

    //IMMUNIZATION
    const val IMMUNIZATIONS = "IMMUNIZATIONS"
    const val IMMUNIZATION_CONTENT = "IMMUNIZATIONCONTENT"

    //QUESTIONNAIRES
    const val QUESTIONNAIRES_GENERAL = "GENERALQUESTIONNAIRE"
    const val QUESTIONNAIRES_HISTORY = "HISTORYQUESTIONNAIRE"

    //ALLERGIES
    const val ALLERGIES = "ALLERGIES"
    const val ALLERGY_CONTENT = "ALLERGYCONTENT"

    //BEDSIDE TEST RESULTS
    const val DENY_BEDSIDE_TEST_RESULTS = "DENYBEDSIDERESULTS"

    //BEDSIDE EDUCATION MATERIALS
    const val BEDSIDE_MO_EDUCATION = "BEDSIDEMOEDUCATION"
    const val DENY_BEDSIDE_EDUCATION = "DENYBEDSIDEEDUCATION"

    //BEDSIDE
    const val MO_BEDSIDE_TESTRESULTS = "BEDSIDEMOTESTRESULTS"
    /**
     * The value names general questionnaires, which is narrower than the constant name suggests.
     */
    const val DENY_BEDSIDE_QUESTIONNAIRES = "DENYBEDSIDEGENERALQUESTIONNAIRES"
    const val DENY_BEDSIDE_REQUESTS = "DENYBEDSIDEREQUESTS"
    const val DENY_BEDSIDE_CONSENTS = "DENYBEDSIDECONSENTS"
    /**
     * The values here start with an all-caps "DENY" followed by a mixed-case remainder, and that
     * exact casing must be kept in each of them.
     */
    const val DENY_BEDSIDE_CARE_TEAM = "DENYBedsideCareTeam"
    const val DENY_ON_MY_WAY = "DENYONMYWAY"
    const val HEALTH_SNAPSHOT = "HEALTHSNAPSHOT"
    const val DENY_MYCHARTNOW_PROBLEM_LIST = "DENYMyChartNowProblemList"
    const val DENY_MYCHARTNOW_MEDICATIONS = "DENYMyChartNowMedications"
    const val DENY_INFECTIOUS_DISEASE_STATUS = "DENYINFECTIOUSDISEASESTATUS"
    const val DENY_CONTINUING_CARE = "DENYCONTINUINGCARE"
    /**
     * The value matches the section label used in several headers above, but it is a single key of
     * its own.
     */
    const val HEALTH_SUMMARY = "HEALTHSUMMARY"

    // ROI Access Limit
    const val ROI_ACCESS = "ROIACCESS"

    // LETTERS
    const val LETTERS = "LETTERS"

    // DOCUMENTS
    const val MY_DOCUMENTS = "MYDOCUMENTS"
    /**
     * The value is spelled out in full, while the name uses the EOB abbreviation.
     */
    const val EOB_DOCUMENT = "EXPLANATIONOFBENEFITSDOCUMENT"

    // CLAIMS
    const val CLAIMS = "CLAIMS"

    // HEALTH ISSUES
    const val HEALTH_ISSUES = "HEALTHISSUES"

    // PREMIUM BILLING
    const val PREMIUM_BILLING_INVOICE = "PREMIUMBILLINGINVOICE"
    const val PREMIUM_BILLING = "PREMIUMBILLING"

    // PATIENT PROFILE
    const val ACCOUNT_DETAILS = "ACCOUNTDETAILS"

   //MENU
    const val MANAGE_EXTERNAL_ACCOUNTS = "MANAGEEXTERNALACCOUNTS"
    /**
     * Distinct from the HB_ and SBO_ inquiry keys defined in the billing group.
     */
    const val ACCOUNT_INQUIRY = "ACCOUNTINQUIRY"
    const val PATIENT_VISIT_GUIDE = "PATIENTVISITGUIDE"

    // Mobile Printing
    const val MOBILE_PRINTING = "MOBILEPRINTING"

    // Patient Audit Trail
    const val MYCHART_AUDIT_TRAIL = "MYCHARTAUDITTRAIL"

    // User Audit Trail
    const val USER_AUDIT_TRAIL = "USERAUDITTRAIL"

    // Proxy
    const val SEND_PROXY_INVITE = "SENDPROXYINVITE"
    /**
     * Separate from HEALTH_GOALS ("HEALTHGOALS"), with "PROXY" appended to the value.
     */
    const val HEALTH_GOALS_PROXY = "HEALTHGOALSPROXY"

    // Note Sharing
    const val NOTE_SHARING = "NOTESHARING"

    // ADDITIONAL
    const val PROVIDER_DETAILS = "PROVIDERDETAILS"
    /**
     * The value "PHOTOUPLOAD" shares no wording with the name, and it differs from PERSONALIZE
     * ("PERSONALIZE").
     */
    const val PERSONALIZE_PHOTO = "PHOTOUPLOAD"
    const val INSURANCE_ID_CARD = "INSURANCEIDCARD"
    /**
     * The name mentions proxies, but the value is "ADDRESSCHANGE", with no proxy wording.
     */
    const val PERSONAL_INFO_PROXY_ONLY = "ADDRESSCHANGE"

    // Mobile Passcode Login
    const val MYC_MOBILE_PASSCODE_LOGIN = "MyChartMobilePasscodeLogin"

    // Mobile Secondary Account Login
    const val MYC_MOBILE_SECONDARY_LOGIN = "MyChartMobileSecondaryLogin"

    // Pass Data for External PEF Active Patient
    const val EXTERNAL_PEF = "PEFEXTACCTS"

    // Change Mobile Server Locale Settings
    const val MOBILE_SERVER_LOCALE_SETTINGS = "MOBILESERVERLOCALESETTINGS"

    /**
     * These medication keys sit under no header. The related MEDS_MANAGE_MY_PHARMS, with a
     * mixed-case value, is defined in the account group instead.
     */
    const val MEDS_REVIEW = "MEDSREVIEW"
    const val MEDS_REFILL = "MEDSREFILL"
    const val MEDS_DIRECT_REFILL = "MEDSDIRECTREFILL"
    const val TODO_VIEW_ASSIGNED_TASKS = "ASSIGNEDTASKS"
    const val TODO_ACT_ON_ASSIGNED_TASKS = "ASSIGNEDTASKSACTON"
    const val TODO_PERSONALIZE_ASSIGNED_TASKS = "ASSIGNEDTASKSPERSONALIZETIME"
    const val TODO_VIEW_PATIENT_CREATED_TASKS = "PATIENTCREATEDTASKSVIEW"
    const val TODO_ACT_ON_PATIENT_CREATED_TASKS = "PATIENTCREATEDTASKSACTON"

    // Past Visit Details
    const val MO_PAST_VISIT_DETAILS = "PASTVISITDETAILS"

    // ONBOARDING
    const val ONBOARDING_HOW_TO_VIDEO = "OnboardingHowToVideo"

    // Customer Service
    const val CUSTOMER_SERVICE = "CUSTOMERSERVICE"
    /**
     * The name mentions customer service, while the value is "MESSAGESBILLING".
     */
    const val BILLING_CUST_SVC = "MESSAGESBILLING"

    //EDUCATIONAL MATERIALS
    const val EDUCATION_LIST = "EDUCATIONLIST"

    /**
     * These telemedicine keys come before the TELEMEDICINE header.
     * TELEMEDICINE_DENY_JOINING_VIDEO_VISITS is defined in the pre-verification group.
     */
    const val TELEMEDICINE_ON_DEMAND_VIDEO_VISITS = "ONDEMANDVIDEOVISITS"
    const val TELEMEDICINE_SCHEDULING = "TELEMEDICINESCHEDULING"

    // TELEMEDICINE
    const val TELEMEDICINE_QUICKSCHEDULE = "QUICKSCHEDULE"
}
