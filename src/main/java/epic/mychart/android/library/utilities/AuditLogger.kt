package epic.mychart.android.library.utilities

import android.content.Context
import com.brivitra.patientengagement.core.component.util.getApplicationApi
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.utilities.AuditUtil
import epic.mychart.android.library.general.AuditEntry
import epic.mychart.android.library.general.WPUser

/**
 * Collects audit entries and sends them to the organization's audit trail through the MyChart
 * reference component.
 */
object AuditLogger {
    private val pendingEntries = mutableListOf<AuditEntry>()

    /**
     * Queues an entry until [sendLogs].
     *
     * @param inPatientContext Whether the entry belongs to the patient whose record is open now;
     * the entry then keeps that patient's account ID, read at the time of logging.
     */
    @JvmStatic
    fun logEvent(entry: AuditEntry, inPatientContext: Boolean) {
        if (inPatientContext) {
            entry.patientAccountId = WPUser.currentPatient?.accountId
        }
        synchronized(pendingEntries) {
            pendingEntries.add(entry)
        }
    }

    /** Queues an entry for the patient whose record is open now; see [logEvent]. */
    @JvmStatic
    fun log(entry: AuditEntry) {
        logEvent(entry, true)
    }

    /** Queues a feature-use entry (a read) with this description for the patient whose record is open now. */
    @JvmStatic
    fun log(description: String) {
        log(AuditEntry(AuditUtil.LogType.FeatureUse, AuditUtil.CommandActionType.Get, description))
    }

    /**
     * Ends the session: the queued entries are sent while the session can still send them, then
     * the user is logged out.
     */
    @JvmStatic
    fun logOut(context: Context) {
        sendLogs()
        getApplicationApi()?.logout(context)
    }

    /**
     * Sends the queued entries in the order they were logged. Without the reference component the
     * entries stay queued for a later send.
     */
    @JvmStatic
    fun sendLogs() {
        val api = refApi ?: return
        val entries = synchronized(pendingEntries) {
            pendingEntries.toList().also { pendingEntries.clear() }
        }
        for (entry in entries) {
            val folderKey = entry.patientAccountId?.let { "${entry.description}|WPR_ID=$it" } ?: entry.description
            api.auditToWpr(entry.logType, entry.actionType, folderKey, entry.augmented)
        }
    }

    /**
     * The settings keys of appointment arrival: whether the patient turned it on, and whether the
     * patient has been through its onboarding. Android Q and above keep them under their own keys,
     * since a choice made before background location needed its own permission does not carry over.
     */
    @JvmStatic
    fun getArrivalEnabledKey(): String = "$ARRIVAL_KEY_PREFIX#ARRIVAL_ENABLED_Q"

    @JvmStatic
    fun getArrivalEnabledLegacyKey(): String = "$ARRIVAL_KEY_PREFIX#ARRIVAL_ENABLED"

    @JvmStatic
    fun getArrivalFlagKey(): String = "$ARRIVAL_KEY_PREFIX#ARRIVAL_FLAG_Q"

    @JvmStatic
    fun getArrivalFlagLegacyKey(): String = "$ARRIVAL_KEY_PREFIX#ARRIVAL_FLAG"

    private const val ARRIVAL_KEY_PREFIX = "epic.mychart.android.library.location"
}
