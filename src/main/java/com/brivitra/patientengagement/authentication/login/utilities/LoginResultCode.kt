/*
 * Lists the login outcomes as stable integers and converts between them. fromInt turns a received
 * number back into a constant, and getCodeForStatus maps the server's login status onto the
 * outcomes a status can produce. getCodeForStatus returns none of the other constants, such as the
 * network or cancel codes.
 */
package com.brivitra.patientengagement.authentication.login.utilities

/**
 * Outcome of a login attempt, sent as an Int extra on the LOGIN_ERROR event (see
 * [LoginHelper.getResultCode]).
 */
enum class LoginResultCode(val value: Int) {
    /**
     * The fallback of fromInt for any number that no constant carries, so an unrecognised value
     * such as 99 also becomes -1.
     */
    UNKNOWN(-1),
    SUCCESS(0),
    GENERIC_ERROR(1),
    WEBSERVICE_ERROR(2),
    NETWORK_NOT_AVAILABLE(3),
    SERVER_OVERLOAD(4),
    READ_ONLY_SERVER(5),
    EXPIRED_TEST_LIBRARY(6),
    USER_CANCELED(7),
    USERNAME_PASSWORD_FAILED(8),
    PASSWORD_EXPIRED(9),
    PASSWORD_EXPIRED_FAILED(10),
    MUST_USE_PASSWORD(11),
    LOGIN_INACTIVE(12),
    LOGIN_DELETED(13),
    LOGIN_EXPIRED(14),
    UNAUTHORIZED_WEBSITE(15),
    NON_HOME_ACCESS(16),
    REHOME_OR_MERGE_IN_PROGRESS(17),
    REMOTE_AUTHORIZATION_FAILED(18),
    PROXY_ONLY(19),
    MAX_ATTEMPTS_EXCEEDED(20),
    MAX_PASSWORD_EXCEEDED_CAN_RESET(21),
    MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET(22),
    MAX_PASSWORD_RESET_TRIES_REACHED(23),
    SERVER_ERROR(24),
    APP_VERSION_TOO_LOW(25),
    TWO_FACTOR_FAILED(26),
    SECONDARY_LOGIN_UNKNOWN_ERROR(27),
    SECONDARY_LOGIN_INVALID_AUTH_TOKEN(28),
    SECONDARY_LOGIN_PASSWORD_CHANGED(29),
    SECONDARY_LOGIN_DEVICE_INACTIVE(30),
    SECONDARY_LOGIN_DEVICE_NOT_FOUND(31),
    SECONDARY_LOGIN_DISABLED_BY_ORGANIZATION(32),
    SECONDARY_LOGIN_METHOD_DISABLED_BY_ORGANIZATION(33),
    COULD_NOT_AUTHENTICATE_WITH_EPIC_ID(34),
    EPIC_ID_NO_LINKED_ACCOUNTS(35),
    ;

    companion object {
        /**
         * Searches the constants in order for a matching value: 8 gives USERNAME_PASSWORD_FAILED,
         * and an unknown number gives UNKNOWN. Changing a constant's number changes what already
         * sent integers map back to.
         */
        @JvmStatic
        fun fromInt(value: Int): LoginResultCode = entries.firstOrNull { it.value == value } ?: UNKNOWN

        /**
         * Maps the server's login status to the result reported to the login screen.
         */
        @JvmStatic
        fun getCodeForStatus(status: LoginStatus?): LoginResultCode = when (status) {
            // Remote authorization and both remote proxy logins count as a successful sign-in.
            LoginStatus.Success,
            LoginStatus.RemotelyAuthorized,
            LoginStatus.RemoteProxyLogin,
            LoginStatus.RemoteProxySelfLogin -> SUCCESS
            // A pointer mismatch and a request for an encrypted password are reported to the
            // screen as a wrong username or password.
            LoginStatus.Failed,
            LoginStatus.PointerMisMatch,
            LoginStatus.RequestForEncryptedPassword -> USERNAME_PASSWORD_FAILED
            LoginStatus.PasswordExpired -> PASSWORD_EXPIRED
            LoginStatus.LoginInactive -> LOGIN_INACTIVE
            LoginStatus.LoginDeleted -> LOGIN_DELETED
            LoginStatus.LoginExpired -> LOGIN_EXPIRED
            LoginStatus.UnauthorizedWebsite -> UNAUTHORIZED_WEBSITE
            LoginStatus.NonHomeAccess -> NON_HOME_ACCESS
            LoginStatus.ReHomeOrMergeInProgress -> REHOME_OR_MERGE_IN_PROGRESS
            LoginStatus.RemoteAuthorizationFailed -> REMOTE_AUTHORIZATION_FAILED
            LoginStatus.ProxyOnly -> PROXY_ONLY
            LoginStatus.MaxAttemptsExceeded -> MAX_ATTEMPTS_EXCEEDED
            // A redirect to the home server is reported the same way as a server error.
            LoginStatus.RedirectToHome,
            LoginStatus.LoginServerError -> SERVER_ERROR
            LoginStatus.AppVersionTooLow -> APP_VERSION_TOO_LOW
            LoginStatus.SecondaryLoginUnknownError -> SECONDARY_LOGIN_UNKNOWN_ERROR
            LoginStatus.SecondaryLoginInvalidAuthToken -> SECONDARY_LOGIN_INVALID_AUTH_TOKEN
            LoginStatus.SecondaryLoginPasswordChanged -> SECONDARY_LOGIN_PASSWORD_CHANGED
            LoginStatus.SecondaryLoginDeviceInActive -> SECONDARY_LOGIN_DEVICE_INACTIVE
            LoginStatus.SecondaryLoginDeviceNotFound -> SECONDARY_LOGIN_DEVICE_NOT_FOUND
            LoginStatus.SecondaryLoginDisabledByOrganization -> SECONDARY_LOGIN_DISABLED_BY_ORGANIZATION
            // With no else branch, this when compiles only while every status has a case, so a new
            // LoginStatus must be mapped here; a null status becomes GENERIC_ERROR.
            null -> GENERIC_ERROR
        }
    }
}
