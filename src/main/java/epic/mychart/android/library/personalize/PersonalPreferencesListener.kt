package epic.mychart.android.library.personalize

/** Hears what the user does on a person's card of the personalize screen. */
interface PersonalPreferencesListener {
    /** The nickname or photo on a card changed. */
    fun onPreferencesChanged()

    /** The user asked to change the person's shortcuts. */
    fun onChangeShortcuts(preferences: PersonalPreferences?)

    /** The user tapped the person's photo to change it. */
    fun onEditPhoto(preferences: PersonalPreferences?)
}
