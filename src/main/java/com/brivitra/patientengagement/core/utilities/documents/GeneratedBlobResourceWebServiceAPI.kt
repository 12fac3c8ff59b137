/*
 * Builds the GET request that downloads a blob by its ticket, through one shared instance that
 * callers reach only as IBlobResourceWebServiceAPI. The response processor depends on whether a
 * user context is given.
 */
package com.brivitra.patientengagement.core.utilities.documents

import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat
import com.brivitra.patientengagement.core.webservice.processor.DataResponseProcessor
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor

/**
 * Fetches a blob's bytes with a GET to the context's server.
 */
class GeneratedBlobResourceWebServiceAPI private constructor() : IBlobResourceWebServiceAPI {

    override fun getBlobResource(context: UserContext?, ticket: String, externalOrgId: String?): WebService<ByteArray> {
        // Without a context there is no user whose refreshed token the response could carry.
        val processor: IWebResponseProcessor<ByteArray> = if (context != null) {
            DataResponseProcessor(context)
        } else {
            // The fallback reads the whole stream into memory at once and yields null when there
            // is no stream.
            IWebResponseProcessor { inputStream, _ -> inputStream?.readBytes() }
        }
        return ContextWebServiceFactory.create(context, MyChartNamespace.Namespace_2021, "blobResource", RequestFormat.Get, processor).apply {
            addParameter("Ticket", ticket)
            // ExternalOrgId is sent only when it is non-blank, so null, "" and "  " all leave the
            // file to the signed-in organization.
            if (!externalOrgId.isNullOrBlank()) {
                addParameter("ExternalOrgId", externalOrgId)
            }
        }
    }

    companion object {
        /**
         * Created once. getApi returns it typed as the interface, so callers depend on that type.
         */
        private val instance = GeneratedBlobResourceWebServiceAPI()

        @JvmStatic
        fun getApi(): IBlobResourceWebServiceAPI = instance
    }
}
