package epic.mychart.android.library.personalize

import android.content.Context
import android.graphics.Bitmap
import com.brivitra.patientengagement.core.session.IPEPerson

/**
 * The nickname and photo a person shows as, while the user edits them on the personalize screen.
 * The person keeps the saved ones until [PersonalizeService] saves the changes.
 */
class PersonalPreferences(context: Context?, val person: IPEPerson) {
    var nickname: String? = person.nickname

    private var editedPhoto: Bitmap? = context?.let { person.getPhoto(it, null) }
    var photoChanged = false
        private set

    val photo: Bitmap?
        get() = editedPhoto

    val photoStatus: PersonalPhotoStatus
        get() = if (editedPhoto != null) PersonalPhotoStatus.PHOTO_SET else PersonalPhotoStatus.NO_PHOTO

    fun setPhoto(bitmap: Bitmap?) {
        editedPhoto = bitmap
        photoChanged = true
    }

    fun removePhoto() {
        setPhoto(null)
    }

    /** Whether the nickname differs from the person's or the photo was changed since the last save. */
    fun hasChanges(context: Context): Boolean = photoChanged || nickname != person.getNickname(context, false)

    /** The photo change has been saved. */
    fun markSaved() {
        photoChanged = false
    }
}
