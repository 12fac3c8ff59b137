package epic.mychart.android.library.trackmyhealth.supportclasses

import android.content.Context
import androidx.core.content.ContextCompat
import epic.mychart.android.library.R
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.trackmyhealth.models.Flowsheet
import java.util.Date

/**
 * Settings and texts that differ by the outside source health readings come from.
 */
object ExternalSourceHelper {
    /** @return The text colour of a reading's value: the abnormal colour when [isAbnormal]. */
    @JvmStatic
    fun getReadingColor(context: Context, isAbnormal: Boolean): Int =
        ContextCompat.getColor(context, if (isAbnormal) R.color.wp_abnormal else R.color.wp_tmh_normal)

    /**
     * @return The settings key under which the link to [source] is remembered on this device;
     * removing it forgets the link.
     */
    @JvmStatic
    fun getPreferenceKey(source: FlowsheetReadingExternalSource): String =
        "epic.mychart.android.library.trackmyhealth#LinkedSource_" + source.string

    /**
     * @return Words for the account whose data syncs: the one linked on this device when
     * [isLinkedOnThisDevice], else one linked elsewhere.
     */
    @JvmStatic
    fun getLinkedAccountDescription(context: Context, isLinkedOnThisDevice: Boolean): String =
        context.getString(
            if (isLinkedOnThisDevice) R.string.wp_health_links_linked_account_this_device
            else R.string.wp_health_links_linked_account_other_device
        )

    /**
     * @return The values, by row id, of the readings of [flowsheet]'s episode taken at [instant]
     * that came from an outside source (none when the episode's readings are not cached).
     */
    @JvmStatic
    fun buildReadingMap(flowsheet: Flowsheet, instant: Date?): HashMap<String, String> {
        val readingMap = HashMap<String, String>()
        EpisodeReadingsCache.getReadings(flowsheet.episodeId)?.forEach {
            if (it.source != FlowsheetReadingExternalSource.UNKNOWN && it.instant == instant) {
                readingMap[it.rowId] = it.value
            }
        }
        return readingMap
    }
}
