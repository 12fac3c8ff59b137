package epic.mychart.android.library.custominterfaces

import org.xmlpull.v1.XmlPullParser

/**
 * An object read from XML. The parser stands on the object's start tag; the object reads its
 * content until the matching end tag.
 */
interface XmlParsable {
    fun parseXml(xpp: XmlPullParser, startTag: String)
}
