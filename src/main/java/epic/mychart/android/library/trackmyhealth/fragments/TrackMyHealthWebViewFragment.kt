/*
 * Shows a health-tracking web page and links the device's external health data sources to it.
 * onCreate picks the device platform source, builds the job scheduler and the permission launcher,
 * and registers a local receiver that rewrites the page's devicePlatform query parameter;
 * onDestroy unregisters it. linkExternalAccounts starts the links, and the two listeners call
 * checkAndSyncExternalAccount as results arrive. That check hands the account to the scheduler,
 * then either opens HEALTH_CONNECT onboarding through a deep link or falls back to the disconnect
 * dialog. The hasLinkedAccount and shouldRunCheck flags hold the check back until the platform
 * link has loaded and any pending HEALTH_CONNECT link has finished.
 */
package epic.mychart.android.library.trackmyhealth.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.PermissionController
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.utilities.WebUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.utilities.broadcast.intentFilterOf
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.dialogs.DialogHelper
import epic.mychart.android.library.externalaccounts.healthconnect.HealthConnectUtils
import epic.mychart.android.library.externalaccounts.shared.healthdata.HealthDataJobScheduler
import epic.mychart.android.library.externalaccounts.shared.healthlinks.HealthLinksActivity
import epic.mychart.android.library.externalaccounts.shared.interfaces.ExternalAccountListener
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountLinker
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager
import epic.mychart.android.library.externalaccounts.shared.supportclasses.LinkedOrganizationStorage
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.trackmyhealth.supportclasses.ExternalSourceHelper
import epic.mychart.android.library.trackmyhealth.supportclasses.TrackMyHealthFragmentManager
import epic.mychart.android.library.utilities.AppSettings

class TrackMyHealthWebViewFragment : MyChartWebViewFragment() {

    /**
     * Set in onCreate when account info already exists for the source, or later by
     * googleFitListener; while true, linkExternalAccounts does nothing.
     */
    private var hasLinkedAccount: Boolean = false
    /**
     * Cleared only while a HEALTH_CONNECT link is pending, so the platform listener's check waits
     * for that link to report back.
     */
    private var shouldRunCheck: Boolean = true
    /**
     * Set by the receiver just before it loads the rewritten URL; onPageFinished clears the back
     * history once and resets it, dropping the entry that had the old parameter.
     */
    private var shouldClearHistory: Boolean = false

    /**
     * HealthDataJobScheduler to start workers to sync health data.
     */
    private lateinit var jobScheduler: HealthDataJobScheduler

    /**
     * Health Connect permission request launcher.
     */
    private lateinit var launcher: ActivityResultLauncher<Set<String>>

    /**
     * The connected external health / fitness account for device tracking.
     */
    private lateinit var source: FlowsheetReadingExternalSource

    /**
     * Listener for linking the account of the device platform's source.
     */
    private val googleFitListener = object : ExternalAccountListener {
        override fun onLoaded() {
            // The check still returns early here if a HEALTH_CONNECT link is pending, so whichever
            // listener finishes last runs it.
            hasLinkedAccount = true
            checkAndSyncExternalAccount()
        }

        override fun onError(error: ErrorInfo?) {}
    }

    /**
     * Listener for Health Connect account linking.
     */
    private val healthConnectListener = object : ExternalAccountListener {
        override fun onLoaded() {
            shouldRunCheck = true
            checkAndSyncExternalAccount()
        }

        // An error is treated like success, so a failed HEALTH_CONNECT link still releases the
        // check; with no connected HEALTH_CONNECT info, the check then reaches the dialog.
        override fun onError(error: ErrorInfo?) {
            onLoaded()
        }
    }

