package epic.mychart.android.library.api.classes

import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.interfaces.IWPUser
import epic.mychart.android.library.general.WPUser

/**
 * Public access to the signed-in user.
 */
object WPAPIUserManager {
    /** @return The signed-in user; throws when no one is signed in. */
    @JvmStatic
    fun getUser(): IWPUser = WPUser.getCurrentUser() ?: throw IllegalStateException("No user is signed in")

    /** @return How far the current user is signed in. */
    @JvmStatic
    fun getAuthenticationStatus(): WPAPIAuthenticationStatus = WPUser.authenticationStatus
}
