/*
 * Reads one InfoBanner element from an XML pull parser into short text, long text, a feature and a
 * warning flag. parseXML walks the element's direct children and hands each known tag to its own
 * parser. It skips unknown tags through Feature.skip, and the loop ends at the InfoBanner closing
 * tag.
 */
package com.brivitra.patientengagement.authentication.login.models.configparser

import com.brivitra.patientengagement.authentication.login.models.LoginConfigurationFile
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class InfoBanner {
    var shortText: TextInfo? = null
    var longText: TextInfo? = null
    var feature: Feature? = null
    var isWarningBanner: Boolean = false

    @Throws(XmlPullParserException::class, IOException::class)
    fun parseXML(parser: XmlPullParser) {
        // Throws unless the parser sits on an InfoBanner start tag, so callers must hand it over
        // at exactly that point.
        parser.require(XmlPullParser.START_TAG, null, "InfoBanner")
        // keep parsing until we hit the end tag
        while (parser.next() != XmlPullParser.END_TAG) {
            // Text and other non-tag events between children are passed over, and only start tags
            // are dispatched.
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            val tagName = parser.name
            // The loop stops at the first END_TAG that next() returns. Each branch must therefore
            // consume through its child's own closing tag, or the loop would end early at that
            // tag.
            when {
                tagName.equals("ShortText", ignoreCase = true) -> {
                    // A repeated ShortText element replaces the earlier one rather than adding to
                    // it.
                    shortText = TextInfo("ShortText")
                    shortText?.parseXML(parser)
                }
                tagName.equals("LongText", ignoreCase = true) -> {
                    longText = TextInfo("LongText")
                    longText?.parseXML(parser)
                }
                tagName.equals("Feature", ignoreCase = true) -> {
                    feature = Feature()
                    feature?.parseXML(parser)
                }
                // toBoolean gives true only for "true" in any letter case, and any other text
                // gives false.
                tagName.equals("IsWarningBanner", ignoreCase = true) -> isWarningBanner = LoginConfigurationFile.getNextText(parser, "IsWarningBanner").toBoolean()
                else -> Feature.skip(parser)
            }
        }
    }
}
