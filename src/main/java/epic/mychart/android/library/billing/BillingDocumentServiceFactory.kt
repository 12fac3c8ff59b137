package epic.mychart.android.library.billing

import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.IWebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat

/**
 * Builds the request for one billing document (a statement, letter, dental estimate or receipt)
 * of a billing account.
 */
class BillingDocumentServiceFactory private constructor() {

    /**
     * @param pesId the dental estimate a letter belongs to, or null
     * @param includeData whether the file's bytes come inline in the response; otherwise the
     * response may carry a blob resource ticket for them
     */
    fun getBillingDocument(
        userContext: UserContext?,
        blobKey: String,
        docType: String,
        docId: String,
        billSys: String,
        earId: String,
        pesId: String?,
        includeData: Boolean
    ): IWebService<GetBillingDocumentResponse> =
        ContextWebServiceFactory.create(userContext, MyChartNamespace.Namespace_2021, "getBillingDocument", RequestFormat.JSON, GetBillingDocumentResponse::class.java).apply {
            addParameter("FileKey", blobKey)
            addParameter("DocumentType", docType)
            addParameter("DocumentID", docId)
            addParameter("BillingSystem", billSys)
            addParameter("AccountID", earId)
            addParameter("PesID", pesId)
            addParameter("IncludeData", includeData)
        }

    companion object {
        private val service = BillingDocumentServiceFactory()

        @JvmStatic
        fun getService(): BillingDocumentServiceFactory = service
    }
}
