package epic.mychart.android.library.trackmyhealth.models

import epic.mychart.android.library.custominterfaces.XmlParsable
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.StringUtil
import org.xmlpull.v1.XmlPullParser
import java.io.Serializable

/**
 * One row of a flowsheet: a kind of reading the patient records, such as weight or the systolic
 * half of a blood pressure. Read from a Row element of the flowsheet list.
 */
class FlowsheetRow : XmlParsable, Serializable {
    /** The row's id, the key under which its flowsheet's row map and row groups name it. */
    var id: String = ""
        private set

    var name: String = ""
        private set

    /** What the row's value is a part of (Systolic, Diastolic, Basal, Bolus), or empty. */
    private var rowType: String = ""

    fun isSystolic(): Boolean = rowType.equals("Systolic", ignoreCase = true)

    fun isDiastolic(): Boolean = rowType.equals("Diastolic", ignoreCase = true)

    fun isBasal(): Boolean = rowType.equals("Basal", ignoreCase = true)

    fun isBolus(): Boolean = rowType.equals("Bolus", ignoreCase = true)

    override fun parseXml(xpp: XmlPullParser, startTag: String) {
        var eventType: Int
        do {
            eventType = xpp.next()
            if (eventType == XmlPullParser.START_TAG) {
                when (StringUtil.toLowerCase(ObjectXmlParser.getElementNameWithoutNamespace(xpp))) {
                    "id" -> id = xpp.nextText()
                    "name" -> name = xpp.nextText()
                    "rowtype" -> rowType = xpp.nextText()
                }
            }
        } while (ObjectXmlParser.isWithinTag(xpp, eventType, startTag))
    }
}
