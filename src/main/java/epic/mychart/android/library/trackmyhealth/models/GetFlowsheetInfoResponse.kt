package epic.mychart.android.library.trackmyhealth.models

import epic.mychart.android.library.custominterfaces.XmlParsable
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.StringUtil
import org.xmlpull.v1.XmlPullParser

/** The server's answer to a flowsheet info request: its Status and the episode's Flowsheet. */
class GetFlowsheetInfoResponse : XmlParsable {
    private var status: String = ""

    /** The episode's flowsheet, or null when the answer holds none. */
    var flowsheetInfo: Flowsheet? = null
        private set

    /** True when the server's Status is SUCCESS. */
    fun isSuccessful(): Boolean = status == "SUCCESS"

    override fun parseXml(xpp: XmlPullParser, startTag: String) {
        var eventType: Int
        do {
            eventType = xpp.next()
            if (eventType == XmlPullParser.START_TAG) {
                when (StringUtil.toLowerCase(ObjectXmlParser.getElementNameWithoutNamespace(xpp))) {
                    "status" -> status = xpp.nextText()
                    "flowsheet" -> flowsheetInfo = Flowsheet().also {
                        it.parseXml(xpp, ObjectXmlParser.getElementNameWithoutNamespace(xpp))
                    }
                }
            }
        } while (ObjectXmlParser.isWithinTag(xpp, eventType, startTag))
    }
}
