/*
 * Builds the three two-factor requests: exemption, sending a code and checking a code. Each uses
 * ContextWebServiceFactory.create with the 2021 namespace and JSON format, and adds its parameters
 * inside apply. Sending and checking share the TwoFactorResult response, whose success flag and
 * error message TwoFactorCodeController reads. Every method accepts a null user context. A single
 * shared instance is reached through getInstance.
 */
package com.brivitra.patientengagement.authentication

import com.brivitra.patientengagement.authentication.enums.TwoFactorDeliveryMethod
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow
import com.brivitra.patientengagement.authentication.models.ExemptUserFromSecondaryValidationResponse
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.IWebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat
import com.google.gson.annotations.SerializedName

/**
 * The two-factor (secondary validation) requests of a signed-in user.
 */
class AuthenticationWebServices private constructor() {

    /**
     * Exempts the user from two-factor authentication, where the organization allows it.
     */
    fun exemptUserFromSecondaryValidation(userContext: UserContext?): IWebService<ExemptUserFromSecondaryValidationResponse> =
        ContextWebServiceFactory.create(userContext, MyChartNamespace.Namespace_2021, "exemptUserFromSecondaryValidation", RequestFormat.JSON, ExemptUserFromSecondaryValidationResponse::class.java)

    /**
     * Sends a two-factor code to the user by [method].
     */
    fun sendTwoFactorCode(userContext: UserContext?, method: TwoFactorDeliveryMethod, workflow: TwoFactorWorkflow): IWebService<TwoFactorResult> =
        ContextWebServiceFactory.create(userContext, MyChartNamespace.Namespace_2021, "sendTwoFactorCode", RequestFormat.JSON, TwoFactorResult::class.java).apply {
            // Destination is the method's server name and Workflow the enum's number; for example
            // SMS during LOGIN sends "sms" and 1.
            addParameter("Destination", method.serverName)
            addParameter("Workflow", workflow.value)
        }

    /**
     * Checks the code the user entered. [trustDevice] skips two-factor on this device next time.
     */
    fun validateTwoFactorCode(userContext: UserContext?, code: String, trustDevice: Boolean, workflow: TwoFactorWorkflow): IWebService<TwoFactorResult> =
        ContextWebServiceFactory.create(userContext, MyChartNamespace.Namespace_2021, "validateTwoFactorCode", RequestFormat.JSON, TwoFactorResult::class.java).apply {
            // TrustDevice goes as a Boolean; during ENROLLMENT the Workflow parameter is 3.
            addParameter("Code", code)
            addParameter("TrustDevice", trustDevice)
            addParameter("Workflow", workflow.value)
        }

    /**
     * Gson fills these fields by their serialized names. A key missing from the JSON keeps the
     * initial value, so an absent Success reads as failure and an absent ErrorMessage as null.
     */
    class TwoFactorResult {
        @SerializedName("Success")
        val success: Boolean = false

        @SerializedName("ErrorMessage")
        val errorMessage: String? = null
    }

    /**
     * Private constructor plus this eagerly built instance means every caller shares one object.
     */
    companion object {
        private val instance = AuthenticationWebServices()

        @JvmStatic
        fun getInstance(): AuthenticationWebServices = instance
    }
}
