package epic.mychart.android.library.utilities

import android.content.Context
import android.widget.ImageView
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.images.ICacheableImageDataSource
import com.brivitra.patientengagement.core.images.ImageLoader
import com.brivitra.patientengagement.core.utilities.WebUtil
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.sharedmodel.OrganizationInfo

/**
 * Rules for pages shown while the user works across linked (community) organizations.
 */
object CommunityUtil {

    /**
     * @return Whether a web view may navigate to [url] itself: only pages on the current
     * organization's allowed hosts (or their subdomains) stay in the app.
     */
    @JvmStatic
    fun isNavigationAllowed(url: String?): Boolean =
        WebUtil.applicationShouldHandleUrlWithAllowedHosts(url, WebServer.currentServer?.organizationAllowedHosts)

    /**
     * Shows the organization's logo in [imageView]; an organization without one gets the default
     * logo of outside organizations.
     */
    @JvmStatic
    fun loadOrganizationLogo(context: Context, organizationInfo: OrganizationInfo, imageView: ImageView) {
        val logoUrl = organizationInfo.imageURL
        if (logoUrl.isNullOrBlank()) {
            imageView.setImageResource(R.drawable.wp_external_data_default_logo)
        } else {
            ImageLoader.displayOrganizationLogo(context, ICacheableImageDataSource { logoUrl }, imageView)
        }
    }
}
