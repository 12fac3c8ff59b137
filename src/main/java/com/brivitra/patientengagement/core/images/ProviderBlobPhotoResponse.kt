package com.brivitra.patientengagement.core.images

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.google.gson.annotations.SerializedName

/**
 * A provider's photo: its bytes, or the blob ticket to download them with.
 */
class ProviderBlobPhotoResponse {
    @SerializedName("Data")
    private var blobData: ByteArray? = null

    @SerializedName("BlobResourceTicket")
    val blobResourceTicket: String? = null

    fun hasData(): Boolean = blobData?.isNotEmpty() == true

    fun setBlobData(data: ByteArray?) {
        blobData = data
    }

    /**
     * @return the photo, or null when there are no bytes or they are not an image
     */
    fun getProviderImage(context: Context): BitmapDrawable? {
        val data = blobData ?: return null
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return null
        return BitmapDrawable(context.resources, bitmap)
    }
}