    /**
     * Checks and attempts to sync external accounts, if necessary. Also performs checks regarding possible permission
     * dialogs that should be shown depending on results.
     */
    private fun checkAndSyncExternalAccount() {
        // Example: with GOOGLE_FIT and HEALTH_CONNECT both linking, the platform callback passes
        // the first test but fails the second, and the HEALTH_CONNECT callback then passes both.
        if (!hasLinkedAccount || !shouldRunCheck) { return; }
        val accountInfo = ExternalAccountManager.getAccountInfo(source) ?: return
        jobScheduler.removeLinkedDevice(context, accountInfo)
        // The launcher lets the scheduler ask for HEALTH_CONNECT permissions through this
        // fragment.
        jobScheduler.handleNewRows(accountInfo, this, launcher)
        // A disconnected account stops here, so no onboarding and no dialog.
        if (!accountInfo.isConnected()) { return; }
        // Onboarding is only considered for a GOOGLE_FIT account that the scheduler sees as
        // linked, either in general or to this source.
        if (accountInfo.externalSource == FlowsheetReadingExternalSource.GOOGLE_FIT && (jobScheduler.hasLinkedAccount() ||
                        jobScheduler.isLinkedToSource(source))) {
            var healthConnectInfo = ExternalAccountManager.getAccountInfo(FlowsheetReadingExternalSource.HEALTH_CONNECT)
            if (healthConnectInfo?.isConnected() == true &&
                    HealthConnectUtils.isAvailable(context)) {
                // Health Connect is linked and available, so start its onboarding.
                val deepLink = DeepLinkManager.createDeepLink("epichttp://",
                    DeepLinkFeatureIdentifier.HEALTH_CONNECT_ONBOARDING, null)
                // This returns whether or not manager is null, so the permission dialog is skipped
                // in both cases.
                manager?.onEpicHttpRequest(this, deepLink, organization)
                return
            }
        }
        // Reached for a connected account when HEALTH_CONNECT onboarding was not started.
        showPermissionDialog()
    }

    /**
     * Link external accounts that exist on the device.
     */
    fun linkExternalAccounts() {
        if (hasLinkedAccount) { return; }
        // The scheduler's linked id is used for the platform source; the other links use their own
        // ids.
        val patientId = jobScheduler.linkedId
        // Link the device platform's source first.
        ExternalAccountLinker.linkAccount(patientId, source, googleFitListener)
        var healthConnectPatientId = ""
        // Linking HEALTH_CONNECT clears shouldRunCheck first, so the platform link's callback
        // cannot run the check before this link reports back.
        if (source == FlowsheetReadingExternalSource.GOOGLE_FIT &&
                HealthConnectUtils.isAvailable(context)) {
            // Also link Health Connect on top of Google Fit when it is supported.
            shouldRunCheck = false
            ExternalAccountLinker.linkAccount(healthConnectPatientId,
                    FlowsheetReadingExternalSource.HEALTH_CONNECT, healthConnectListener)
        }
        if (BaseFeatureType.BLUETOOTH_DEVICE_CONNECTION.isFeatureEnabled) {
            val currentOrgAndPatient = LinkedOrganizationStorage.getMapForCurrentOrgAndPatient()
            // Falls back to the id given to HEALTH_CONNECT when there is no stored mapping for the
            // current organization and patient.
            val bluetoothLowEnergyPatientId = currentOrgAndPatient?.linkId ?: healthConnectPatientId
            // No listener is passed, so this link never triggers checkAndSyncExternalAccount.
            ExternalAccountLinker.linkAccount(bluetoothLowEnergyPatientId,
                    FlowsheetReadingExternalSource.BLUETOOTH_LOW_ENERGY, null)
        }
    }

    /**
     * Show the permission dialog if the source is disconnected.
     */
    private fun showPermissionDialog() {
        // Nothing is shown once the scheduler is no longer linked to the source.
        if (jobScheduler.isLinkedToSource(source)) {
            ExternalSourceHelper.showDisconnectDialog(requireContext(), source, object : DialogHelper.DialogButtonListener {
                override fun onPositiveButtonClick(dialog: DialogInterface, position: Int) {
                    // Clears the stored preference for this source, then reloads the page so it
                    // reflects that change.
                    AppSettings.clearSetting(ExternalSourceHelper.getPreferenceKey(source))
                    webView?.reload()
                }

                override fun onNegativeButtonClick(dialog: DialogInterface, position: Int) {
                    // Routes to health links with the disconnect workflow instead of staying on
                    // this page.
                    openHealthLinks(HealthLinksActivity.SourceWorkflow.JOB_SCHEDULER_DISCONNECT)
                }

                override fun onDismiss(dialog: DialogInterface) {}
            })
        }
    }

