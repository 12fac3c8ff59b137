package epic.mychart.android.library.api.classes

import android.content.Context
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.general.WPPatient
import epic.mychart.android.library.general.WPUser

/**
 * Public access to the people the signed-in user can act for.
 */
object WPAPIPersonManager {
    /** @return The person whose records are shown now, or null when no one is signed in. */
    @JvmStatic
    fun getCurrentPerson(): IWPPerson? = WPUser.currentPerson as? IWPPerson

    /**
     * @return The user's patients, or the user alone when the user has no patient records; empty
     * when no one is signed in.
     */
    @JvmStatic
    fun getPersonList(): List<IWPPerson> {
        val user = WPUser.getCurrentUser() ?: return emptyList()
        val patients = user.patientList
        return if (patients.isEmpty()) listOf(user) else patients
    }

    /**
     * Shows the records of the given person. A person who is not one of the user's patients
     * leaves the current person unchanged.
     */
    @JvmStatic
    fun setCurrentPerson(context: Context?, person: IWPPerson) {
        val user = WPUser.getCurrentUser() ?: return
        val index = user.patientList.indexOf(person as? WPPatient ?: return)
        if (index >= 0) {
            user.setPatientContextIndex(context, index)
        }
    }
}
