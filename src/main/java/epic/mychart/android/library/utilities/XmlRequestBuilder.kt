package epic.mychart.android.library.utilities

import org.xmlpull.v1.XmlPullParserFactory
import org.xmlpull.v1.XmlSerializer
import java.io.IOException
import java.io.StringWriter

/**
 * Writes the XML body of a web service request, every element in the [namespace]'s XML
 * namespace (declared once, as the default namespace, on the root element). Values are escaped.
 */
class XmlRequestBuilder(private val namespace: CustomAsyncTask.Namespace) {
    private val writer = StringWriter()
    private val serializer: XmlSerializer = XmlPullParserFactory.newInstance().newSerializer().apply { setOutput(writer) }
    private var hasRoot = false

    @Throws(IOException::class)
    fun startDocument() {
        serializer.startDocument("UTF-8", null)
    }

    @Throws(IOException::class)
    fun startElement(name: String) {
        if (!hasRoot) {
            serializer.setPrefix("", namespace.uri)
            hasRoot = true
        }
        serializer.startTag(namespace.uri, name)
    }

    /** Writes `<name>value</name>`; a null value gives an empty element. */
    @Throws(IOException::class)
    fun writeElement(name: String, value: String?) {
        startElement(name)
        serializer.text(value ?: "")
        endElement(name)
    }

    @Throws(IOException::class)
    fun endElement(name: String) {
        serializer.endTag(namespace.uri, name)
    }

    @Throws(IOException::class)
    fun endDocument() {
        serializer.endDocument()
    }

    /** The XML written so far. */
    override fun toString(): String = writer.toString()
}
