package epic.mychart.android.library.webapp

import android.content.Context
import android.webkit.CookieManager

/**
 * Keeps the web app's session in step with the patient selected in the app.
 */
object WebAppNavigator {
    /** The patient index the web app session was last switched to, or -1 when there is none. */
    private var currentSessionIndex = -1

    @JvmStatic
    fun getCurrentSessionIndex(): Int = currentSessionIndex

    /** The web app follows the newly selected patient within its session. */
    @JvmStatic
    fun updatePatientContext(context: Context, patientContextIndex: Int) {
        currentSessionIndex = patientContextIndex
    }

    /**
     * A user restricted to proxy subject access cannot switch patients inside a web session: the
     * session's cookies are dropped so the web app signs in again for the new patient.
     */
    @JvmStatic
    fun updateRestrictedPatientContext(context: Context, patientContextIndex: Int) {
        CookieManager.getInstance().removeAllCookies(null)
        currentSessionIndex = patientContextIndex
    }

    /** A closed web view ends the session it belonged to, if that is the current one. */
    @JvmStatic
    fun onWebViewClosed(context: Context, sessionContextId: Int) {
        if (sessionContextId == currentSessionIndex) {
            currentSessionIndex = -1
        }
    }
}
