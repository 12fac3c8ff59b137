package epic.mychart.android.library.trackmyhealth.ui.sectionheaders

import android.content.Context
import android.text.format.DateFormat
import epic.mychart.android.library.trackmyhealth.models.FlowsheetReading
import java.util.Date

/** A heading among a row's readings: the month and year of the readings below it. */
class FlowsheetReadingSectionHeader(private val month: Date) : FlowsheetReading() {
    /** The month and year, written for the language of [context]. */
    fun getSectionTitle(context: Context): String {
        val locale = context.resources.configuration.locales[0]
        return DateFormat.format(DateFormat.getBestDateTimePattern(locale, "MMMMyyyy"), month).toString()
    }
}
