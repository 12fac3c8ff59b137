/*
 * Builds the requests for an extensibility activity's launch link in the context of either a
 * patient or an encounter, sent in JSON under the 2021 namespace. Each call hands back the web
 * service from ContextWebServiceFactory with the context's IDs already added. The caller adds the
 * activity's own parameters and runs it. The class holds no state, and its single instance is
 * reached through getApi.
 */
package com.brivitra.patientengagement.core.extensibility.interfaces

import com.brivitra.patientengagement.core.extensibility.models.GetExtensibleLinkResponse
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.IWebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat

/**
 * Requests the launch link of an extensibility (third-party) activity for a patient or encounter;
 * the caller adds the activity's parameters.
 */
class GeneratedExtensibilityWebServiceAPI private constructor() {

    /**
     * A null patientContext, or one without a patient, sends a null PatientID.
     */
    fun getExtensibleLinkPatientContext(patientContext: PatientContext?): IWebService<GetExtensibleLinkResponse> =
        ContextWebServiceFactory.create(patientContext, MyChartNamespace.Namespace_2021, "extensibility/getExtensibleLink", RequestFormat.JSON, GetExtensibleLinkResponse::class.java).apply {
            addParameter("PatientID", patientContext?.patient?.identifier)
        }

    fun getExtensibleLinkEncounterContext(encounterContext: EncounterContext): IWebService<GetExtensibleLinkResponse> =
        ContextWebServiceFactory.create(encounterContext, MyChartNamespace.Namespace_2021, "extensibility/getExtensibleLinkForEncounter", RequestFormat.JSON, GetExtensibleLinkResponse::class.java).apply {
            // The encounter endpoint needs both IDs. Either one is null when the context lacks
            // that patient or encounter.
            addParameter("PatientID", encounterContext.patient?.identifier)
            addParameter("EncounterID", encounterContext.encounter?.identifier)
        }

    companion object {
        /**
         * Created eagerly when the companion loads, so getApi needs no null check or lock.
         */
        private val instance = GeneratedExtensibilityWebServiceAPI()

        @JvmStatic
        fun getApi(): GeneratedExtensibilityWebServiceAPI = instance
    }
}
