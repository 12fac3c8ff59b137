/*
 * Checks the HoursBindings helpers on bare views built from the application context, and that
 * Hours survives a parcel round trip. The hours helper sets only the status, the message, the
 * open-around-the-clock flag and Monday, leaving the other positional fields null, so each case
 * changes one input. The icon is read back through Robolectric's shadow, which records the
 * drawable resource it was created from.
 */
package com.health.ddmfv.customview

import android.os.Parcel
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.customview.timingsview.HoursBindings
import com.health.ddmfv.model.location.Day
import com.health.ddmfv.model.location.Hours
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/**
 * A location's opening hours: how the status line and icon read them, and the parcel they travel
 * in between screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LocationHoursTest {
    /**
     * Themed so that the material views created below with this context get a material theme.
     */
    private val context = RuntimeEnvironment.getApplication().apply {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
    }

    /**
     * open24 defaults to false rather than null. In the positional order, status and message take
     * the fifth and sixth slots, the same order as the named constructor call in the parcel test.
     */
    private fun hours(status: String? = null, message: String? = null, open24: Boolean? = false, monday: Day? = null) =
        Hours(null, open24, monday, null, status, message, null, null, null, null)

    @Test
    fun statusTextPrefersTheMessageAndFallsBackToCallForHours() {
        val view = MaterialTextView(context)

        HoursBindings.setStatusText(view, hours(status = "Open", message = "Closes at 5 PM"))
        assertEquals("Closes at 5 PM", view.text.toString())

        // A status without a message gives an empty line, not the call-for-hours text; that
        // fallback is expected only when the status is null too.
        HoursBindings.setStatusText(view, hours(status = "Open"))
        assertEquals("", view.text.toString())

        HoursBindings.setStatusText(view, hours())
        assertEquals(context.getString(R.string.call_for_hours), view.text.toString())

        // Open around the clock hides the line; the next binding shows it again.
        HoursBindings.setStatusText(view, hours(open24 = true))
        assertEquals(View.GONE, view.visibility)
        // A null Hours gets the call-for-hours text and must also undo the GONE left by the
        // previous binding, because the same view is reused.
        HoursBindings.setStatusText(view, null)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(context.getString(R.string.call_for_hours), view.text.toString())
    }

    @Test
    fun openTextAndIconFollowTheStatusWord() {
        val text = MaterialTextView(context)
        HoursBindings.setOpenStatusText(text, hours(open24 = true))
        assertEquals(context.getString(R.string.open_24_hours), text.text.toString())
        // With no status and not open around the clock, the open text is hidden.
        HoursBindings.setOpenStatusText(text, hours(status = null))
        assertEquals(View.GONE, text.visibility)

        val icon = AppCompatImageView(context)
        fun iconFor(h: Hours?): Int {
            HoursBindings.setStatusIcon(icon, h)
            return shadowOf(icon.drawable).createdFromResId
        }
        // The assertions expect matching to ignore case and find the word inside the status: Now
        // OPEN counts as open, closed today counts as closed, and any other word gets the unknown
        // icon.
        assertEquals(R.drawable.ic_status_open, iconFor(hours(status = "Now OPEN")))
        assertEquals(R.drawable.ic_status_closed, iconFor(hours(status = "closed today")))
        assertEquals(R.drawable.ic_status_unknown, iconFor(hours(status = "Holiday")))
        // Open around the clock gives the open icon without any status; a null Hours gives the
        // unknown icon.
        assertEquals(R.drawable.ic_status_open, iconFor(hours(open24 = true)))
        assertEquals(R.drawable.ic_status_unknown, iconFor(null))

        // The icon's visibility follows the status message: shown when a message is present, GONE
        // when there is only a status.
        HoursBindings.updateVisibility(icon, hours(status = "Open", message = "Closes at 5 PM"))
        assertEquals(View.VISIBLE, icon.visibility)
        HoursBindings.updateVisibility(icon, hours(status = "Open"))
        assertEquals(View.GONE, icon.visibility)
    }

    @Test
    fun hoursSurviveTheParcelWithNullDaysAndBooleans() {
        // Mixes null days, days with a null open or close time and a null isOpen24Hours, so each
        // nullable field is written and read in both states.
        val original = Hours(
            friday = null, isOpen24Hours = null, monday = Day(close = "5:00 PM", open = "8:00 AM"),
            saturday = null, status = "Open", statusMessage = null, sunday = Day(null, "10:00 AM"),
            thursday = null, tuesday = null, wednesday = Day("9:00 PM", null)
        )
        val parcel = Parcel.obtain()
        try {
            original.writeToParcel(parcel, 0)
            // Rewinds before reading, because after writing the position sits at the end of the
            // data.
            parcel.setDataPosition(0)
            assertEquals(original, Hours.CREATOR.createFromParcel(parcel))
            // Reading must consume exactly what was written; a reader that skipped a field or read
            // too far would leave the position elsewhere.
            assertEquals(parcel.dataSize(), parcel.dataPosition())
        } finally {
            // Returns the parcel to its pool even when an assertion fails.
            parcel.recycle()
        }
    }
}
