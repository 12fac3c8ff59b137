/*
 * Models an app locale as a language plus an optional region and script. It parses and prints the
 * locale as hyphenated codes, converts it to and from java.util.Locale, and decides whether the
 * app ships strings for it. The derived values (code, commandCode, hasMobileStrings) are computed
 * lazily, once per instance, from the three constructor fields. hasMobileStrings checks the locale
 * against the list from getTranslatedLocales, which asks the application component API whether to
 * add extra entries on internal builds. Equality and hashing go by code alone, ignoring case.
 */
package com.brivitra.patientengagement.core.locales

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import java.util.Locale

data class PELocale(
        val language: Language,
        val region: Region = Region.unspecified,
        val script: Script = Script.unspecified
) {
    /**
     * Built on first use of hasMobileStrings. Each instance builds and keeps its own copy, so the
     * component API lookup in getTranslatedLocales runs once per instance that asks.
     */
    private val translatedStringLocales: List<PELocale> by lazy { getTranslatedLocales() }
    val hasMobileStrings: Boolean by lazy { checkHasMobileStrings() }
    /**
     * Parts are joined in the order language, script, region. equals and hashCode rely on this
     * value.
     */
    val code: String by lazy { constructLocaleCode() }
    val commandCode: String by lazy { constructCommandCode() }
    val isArabicLang: Boolean by lazy { language == Language.arabic }
    val textAlignment: TextAlignment
        get() = language.textAlignment

    /**
     * Uses the same parts as constructLocaleCode but puts region before script. For a locale with
     * only a language and a region, both codes come out identical.
     */
    private fun constructCommandCode(): String {
        var commandCode = language.code
        if (region != Region.unspecified) {
            commandCode += "-" + region.code
        }
        if (script != Script.unspecified) {
            commandCode += "-" + script.code
        }

        return commandCode
    }

    private fun constructLocaleCode(): String {
        var localeCode = language.code
        if (script != Script.unspecified) {
            localeCode += "-" + script.code
        }
        if (region != Region.unspecified) {
            localeCode += "-" + region.code
        }

        return localeCode
    }

    /**
     * Region is ignored, so a German locale with any region matches the region-less German entry
     * in the list. Returns at the first match; an empty list gives false.
     */
    private fun checkHasMobileStrings(): Boolean {
        for (otherLocale in translatedStringLocales) {
            if (languageAndScriptMatch(otherLocale)) {
                return true
            }
        }
        return false
    }

    fun languageAndScriptMatch(locale: PELocale): Boolean {
        // Scripts must be equal (both unspecified counts as equal) before languages are compared.
        // A locale with a script never matches one without, so Chinese with no script does not
        // match the simplified Chinese entry.
        return if (script == Script.unspecified && locale.script == Script.unspecified || script == locale.script) {
            language == locale.language
        } else {
            false
        }
    }

    /**
     * Unspecified script and region are left off the builder. Locale.Builder throws
     * IllformedLocaleException if any code set here is not a well-formed subtag.
     */
    fun toLocale(): Locale {
        val localeBuilder = Locale.Builder()
        localeBuilder.setLanguage(language.code)
        if (script != Script.unspecified) {
            localeBuilder.setScript(script.code)
        }
        if (region != Region.unspecified) {
            localeBuilder.setRegion(region.code)
        }
        return localeBuilder.build()
    }

    /**
     * Compares only the derived code, case-insensitively, so locales built with different-case
     * subtags are equal. hashCode lowercases with Locale.ROOT to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        val otherLocale = other as? PELocale ?: return false
        return code.equals(otherLocale.code, ignoreCase = true)
    }

    override fun hashCode(): Int {
        return code.lowercase(Locale.ROOT).hashCode()
    }

    override fun toString(): String {
        return code
    }

    companion object {
        @JvmStatic
        val EnglishUS = PELocale(Language.english, Region.unitedStates)
        @JvmStatic
        val EnglishGB = PELocale(Language.english, Region.unitedKingdom)
        @JvmStatic
        val ArabicSA = PELocale(Language.arabic, Region.saudiArabia)
        @JvmStatic
        val ArabicAE = PELocale(Language.arabic, Region.unitedArabEmirates)
        @JvmStatic
        val ArabicLB = PELocale(Language.arabic, Region.lebanon)
        @JvmStatic
        val German = PELocale(Language.german, Region.germany)
        @JvmStatic
        val SimplifiedChineseUS = PELocale(Language.chinese, Region.unitedStates, Script.simplifiedChinese)
        @JvmStatic
        val MongolianUS = PELocale(Language.mongolian, Region.unitedStates)
        @JvmStatic
        val Gibberish = PELocale(Language.gibberish, Region.epic)
        @JvmStatic
        val Russian = PELocale(Language.russian, Region.russia)
        @JvmStatic
        val Unspecified = PELocale(Language("Unspecified"), Region.unspecified, Script.unspecified)

        @JvmStatic
        fun fromLocale(locale: Locale): PELocale {
            // Fields are wrapped as Locale returns them: a lower-case language, an upper-case
            // country, a title-case script, and empty strings where Locale has none.
            return PELocale(Language(locale.language), Region(locale.country), Script(locale.script))
        }

        @JvmStatic
        fun fromString(string: String): PELocale {

            // A string equal to Gibberish's code is answered with MongolianUS before any parsing.
            if (string == Gibberish.code) {
                return MongolianUS
            }

            // Splits on hyphens only. An empty input yields one empty part and falls back to
            // EnglishUS. The language is lower-cased, regions upper-cased and scripts title-cased,
            // so "EN-gb-LATN" parses to language en, region GB, script Latn.
            val stringLocale = string.split("-")
            if (stringLocale.size == 1 && stringLocale[0].isEmpty()) {
                return EnglishUS
            }
            val language = Language(stringLocale[0].lowercase(Locale.ROOT))
            var region: Region = Region.unspecified
            var script: Script = Script.unspecified
            // With two parts, a four-letter second part is a script and a two-letter one is a
            // region. Any other length leaves both unspecified.
            if (stringLocale.size == 2) {
                // There are a couple scenarios:
                // 1. language-scriptcode: en-Latn
                // 2. language-region: en-gb
                if (stringLocale[1].length == 4) {
                    script = Script(
                            stringLocale[1].lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
                    )
                } else if (stringLocale[1].length == 2) {
                    region = Region(stringLocale[1].uppercase(Locale.ROOT))
                }
            } else if (stringLocale.size >= 3) {
                // There are a couple possible scenarios:
                // 1. language-region->scriptcode: en-gb-latn
                // 2. language-scriptcode->region: en-Latn-gb
                // Script codes have 4 letters, region have 2, so we can assume this is the case.
                if (stringLocale[2].length == 4) {
                    // A third part of length four means the order language-region-script, and the
                    // second part is taken as the region whatever its length. Parts beyond the
                    // third are ignored.
                    region = Region(stringLocale[1].uppercase(Locale.ROOT))
                    script = Script(
                            stringLocale[2].lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
                    )
                } else {
                    // Otherwise the parts are read as language-script-region, so "en-latn-gb"
                    // gives script Latn and region GB.
                    script = Script(
                            stringLocale[1].lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
                    )
                    region = Region(stringLocale[2].uppercase(Locale.ROOT))
                }
            }

            return PELocale(language, region, script)
        }

        @JvmStatic
        fun fromStringArray(stringArr: List<String>): List<PELocale> {
            // Keeps the input order and produces one entry per string, duplicates included.
            val localeList = ArrayList<PELocale>(stringArr.size)
            for (localeString in stringArr) {
                val locale = fromString(localeString)
                localeList.add(locale)
            }
            return localeList
        }

        /**
         * List of all locales that have strings in the mobile app
         **/
        @JvmStatic
        fun getTranslatedLocales(): List<PELocale> {
            // A fresh list is built on every call. Entries without a region match any region of
            // the same language and script through hasMobileStrings.
            val locales: MutableList<PELocale> = arrayListOf(
                    PELocale(Language.arabic),
                    PELocale(Language.danish),
                    PELocale(Language.german),
                    PELocale(Language.german, Region.switzerland),
                    PELocale(Language.english, Region.unitedStates),
                    PELocale(Language.english, Region.australia),
                    PELocale(Language.english, Region.unitedKingdom),
                    PELocale(Language.english, Region.ireland),
                    PELocale(Language.english, Region.singapore),
                    PELocale(Language.spanish),
                    PELocale(Language.finnish),
                    PELocale(Language.french),
                    PELocale(Language.french, Region.canada),
                    PELocale(Language.french, Region.belgium),
                    PELocale(Language.norwegian),
                    PELocale(Language.dutch),
                    PELocale(Language.portuguese),
                    PELocale(Language.swedish),
                    PELocale(Language.chinese, script = Script.simplifiedChinese)
            )

            //  Internal Test/Diagnostic Cases
            val applicationAPI: IApplicationComponentAPI? = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            // Mongolian and gibberish are appended only when the application component is
            // registered and reports an internal build. If the provider returns null, the list
            // holds just the base entries.
            if (applicationAPI != null && applicationAPI.isInternalBuild) {
                locales.add(PELocale(Language.mongolian))
                locales.add(PELocale(Language.gibberish))
            }

            return locales
        }

        /**
         * All translated locales, with the United States as region where none is set
         */
        @JvmStatic
        val translatedLocalesForDebug: List<PELocale>
            get() {
                // Recomputed on each access. A locale without a region gets unitedStates while
                // keeping its language and script, so PELocale(Language.arabic) becomes Arabic
                // with a US region; the others pass through unchanged.
                val localeList = getTranslatedLocales()
                val debugLocaleList = ArrayList<PELocale>(localeList.size)
                for (locale in localeList) {
                    if (locale.region == Region.unspecified) {
                        debugLocaleList.add(PELocale(locale.language, Region.unitedStates, locale.script))
                    } else {
                        debugLocaleList.add(locale)
                    }
                }
                return debugLocaleList
            }
    }
}
