package epic.mychart.android.library.api.interfaces.listeners

import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.IWPPerson

/**
 * Lets the host take part in opening deep links.
 */
interface IWPDeepLinkActionListener {
    /** @return Whether the deep link may switch to the given person before opening. */
    fun shouldExecuteDeepLink(deepLink: IWPDeepLink, person: IWPPerson): Boolean

    /** @return True when the host has opened the deep link itself. */
    fun onDeepLinkInvoked(deepLink: IWPDeepLink, params: Map<String, String?>): Boolean
}
