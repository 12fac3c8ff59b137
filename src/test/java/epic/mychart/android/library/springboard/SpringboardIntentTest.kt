/*
 * Checks which screen a routed deep link opens. DeepLinkRouter maps the URL to a feature type, and
 * DeepLinkManager.buildIntent turns that type and the link into an intent. The helper reads the
 * intent's target class, or for a ComponentActivity the hosted fragment class from its extra. The
 * expected names therefore mix fragments and activities.
 */
package epic.mychart.android.library.springboard

import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.DeepLinkRouter
import epic.mychart.android.library.general.WebDeepLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A routed deep link opens the library's native screen for its feature; a link that no feature
 * takes opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SpringboardIntentTest {

    /** The class the link's intent opens: the hosted fragment's for a component activity. */
    private fun opened(url: String): String? {
        val context = RuntimeEnvironment.getApplication()
        // buildIntent gives null when no feature takes the URL, and the helper passes that on as
        // null.
        val intent = DeepLinkManager.buildIntent(context, DeepLinkRouter.determineFeatureTypeFromUrl(url), WebDeepLink(url)) ?: return null
        val activity = intent.component!!.className
        // A ComponentActivity only hosts a fragment, so the screen is named by the
        // "ComponentActivity#FragmentClass" extra.
        return if (activity == ComponentActivity::class.java.name) intent.getStringExtra("ComponentActivity#FragmentClass") else activity
    }

    @Test
    fun nativeFeaturesOpenTheirScreens() {
        assertEquals("epic.mychart.android.library.accountsettings.accountsettings.AccountSettingsFragment", opened("epichttp://accountsettings"))
        assertEquals("epic.mychart.android.library.trackmyhealth.fragments.FlowsheetListFragment", opened("epichttp://trackmyhealth"))
        assertEquals("epic.mychart.android.library.externalaccounts.shared.healthlinks.HealthLinksActivity", opened("epichttp://healthlinks"))
        assertEquals("epic.mychart.android.library.externalaccounts.healthconnect.HealthConnectOnboardingActivity", opened("epichttp://healthconnectonboarding"))
        assertEquals(
            "epic.mychart.android.library.externalaccounts.bluetoothdeviceconnection.fragments.BluetoothDeviceConnectionFragment",
            opened("epichttp://connectbluetoothdevice")
        )
        // An unknown host gives no intent at all, not a fallback screen.
        assertNull(opened("epichttp://nosuchfeature"))
    }
}
