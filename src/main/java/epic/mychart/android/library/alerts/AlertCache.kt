package epic.mychart.android.library.alerts

import com.brivitra.patientengagement.core.alerts.IPEAlert
import epic.mychart.android.library.api.interfaces.IWPPatient

/**
 * The alerts last loaded for each patient of the signed-in user, by the patient's account ID.
 */
class AlertCache private constructor() {
    private val alertsByAccountId = HashMap<String, MutableList<IPEAlert>>()

    /** @return The cached alerts of the patient; an empty list when none are cached. */
    @Synchronized
    fun getCachedAlertsForPatient(patient: IWPPatient): MutableList<IPEAlert> =
        alertsByAccountId[patient.accountId]?.toMutableList() ?: mutableListOf()

    /** Keeps [alerts] as the patient's loaded alerts, in place of those cached before. */
    @Synchronized
    fun setCachedAlertsForPatient(patient: IWPPatient, alerts: List<IPEAlert>) {
        alertsByAccountId[patient.accountId] = alerts.toMutableList()
    }

    /** Drops every cached alert, e.g. when the session ends. */
    @Synchronized
    fun clear() {
        alertsByAccountId.clear()
    }

    companion object {
        private val instance = AlertCache()

        @JvmStatic
        fun getInstance(): AlertCache = instance
    }
}
