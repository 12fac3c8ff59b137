package epic.mychart.android.library.externalaccounts.shared.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import epic.mychart.android.library.custominterfaces.IParcelable
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.DateUtil
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.StringUtil
import org.xmlpull.v1.XmlPullParser
import java.util.Date

/**
 * A representation of a linked device such as a Bluetooth device
 */
open class LinkedDevice : IParcelable {
    /** The ID of the device */
    @SerializedName("ID") var id: String = ""

    /** The display name of this device */
    @SerializedName("Name") var name: String = ""

    /** The information about this device */
    @SerializedName("Info") var info: String? = null

    /** The Client Id pairing associated with the device */
    @SerializedName("PairedClientID") var pairedClientId: String? = null

    /** The string representation of the FlowsheetReadingExternalSource associated with this device. */
    @SerializedName("Platform") private var platform: String = FlowsheetReadingExternalSource.UNKNOWN.string

    /** The raw string representation of the date the device was linked */
    @SerializedName("LinkedInstantUTC") private var dateString: String? = null

    /**
     * The date the device was linked
     */
    private var date: Date? = null

    /**
     * Sets the platform that this device came from
     *
     * @param value the platform
     */
    fun setPlatform(value: FlowsheetReadingExternalSource) {
        // The platform is held as its string so the raw value survives serialization and
        // parceling.
        platform = value.string
    }

    /**
     * Gets the FlowsheetReadingExternalSource associated with this device.
     */
    fun getPlatform(): FlowsheetReadingExternalSource {
        return FlowsheetReadingExternalSource.getExternalSource(platform)
    }

    /**
     * Parses the date string into the date of this device. The string is kept only if it
     * could be parsed, otherwise it is set to empty.
     */
    private fun setDateString(dateString: String?) {
        // The format without seconds is tried first, then the one with seconds. Unparseable input
        // leaves date null and dateString empty, so the rejected text is never parcelled.
        this.date = DateUtil.parseDate(dateString, DateUtil.DateFormatType.SERVER_WITH_TIMEZONE_WITHOUT_SECONDS)
        if (this.date == null) {
            this.date = DateUtil.parseDate(
                dateString,
                DateUtil.DateFormatType.SERVER_WITH_TIMEZONE)
        }
        if (date != null) {
            this.dateString = dateString
        } else {
            this.dateString = ""
        }
    }

    // For Compatibility with IParcelable
    override fun parse(parser: XmlPullParser, tagName: String?) {
        var eventType: Int
        // At least one event is read before the continue check. Tag names are lowercased, so
        // matching ignores case, and unknown tags are skipped.
        do {
            eventType = parser.next()
            if (eventType == XmlPullParser.START_TAG) {
                when (StringUtil.toLowerCase(ObjectXmlParser.getElementName(parser))) {
                    "id" -> id = parser.nextText()
                    "name" -> name = parser.nextText()
                    "info" -> info = parser.nextText()
                    "platform" -> platform = parser.nextText()
                    "pairedclientid" -> pairedClientId = parser.nextText()
                    "linkedinstantutc" -> setDateString(parser.nextText())
                }
            }
        } while (ObjectXmlParser.shouldContinueParsing(parser, eventType, tagName))
    }

    override fun describeContents(): Int {
        // No file descriptors are written.
        return 0
    }

    /**
     * Constructs a  LinkedDevice object with default values.
     */
    constructor()

    /**
     * Constructs a LinkedDevice object for the passed in platform.
     *
     * @param id A device ID
     * @param name A device name
     * @param source The data source for the  LinkedDevice
     * @param info The display information for the device
     * @param pairedClientId The paired client ID
     */
    constructor(
        id: String,
        name: String,
        source: FlowsheetReadingExternalSource,
        info: String? = null,
        pairedClientId: String? = null
    ) {
        this.id = id
        this.name = name
        setPlatform(source)
        this.info = info
        this.pairedClientId = pairedClientId
    }

    /**
     * Reads must follow the order in writeToParcel: id, name, info, platform, dateString,
     * pairedClientId.
     */
    constructor(parcel: Parcel) {
        this.id = parcel.readString() ?: ""
        this.name = parcel.readString() ?: ""
        this.info = parcel.readString()
        // A null read falls back to the same defaults as the fields.
        this.platform = parcel.readString() ?: FlowsheetReadingExternalSource.UNKNOWN.string
        // The date is not parcelled; it is parsed again from the string.
        setDateString(parcel.readString())
        this.pairedClientId = parcel.readString()
    }

    /**
     * Compares two [LinkedDevice] objects and returns whether they're equal.
     * @return True if the other object is a LinkedDevice with the same id; false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Equality uses only id, so devices with the same id but different names or platforms are
        // equal. hashCode uses id to match.
        if (other !is LinkedDevice)
            return false
        return (other.id == id)
    }

    /**
     * Gets an Int that represents the object's id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeString(this.info)
        dest.writeString(this.platform)
        // The order must match the parcel constructor's reads.
        dest.writeString(this.dateString)
        dest.writeString(this.pairedClientId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkedDevice> = object : Parcelable.Creator<LinkedDevice> {
            override fun createFromParcel(parcel: Parcel): LinkedDevice {
                return LinkedDevice(parcel)
            }

            override fun newArray(size: Int): Array<LinkedDevice?> {
                return arrayOfNulls<LinkedDevice>(size)
            }
        }

        /**
         * Creates a LinkedDevice from the current device's information for the passed in source.
         */
        fun create(source: FlowsheetReadingExternalSource): LinkedDevice {
            // Built from the current device. pairedClientId and the link date are left unset.
            val deviceId = AppContextHolder.id()
            val deviceName = AppContextHolder.name()
            val modelName = AppContextHolder.model()

            return LinkedDevice(
                id = deviceId,
                name = deviceName,
                source = source,
                info = modelName
            )
        }
    }
}
