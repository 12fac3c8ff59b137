package epic.mychart.android.library.preferences

import android.content.Context
import com.brivitra.patientengagement.core.locales.PELocale
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.utilities.AppSettings
import epic.mychart.android.library.utilities.LocaleUtil

/**
 * A row whose value is typed in: the custom server address, or a locale code that overrides the
 * current locale.
 */
class EditTextPreferenceItem(
    key: MyChartPreference,
    titleResId: Int,
    summaryResId: Int? = null,
    enabled: Boolean = true,
    visible: Boolean = true,
    allowed: Boolean = true
) : PreferenceItem(key, titleResId, summaryResId, enabled, visible, allowed) {

    /** The text field's label: the row's title. */
    val labelResId: Int
        get() = titleResId

    val currentValue: String
        get() = when (preference) {
            MyChartPreference.CustomServerAddress -> AppSettings.getString(MyChartManager.sPrefKeyCustomServerUrl).orEmpty()
            MyChartPreference.CustomLocale -> LocaleUtil.currentLocaleOverride?.code.orEmpty()
            else -> ""
        }

    /** Stores [text] (blank clears it) and returns the value now in force. */
    fun saveValue(context: Context, text: String): String {
        val trimmed = text.trim()
        when (preference) {
            MyChartPreference.CustomServerAddress ->
                AppSettings.setString(MyChartManager.sPrefKeyCustomServerUrl, trimmed.ifEmpty { null })
            MyChartPreference.CustomLocale ->
                LocaleUtil.currentLocaleOverride = trimmed.ifEmpty { null }?.let { PELocale.fromString(it) }
            else -> {}
        }
        return currentValue
    }
}
