/*
 * Binds parsed Flowsheet and reading objects into inflated cell layouts through their view
 * holders, with no RecyclerView or server, then reads texts, visibilities and background colors.
 * Both bind helpers inflate with a throwaway FrameLayout as parent so layout params resolve
 * without attaching the view. Flowsheet cells are checked for their subtitle built from the row
 * groups and for their date sections. Reading cells are checked for values with units, the
 * abnormal icon, metadata text, content description and background color.
 */
package epic.mychart.android.library.trackmyhealth

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import epic.mychart.android.library.R
import android.graphics.drawable.ColorDrawable
import epic.mychart.android.library.trackmyhealth.models.Flowsheet
import epic.mychart.android.library.trackmyhealth.models.FlowsheetReading
import epic.mychart.android.library.trackmyhealth.models.FlowsheetRowWithReadings
import epic.mychart.android.library.trackmyhealth.models.FlowsheetTwoReadings
import epic.mychart.android.library.trackmyhealth.ui.viewholders.FlowsheetRowDetailViewHolder
import epic.mychart.android.library.trackmyhealth.ui.viewholders.FlowsheetViewHolder
import epic.mychart.android.library.utilities.ObjectXmlParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A flowsheet read from the server's list becomes one list row: its name, a subtitle naming its
 * rows group by group (the two halves of a blood pressure as one entry), and its dates. A reading
 * of a row becomes one reading row: its values, the abnormal marker and the editable background.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FlowsheetListRowTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The click callback does nothing; only the bound texts and visibilities are checked.
     */
    private fun bind(xml: String): View {
        val flowsheet = ObjectXmlParser.parseObject(xml, "Flowsheet", Flowsheet::class.java)!!
        val view = LayoutInflater.from(context).inflate(R.layout.wp_tmh_flowsheet_cell, FrameLayout(context), false)
        FlowsheetViewHolder(view).bind(flowsheet) { }
        return view
    }

    /**
     * RowType defaults to an empty element, for a row that is not one half of a blood pressure.
     */
    private fun row(id: String, name: String, type: String = "") =
        "<Row><ID>$id</ID><Name>$name</Name><RowType>$type</RowType></Row>"

    @Test
    fun bloodPressureHalvesShowAsOneEntryAndUnknownRowsAreSkipped() {
        // The group refers to rows 1, 9, 2 and 3, but there is no row 9. Only a start date is
        // given.
        val view = bind(
            "<Flowsheet><Name>Heart</Name><IsActive>true</IsActive><StartDate>2024-05-01T08:00:00</StartDate>" +
                row("1", "Weight") + row("2", "Systolic", "Systolic") + row("3", "Diastolic", "Diastolic") +
                "<RowGroup><RowID>1</RowID><RowID>9</RowID><RowID>2</RowID><RowID>3</RowID></RowGroup></Flowsheet>"
        )
        val separator = context.getString(R.string.wp_custom_string_list_separator_primary)
        assertEquals("Heart", view.findViewById<TextView>(R.id.wp_flowsheet_title)!!.text.toString())
        // Weight and the single blood pressure entry for rows 2 and 3, joined by the primary list
        // separator; row 9 adds nothing.
        assertEquals(
            "Weight" + separator + context.getString(R.string.wp_flowsheet_blood_pressure),
            view.findViewById<TextView>(R.id.wp_flowsheet_subtitle)!!.text.toString()
        )
        // The start date is shown because StartDate was given.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.wp_flowsheet_start_date_root)!!.visibility)
        // The end date is hidden because none was given.
        assertEquals(View.GONE, view.findViewById<View>(R.id.wp_flowsheet_end_date_root)!!.visibility)
    }

    @Test
    fun aLoneSystolicRowAddsNothingAndAnEmptySubtitleIsHidden() {
        // The group holds only the systolic row 2, so the subtitle has nothing to show. There is
        // no StartDate either.
        val view = bind(
            "<Flowsheet><Name>BP</Name>" + row("2", "Systolic", "Systolic") + row("3", "Diastolic", "Diastolic") +
                "<RowGroup><RowID>2</RowID></RowGroup></Flowsheet>"
        )
        assertEquals(View.GONE, view.findViewById<View>(R.id.wp_flowsheet_subtitle)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.wp_flowsheet_start_date_root)!!.visibility)
    }

    private fun <T : FlowsheetReading> bindReading(xml: String, cls: Class<T>): View {
        val reading = ObjectXmlParser.parseObject(xml, "Reading", cls)!!
        val view = LayoutInflater.from(context).inflate(R.layout.wp_tmh_flowsheet_row_detail_cell, FrameLayout(context), false)
        // Passes no flowsheet, a row with unit mmHg, and a click callback that does nothing.
        FlowsheetRowDetailViewHolder(view).bind(null, FlowsheetRowWithReadings("Blood pressure", "mmHg"), reading) { _, _, _ -> }
        return view
    }

    @Test
    fun eitherAbnormalOrEditableHalfMarksTheWholeTwoPartReading() {
        // The first half is neither abnormal nor editable, the second half is both, and there is
        // one metadata entry with Key 2 and Value 1.
        val view = bindReading(
            "<Reading><Instant>2024-05-01T08:30:00</Instant><Value>120</Value><IsEditable>false</IsEditable>" +
                "<SecondValue>95</SecondValue><IsSecondAbnormal>true</IsSecondAbnormal><IsSecondEditable>true</IsSecondEditable>" +
                "<Metadata><Key>2</Key><Value>1</Value></Metadata></Reading>",
            FlowsheetTwoReadings::class.java
        )
        // The value and the row's unit, separated by a space.
        assertEquals("120 mmHg", view.findViewById<TextView>(R.id.wp_flowsheet_row_detail_reading)!!.text.toString())
        assertEquals("95 mmHg", view.findViewById<TextView>(R.id.wp_flowsheet_row_detail_reading2)!!.text.toString())
        // Shown although only the second half is abnormal.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.wp_flowsheet_row_detail_reading_abnormal_icon)!!.visibility)
        // The Key 2, Value 1 metadata entry shows as the before-meal string.
        assertEquals(
            context.getString(R.string.wp_trackmyhealth_before_meal),
            view.findViewById<TextView>(R.id.wp_flowsheet_row_detail_metadata)!!.text.toString()
        )
        val root = view.findViewById<View>(R.id.wp_flowsheet_row_detail_root)!!
        // The abnormal notice is added at the end of the content description.
        assertTrue(root.contentDescription.endsWith(context.getString(R.string.wp_trackmyhealth_flowsheet_cell_contains_abnormal_data)))
        // The editable background is used although the first half is not editable.
        assertEquals(context.getColor(R.color.wp_tmh_row_editable), (root.background as ColorDrawable).color)
    }

    @Test
    fun aPlainReadingHidesTheSecondValueMarkerAndMetadata() {
        // A one-value reading with no editable or abnormal flags.
        val view = bindReading(
            "<Reading><Instant>2024-05-01T08:30:00</Instant><Value>72</Value></Reading>",
            FlowsheetReading::class.java
        )
        assertEquals(View.GONE, view.findViewById<View>(R.id.wp_flowsheet_row_detail_reading2)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.wp_flowsheet_row_detail_reading_abnormal_icon)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.wp_flowsheet_row_detail_metadata)!!.visibility)
        val root = view.findViewById<View>(R.id.wp_flowsheet_row_detail_root)!!
        // With no IsEditable given, the reading gets the non-editable background.
        assertEquals(context.getColor(R.color.wp_tmh_row_noneditable), (root.background as ColorDrawable).color)
    }
}
