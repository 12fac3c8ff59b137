/*
 * Gson maps capitalized JSON keys onto the raw bytes, file extension and blob resource reference
 * of a response.
 */
package com.brivitra.patientengagement.core.utilities.documents.models

import com.google.gson.annotations.SerializedName

data class BlobScanResponse (
    @SerializedName("Data")
    val data: ByteArray,
    @SerializedName("FileExtension")
    val fileExtension: String,
    @SerializedName("BlobResourceTicket")
    val blobResourceTicket: String
)
