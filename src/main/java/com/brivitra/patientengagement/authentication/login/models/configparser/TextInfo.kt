package com.brivitra.patientengagement.authentication.login.models.configparser

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

/**
 * A localized text of the login configuration file. Each child element carries one translation in
 * a "lang" attribute, e.g. `<ShortText><Text lang="en">Hi</Text><Text lang="es">Hola</Text></ShortText>`.
 * Plain text directly inside the element is the text for any language.
 */
class TextInfo(private val tag: String) {
    private val texts = linkedMapOf<String, String>()
    private var defaultText: String? = null

    @Throws(IOException::class, XmlPullParserException::class)
    fun parseXML(parser: XmlPullParser) {
        parser.require(XmlPullParser.START_TAG, null, tag)
        while (parser.next() != XmlPullParser.END_TAG) {
            when (parser.eventType) {
                XmlPullParser.TEXT -> if (!parser.isWhitespace) defaultText = parser.text.trim()
                XmlPullParser.START_TAG -> {
                    val lang = parser.getAttributeValue(null, "lang") ?: parser.getAttributeValue(null, "language")
                    val childTag = parser.name
                    val text = readText(parser, childTag)
                    if (lang.isNullOrBlank()) {
                        if (defaultText == null) defaultText = text
                    } else {
                        texts[lang.lowercase()] = text
                    }
                }
            }
        }
    }

    /**
     * The text for [language] ("es" matches "es-MX" too), else the untagged text, else the first
     * translation, else an empty string.
     */
    fun getString(language: String?): String {
        val lang = language?.lowercase()
        if (lang != null) {
            texts[lang]?.let { return it }
            val base = lang.substringBefore('-')
            texts.entries.firstOrNull { it.key.substringBefore('-') == base }?.let { return it.value }
        }
        return defaultText ?: texts.values.firstOrNull() ?: ""
    }

    private fun readText(parser: XmlPullParser, childTag: String): String {
        var text = ""
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType == XmlPullParser.TEXT) {
                text = parser.text.trim()
            }
        }
        parser.require(XmlPullParser.END_TAG, null, childTag)
        return text
    }
}
