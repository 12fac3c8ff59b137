/*
 * Parses a WebServer whose XML names "fr" as its default and allowed language, and wraps it in a
 * PhonebookLocaleSource. The source still reports en-US and es-US, so the expected locales come
 * from the app's branding, not from the entry. LocaleSettings combines that source with a device
 * reader that returns an empty list. As a result, match only sees the device locales the test
 * passes in.
 */
package epic.mychart.android.library.locales

import android.content.Context
import com.brivitra.patientengagement.core.locales.DeviceLocaleSourceReader
import com.brivitra.patientengagement.core.locales.LocaleSettings
import com.brivitra.patientengagement.core.locales.PELocale
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.ObjectXmlParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app is branded for one organization, so the phonebook entry's locales come from the app's
 * branding, and device locales are matched against them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LocaleMatchingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server: WebServer = ObjectXmlParser.parse(
        "<WebServer><OrgID>7</OrgID><DefaultLanguage>fr</DefaultLanguage><AllowedLanguages>fr</AllowedLanguages></WebServer>",
        "WebServer", WebServer::class.java
    )

    /**
     * A new LocaleSettings is made per call. The empty device reader keeps real device locales out
     * of matching.
     */
    private fun settings() = LocaleSettings(context, PhonebookLocaleSource(server), object : DeviceLocaleSourceReader {
        override fun readLocales(): List<PELocale> = emptyList()
    })

    @Test
    fun brandedAppReadsItsBrandedLocalesRatherThanThePhonebookEntry() {
        val source = PhonebookLocaleSource(server)
        // The XML says "fr", yet en-US is expected, which shows the entry's own languages are not
        // read.
        assertEquals(PELocale.fromString("en-US"), source.readDefaultLocale(context))
        assertEquals(PELocale.fromStringArray(listOf("en-US", "es-US")), source.readLocales(context))
    }

    @Test
    fun deviceLocaleMatchesAnAllowedLocaleOfTheSameLanguageElseTheDefault() {
        // es-MX shares its language with the allowed es-US and maps to it. No German locale is
        // allowed, so de-DE falls back to the default en-US.
        assertEquals(PELocale.fromString("es-US"), settings().match(context, listOf(PELocale.fromString("es-MX"))))
        assertEquals(PELocale.fromString("en-US"), settings().match(context, listOf(PELocale.fromString("de-DE"))))
    }
}
