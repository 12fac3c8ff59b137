/*
 * Checks three ways LocationHelper produces a GPSLocation: shortening a geocoded Address, falling
 * back to rounded coordinates when reverse geocoding yields no address, and returning
 * DEFAULT_LOCATION when no fix can be taken. Each test calls the helper directly and compares the
 * short text, full text, coordinates and current-location flag.
 */
package com.health.ddmfv.util.gpslocation

import android.app.Activity
import android.location.Address
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * The location the search starts from: how a geocoded address is shortened, what stands in when
 * no address or no fix is available.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LocationHelperTest {
    private val helper = LocationHelper()

    @Test
    fun addressLineKeepsItsFirstTwoParts() {
        val address = Address(Locale.US).apply {
            // Parts are split at commas and trimmed, and the first two are joined with ", ": "12
            // Main St ," and "  Springfield" become "12 Main St, Springfield"; the full address
            // keeps its odd spacing.
            setAddressLine(0, "12 Main St ,  Springfield, MN 55401, USA")
            latitude = 44.9
            longitude = -93.1
        }
        val parsed = helper.parseAddress(address, isCurrentLocation = true)
        assertEquals("12 Main St, Springfield", parsed.formattedAddress)
        assertEquals("12 Main St ,  Springfield, MN 55401, USA", parsed.fullAddress)
        assertEquals(LatLng(44.9, -93.1), parsed.latLng)
        assertTrue(parsed.isCurrentLocation)

        // With a single part there is nothing to join: "  Minneapolis " only loses its spaces.
        address.setAddressLine(0, "  Minneapolis ")
        assertEquals("Minneapolis", helper.parseAddress(address, false).formattedAddress)
    }

    @Test
    fun coordinatesWithoutAnAddressAreShownRounded() {
        // The default locale is set so the rounded numbers are written with a dot as the decimal
        // separator.
        Locale.setDefault(Locale.US)
        // Example: 44.9778 rounds to 44.98 and -93.2 stays -93.2, joined by " , "; the LatLng
        // keeps the unrounded values.
        val location = helper.reverseGeocode(RuntimeEnvironment.getApplication(), 44.9778, -93.2)
        assertEquals("44.98 , -93.2", location.formattedAddress)
        assertEquals(LatLng(44.9778, -93.2), location.latLng)
        assertTrue(location.isCurrentLocation)
    }

    @Test
    fun withoutLocationPermissionTheFixIsTheDefaultLocation() {
        // No location permission is granted to this bare activity, so the helper takes no fix.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val location = runBlocking { helper.fetchLocation(activity, isVisibleToUser = false) }
        assertEquals(LocationHelper.DEFAULT_LOCATION, location)
        assertFalse(location.isCurrentLocation)
    }
}
