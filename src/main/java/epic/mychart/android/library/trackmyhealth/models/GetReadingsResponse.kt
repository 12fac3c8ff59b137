package epic.mychart.android.library.trackmyhealth.models

import epic.mychart.android.library.custominterfaces.XmlParsable
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.StringUtil
import org.xmlpull.v1.XmlPullParser

/** The server's answer to a readings request: its status and each row's readings. */
class GetReadingsResponse : XmlParsable {
    private var status: String = ""

    /** The readings by the id of the flowsheet row they were taken for (a Row's ID and Reading elements). */
    val readingsByRow: MutableMap<String, MutableList<FlowsheetReading>> = LinkedHashMap()

    /** True when the server's Status is SUCCESS. */
    fun isSuccessful(): Boolean = status == "SUCCESS"

    override fun parseXml(xpp: XmlPullParser, startTag: String) {
        var eventType: Int
        do {
            eventType = xpp.next()
            if (eventType == XmlPullParser.START_TAG) {
                when (StringUtil.toLowerCase(ObjectXmlParser.getElementNameWithoutNamespace(xpp))) {
                    "status" -> status = xpp.nextText()
                    "row" -> readRow(xpp, ObjectXmlParser.getElementNameWithoutNamespace(xpp))
                }
            }
        } while (ObjectXmlParser.isWithinTag(xpp, eventType, startTag))
    }

    private fun readRow(xpp: XmlPullParser, tag: String) {
        var rowId = ""
        val readings = ArrayList<FlowsheetReading>()
        var eventType: Int
        do {
            eventType = xpp.next()
            if (eventType == XmlPullParser.START_TAG) {
                val name = ObjectXmlParser.getElementNameWithoutNamespace(xpp)
                when (StringUtil.toLowerCase(name)) {
                    "id" -> rowId = xpp.nextText()
                    "reading" -> readings += FlowsheetReading().apply { parseXml(xpp, name) }
                }
            }
        } while (ObjectXmlParser.isWithinTag(xpp, eventType, tag))
        readingsByRow.getOrPut(rowId) { ArrayList() }.addAll(readings)
    }
}
