package epic.mychart.android.library.trackmyhealth.models

import epic.mychart.android.library.custominterfaces.XmlParsable
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.StringUtils2
import org.xmlpull.v1.XmlPullParser

/** The server's answer to a readings request. */
class GetReadingsResponse : XmlParsable {
    private var status: String = ""

    /** True when the server's Status is SUCCESS. */
    fun isSuccessful(): Boolean = status == "SUCCESS"

    override fun parseXml(xpp: XmlPullParser, startTag: String) {
        var eventType: Int
        do {
            eventType = xpp.next()
            if (eventType == XmlPullParser.START_TAG &&
                StringUtils2.toLowerCase(ObjectXmlParser.getElementNameWithoutNamespace(xpp)) == "status"
            ) {
                status = xpp.nextText()
            }
        } while (ObjectXmlParser.isWithinTag(xpp, eventType, startTag))
    }
}
