package epic.mychart.android.library.utilities

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.utilities.guard
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.prelogin.WebServer

/**
 * Applies, stores and clears the per-organization preferred locale used by the language picker.
 */
class LanguagePickerFacade {
    companion object {
        /**
         * Applies the locale stored during previous app usage.
         *
         * @param [context] A [Context]
         * @param [phonebook] Phonebook entry representing the last [WebServer] we've logged into
         */
        @JvmStatic
        fun applyStoredLocale(context: Context, phonebook: IPEPhonebookEntry) {
            if (guard(isLanguagePickerAvailable(context)) != null) return

            // Only WebServer phonebook entries carry the org id and locale list needed here. Any
            // other entry is ignored.
            if (phonebook !is WebServer) return
            val server = phonebook

            // Locales allowed by the selected server.
            val availableLocales = server.getAllowedLocales(context)

            // Get MyChart-formatted locale directly from orgId-specific persistent storage
            val storedLocaleCode = AppSettings.getString(
                "STORED_PREFERRED_LOCALE#" + server.orgId, null
            )

            // The stored code is kept per org. If no code is stored, the app follows the system
            // locale.
            if (storedLocaleCode != null) {
                // A stored locale the server no longer allows is deleted, the app resets to the
                // system locale, and the user is told by a toast.
                if (guard(availableLocales.contains(PELocale.fromString(storedLocaleCode))) != null) {
                    clearStoredLocale(context, server.orgId)
                    showLocaleNotAllowedToast(context)
                    return
                }

                // Wrap preferred locale in LocaleListCompat
                val appLocales = LocaleListCompat.forLanguageTags(storedLocaleCode)
                // The stored code is passed to AppCompat as a language tag list.
                AppCompatDelegate.setApplicationLocales(appLocales)
            } else {
                // No stored locale; follow the system locale
                resetToSystemLocale(context)
            }
        }

        /**
         * Shows a toast when a stored locale is not allowed by the current server.
         *
         * @param context The [Context]
         */
        fun showLocaleNotAllowedToast(context: Context) {
            Toast.makeText(
                context,
                context.getString(R.string.wp_language_picker_stored_locale_no_longer_allowed_notification),
                Toast.LENGTH_LONG
            ).show()
        }

        /**
         * Stores a new locale string into [AppSettings] for the given [orgId].
         *
         * @param orgId The organization ID to store the locale for
         * @param localeCode The MyChart-formatted locale code to store
         */
        fun storeLocale(orgId: String, localeCode: String) {
            // The key is per org: org id "42" stores under "STORED_PREFERRED_LOCALE#42".
            AppSettings.putString("STORED_PREFERRED_LOCALE#" + orgId, localeCode)
        }

        /**
         * Clears the stored locale in preferences and resets to system locale.
         *
         * @param [context] A [Context]
         */
        fun clearStoredLocale(context: Context, orgId: String) {
            // Removes only this org's locale, but the reset to system locale applies to the whole
            // app.
            AppSettings.remove("STORED_PREFERRED_LOCALE#" + orgId)
            resetToSystemLocale(context)
        }

        /**
         * Checks if the locale picker component is available.
         *
         * @param [context] A [Context]
         * @return True on Tiramisu or higher, unless the app is self-submitted and its branding
         * hides the language picker
         */
        fun isLanguagePickerAvailable(context: Context): Boolean {
            // Language Picker is only available on Tiramisu or higher
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                return false
            }

            // Self-submitted builds take the switch from branding resources. All other builds show
            // the picker on Tiramisu or higher.
            return if (MyChartManager.isSelfSubmittedApp()) {
                // Self-submitted builds read the setting from resources
                context.resources.getBoolean(R.bool.Branding_Show_Language_Picker)
            } else {
                true
            }
        }

        /**
         * Checks if the locale picker component is available and the user has the opportunity
         * to change languages.
         *
         * @param [context] A [Context]
         * @return True if the locale picker's component is available and we can create a picker
         * with more than one locale.
         */
        @JvmStatic
        fun hasMultipleLocales(context: Context): Boolean {
            if (!isLanguagePickerAvailable(context)) return false
            // A picker with a single allowed locale gives no choice, so at least two are needed.
            return LocaleUtil.getAllowedLocales(context).size > 1
        }

        /**
         * Resets all app-specific LocaleLists so MyChart follows the system locale.
         *
         * @param [context] A [Context]
         */
        fun resetToSystemLocale(context: Context) {
            if (guard(isLanguagePickerAvailable(context)) != null) return

            // Wrap the empty LocaleList in LocaleListCompat
            val emptyLocaleList = LocaleListCompat.getEmptyLocaleList()
            // An empty application locale list makes AppCompat fall back to the system locales.
            AppCompatDelegate.setApplicationLocales(emptyLocaleList)
        }

        /**
         * Updates MyChart's active locale from the platform's per-app locale.
         *
         * @param context The [Context]
         * @return True if the locale was changed, false otherwise
         */
        @JvmStatic
        fun syncSystemLocale(context: Context): Boolean {
            val appComponentApi = ComponentAPIProvider.componentAPIProvider.get(
                ComponentAPIKey.Application, IApplicationComponentAPI::class.java
            )
            if (appComponentApi != null && guard(appComponentApi.isBrandedApp) != null) return false

            if (guard(isLanguagePickerAvailable(context)) != null) return false

            // LocaleManager.setApplicationLocales is only available on Tiramisu or higher
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false

            // Only the first per-app locale is considered. get(0) is null when no per-app locale
            // is set.
            val platformLocale = context.getSystemService(LocaleManager::class.java)?.applicationLocales?.get(0)
            if (platformLocale != null) {
                val locale = PELocale.fromLocale(platformLocale)
                val allowedLocales = LocaleUtil.getAllowedLocales(context)

                if (guard(!allowedLocales.contains(locale)) != null) return false

                // The platform locale is replaced by the closest allowed match and written back as
                // a single-entry list.
                val mostRelevantLocale = LocaleUtil.match(context, listOf(locale))
                context.getSystemService(LocaleManager::class.java)
                    ?.applicationLocales = LocaleList(mostRelevantLocale.toLocale())
                // Returns true whenever a locale is written, even if it equals the one already
                // set.
                return true
            }

            return false
        }
    }
}
