package epic.mychart.android.library.accountsettings

import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat

/**
 * The organization's account settings web services for the signed-in user. Each call builds the
 * request without running it: the caller sets its listeners and runs it.
 */
class AccountSettingsWebServiceApi private constructor() {

    /** The patient's preferences (contact information, preview features). */
    fun getPatientPreferences(userContext: UserContext): WebService<GetPatientPreferencesResponse> =
        ContextWebServiceFactory.create(
            userContext, MyChartNamespace.Namespace_2021, "accountsettings/GetPatientPreferences",
            RequestFormat.Get, GetPatientPreferencesResponse::class.java
        )

    /** Turns the patient's preview features on or off. */
    fun setPreviewFeatures(userContext: UserContext, enabled: Boolean): WebService<PreviewFeaturesSetResponse> {
        val webService = ContextWebServiceFactory.create(
            userContext, MyChartNamespace.Namespace_2021, "accountsettings/SetPreviewFeatures",
            RequestFormat.JSON, PreviewFeaturesSetResponse::class.java
        )
        webService.addParameter("Enabled", enabled)
        return webService
    }

    /** Whether the user's account is linked to and activated with the central account service. */
    fun getMyChartCentralLinkStatus(userContext: UserContext): WebService<GetMyChartCentralLinkStatusResponse> =
        ContextWebServiceFactory.create(
            userContext, MyChartNamespace.Namespace_2021, "accountsettings/GetMyChartCentralLinkStatus",
            RequestFormat.Get, GetMyChartCentralLinkStatusResponse::class.java
        )

    companion object {
        private val instance = AccountSettingsWebServiceApi()

        @JvmStatic
        fun getInstance(): AccountSettingsWebServiceApi = instance
    }
}
