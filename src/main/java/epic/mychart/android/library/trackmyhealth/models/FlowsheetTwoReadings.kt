package epic.mychart.android.library.trackmyhealth.models

import android.content.Context
import org.xmlpull.v1.XmlPullParser

/**
 * A reading made of two values shown as "first / second", such as a blood pressure. Each value
 * has its own abnormal and editable flags. Read from a Reading element that also holds
 * SecondValue, IsSecondAbnormal and IsSecondEditable.
 */
class FlowsheetTwoReadings : FlowsheetReading() {
    var secondValue: String = ""
        private set

    var isSecondAbnormal: Boolean = false
        private set

    var isSecondEditable: Boolean = false
        private set

    /** The second value, followed by [units] when [includeUnits] and there are units. */
    fun getSecondDisplayValue(includeUnits: Boolean, units: String?): String =
        withUnits(secondValue, includeUnits, units)

    /** Both values, the units said once at the end. */
    override fun getAccessibleValue(context: Context, units: String?): String =
        getDisplayValue(false, units) + " / " + getSecondDisplayValue(true, units)

    override fun readElement(name: String, xpp: XmlPullParser): Boolean {
        when (name) {
            "secondvalue" -> secondValue = xpp.nextText()
            "issecondabnormal" -> isSecondAbnormal = xpp.nextText().toBoolean()
            "issecondeditable" -> isSecondEditable = xpp.nextText().toBoolean()
            else -> return super.readElement(name, xpp)
        }
        return true
    }
}
