/*
 * Lists the outcomes a login attempt can report, each pairing a key string with a readable
 * message. LOGIN_SUCCEEDED is the one constant named for success; the others cover account state,
 * credentials, biometrics, passcodes, server and network trouble, and cancellation. Keys are
 * separate strings, not derived from the constant names, so a received key has to be matched
 * against each constant's key rather than passed to valueOf.
 */
package com.welmevel.mhealthfairview.enums

import androidx.annotation.Keep

@Keep
enum class MHFLoginResult(val key: String, val value: String) {

    ACCOUNT_DELETED(
            key = "accountDeleted",
            value = "User MyChart account is deleted."
    ),
    ACCOUNT_EXPIRED(
            key = "accountExpired",
            value = "User MyChart account is expired."
    ),
    ACCOUNT_INACTIVE(
            key = "accountInactive",
            value = "User MyChart account is inactive."
    ),
    APP_VERSION_TOO_LOW(
            key = "appVersionTooLow",
            value = "App version lower than required."
    ),
    BAD_USER_NAME_OR_PASSWORD(
            key = "badUserNameOrPassword",
            value = "User entered incorrect username and or password."
    ),
    BIOMETRICS_FAILED(
            key = "biometricsFailed",
            value = "Unable to validate user biometrics."
    ),
    BIOMETRICS_NOT_AVAILABLE(
            key = "biometricsNotAvailable",
            value = "Biometrics not setup, failed to initialize, blocked, or not available for app."
    ),
    /**
     * The three lockout constants differ in outcome: MAX_ATTEMPTS_EXCEEDED deactivates the
     * account, the CAN_RESET one requires a password reset, and the CANNOT_RESET one reports that
     * an error blocks the reset.
     */
    MAX_ATTEMPTS_EXCEEDED(
            key = "maxAttemptsExceeded",
            value = "User attempts login, incorrect credentials maxed, account deactivated."
    ),
    MAX_PASSWORD_ATTEMPTS_CANNOT_RESET(
            key = "maxPasswordAttemptsCannotReset",
            value = "Max login attempts, error preventing password reset."
    ),
    MAX_PASSWORD_ATTEMPTS_CAN_RESET(
            key = "maxPasswordAttemptsCanReset",
            value = "Max login attempts, password reset required."
    ),
    MUST_USE_PASSWORD(
            key = "mustUsePassword",
            value = "User login attempt failed, username and password required."
    ),
    PASSCODE_NOT_SET(
            key = "passcodeNoteSet",
            value = "User passcode login failed."
    ),
    /**
     * SECONDARY_LOGIN_PASSWORD_CHANGED and SECONDARY_LOGIN_INVALID_AUTH_TOKEN both mean a
     * credential stored on the device can no longer be used; the first message says the user must
     * log in with username and password.
     */
    SECONDARY_LOGIN_PASSWORD_CHANGED(
            key = "secondaryLoginPasswordChanged",
            value = "The password was changed and the user needs to log in using their username/password."
    ),
    PASSWORD_EXPIRED(
            key = "passwordExpired",
            value = "User password expired requiring reset."
    ),
    PROXY_ONLY(
            key = "proxyOnly",
            value = "User is MyChart proxy only access."
    ),
    READ_ONLY_SERVER(
            key = "readOnlyServer",
            value = "Server set read only status."
    ),
    SECONDARY_LOGIN_INVALID_AUTH_TOKEN(
            key = "secondaryLoginInvalidAuthToken",
            value = "Token stored on the users device for authentication is no longer valid or cannot be found on the server."
    ),
    /**
     * SERVER_ERROR shares its key with AppErrorCodes.SERVER_ERROR and its message with
     * AppGenericErrorCode.SERVER_ERROR.
     */
    SERVER_ERROR(
            key = "serverError",
            value = "Something went wrong on the server."
    ),
    TERMS_CONDITIONS_LOAD_FAILED(
            key = "termsConditionsLoadFailed",
            value = "Error loading terms, conditions."
    ),
    TEST_LIBRARY_EXPIRED(
            key = "testLibraryExpired",
            value = "MyChart test library and has expired."
    ),
    UNKNOWN_ERROR(
            key = "unknownError",
            value = "Non-MyChart code for an unexpected or unknown error occurred."
    ),
    USER_CANCELED(
            key = "userCanceled",
            value = "User cancels or goes back from any MyChart screen before they log into their account."
    ),
    WRONG_PASSCODE(
            key = "wrongPasscode",
            value = "User entered incorrect 4 digit passcode."
    ),
    /**
     * Declaration order stops being alphabetical from here on. Ordinals follow declaration order,
     * so inserting a constant earlier shifts every later ordinal, while keys stay fixed.
     */
    ERROR_IN_WEB_SERVICE(
            key = "errorInWebService",
            value = "Something went wrong on the MyChart Webservice server."
    ),
    GENERIC_MYCHART_ERROR(
            key = "genericMyChartError",
            value = "Something went wrong on the MyChart Server."
    ),
    /**
     * LOGIN_SUCCEEDED reuses the message of MHFExecuteResult.SUCCESS, so the message text alone
     * cannot tell a login result from an execute result.
     */
    LOGIN_SUCCEEDED(
            key = "loginSucceeded",
            value = "Deeplink executed successfully."
    ),
    /**
     * MAX_PASSWORD_RESET_TRIES_REACHED and PASSWORD_EXPIRED_FAILED both report a failure to reset
     * the password, not a failure of the login attempt itself.
     */
    MAX_PASSWORD_RESET_TRIES_REACHED(
            key = "maxPasswordResetTriesReached",
            value = "The user has run out of attempts to reset their password."
    ),
    NETWORK_ERROR(
            key = "networkError",
            value = "Cannot connect to network."
    ),
    PASSWORD_EXPIRED_FAILED(
            key = "passwordExpiredFailed",
            value = "The user failed to reset their password."
    ),
    TWO_FACTOR_FAILED(
            key = "twoFactorFailed",
            value = "2FA authentication failed."
    ),
}
