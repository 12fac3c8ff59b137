package epic.mychart.android.library.prelogin.phonebook

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        val xml = "<ArrayOfWebServer>" +
            "<WebServer kind=\"a\"><OrgID>7</OrgID><Name>Lakes &amp; Rivers</Name></WebServer>" +
            "<WebServer><OrgID>9</OrgID><Name>North</Name></WebServer>" +
            "<WebServer><OrgID>7</OrgID><Name>Lakes Clinic</Name></WebServer>" +
            "</ArrayOfWebServer>"

        val map = PhonebookManager.parseOrgMap(xml)!!

        assertEquals(setOf("7", "9"), map.keys)
        assertEquals("<WebServer><OrgID>9</OrgID><Name>North</Name></WebServer>", map["9"])
        assertEquals("<WebServer><OrgID>7</OrgID><Name>Lakes Clinic</Name></WebServer>", map["7"])
        assertEquals(
            "<WebServer><OrgID>7</OrgID><Name>Lakes &amp; Rivers</Name></WebServer>",
            PhonebookManager.parseOrgMap("<WebServer kind=\"a\"><OrgID>7</OrgID><Name>Lakes &amp; Rivers</Name></WebServer>")!!["7"]
        )
    }

    @Test
    fun noXmlGivesNoMapAndAServerWithoutOrgIdIsAnError() {
        assertNull(PhonebookManager.parseOrgMap(null))
        val failure = runCatching { PhonebookManager.parseOrgMap("<WebServer><Name>x</Name></WebServer>") }
        assertEquals("orgID cannot be null", failure.exceptionOrNull()?.message)
    }
}
