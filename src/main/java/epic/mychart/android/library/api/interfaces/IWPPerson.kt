package epic.mychart.android.library.api.interfaces

import android.content.Context
import android.graphics.Bitmap

/**
 * A person the signed-in user can act for: the user or one of the user's patients.
 */
interface IWPPerson {
    /** The account identifier of this person. */
    val accountId: String

    /** @return The patient this person is, or null. */
    fun asPatient(): IWPPatient?

    /** @return The user this person is, or null. */
    fun asUser(): IWPUser?

    /** @return The full name of this person. */
    fun getFullname(): String?

    /** @return The name shown for this person. */
    fun getNickname(): String?

    /** @return The accent color that represents this person. */
    fun getColor(context: Context): Int

    /** @return The text color that represents this person. */
    fun getTextColor(context: Context): Int

    /** @return The photo of this person; the listener is told when a newer photo has loaded. */
    fun getPhoto(context: Context?, fetchLatest: Boolean, listener: IWPPersonPhotoListener?): Bitmap?

    /** @return Whether this person is someone other than the signed-in user. */
    fun isProxySubject(): Boolean
}
