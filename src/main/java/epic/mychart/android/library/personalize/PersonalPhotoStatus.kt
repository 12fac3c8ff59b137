package epic.mychart.android.library.personalize

/** Whether a person's card shows a photo. */
enum class PersonalPhotoStatus {
    NO_PHOTO,
    PHOTO_SET
}
