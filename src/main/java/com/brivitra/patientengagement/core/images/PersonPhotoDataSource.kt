/*
 * Builds the image URL for a person from the current user's identifier and the person's
 * identifier, and carries an optional blob ticket and local bitmap alongside.
 */
package com.brivitra.patientengagement.core.images

import android.graphics.Bitmap

import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.utilities.StringUtils

/**
 * Gets an image associated with a person.
 */
class PersonPhotoDataSource(person: IPEPerson, val blobResourceTicket : String? = null, val localBitmap: Bitmap? = null) : ICacheableImageDataSource {

    override val imageURL: String

    fun hasImageOnBlob() : Boolean {
        return !StringUtils.isNullOrWhiteSpace(blobResourceTicket);
    }

    init {
        imageURL = constructUrl(applicationApi?.currentUserContext?.user?.identifier, person.identifier)
    }

    private fun constructUrl(userId:String?, personID: String?): String {
        // For user "u1" and person "p2" this gives "user:u1|person:p2"; with a null or blank user
        // id it gives "person:p2".
        return if (!userId.isNullOrBlank()) {
            "user:" + userId + "|person:" + personID
        } else {
            "person:" + personID
        }
    }
}
