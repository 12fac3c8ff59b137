/*
 * Parses SVG markup into symbol definitions keyed by id and rasterizes them on request. The
 * constructor walks the parser's events. For each symbol start tag it collects the id, size,
 * viewBox and presentation attributes, then passes the same parser to SVGDefinition.parseData
 * before storing the definition. getBitmapForKey looks up a stored definition and hands it to
 * SVGRasterizer at a fixed size of 256 by 256.
 */
package com.brivitra.patientengagement.svgrasterizer

import android.graphics.Rect
import com.brivitra.patientengagement.svgrasterizer.components.PresentationAttributes
import com.brivitra.patientengagement.svgrasterizer.platform.SVGXMLParser
import java.util.Locale

class SVGFile(rawFile: String) {

    lateinit var url: String
    /**
     * A later symbol with a repeated id replaces the earlier one; symbols without an id are never
     * added.
     */
    val symbolDefinitions = mutableMapOf<String, SVGDefinition>();

    init {
        // An exception anywhere ends parsing early, and definitions stored before it remain in
        // symbolDefinitions.
        try {
            val xmlParser: ISVGXMLParser = SVGXMLParser(rawFile)
            var event: SVGEvent? = xmlParser.nextEvent()
            // Ends on an EndOfDocument event or when the parser returns null.
            while (event != null && event.eventType != EventType.EndOfDocument) {
                when (event.eventType) {
                    EventType.StartTag -> {
                        // Tag names are compared case-insensitively; start tags other than symbol
                        // are skipped.
                        when (event.name.lowercase(Locale.ROOT)) {
                            "symbol" -> {
                                val definition = SVGDefinition()
                                var id: String? = null
                                var viewbox: Rect? = null
                                var width: String? = null
                                var height: String? = null

                                val presentationAttributes = PresentationAttributes(null)
                                // Attribute keys found in this result are accepted as presentation
                                // attributes and are not reported as unknown.
                                val presentationAttributesStrings = presentationAttributes.parse(event)
                                for (entry in event.attributes) {
                                    val value = entry.value
                                    when (entry.key.lowercase(Locale.ROOT)) {
                                        "id" -> id = value
                                        "width" -> width = value
                                        "height" -> height = value
                                        "viewbox" -> {
                                            // The value must split on single spaces into exactly
                                            // four parts, all parsable as floats. Each part is
                                            // truncated by toInt, so "0 0 24.5 24" gives Rect(0,
                                            // 0, 24, 24); anything else leaves viewbox null.
                                            val viewBoxParts = value.split(" ")
                                            if (viewBoxParts.size == 4) {
                                                val a: Float? = viewBoxParts[0].toFloatOrNull()
                                                val b: Float? = viewBoxParts[1].toFloatOrNull()
                                                val c: Float? = viewBoxParts[2].toFloatOrNull()
                                                val d: Float? = viewBoxParts[3].toFloatOrNull()
                                                if (a != null && b != null && c != null && d != null) {
                                                    viewbox = Rect(a.toInt(), b.toInt(), c.toInt(), d.toInt())
                                                }
                                            }
                                        }
                                        "xmlns" -> { }
                                        else -> {
                                            if (!presentationAttributesStrings.contains(entry.key.lowercase(Locale.ROOT))) {
                                                // Unknown attributes do not stop parsing; the
                                                // message is kept on the definition.
                                                definition.errorMessages.add("Encountered unknown attribute for symbol: ${entry.key}")
                                            }
                                        }
                                    }
                                }
                                // A symbol without an id is dropped and parseData is not called
                                // for it, so its child tags reach this loop as ordinary events.
                                if (id != null) {
                                    definition.id = id
                                    // Width and height are only a fallback when no usable viewBox
                                    // was found; for example, width "48" and height "32" give
                                    // Rect(0, 0, 48, 32).
                                    if (viewbox == null && !width.isNullOrBlank() && !height.isNullOrBlank()) {
                                        val widthValue: Float? = width.toFloatOrNull()
                                        val heightValue: Float? = height.toFloatOrNull()
                                        if (widthValue != null && heightValue != null) {
                                            viewbox = Rect(0, 0, widthValue.toInt(), heightValue.toInt())
                                        }
                                    }
                                    definition.viewBox = viewbox

                                    // Receives the shared parser, so the loop continues from
                                    // whatever event follows the ones parseData read.
                                    definition.parseData(xmlParser, presentationAttributes)
                                    symbolDefinitions[definition.id] = definition
                                }
                            }
                        }
                    }
                    EventType.EndTag -> {
                        when (event.name.lowercase(Locale.ROOT)) {
                            "symbol" -> { }
                        }
                    }
                    else -> { }
                }
                event = xmlParser.nextEvent()
            }
        } catch (e: Exception) {
            // Parsing errors are ignored; an invalid file yields no symbol definitions
        }
    }

    fun getBitmapForKey(key: String): SVGRasterizerResponse {
        return symbolDefinitions[key]?.let {
            // The definition is always rendered at 256 by 256, whatever its viewBox.
            val request = SVGRasterizerRequest(this, it, key, 256, 256)
            SVGRasterizer.loadSVGImage(request)
        } ?: run {
            // A missing key yields a response with no image and a single error message.
            SVGRasterizerResponse(key, null, listOf("No SVG Definition found for key"))
        }
    }
}
