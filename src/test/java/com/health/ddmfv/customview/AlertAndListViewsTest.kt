/*
 * Drives the plain alert dialog and the bullet list view inside a bare Robolectric activity, and
 * checks what each user action produces. setUp builds and themes the activity and moves the clock
 * forward before any click. showAlert shows a dialog, drains the main looper and returns the
 * newest dialog, so a test can find its text and buttons with findText. The bullet list test
 * records listener calls in a list and compares their order at the end, advancing the clock
 * between taps.
 */
package com.health.ddmfv.customview

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.health.ddmfv.customview.alert.AlertModel
import com.health.ddmfv.customview.alert.AlertOptionListener
import com.health.ddmfv.customview.alert.AlertOptionTypeEnum
import com.health.ddmfv.customview.alert.SimpleAlertDialog
import com.health.ddmfv.customview.bulletlistview.BulletListListener
import com.health.ddmfv.customview.bulletlistview.BulletListModel
import com.health.ddmfv.customview.bulletlistview.BulletListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The app's plain alert (its two buttons and what each reports) and the bullet list's
 * see-more/see-less switch, through their data-bound layouts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AlertAndListViewsTest {
    /**
     * Recreated for every test in setUp; both the dialog and the list view take it as their
     * context.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // setup() carries the activity through create, start and resume, so a dialog shown on it
        // has a live window to attach to.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Set on the activity before any dialog or list view is built with it, so their layouts
        // inflate under this theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // The click debounce counts from the clock's start; a device has been up for longer.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given string; the first match
     * in child order wins and null means none. Buttons are TextViews, so this also finds a button
     * by its label.
     */
    private fun View.findText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).findText(text) }.firstOrNull()
        else -> null
    }

    /**
     * Every reported option is appended to chosen, so one list can collect the choices of several
     * dialogs in click order.
     */
    private fun showAlert(model: AlertModel, chosen: MutableList<AlertOptionTypeEnum>): android.app.Dialog {
        SimpleAlertDialog.show(activity, model, object : AlertOptionListener {
            override fun onOptionSelected(option: AlertOptionTypeEnum) {
                chosen += option
            }
        })
        // Runs the pending main-looper work so the dialog is actually showing before it is looked
        // up.
        ShadowLooper.idleMainLooper()
        // Returns the most recently shown dialog, which is this one because nothing else shows a
        // dialog between these two steps.
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun eachAlertButtonClosesTheDialogAndReportsItsChoice() {
        val chosen = mutableListOf<AlertOptionTypeEnum>()
        // Declared with var because the second half shows a new dialog after the first has closed.
        var dialog = showAlert(AlertModel("Location", "Allow access?", "Settings", "Cancel"), chosen)
        val root = dialog.window!!.decorView
        assertTrue(root.findText("Location") != null && root.findText("Allow access?") != null)
        // The test expects Cancel, the fourth AlertModel argument, to report ALERT_NEGATIVE_BUTTON
        // and close the dialog.
        root.findText("Cancel")!!.performClick()
        assertFalse(dialog.isShowing)

        dialog = showAlert(AlertModel("Location", "Allow access?", "Settings", "Cancel"), chosen)
        dialog.window!!.decorView.findText("Settings")!!.performClick()
        assertFalse(dialog.isShowing)
        // Both choices land in the shared list in click order: negative from the first dialog,
        // then positive from the second.
        assertEquals(listOf(AlertOptionTypeEnum.ALERT_NEGATIVE_BUTTON, AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON), chosen)
    }

    @Test
    fun alertWithoutNegativeTextHasOnlyThePositiveChoice() {
        val chosen = mutableListOf<AlertOptionTypeEnum>()
        // Only a positive text is given and setCancelable is false; tapping OK must report exactly
        // one option and close the dialog.
        val dialog = showAlert(AlertModel(title = "Offline", description = "No connection", positiveButtonText = "OK", setCancelable = false), chosen)
        dialog.window!!.decorView.findText("OK")!!.performClick()
        assertEquals(listOf(AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON), chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun bulletListShowsTheFirstItemsAndTogglesTheRest() {
        // Built in code with the activity as its context instead of being inflated from a layout.
        val view = BulletListView(activity)
        val events = mutableListOf<String>()
        view.setHeaderText("Services")
        // Each callback records a tag with the value it receives. The final assertion expects
        // onItemRemoved on the tap that opens the list and onItemSelected on the tap that closes
        // it, each carrying the header text.
        view.setActionListener(object : BulletListListener {
            override fun onItemRemoved(value: String?) { events += "expanded:$value" }
            override fun onItemSelected(value: String?) { events += "collapsed:$value" }
        })
        // Ten items with six visible: the adapter holds the first six, and the label offers the
        // other 10 - 6 = 4.
        view.bulletItemList = BulletListModel(items = (1..10).map { " item $it " }, defaultVisibleItem = 6)

        assertEquals(6, view.adapter.itemCount)
        val label = view.binding.tvSeeMoreLess
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("See 4 more", label.text.toString())

        // Expanding shows all ten items and turns the label into See less.
        label.performClick()
        assertEquals(10, view.adapter.itemCount)
        assertEquals("See less", label.text.toString())
        // Moves past the click debounce so the second tap is not dropped as a repeat of the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        label.performClick()
        assertEquals(6, view.adapter.itemCount)
        assertEquals("See 4 more", label.text.toString())
        assertEquals(listOf("expanded:Services", "collapsed:Services"), events)

        // Two items are fewer than the six visible by default, so there is nothing more to show:
        // the adapter holds both and the label is GONE.
        view.bulletItemList = BulletListModel(items = listOf("a", "b"), defaultVisibleItem = 6)
        assertEquals(2, view.adapter.itemCount)
        assertEquals(View.GONE, label.visibility)

        // A list set while the earlier one is open starts closed, so the next tap opens it.
        view.bulletItemList = BulletListModel(items = (1..10).map { " item $it " }, defaultVisibleItem = 6)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        label.performClick()
        view.bulletItemList = BulletListModel(items = (1..8).map { " item $it " }, defaultVisibleItem = 6)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        label.performClick()
        // Eight items after the tap shows that the tap opened the list. Had the new list kept the
        // expanded state, the tap would have collapsed it to six.
        assertEquals(8, view.adapter.itemCount)
    }
}
