package com.brivitra.patientengagement.authentication.login.models

/**
 * Prelogin features the client can ask an organization about (see [AvailablePreloginFeatures]).
 */
enum class SupportedPreloginFeatures {
    UNKNOWN,
    MYCHART_EPIC_PRELOGIN_MYCHART_CENTRAL_ON,
    MYCHART_EPIC_PRELOGIN_MYCHART_CENTRAL,
    MYCHART_EPIC_PRELOGIN_MYCHART_PASSKEY_LOGIN_ENABLED,
}
