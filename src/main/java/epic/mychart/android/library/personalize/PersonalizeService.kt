package epic.mychart.android.library.personalize

import android.os.Handler
import android.os.Looper

/**
 * Saves the personalize screen's changes to the persons of the session.
 */
class PersonalizeService {
    /** Told how a save ended, on the main thread after savePreferences has returned. */
    interface SaveCallback {
        fun onFailure()

        fun onSuccess()
    }

    companion object {
        /**
         * Gives each person its edited nickname and, when changed, its photo. Without a list of
         * changes (the screen was gone) the save fails.
         */
        fun savePreferences(preferences: List<PersonalPreferences>?, callback: SaveCallback) {
            Handler(Looper.getMainLooper()).post {
                if (preferences == null) {
                    callback.onFailure()
                    return@post
                }
                for (preference in preferences) {
                    val person = preference.person
                    if (preference.nickname != person.nickname) {
                        person.updateNickname(preference.nickname)
                    }
                    if (preference.photoChanged) {
                        person.updatePhoto(preference.photo)
                    }
                }
                callback.onSuccess()
            }
        }
    }
}
