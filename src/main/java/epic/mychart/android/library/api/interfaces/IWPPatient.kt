package epic.mychart.android.library.api.interfaces

/**
 * A patient the signed-in user has access to.
 */
interface IWPPatient : IWPPerson {
    /** @return The index of this patient among the user's patients. */
    fun getPatientIndex(): Int

    /** @return The context id of the patient's current encounter, or null. */
    fun getNowContextId(): String?
}
