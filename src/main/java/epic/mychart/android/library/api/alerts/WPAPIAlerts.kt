package epic.mychart.android.library.api.alerts

import android.content.Context
import epic.mychart.android.library.api.classes.WPAPIError
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAccessResult
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.enums.WPAPIErrorType
import epic.mychart.android.library.alerts.AlertCache
import epic.mychart.android.library.api.interfaces.IWPPatient

/**
 * Public access to the alerts of the user's patients.
 */
object WPAPIAlerts {
    /**
     * Receives the alerts of the requested patients, or the failure for one of them.
     */
    interface IWPAlertsCallback {
        fun onAlertsReceived(alerts: MutableList<IWPAlert>)

        fun onAlertsFailed(requestedPatient: IWPPatient, wpError: WPAPIError)
    }

    /**
     * @return Whether alerts may be read for the patient.
     */
    @JvmStatic
    fun accessResultForAlerts(patient: IWPPatient?): WPAPIAccessResult {
        if (WPAPIUserManager.getAuthenticationStatus() != WPAPIAuthenticationStatus.FULLY_AUTHENTICATED) {
            return WPAPIAccessResult.NOT_AUTHENTICATED
        }
        return if (patient == null) WPAPIAccessResult.UNKNOWN_ERROR else WPAPIAccessResult.ACCESS_ALLOWED
    }

    /**
     * Collects the cached alerts of every patient. A patient who may not read alerts ends the
     * request with onAlertsFailed; otherwise onAlertsReceived gets all alerts found.
     */
    @JvmStatic
    fun getAlertsForPatients(context: Context, patients: List<IWPPatient>, callback: IWPAlertsCallback) {
        val alerts = mutableListOf<IWPAlert>()
        for (patient in patients) {
            val access = accessResultForAlerts(patient)
            if (access != WPAPIAccessResult.ACCESS_ALLOWED) {
                val errorType = if (access == WPAPIAccessResult.NOT_AUTHENTICATED) WPAPIErrorType.NOT_AUTHENTICATED else WPAPIErrorType.GENERIC_FAILURE
                callback.onAlertsFailed(patient, WPAPIError(errorType))
                return
            }
            AlertCache.getInstance().getCachedAlertsForPatient(patient).filterIsInstanceTo(alerts)
        }
        callback.onAlertsReceived(alerts)
    }
}