    private fun openHealthLinks(sourceWorkflow: HealthLinksActivity.SourceWorkflow) {
        // The workflow's value travels as the sourceWorkflow parameter of the deep link.
        val deepLink = DeepLinkManager.createDeepLink("epichttp://",
            DeepLinkFeatureIdentifier.HEALTH_LINKS,
            hashMapOf("sourceWorkflow" to sourceWorkflow.value))
        manager?.onEpicHttpRequest(this, deepLink, organization)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is handled here; every other result goes only to the superclass.
        if (requestCode == 9791) {
            if (resultCode == Activity.RESULT_OK) {
                // Switch to Health Connect and open its onboarding.
                source = FlowsheetReadingExternalSource.HEALTH_CONNECT
                openHealthLinks(HealthLinksActivity.SourceWorkflow.HEALTH_CONNECT_ONBOARDING)
            } else {
                // If the user declines, the dialog is shown again, but only while the scheduler is
                // still linked to the current source.
                showPermissionDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            BroadcastManager.registerLocalReceiver(it,
                devicePlatformUpdateReceiver, intentFilterOf("UPDATE_DEVICE_PLATFORM"))
            jobScheduler = HealthDataJobScheduler(it)
            val contract = PermissionController.createRequestPermissionResultContract()
            // registerForActivityResult must be called before the fragment starts, which is why it
            // happens in onCreate.
            launcher = registerForActivityResult(contract, jobScheduler.permissionLauncher)
            // The source is derived with the scheduler's help, so the scheduler has to be built
            // first.
            source = HealthConnectUtils.getDevicePlatform(it, jobScheduler)
            // A source with stored account info counts as already linked, and linkExternalAccounts
            // then skips every link.
            hasLinkedAccount = ExternalAccountManager.getAccountInfo(source) != null
        }
    }

    override fun onDestroy() {
        context?.let {
            // Unregistering here matches the registration in onCreate, so broadcasts stop once the
            // fragment is destroyed.
            BroadcastManager.unregisterReceiver(it, devicePlatformUpdateReceiver)
        }
        super.onDestroy()
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
        // Clearing only after the new page finishes loading lets the history drop the entry that
        // had the old parameter.
        if (shouldClearHistory) {
            webView?.clearHistory()
            shouldClearHistory = false
        }
    }

    /**
     * A BroadcastReceiver to pass new device platform parameter from Android into the webview page that is loaded.
     */
    private val devicePlatformUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // Nothing happens until a URL is loaded; an explicit devicePlatform extra wins,
            // otherwise the current source's value is used.
            _webView?.url?.let { currentUrl ->
                val devicePlatform =
                        intent?.getStringExtra("devicePlatform") ?: source.value.toString()
                WebUtil.addOrUpdateQueryParamInUrl(currentUrl,
                        "devicePlatform", devicePlatform)?.let {
                    shouldClearHistory = true
                    _webView?.loadUrl(it)
                }
            }
        }
    }

    companion object {

        /**
         * Creates a new default TrackMyHealthWebViewFragment.
         * @param args The webview args.
         * @param url The URL to show in the webview.
         * @param buttonStyle The desired button style.
         * @param shouldScaleToFitScreen Whether to zoom to fit screen.
         * @param shouldAfterSSOProcessingSilently Whether we should complete SSO after the page is loaded silently.
         * @return A default TrackMyHealthWebViewFragment.
         */
        @Suppress("SameParameterValue", "ConstantConditionIf")
        @JvmStatic
        fun newInstance(args: MyChartWebArgs?, url: String?, buttonStyle: MyChartWebViewFragment.ButtonStyle,
                        shouldScaleToFitScreen: Boolean, shouldAfterSSOProcessingSilently: Boolean):
                TrackMyHealthWebViewFragment {
            val opf = TrackMyHealthWebViewFragment()
            val args1 = Bundle()
            // The web view args go under this key beside the base properties added below.
            args1.putParcelable("MyChartWebViewFragment.KEY_WEBVIEW_ARGS", args)
            // The same manager instance goes into the bundle helper and onto the fragment, so both
            // see one object.
            val mgr = TrackMyHealthFragmentManager()
            MyChartWebViewFragment.addBasePropertiesToBundle(args1, mgr, url, buttonStyle, shouldScaleToFitScreen,
                    shouldAfterSSOProcessingSilently)
            opf.arguments = args1
            opf._manager = mgr
            return opf
        }
    }
}
