/*
 * Holds one element's SVG presentation attributes as raw strings, filled from a parse event and
 * merged with inherited values before drawing. The copy constructor starts each field from another
 * instance, parse feeds each event attribute through processAttribute, and join builds a fresh
 * instance without changing either input. Values are not checked here; their meaning is settled
 * later, when paints and transforms are built.
 */
package com.brivitra.patientengagement.svgrasterizer.components

import com.brivitra.patientengagement.svgrasterizer.SVGEvent
import java.util.Locale

/**
 * Passing null leaves every field null, which join treats as not set.
 */
class PresentationAttributes(from: PresentationAttributes?) {

    var fill: String? = from?.fill

    var opacity: String? = from?.opacity

    var fillOpacity: String? = from?.fillOpacity

    var transform: String? = from?.transform

    var stroke: String? = from?.stroke

    var strokeWidth: String? = from?.strokeWidth

    var strokeMiterLimit: String? = from?.strokeMiterLimit

    var strokeLineCap: String? = from?.strokeLineCap

    var strokeLineJoin: String? = from?.strokeLineJoin

    var clipPath: String? = from?.clipPath

    /**
     * Names match case-insensitively, and values are stored as given. The method returns the
     * attribute names it recognised; an unknown name yields an empty list and changes nothing.
     */
    private fun processAttribute(attrName: String, attrValue: String): List<String> {
        val parsed = mutableListOf<String>()
        when (attrName.lowercase(Locale.ROOT)) {
            "stroke-width" -> {
                strokeWidth = attrValue
                parsed.add("stroke-width")
            }

            "clip-path" -> {
                clipPath = attrValue
                parsed.add("clip-path")
            }

            "opacity" -> {
                opacity = attrValue
                parsed.add("opacity")
            }

            "fill-opacity" -> {
                fillOpacity = attrValue
                parsed.add("fill-opacity")
            }

            "stroke" -> {
                stroke = attrValue
                parsed.add("stroke")
            }

            "stroke-miterlimit" -> {
                strokeMiterLimit = attrValue
                parsed.add("stroke-miterlimit")
            }

            "fill" -> {
                fill = attrValue
                parsed.add("fill")
            }

            "style" -> {
                var anyInvalid = false
                // Each "name: value" item is handled as its own attribute, so "fill: red;
                // stroke-width: 2" sets fill and strokeWidth. Empty items, such as the one after a
                // trailing ';', are skipped.
                val splitItems = attrValue.split(";")
                for (styleItem in splitItems) {
                    if (styleItem.isEmpty()) {
                        continue
                    }
                    val item = styleItem.split(":")
                    // An item with no colon, or with more than one, is skipped and keeps "style"
                    // out of the result. The names set by the nested calls are never added to the
                    // result.
                    if (item.size == 2) {
                        processAttribute(item[0].trim(), item[1].trim())
                    } else {
                        anyInvalid = true
                    }
                }
                if (!anyInvalid) {
                    parsed.add("style")
                }
            }

            "stroke-linejoin" -> {
                strokeLineJoin = attrValue
                parsed.add("stroke-linejoin")
            }

            "transform" -> {
                // Repeated transform values are appended with a space, so "scale(2)" followed by
                // "rotate(45)" gives "scale(2) rotate(45)".
                if (transform != null) {
                    transform = "${transform!!} $attrValue"
                } else {
                    transform = attrValue
                }
                parsed.add("transform")
            }

            "stroke-linecap" -> {
                strokeLineCap = attrValue
                parsed.add("stroke-linecap")
            }
        }
        return parsed
    }

    /**
     * A later entry overwrites an earlier one for the same field, except transform, which
     * accumulates.
     */
    fun parse(event: SVGEvent): List<String> {
        val parsedProps = mutableListOf<String>()
        for (entry in event.attributes.entries) {
            parsedProps.addAll(processAttribute(entry.key, entry.value))
        }
        return parsedProps
    }

    companion object {
        /**
         * Fields set on base win, and join fills only the ones base leaves null. For example, base
         * fill "red" with join fill "blue" and join stroke "black" gives fill "red" and stroke
         * "black". When one side is null, the result is just a copy of the other.
         */
        fun join(base: PresentationAttributes?, join: PresentationAttributes?): PresentationAttributes {
            if (base == null && join == null) {
                return PresentationAttributes(null)
            } else if (base != null && join == null) {
                return PresentationAttributes(base)
            } else if (join != null && base == null) {
                return PresentationAttributes(join)
            }

            val attribs = PresentationAttributes(base)
            with(attribs) {
                if (fill == null) {
                    fill = join?.fill
                }
                if (opacity == null) {
                    opacity = join?.opacity
                }
                if (fillOpacity == null) {
                    fillOpacity = join?.fillOpacity
                }
                if (transform == null) {
                    transform = join?.transform
                }
                if (stroke == null) {
                    stroke = join?.stroke
                }
                if (strokeWidth == null) {
                    strokeWidth = join?.strokeWidth
                }
                if (strokeMiterLimit == null) {
                    strokeMiterLimit = join?.strokeMiterLimit
                }
                if (strokeLineCap == null) {
                    strokeLineCap = join?.strokeLineCap
                }
                if (strokeLineJoin == null) {
                    strokeLineJoin = join?.strokeLineJoin
                }
                if (clipPath == null) {
                    clipPath = join?.clipPath
                }
            }
            return attribs
        }
    }
}
