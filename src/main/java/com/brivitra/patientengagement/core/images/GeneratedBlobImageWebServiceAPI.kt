/*
 * Implements IBlobImageWebServiceAPI by building a providerPhoto JSON request in the patient's
 * context, with the provider and organization details as parameters. getApi hands out one shared,
 * stateless instance typed as the interface, so callers depend only on that interface. The answer
 * may hold the photo's bytes or a BlobResourceTicket, so callers check hasData before
 * getProviderImage.
 */
package com.brivitra.patientengagement.core.images

import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat

/**
 * Requests a provider's photo as a JSON post to the patient's server.
 */
class GeneratedBlobImageWebServiceAPI private constructor() : IBlobImageWebServiceAPI {

    override fun getProviderBlobPhoto(
        patientContext: PatientContext,
        providerId: String?,
        organizationId: String?,
        isExternalOrganization: Boolean,
        isProviderIdEncrypted: Boolean,
        allowBlobTicket: Boolean
    ): WebService<ProviderBlobPhotoResponse> =
        ContextWebServiceFactory.create(patientContext, MyChartNamespace.Namespace_2021, "providerPhoto", RequestFormat.JSON, ProviderBlobPhotoResponse::class.java).apply {
            // ProviderID is sent as given, encrypted or not. IsProviderIDEncrypted tells the
            // server which form it is, so the two must agree.
            addParameter("ProviderID", providerId)
            addParameter("IsProviderIDEncrypted", isProviderIdEncrypted)
            addParameter("OrganizationID", organizationId)
            addParameter("IsExternalOrganization", isExternalOrganization)
            addParameter("AllowBlobTicket", allowBlobTicket)
        }

    companion object {
        private val instance = GeneratedBlobImageWebServiceAPI()

        @JvmStatic
        fun getApi(): IBlobImageWebServiceAPI = instance
    }
}
