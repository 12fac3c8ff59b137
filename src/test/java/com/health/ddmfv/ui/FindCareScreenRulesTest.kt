/*
 * Checks pure helpers and small view model rules behind the find-care screens, none of which need
 * the network: the result list's inserted tips and education banner, the radius converted to
 * meters, and the "Deselect all" button state. ResultTips.buildResultList is called with fake
 * string results to trace where tips land.
 */
package com.health.ddmfv.ui

import android.app.Application
import android.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton
import com.health.ddmfv.AppServices
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.model.erdescription.ERDescription
import com.health.ddmfv.model.quicktip.QuickTip
import com.health.ddmfv.ui.filterselection.setDeselectAllText
import com.health.ddmfv.ui.main.LocationViewModel
import com.health.ddmfv.ui.resulttip.ResultTips
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/**
 * Rules the find-care screens rest on: where the result list gets its tips and the wait-times
 * banner, the search radius the screens send, and the filter sheet's "Deselect all" state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class FindCareScreenRulesTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val services = AppServices.rule()

    /**
     * Builds placeholder strings "result 1" to "result count"; buildResultList only needs their
     * positions, not their content.
     */
    private fun results(count: Int) = ArrayList<Any>((1..count).map { "result $it" })

    @Test
    fun resultListGetsATipAtThirtyTwoTipsOnAFullPageAndTheBannerFirst() {
        // With 49 results the list comes back unchanged, with no tip inserted.
        assertEquals(results(49), ResultTips.buildResultList(results(49), 49, QuickMenuType.LOCATION))

        // With 60 results one tip goes in at index 30, so the list grows to 61.
        val short = ResultTips.buildResultList(results(60), 60, QuickMenuType.LOCATION)
        assertEquals(61, short.size)
        assertEquals(QuickTip(30, app.getString(R.string.tip_message), QuickMenuType.LOCATION), short[30])

        // A full page of 100 out of 250 gets the index-30 tip plus a second tip at the end (index
        // 101), with the hundred-results message, for 102 items.
        val fullPage = ResultTips.buildResultList(results(100), 250, QuickMenuType.PROVIDER)
        assertEquals(102, fullPage.size)
        assertEquals(30, (fullPage[30] as QuickTip).tipPosition)
        assertEquals(app.getString(R.string.tip_message_100), (fullPage[101] as QuickTip).message)

        // The education banner takes index 0, so the tip moves from index 30 to 31.
        val education = ResultTips.buildResultList(results(60), 60, QuickMenuType.LOCATION, isEducation = true)
        assertEquals(ERDescription(app.getString(R.string.ed_wait_times_educational_banner_description_text)), education[0])
        assertTrue(education[31] is QuickTip)
    }

    @Test
    fun searchRadiusIsTheChosenMilesInMetersAndTenMilesBeforeAChoice() {
        val viewModel = LocationViewModel()
        // Before setRadius is called, radiusValue is 10 miles × 1609.34 = 16093.4 meters; after
        // "5" it is 8046.7.
        assertEquals(10 * 1609.34, viewModel.radiusValue, 0.001)
        viewModel.setRadius("5")
        assertEquals(5 * 1609.34, viewModel.radiusValue, 0.001)
    }

    @Test
    fun deselectAllIsEnabledAndCountedOnlyForAPositiveSelection() {
        val button = MaterialButton(ContextThemeWrapper(app, R.style.AppTheme))
        // Zero disables the button and shows the plain text; 3 enables it and puts the count into
        // the formatted string.
        setDeselectAllText(button, 0)
        assertFalse(button.isEnabled)
        assertEquals(app.getString(R.string.deselect_all), button.text.toString())
        setDeselectAllText(button, 3)
        assertTrue(button.isEnabled)
        assertEquals(app.getString(R.string.deselect_all_formatted, 3), button.text.toString())
    }
}
