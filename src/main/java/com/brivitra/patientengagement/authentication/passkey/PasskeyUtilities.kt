/*
 * Runs passkey registration and passkey sign-in through PasskeyAuthenticator, whose results are
 * androidx.credentials types. Registration in createPasskey goes: feature gate, fetch creation
 * options from the server, rebuild them as a JSON request string, ask the platform to create a
 * credential, decode the platform's registration JSON, then post it back to register. Sign-in in
 * getPasskeyCredential goes: fetch assertion options for a phonebook entry, build the request
 * JSON, prompt the platform, then turn the assertion into a PasskeyCredential wrapped in a
 * CredentialResult. Each server call wraps a callback-based web service in suspendCoroutine, so
 * the web service's error listener and exceptions raised inside the wrapper become null or
 * FAILURE. Server values pass through StringUtilsKt.base64ToBase64Url on the way to the platform
 * and through base64UrlToBase64 on the way back.
 */
package com.brivitra.patientengagement.authentication.passkey

import android.app.Activity
import android.net.Uri

import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException

import com.brivitra.patientengagement.authentication.AuthenticationWebServiceAPI
import com.brivitra.patientengagement.authentication.login.models.AuthenticatorAssertion
import com.brivitra.patientengagement.authentication.login.models.PasskeyCredential
import com.brivitra.patientengagement.authentication.models.AuthenticatorExcludedCredential
import com.brivitra.patientengagement.authentication.models.CreatePasskeyRequest
import com.brivitra.patientengagement.authentication.models.CreatePasskeyResponse
import com.brivitra.patientengagement.authentication.models.GeneratePasskeyCreateParamsResponse
import com.brivitra.patientengagement.authentication.models.GeneratePasskeyGetParamsRequest
import com.brivitra.patientengagement.authentication.models.GeneratePasskeyGetParamsResponse
import com.brivitra.patientengagement.authentication.models.PasskeyCredentialDescriptor
import com.brivitra.patientengagement.authentication.models.PublicKeyCredParams
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.StringUtilsKt
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

internal object PasskeyUtilities {

    /**
     * Returns true only when applicationApi exists and reports isSelfSubmittedApp as false. A null
     * applicationApi counts as self-submitted, so the result is false.
     */
    private fun isNotSelfSubmitted(): Boolean {
        return !(applicationApi?.isSelfSubmittedApp ?: true)
    }

