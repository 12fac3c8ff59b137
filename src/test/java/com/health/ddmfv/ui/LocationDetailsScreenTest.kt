/*
 * Opens the real location details fragment under the full application, with the mock JSON
 * preference on, and waits until its view model has loaded location "loc-1". openScreen adds the
 * fragment to a Robolectric activity, then polls the main looper until location is set, and only
 * then flushes the data binding. The tests read the bound views and drive the accordion through
 * onSelectionChanged. stopKoin runs after each test so that no Koin context from this test remains
 * for the next one.
 */
package com.health.ddmfv.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.customview.accordion.AccordionSelectionModel
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.ddmfv.enums.AccordionItemType
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.ddmfv.ui.locationDetails.LocationDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The location details screen opened for a location id: the view model fetches it from the mock
 * location-details service and the screen shows it; its sections open one at a time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class)
class LocationDetailsScreenTest {
    private lateinit var fragment: LocationDetailsFragment

    @Before
    fun openScreen() {
        // The preference is written before the fragment is added, because the wait loop below
        // expects the location to arrive without any further call.
        Preferences.putBoolean("mockJson", true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = LocationDetailsFragment()
        // These argument keys match the ones LocationResultListFragmentDirections puts, so the
        // fragment reads them exactly as it would after navigation.
        fragment.arguments = bundleOf("locationItem" to SuggestItem("loc-1"), "atCapacity" to true)
        // commitNow attaches the fragment synchronously, so its view and view model exist once
        // this line returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The loop gives up after 10 seconds with IllegalStateException "location did not load".
        // Each pass idles the main looper so that posted LiveData updates run, then sleeps 10 ms
        // so that background loading can advance.
        val deadline = System.currentTimeMillis() + 10_000
        while (fragment.viewModel.location.value == null) {
            check(System.currentTimeMillis() < deadline) { "location did not load" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Flushes the pending bindings so the views show the loaded values before any test reads
        // them.
        fragment.viewDataBinding.executePendingBindings()
    }

    @After
    fun stopGraph() = stopKoin()

    @Test
    fun theScreenShowsTheFetchedLocation() {
        val binding = fragment.viewDataBinding
        assertEquals("Riverside Clinic", binding.titleText.text.toString())
        assertEquals("Riverside Medical Building", binding.subtitleText.text.toString())
        assertEquals("555-555-0100", binding.valuePhone.text.toString())
        assertEquals(View.VISIBLE, binding.rowPhone.visibility)
        // appointmentNumber takes the same phone number the phone row shows.
        assertEquals("555-555-0100", fragment.viewModel.appointmentNumber)
        assertEquals(true, fragment.viewModel.hasSearchResult)
        // The API error's words show only when its binding is told to (loading); a loaded location has none.
        assertEquals(false, binding.loadingState.titleText.isShown)
        // Each section row shows its title.
        shadowOf(Looper.getMainLooper()).idle()
        // The seven section titles are listed in the order of the binding fields below.
        assertEquals(
            listOf("About this location", "Insurance accepted", "Location hours", "Care specialties and treatments",
                "Additional services", "Lab services", "Awards and recognition"),
            listOf(binding.accordionHours, binding.accordionReviews, binding.accordionPhotos, binding.accordionContact,
                binding.accordionAccessibility, binding.accordionAmenities, binding.accordionServices).map { it.accordionTitle },
        )
    }

    @Test
    fun openingTheAboutSectionShowsTheDescriptionAndAnotherSectionClosesIt() {
        // Opening the about section shows the full description: maxLines becomes Int.MAX_VALUE, so
        // nothing is cut off.
        fragment.onSelectionChanged(AccordionSelectionModel(AccordionItemType.ABOUT_LOCATION, "About", true))
        assertEquals("A neighbourhood clinic for the whole family.", fragment.viewDataBinding.valueDescription.text.toString())
        assertEquals(Int.MAX_VALUE, fragment.viewDataBinding.valueDescription.maxLines)

        // Opening hours sets aboutLocationOpen to false, so only one section is open at a time.
        fragment.onSelectionChanged(AccordionSelectionModel(AccordionItemType.HOURS, "Hours", true))
        assertEquals(false, fragment.viewModel.aboutLocationOpen.value)
        assertEquals(true, fragment.viewModel.hoursOpen.value)
    }
}
