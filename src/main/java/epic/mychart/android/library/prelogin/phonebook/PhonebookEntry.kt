package epic.mychart.android.library.prelogin.phonebook

/**
 * Holds the web server XML for the organization with the given org ID.
 */
data class PhonebookEntry(val phonebookId: Int, val orgId: String, val webServerXml: String)
