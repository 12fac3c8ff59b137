package epic.mychart.android.library.utilities

import epic.mychart.android.library.custominterfaces.IParcelable
import epic.mychart.android.library.custominterfaces.XmlParsable
import epic.mychart.android.library.customobjects.DeviceListData
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import java.io.IOException
import java.io.StringReader

/**
 * Reads objects that implement [IParcelable] or [XmlParsable] from XML text. Tag names match
 * ignoring case and namespace prefixes.
 */
object ObjectXmlParser {

    /**
     * Reads every element named [tagName] into a new [cls] object.
     *
     * @return The object itself when the document's root element is [tagName]; otherwise a
     * [DeviceListData] of all such elements, with the root element's attributes as metadata.
     * Null for null or malformed XML.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <R> parse(xml: String?, tagName: String, cls: Class<*>): R {
        if (xml == null) return null as R
        return try {
            val parser = newParser(xml)
            val list = DeviceListData<Any>()
            var event = parser.eventType
            var isRoot = true
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if (isRoot) {
                        for (i in 0 until parser.attributeCount) {
                            list.metadata[parser.getAttributeName(i)] = parser.getAttributeValue(i)
                        }
                    }
                    if (matches(parser, tagName)) {
                        val item = readObject(parser, tagName, cls)
                        if (isRoot) return item as R
                        list.objectList.add(item)
                    }
                    isRoot = false
                }
                event = parser.next()
            }
            list as R
        } catch (e: XmlPullParserException) {
            null as R
        } catch (e: IOException) {
            null as R
        }
    }

    /**
     * @return The first element named [tagName] read into a new [cls] object, or null when there
     * is none or the XML is malformed.
     */
    @JvmStatic
    fun <T> parseObject(xml: String?, tagName: String, cls: Class<T>): T? {
        if (xml == null) return null
        return try {
            val parser = newParser(xml)
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && matches(parser, tagName)) {
                    return cls.cast(readObject(parser, tagName, cls))
                }
                event = parser.next()
            }
            null
        } catch (e: XmlPullParserException) {
            null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * @return The text of the first element named [tagName], or null when there is none.
     */
    @JvmStatic
    fun readValue(xml: String?, tagName: String): String? {
        if (xml == null) return null
        return try {
            val parser = newParser(xml)
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && matches(parser, tagName)) {
                    return parser.nextText()
                }
                event = parser.next()
            }
            null
        } catch (e: XmlPullParserException) {
            null
        } catch (e: IOException) {
            null
        }
    }

    /** @return The name of the current element as written, prefix included. */
    @JvmStatic
    fun getElementName(parser: XmlPullParser): String {
        val prefix = parser.prefix
        return if (prefix.isNullOrEmpty()) parser.name ?: "" else prefix + ":" + parser.name
    }

    /** @return The name of the current element without any namespace prefix. */
    @JvmStatic
    fun getElementNameWithoutNamespace(parser: XmlPullParser): String =
        (parser.name ?: "").substringAfter(':')

    /**
     * @return False once the parser reaches the end tag named [startTag] or the end of the
     * document.
     */
    @JvmStatic
    fun isWithinTag(parser: XmlPullParser, event: Int, startTag: String?): Boolean {
        if (event == XmlPullParser.END_DOCUMENT) return false
        return !(event == XmlPullParser.END_TAG && getElementNameWithoutNamespace(parser).equals(startTag, ignoreCase = true))
    }

    /** Same as [isWithinTag]. */
    @JvmStatic
    fun shouldContinueParsing(parser: XmlPullParser, eventType: Int, tagName: String?): Boolean =
        isWithinTag(parser, eventType, tagName)

    private fun newParser(xml: String): XmlPullParser =
        XmlPullParserFactory.newInstance().newPullParser().apply { setInput(StringReader(xml)) }

    private fun matches(parser: XmlPullParser, tagName: String): Boolean =
        getElementNameWithoutNamespace(parser).equals(tagName, ignoreCase = true)

    private fun readObject(parser: XmlPullParser, tagName: String, cls: Class<*>): Any {
        val item = cls.getDeclaredConstructor().also { it.isAccessible = true }.newInstance()
        when (item) {
            is IParcelable -> item.parse(parser, tagName)
            is XmlParsable -> item.parseXml(parser, tagName)
            else -> throw XmlPullParserException("${cls.name} cannot be read from XML")
        }
        return item
    }
}
