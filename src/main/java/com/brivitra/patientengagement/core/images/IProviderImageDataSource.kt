package com.brivitra.patientengagement.core.images

import com.brivitra.patientengagement.core.model.IOrganizationInfo

/**
 * The photo of a provider, kept in the organization's blob store.
 */
interface IProviderImageDataSource : ICacheableImageDataSource {
    fun hasImageOnBlob(): Boolean

    fun getProviderID(): String?

    fun isProviderIdEncrypted(): Boolean

    /** The organization the provider belongs to; null for the signed-in organization. */
    fun getOrganization(): IOrganizationInfo?
}
