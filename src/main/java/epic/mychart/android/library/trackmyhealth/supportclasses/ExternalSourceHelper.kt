package epic.mychart.android.library.trackmyhealth.supportclasses

import android.content.Context
import androidx.core.content.ContextCompat
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.dialogs.DialogHelper
import epic.mychart.android.library.externalaccounts.healthconnect.HealthConnectUtils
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
     * @return The text of the button that opens Health Links: managing the connection when
     * [hasLinkedAccount], else connecting one.
     */
    @JvmStatic
    fun getManageButtonText(context: Context, hasLinkedAccount: Boolean): String =
        context.getString(
            if (hasLinkedAccount) R.string.wp_health_links_manage_connections_button
            else R.string.wp_health_links_connect_apps_button
        )

    /**
     * @return The settings key that records the patient was asked about the disconnected link to
     * [source].
     */
    @JvmStatic
    fun getPromptKey(source: FlowsheetReadingExternalSource): String =
        "epic.mychart.android.library.trackmyhealth#DisconnectPrompted_" + source.string

    /**
     * Tells the patient that [source], remembered as linked on this device, no longer syncs
     * (no sync job runs for it). The positive button leaves it disconnected, the negative one
     * reconnects.
     */
    @JvmStatic
    fun showDisconnectDialog(context: Context, source: FlowsheetReadingExternalSource, listener: DialogHelper.DialogButtonListener?) {
        val message = context.getString(
            R.string.wp_health_links_source_disconnected_message,
            HealthConnectUtils.getAppName(context, source),
            MyChartManager.getApplicationName(context)
        )
        DialogHelper.showConfirmationDialog(
            context, null, message,
            context.getString(R.string.wp_health_links_leave_disconnected_button),
            context.getString(R.string.wp_health_links_reconnect_button),
            true, listener
        )
    }

    /** The blood pressure rows (systolic, diastolic and their reading group) are switched together. */
    private val groupedRows = intArrayOf(32007, 32008, 32105)

    /** @return True when row [rowId] is switched with the other blood pressure rows. */
    @JvmStatic
    fun isGroupedRow(rowId: Int): Boolean = groupedRows.contains(rowId)

    /** @return [rowIds] with each group of rows shown once, by its first row (systolic for blood pressure). */
    @JvmStatic
    fun mapRowIds(rowIds: IntArray): IntArray =
        rowIds.map { if (isGroupedRow(it)) groupedRows[0] else it }.distinct().toIntArray()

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
