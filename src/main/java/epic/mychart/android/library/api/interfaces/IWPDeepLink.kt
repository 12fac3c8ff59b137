package epic.mychart.android.library.api.interfaces

import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier

/**
 * A deep link into a feature of the library.
 */
interface IWPDeepLink {
    /** The deep link url. */
    val url: String

    /** How the deep link is launched. */
    val options: Set<WPAPIDeepLinkOption>

    /** The activity the deep link opens. */
    val apiActivity: WPAPIActivityIdentifier

    /** The person the deep link names, if any. */
    val person: IWPPerson?
}
