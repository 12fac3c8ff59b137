package epic.mychart.android.library.general

import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import epic.mychart.android.library.api.classes.WPAPIDeepLinkManager
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.springboard.BaseFeatureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A deep link url is parsed into its feature and parameters and routed to a feature type; links
 * the app cannot open fail before anything is launched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeepLinkRoutingTest {

    @Test
    fun parsesFeatureAndParametersAndRoutesByQuery() {
        val link = WebDeepLink("epichttp://Scheduling/?orgId=7&WPRID=w1&tktId=5&remoteOrgName=Big+Clinic")
        assertTrue(link.isValidDeepLink())
        assertEquals("scheduling", link.featureName)
        assertEquals("7", link.orgId)
        assertEquals("w1", link.wprId)
        assertEquals("Big Clinic", link.buildParams()["remoteOrgName"])
        // A ticket id turns scheduling into ticket scheduling.
        assertEquals(BaseFeatureType.APPOINTMENT_TICKET_SCHEDULING, link.featureType)
        assertEquals(BaseFeatureType.WEB_SCHEDULE_APPOINTMENT, DeepLinkRouter.determineFeatureTypeFromUrl("epichttp://scheduling"))
        // An account makes customer service a billing question.
        assertEquals(BaseFeatureType.GET_BILLING_CUSTOMER_SERVICE, DeepLinkRouter.determineFeatureTypeFromUrl("epichttp://custsvc?account=12"))
        // A params map value given for the link wins over the parsed one.
        link.params[DeepLinkParam.OrgId] = "8"
        assertEquals("8", link.orgId)
    }

    @Test
    fun unknownAndMalformedLinksFail() {
        val unknown = WebDeepLink("epichttp://nosuchfeature")
        assertTrue(unknown.isValidDeepLink())
        // Without the generic jump, a feature the app does not know is unsupported.
        assertTrue(unknown.isUnsupportedDeepLink)
        // Web links and parameters outside a query are not deep links.
        assertFalse(WebDeepLink("https://example.org/scheduling").isValidDeepLink())
        assertFalse(WebDeepLink("epichttp://scheduling&orgId=7").isValidDeepLink())
        assertEquals(BaseFeatureType.UNSUPPORTED, DeepLinkRouter.determineFeatureTypeFromUrl("https://example.org/scheduling"))

        val context = RuntimeEnvironment.getApplication()
        assertEquals(WPAPIDeepLinkExecuteResult.ExecuteFailedBadUrl, WPAPIDeepLinkManager.execute(context, "https://example.org/scheduling"))
        assertFalse(DeepLinkManager.hasPendingDeepLink())
    }

    @Test
    fun anEncodedLogoUrlIsDecodedOnceAndKeepsItsOwnQuery() {
        val params = DeepLinkRouter.parseParams(
            "epichttp://scheduling/?orgId=7&remoteOrgLogoUrl=https%3A%2F%2Flogo.example%2Fl.png%3Fw%3D1%26h%3D2"
        )
        assertEquals("7", params[DeepLinkParam.OrgId])
        assertEquals("https://logo.example/l.png?w=1&h=2", params[DeepLinkParam.RemoteOrgImageUrl])
    }

    @Test
    fun anUpperCaseUrlParameterKeepsTheWholeTarget() {
        val link = WebDeepLink("epichttp://url?URL=https://portal.example/page?a=1&b=2")
        assertEquals("https://portal.example/page?a=1&b=2", link.buildParams()["url"])
    }
}
