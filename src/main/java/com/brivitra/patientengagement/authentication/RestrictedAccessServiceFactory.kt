/*
 * Builds the signed-in user's requests for getting and removing restricted access tokens, and for
 * reading two-factor settings. Each method creates the request through
 * ContextWebServiceFactory.create with the 2021 namespace and JSON format, then adds parameters in
 * apply. The caller runs the returned request. The two-factor request is built for the concrete
 * TwoFactorInformation class and handed back typed as the component API's interface. One shared
 * instance comes from getInstance.
 */
package com.brivitra.patientengagement.authentication

import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.authentication.models.GetRestrictedAccessTokenResponse
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.EmptyResponse
import com.brivitra.patientengagement.core.webservice.IWebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat

/**
 * Builds the restricted access token and two-factor information requests of a signed-in user.
 */
class RestrictedAccessServiceFactory private constructor() {

    /**
     * tokenType is passed through as an Int unchanged; the same kind of value is what removal
     * expects.
     */
    fun createGetRestrictedAccessTokenService(userContext: UserContext, deviceName: String?, tokenType: Int, appId: String?): IWebService<GetRestrictedAccessTokenResponse> =
        ContextWebServiceFactory.create(userContext, MyChartNamespace.Namespace_2021, "getRestrictedAccessToken", RequestFormat.JSON, GetRestrictedAccessTokenResponse::class.java).apply {
            // Device name and app id are added as given, null included.
            addParameter("DeviceName", deviceName)
            addParameter("TokenType", tokenType)
            addParameter("AppID", appId)
        }

    /**
     * All tokens to remove travel as one list parameter together with the device id and token
     * type.
     */
    fun createRemoveRestrictedAccessTokensService(userContext: UserContext, deviceId: String?, authTokens: List<String>, tokenType: Int): IWebService<EmptyResponse> =
        ContextWebServiceFactory.create(userContext, MyChartNamespace.Namespace_2021, "removeRestrictedAccessTokens", RequestFormat.JSON, EmptyResponse::class.java).apply {
            // The device id may be null and is added as given.
            addParameter("DeviceID", deviceId)
            addParameter("AuthTokens", authTokens)
            addParameter("TokenType", tokenType)
        }

    /**
     * The user's two-factor settings. [isLoginWorkflow] marks a request made while signing in.
     */
    @Suppress("UNCHECKED_CAST")
    fun createGetTwoFactorInformationService(userContext: UserContext, isLoginWorkflow: Boolean, workflow: TwoFactorWorkflow): IWebService<IAuthenticationComponentAPI.ITwoFactorInformation> =
        ContextWebServiceFactory.create(userContext, MyChartNamespace.Namespace_2021, "getTwoFactorInformation", RequestFormat.JSON, TwoFactorInformation::class.java).apply {
            // IsLoginWorkflow marks a request made mid-login; Workflow is the enum number, e.g.
            // LOGIN sends 1. The returned request is then cast to the interface-typed request; the
            // cast is unchecked, so no runtime check confirms the response type.
            addParameter("IsLoginWorkflow", isLoginWorkflow)
            addParameter("Workflow", workflow.value)
        } as IWebService<IAuthenticationComponentAPI.ITwoFactorInformation>

    /**
     * The private constructor leaves this eagerly made instance as the only one.
     */
    companion object {
        private val instance = RestrictedAccessServiceFactory()

        @JvmStatic
        fun getInstance(): RestrictedAccessServiceFactory = instance
    }
}
