/*
 * Reads and writes the search models through a Moshi instance with no extra factories. The
 * Location cases cover absent and present keys, skipped unknown keys, nested objects and a round
 * trip. LocationResponse covers its required list, and the suggestion cases cover defaults and
 * snake_case wire names. assertThrowsDataException passes only when its block throws
 * JsonDataException.
 */
package com.health.ddmfv.model

import com.health.ddmfv.enums.WaitTimeType
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.LocationResponse
import com.health.ddmfv.model.suggestion.KyruusSuggestion
import com.health.ddmfv.model.suggestion.SuggestItem
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The hand-written adapters of the models the location and provider searches read, reached the
 * way Retrofit reaches them: through Moshi's lookup of the generated adapter class.
 */
class SearchModelJsonAdaptersTest {
    /**
     * Built with no factories, so a Kotlin class without its own adapter would be refused instead
     * of being read by reflection.
     */
    private val moshi = Moshi.Builder().build()

    @Test
    fun locationWithoutDefaultedKeysTakesTheDefaultsConstructorAndKeepsEveryField() {
        // Leaves out insurance and additionalDetails, the two keys the next test treats as
        // defaulted, and adds an unknown key whose nested value must be skipped as a whole.
        val json = """{"id":"loc-1","locationName":"Riverside Clinic","latitude":44.97,
            |"address":{"streetAddress1":"100 River Road","city":"Minneapolis","zipCode":"55401"},
            |"hours":{"isOpen24Hours":false,"monday":{"open":"8:00 AM","close":"5:00 PM"}},
            |"templateName":"Hospital","atCapacity":true,"unknownKey":{"nested":[1,2]},
            |"edWaitTime":{"waitTimeType":"ED","minutes":"25"}}""".trimMargin()

        val location = moshi.adapter(Location::class.java).fromJson(json)!!

        assertEquals("loc-1", location.id)
        assertEquals("Riverside Clinic", location.locationName)
        // With a delta of 0.0, the number must come through exactly.
        assertEquals(44.97, location.latitude!!, 0.0)
        assertEquals("100 River Road", location.address?.streetAddress1)
        assertEquals("55401", location.address?.zipCode)
        assertEquals("5:00 PM", location.hours?.monday?.close)
        // Parameters after the 32nd come through the second mask word.
        assertEquals("Hospital", location.templateName)
        assertEquals(true, location.atCapacity)
        // Absent defaulted keys end up null, the same as the explicit nulls in the next test.
        assertNull(location.insurance)
        assertNull(location.additionalDetails)
        assertEquals(WaitTimeType.ED, location.edWaitTime?.waitTimeType)
        assertEquals("25", location.edWaitTime?.minutes)
        assertNull(location.ucWaitTime)
    }

    @Test
    fun locationWithBothDefaultedKeysMatchesTheDefaultsPath() {
        // The keys both inputs share; the braces are added at each call.
        val base = """"id":"loc-2","locationName":"Lakeside","templateName":"Lab""""
        val adapter = moshi.adapter(Location::class.java)

        // Explicit nulls for both defaulted keys take the direct path, and leaving the keys out
        // takes the defaults path. Equal results show that both paths fill every field the same
        // way.
        val direct = adapter.fromJson("""{$base,"insurance":null,"additionalDetails":null}""")!!
        val viaDefaults = adapter.fromJson("{$base}")!!

        assertEquals(viaDefaults, direct)
    }

    @Test
    fun locationWrittenOutReadsBackEqual() {
        val adapter = moshi.adapter(Location::class.java)
        val location = adapter.fromJson(
            """{"id":"loc-3","address":{"city":"Saint Paul","state":"MN"},"specialties":["Cardiology"],
            |"relatedLocation":{"linkedHospital":{"name":"Main Hospital"}}}""".trimMargin()
        )!!

        // toJson then fromJson must give an equal Location, so the writer must emit every field
        // the reader expects, nested objects included.
        val copy = adapter.fromJson(adapter.toJson(location))!!

        assertEquals(location, copy)
        assertEquals("Main Hospital", copy.relatedLocation?.linkedHospital?.name)
    }

    @Test
    fun locationResponseNeedsItsLocationList() {
        val adapter = moshi.adapter(LocationResponse::class.java)

        val response = adapter.fromJson("""{"locations":[{"id":"a"},{"id":"b"}],"pagination":{"totalResults":2}}""")!!
        assertEquals(listOf("a", "b"), response.locations.map { it.id })
        assertEquals(2, response.pagination?.totalResults)

        // Both a missing locations key and an explicit null are expected to throw, because the
        // list is required.
        assertThrowsDataException { adapter.fromJson("""{"pagination":null}""") }
        assertThrowsDataException { adapter.fromJson("""{"locations":null}""") }
    }

    @Test
    fun suggestionsKeepTheirDefaultsWhenKeysAreAbsent() {
        // The list adapter comes from Moshi's built-in collection support and passes each element
        // to SuggestItem's adapter.
        val type = Types.newParameterizedType(List::class.java, SuggestItem::class.java)
        val items = moshi.adapter<List<SuggestItem>>(type)
            .fromJson("""[{"id":"1","name":"Cardiology","templateName":"Specialty"},{"id":"2","suggestionType":null}]""")!!

        // An absent suggestionType keeps its default of the empty string, while an explicit null
        // replaces the default with null.
        assertEquals("Specialty", items[0].templateName)
        assertEquals("", items[0].suggestionType)
        assertNull(items[1].suggestionType)
    }

    @Test
    fun kyruusSuggestionReadsEachCategoryByItsWireName() {
        // Keys use their snake_case wire names; the null error and the absent specialties both end
        // up null.
        val suggestion = moshi.adapter(KyruusSuggestion::class.java).fromJson(
            """{"provider_name":[{"id":"p1","name":"Jane Doe"}],"conditions_symptoms":[{"name":"Headache"}],
            |"primary_care":[{"name":"Primary care"}],"error":null}""".trimMargin()
        )!!

        assertEquals("Jane Doe", suggestion.providerName?.single()?.name)
        assertEquals("Headache", suggestion.conditionsSymptoms?.single()?.name)
        assertEquals("Primary care", suggestion.primaryCare?.single()?.name)
        assertNull(suggestion.specialties)
    }

    /**
     * Returns on the expected exception. Any other exception propagates and fails the test, and no
     * exception at all fails with an AssertionError.
     */
    private fun assertThrowsDataException(block: () -> Unit) {
        try {
            block()
        } catch (expected: JsonDataException) {
            return
        }
        throw AssertionError("JsonDataException expected")
    }
}
