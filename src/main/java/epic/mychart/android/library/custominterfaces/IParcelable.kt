package epic.mychart.android.library.custominterfaces

import android.os.Parcelable
import org.xmlpull.v1.XmlPullParser

/**
 * A parcelable object that can also be read from XML. The parser stands on the object's start
 * tag; the object reads its content until the end tag named [tagName].
 */
interface IParcelable : Parcelable {
    fun parse(parser: XmlPullParser, tagName: String?)
}
