package epic.mychart.android.library.externalaccounts.shared.models

import epic.mychart.android.library.custominterfaces.XmlParsable
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.StringUtil
import org.xmlpull.v1.XmlPullParser

/**
 * What the server knows about the patient's link to one outside source of health readings.
 * Read from the ExternalAccountInfo element of the server's reply.
 */
class ExternalAccountInfo(externalSource: FlowsheetReadingExternalSource) : XmlParsable {
    constructor() : this(FlowsheetReadingExternalSource.UNKNOWN)

    var externalSource: FlowsheetReadingExternalSource = externalSource
        private set

    /** How the organization set up the link. */
    val options = Options()

    /** The organization accepts readings from this source only over a secure connection it vouches for. */
    private var secure = false

    /** The ids of the devices linked to the account. */
    private val linkedDeviceIds = mutableListOf<String>()

    /** The flowsheet rows the organization accepts from the source, each with the unit it files it in. */
    private val rowNames = HashMap<Int, String>()

    /** The devices linked to the account, as the server describes them. */
    private val linkedDevices = mutableListOf<LinkedDevice>()

    /** Whether the patient's account is linked to the source and syncs from it. */
    private val status = Status()

    /** How many days back readings are read on a first sync. */
    private var maxSyncDays = 90

    /** How often, in minutes, the organization wants readings synced; 0 when it does not say. */
    private var syncFrequency = 0

    /** @return The flowsheet rows (reading data types) the organization accepts from the source. */
    fun getSupportedRows(): IntArray = rowNames.keys.toIntArray()

    /** @return Each supported row with the unit the organization files it in. */
    fun getRowNames(): HashMap<Int, String> = rowNames

    /** @return The devices linked to the account; callers may remove from it. */
    fun getLinkedDevices(): MutableList<LinkedDevice> = linkedDevices

    /** @return True when the link may be used: the server marked it secure. */
    fun isSecure(): Boolean = secure

    /** @return True when the device with [deviceId] is already linked to the account. */
    fun isLinked(deviceId: String): Boolean = linkedDeviceIds.contains(deviceId)

    /** @return True when the organization takes readings from the source: it names rows for it. */
    fun isConnected(): Boolean = rowNames.isNotEmpty()

    /** @return Whether the account is linked to the source and syncs; callers update it after linking or unlinking. */
    fun getStatus(): Status = status

    fun getMaxSyncDays(): Int = maxSyncDays

    fun getSyncFrequency(): Int = syncFrequency

    class Status {
        var isConnected = false
        var isSyncEnabled = false
    }

    class Options {
        /** The link is the organization's primary source of these readings. */
        var isPrimary = false
            internal set

        /** The organization requires the link. */
        var isRequired = false
            internal set
    }

    override fun parseXml(xpp: XmlPullParser, startTag: String) {
        var eventType: Int
        var rowType: Int? = null
        do {
            eventType = xpp.next()
            if (eventType == XmlPullParser.START_TAG) {
                when (StringUtil.toLowerCase(ObjectXmlParser.getElementNameWithoutNamespace(xpp))) {
                    "source" -> externalSource = FlowsheetReadingExternalSource.getExternalSource(xpp.nextText())
                    "issecure" -> secure = xpp.nextText().toBoolean()
                    "isprimary" -> options.isPrimary = xpp.nextText().toBoolean()
                    "isrequired" -> options.isRequired = xpp.nextText().toBoolean()
                    "isconnected" -> status.isConnected = xpp.nextText().toBoolean()
                    "issyncenabled" -> status.isSyncEnabled = xpp.nextText().toBoolean()
                    "maxsyncdays" -> xpp.nextText().toIntOrNull()?.let { maxSyncDays = it }
                    "syncfrequency" -> xpp.nextText().toIntOrNull()?.let { syncFrequency = it }
                    "deviceid" -> linkedDeviceIds.add(xpp.nextText())
                    "rowtype" -> rowType = xpp.nextText().toIntOrNull()
                    "rowvalue" -> xpp.nextText().let { unit -> rowType?.let { rowNames[it] = unit } }
                    "linkeddevice" -> linkedDevices.add(LinkedDevice().apply { parse(xpp, xpp.name) })
                }
            }
        } while (ObjectXmlParser.isWithinTag(xpp, eventType, startTag))
    }
}
