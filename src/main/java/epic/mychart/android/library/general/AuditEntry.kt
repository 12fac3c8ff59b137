package epic.mychart.android.library.general

import com.brivitra.patientengagement.core.utilities.AuditUtil

/**
 * One record for the organization's audit trail: what kind of action, whether it read or changed
 * data, the text describing it, and whether the server augments the record with its own details.
 */
class AuditEntry @JvmOverloads constructor(
    val logType: AuditUtil.LogType,
    val actionType: AuditUtil.CommandActionType,
    val description: String?,
    val augmented: Boolean = false
) {
    /** The account ID of the patient whose record was open when the entry was logged, if any. */
    var patientAccountId: String? = null
        internal set
}
