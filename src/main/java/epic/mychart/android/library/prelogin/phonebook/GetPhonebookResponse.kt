package epic.mychart.android.library.prelogin.phonebook

import com.google.gson.annotations.SerializedName

/**
 * The phonebook service's answer: the server list as XML (all of it, or only what changed since
 * the cached date), or word that the cached copy is still current.
 */
class GetPhonebookResponse {
    /** The organizations of the phonebook as webserver XML. */
    @SerializedName("OrgXml")
    var orgXml: String? = null

    /** The webserver entries to cache as XML; only the changed ones unless [isComplete]. */
    @SerializedName("Xml")
    var xml: String? = null

    /** True when the cached copy of the requested date is still current. */
    @SerializedName("IsCached")
    var isCached: Boolean = false

    /** The date of this version of the phonebook, sent back on the next request. */
    @SerializedName("Date")
    var date: String? = null

    /** True when [xml] holds the whole phonebook rather than the changes. */
    @SerializedName("IsComplete")
    var isComplete: Boolean = false
}
