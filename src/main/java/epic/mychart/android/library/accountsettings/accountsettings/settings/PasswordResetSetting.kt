/*
 * Shows the password reset row, using the last password change date from the view model's patient
 * preferences as its subtitle. The date is loaded at construction and again on every refresh. The
 * row reports itself unavailable while savingState is true. A tap opens the change-password deep
 * link for the current user.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.utilities.DateUtil
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.AccountSettingsFeatures
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.general.CustomStrings
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.WPUser

/**
 * Maintains the UI/UX for the Password Reset setting.
 */
internal class PasswordResetSetting(viewModel: AccountSettingsModel, context: Context) : TitledSettingsItem(viewModel, context, CustomStrings.getString(context, CustomStrings.StringType.PASSWORD_RESET_TITLE), null) {

    /** Whether the user is currently saving */
    val savingState : MutableState<Boolean> by lazy { mutableStateOf(false) }

    init {
        loadLastChangeDate(context)
    }

    override fun isAvailable(context: Context): Boolean {
        // While saving, the row is unavailable whatever the feature check would say.
        if(savingState.value) {
            return false
        }
        return AccountSettingsFeatures.isPasswordResetAvailable()
    }

    override fun onClick(fragment: AccountSettingsFragment) {
        // Passes the current user's identifier as WprId, or an empty string when there is no
        // current user, and asks the deep link to switch person context.
        DeepLinkManager.executeUrl(fragment.requireContext(), DeepLinkManager.buildDeepLinkUrl("epichttp://", DeepLinkFeatureIdentifier.CHANGE_PASSWORD, null),
            mapOf(DeepLinkParam.WprId to (WPUser.getCurrentUser()?.identifier ?: "")), setOf(DeepLinkOption.SwitchPersonContext))
    }

    override fun refresh(context: Context) {
        // The base refresh updates availability first; the subtitle is reloaded after it from the
        // current preferences.
        super.refresh(context)
        loadLastChangeDate(context)
    }

    /**
     * Load last updated date
     */
    private fun loadLastChangeDate(context: Context) {
        val response = viewModel.patientPreferencesState.value
        val dateChanged = response?.passwordChangedDate
        // With no preferences loaded or no change date, the subtitle is set to null rather than
        // left at its previous text.
        subtitleState.value = if(dateChanged == null) null else
            context.getString(R.string.wp_account_settings_last_change_password, DateUtil.getDateString(dateChanged, DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR))
    }
}
