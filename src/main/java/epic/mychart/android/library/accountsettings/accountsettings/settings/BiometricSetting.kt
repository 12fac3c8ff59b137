/*
 * Runs the biometric sign-in toggle on top of SecondaryLoginSetting, and offers it only outside
 * preview, when secondary login is active and biometrics are available. One path shows a
 * confirmation alert whose positive button starts a biometric prompt through BiometricLoginHelper,
 * bracketed by startLoading and stopLoading on the view model. The other path shows an alert whose
 * positive button clears the secondary login session and re-reads the toggle. The enabled state
 * comes from stored device values, not from the toggle.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import com.brivitra.patientengagement.authentication.login.utilities.BiometricUtils
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.AlertUtil
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.BiometricLoginHelper
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.customactivities.MyChartActivity
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.utilities.CurrentDeviceStore
import epic.mychart.android.library.utilities.SecondaryLoginUtils
import epic.mychart.android.library.utilities.StringUtil

/**
 * Maintains the UI representation of the biometric setting.
 */
internal class BiometricSetting(
    viewModel: AccountSettingsModel,
    context: Context
) : SecondaryLoginSetting(
    viewModel,
    context,
    context.getString(R.string.wp_account_settings_use_biometrics_title),
    null
) {

    /**
     * The conditions are checked in order, so preview mode short-circuits before the secondary
     * login and hardware checks.
     */
    override fun isSupported(context: Context): Boolean {
        return !viewModel.isPreview
                && SecondaryLoginUtils.isSecondaryLoginActive()
                && BiometricUtils.isBiometricAvailable(context)
    }

    /**
     * Confirming this alert reaches disableSecondaryLogin and so the biometric prompt; the
     * negative button passes no handler and only closes the alert.
     */
    override fun enablePasscodeLogin(fragment: AccountSettingsFragment) {
        val title = fragment.requireContext().getString(R.string.wp_biometric_add_title)
        val message = fragment.requireContext().getString(R.string.wp_biometric_add_message)

        val fragmentAlert = AlertUtil.makeAlertFragment(
            fragment.requireContext(),
            ContextProvider.getThemeForCurrentOrganization(),
            title,
            message,
            true
        )

        fragmentAlert.addPositiveButton(
            fragment.requireContext().getString(R.string.wp_biometric_new_title)
        ) { dialog, _ ->
            onRemoveConfirmed(fragment, dialog)
        }

        fragmentAlert.addNegativeButton(
            fragment.requireContext().getString(R.string.wp_biometric_add_messagenegbutton), null
        )

        // With no activity attached, the alert is not shown at all.
        fragment.activity?.supportFragmentManager?.let {
            fragmentAlert.show(
                it, null
            )
        }
    }

    private fun onRemoveConfirmed(fragment: AccountSettingsFragment, dialog: DialogInterface) {
        disableSecondaryLogin(fragment)
    }

    override fun enableSecondaryLogin(fragment: AccountSettingsFragment) {
        val title = fragment.requireContext().getString(R.string.wp_biometric_remove_title)
        val message = fragment.requireContext().getString(R.string.wp_biometric_remove_message)

        val fragmentAlert = AlertUtil.makeAlertFragment(
            fragment.requireContext(),
            ContextProvider.getThemeForCurrentOrganization(),
            title,
            message,
            true
        )

        // Confirming here clears the stored secondary login session via onAddConfirmed; cancelling
        // changes nothing.
        fragmentAlert.addPositiveButton(
            fragment.requireContext().getString(R.string.wp_biometric_remove_messageposbutton)
        ) { _, _ ->
            onAddConfirmed(
                fragment
            )
        }

        fragmentAlert.addNegativeButton(
            fragment.requireContext().getString(R.string.wp_biometric_remove_messagenegbutton),
            null
        )

        fragment.activity?.supportFragmentManager?.let {
            fragmentAlert.show(
                it, null
            )
        }
    }

    private fun onAddConfirmed(
        fragment: AccountSettingsFragment
    ) {
        SecondaryLoginUtils.clearSession(fragment.requireContext())
        // The toggle is re-read from isSecondaryEnabled after clearing, rather than set to a fixed
        // value.
        toggleState.value = isSecondaryEnabled()
    }

    override fun disableSecondaryLogin(fragment: AccountSettingsFragment) {
        startBiometricSetup(fragment)
    }

    /**
     * This setting never reports a passcode as set.
     */
    override fun isPasscodeSet(): Boolean = false

    override fun currentMethod(): SecondaryLoginMethod {
        return SecondaryLoginMethod.BIOMETRIC
    }

    /**
     * Enabled only when the saved username equals the current user's username as compared by
     * StringUtil.areEqual, biometrics are enabled and a passphrase is set; with no current user,
     * null is compared.
     */
    override fun isSecondaryEnabled(): Boolean {
        val currentUserName = CurrentDeviceStore.getSavedUsername()
        val isBiometricEnabled = CurrentDeviceStore.isBiometricEnabled()
        val isPassphraseSet = CurrentDeviceStore.isPassphraseSet()
        val user = WPUser.getCurrentUser()

        return StringUtil.areEqual(user?.username, currentUserName) && isBiometricEnabled && isPassphraseSet
    }

    /**
     * makes the biometric setup prompt
     */
    private fun startBiometricSetup(fragment: AccountSettingsFragment) {
        // Loading starts before the prompt. Of the three callbacks, the first handles errors, the
        // second receives an optional ErrorInfo and the third handles cancellation, and each of
        // them ends with stopLoading.
        viewModel.startLoading()
        BiometricLoginHelper.authenticateWithBiometrics(
            fragment.requireContext(),
            {
                onSetupError(fragment)
            },
            {
                onSetupResult(fragment, it)
            },
            {
                onSetupCancelled(fragment)
            })
    }

    /**
     * Shows a titled security error before ending the loading state.
     */
    private fun onSetupError(fragment: AccountSettingsFragment) {
        showErrorMessage(
            fragment,
            R.string.wp_generic_badbiometricsecurityerror_report,
            R.string.wp_generic_badsecurityerrortitle
        )
        viewModel.stopLoading()
    }

    private fun onSetupResult(fragment: AccountSettingsFragment, errorInfo: ErrorInfo?) {
        // A null ErrorInfo shows the generic add-failed message, while a non-null one is passed to
        // the activity's showError.
        if (errorInfo == null) {
            showErrorMessage(
                fragment, R.string.wp_add_biometric_failed
            )
        } else {
            (fragment.activity as? MyChartActivity)?.showError(errorInfo, true)
        }
        viewModel.stopLoading()
    }

    private fun onSetupCancelled(fragment: AccountSettingsFragment) {
        // Cancelling reloads device information from the view model instead of showing an error.
        viewModel.loadDeviceInformation(fragment.requireContext())
        viewModel.stopLoading()
    }

    /**
     * shows an error alert, with a title when one is given
     */
    private fun showErrorMessage(
        fragment: AccountSettingsFragment,
        @StringRes messageStringId: Int,
        @StringRes titleId: Int? = null
    ) {
        // Both branches need the activity to be a MyChartActivity; otherwise no message is shown.
        if (titleId == null) {
            (fragment.activity as? MyChartActivity)?.showMessage(messageStringId)
        } else {
            (fragment.activity as? MyChartActivity)?.showTitledMessage(
                messageStringId,
                titleId,
                false
            )
        }
    }
}
