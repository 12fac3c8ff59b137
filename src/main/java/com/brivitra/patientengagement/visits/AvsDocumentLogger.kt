package com.brivitra.patientengagement.visits

import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.EmptyResponse
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat

/**
 * Tells the patient's server that an after visit summary document was viewed, for its access
 * audit.
 */
class AvsDocumentLogger private constructor() {

    /**
     * @param applicationId the id of the app the document was viewed in
     * @param dcsId the document viewed
     * @param encounterCsn the encounter's contact serial number, empty outside an encounter
     * @param encounterId the encounter's unique contact id, empty outside an encounter
     */
    fun logDocumentView(
        patientContext: PatientContext?,
        applicationId: String,
        dcsId: String,
        encounterCsn: String,
        encounterId: String
    ): WebService<EmptyResponse> =
        ContextWebServiceFactory.create(
            patientContext,
            MyChartNamespace.Namespace_2021,
            "documents/logDocumentView",
            RequestFormat.JSON,
            EmptyResponse::class.java
        ).apply {
            addParameter("ApplicationID", applicationId)
            addParameter("DcsID", dcsId)
            addParameter("EncounterCSN", encounterCsn)
            addParameter("EncounterID", encounterId)
        }

    companion object {
        private val instance = AvsDocumentLogger()

        @JvmStatic
        fun getApi(): AvsDocumentLogger = instance
    }
}
