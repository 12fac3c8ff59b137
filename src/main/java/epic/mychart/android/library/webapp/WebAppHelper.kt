package epic.mychart.android.library.webapp

import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.SupportedFeature
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.CustomAsyncTask
import epic.mychart.android.library.utilities.ResultCallback
import epic.mychart.android.library.utilities.XmlRequestBuilder
import java.io.IOException

/**
 * Tells whether the organization's web app can be opened from the app, and asks the server for
 * the login token address that signs a web view in to a page of it.
 */
object WebAppHelper {
    /** Told the server's login token answer (its XML), or why the request failed. */
    interface LoginTokenListener {
        fun onLoginTokenReceived(xml: String, isSsoPost: Boolean)

        fun onLoginTokenFailed(errorInfo: ErrorInfo)
    }

    private var cachedAvailability: Boolean? = null

    /**
     * The web app is available when the organization in use offers direct web addresses. The answer
     * is cached; [refreshCache] reads it again from the current server.
     */
    @JvmStatic
    @JvmOverloads
    fun isWebAppAvailable(refreshCache: Boolean = false): Boolean {
        val cached = cachedAvailability
        if (!refreshCache && cached != null) {
            return cached
        }
        val server = WebServer.currentServer ?: return false
        val available = server.isFeatureAvailable(SupportedFeature.MO_DIRECT_URL)
        cachedAvailability = available
        return available
    }

    /**
     * Asks the server for a login token address for the page [url] with its [parameters], for the
     * patient at [patientIndex]. An internal launch opens the page in the organization whose id is
     * [uriEncodedSsoPostData]. The request is signed with [sessionToken], or with the current
     * user's when it is null. The answer comes to [listener] on the main thread.
     *
     * @throws IOException when the request cannot be written
     */
    @JvmStatic
    @Throws(IOException::class)
    fun requestLoginToken(
        sessionToken: String?,
        url: String?,
        parameters: List<Parameter>?,
        isSsoPost: Boolean,
        patientIndex: Int,
        listener: LoginTokenListener,
        internalLaunch: Boolean,
        uriEncodedSsoPostData: String?,
    ) {
        val builder = XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2014_Service)
        builder.startDocument()
        builder.startElement("GetMyChartLoginTokenRequest")
        builder.writeElement("URL", url)
        builder.startElement("Parameters")
        parameters?.forEach {
            builder.startElement("Parameter")
            builder.writeElement("Name", it.name)
            builder.writeElement("Value", it.value)
            builder.endElement("Parameter")
        }
        builder.endElement("Parameters")
        builder.writeElement("IsSSOPost", isSsoPost.toString())
        builder.writeElement("PatientIndex", patientIndex.toString())
        builder.writeElement("IsInternalLaunch", internalLaunch.toString())
        builder.writeElement("ExternalOrganizationID", if (internalLaunch) uriEncodedSsoPostData else null)
        builder.endElement("GetMyChartLoginTokenRequest")
        builder.endDocument()

        val task = CustomAsyncTask(object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                listener.onLoginTokenReceived(result, isSsoPost)
            }

            override fun onPhonebookError(info: ErrorInfo) {
                listener.onLoginTokenFailed(info)
            }
        })
        task.sendRequest("GetMyChartLoginToken", builder.toString(), sessionToken ?: WPUser.getSessionToken())
    }
}
