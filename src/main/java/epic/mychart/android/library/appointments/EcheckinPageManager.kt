/*
 * Intercepts web navigations that reach a check-in page and redirects them into the app's check-in
 * deep link instead of loading them in this web view.
 */
package epic.mychart.android.library.appointments

import android.net.Uri

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager

import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.sharedmodel.OrganizationInfo

/**
 * CheckIn Page for the [MyChartWebViewFragment]
 */
class EcheckinPageManager : MyChartWebViewFragmentManager() {
    companion object {}

    /**
     * A path containing "echeckin" (matched case-insensitively) is rebuilt as an ECHECKIN deep
     * link with the csn marked encrypted, then the fragment logs out and closes. For example
     * "/Home/ECheckIn?csn=x" yields {csn=x, isCsnEncrypted=1}. A null uri or any other path defers
     * to the base manager.
     */
    override fun shouldOverrideAllowedPageLoad(fragment: MyChartWebViewFragment, uri: Uri?, isUserAction: Boolean): Boolean {
        val path = uri?.path?.lowercase()
        if (path?.contains("echeckin") == true) {
            val csn = uri?.getQueryParameter("csn") ?: ""
            val organizationInfo = OrganizationInfo(fragment.organization)
            val params = EcheckinWebManager.buildEcheckinParams(csn, true, organizationInfo, false, false)
            DeepLinkManager.executeUrl(fragment.requireContext(), DeepLinkManager.buildDeepLinkUrl("epichttp://", DeepLinkFeatureIdentifier.ECHECKIN, params))
            fragment.logoutAndClose()
            return true
        }

        return super.shouldOverrideAllowedPageLoad(fragment, uri, isUserAction)
    }
}
