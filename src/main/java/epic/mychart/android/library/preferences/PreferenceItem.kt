package epic.mychart.android.library.preferences

import com.brivitra.patientengagement.core.component.util.getApplicationApi

/**
 * One row of the preferences screen.
 *
 * @property preference The setting this row reads and changes.
 * @param titleResId The row's title (string resource).
 * @param summaryResId The row's summary (string resource), or null for a title-only row.
 * @param enabled Whether the row's control can be changed.
 * @param visible Whether the row is shown at all.
 * @param allowed Whether the row is shown outside internal builds.
 */
abstract class PreferenceItem(
    val preference: MyChartPreference,
    titleResId: Int,
    summaryResId: Int? = null,
    enabled: Boolean = true,
    private val visible: Boolean = true,
    private val allowed: Boolean = true
) {
    val titleResId: Int = titleResId
    val summaryResId: Int? = summaryResId
    val isEnabled: Boolean = enabled

    /** Shown when visible, allowed in this build, and offered in the current state. */
    val isVisible: Boolean
        get() = visible && (allowed || getApplicationApi()?.isInternalBuild == true) && isAvailable()

    /** Whether the row is offered in the current state; every row is unless it says otherwise. */
    open fun isAvailable(): Boolean = true
}
