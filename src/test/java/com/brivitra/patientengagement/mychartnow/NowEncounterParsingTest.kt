/*
 * Parses NowEncounter and Feature from server-style JSON and checks four things: how the context
 * id maps, which features are kept, when a custom feature can be launched, and whether a badge
 * count survives being written to a Parcel and read back. Features are parsed one at a time by the
 * feature helper. The parcelled helper writes a feature, rewinds the parcel and rebuilds the
 * feature through CREATOR, releasing the parcel whatever happens.
 */
package com.brivitra.patientengagement.mychartnow

import android.os.Parcel
import com.brivitra.patientengagement.mychartnow.models.Feature
import com.brivitra.patientengagement.mychartnow.models.NowContextID
import com.brivitra.patientengagement.mychartnow.models.NowEncounter
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The current encounter as the server sends it: its context and the features it offers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NowEncounterParsingTest {

    /**
     * A plain Gson instance with no registered adapters, so the results depend only on the model
     * classes themselves.
     */
    private val gson = Gson()

    private fun feature(json: String): Feature = gson.fromJson(json, Feature::class.java)

    @Test
    fun encounterKeepsItsContextAndOnlyFeaturesWithAKnownActivity() {
        // Three features: one with a known activity, one with an unrecognised activity name, and
        // one custom page.
        val encounter = gson.fromJson(
            """{"NowContextID":"2","ContactSerialNumber":"123","Features":[
                {"Name":"Results","Type":"2","Activity":"TestResults"},
                {"Name":"Unknown","Type":"2","Activity":"NoSuchActivity"},
                {"Name":"Pages","Type":"3","Activity":"Custom"}]}""",
            NowEncounter::class.java
        )

        // The raw context "2" maps to EmergencyDepartment, while the original string is still kept
        // in nowContext.
        assertEquals(NowContextID.EmergencyDepartment, encounter.nowContextID)
        assertEquals("2", encounter.nowContext)
        assertEquals("123", encounter.identifier)
        // The feature with the unknown activity is dropped and the order of the rest is kept;
        // getName is called with null for both arguments.
        assertEquals(listOf("Results", "Pages"), encounter.features.map { (it as Feature).getName(null, null) })
    }

    @Test
    fun customFeatureLaunchesOnlyWithAWebOrAndroidId() {
        // A type "3" Custom feature can launch when its LaunchURI query holds a non-empty webid or
        // androidid.
        assertTrue(feature("""{"Type":"3","Activity":"Custom","LaunchURI":"epichttp://page?webid=a1"}""").isLaunchable)
        assertTrue(feature("""{"Type":"3","Activity":"Custom","LaunchURI":"epichttp://page?androidid=b2"}""").isLaunchable)
        // An empty webid value, or no LaunchURI at all, leaves the custom feature unlaunchable.
        assertFalse(feature("""{"Type":"3","Activity":"Custom","LaunchURI":"epichttp://page?webid="}""").isLaunchable)
        assertFalse(feature("""{"Type":"3","Activity":"Custom"}""").isLaunchable)
        // Only a custom-type custom activity needs the id.
        assertTrue(feature("""{"Type":"2","Activity":"Custom"}""").isLaunchable)
    }

    @Test
    fun badgeCountSurvivesParcelAndStaysDistinctFromNone() {
        // One feature sends an explicit BadgeCount of 0 and the other sends none, so presence can
        // be told apart from value.
        val counted = feature("""{"Name":"Messages","Type":"2","Activity":"Messages","BadgeCount":0}""")
        val uncounted = feature("""{"Name":"Messages","Type":"2","Activity":"Messages"}""")

        val countedCopy = parcelled(counted)
        val uncountedCopy = parcelled(uncounted)

        // hasBadgeCount tells the two copies apart, although getBadgeCount returns 0 for both.
        assertTrue(countedCopy.hasBadgeCount())
        assertEquals(0, countedCopy.getBadgeCount(null))
        assertFalse(uncountedCopy.hasBadgeCount())
        assertEquals(0, uncountedCopy.getBadgeCount(null))
        assertEquals(counted.activity, countedCopy.activity)
    }

    private fun parcelled(feature: Feature): Feature {
        val parcel = Parcel.obtain()
        try {
            feature.writeToParcel(parcel, 0)
            // Rewinds to the start; without this, createFromParcel would read from the end of the
            // written data.
            parcel.setDataPosition(0)
            return Feature.CREATOR.createFromParcel(parcel)
        } finally {
            // Recycling in finally returns the parcel even if reading it back throws.
            parcel.recycle()
        }
    }
}
