/*
 * Builds the passkey web-service requests. Each method calls ContextWebServiceFactory.create with
 * the 2025 namespace, a service path, JSON format and a response handler. It then adds the
 * request's fields as parameters inside apply and returns the request for the caller to run. The
 * sign-in challenge is the odd one out: it takes a nullable user context and reads its response
 * through AffinityCookieJsonResponseProcessor instead of a plain response class. One eagerly
 * created instance is shared through getInstance.
 */
package com.brivitra.patientengagement.authentication

import com.brivitra.patientengagement.authentication.models.CreatePasskeyRequest
import com.brivitra.patientengagement.authentication.models.CreatePasskeyResponse
import com.brivitra.patientengagement.authentication.models.GeneratePasskeyCreateParamsResponse
import com.brivitra.patientengagement.authentication.models.GeneratePasskeyGetParamsRequest
import com.brivitra.patientengagement.authentication.models.GeneratePasskeyGetParamsResponse
import com.brivitra.patientengagement.authentication.utilities.AffinityCookieJsonResponseProcessor
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat

/**
 * The passkey requests: creating a passkey for a signed-in user, and the challenge for signing in
 * with one.
 */
class AuthenticationWebServiceAPI private constructor() {

    /**
     * Needs a signed-in user context and sends no parameters; the server derives the creation
     * options from the session alone.
     */
    fun generatePasskeyCreateParams(userContext: UserContext): WebService<GeneratePasskeyCreateParamsResponse> =
        ContextWebServiceFactory.create(userContext, MyChartNamespace.Namespace_2025, "Passkey/GeneratePasskeyCreateParams", RequestFormat.JSON, GeneratePasskeyCreateParamsResponse::class.java)

    /**
     * The challenge for a passkey sign-in. Without a user context the caller sets the URL of the
     * organization to sign in to. The response keeps the server's affinity cookie, which the
     * sign-in request must send back.
     */
    fun generatePasskeyGetParams(userContext: UserContext?, request: GeneratePasskeyGetParamsRequest): WebService<GeneratePasskeyGetParamsResponse> =
        ContextWebServiceFactory.create(
            userContext,
            MyChartNamespace.Namespace_2025,
            "Passkey/GeneratePasskeyGetParams",
            RequestFormat.JSON,
            AffinityCookieJsonResponseProcessor(GeneratePasskeyGetParamsResponse::class.java, userContext),
        ).apply {
            // Each field of the request goes out under the server's parameter name, one to one, in
            // the order shown.
            addParameter("AppId", request.appId)
            addParameter("DeviceId", request.deviceId)
            addParameter("LoginIdentifier", request.loginIdentifier)
            addParameter("WebsiteName", request.websiteName)
            // The website name is sent twice, once as a parameter and once as a request header.
            addHeader("X-Epic-WebsiteName", request.websiteName)
        }

    /**
     * Sends the new credential back for registration: its raw id, attestation data, client data
     * JSON and the createdOnDevice value, each under the server's name.
     */
    fun createPasskey(userContext: UserContext, request: CreatePasskeyRequest): WebService<CreatePasskeyResponse> =
        ContextWebServiceFactory.create(userContext, MyChartNamespace.Namespace_2025, "Passkey/CreatePasskey", RequestFormat.JSON, CreatePasskeyResponse::class.java).apply {
            addParameter("RawId", request.rawId)
            addParameter("AttestationData", request.attestationData)
            addParameter("ClientDataJSON", request.clientDataJSON)
            addParameter("CreatedOnDevice", request.createdOnDevice)
        }

    /**
     * The constructor is private, so this companion's single instance, built when the companion is
     * first loaded, is the only one.
     */
    companion object {
        private val instance = AuthenticationWebServiceAPI()

        @JvmStatic
        fun getInstance(): AuthenticationWebServiceAPI = instance
    }
}
