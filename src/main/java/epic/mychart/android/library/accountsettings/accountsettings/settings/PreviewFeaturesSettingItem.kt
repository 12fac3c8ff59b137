/*
 * Adds a toggle row for preview features, shown when the current server supports them. The toggle
 * starts from the loaded patient preferences, and flipping it sends the new value to the server
 * through AccountSettingsWebServiceApi. Only a successful response updates both the stored
 * preference and the toggle; failures show a toast and leave both unchanged.
 */
package epic.mychart.android.library.accountsettings.accountsettings.settings

import android.content.Context
import android.widget.Toast
import com.brivitra.patientengagement.core.session.SupportedFeature
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.AccountSettingsWebServiceApi
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsModel
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer

class PreviewFeaturesSettingItem(
    viewModel: AccountSettingsModel,
    context: Context
) : BaseToggleSetting(
    viewModel = viewModel,
    context = context,
    title = context.getString(R.string.wp_account_settings_preview_features_title),
    description = context.getString(R.string.wp_account_settings_preview_features_description)
) {

    init {
        // Starts off when patient preferences have not been loaded yet.
        toggleState.value = viewModel.patientPreferencesState.value?.arePreviewFeaturesEnabled() ?:
                false
        selfSubmittedState.value = true
    }

    override fun applyToggle(fragment: AccountSettingsFragment, isChecked: Boolean) {
        updatePreviewFeatures(fragment.requireContext(), isChecked)
    }

    override fun isAvailable(context: Context): Boolean {
        return WebServer.currentServer
            ?.isFeatureAvailable(SupportedFeature.MYCHART_PREVIEW_FEATURES) == true
    }

    private fun updatePreviewFeatures(
        context: Context,
        isPreviewFeaturesEnabled: Boolean
    ) {
        val userContext = WPUser.getUserContext()
        // Without a user context no request is built, so the user only sees the failure toast.
        if (userContext == null) {
            showFailure(context)
            return
        }
        
        val webservice =
            AccountSettingsWebServiceApi.getInstance().setPreviewFeatures(userContext, isPreviewFeaturesEnabled)

        // Loading starts before the listeners are set and run() is called; each outcome branch
        // below stops it again.
        webservice?.run {
            viewModel.startLoading()
            // A null response, or one whose success is not true, is handled as a failure.
            setCompleteListener { response ->
                if (response?.success == true) {
                    viewModel
                        .patientPreferencesState
                        .value?.setPreviewFeaturesEnabled(isPreviewFeaturesEnabled)
                    viewModel.stopLoading()
                    // The toggle changes only after the server confirms, so it keeps its old value
                    // on any failure.
                    toggleState.value = isPreviewFeaturesEnabled
                } else {
                    viewModel.stopLoading()
                    showFailure(context)
                }
            }
            setErrorListener {
                viewModel.stopLoading()
                showFailure(context)
            }
            run()
        }
            ?: run {
                viewModel.stopLoading()
                showFailure(context)
            }
    }

    private fun showFailure(context: Context) {
        Toast.makeText(context, context.getString(R.string.wp_account_settings_preview_features_failed_message), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Reads the preference state rather than toggleState, so it reports the value that was loaded
     * or last confirmed by the server.
     */
    override fun isToggleOn(context: Context): Boolean =
        viewModel.patientPreferencesState.value?.arePreviewFeaturesEnabled() == true
}
