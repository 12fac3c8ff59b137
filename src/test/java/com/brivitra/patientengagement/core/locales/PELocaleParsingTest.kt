package com.brivitra.patientengagement.core.locales

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/**
 * Locale parsing: language, script and region in either order, normalised case, fallbacks, and
 * the two code forms the app sends and compares.
 */
class PELocaleParsingTest {

    @Test
    fun fromString_readsLanguageWithRegionOrScript() {
        assertEquals(PELocale(Language.english, Region.unitedKingdom), PELocale.fromString("en-gb"))
        assertEquals(PELocale(Language("zh"), Region.unspecified, Script.simplifiedChinese), PELocale.fromString("zh-hans"))
        assertEquals(PELocale(Language.spanish), PELocale.fromString("ES"))
    }

    @Test
    fun fromString_acceptsScriptAndRegionInEitherOrder() {
        val expected = PELocale(Language("sr"), Region("RS"), Script.latin)
        assertEquals(expected, PELocale.fromString("sr-Latn-RS"))
        assertEquals(expected, PELocale.fromString("sr-rs-latn"))
    }

    @Test
    fun fromString_fallsBackForEmptyAndGibberishAndDropsOddParts() {
        assertEquals(PELocale.EnglishUS, PELocale.fromString(""))
        assertEquals(PELocale.MongolianUS, PELocale.fromString(PELocale.Gibberish.code))
        // A second part that is neither a 2-letter region nor a 4-letter script is dropped.
        assertEquals(PELocale(Language.french), PELocale.fromString("fr-419"))
    }

    @Test
    fun codes_orderPartsForComparisonAndForServerCommands() {
        val locale = PELocale.fromString("en-GB-Latn")
        assertEquals("en-Latn-GB", locale.code)
        assertEquals("en-GB-Latn", locale.commandCode)
        assertNotEquals(PELocale.fromString("en-US"), PELocale.fromString("en-GB"))
    }

    @Test
    fun textAlignment_followsTheLanguage() {
        assertEquals(TextAlignment.RIGHTTOLEFT, PELocale.fromString("ar-SA").textAlignment)
        assertEquals(TextAlignment.LEFTTORIGHT, PELocale.fromString("en-US").textAlignment)
    }
}
