package epic.mychart.android.library.preferences

import android.content.Context
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.utilities.AppSettings

/**
 * A row whose value is picked from a list: the phonebook (org info) URL the app loads
 * organizations from.
 */
class ListPreferenceItem(
    key: MyChartPreference,
    titleResId: Int,
    summaryResId: Int? = null,
    enabled: Boolean = true,
    visible: Boolean = true,
    allowed: Boolean = true
) : PreferenceItem(key, titleResId, summaryResId, enabled, visible, allowed) {

    /** Each option's display text (first) and stored value (second). */
    val options: List<Pair<String, String>>
        get() = when (preference) {
            MyChartPreference.InternalPhonebook -> PreferenceSettings.getOrgInfoEndpoints().map { it.name to it.url }
            else -> emptyList()
        }

    /** The stored value; the phonebook falls back to the default URL when none is stored. */
    val currentValue: String
        get() = when (preference) {
            MyChartPreference.InternalPhonebook ->
                AppSettings.getString(MyChartManager.sPrefKeyPhoneBook)?.takeIf { it.isNotBlank() } ?: NamedUrl.defaultUrl
            else -> ""
        }

    /** Stores [value] and returns the value now in force. */
    fun saveValue(context: Context, value: String): String {
        if (preference == MyChartPreference.InternalPhonebook) {
            AppSettings.setString(MyChartManager.sPrefKeyPhoneBook, value)
        }
        return currentValue
    }
}
