package epic.mychart.android.library.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.PhoneNumberUtils
import android.text.Editable
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.locales.FormatterUtil
import com.brivitra.patientengagement.core.locales.Language
import com.brivitra.patientengagement.core.locales.LocaleSettings
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.locales.PreloginLocaleManager
import com.brivitra.patientengagement.core.utilities.StringUtils
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.prelogin.WebServer
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A helper class for getting the current locale
 */
class LocaleUtil {
    companion object {
        const val STORED_PREFERRED_LOCALE_KEY = "STORED_PREFERRED_LOCALE#"

        /**
         * Override the current locale.
         * When set, it is used in place of the server's current locale.
         */
        @JvmStatic
        var currentLocaleOverride: PELocale? = null

        /**
         * the locale settings for the main server, or the fallback server if the main one is not ready
         */
        @JvmStatic
        fun getCurrentLocaleSettingsForDebug(): LocaleSettings? {
            val provider = ComponentAPIProvider.getComponentAPIProvider()
            val api = provider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            // Returns null when the application API is not registered as well as in non-internal
            // builds.
            if (api == null || !api.isInternalBuild()) {
                // Only available in internal builds.
                return null
            }
            val mainServer = WebServer.mainServer
            // A main server that exists but is not ready is skipped, and the fallback server's
            // settings are returned instead.
            if (mainServer != null && mainServer.isReady) {
                // If the main server exists, return its locale settings
                return mainServer.localeSettings
            } else {
                // Otherwise, if the fallback server exists, return its locale settings
                val fallbackServer = WebServer.getFallbackServer()
                return fallbackServer?.localeSettings
            }
        }

        /**
         * Temporarily override the formatter locale to a different value.
         * When this is not null, it is returned in place of the computed formatter locale.
         */
        @JvmStatic
        var formatterLocaleOverride: PELocale? = null

        /**
         * the server locale
         */
        @JvmStatic
        val serverLocale: PELocale
            get() {
                val mainServer = WebServer.mainServer
                if (mainServer != null) {
                    val serverLocale = mainServer.getServerLocale()
                    if (serverLocale != null) {
                        return serverLocale
                    }
                }

                val fallbackServer = WebServer.getFallbackServer()
                if (fallbackServer != null) {
                    val formatterLocaleStr = fallbackServer.getFormatterLocale()
                    if (formatterLocaleStr != null) {
                        return PELocale.fromString(formatterLocaleStr)
                    }
                }
                return PELocale.EnglishUS // ultimate fallback
            }

        /**
         * default locale of application
         */
        @JvmStatic
        val defaultLocale: PELocale
            get() {
                val mainServer = WebServer.mainServer
                // Same readiness rule as currentPELocale: a main server that is not ready is
                // ignored.
                if (mainServer != null && mainServer.isReady) {
                    return mainServer.getDefaultLocale()
                }
                val fallbackServer = WebServer.getFallbackServer()
                if (fallbackServer != null) {
                    return fallbackServer.getDefaultLocale()
                }
                return PELocale.EnglishUS // default fallback
            }

        /**
         * The current locale, with Mongolian mapped to the gibberish locale.
         * NOTE: DO NOT use for formatting. Use formatterLocale for that.
         */
        @JvmStatic
        val commandLocale: PELocale
            get() {
                val currentLocale = currentPELocale

                // Only the language is compared, so Mongolian with any region or script becomes
                // the gibberish locale.
                if (currentLocale.language == Language.mongolian) {
                    return PELocale.Gibberish
                }
                return currentLocale
            }

        /**
         * [currentPELocale] as a Java [Locale]
         */
        @JvmStatic
        val currentLocale: Locale
            get() = currentPELocale.toLocale()

        /**
         * Language displayed in the running app: the override if set, else the server's current locale,
         * else the pre-login locale.
         * NOTE: DO NOT use for formatting. Use formatterLocale for that.
         */
        @JvmStatic
        val currentPELocale: PELocale
            get() {
                // The override wins even over a ready main server.
                currentLocaleOverride?.let {
                    return it
                }
                val mainServer = WebServer.mainServer
                if (mainServer != null && mainServer.isReady) {
                    return mainServer.getCurrentLocale()
                } else {
                    val fallbackServer = WebServer.getFallbackServer()
                    if (fallbackServer != null) {
                        return fallbackServer.getCurrentLocale()
                    }
                    // With no ready main server and no fallback server, the pre-login locale is
                    // used.
                    return PreloginLocaleManager.getPreloginLocale()
                }
            }

        /**
         * Reference locale for standard builds
         */
        private val baseFormatterLocaleForStandardApp: PELocale
            get() {
                // Standard builds
                val mainServer = WebServer.mainServer
                if (mainServer != null) {
                    val serverLocale = mainServer.getServerLocale()
                    if (serverLocale != null) {
                        return serverLocale
                    }
                    // The main server's formatter locale string is parsed only when it has no
                    // server locale; branded builds never take this step.
                    return PELocale.fromString(mainServer.getFormatterLocale())
                }
                // Without a main server, use the pre-login locale.
                return PreloginLocaleManager.getPreloginLocale()
            }

        /**
         * Reference locale for branded builds
         */
        private val baseFormatterLocaleForBrandedApp: PELocale
            get() {
                // Branded builds
                // First check if main server is available
                val mainServer = WebServer.mainServer
                // Branded builds ignore readiness here, try the fallback server before en_US, and
                // never use the pre-login locale.
                if (mainServer != null) {
                    val mainServerLocale = mainServer.getServerLocale()
                    if (mainServerLocale != null) {
                        return mainServerLocale
                    }
                }
                // Then check if fallback server is available
                val fallbackServer = WebServer.getFallbackServer()
                if (fallbackServer != null) {
                    val fallbackServerLocale = fallbackServer.getServerLocale()
                    if (fallbackServerLocale != null) {
                        return fallbackServerLocale
                    }
                }

                // Finally fall back to en_US.
                return PELocale.EnglishUS
            }

        /**
         * Reference locale for the build, AKA "main" locale
         */
        private val baseFormatterLocale: PELocale
            get() {
                if (MyChartManager.isBrandedApp()) {
                    return baseFormatterLocaleForBrandedApp
                } else {
                    return baseFormatterLocaleForStandardApp
                }
            }

        /**
         * Combines the region of [formatterLocale] with the current language and script
         */
        private fun formatterRegionWithCurrentLanguage(formatterLocale: PELocale): PELocale {
            val currentLocale = currentPELocale
            // Language and script come from the current locale, region from formatterLocale. For
            // example, a current French locale and an en_GB formatter locale give French with
            // region GB.
            return PELocale(currentLocale.language, formatterLocale.region, currentLocale.script)
        }

        /**
         * Formatter locale for this context, based on [baseFormatterLocale] combined with the current language
         */
        @JvmStatic
        val formatterLocale: PELocale
            get() {
                // Check for override first
                formatterLocaleOverride?.let {
                    return it
                }

                // Default to the base formatter locale
                var currentLocale: PELocale = baseFormatterLocale
                // Then use the server's formatter locale setting if one is available.
                val formatterLocale = (WebServer.mainServer ?: WebServer.getFallbackServer())
                    ?.getFormatterLocaleSetting()
                // The server's formatter locale setting replaces the base locale entirely. The
                // fallback server is asked only when there is no main server, whether or not the
                // main server is ready.
                if (formatterLocale != null) {
                    currentLocale = formatterLocale
                }

                // The Arabic check runs on the chosen locale before the current language is merged
                // in, and the en_GB result skips that merge.
                if (FormatterUtil.needsArabicHandling(currentLocale)) {
                    // Locales that need Arabic handling are formatted as en_GB
                    return PELocale.EnglishGB
                }

                return formatterRegionWithCurrentLanguage(currentLocale)
            }

        /**
         * Currency formatter locale: the override if set, else the base formatter locale's region with the current language
         */
        @JvmStatic
        val currencyFormatterLocale: PELocale
            get() {
                formatterLocaleOverride?.let {
                    // Use override if applicable
                    return it
                }
                // Unlike formatterLocale, this never uses the server's formatter locale setting
                // and never applies the Arabic en_GB rule.
                return formatterRegionWithCurrentLanguage(baseFormatterLocale)
            }

        /**
         * [formatterLocale] as a Java [Locale].
         */
        @JvmStatic
        val androidFormatterLocale: Locale
            get() = formatterLocale.toLocale()

        /**
         * Options available for the user to choose.
         */
        @JvmStatic
        fun getAllowedLocales(context: Context): List<PELocale> {
            val mainServer = WebServer.mainServer
            if (mainServer != null) {
                // With a main server its list is returned as is, even if empty; the fallback
                // server is consulted only in branded builds.
                return mainServer.getAllowedLocales(context)
            }
            if (MyChartManager.isBrandedApp()) {
                val fallbackServer = WebServer.getFallbackServer()
                if (fallbackServer != null) {
                    return fallbackServer.getAllowedLocales(context)
                }
            }

            // No server gave a list, so callers receive an empty list rather than null.
            return ArrayList<PELocale>()
        }

        /**
         * Returns the best match from the passed in list of locales, against available locales installed on the server.
         *
         * @param context - context
         * @param deviceLocales - Available device locales
         * @return PELocale - best available locale object.
         */
        @JvmStatic
        fun match(context: Context, deviceLocales: List<PELocale>): PELocale {
            val mainServer = WebServer.mainServer
            if (mainServer != null) {
                // Matching follows the same order as getAllowedLocales, so the result comes from
                // the same server as the offered options.
                return mainServer.matchDeviceLocales(context, deviceLocales)
            }
            if (MyChartManager.isBrandedApp()) {
                val fallbackServer = WebServer.getFallbackServer()
                if (fallbackServer != null) {
                    return fallbackServer.matchDeviceLocales(context, deviceLocales)
                }
            }

            // With no usable server, matching falls back to the pre-login locale manager.
            return PreloginLocaleManager.match()
        }

        @JvmStatic
        fun formatNumber(phoneNumber: Editable): CharSequence {
            // normalizeNumber strips formatting characters so the number is reformatted from its
            // digits, using the formatter locale's country as the region.
            val numberString = PhoneNumberUtils.normalizeNumber(phoneNumber.toString())
            return PhoneNumberUtils.formatNumber(numberString, androidFormatterLocale.country)
        }

        /**
         * Checks whether dates are formatted as month/date or date/month. True if formatted as month/date, false for date/month.
         * Always false for the Arabic AE, SA and LB locales.
         */
        @JvmStatic
        fun isOrderMonthWeekday(): Boolean {
            // This is an exact match on the whole current locale, not the formatter locale, so
            // other Arabic regions go on to the pattern check.
            if (currentPELocale in listOf<PELocale>(
                    PELocale.ArabicAE,
                    PELocale.ArabicSA,
                    PELocale.ArabicLB
                )
            ) {
                return false
            }

            val mediumDateFormat = DateUtil.getDateFormat(DateUtil.DateFormatStringType.MONTH_DATE_SHORT)
            if (mediumDateFormat is SimpleDateFormat) {
                val pattern = mediumDateFormat.toPattern()
                if (!StringUtils.isNullOrWhiteSpace(pattern)) {
                    // Only the first pattern character decides. For example, "MMM d" gives true
                    // and "d MMM" gives false; lowercasing makes "M" match "m". Patterns starting
                    // with anything else return true.
                    when (pattern.substring(0, 1).lowercase()) {
                        "d" -> return false
                        "m" -> return true
                    }
                }
            }

            // If we cannot find 'm' or 'd', default to month first
            return true
        }
    }

    class LocaleSwitchReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // When syncSystemLocale returns true, the core locale switch handler is not called.
            if (LanguagePickerFacade.syncSystemLocale(context)) {
                return
            }

            com.brivitra.patientengagement.core.utilities.LocaleUtil.handleLocaleSwitch(context)
        }
    }
}
