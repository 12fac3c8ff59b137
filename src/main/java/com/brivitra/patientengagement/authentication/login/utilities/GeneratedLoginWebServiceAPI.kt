package com.brivitra.patientengagement.authentication.login.utilities

import com.brivitra.patientengagement.authentication.login.models.GetPatientAccessesResponse
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.IWebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat
import com.google.gson.annotations.SerializedName

/**
 * The signed-in login services, sent as JSON posts to the user's server.
 */
class GeneratedLoginWebServiceAPI private constructor() {

    /**
     * The patients the signed-in user may access (as a proxy). [useRemoteSubjects] also asks for
     * patients of other organizations shared through remote proxy access.
     */
    fun getPatientAccesses(userContext: UserContext, useBlobResourceTicket: Boolean, useRemoteSubjects: Boolean): IWebService<GetPatientAccessesResponse> =
        ContextWebServiceFactory.create(userContext, MyChartNamespace.Namespace_2021, "getPatientAccesses", RequestFormat.JSON, GetPatientAccessesResponse::class.java).apply {
            addParameter("UseBlobResourceTicket", useBlobResourceTicket)
            addParameter("UseRemoteSubjects", useRemoteSubjects)
        }

    /**
     * The accessible patients with the features of each, including remote proxy subjects.
     */
    fun getFullyFeaturedPatientAccesses(userContext: UserContext): IWebService<GetPatientAccessesResponse> =
        ContextWebServiceFactory.create(userContext, MyChartNamespace.Namespace_2025, "getPatientAccesses", RequestFormat.JSON, GetPatientAccessesResponse::class.java).apply {
            addParameter("UseBlobResourceTicket", true)
            addParameter("UseRemoteSubjects", true)
            addParameter("IncludeFeatureInformation", true)
        }

    /**
     * The URL that signs the user out of the federated OpenID identity provider.
     */
    fun getFederatedOIDCLogout(userContext: UserContext): IWebService<GetFederatedOIDCLogoutResponse> =
        ContextWebServiceFactory.create(userContext, MyChartNamespace.Namespace_2021, "getFederatedOIDCLogout", RequestFormat.JSON, GetFederatedOIDCLogoutResponse::class.java)

    class GetFederatedOIDCLogoutResponse {
        @SerializedName("MobileLogoutUrl")
        val mobileLogoutUrl: String? = null
    }

    companion object {
        private val api = GeneratedLoginWebServiceAPI()

        @JvmStatic
        fun getApi(): GeneratedLoginWebServiceAPI = api
    }
}
