/*
 * Derives the default and allowed locales from a phonebook entry's language settings and formatter
 * locale, unless the app is branded and a branded server exists, in which case that server's
 * locale strings are parsed instead. Allowed languages come from a comma-separated string, and
 * each is paired with the one region parsed from the formatter locale. Chinese also gets the
 * simplified script.
 */
package epic.mychart.android.library.locales

import android.content.Context
import com.brivitra.patientengagement.core.locales.Language
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.locales.Region
import com.brivitra.patientengagement.core.locales.Script
import com.brivitra.patientengagement.core.locales.ServerLocaleSourceReader
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.prelogin.WebServer

class PhonebookLocaleSource(
    private val phonebookEntry: IPEPhonebookEntry
) : ServerLocaleSourceReader {

    /**
    * Parse the comma-separated languages string into a list of Language objects.
    * For example: "en,es,zh" -> [Language("en"), Language("es"), Language("zh")]
    */
    private fun parseLanguages(languages: String): List<Language> {
        val languageList = mutableListOf<Language>()

        // Empty pieces, as from "en,,es" or a trailing comma, are skipped; pieces are not trimmed.
        for (lang in languages.split(",")) {
            if (lang.isNotEmpty()) {
                languageList.add(Language(lang))
            }
        }

        // An empty or comma-only string falls back to English, so the result always has at least
        // one language.
        if (languageList.isEmpty()) {
            languageList.add(Language.english)
        }
        return languageList
    }

    /**
     * Build PELocale objects from languages and region.
     * Each language gets combined with the region to create a PELocale.
     */
    private fun buildLocales(languages: List<Language>, region: Region): List<PELocale> {
        val locales = mutableListOf<PELocale>()

        for (language in languages) {
            // Chinese is the only language given an explicit script; every locale shares the same
            // region.
            if (language == Language.chinese) {
                locales.add(PELocale(language, region, Script.simplifiedChinese))
            } else {
                locales.add(PELocale(language, region))
            }
        }
        return locales
    }

    /**
     * Extract the region from formatterLocale.
     * Parses format like "en-US" or "es-MX" and extracts the region part.
     */
    private fun parseRegion(formatterLocale: String): Region {
        val parts = formatterLocale.split("-")
        // A value without a hyphen, such as "en" or an empty string, falls back to the United
        // States; "es-MX" gives region "MX".
        if (parts.size < 2) {
            return Region.unitedStates
        }
        return Region(parts[1])
    }

    override fun readDefaultLocale(context: Context): PELocale {
        // A branded app with a branded server takes its default from that server and does not read
        // the phonebook entry at all.
        if (MyChartManager.isBrandedApp() && WebServer.getBrandedServer() != null) {
            val server = WebServer.getBrandedServer()!!
            val brandedLocale = server.getBrandedDefaultLocale(context)
            return PELocale.fromString(brandedLocale)
        }

        val defaultLanguage = phonebookEntry.getDefaultLanguage()
        val formatterLocale = phonebookEntry.getFormatterLocale()
        val region = parseRegion(formatterLocale)

        // An empty default language yields English US whatever the parsed region; otherwise "es"
        // with formatter "es-MX" gives Spanish with region MX.
        return if (defaultLanguage.isEmpty()) {
            PELocale.EnglishUS
        } else {
            PELocale(Language(defaultLanguage), region)
        }
    }

    /**
     * Returns the list of locales available for localization.
     */
    override fun readLocales(context: Context): List<PELocale> {
        // Uses the same branded-server check as readDefaultLocale, so in a branded app with a
        // server both reads come from that server's strings.
        if (MyChartManager.isBrandedApp() && WebServer.getBrandedServer() != null) {
            val server = WebServer.getBrandedServer()!!
            val brandedLocales = server.getBrandedAllowedLocales(context)
            return PELocale.fromStringArray(brandedLocales)
        }

        // For example, languages "en,zh" with formatter "en-US" give English US and Chinese US
        // with the simplified script.
        val languages = phonebookEntry.getAllowedLanguages()
        val parsedLanguages = parseLanguages(languages)
        val formatterLocale = phonebookEntry.getFormatterLocale()
        val region = parseRegion(formatterLocale)
        return buildLocales(parsedLanguages, region)
    }
}
