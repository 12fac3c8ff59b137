/*
 * Gson maps the capitalized JSON keys onto these properties; every field is nullable, so any key
 * absent from the JSON stays null.
 */
package com.brivitra.patientengagement.core.utilities.documents.models

import com.google.gson.annotations.SerializedName

data class Attachment(
    @SerializedName("FileExtension")
    val fileExtension: String?,
    @SerializedName("Label")
    val label: String?,
    @SerializedName("Data")
    val data: ByteArray?,
    @SerializedName("DcsId")
    val dcsID: String?,
    @SerializedName("BlobResourceTicket")
    val blobResourceTicket: String?
)
