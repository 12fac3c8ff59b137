package epic.mychart.android.library.general

import android.os.Bundle

import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager

class DeepLinkWebFragmentManager : MyChartWebViewFragmentManager, IRemoteOrganizationSupport {

    private var deepLink: WebDeepLink? = null

    // Activities that do not support an H2G launch context, and activities that launch it locally
    private val unsupportedActivities: List<MyChartActivityIdentifiers> =
        listOf(MyChartActivityIdentifiers.ACCOUNT_DEACTIVATION, MyChartActivityIdentifiers.DOCUMENT_HUB)
    private val localActivities: List<MyChartActivityIdentifiers> = listOf(MyChartActivityIdentifiers.IMPLANTS)

    constructor(deepLink: WebDeepLink?) {
        this.deepLink = deepLink

        // Ignore invalid deep links altogether
        if (this.deepLink?.isValidDeepLink() == false) {
            this.deepLink = null
        }

        // set args so fragment knows what url to load
        args.putString(DEEPLINK_URL_KEY, this.deepLink?.url)


    }
    constructor(deepLinkUrl: String) : this(WebDeepLink(deepLinkUrl)) {

    }

    /**
     * Default constructor
     */
    constructor() : this("")

    // A deep link to an unsupported activity can't be launched in an H2G context
    override fun supportsH2GLaunchContext() : Boolean {
        // A null deep link, or one whose feature is not in unsupportedActivities, reports support
        // for an H2G launch context.
        return !(deepLink?.let {
            unsupportedActivities.contains(
                MyChartActivityIdentifiers.fromString(it.featureName)
            )
        } ?: false)
    }


    /**
     * Overrides the method found in {@link MyChartWebViewFragmentManager} to restore
     * the deep link from the arguments.
     *
     * @param bundle A bundle of arguments.
     */
    override fun setArgs(bundle: Bundle?) {
        super.setArgs(bundle)
        val deepLinkUrl: String? = bundle?.getString(DEEPLINK_URL_KEY)
        // A bundle without the key leaves the deep link as it was.
        if (deepLinkUrl != null) {
            deepLink = WebDeepLink(deepLinkUrl)
        }
    }

    override fun launchesH2GContextLocally(): Boolean {
        // Falls back to the interface default when there is no deep link or its feature name maps
        // to no identifier.
        return deepLink?.let {
            MyChartActivityIdentifiers.fromString(deepLink!!.featureName)
                ?.let { localActivities.contains(it) }
        }?: super<IRemoteOrganizationSupport>.launchesH2GContextLocally()
    }

    companion object {
        private const val DEEPLINK_URL_KEY = "KEY_DEEPLINK_URL"
    }
}
