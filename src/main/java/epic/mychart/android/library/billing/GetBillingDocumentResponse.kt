package epic.mychart.android.library.billing

import com.google.gson.annotations.SerializedName

/**
 * This class represents the response returned from the billing document service call
 * @param data PDF byte array
 * @param fileExtension file type
 * @param blobResourceTicket Optional parameter. If populated, then the result should be retrieved as a blob resource.
 * @param decryptedDocID Optional parameter. The decrypted DocID of the document retrieved
 */
data class GetBillingDocumentResponse(
    @SerializedName("Data")
    val data: ByteArray?,
    @SerializedName("FileExtension")
    val fileExtension: String?,
    @SerializedName("BlobResourceTicket")
    val blobResourceTicket: String?,
    @SerializedName("DecryptedDocID")
    val decryptedDocID : String?
) {
    /**
     * Equality looks only at blobResourceTicket. Responses with matching tickets are equal,
     * including when both are null, whatever their data.
     */
    override fun equals(other: Any?): Boolean {
        return other is GetBillingDocumentResponse && blobResourceTicket == other.blobResourceTicket
    }

    /**
     * Kept consistent with equals: a null ticket hashes to 0.
     */
    override fun hashCode(): Int {
        return blobResourceTicket?.hashCode() ?: 0
    }
}
