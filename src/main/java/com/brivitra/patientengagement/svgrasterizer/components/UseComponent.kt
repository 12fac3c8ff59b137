/*
 * Draws an element that refers to another element by an id key. The key comes from href, or from
 * hrefLink when href gives no usable key. It is looked up first among the components of the
 * current definition's sub-definitions, and then among the file's symbol definitions. Whatever is
 * found is drawn in place of this element, and its result string is passed back to the caller.
 */
package com.brivitra.patientengagement.svgrasterizer.components

import android.graphics.Rect

import com.brivitra.patientengagement.svgrasterizer.ISVGCanvas
import com.brivitra.patientengagement.svgrasterizer.SVGDefinition
import com.brivitra.patientengagement.svgrasterizer.SVGFile

class UseComponent(id: String?, val href: String, val hrefLink: String, val attributes: PresentationAttributes) : SVGComponent(id) {

    /**
     * Only a value that starts with '#' and has a non-blank remainder yields a key: "#icon" gives
     * "icon", while "icon" or "#" give nothing, so the next source is tried.
     */
    private fun getLinkKey(): String? {
        return when {
            href.stripHash()?.isNullOrBlank() == false -> {
                href.stripHash()
            }
            hrefLink.stripHash()?.isNullOrBlank() == false -> {
                hrefLink.stripHash()
            }
            else -> null
        }
    }

    /**
     * Returns null rather than the input when there is no leading '#', so an unprefixed id never
     * counts as a key.
     */
    private fun String.stripHash(): String? {
        return when {
            this.startsWith("#") -> {
                this.substring(1)
            }
            else -> null
        }
    }

    override fun draw(canvas: ISVGCanvas, viewBox: Rect?, svgFile: SVGFile, forSvg: SVGDefinition, joinAttributes: PresentationAttributes?): String? {

        // Components are searched before symbols, so a component and a symbol sharing the same key
        // resolve to the component.
        val component = forSvg.svgSubDefinitions?.svgComponents?.firstOrNull { it.id == getLinkKey() }
        return when{
            // A matched component gets this element's attributes merged with the inherited
            // joinAttributes, as the symbol branch below does.
            component != null -> component.draw(canvas, viewBox, svgFile, forSvg, PresentationAttributes.join(attributes, joinAttributes))
            else -> {
                // A failed symbol lookup draws nothing and returns this message string as the
                // result.
                val symbolMatched = svgFile.symbolDefinitions[getLinkKey()] ?: return "No SVG found for href link"
                // The symbol's draw yields a list, which is flattened into one string separated by
                // ", ".
                symbolMatched.draw(canvas, svgFile, PresentationAttributes.join(attributes, joinAttributes), viewBox).joinToString(", ")
            }
        }
    }
}
