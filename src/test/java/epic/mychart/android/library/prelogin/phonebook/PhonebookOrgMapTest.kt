/*
 * Tests for the phonebook code. The first two cover how PhonebookManager.parseOrgMap turns a
 * server-list XML into a map from orgId to a rebuilt WebServer element string, including null and
 * failing input. The third checks that PhonebookStore.getEntries answers null for an address with
 * nothing cached. The last checks that WebServer.copyForCentral carries two URL fields over. The
 * tests share no state; the store test runs inside runBlocking so the store can be called from a
 * coroutine.
 */
package epic.mychart.android.library.prelogin.phonebook

import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.ObjectXmlParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The phonebook response's server list is cached per organization: each webserver element is
 * rebuilt (tags by name, text re-escaped) and keyed by its orgId.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PhonebookOrgMapTest {

    @Test
    fun eachWebServerIsKeyedByItsOrgIdAndALaterDuplicateWins() {
        // Three servers, two of them sharing OrgID 7. The first of those carries an attribute and
        // an escaped ampersand.
        val xml = "<ArrayOfWebServer>" +
            "<WebServer kind=\"a\"><OrgID>7</OrgID><Name>Lakes &amp; Rivers</Name></WebServer>" +
            "<WebServer><OrgID>9</OrgID><Name>North</Name></WebServer>" +
            "<WebServer><OrgID>7</OrgID><Name>Lakes Clinic</Name></WebServer>" +
            "</ArrayOfWebServer>"

        val map = PhonebookManager.parseOrgMap(xml)!!

        // The duplicate OrgID 7 collapses into one key, so three elements give two keys.
        assertEquals(setOf("7", "9"), map.keys)
        assertEquals("<WebServer><OrgID>9</OrgID><Name>North</Name></WebServer>", map["9"])
        // The later OrgID 7 element overwrites the earlier one, so the map holds "Lakes Clinic"
        // and not "Lakes & Rivers".
        assertEquals("<WebServer><OrgID>7</OrgID><Name>Lakes Clinic</Name></WebServer>", map["7"])
        // Parsed alone, the first server shows that the rebuilt element drops the kind attribute
        // and writes the ampersand back as &amp;.
        assertEquals(
            "<WebServer><OrgID>7</OrgID><Name>Lakes &amp; Rivers</Name></WebServer>",
            PhonebookManager.parseOrgMap("<WebServer kind=\"a\"><OrgID>7</OrgID><Name>Lakes &amp; Rivers</Name></WebServer>")!!["7"]
        )
    }

    @Test
    fun noXmlGivesNoMapAndAServerWithoutOrgIdIsAnError() {
        // Null input gives a null map, not an empty one.
        assertNull(PhonebookManager.parseOrgMap(null))
        // runCatching keeps the thrown exception so its message can be compared; if nothing is
        // thrown, exceptionOrNull is null and the assertion fails.
        val failure = runCatching { PhonebookManager.parseOrgMap("<WebServer><Name>x</Name></WebServer>") }
        assertEquals("orgID cannot be null", failure.exceptionOrNull()?.message)
    }

    @Test
    fun anAddressWithNothingCachedReadsAsNoneEveryTime() = runBlocking {
        val store = PhonebookStore(RuntimeEnvironment.getApplication())

        assertNull(store.getEntries("https://phonebook.example/none"))
        // A second read of the same address is still null, so the first miss leaves behind nothing
        // that reads as an entry.
        assertNull(store.getEntries("https://phonebook.example/none"))
    }

    @Test
    fun aServerCopiedForCentralSignInKeepsItsLoginConfigAndBrandingAddresses() {
        // ObjectXmlParser fills a WebServer from the element named "WebServer".
        val server: WebServer = ObjectXmlParser.parse(
            "<WebServer><OrgID>7</OrgID><WebsiteBrandingUrl>https://brand.example/</WebsiteBrandingUrl>" +
                "<LoginConfigFileUrl>https://brand.example/login.json</LoginConfigFileUrl></WebServer>",
            "WebServer",
            WebServer::class.java
        )

        val copy = server.copyForCentral()

        assertEquals("https://brand.example/", copy.websiteBrandingUrl)
        assertEquals("https://brand.example/login.json", copy.loginConfigFileUrl)
    }
}
