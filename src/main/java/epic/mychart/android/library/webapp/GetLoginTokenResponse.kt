package epic.mychart.android.library.webapp

import epic.mychart.android.library.custominterfaces.XmlParsable
import epic.mychart.android.library.sharedmodel.OrganizationInfo
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.StringUtil
import org.xmlpull.v1.XmlPullParser

/**
 * The server's answer to a login token request: the address that signs the web view in, the
 * hosts it may then visit, whether it is reached by an SSO post (with its form data), and the
 * organization the page belongs to, when it is another (external) one.
 */
class GetLoginTokenResponse : XmlParsable {
    var url: String = ""
        private set
    val allowedHosts: MutableList<String> = mutableListOf()
    var isSsoPost: Boolean = false
        private set
    var uriEncodedSsoPostData: String = ""
        private set
    var isPrintingAllowed: Boolean = false
        private set
    var organizationInfo: OrganizationInfo? = null
        private set

    override fun parseXml(xpp: XmlPullParser, startTag: String) {
        var eventType: Int
        do {
            eventType = xpp.next()
            if (eventType == XmlPullParser.START_TAG) {
                when (StringUtil.toLowerCase(ObjectXmlParser.getElementNameWithoutNamespace(xpp))) {
                    "url" -> url = xpp.nextText()
                    "host" -> allowedHosts.add(xpp.nextText())
                    "isssopost" -> isSsoPost = xpp.nextText().toBoolean()
                    "uriencodedssopostdata" -> uriEncodedSsoPostData = xpp.nextText()
                    "isprintingallowed" -> isPrintingAllowed = xpp.nextText().toBoolean()
                    "organizationinfo" -> organizationInfo = readOrganization(xpp)
                }
            }
        } while (ObjectXmlParser.isWithinTag(xpp, eventType, startTag))
    }

    private fun readOrganization(xpp: XmlPullParser): OrganizationInfo {
        val values = HashMap<String, String>()
        var eventType: Int
        do {
            eventType = xpp.next()
            if (eventType == XmlPullParser.START_TAG) {
                values[StringUtil.toLowerCase(ObjectXmlParser.getElementNameWithoutNamespace(xpp))] = xpp.nextText()
            }
        } while (ObjectXmlParser.isWithinTag(xpp, eventType, "OrganizationInfo"))
        return OrganizationInfo(
            values["organizationid"].orEmpty(),
            values["organizationname"].orEmpty(),
            values["isexternal"].toBoolean(),
            values["imageurl"]
        )
    }
}
