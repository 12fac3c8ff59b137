/*
 * Lists the outcomes of running a deep link, each pairing a short key with a readable message. The
 * key is its own string rather than the constant's name, so renaming a constant leaves the key
 * unchanged. Messages open with a category phrase such as "Something went wrong." or "User access
 * issues." before the detail.
 */
package com.welmevel.mhealthfairview.enums

import androidx.annotation.Keep

@Keep
enum class MHFExecuteResult(val key: String, val value: String) {

    SUCCESS(key = "success", value = "Deeplink executed successfully."),
    /**
     * UNKNOWN_FAIL and UNABLE_TO_EXECUTE carry identical message text, so only the key or constant
     * tells them apart.
     */
    UNKNOWN_FAIL(
            key = "unknownFail",
            value = "Something went wrong. An error occurred in the MyChart layer that prevented successful presentation."
    ),
    UNSUPPORTED_LINK(
            key = "unsupportedLink",
            value = "Something went wrong. The link used reported as unsupported."
    ),
    NO_ACCESS(
            key = "noAccess",
            value = "User access issues. The user was found to not have the security permissions."
    ),
    BAD_URL(key = "badURL", value = "Something went wrong. The URL used was reported as bad."),
    PATIENT_MISMATCH(
            key = "patientMismatch",
            value = "User access issues. The feature requested to setup with a user that is not our " +
                    "current user, and we are not supporting automatic user switching."
    ),
    /**
     * The key patientNotFound is also used by MHFFetchError, so a key alone does not say which
     * enum it came from.
     */
    PATIENT_NOT_FOUND(
            key = "patientNotFound",
            value = "User access issues. The user requested was not found or is not available to our current user."
    ),
    ORGANIZATION_MISMATCH(
            key = "organizationMismatch",
            value = "User access issues. The feature requested to setup with an organization that is not ours and we are not supporting automatic organization switching."
    ),
    UNABLE_TO_EXECUTE(
            key = "unableToExecute",
            value = "Something went wrong. An error occurred in the MyChart layer that prevented successful presentation."
    ),
    INCOMPATIBLE(
            key = "incompatible",
            value = "Something went wrong. The feature or link requested is not compatible with the current app setup."
    ),
    LOGOUT_IN_PROGRESS(
            key = "logoutInProgress",
            value = "Logout in progress."
    ),
    /**
     * PENDING_LOGIN and PENDING_DATA_RETRIEVAL describe the link being held until login or until
     * data arrives, not a failure.
     */
    PENDING_LOGIN(
            key = "pendingLogin",
            value = "Deeplink execute on login."
    ),
    PENDING_DATA_RETRIEVAL(
            key = "pendingDataRetrieval",
            value = "Deeplink execute when data retrieved."
    ),
    INTERNAL_ONLY(
            key = "internalOnly",
            value = "External link requires internal request."
    )
}
