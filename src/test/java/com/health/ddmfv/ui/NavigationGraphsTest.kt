/*
 * Steps through the navigation graphs using the generated Directions classes, with no fragments or
 * dialogs ever shown. Two minimal navigators are registered under the names "fragment" and
 * "dialog" before a graph is set, so the controller can inflate the graph's destinations and keep
 * its back stack. step navigates and asserts the current destination id. The tests then read the
 * back stack entry's arguments to confirm each Directions object delivers its values and the
 * graph's defaults under the expected keys.
 */
package com.health.ddmfv.ui

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import org.robolectric.RuntimeEnvironment
import androidx.core.os.bundleOf
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.ddmfv.ui.labDetails.LabDetailsFragmentDirections
import com.health.ddmfv.ui.license.LicenseFragmentDirections
import com.health.ddmfv.ui.locationDetails.LocationDetailsDirections
import com.health.ddmfv.ui.locationlist.LocationResultListFragmentDirections
import com.health.ddmfv.ui.more.MoreFragmentDirections
import com.health.ddmfv.ui.onboarding.appfeature.AppFeatureOnBoardingFragmentDirections
import com.health.ddmfv.ui.onboarding.guestflow.GuestFlowOnBoardingFragmentDirections
import com.health.ddmfv.ui.onboarding.location.LocationOnBoardingFragmentDirections
import com.health.ddmfv.ui.termsandconditions.TermsAndConditionsFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/**
 * Walks the screens' own Directions through the navigation graphs: every step must land on the
 * destination its action names, with the arguments the Directions put.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NavigationGraphsTest {

    /**
     * Registered under "fragment", it stands in for fragment destinations. It adds nothing beyond
     * the base Navigator except creating plain NavDestinations, so navigating only updates the
     * controller's back stack.
     */
    @Navigator.Name("fragment")
    class Screens : Navigator<NavDestination>() {
        override fun createDestination(): NavDestination = NavDestination(this)
    }

    /**
     * The same kind of navigator, registered under "dialog", for the graph's dialog destinations.
     */
    @Navigator.Name("dialog")
    class Dialogs : Navigator<NavDestination>() {
        override fun createDestination(): NavDestination = NavDestination(this)
    }

    /**
     * The navigators must be added before setGraph, because graph inflation looks up a navigator
     * for each destination's tag and fails if that name is not registered.
     */
    private fun controller(graph: Int): NavController =
        NavController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(Screens())
            navigatorProvider.addNavigator(Dialogs())
            setGraph(graph)
        }

    /**
     * Checking currentDestination right after navigate confirms the action's target, not just that
     * navigate did not throw.
     */
    private fun NavController.step(directions: NavDirections, expected: Int) {
        navigate(directions)
        assertEquals(expected, currentDestination?.id)
    }

    @Test
    fun resultListReachesLocationDetailsAndItsScreens() {
        val nav = controller(R.navigation.home_navigation_graph)
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)

        // Navigating by destination id with a bundle skips any Directions class, which shows the
        // graph accepts "location_query" directly.
        nav.navigate(R.id.locationResultListFragment, bundleOf("location_query" to "urgent care"))
        assertEquals("urgent care", nav.currentBackStackEntry?.arguments?.getString("location_query"))
        // getBoolean defaults to true here, so the assertion passes only if the entry actually
        // holds false for openSchedulingEnabled.
        assertFalse(nav.currentBackStackEntry?.arguments?.getBoolean("openSchedulingEnabled", true) ?: true)

        nav.step(
            LocationResultListFragmentDirections.toLocationDetailsFragment(SuggestItem("42"), atCapacity = true),
            R.id.locationDetailsFragment,
        )
        val details = nav.currentBackStackEntry?.arguments
        // The SuggestItem arrives as a Parcelable under "locationItem", the same key
        // LocationDetailsScreenTest puts.
        assertEquals("42", details?.getParcelable<SuggestItem>("locationItem")?.id)
        assertTrue(details?.getBoolean("atCapacity") == true)

        nav.step(LocationDetailsDirections.actionToLabDetailsFragment(SuggestItem("7")), R.id.labDetailsFragment)
        nav.step(LabDetailsFragmentDirections.toSinglePinMapAction(isFromListView = false), R.id.singlePinMapFragment)
        // As with openSchedulingEnabled, the true default means this checks a stored false.
        assertFalse(nav.currentBackStackEntry?.arguments?.getBoolean("isFromListView", true) ?: true)
    }

    @Test
    fun everyLocationDetailsActionLeadsToItsScreen() {
        val nav = controller(R.navigation.home_navigation_graph)
        nav.navigate(R.id.locationResultListFragment, bundleOf("location_query" to "clinic"))
        // Calling toLocationDetailsFragment with no arguments shows the action has defaults for
        // both of its arguments.
        nav.step(LocationResultListFragmentDirections.toLocationDetailsFragment(), R.id.locationDetailsFragment)

        val actions = listOf(
            LocationDetailsDirections.actionToLocationSpecialityToPMCFragment() to R.id.locationSpecialityToPMCFragment,
            LocationDetailsDirections.actionToAwardsFragment() to R.id.awardsFragment,
            LocationDetailsDirections.actionToSinglePinMapFragment() to R.id.singlePinMapFragment,
            LocationDetailsDirections.actionToProviderResultListWebViewFragment("https://providers.test/search")
                to R.id.providerResultListWebViewFragment,
            LocationDetailsDirections.actionToLocationServicesFragment("Clinic", arrayOf("Lab")) to R.id.locationServicesFragment,
            LocationDetailsDirections.actionToUrgentCareLearnMoreFragment() to R.id.urgentCareLearnMoreFragment,
            LocationDetailsDirections.actionToAdditionalItemDetailsFragment("Clinic", null) to R.id.additionalItemDetailsFragment,
            LocationDetailsDirections.actionToSpecialtyListFragment() to R.id.specialtyListFragment,
            LocationDetailsDirections.actionToAdditionalServicesFragment() to R.id.additionalServicesFragment,
        )
        // Each action is stepped, then popped back. The assertion after the pop ensures every
        // action starts from location details, and a failure names the action that left the stack
        // elsewhere.
        for ((directions, destination) in actions) {
            nav.step(directions, destination)
            nav.popBackStack()
            assertEquals(R.id.locationDetailsFragment, nav.currentDestination?.id)
        }
    }

    @Test
    fun resultListOpensItsPickersAsDialogs() {
        val nav = controller(R.navigation.find_care_navigation_graph)
        assertEquals(R.id.searchHomeFragment, nav.currentDestination?.id)
        // This graph's result list is reached by id, since the test only checks the pickers opened
        // from there.
        nav.navigate(R.id.locationResultListFragment)

        nav.step(
            LocationResultListFragmentDirections.toRadiusPickerBottomDialogFragment(QuickMenuType.LOCATION, false),
            R.id.radiusPickerBottomDialogFragment,
        )
        // dataCategory comes back through getSerializable, so QuickMenuType travels as a
        // Serializable argument.
        assertEquals(QuickMenuType.LOCATION, nav.currentBackStackEntry?.arguments?.getSerializable("dataCategory"))
        // navigatorName "dialog" shows the picker was handled by the Dialogs navigator, not by
        // Screens.
        assertEquals("dialog", nav.currentDestination?.navigatorName)
    }

    @Test
    fun moreAndOnboardingFlows() {
        val more = controller(R.navigation.more_navigation_graph)
        more.step(MoreFragmentDirections.actionEstimateList("more"), R.id.estimateListFragment)
        // The string passed to actionEstimateList arrives under the key "fromScreen".
        assertEquals("more", more.currentBackStackEntry?.arguments?.getString("fromScreen"))
        // Popping returns to the graph's start before the settings action is taken from there.
        more.popBackStack()
        more.step(MoreFragmentDirections.actionSettings(), R.id.settingFragment)
        // The license screen is reached by id, so the license-detail action is then checked from
        // that screen.
        more.navigate(R.id.licenseFragment)
        more.step(LicenseFragmentDirections.actionToLicenseDetail(), R.id.licenseDetailFragment)

        // The onboarding steps are chained; each one starts from the destination the previous step
        // reached.
        val onboarding = controller(R.navigation.onboarding_navigation_graph)
        onboarding.step(TermsAndConditionsFragmentDirections.toAppFeatureOnBoarding(), R.id.appFeatureOnBoardingFragment)
        onboarding.step(AppFeatureOnBoardingFragmentDirections.toGuestFeatureFragment(), R.id.guestFeatureFragment)
        onboarding.step(GuestFlowOnBoardingFragmentDirections.toLocationOnBoardingFragment(), R.id.locationOnBoardingFragment)
        onboarding.step(LocationOnBoardingFragmentDirections.toNotificationOnBoardingFragment(), R.id.notificationOnBoardingFragment)
    }
}
