package epic.mychart.android.library.springboard

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.PatientContext
import epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.fragments.BluetoothDeviceConnectionFragment
import epic.mychart.android.library.externalaccounts.healthconnect.HealthConnectOnboardingActivity
import epic.mychart.android.library.externalaccounts.shared.healthlinks.HealthLinksActivity
import epic.mychart.android.library.general.DeepLinkWebFragmentManager
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.general.WebDeepLink
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.trackmyhealth.fragments.FlowsheetListFragment

/**
 * Builds the intent that opens the feature a deep link resolved to.
 */
object SpringboardIntentFactory {

    /**
     * @return The intent for [type], or null when the feature cannot be opened (no context, an
     * unsupported or logout link, or no signed-in user for a web feature). A web feature opens for
     * [patientContext], or for the current patient when that is null.
     */
    @JvmStatic
    @JvmOverloads
    fun createIntent(context: Context?, type: BaseFeatureType, deepLink: WebDeepLink, patientContext: PatientContext? = null): Intent? {
        if (context == null) {
            return null
        }
        return when (type) {
            BaseFeatureType.UNSUPPORTED, BaseFeatureType.LOGOUT -> null
            // Directions open the device's maps app at the link's address.
            BaseFeatureType.DRIVING_DIRECTIONS -> {
                val address = deepLink.buildParams()["address"] ?: return null
                Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)))
            }
            // DeepLinkManager handles these itself from the link's parameters, which it adds to
            // this intent.
            BaseFeatureType.EXTERNAL_PAYMENT_WINDOW, BaseFeatureType.BLUETOOTH_DEVICE_DISCONNECTION -> Intent()
            // Features the library has a native screen for open that screen; the rest open in the web view.
            BaseFeatureType.ACCOUNT_SETTINGS -> AccountSettingsFragment.makeIntent(context)
            BaseFeatureType.TRACK_MY_HEALTH -> ComponentActivity.makeIntent(context, FlowsheetListFragment.newInstance())
            BaseFeatureType.HEALTH_LINKS -> Intent(context, HealthLinksActivity::class.java)
                .putExtra("sourceWorkflow", deepLink.buildParams()["sourceWorkflow"])
            BaseFeatureType.HEALTH_CONNECT_ONBOARDING -> Intent(context, HealthConnectOnboardingActivity::class.java)
            BaseFeatureType.BLUETOOTH_DEVICE_CONNECTION -> ComponentActivity.makeIntent(context, BluetoothDeviceConnectionFragment())
            BaseFeatureType.LANGUAGE_PICKER -> refApi?.getLanguagePickerIntent(context, ContextProvider.get().getContext(WebServer.currentServer, WPUser.getCurrentUser()))
            else -> makeWebIntent(context, deepLink, patientContext)
        }
    }

    /** The link's page in a web view, for the signed-in user and the patient (else the current one). */
    private fun makeWebIntent(context: Context, deepLink: WebDeepLink, patient: PatientContext?): Intent? {
        val provider = ContextProvider.get()
        val organization = provider.context?.organization ?: return null
        val user = provider.context?.users?.firstOrNull() ?: return null
        val userContext = provider.getContext(WebServer.currentServer, WPUser.getCurrentUser()) ?: return null
        val patientContext = patient ?: provider.getContext(WebServer.currentServer, WPUser.getCurrentUser(), WPUser.currentPatient)
        val webArgs = MyChartWebArgs(userContext, patientContext, deepLink.featureName, deepLink.toParameterList(), PEOrganizationInfo())
        val fragment = MyChartWebViewFragment.newInstance(
            webArgs,
            DeepLinkWebFragmentManager(deepLink),
            null,
            MyChartWebViewFragment.ButtonStyle.CLOSE
        )
        return ComponentActivity.makeIntent(context, fragment)
    }
}
