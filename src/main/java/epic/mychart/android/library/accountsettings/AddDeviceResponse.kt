package epic.mychart.android.library.accountsettings

import epic.mychart.android.library.custominterfaces.XmlParsable
import epic.mychart.android.library.utilities.ObjectXmlParser
import org.xmlpull.v1.XmlPullParser

/**
 * The organization's answer to adding this device for passcode or biometric login: whether it was
 * added, and the device token that signs in on it.
 */
class AddDeviceResponse : XmlParsable {

    /** Whether the device was added. */
    enum class Status {
        ADD_DEVICE_SUCCEEDED,
        ADD_DEVICE_FAILED;

        companion object {
            /** Reads "ADD_DEVICE_SUCCEEDED" or "AddDeviceSucceeded"; anything else is a failure. */
            fun from(value: String?): Status =
                entries.firstOrNull { it.name.replace("_", "").equals(value?.replace("_", "")?.trim(), ignoreCase = true) }
                    ?: ADD_DEVICE_FAILED
        }
    }

    var status: Status = Status.ADD_DEVICE_FAILED
        private set

    private var deviceToken: String? = null

    fun getDeviceToken(): String? = deviceToken

    override fun parseXml(xpp: XmlPullParser, startTag: String) {
        var event = xpp.next()
        while (ObjectXmlParser.shouldContinueParsing(xpp, event, startTag)) {
            if (event == XmlPullParser.START_TAG) {
                when (ObjectXmlParser.getElementNameWithoutNamespace(xpp).lowercase()) {
                    "status" -> status = Status.from(xpp.nextText())
                    "devicetoken", "token" -> deviceToken = xpp.nextText()
                }
            }
            event = xpp.next()
        }
    }
}
