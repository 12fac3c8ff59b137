package epic.mychart.android.library.api.enums

import android.content.Context

import epic.mychart.android.library.R
import epic.mychart.android.library.springboard.BaseFeatureType

enum class WPAPIDeepLinkExecuteResult {
    /*** The deep link was executed without errors. */
    ExecuteSuccess,

    /*** There was an unknown error executing the deep link. */
    ExecuteFailedUnknown,

    /*** The deep link cannot be executed because it references a feature that is unsupported or
     * not enabled. ***/
    ExecuteFailedUnsupported,

    /*** The deep link cannot be executed because security is not enabled for the feature it
     * references. */
    ExecuteFailedNoSecurity,

    /*** The deep link cannot be executed because the URL is malformed. */
    ExecuteFailedBadUrl,

    /*** The deep link cannot be executed because it references a feature in context of a patient
     * who is not the current patient. */
    ExecuteFailedPatientNotCurrent,

    /*** The deep link cannot be executed because it references a feature in context of a patient 
     * who could not be found. */
    ExecuteFailedPatientNotFound,

    /*** The deep link cannot be executed because it references a different organization than the caller 
     * expected to see. */
    ExecuteFailedMismatchedOrganization,

    /*** The deep link cannot be executed because the required application components could 
     * not be found. */
    ExecuteFailedUnableToExecute,

    /*** The deep link cannot be executed because it references an unsupported H2G feature. */
    ExecuteFailedH2GUnsupported,

    /*** The deep link cannot be executed because it references the logout feature. */
    ExecuteFailedLogout,

    /*** The deep link is waiting for a user to log in. ***/
    ExecutePendingLogin,

    /*** The deep link is waiting while data required to display its content is retrieved. ***/
    ExecutePendingRetrievingData,

    /*** The deep link cannot be executed because external links are unsupported. */
    ExecuteFailedExternalLinkUnsupported,

    /*** The deep link cannot be executed because the push notification's format was invalid. */
    ExecuteFailedInvalidPushNotificationFormat,

    /*** There is another deep link currently in progress. ***/
    ExecuteFailedOtherDeepLinkInProgress,

    /*** The security of the application is out of date. */
    ExecuteFailedSecurityOutOfDate,

    /*** The security of the application is out of date, and is currently being updated so that this
     * deep link may resume.***/
    ExecutePendingUpdatedSecurity,

    /*** Deep links can only be triggered from the UI thread. */
    ExecuteFailedNotOnUIThread,

    /*** The URL could not be executed because it was not executed from an Activity context. */
    ExecuteFailedNotInActivityContext;

    fun getErrorMessage(context: Context): String {
        var result = ""
        when (this) {
            ExecuteFailedNoSecurity -> result = context.getString(R.string.wp_deeplink_nosecurity)
            ExecuteFailedUnsupported, ExecuteFailedUnableToExecute, ExecuteFailedUnknown -> result =
                context.getString(R.string.wp_deeplink_notsupported)
            ExecuteFailedSecurityOutOfDate -> result =
                context.getString(R.string.wp_deeplink_security_out_of_date)
            else -> {}
        }
        return result
    }

    companion object {
        /**
         * Gets the result related to a particular base feature type, or null if the base feature type should be executed.
         */
        @JvmStatic
        fun getResult(type: BaseFeatureType?): WPAPIDeepLinkExecuteResult? {
            // Order decides which result is reported. UNSUPPORTED and LOGOUT are checked before
            // the capability flags, so they get their own results. A type that lacks both security
            // and server support reports ExecuteFailedNoSecurity. A null type counts as an unknown
            // failure, not as "execute".
            if (type == null) return ExecuteFailedUnknown
            if (type === BaseFeatureType.UNSUPPORTED) return ExecuteFailedUnsupported
            if (type === BaseFeatureType.LOGOUT) return ExecuteFailedLogout

            if (!type.isSecurityEnabled) return ExecuteFailedNoSecurity

            if (!type.isServerSupported) return ExecuteFailedUnsupported
            if (!type.isFeatureEnabled) return ExecuteFailedUnsupported

            // Null means every check passed and the feature should be executed.
            return null
        }
    }
}
