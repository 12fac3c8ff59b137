/*
 * Base for two-factor toggles whose values come from a subclass-supplied
 * TwoFactorAccountSettingInfo: userEnabled drives the toggle, showOption and authentication
 * component support gate visibility, and allowToggle decides whether a change is blocked by a
 * dialog.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.general.WPUser

abstract class TwoFactorSetting(
    viewModel: AccountSettingsModel,
    context: Context,
    title: String,
    description: String
) : BaseToggleSetting(
    viewModel = viewModel,
    context = context,
    title = title,
    description = description
) {
    /**
     * Both states start false; the toggle only shows userEnabled once refresh re-reads isToggleOn.
     */
    init {
        toggleState.value = false
        selfSubmittedState.value = false
    }

    /**
     * Needs all of: non-null info, a registered authentication component, a user context,
     * component opt-in support and showOption. Any one missing gives false.
     */
    private fun isTwoFactorOptInAvailable(
        twoFactorInfo: IAuthenticationComponentAPI.ITwoFactorInformation?
    ): Boolean {
        twoFactorInfo ?: return false
        val component = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)
        val context = WPUser.getUserContext() ?: return false
        val supportsOptIn =
                component != null && component.supportsTwoFactorOptIn(context)
        return supportsOptIn && twoFactorSetting.showOption
    }

    override fun isAvailable(context: Context): Boolean {
        return isTwoFactorOptInAvailable(viewModel.twoFactorInfoState.value)
    }

    override fun isToggleOn(context: Context) = twoFactorSetting.userEnabled

    /**
     * Returns true only when it showed the blocking dialog because allowToggle is false. A null
     * context or an allowed toggle returns false with no dialog. The neutral button has no
     * listener, so it just dismisses.
     */
    fun showTwoFactorRequiredDialog(context: Context?): Boolean {
        context ?: return false
        if (twoFactorSetting.allowToggle) {
            return false
        } else {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.wp_account_settings_two_factor_required_title)
            builder.setMessage(R.string.wp_account_settings_two_factor_required_description)
            builder.setNeutralButton(R.string.wp_account_settings_two_factor_required_go_back, null)
            val dialog = builder.create()
            dialog.show()
            return true
        }
    }

    // region open

    /**
     * [IAuthenticationComponentAPI.TwoFactorAccountSettingInfo] whose values back this toggle.
     */
    abstract val twoFactorSetting: IAuthenticationComponentAPI.TwoFactorAccountSettingInfo

    // endregion
}
