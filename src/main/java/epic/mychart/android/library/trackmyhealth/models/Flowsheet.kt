package epic.mychart.android.library.trackmyhealth.models

import epic.mychart.android.library.custominterfaces.XmlParsable
import epic.mychart.android.library.utilities.DateUtil
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.StringUtil
import org.xmlpull.v1.XmlPullParser
import java.io.Serializable
import java.util.Date

/**
 * A flowsheet the patient records readings in: its name, dates, rows and row groups. Read from a
 * Flowsheet element of the server's flowsheet list.
 */
open class Flowsheet : XmlParsable, Serializable {
    /** The id of the episode whose readings the flowsheet holds. */
    var episodeId: String = ""
        private set

    var name: String = ""
        private set

    /** False once the flowsheet is completed. */
    var isActive: Boolean = false
        private set

    var startDate: Date? = null
        private set

    var endDate: Date? = null
        private set

    /** The rows by their ids, in the order they were read. */
    val rowMap: MutableMap<String, FlowsheetRow> = LinkedHashMap()

    val rowGroups: MutableList<FlowsheetRowGroup> = ArrayList()

    /** True when the flowsheet holds both halves of a blood pressure reading. */
    fun isBloodPressure(): Boolean =
        rowMap.values.any { it.isSystolic() } && rowMap.values.any { it.isDiastolic() }

    /** True when the flowsheet holds both basal and bolus insulin delivery rows. */
    fun isInsulinDelivery(): Boolean =
        rowMap.values.any { it.isBasal() } && rowMap.values.any { it.isBolus() }

    override fun parseXml(xpp: XmlPullParser, startTag: String) {
        var eventType: Int
        do {
            eventType = xpp.next()
            if (eventType == XmlPullParser.START_TAG) {
                when (StringUtil.toLowerCase(ObjectXmlParser.getElementNameWithoutNamespace(xpp))) {
                    "episodeid" -> episodeId = xpp.nextText()
                    "name" -> name = xpp.nextText()
                    "isactive" -> isActive = xpp.nextText().toBoolean()
                    "startdate" -> startDate = DateUtil.parseDate(xpp.nextText(), DateUtil.DateFormatType.SERVER)
                    "enddate" -> endDate = DateUtil.parseDate(xpp.nextText(), DateUtil.DateFormatType.SERVER)
                    "row" -> FlowsheetRow().also {
                        it.parseXml(xpp, ObjectXmlParser.getElementNameWithoutNamespace(xpp))
                        rowMap[it.id] = it
                    }
                    "rowgroup" -> FlowsheetRowGroup().also {
                        it.parseXml(xpp, ObjectXmlParser.getElementNameWithoutNamespace(xpp))
                        rowGroups.add(it)
                    }
                }
            }
        } while (ObjectXmlParser.isWithinTag(xpp, eventType, startTag))
    }
}
