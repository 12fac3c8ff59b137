/*
 * Runs a deep link through the imported WPAPIDeepLinkManager and translates that library's result
 * enum into the app's own MHFExecuteResult, so callers see only app-side values.
 */
package com.welmevel.myfairviewchart.navigation

import android.content.Context
import com.welmevel.mhealthfairview.enums.MHFExecuteResult
import epic.mychart.android.library.api.classes.WPAPIDeepLinkManager
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult

class DeepLinkExecutor {
    val scheme: String = "epichttp://"

    /**
     * The link is cast to a non-null String, so a null link throws before the manager is called;
     * otherwise the manager's outcome is mapped directly by the when below.
     */
    fun execute(context: Context, link: String?): MHFExecuteResult {
        return when (WPAPIDeepLinkManager.execute(context, link as String)) {
            WPAPIDeepLinkExecuteResult.ExecuteSuccess -> MHFExecuteResult.SUCCESS
            WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown -> MHFExecuteResult.UNKNOWN_FAIL
            // ExecuteFailedUnsupported, ExecuteFailedH2GUnsupported and
            // ExecuteFailedExternalLinkUnsupported all map to UNSUPPORTED_LINK, so callers cannot
            // tell them apart.
            WPAPIDeepLinkExecuteResult.ExecuteFailedUnsupported -> MHFExecuteResult.UNSUPPORTED_LINK
            WPAPIDeepLinkExecuteResult.ExecuteFailedNoSecurity -> MHFExecuteResult.NO_ACCESS
            WPAPIDeepLinkExecuteResult.ExecuteFailedBadUrl -> MHFExecuteResult.BAD_URL
            WPAPIDeepLinkExecuteResult.ExecuteFailedPatientNotCurrent -> MHFExecuteResult.PATIENT_MISMATCH
            WPAPIDeepLinkExecuteResult.ExecuteFailedPatientNotFound -> MHFExecuteResult.PATIENT_NOT_FOUND
            WPAPIDeepLinkExecuteResult.ExecuteFailedMismatchedOrganization -> MHFExecuteResult.ORGANIZATION_MISMATCH
            WPAPIDeepLinkExecuteResult.ExecuteFailedUnableToExecute -> MHFExecuteResult.UNABLE_TO_EXECUTE
            WPAPIDeepLinkExecuteResult.ExecuteFailedH2GUnsupported -> MHFExecuteResult.UNSUPPORTED_LINK
            // Logout and both pending states share PENDING_LOGIN; for example
            // ExecutePendingRetrievingData is reported as PENDING_LOGIN.
            WPAPIDeepLinkExecuteResult.ExecuteFailedLogout,
            WPAPIDeepLinkExecuteResult.ExecutePendingLogin,
            WPAPIDeepLinkExecuteResult.ExecutePendingRetrievingData -> MHFExecuteResult.PENDING_LOGIN
            // Any library value not matched above falls through to UNKNOWN_FAIL, the same result
            // as ExecuteFailedUnknown.
            WPAPIDeepLinkExecuteResult.ExecuteFailedExternalLinkUnsupported -> MHFExecuteResult.UNSUPPORTED_LINK
            else -> MHFExecuteResult.UNKNOWN_FAIL
        }
    }
}
