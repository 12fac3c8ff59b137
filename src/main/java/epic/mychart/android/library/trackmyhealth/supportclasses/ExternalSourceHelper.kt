package epic.mychart.android.library.trackmyhealth.supportclasses

import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource

/**
 * Settings and texts that differ by the outside source health readings come from.
 */
object ExternalSourceHelper {
    /**
     * @return The settings key under which the link to [source] is remembered on this device;
     * removing it forgets the link.
     */
    @JvmStatic
    fun getPreferenceKey(source: FlowsheetReadingExternalSource): String =
        "epic.mychart.android.library.trackmyhealth#LinkedSource_" + source.string
}
