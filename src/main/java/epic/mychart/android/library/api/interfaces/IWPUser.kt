package epic.mychart.android.library.api.interfaces

/**
 * The signed-in user.
 */
interface IWPUser : IWPPerson {
    /** @return Whether the user's session has timed out. */
    fun isTimeout(): Boolean
}
