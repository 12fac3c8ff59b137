/*
 * Builds the requests of IWebSessionWebServiceAPI as JSON calls created through
 * ContextWebServiceFactory and returns them without running them. Login token requests all go to
 * getMyChartLoginToken in MyChartNamespace.Namespace_2025. URL requests go to getMyChartUrl, in
 * Namespace_2025 or, for the legacy methods, Namespace_2021. Each public method gets its shared
 * parameters from loginTokenRequest or myChartUrlRequest; the patient and encounter variants then
 * append their IDs in apply blocks. One instance is shared through getApi.
 */
package com.brivitra.patientengagement.core.mychartweb

import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.IWebService
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat

/**
 * Sends the web session requests as JSON posts to the context's server. Patient and encounter
 * requests name the patient (and encounter) they are for; legacy URL requests use the older
 * API namespace.
 */
internal class GeneratedWebSessionWebServiceAPI private constructor() : IWebSessionWebServiceAPI {

    /**
     * The apply block runs after loginTokenRequest has added its seven parameters, so PatientID
     * and EncounterID come last. A null context passes null for both IDs.
     */
    override fun getLoginTokenForEncounter(context: EncounterContext?, mode: String, parameters: List<Parameter>, tokenType: String, websiteName: String,
                                           isExternal: Boolean, externalOrgId: String, isPayviderPayer: Boolean): IWebService<GetLoginTokenResponse> =
        loginTokenRequest(context, mode, parameters, tokenType, websiteName, isExternal, externalOrgId, isPayviderPayer).apply {
            addEncounter(this, context)
        }

    override fun getLoginTokenForPatient(context: PatientContext?, mode: String, parameters: List<Parameter>, tokenType: String, websiteName: String,
                                         isExternal: Boolean, externalOrgId: String, isPayviderPayer: Boolean): IWebService<GetLoginTokenResponse> =
        loginTokenRequest(context, mode, parameters, tokenType, websiteName, isExternal, externalOrgId, isPayviderPayer).apply {
            // Only PatientID is added, taken from the context's patient, and it is null when the
            // context is null.
            addPatient(this, context)
        }

    /**
     * This form takes a non-null user context and adds no patient or encounter ID.
     */
    override fun getLoginTokenForNPP(context: UserContext, mode: String, parameters: List<Parameter>, tokenType: String, websiteName: String,
                                     isExternal: Boolean, externalOrgId: String, isPayviderPayer: Boolean): IWebService<GetLoginTokenResponse> =
        loginTokenRequest(context, mode, parameters, tokenType, websiteName, isExternal, externalOrgId, isPayviderPayer)

    /**
     * It differs from legacyRequestMyChartUrlForEncounter only in the namespace; both add
     * PatientID and EncounterID.
     */
    override fun requestMyChartUrlForEncounter(context: EncounterContext?, mode: String, websiteName: String, tokenType: String, parameters: List<Parameter>): IWebService<GetMyChartUrlResponse> =
        myChartUrlRequest(MyChartNamespace.Namespace_2025, context, mode, websiteName, tokenType, parameters).apply { addEncounter(this, context) }

    override fun requestMyChartUrlForPatient(context: PatientContext?, mode: String, websiteName: String, tokenType: String, parameters: List<Parameter>): IWebService<GetMyChartUrlResponse> =
        myChartUrlRequest(MyChartNamespace.Namespace_2025, context, mode, websiteName, tokenType, parameters).apply { addPatient(this, context) }

    /**
     * No patient or encounter ID is added at user level.
     */
    override fun requestMyChartUrlForUser(context: UserContext, mode: String, websiteName: String, tokenType: String, parameters: List<Parameter>): IWebService<GetMyChartUrlResponse> =
        myChartUrlRequest(MyChartNamespace.Namespace_2025, context, mode, websiteName, tokenType, parameters)

    override fun legacyRequestMyChartUrlForEncounter(context: EncounterContext?, mode: String, websiteName: String, tokenType: String, parameters: List<Parameter>): IWebService<GetMyChartUrlResponse> =
        myChartUrlRequest(MyChartNamespace.Namespace_2021, context, mode, websiteName, tokenType, parameters).apply { addEncounter(this, context) }

    override fun legacyRequestMyChartUrlForPatient(context: PatientContext?, mode: String, websiteName: String, tokenType: String, parameters: List<Parameter>): IWebService<GetMyChartUrlResponse> =
        myChartUrlRequest(MyChartNamespace.Namespace_2021, context, mode, websiteName, tokenType, parameters).apply { addPatient(this, context) }

    override fun legacyRequestMyChartUrlForUser(context: UserContext, mode: String, websiteName: String, tokenType: String, parameters: List<Parameter>): IWebService<GetMyChartUrlResponse> =
        myChartUrlRequest(MyChartNamespace.Namespace_2021, context, mode, websiteName, tokenType, parameters)

    /**
     * This is the shared body of the three login token requests. The nullable UserContext
     * parameter accepts the patient and encounter contexts unchanged, since those types are passed
     * in as UserContext.
     */
    private fun loginTokenRequest(context: UserContext?, mode: String, parameters: List<Parameter>, tokenType: String, websiteName: String,
                                  isExternal: Boolean, externalOrgId: String, isPayviderPayer: Boolean): WebService<GetLoginTokenResponse> =
        ContextWebServiceFactory.create(context, MyChartNamespace.Namespace_2025, "getMyChartLoginToken", RequestFormat.JSON, GetLoginTokenResponse::class.java).apply {
            addParameter("Mode", mode)
            // Each Parameter becomes a two-key map, so a parameter named Source with value 1 is
            // sent as the map Name=Source, Value=1 inside the Parameters list.
            addParameter("Parameters", parameters.map { mapOf("Name" to it.name, "Value" to it.value) })
            addParameter("TokenType", tokenType)
            addParameter("WebsiteName", websiteName)
            addParameter("IsExternal", isExternal)
            addParameter("ExternalOrgId", externalOrgId)
            addParameter("IsPayviderPayer", isPayviderPayer)
        }

    /**
     * Only the namespace varies between callers here; unlike login token requests, no
     * external-organization or payer flags are sent.
     */
    private fun myChartUrlRequest(namespace: MyChartNamespace, context: UserContext?, mode: String, websiteName: String, tokenType: String,
                                  parameters: List<Parameter>): WebService<GetMyChartUrlResponse> =
        ContextWebServiceFactory.create(context, namespace, "getMyChartUrl", RequestFormat.JSON, GetMyChartUrlResponse::class.java).apply {
            addParameter("Mode", mode)
            addParameter("WebsiteName", websiteName)
            addParameter("TokenType", tokenType)
            addParameter("Parameters", parameters.map { mapOf("Name" to it.name, "Value" to it.value) })
        }

    private fun addPatient(webService: WebService<*>, context: PatientContext?) {
        webService.addParameter("PatientID", context?.patient?.identifier)
    }

    /**
     * addPatient is called first, which compiles because EncounterContext is a PatientContext, so
     * every encounter request carries both IDs.
     */
    private fun addEncounter(webService: WebService<*>, context: EncounterContext?) {
        addPatient(webService, context)
        webService.addParameter("EncounterID", context?.encounter?.identifier)
    }

    companion object {
        /**
         * The instance is created once with the companion. The class has no fields, so sharing it
         * keeps nothing between calls.
         */
        private val instance = GeneratedWebSessionWebServiceAPI()

        @JvmStatic
        fun getApi(): IWebSessionWebServiceAPI = instance
    }
}
