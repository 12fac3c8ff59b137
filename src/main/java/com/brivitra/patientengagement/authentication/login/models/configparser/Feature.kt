/*
 * Reads one Feature element from a pull parser into a name, a URI and an image URL, matching child
 * tag names without regard to case. Unknown children are passed over with skip, which
 * LoginFeatures also uses.
 */
package com.brivitra.patientengagement.authentication.login.models.configparser

import com.brivitra.patientengagement.authentication.login.models.LoginConfigurationFile
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

/**
 * One feature (or login method) entry of the login configuration file:
 * `<Feature><Name>...</Name><Uri>tel:5551234</Uri><ImageURL>https://...</ImageURL></Feature>`.
 */
class Feature {
    var name: TextInfo? = null
    var uri: String? = null
    var imageUrl: String? = null

    /**
     * The parser must be on a Feature start tag, or require throws; on return it sits on that
     * element's end tag.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    fun parseXML(parser: XmlPullParser) {
        parser.require(XmlPullParser.START_TAG, null, "Feature")
        // Each child handler consumes its own end tag, so the next END_TAG seen here is the one
        // closing Feature.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            val tagName = parser.name
            when {
                tagName.equals("Name", ignoreCase = true) -> {
                    name = TextInfo(tagName)
                    name?.parseXML(parser)
                }
                tagName.equals("Uri", ignoreCase = true) -> uri = LoginConfigurationFile.getNextText(parser, tagName)
                tagName.equals("ImageURL", ignoreCase = true) -> imageUrl = LoginConfigurationFile.getNextText(parser, tagName)
                else -> skip(parser)
            }
        }
    }

    companion object {
        /**
         * Skips the element the parser is on, with everything inside it.
         */
        @Throws(XmlPullParserException::class, IOException::class)
        fun skip(parser: XmlPullParser) {
            // Call this on a START_TAG. For <X><A/></X>: depth 1, then A start makes 2, A end
            // makes 1, and X end makes 0, leaving the parser on X's end tag.
            var depth = 1
            while (depth != 0) {
                when (parser.next()) {
                    XmlPullParser.END_TAG -> depth--
                    XmlPullParser.START_TAG -> depth++
                }
            }
        }
    }
}
