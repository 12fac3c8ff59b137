package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import android.content.DialogInterface
import androidx.activity.result.ActivityResult
import com.brivitra.patientengagement.authentication.login.utilities.BiometricUtils
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.AlertUtil
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.CurrentDeviceStore
import epic.mychart.android.library.utilities.SecondaryLoginUtils
import epic.mychart.android.library.utilities.StringUtil

/**
 * Base class for secondary-login toggle settings (passcode and biometric).
 *
 * Provides shared logic for:
 * - Initializing toggle state from [isSecondaryEnabled].
 * - Handling the "in use" dialog when the secondary login belongs to another user or a COVID access token exists.
 * - Resetting login state and removing restricted tokens.
 */
abstract class SecondaryLoginSetting(
    viewModel: AccountSettingsModel,
    context: Context,
    title: String,
    description: String?
) : BaseToggleSetting(
    viewModel = viewModel,
    context = context,
    title = title,
    description = description
) {
    // region computed

    override fun isToggleOn(context: Context) = isSecondaryEnabled()

    override fun isAvailable(context: Context): Boolean {
        // The setting is hidden unless passwordless secondary login is enabled; only then is
        // subclass support checked.
        if (!SecondaryLoginUtils.isSecondaryLoginWithoutPasswordEnabled()) return false
        return isSupported(context)
    }

    // endregion

    val resultHandler: (ActivityResult) -> Unit = { result ->
        handleSecondaryResult(this, viewModel, context, result)
    }

    init {
        toggleState.value = isSecondaryEnabled()
        // Here selfSubmittedState holds the negation of isPasscodeSet, as its doc states.
        selfSubmittedState.value = !isPasscodeSet()
    }

    // region companion

    private companion object {
        fun handleSecondaryResult(
            setting: SecondaryLoginSetting,
            model: AccountSettingsModel,
            context: Context,
            result: ActivityResult
        ) {
            setting.toggleState.value = setting.isSecondaryEnabled()
            model.loadDeviceInformation(context)
        }

        fun onInUseDialogClick(
            setting: SecondaryLoginSetting,
            fragment: AccountSettingsFragment,
            hasCovidToken: Boolean,
            dialog: DialogInterface,
            which: Int
        ) {
            // Order: session state is reset and device info reloaded first, then the COVID token
            // is removed, then the subclass disables its login.
            val context = fragment.requireContext()
            setting.resetLoginState(context)
            if (hasCovidToken) {
                setting.removeRestrictedToken()
            }
            setting.disableSecondaryLogin(fragment)
        }
    }

    // endregion

    // region implementations

    override fun applyToggle(fragment: AccountSettingsFragment, newValue: Boolean) {
        val hasCovidToken = hasCovidRestrictedToken()

        // Another user's stored secondary login, or another user's COVID token, blocks the change;
        // the dialog is shown instead and newValue is not used on that path.
        if (isUsernameMismatch() || hasCovidToken) {
            showInUseDialog(fragment, hasCovidToken)
        } else {
            // On: enablePasscodeLogin. Off: enableSecondaryLogin, following the abstract docs
            // below.
            if (newValue) {
                enablePasscodeLogin(fragment)
            } else {
                enableSecondaryLogin(fragment)
            }
        }
    }

    // endregion

    // region open

    /** Returns the [SecondaryLoginMethod] this subclass controls. */
    abstract fun currentMethod(): SecondaryLoginMethod

    /** Whether this platform/configuration supports the login method. */
    abstract fun isSupported(context: Context): Boolean

    /** Handles turning the setting off when no other user or token blocks it. */
    abstract fun enableSecondaryLogin(fragment: AccountSettingsFragment)

    /** Called after the "in use" dialog has reset the login state. */
    abstract fun disableSecondaryLogin(fragment: AccountSettingsFragment)

    /** Handles turning the setting on when no other user or token blocks it. */
    abstract fun enablePasscodeLogin(fragment: AccountSettingsFragment)

    /** Returns true if the secondary login method is currently enabled. */
    abstract fun isSecondaryEnabled(): Boolean

    /** Its negation is the initial value of [selfSubmittedState]. */
    abstract fun isPasscodeSet(): Boolean
    // endregion

    // region methods

    /**
     * Shows an alert dialog explaining that this secondary login is in use by another user or
     * that a COVID restricted access token exists, and offers to reset and retry.
     */
    private fun showInUseDialog(fragment: AccountSettingsFragment, hasCovidToken: Boolean) {
        val message: String

        // The wording depends on whether biometrics are available on the device, not on
        // currentMethod. The brand name is null when there is no current server.
        if (BiometricUtils.isBiometricAvailable(fragment.requireContext())) {
            if (hasCovidToken) {
                message = fragment.requireContext().getString(R.string.wp_secondarylogin_inuse_message_and_covid_rat, fragment.requireContext().getString(R.string.wp_core_biometrics_label), WebServer.currentServer?.getMyChartBrandName())
            } else {
                message = fragment.requireContext().getString(R.string.wp_secondarylogin_inuse_message, WebServer.currentServer?.getMyChartBrandName())
            }
        } else {
            if (hasCovidToken) {
                message = fragment.requireContext().getString(R.string.wp_passcode_login_inuse_message_and_covid_rat, WebServer.currentServer?.getMyChartBrandName())
            } else {
                message = fragment.requireContext().getString(R.string.wp_passcode_login_inuse_message, WebServer.currentServer?.getMyChartBrandName())
            }
        }

        val actionText: String = when (currentMethod()) {
            SecondaryLoginMethod.PASSCODE -> {
                fragment.requireContext().getString(R.string.wp_secondarylogin_inuse_setnew_passcode)
            }
            SecondaryLoginMethod.BIOMETRIC -> {
                fragment.requireContext().getString(R.string.wp_secondarylogin_inuse_setnew_biometric)
            }
        }

        val positiveListener = DialogInterface.OnClickListener { dialog, which ->
            onInUseDialogClick(this, fragment, hasCovidToken, dialog, which)
        }

        val alertFragment = AlertUtil.makeAlertFragment(
            fragment.requireContext(), ContextProvider.getThemeForCurrentOrganization(),
            fragment.requireContext().getString(R.string.wp_secondarylogin_inuse_title),
            message, true
        )

        alertFragment.addPositiveButton(actionText, positiveListener)
        // A null listener means cancel only closes the dialog. The alert is shown only while the
        // fragment has an activity.
        alertFragment.addNegativeButton(fragment.requireContext().getString(R.string.wp_secondarylogin_inuse_cancel), null)
        fragment.activity?.supportFragmentManager?.let {
            alertFragment.show(it, null)
        }
    }

    private fun resetLoginState(context: Context) {
        SecondaryLoginUtils.resetAllSessionState(context)
        viewModel.loadDeviceInformation(context)
    }

    /**
     * Returns true if a COVID restricted access token exists for the current organization
     * and its username differs from the current user's.
     */
    private fun hasCovidRestrictedToken(): Boolean {
        val authAPI: IAuthenticationComponentAPI? = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)
        val server = WebServer.currentServer
        // A missing authentication API or server counts as no token. A token whose username
        // matches the current user does not block.
        return authAPI != null && server != null &&
                authAPI.hasRestrictedAccessToken(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus, server.getOrgId()) &&
                !StringUtil.areEqual(WPUser.getCurrentUser()?.username, authAPI.getRestrictedAccessToken(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus)?.username)
    }

    private fun isUsernameMismatch() =
        !StringUtil.isEmpty(CurrentDeviceStore.getSecondaryLoginUsername()) && !StringUtil.areEqual(WPUser.getCurrentUser()?.username, CurrentDeviceStore.getSecondaryLoginUsername())

    private fun removeRestrictedToken() {
        // Does nothing when no authentication component is registered.
        val authAPI: IAuthenticationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.Authentication,
                IAuthenticationComponentAPI::class.java
        ) ?: return
        authAPI.removeRestrictedAccessTokenFromDevice(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus)
    }

    // endregion
}
