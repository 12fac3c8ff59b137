package epic.mychart.android.library.trackmyhealth.models

import epic.mychart.android.library.custominterfaces.XmlParsable
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.StringUtil
import org.xmlpull.v1.XmlPullParser
import java.io.Serializable

/**
 * The rows of a flowsheet shown together, named by their ids in display order. Read from a
 * RowGroup element holding RowID elements.
 */
class FlowsheetRowGroup : XmlParsable, Serializable {
    val rowIds: MutableList<String> = ArrayList()

    override fun parseXml(xpp: XmlPullParser, startTag: String) {
        var eventType: Int
        do {
            eventType = xpp.next()
            if (eventType == XmlPullParser.START_TAG &&
                StringUtil.toLowerCase(ObjectXmlParser.getElementNameWithoutNamespace(xpp)) == "rowid"
            ) {
                rowIds.add(xpp.nextText())
            }
        } while (ObjectXmlParser.isWithinTag(xpp, eventType, startTag))
    }
}
