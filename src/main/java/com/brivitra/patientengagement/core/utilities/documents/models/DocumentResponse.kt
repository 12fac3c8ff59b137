package com.brivitra.patientengagement.core.utilities.documents.models

import com.google.gson.annotations.SerializedName

/**
 * Represents a document response holding an [Attachment].
 *
 */
data class DocumentResponse(
    @SerializedName("Attachment")
    var attachment: Attachment
)
