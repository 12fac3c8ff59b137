/*
 * Reads a LoginConfiguration XML element with a pull parser into an info banner and two
 * LoginFeatures groups. Each recognised child element is handed to its own parser object, and
 * anything else is skipped. The companion helper reads the text of a simple element and leaves the
 * parser on that element's end tag.
 */
package com.brivitra.patientengagement.authentication.login.models

import com.brivitra.patientengagement.authentication.login.models.configparser.Feature
import com.brivitra.patientengagement.authentication.login.models.configparser.InfoBanner
import com.brivitra.patientengagement.authentication.login.models.configparser.LoginFeatures
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class LoginConfigurationFile {
    var infoBanner: InfoBanner? = null
    var features: LoginFeatures? = null
    var loginMethods: LoginFeatures? = null
    var cacheString: String? = null


    @Throws(IOException::class, XmlPullParserException::class)
    fun parseXML(parser: XmlPullParser) {
        // Precondition: the parser must sit on the LoginConfiguration start tag, otherwise this
        // throws XmlPullParserException.
        parser.require(XmlPullParser.START_TAG, null, "LoginConfiguration")

        // The loop stops at the first END_TAG it meets, so each child parser must consume its own
        // end tag. That way the END_TAG seen here is the closing LoginConfiguration. Text and
        // other events are passed over.
        while(parser.next() != XmlPullParser.END_TAG) {
            if(parser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            val name = parser.name

            // Tag names match case-insensitively. A repeated element replaces the object built
            // earlier.
            if("InfoBanner".equals(name, true)) {
                infoBanner = InfoBanner()
                infoBanner?.parseXML(parser)
            } else if("Features".equals(name, true)) {
                features = LoginFeatures("Features")
                features?.parseXML(parser)
            } else if("LoginMethods".equals(name, true)) {
                // The same LoginFeatures class parses both groups and is given the element name it
                // was created for.
                loginMethods = LoginFeatures("LoginMethods")
                loginMethods?.parseXML(parser)
            } else {
                Feature.skip(parser)
            }


        }
    }

    companion object {
        @Throws(IOException::class, XmlPullParserException::class)
        fun getNextText(parser: XmlPullParser, tag: String?): String {
            parser.require(XmlPullParser.START_TAG, null, tag)

            val text = if(parser.next() == XmlPullParser.TEXT) {
                var text = parser.text
                parser.nextTag()
                text
            } else ""

            parser.require(XmlPullParser.END_TAG, null, tag)
            return text
        }
    }

}
