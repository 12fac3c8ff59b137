package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Maintains the UI representation of the sections inside the Account Settings screen.
 */
open class SettingsSection(
    /** The header resource for the section */
    val headerResId: Int?,
    /** The list of settings for this section */
    val settings: List<AccountSettingsItem>,
    /** The list of settings which should display on the screen */
    var visibleSettings: List<AccountSettingsItem>? = null,
    /** Optional listener for this section **/
    val listener: (SettingsSection.(Context) -> Unit)? = null,
) {

    /**
     * True when at least one setting is available. It is computed on first read and then only
     * updated by refresh.
     */
    val enabledState: MutableState<Boolean> by lazy { mutableStateOf(areAllEnabled()) }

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
