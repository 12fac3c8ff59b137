package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.brivitra.patientengagement.core.compose.MyChartTextSegment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel

/**
 * Maintains the UI representation of the sections inside the Account Settings screen.
 */
open class SettingsSection(
    /** The header resource for the section */
    val header: Int?,
    /** The list of settings for this section */
    val settings: List<AccountSettingsItem>,
    /** The section's description, shown under its header */
    description: List<MyChartTextSegment>? = null,
    /** Optional listener for taps on the section's description **/
    val listener: ((AccountSettingsModel, AccountSettingsFragment) -> Unit)? = null,
) {

    /**
     * True when at least one setting is available. It is computed on first read and then only
     * updated by refresh.
     */
    val enabledState: MutableState<Boolean> by lazy { mutableStateOf(areAllEnabled()) }

    /** The description as currently shown. */
    val descriptionState: MutableState<List<MyChartTextSegment>?> = mutableStateOf(description)

    /** Shows [description] under the header in place of the current one. */
    fun updateDescription(description: List<MyChartTextSegment>?) {
        descriptionState.value = description
    }

    /**
     * Refresh this section.
     */
    open fun refresh(context: Context) {
        // This only re-reads each item's statusTextState, so items must be refreshed before their
        // section for new availability to show here.
        enabledState.value = areAllEnabled()
    }

    /**
     * Returns `true` if any setting within this section is available and `false` otherwise.
     */
    private fun areAllEnabled(): Boolean {
        // An empty settings list yields false, which disables the section.
        return settings.any { it.statusTextState.value }
    }
}
