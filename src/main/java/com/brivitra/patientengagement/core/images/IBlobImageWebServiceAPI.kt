/*
 * The contract that GeneratedBlobImageWebServiceAPI fulfils. Callers get it from that class's
 * getApi and run the returned web service to receive a ProviderBlobPhotoResponse.
 */
package com.brivitra.patientengagement.core.images

import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.webservice.WebService

/**
 * Requests providers' photos from the organization's blob store.
 */
interface IBlobImageWebServiceAPI {
    fun getProviderBlobPhoto(
        patientContext: PatientContext,
        providerId: String?,
        organizationId: String?,
        isExternalOrganization: Boolean,
        isProviderIdEncrypted: Boolean,
        allowBlobTicket: Boolean
    ): WebService<ProviderBlobPhotoResponse>
}
