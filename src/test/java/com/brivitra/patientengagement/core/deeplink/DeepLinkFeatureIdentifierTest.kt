/*
 * Checks DeepLinkFeatureIdentifier.fromString, which returns an enum entry only when the input
 * equals its feature string exactly, slashes and query parameters included. The last test walks
 * every entry to show the strings are unique and each finds its own entry again.
 */
package com.brivitra.patientengagement.core.deeplink

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Deep-link feature ids: exact lookup of the feature string, and unique strings.
 */
class DeepLinkFeatureIdentifierTest {

    @Test
    fun fromString_findsTheFeatureOfEachExactString() {
        assertEquals(DeepLinkFeatureIdentifier.ACCOUNT_SETTINGS, DeepLinkFeatureIdentifier.fromString("accountsettings"))
        assertEquals(DeepLinkFeatureIdentifier.ACCOUNT_SETTINGS2, DeepLinkFeatureIdentifier.fromString("mobileaccountsettings"))
        assertEquals(DeepLinkFeatureIdentifier.CARE_JOURNEYS, DeepLinkFeatureIdentifier.fromString("app/care-journeys"))
        assertEquals(
            DeepLinkFeatureIdentifier.CONTACT_LENS_PRESCRIPTION,
            DeepLinkFeatureIdentifier.fromString("standardreport?report=contactsrx&pinchtozoom=0")
        )
    }

    @Test
    fun fromString_doesNotNormalizeCaseSeparatorsOrQueries() {
        assertNull(DeepLinkFeatureIdentifier.fromString("AccountSettings"))
        assertNull(DeepLinkFeatureIdentifier.fromString("app/carejourneys"))
        // Dropping the pinchtozoom parameter gives null, so the query part is compared whole, not
        // parsed.
        assertNull(DeepLinkFeatureIdentifier.fromString("standardreport?report=contactsrx"))
        assertNull(DeepLinkFeatureIdentifier.fromString(""))
    }

    @Test
    fun everyFeatureStringIsUniqueAndFindsItsOwnFeature() {
        val strings = DeepLinkFeatureIdentifier.entries.map { it.featureString }
        // A duplicate string would make the set smaller than the list, and fromString could then
        // find only one of the entries sharing it.
        assertEquals(strings.size, strings.toSet().size)
        DeepLinkFeatureIdentifier.entries.forEach {
            assertEquals(it, DeepLinkFeatureIdentifier.fromString(it.featureString))
        }
    }
}
