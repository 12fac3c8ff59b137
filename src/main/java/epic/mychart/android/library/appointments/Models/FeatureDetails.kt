/*
 * Carries a feature's id, label and icon as three strings, filled either from an XML element or
 * from an Android Parcel. parseXml copies the text of the featureid, label and icon child tags
 * into properties that only this class can set. The Parcel constructor reads the strings in the
 * same order that writeToParcel writes them, and CREATOR rebuilds instances through that
 * constructor.
 */
package epic.mychart.android.library.appointments.Models

import android.os.Parcel
import android.os.Parcelable

import epic.mychart.android.library.custominterfaces.XmlParsable
import epic.mychart.android.library.utilities.ObjectXmlParser

import java.io.IOException
import java.util.Locale

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class FeatureDetails(
    featureId: String = "",
    label: String = "",
    icon: String = ""
) : Parcelable, XmlParsable {
    var featureId: String = featureId
        private set
    var label: String = label
        private set
    var icon: String = icon
        private set

    /**
     * Each string is forced non-null with !!, so a Parcel holding null in any of the three slots
     * throws here.
     */
    constructor(`in`: Parcel) : this(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!)


    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseXml(xpp: XmlPullParser, startTag: String) {
        var event = xpp.next()
        // Loops until the parser leaves the element named by startTag, so reading stops at the
        // matching end tag.
        while (ObjectXmlParser.isWithinTag(xpp, event, startTag)) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val tag =
                        ObjectXmlParser.getElementNameWithoutNamespace(xpp).lowercase(Locale.US)
                    // The name is lowercased with Locale.US after its namespace is dropped, so
                    // matching ignores case. Unknown tags are skipped, and a repeated tag
                    // overwrites the earlier value.
                    when (tag) {
                        "featureid" -> featureId = xpp.nextText()
                        "label" -> label = xpp.nextText()
                        "icon" -> icon = xpp.nextText()
                    }
                }
            }
            event = xpp.next()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(featureId)
        dest.writeString(label)
        dest.writeString(icon)
    }

    companion object CREATOR : Parcelable.Creator<FeatureDetails> {
        override fun createFromParcel(`in`: Parcel): FeatureDetails {
            return FeatureDetails(`in`)
        }

        override fun newArray(size: Int): Array<FeatureDetails?> {
            return arrayOfNulls(size)
        }
    }
}
