package epic.mychart.android.library.externalaccounts.shared.supportclasses

import epic.mychart.android.library.externalaccounts.shared.models.ExternalAccountInfo
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import java.util.EnumMap

/**
 * The selected patient's links to outside sources of health readings, as last loaded.
 */
object ExternalAccountManager {
    private val accountInfos = EnumMap<FlowsheetReadingExternalSource, ExternalAccountInfo>(FlowsheetReadingExternalSource::class.java)

    /** @return The link to the source, or null when the patient has none loaded. */
    @JvmStatic
    fun getAccountInfo(source: FlowsheetReadingExternalSource): ExternalAccountInfo? =
        synchronized(accountInfos) { accountInfos[source] }

    /** Keeps the link to the source as loaded from the server; null removes it. */
    @JvmStatic
    fun setAccountInfo(source: FlowsheetReadingExternalSource, info: ExternalAccountInfo?) {
        synchronized(accountInfos) {
            if (info == null) accountInfos.remove(source) else accountInfos[source] = info
        }
    }

    /** The links belong to the patient: another patient's links must be loaded again. */
    @JvmStatic
    fun onPatientContextChanged() {
        synchronized(accountInfos) { accountInfos.clear() }
    }
}
