package epic.mychart.android.library.trackmyhealth.models

import android.content.Context
import epic.mychart.android.library.custominterfaces.XmlParsable
import epic.mychart.android.library.general.CustomStrings
import epic.mychart.android.library.trackmyhealth.enums.MetadataValues
import epic.mychart.android.library.utilities.DateUtil
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.StringUtil
import org.xmlpull.v1.XmlPullParser
import java.util.Date

/**
 * One reading of a flowsheet row: its value, when it was taken, whether it is abnormal or may be
 * edited, and its metadata (wire codes of [MetadataValues.StrictMetadataKey] to values). Read
 * from a Reading element.
 */
open class FlowsheetReading : XmlParsable {
    var instant: Date? = null
        private set

    var value: String = ""
        private set

    var isAbnormal: Boolean = false
        private set

    var isEditable: Boolean = false
        private set

    private val metadata: MutableMap<String, String> = LinkedHashMap()

    /** The value, followed by [units] when [includeUnits] and there are units. */
    open fun getDisplayValue(includeUnits: Boolean, units: String?): String =
        withUnits(value, includeUnits, units)

    /** The value as spoken by a screen reader, with its units. */
    open fun getAccessibleValue(context: Context, units: String?): String = getDisplayValue(true, units)

    /**
     * The localized labels of the metadata values that have one, joined by the list separator,
     * or null when none has a label.
     */
    fun getMetadata(context: Context): String? {
        val labels = metadata.mapNotNull { (key, value) ->
            MetadataValues.getLocalizedMetadataValue(context, MetadataValues.StrictMetadataKey.getEnum(key), value)
        }
        if (labels.isEmpty()) return null
        return labels.joinToString(CustomStrings.getString(context, CustomStrings.StringType.LIST_SEPARATOR_PRIMARY) ?: ", ")
    }

    protected fun withUnits(text: String, includeUnits: Boolean, units: String?): String =
        if (includeUnits && !units.isNullOrBlank()) "$text $units" else text

    /** Reads the child element named [name] (lower case); false when it is not this class's. */
    protected open fun readElement(name: String, xpp: XmlPullParser): Boolean {
        when (name) {
            "instant" -> instant = DateUtil.parseDate(xpp.nextText(), DateUtil.DateFormatType.SERVER)
            "value" -> value = xpp.nextText()
            "isabnormal" -> isAbnormal = xpp.nextText().toBoolean()
            "iseditable" -> isEditable = xpp.nextText().toBoolean()
            "metadata" -> readMetadata(xpp)
            else -> return false
        }
        return true
    }

    /** A Metadata element holds one Key and one Value. */
    private fun readMetadata(xpp: XmlPullParser) {
        val tag = ObjectXmlParser.getElementNameWithoutNamespace(xpp)
        var key: String? = null
        var metadataValue: String? = null
        var eventType: Int
        do {
            eventType = xpp.next()
            if (eventType == XmlPullParser.START_TAG) {
                when (StringUtil.toLowerCase(ObjectXmlParser.getElementNameWithoutNamespace(xpp))) {
                    "key" -> key = xpp.nextText()
                    "value" -> metadataValue = xpp.nextText()
                }
            }
        } while (ObjectXmlParser.isWithinTag(xpp, eventType, tag))
        if (key != null && metadataValue != null) {
            metadata[key] = metadataValue
        }
    }

    override fun parseXml(xpp: XmlPullParser, startTag: String) {
        var eventType: Int
        do {
            eventType = xpp.next()
            if (eventType == XmlPullParser.START_TAG) {
                readElement(StringUtil.toLowerCase(ObjectXmlParser.getElementNameWithoutNamespace(xpp)), xpp)
            }
        } while (ObjectXmlParser.isWithinTag(xpp, eventType, startTag))
    }
}
