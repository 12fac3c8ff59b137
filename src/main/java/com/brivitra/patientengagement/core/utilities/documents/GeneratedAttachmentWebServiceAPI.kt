package com.brivitra.patientengagement.core.utilities.documents

import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.utilities.documents.models.DocumentResponse
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat

/**
 * Requests a document (such as an after-visit summary) by its document ID.
 */
class GeneratedAttachmentWebServiceAPI private constructor() {

    /**
     * @param orgId the organization that holds the document, sent only when [hasOrgId]
     * @param includeData whether the document's bytes come with the answer
     * @param allowBlobTicket whether the server may answer with a blob ticket instead of the bytes
     */
    fun requestDocument(
        patientContext: PatientContext?,
        dcsId: String?,
        orgId: String?,
        hasOrgId: Boolean,
        includeData: Boolean,
        allowBlobTicket: Boolean
    ): WebService<DocumentResponse> =
        ContextWebServiceFactory.create(patientContext, MyChartNamespace.Namespace_2021, "Document/getDocument", RequestFormat.JSON, DocumentResponse::class.java).apply {
            addParameter("DcsId", dcsId)
            if (hasOrgId) {
                addParameter("OrgId", orgId)
            }
            addParameter("IncludeData", includeData)
            addParameter("AllowBlobTicket", allowBlobTicket)
        }

    companion object {
        private val instance = GeneratedAttachmentWebServiceAPI()

        @JvmStatic
        fun getApi(): GeneratedAttachmentWebServiceAPI = instance
    }
}
