package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel

abstract class BaseToggleSetting(
    viewModel: AccountSettingsModel,
    context: Context,
    title: String,
    description: String?
) : AccountSettingsItem(
    viewModel = viewModel,
    context = context,
    title = title,
    description = description
) {
    companion object {
        private fun <T1: BaseToggleSetting> createToggleState(
            setting: T1,
            context: Context
        ) = mutableStateOf(setting.isToggleOn(context))

        private fun createSelfSubmittedState() =
            mutableStateOf(false)

        private fun createFallbackState() =
            mutableStateOf(false)
    }

    /**
     * Lazy: the first read calls isToggleOn, so a subclass init that assigns toggleState.value
     * triggers that call during construction before it overwrites the value.
     */
    val toggleState: MutableState<Boolean> by lazy {
        createToggleState(this, context)
    }

    /**
     * Subclasses set their own value in init; the default is false.
     */
    val selfSubmittedState: MutableState<Boolean> by lazy {
        createSelfSubmittedState()
    }

    val fallbackState: MutableState<Boolean> by lazy {
        createFallbackState()
    }

    // region open

    /**
     * Returns the current on/off state of the data source represented by the setting.
     */
    abstract fun isToggleOn(context: Context): Boolean

    // endregion

    // region implementations

    override fun onClick(fragment: AccountSettingsFragment) {
        // Requests the inverse of the displayed value. toggleState is not changed here; it follows
        // the source on the next refresh or when a subclass sets it.
        applyToggle(fragment, !toggleState.value)
    }

    // endregion

    // region open

    /**
     * Takes the desired toggle state and applies the update to the data source
     * represented by the setting.
     */
    abstract fun applyToggle(fragment: AccountSettingsFragment, newValue: Boolean)

    // endregion

    // region overridables

    override fun refresh(context: Context) {
        super.refresh(context)
        // Refresh re-reads the source, so any optimistic or stale display is replaced.
        toggleState.value = isToggleOn(context)
    }

    // endregion
}