    /**
     * All of these must hold: a current user context exists, its organization has PASSKEY_LOGIN
     * and MYCHART_CENTRAL, its user has the PASSWORDCHANGE security point, and the app is not
     * self-submitted. Any null along the way makes the result false.
     */
    @JvmStatic
    fun isPasskeyLoginAvailable(): Boolean {
        // A missing applicationApi defaults to self-submitted, which forces false below even when
        // a user context somehow exists.
        val isSelfSubmitted = applicationApi?.isSelfSubmittedApp ?: true
        val userContext = applicationApi?.currentUserContext
        return if (userContext != null) {
            val org = userContext.organization
            // Both checks compare with true, so a null organization or user makes enablePasskeys
            // false instead of throwing.
            val enablePasskeys = (
                org?.isFeatureAvailable(SupportedFeature.PASSKEY_LOGIN) == true
                && userContext.user?.hasSecurityPoint("PASSWORDCHANGE") == true
            )
            val isMyChartCentral = org?.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL) ?: false
            enablePasskeys && isMyChartCentral && !isSelfSubmitted
        } else {
            false
        }
    }

    /**
     * Each error object marks the step where getPasskeyCredential stopped. NotAllowedError is the
     * self-submitted gate. NetworkError is a null params fetch. NoPasskeysError is a phone number
     * with no allowed credentials. PromptError is the platform prompt yielding nothing.
     * CredentialError is a missing or incomplete assertion.
     */
    sealed class CredentialResult {
        data object NotAllowedError : CredentialResult()
        data object NetworkError : CredentialResult()
        data object NoPasskeysError : CredentialResult()
        data object PromptError : CredentialResult()
        data object CredentialError : CredentialResult()
        /**
         * The cookie comes from the params response, not from the platform, and may be null.
         */
        data class Success(val passkeyCredential: PasskeyCredential, val sessionAffinityCookie: String?) : CredentialResult()
        data object UnknownError : CredentialResult()
    }

    /**
     * Steps run strictly in order, and each can end the flow early. A failed gate, a null params
     * fetch or a null platform credential gives FAILURE. AUTH_EXPIRATION comes either from the
     * params response or from registration. Decoding errors thrown by parseCreateRequest are not
     * caught here and reach the caller.
     */
    @JvmStatic
    suspend fun createPasskey(passkeyFragmentActivity: Activity, userContext: UserContext): IAuthenticationComponentAPI.PasskeyCreationResult = coroutineScope {
        if(!isPasskeyLoginAvailable()) {
            return@coroutineScope IAuthenticationComponentAPI.PasskeyCreationResult.FAILURE
        }
        val passkeyAuthenticator = PasskeyAuthenticator(passkeyFragmentActivity)
        val response = fetchCreateParams(userContext) ?: return@coroutineScope IAuthenticationComponentAPI.PasskeyCreationResult.FAILURE
        // Checked before the JSON is built, so an expired session never opens the platform prompt.
        if (response.authExpired) {
            return@coroutineScope IAuthenticationComponentAPI.PasskeyCreationResult.AUTH_EXPIRATION
        }
        val responseJson = buildCreateParamsJson(response)
        val registrationCredential = createCredential(passkeyAuthenticator, responseJson) ?: return@coroutineScope IAuthenticationComponentAPI.PasskeyCreationResult.FAILURE
        // The platform's registration JSON supplies rawId, attestationObject and clientDataJSON
        // for the server request.
        val createPasskeyRequest = parseCreateRequest(registrationCredential.registrationResponseJson)
        registerPasskey(userContext, createPasskeyRequest)
    }

    /**
     * The callback receives whether the server offered any allowed credential. It is not called
     * when the self-submitted gate fails or the params fetch returns null. The result is Success
     * only when the assertion has every required part.
     */
    suspend fun getPasskeyCredential(phonebookEntry: IPEPhonebookEntry?, passkeyFragmentActivity: Activity, credentialAvailabilityCallback: ((Boolean) -> Unit)?, phoneNumber: String?): CredentialResult = coroutineScope {
        // The double negation lets the flow go on only when the app is known not to be
        // self-submitted.
        if (!isNotSelfSubmitted()) {
            return@coroutineScope CredentialResult.NotAllowedError
        }
        val passkeyAuthenticator = PasskeyAuthenticator(passkeyFragmentActivity)

        // A null phonebookEntry also makes fetchGetParams return null, so it is reported as
        // NetworkError too.
        val response = fetchGetParams(phonebookEntry, phoneNumber) ?: return@coroutineScope CredentialResult.NetworkError
        // With a non-blank phone number, a missing or empty allowCredentials list ends the flow
        // before any prompt. A blank number such as "" counts as no number, and the flow goes on
        // to the prompt with an empty allowCredentials array.
        if(!phoneNumber.isNullOrBlank() && (response.allowCredentials?.size ?: 0) < 1){
            credentialAvailabilityCallback?.invoke(false)
            return@coroutineScope CredentialResult.NoPasskeysError
        }
        // For example, two descriptors give true, while a null list gives 0 and so false.
        credentialAvailabilityCallback?.invoke((response.allowCredentials?.size ?: 0) > 0)
        val responseJson = buildGetParamsJson(response)
        val getCredentialResponse = getCredential(passkeyAuthenticator, responseJson) ?: return@coroutineScope CredentialResult.PromptError
        // A credential that is not a PublicKeyCredential, such as a password credential, casts to
        // null and ends as CredentialError.
        val publicKeyCredential = getCredentialResponse.credential as? PublicKeyCredential
        val authenticationResponseJson = publicKeyCredential?.authenticationResponseJson ?: return@coroutineScope CredentialResult.CredentialError

        // Malformed JSON makes decodeFromString throw, and that is not caught here.
        val passkeyCredential = parseCredential(authenticationResponseJson)

        if (passkeyCredential != null) {
            CredentialResult.Success(passkeyCredential, response.sessionAffinityCookieFromResponse)
        } else {
            CredentialResult.CredentialError
        }
    }

    /**
     * Adapts the callback-based service to a single suspending result on the IO dispatcher. The
     * complete listener resumes with the response. The error listener, or an exception while
     * setting listeners or running, resumes with null.
     */
    private suspend fun fetchCreateParams(userContext: UserContext): GeneratePasskeyCreateParamsResponse? {
        val webService = AuthenticationWebServiceAPI.getInstance().generatePasskeyCreateParams(userContext)
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                try {
                    webService.setCompleteListener(object : OnWebServiceCompleteListener<GeneratePasskeyCreateParamsResponse> {
                        override fun onWebServiceComplete(response: GeneratePasskeyCreateParamsResponse) {
                            continuation.resume(response)
                        }
                    }).setErrorListener(object : OnWebServiceErrorListener {
                        override fun onWebServiceError(error: WebServiceFailedException) {
                            continuation.resume(null)
                        }
                    }).run()
                } catch (e: Exception) {
                    continuation.resume(null)
                }
            }
        }
    }

    /**
     * Builds the request without a user context, carrying the application id, device id, phone
     * number and website name. The service URL is then replaced with one derived from the
     * phonebook entry. A null entry returns null before any request is built.
     */
    private suspend fun fetchGetParams(phonebookEntry: IPEPhonebookEntry?, phoneNumber: String?): GeneratePasskeyGetParamsResponse? {
        if (phonebookEntry == null) return null

        val webService = AuthenticationWebServiceAPI.getInstance()
            .generatePasskeyGetParams(null, GeneratePasskeyGetParamsRequest(applicationApi?.applicationId, applicationApi?.deviceUId, phoneNumber, phonebookEntry.websiteName))

        // The path is the entry url with "_2025" appended, then the endpoint segment joined with a
        // slash. For example, an entry url "base" becomes
        // "base_2025/Passkey/GeneratePasskeyGetParams".
        val builder: Uri.Builder = Uri.Builder()
        builder.encodedPath(phonebookEntry.url + "_2025")
        builder.appendEncodedPath("Passkey/GeneratePasskeyGetParams")
        val url = builder.build().toString()
        webService.setUrl(url)

        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                try {
                    webService.setCompleteListener(object : OnWebServiceCompleteListener<GeneratePasskeyGetParamsResponse> {
                        override fun onWebServiceComplete(response: GeneratePasskeyGetParamsResponse) {
                            continuation.resume(response)
                        }
                    }).setErrorListener(object : OnWebServiceErrorListener {
                        override fun onWebServiceError(error: WebServiceFailedException) {
                            continuation.resume(null)
                        }
                    }).run()
                } catch (e: Exception) {
                    continuation.resume(null)
                }
            }
        }
    }

    /**
     * Posts the decoded registration to the server and maps the reply to a creation result. The
     * error listener and any exception during setup or run both give FAILURE.
     */
    private suspend fun registerPasskey(
        userContext: UserContext,
        createPasskeyRequest: CreatePasskeyRequest
    ): IAuthenticationComponentAPI.PasskeyCreationResult {
         val webService = AuthenticationWebServiceAPI.getInstance().createPasskey(userContext, createPasskeyRequest)
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                try {
                    webService.setCompleteListener(object : OnWebServiceCompleteListener<CreatePasskeyResponse> {
                        override fun onWebServiceComplete(response: CreatePasskeyResponse) {
                            // success takes precedence over authExpired. success=false with
                            // authExpired=true gives AUTH_EXPIRATION, and both false gives
                            // FAILURE.
                            val availabilityCheckResult = when {
                                response.success -> IAuthenticationComponentAPI.PasskeyCreationResult.SUCCESS
                                response.authExpired -> IAuthenticationComponentAPI.PasskeyCreationResult.AUTH_EXPIRATION
                                else -> IAuthenticationComponentAPI.PasskeyCreationResult.FAILURE
                            }
                            continuation.resume(availabilityCheckResult)
                        }
                    }).setErrorListener(object : OnWebServiceErrorListener {
                        override fun onWebServiceError(error: WebServiceFailedException) {
                            continuation.resume(IAuthenticationComponentAPI.PasskeyCreationResult.FAILURE)
                        }
                    }).run()
                } catch (e: Exception) {
                    continuation.resume(IAuthenticationComponentAPI.PasskeyCreationResult.FAILURE)
                }
            }
        }
    }

    /**
     * Any throwable from the prompt, including GetCredentialException subclasses such as user
     * cancellation, becomes null. The caller reports that null as PromptError.
     */
    private suspend fun getCredential(passkeyAuthenticator: PasskeyAuthenticator, responseJson: String): GetCredentialResponse? {
        return try {
            passkeyAuthenticator.getPublicKeyCredential(responseJson)
        } catch (e: GetCredentialException) {
            null
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Any failure to create the credential becomes null, which createPasskey turns into FAILURE.
     */
    private suspend fun createCredential(passkeyAuthenticator: PasskeyAuthenticator, responseJson: String): CreatePublicKeyCredentialResponse? {
        return try {
            passkeyAuthenticator.createPublicKeyCredential(responseJson)
        } catch (e: CreateCredentialException) {
            null
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * ignoreUnknownKeys lets extra fields in the platform JSON pass. Missing fields decode as null
     * and are passed to base64UrlToBase64 unchanged in form. The device name is null when
     * applicationApi is missing.
     */
    private fun parseCreateRequest(registrationResponseJson: String): CreatePasskeyRequest {
        val json = Json { configureJson(builder = this) }
        val createPublicKeyCredentialResponse = json.decodeFromString<CreatePublicKeyCredentialResponseJson>(registrationResponseJson)
        return CreatePasskeyRequest(
            StringUtilsKt.base64UrlToBase64(createPublicKeyCredentialResponse.rawId),
            StringUtilsKt.base64UrlToBase64(createPublicKeyCredentialResponse.response?.attestationObject),
            StringUtilsKt.base64UrlToBase64(createPublicKeyCredentialResponse.response?.clientDataJSON),
            applicationApi?.deviceName
        )
    }

    /**
     * Returns null unless type, id, the converted rawId, clientDataJSON, authenticatorData and
     * signature are all non-blank. userHandle is optional and may be null. The blank checks, apart
     * from rawId, run on the raw platform strings before conversion.
     */
    private fun parseCredential(authenticationResponseJson: String): PasskeyCredential? {
        val json = Json { configureLenientJson(builder = this) }
        val authResponseJson = json.decodeFromString<PasskeyCredentialResponseJson>(authenticationResponseJson)
        val rawId = StringUtilsKt.base64UrlToBase64(authResponseJson.rawId)
        return if (authResponseJson.type.isNullOrBlank()
            || authResponseJson.id.isNullOrBlank()
            || rawId.isNullOrBlank()
            || authResponseJson.response?.clientDataJSON.isNullOrBlank()
            || authResponseJson.response?.authenticatorData.isNullOrBlank()
            || authResponseJson.response?.signature.isNullOrBlank()) {
            null
        } else {
            PasskeyCredential(authResponseJson.type, authResponseJson.id,
                rawId,
                AuthenticatorAssertion(StringUtilsKt.base64UrlToBase64(authResponseJson.response?.clientDataJSON),
                    StringUtilsKt.base64UrlToBase64(authResponseJson.response?.authenticatorData),
                    StringUtilsKt.base64UrlToBase64(authResponseJson.response?.signature),
                    StringUtilsKt.base64UrlToBase64(authResponseJson.response?.userHandle))
            )
        }
    }

    /**
     * Each selection field is omitted when null. If authenticatorSelectionParams itself is null,
     * the caller still emits an empty authenticatorSelection object.
     */
    private fun buildAuthenticatorSelection(source: GeneratePasskeyCreateParamsResponse, json: JsonObjectBuilder) {
        json.putNullableString("authenticatorAttachment", (source.authenticatorSelectionParams)?.authenticatorAttachment)
        json.putNullableBoolean("requireResidentKey", (source.authenticatorSelectionParams)?.requireResidentKey)
        json.putNullableString("residentKey", (source.authenticatorSelectionParams)?.residentKey)
        json.putNullableString("userVerification", (source.authenticatorSelectionParams)?.userVerification)
    }

    /**
     * A null excludeCredentials list still leaves an empty array in the output, because the caller
     * always opens it.
     */
    private fun buildExcludeCredentials(source: GeneratePasskeyCreateParamsResponse, json: JsonArrayBuilder) {
        for (excludeCredential in (source.excludeCredentials ?: emptyList())) {
            json.addJsonObject {
                val json = this
                buildExcludedCredential(excludeCredential, json)
            }
        }
    }

    /**
     * The id is converted to Base64URL and the type is copied as is. Either key is dropped when
     * its value is null.
     */
    private fun buildExcludedCredential(source: AuthenticatorExcludedCredential, json: JsonObjectBuilder) {
        json.putNullableString("id", StringUtilsKt.base64ToBase64Url(source.id))
        json.putNullableString("type", source.type)
    }

    private fun buildPubKeyCredParam(source: PublicKeyCredParams, json: JsonObjectBuilder) {
        json.putNullableString("type", source.type)
        json.putNullableInt("alg", source.alg)
    }

    /**
     * Objects and arrays are always emitted, even when empty, while scalar fields are omitted when
     * null. The server's relyingParty maps to the key "rp", and the challenge is converted to
     * Base64URL.
     */
    private fun buildCreateParamsJson(response: GeneratePasskeyCreateParamsResponse):String {
        return buildJsonObject {
            putNullableString("attestation", (response.attestation))
            putJsonObject("authenticatorSelection") {
                val json = this
                val source = response
                buildAuthenticatorSelection(source, json)
            }

            putNullableString("challenge", StringUtilsKt.base64ToBase64Url(response.challenge))
            putJsonArray("excludeCredentials") {
                val array = this
                val source = response
                buildExcludeCredentials(source, array)
            }

            putJsonArray("pubKeyCredParams") {
                val array = this
                val source = response
                buildPubKeyCredParams(source, array)
            }

            putJsonObject("rp") {
                val json = this
                val source = response
                buildRelyingParty(source, json)
            }

            putNullableInt("timeout", (response.timeout))
            putJsonObject("user") {
                val json = this
                val source = response
                buildUserParams(source, json)
            }
        }.toString()
    }

    /**
     * allowCredentials is always present, empty when the server list is null or empty. The
     * challenge is converted to Base64URL, and the other scalars are copied and dropped when null.
     */
    private fun buildGetParamsJson(response: GeneratePasskeyGetParamsResponse):String {
        return buildJsonObject {
            putNullableString("attestation", response.attestation)
            putNullableString("challenge", StringUtilsKt.base64ToBase64Url(response.challenge))
            putNullableString("rpId", response.rpId)
            putNullableInt("timeout", response.timeout)
            putNullableString("userVerification", response.userVerification)
            putJsonArray("allowCredentials") {
                val array = this
                val source = response
                buildAllowCredentials(source, array)
            }
        }.toString()
    }

    private fun buildAllowCredentials(source: GeneratePasskeyGetParamsResponse, json: JsonArrayBuilder) {
        for (passkeyCredentialDescriptor in (source.allowCredentials ?: emptyList())) {
            json.addJsonObject {
                val json = this
                buildAllowCredential(passkeyCredentialDescriptor, json)
            }
        }
    }

    private fun buildAllowCredential(source: PasskeyCredentialDescriptor, json: JsonObjectBuilder) {
        json.putNullableString("id", StringUtilsKt.base64ToBase64Url(source.id))
        json.putNullableString("type", source.type)
    }

    /**
     * Only the user id is converted to Base64URL. The name and displayName are copied unchanged.
     */
    private fun buildUserParams(source: GeneratePasskeyCreateParamsResponse, json: JsonObjectBuilder) {
        json.putNullableString("id", StringUtilsKt.base64ToBase64Url((source.user)?.id))
        json.putNullableString("name", (source.user)?.name)
        json.putNullableString("displayName", (source.user)?.displayName)
    }

    private fun buildRelyingParty(source: GeneratePasskeyCreateParamsResponse, json: JsonObjectBuilder) {
        json.putNullableString("id", (source.relyingParty)?.id)
        json.putNullableString("name", (source.relyingParty)?.name)
    }

    private fun buildPubKeyCredParams(source: GeneratePasskeyCreateParamsResponse, json: JsonArrayBuilder) {
        for (publicKeyCredParam in (source.publicKeyCredParams ?: emptyList())) {
            json.addJsonObject {
                val json = this
                buildPubKeyCredParam(publicKeyCredParam, json)
            }
        }
    }

    /**
     * These helpers skip the key entirely instead of writing a JSON null, which is how every
     * optional field in the built requests gets omitted.
     */
    private fun JsonObjectBuilder.putNullableString(key: String, value: String?) =
        value?.let { put(key, it) }

    private fun JsonObjectBuilder.putNullableInt(key: String, value: Int?) =
        value?.let { put(key, it) }

    private fun JsonObjectBuilder.putNullableBoolean(key: String, value: Boolean?) =
        value?.let { put(key, it) }

    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

    /**
     * Applies the same single setting as configureJson. Lenient parsing is not switched on here.
     */
    private fun configureLenientJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

    /**
     * Holds the assertion parts exactly as the platform sends them. Every field defaults to null,
     * so absent keys still decode.
     */
    @Serializable
    data class PasskeyCredentialResponseJsonInner(val clientDataJSON: String? = null,
        val authenticatorData: String? = null,
        val signature: String? = null,
        val userHandle: String? = null)

    /**
     * Top level of the platform's authentication JSON, which parseCredential reads.
     */
    @Serializable
    data class PasskeyCredentialResponseJson(val id: String? = null,
        val type: String? = null,
        val rawId: String? = null,
        val response: PasskeyCredentialResponseJsonInner? = null)

    /**
     * Holds the registration parts that parseCreateRequest forwards to the server, still in the
     * platform's encoding.
     */
    @Serializable
    data class CreatePublicKeyCredentialResponseJsonInner(
        val clientDataJSON: String? = null,
        val attestationObject: String? = null)

    /**
     * Top level of the platform's registration JSON. id and type are decoded but not forwarded.
     */
    @Serializable
    data class CreatePublicKeyCredentialResponseJson(
        val id: String? = null,
        val type: String? = null,
        val rawId: String? = null,
        val response: CreatePublicKeyCredentialResponseJsonInner? = null)
}
