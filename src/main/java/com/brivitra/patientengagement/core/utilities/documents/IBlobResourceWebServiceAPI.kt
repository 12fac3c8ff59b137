package com.brivitra.patientengagement.core.utilities.documents

import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.WebService

/**
 * Downloads files (documents, photos) from the organization's blob store.
 */
interface IBlobResourceWebServiceAPI {
    /**
     * @param ticket the ticket the server gave for the file
     * @param externalOrgId the organization that holds the file when it is not the signed-in one
     */
    fun getBlobResource(context: UserContext?, ticket: String, externalOrgId: String?): WebService<ByteArray>
}
