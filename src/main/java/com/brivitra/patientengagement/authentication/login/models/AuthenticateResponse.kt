/*
 * Carries the outcome of an authentication call: a status plus user, server and login
 * configuration, each parsed from the same JSON object by the registered deserializer. Login
 * progress flags sit in a mutable LoginState that is never filled from JSON. A session affinity
 * cookie taken from response headers is passed on to the user data.
 */
package com.brivitra.patientengagement.authentication.login.models

import com.brivitra.patientengagement.authentication.login.utilities.LoginStatus
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.brivitra.patientengagement.core.webservice.processor.MyChartResponseProcessor
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class AuthenticateResponse(
    val loginStatus: LoginStatus,
    var userData: MyChartUser,
    val serverData: ServerConfigData,
    internal val loginData: LoginConfigData,
    internal var loginState: LoginState = LoginState()
) : GsonUtil.IGsonTypeAdapter, MyChartResponseProcessor.IResponseHeaderListener {

    /**
     * The no-argument form builds a Failed response with freshly constructed, empty parts.
     */
    constructor() : this(LoginStatus.Failed, MyChartUser(), ServerConfigData(), LoginConfigData())

    override fun modifyBuilder(builder: GsonBuilder) {
        builder.registerTypeAdapter(
            AuthenticateResponse::class.java,
            AuthenticateResponseDeserializer()
        )
    }

    override fun setSessionAffinityCookie(sessionAffinityCookie: String) {
        userData.setSessionAffinityCookie(sessionAffinityCookie)
    }

    /**
     * Progress flags for the login sequence. All start false; they are not part of the JSON and
     * keep whatever values callers set.
     */
    data class LoginState(
        var hasSessionBeenCleared: Boolean = false,
        var termsAndConditionsSuccessful: Boolean = false,
        var isPreloadPatientAndUserImagesDone: Boolean = false,
        var twoFactorSuccessful: Boolean = false,
        var passwordExpiredSuccessful: Boolean = false,
        var secondaryLoginSetupSuccessful: Boolean = false,
        var pushNotificationSetupSuccessful: Boolean = false,
        var isGetPatientAccessDone: Boolean = false,
        var isMyChartRefAsyncLoginDone: Boolean = false,
        var isBrandingSettingsLoadedDone: Boolean = false,
        var isCustomStringsLoadingDone: Boolean = false,
        var oidcFederatedLogoutRequested: Boolean = false,
        var fullPatientAccessDone: Boolean = false,
    )

    class AuthenticateResponseDeserializer : JsonDeserializer<AuthenticateResponse> {

        override fun deserialize(jsonElement: JsonElement?, type: Type?, jsonDeserializationContext: JsonDeserializationContext?): AuthenticateResponse {
            val gson = GsonUtil.getGson()
            // Only the Status member feeds the status. The remaining parts below read the whole
            // object instead.
            val statusObject = jsonElement?.asJsonObject?.get("Status")
            val status = gson.fromJson(statusObject, LoginStatus::class.java)
            // Each of the three parts is parsed from the full object, so each picks its own fields
            // out of the same JSON.
            val userData = gson.fromJson(jsonElement, MyChartUser::class.java)
            val serverData = gson.fromJson(jsonElement, ServerConfigData::class.java)
            val loginData = gson.fromJson(jsonElement, LoginConfigData::class.java)
            return AuthenticateResponse(
                status!!,
                userData!!,
                serverData!!,
                loginData!!
            )
        }
    }
}
