package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel

/**
 * Model representing an item in the [AccountSettingsFragment].
 */
abstract class AccountSettingsItem(
    val viewModel: AccountSettingsModel,
    context: Context,
    title: String,
    description: String?
) {
    /** The title for this item */
    val titleState: MutableState<String> by lazy { mutableStateOf(title) }

    /** The (optional) description for this item */
    val descriptionState: MutableState<String?>  by lazy { mutableStateOf(description) }

    /** The subtitle (current status or state) for this item */
    val subtitleState: MutableState<String?> by lazy { mutableStateOf(null) }

    /** Whether this item is available */
    val statusTextState: MutableState<Boolean> by lazy { mutableStateOf(isAvailable(context)) }

    /**
     * Backing Compose state for inProgress, so composables reading the flag recompose when an
     * async operation starts or ends.
     */
    private val inProgressState = mutableStateOf(false)

    /**
     * Is an async operation in progress?
     */
    var inProgress: Boolean
        get() = inProgressState.value
        set(value) {
            inProgressState.value = value
        }

    /**
     * Refreshes data for this item when needed.
     */
    open fun refresh(context: Context) {
        // Availability is recomputed before onContextUpdated, so overrides and sections reading
        // statusTextState see the current value. The initial value is only computed on first read,
        // after subclass properties are initialised.
        statusTextState.value = isAvailable(context)
        onContextUpdated(context)
    }

    /**
     * Invoked after this item has been refreshed.
     */
    open fun onContextUpdated(context: Context) {
    }

    /**
     * Determines whether this item should currently be enabled.
     */
    abstract fun isAvailable(context: Context): Boolean

    /**
     * Invoked when this item is clicked.
     */
    abstract fun onClick(fragment: AccountSettingsFragment)

}
