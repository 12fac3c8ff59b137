/*
 * Holds one level of a parsed SVG document. parseData pulls events from an ISVGXMLParser and turns
 * recognized start tags into component objects. draw later walks those components in order onto an
 * ISVGCanvas and collects their error strings. Groups are not stored as components; instead their
 * presentation attributes are kept on a depth-keyed stack and handed down as the parent of each
 * shape's own attributes. defs and clipPath start tags create a nested SVGDefinition that reads
 * from the same parser until its own end tag, and its errors are merged upward, so parseData must
 * run before draw or getClipPath.
 */
package com.brivitra.patientengagement.svgrasterizer

import android.graphics.Path
import android.graphics.Rect
import com.brivitra.patientengagement.svgrasterizer.components.CircleComponent
import com.brivitra.patientengagement.svgrasterizer.components.ClipPathComponent
import com.brivitra.patientengagement.svgrasterizer.components.EllipseComponent
import com.brivitra.patientengagement.svgrasterizer.components.LineComponent
import com.brivitra.patientengagement.svgrasterizer.components.PathComponent
import com.brivitra.patientengagement.svgrasterizer.components.PolygonComponent
import com.brivitra.patientengagement.svgrasterizer.components.PresentationAttributes
import com.brivitra.patientengagement.svgrasterizer.components.RectComponent
import com.brivitra.patientengagement.svgrasterizer.components.SVGComponent
import com.brivitra.patientengagement.svgrasterizer.components.UseComponent

/**
 * Instances are filled by parseData and read by draw; the lists are only ever appended to, so
 * calling parseData twice adds to the same components and errors.
 */
class SVGDefinition {
    /**
     * Because this is lateinit, reading id before something assigns it throws
     * UninitializedPropertyAccessException, and parseData does not assign it.
     */
    lateinit var id: String
    /**
     * Components are kept in document order, and draw visits them in that order.
     */
    val svgComponents: MutableList<SVGComponent> = ArrayList()
    /**
     * Holds the definition parsed from a defs element, and getClipPath searches only here. Each
     * defs start tag overwrites it, so only the last defs block of a level is kept.
     */
    var svgSubDefinitions: SVGDefinition? = null
    /**
     * Collects parse-time problems; errors from nested defs and clipPath definitions are copied
     * in, and draw returns these first, followed by its own per-component errors.
     */
    val errorMessages: MutableList<String> = ArrayList()
    /**
     * Serves as the reference size when draw is given an override; parseData does not set it.
     */
    var viewBox: Rect? = null

    /**
     * Draw the SVG to the provided Canvas
     * @param canvas Canvas to be used for rendering
     * @param svgFile SVGFile object representing the raw file data
     * @param joinAttributes Presentation Attributes that could be passed in from a parent element
     * @param overrideViewBox ViewBox to override the default one.
     * @return a list of any errors that were encoutered
     */
    fun draw(
        canvas: ISVGCanvas,
        svgFile: SVGFile,
        joinAttributes: PresentationAttributes?,
        overrideViewBox: Rect?): List<String> {
        // Starting from a copy of the parse errors means every draw result repeats them, while the
        // stored list itself is left unchanged.
        val joinedErrorMessages = arrayListOf<String>()
        joinedErrorMessages.addAll(this.errorMessages)
        // Wraps the inherited attributes so that the scale added below goes on this wrapper's
        // transform.
        var presAttributes = PresentationAttributes(joinAttributes)
        // Scaling is applied only when both an override and a native viewBox exist; otherwise
        // components draw in their own coordinates and just receive whichever box is available.
        if (overrideViewBox != null && viewBox != null) {
            // Example: a native viewBox of 100x50 drawn into a 200x100 override gives ratios 2.0
            // and 2.0, while 100x50 into 50x100 gives 0.5 and 2.0 and stretches unevenly. A zero
            // native width or height is float division, so it yields infinity or NaN rather than
            // an exception.
            val widthRatio = overrideViewBox.width().toFloat() / (viewBox?.width()?.toFloat() ?: 1f)
            val heightRatio = overrideViewBox.height().toFloat() / (viewBox?.height()?.toFloat() ?: 1f)
            if (joinAttributes == null) {
                presAttributes = PresentationAttributes(null)
            }
            // A blank transform is replaced; otherwise the scale is appended after it, e.g.
            // "rotate(45)" becomes "rotate(45) scale(2.0 2.0)".
            if (presAttributes.transform.isNullOrBlank()) {
                presAttributes.transform = "scale($widthRatio $heightRatio)"
            } else {
                presAttributes.transform += " scale($widthRatio $heightRatio)"
            }
        }
        // Each component receives the override when present, else this level's viewBox, together
        // with this definition and the shared attributes.
        for (component in this.svgComponents) {
            val componentError = component.draw(
                canvas,
                overrideViewBox ?: this.viewBox,
                svgFile,
                this,
                presAttributes
            )
            // A null or blank result counts as success and adds nothing.
            if (!componentError.isNullOrBlank()) {
                joinedErrorMessages.add(componentError)
            }
        }
        return joinedErrorMessages
    }

    /**
     * Get SVG Clip Path Definition
     * @param key the id of the clipPath component to get
     * @return Android Path object to be used with Canvas clipping
     */
    fun getClipPath(key: String): Path? {
        // Before any defs element has been parsed there is nothing to search.
        if (svgSubDefinitions == null) {
            return null
        }
        // Only clipPath components directly inside the defs block are matched, by exact,
        // case-sensitive id. A clipPath outside defs sits in svgComponents and is not found here,
        // and with duplicate ids the first one wins.
        for (component in svgSubDefinitions!!.svgComponents) {
            if (component is ClipPathComponent && component.id == key) {
                return component.getClipPath()
            }
        }
        return null
    }

    /**
     * Parse definition data
     * @param parser the ISVGXMLParser to use for parsing data
     * @param symbolAttributes Presentation Attributes that could be passed in from a parent element, such as SymbolComponent
     */
    fun parseData(parser: ISVGXMLParser, symbolAttributes: PresentationAttributes?) {
        // Nested definitions have their own try block, so an exception inside a clipPath or defs
        // is recorded there and merged, and this level keeps reading.
        try {
            // These are the attributes new shapes inherit from: they start as the caller's and
            // follow the innermost open group.
            var settingParseAttributes = symbolAttributes
            // Maps each open group depth to the attributes built for that group, so closing a
            // group can restore the enclosing one.
            val parseAttributesDepthMap = linkedMapOf<Int, PresentationAttributes>()
            // Nesting level of the currently open <g> elements
            var groupDepth = -1
            // Number of <symbol> elements opened inside this level and not yet closed
            var symbolDepth = 0

            // The parser is shared with nested definitions, which advance it past their own
            // contents before this loop resumes.
            var event = parser.nextEvent()

            // A null event ends the loop just like the end of the document does.
            while (event != null && event.eventType != EventType.EndOfDocument) {

                when (event.eventType) {
                    EventType.StartTag -> {
                        // Element names are matched after lowercasing, so clipPath and CLIPPATH
                        // take the same branch; attribute names are lowercased the same way below.
                        when (event.name.lowercase()) {

                            "g" -> {
                                // Each group wraps the current attributes, so nested groups chain.
                                // With <g fill=red><g stroke=blue><rect/>, the rect's attributes
                                // wrap the inner group's, which in turn wrap the outer group's.
                                settingParseAttributes = PresentationAttributes(settingParseAttributes)
                                val validAttributes = settingParseAttributes.parse(event)

                                // Only names are read here, since values are handled by parse. The
                                // result of parse is checked with contains on the lowercased name,
                                // so an attribute that parse recognizes raises no error.
                                for ((attributeName) in event.attributes) {
                                    when (attributeName.lowercase()) {
                                        //ids we can ignore
                                        "id", "data-name", "class" -> {}

                                        else -> {
                                            if (!validAttributes.contains(attributeName.lowercase())) {
                                                errorMessages.add("Encountered unknown attribute for path: $attributeName")
                                            }
                                        }
                                    }
                                }

                                // Depth goes from -1 to 0 for the first open group and to 1 for a
                                // group inside it; the attributes are stored under the new depth.
                                groupDepth++
                                parseAttributesDepthMap[groupDepth] = settingParseAttributes
                            }

                            "line" -> {
                                // parse runs on a fresh wrapper for each shape rather than on the
                                // inherited object shared with sibling shapes.
                                val parseAttributes = PresentationAttributes(settingParseAttributes)
                                val validAttributes = parseAttributes.parse(event)
                                var id: String = ""
                                var x1: String = ""
                                var x2: String = ""
                                var y1: String = ""
                                var y2: String = ""

                                for ((attributeName, attributeValue) in event.attributes) {
                                    when (attributeName.lowercase()) {
                                        "id" -> id = attributeValue
                                        "x1" -> x1 = attributeValue
                                        "x2" -> x2 = attributeValue
                                        "y1" -> y1 = attributeValue
                                        "y2" -> y2 = attributeValue
                                        //ids we can ignore
                                        "class", "data-name" -> {}

                                        //data attributes we can parse
                                        else -> {
                                            if (!validAttributes.contains(attributeName.lowercase())) {
                                                errorMessages.add("Encountered unknown attribute for line: $attributeName")
                                            }
                                        }
                                    }
                                }

                                // Missing or non-numeric coordinates fall back to 0 without an
                                // error, e.g. x1="5" with no x2 gives a line from x 5 to x 0.
                                val lineComponent = LineComponent(
                                    id, x1.toFloatOrNull() ?: 0f, y1.toFloatOrNull() ?: 0f, x2.toFloatOrNull() ?: 0f, y2.toFloatOrNull() ?: 0f, parseAttributes
                                )

                                svgComponents.add(lineComponent)
                            }

                            "clippath" -> {
                                // No presentation attributes are parsed for clipPath, so every
                                // attribute except id is reported as unknown.
                                var id = ""

                                for ((attributeName, attributeValue) in event.attributes) {
                                    when (attributeName.lowercase()) {
                                        "id" -> id = attributeValue
                                        else -> errorMessages.add("Encountered unknown attribute for clippath: $attributeName")
                                    }
                                }

                                // Clip paths look like mini svg definitions, so do this recursively
                                val clipPathDefinition = SVGDefinition()
                                // The nested definition consumes events up to the clipPath end tag
                                // and then returns. It receives null, so attributes from enclosing
                                // groups are not inherited into the clip.
                                clipPathDefinition.parseData(parser, null)
                                // An absent id stays empty and is stored as is, so getClipPath can
                                // only find this clip with an empty key.
                                svgComponents.add(ClipPathComponent(id, clipPathDefinition))
                                // The nested errors are also kept in the nested definition itself.
                                errorMessages.addAll(clipPathDefinition.errorMessages)
                            }

                            "ellipse" -> {
                                val parseAttributes = PresentationAttributes(settingParseAttributes)
                                val validAttributes = parseAttributes.parse(event)
                                var id = ""
                                var cx = ""
                                var cy = ""
                                var rx = ""
                                var ry = ""

                                for ((attributeName, attributeValue) in event.attributes) {
                                    when (attributeName.lowercase()) {
                                        "id" -> id = attributeValue
                                        "cx" -> cx = attributeValue
                                        "cy" -> cy = attributeValue
                                        "rx" -> rx = attributeValue
                                        "ry" -> ry = attributeValue
                                        //ids we can ignore
                                        "class", "data-name" -> {}

                                        else -> {
                                            if (!validAttributes.contains(attributeName.lowercase())) {
                                                errorMessages.add("Encountered unknown attribute for ellipse: $attributeName")
                                            }
                                        }
                                    }
                                }

                                // The ellipse is dropped with an error when cx, cy, rx or ry is blank.
                                // Values that are present but not numeric are passed on as null.
                                if (cx.isBlank() || cy.isBlank() || rx.isBlank() || ry.isBlank()) {
                                    errorMessages.add("Encountered invalid parameters for ellipse")
                                } else {
                                    svgComponents.add(
                                        EllipseComponent(
                                            id,
                                            cx.toFloatOrNull(),
                                            cy.toFloatOrNull(),
                                            rx.toFloatOrNull(),
                                            ry.toFloatOrNull(),
                                            parseAttributes
                                        )
                                    )
                                }
                            }

                            "circle" -> {
                                val parseAttributes = PresentationAttributes(settingParseAttributes)
                                val validAttributes = parseAttributes.parse(event)
                                var id = ""
                                var cx = ""
                                var cy = ""
                                var radius: String = ""

                                for ((attributeName, attributeValue) in event.attributes) {
                                    when (attributeName.lowercase()) {
                                        "id" -> id = attributeValue
                                        "cx" -> cx = attributeValue
                                        "cy" -> cy = attributeValue
                                        "r" -> radius = attributeValue
                                        //ids we can ignore
                                        "class", "data-name" -> {}

                                        else -> {
                                            if (!validAttributes.contains(attributeName.lowercase())) {
                                                errorMessages.add("Encountered unknown attribute for circle: $attributeName")
                                            }
                                        }
                                    }
                                }

                                // The circle is dropped with an error when cx, cy or r is blank.
                                // Non-numeric values are passed on as null.
                                if (cx.isBlank() || cy.isBlank() || radius.isBlank()) {
                                    errorMessages.add("Encountered invalid parameters for circle")
                                } else {
                                    svgComponents.add(
                                        CircleComponent(
                                            id,
                                            cx.toFloatOrNull(),
                                            cy.toFloatOrNull(),
                                            radius.toFloatOrNull(),
                                            parseAttributes
                                        )
                                    )
                                }
                            }

                            "polygon" -> {
                                val parseAttributes = PresentationAttributes(settingParseAttributes)
                                val validAttributes = parseAttributes.parse(event)
                                var id = ""
                                var points = ""

                                for ((attributeName, attributeValue) in event.attributes) {
                                    when (attributeName.lowercase()) {
                                        "id" -> id = attributeValue
                                        "points" -> points = attributeValue
                                        //ids we can ignore
                                        "class", "data-name" -> {}

                                        else -> {
                                            if (!validAttributes.contains(attributeName.lowercase())) {
                                                errorMessages.add("Encountered unknown attribute for polygon: $attributeName")
                                            }
                                        }
                                    }
                                }

                                // Only a blank points string is rejected; its contents are passed
                                // on unparsed.
                                if (points.isBlank()) {
                                    errorMessages.add("Encountered invalid parameters for polygon")
                                } else {
                                    svgComponents.add(
                                        PolygonComponent(
                                            id,
                                            points,
                                            parseAttributes
                                        )
                                    )
                                }
                            }

                            "path" -> {
                                val parseAttributes = PresentationAttributes(settingParseAttributes)
                                val validAttributes = parseAttributes.parse(event)
                                var dValue = ""
                                var id = ""
                                // fill-rule is extracted and handed to the component as a separate
                                // argument rather than through the attributes.
                                var fillRule = ""

                                for ((attributeName, attributeValue) in event.attributes) {
                                    when (attributeName.lowercase()) {
                                        "d" -> dValue = attributeValue
                                        "id" -> id = attributeValue
                                        "fill-rule" -> fillRule = attributeValue
                                        //TODO: add support for this attribute
                                        //ids we can ignore
                                        "class", "isolation", "data-name" -> {}

                                        //data attributes we can parse
                                        else -> {
                                            if (!validAttributes.contains(attributeName.lowercase())) {
                                                errorMessages.add("Encountered unknown attribute for path: $attributeName")
                                            }
                                        }
                                    }
                                }

                                // A path without d is dropped silently, unlike ellipse, circle,
                                // polygon and rect, which record an error.
                                if (dValue.isNotBlank()) {
                                    svgComponents.add(
                                        PathComponent(
                                            id,
                                            dValue,
                                            fillRule,
                                            parseAttributes
                                        )
                                    )
                                }
                            }

                            "rect" -> {
                                val parseAttributes = PresentationAttributes(settingParseAttributes)
                                val validAttributes = parseAttributes.parse(event)
                                var id = ""
                                var x = ""
                                var y = ""
                                var width = ""
                                var height = ""
                                var rx = ""
                                var ry = ""

                                for ((attributeName, attributeValue) in event.attributes) {
                                    when (attributeName.lowercase()) {
                                        "id" -> id = attributeValue
                                        "x" -> x = attributeValue
                                        "y" -> y = attributeValue
                                        "width" -> width = attributeValue
                                        "height" -> height = attributeValue
                                        "rx" -> rx = attributeValue
                                        "ry" -> ry = attributeValue
                                        //ids we can ignore
                                        "class", "data-name" -> {}

                                        //data attributes we can parse
                                        else -> {
                                            if (!validAttributes.contains(attributeName.lowercase())) {
                                                errorMessages.add("Encountered unknown attribute for rect: $attributeName")
                                            }
                                        }
                                    }
                                }

                                // Only width and height are required: x and y default to 0, and
                                // non-numeric sizes are passed on as null.
                                if (width.isBlank() || height.isBlank()) {
                                    errorMessages.add("Encountered invalid parameters for rect")
                                } else {
                                    // Example: rx="4" with no ry gives 4 and 4; giving neither
                                    // gives 0 and 0; rx="abc" is treated as missing.
                                    var radiusX = rx.toFloatOrNull()
                                    var radiusY = ry.toFloatOrNull()

                                    // These should always be equal
                                    if (radiusX == null && radiusY != null)
                                        radiusX = radiusY
                                    else if (radiusY == null && radiusX != null)
                                        radiusY = radiusX

                                    svgComponents.add(
                                        RectComponent(
                                            id,
                                            x.toFloatOrNull() ?: 0f,
                                            y.toFloatOrNull() ?: 0f,
                                            width.toFloatOrNull(),
                                            height.toFloatOrNull(),
                                            radiusX ?: 0f,
                                            radiusY ?: 0f,
                                            parseAttributes
                                        )
                                    )
                                }
                            }

                            "use" -> {
                                val parseAttributes = PresentationAttributes(settingParseAttributes)
                                val validAttributes = parseAttributes.parse(event)
                                // Both reference forms are captured and either may be empty; how
                                // they are resolved is left to UseComponent.
                                var href = ""
                                var xlinkHref = ""

                                for ((attributeName, attributeValue) in event.attributes) {
                                    when (attributeName.lowercase()) {
                                        "href" -> href = attributeValue
                                        "xlink:href" -> xlinkHref = attributeValue

                                        //data attributes we can parse
                                        else -> {
                                            if (!validAttributes.contains(attributeName.lowercase())) {
                                                errorMessages.add("Encountered unknown attribute for use: $attributeName")
                                            }
                                        }
                                    }
                                }

                                // The component is added even when neither href is present, and it
                                // always gets a null id.
                                svgComponents.add(
                                    UseComponent(
                                        null,
                                        href,
                                        xlinkHref,
                                        parseAttributes
                                    )
                                )
                            }

                            "defs" -> {
                                // As with clipPath, the nested definition reads up to its own defs
                                // end tag with no inherited attributes, and it replaces any
                                // earlier sub-definition.
                                val defsDefinition = SVGDefinition()
                                defsDefinition.parseData(parser, null)
                                svgSubDefinitions = defsDefinition
                                errorMessages.addAll(defsDefinition.errorMessages)
                            }

                            "symbol" -> {
                                // A nested symbol is read like an unknown element, but counted, so
                                // its end tag closes it and not this level.
                                symbolDepth++
                                errorMessages.add("Encountered unknown SVG component: ${event.name}")
                            }

                            else -> {
                                // Unknown start tags are reported, but their children are still
                                // read at this level, so shapes inside them are kept.
                                errorMessages.add("Encountered unknown SVG component: ${event.name}")
                            }
                        }
                    }

                    // End tags are what return control to the caller. For a nested defs or
                    // clipPath definition it is that element's own end tag, and an unmatched
                    // symbol end tag ends a definition parsed for a symbol.
                    EventType.EndTag -> {
                        when (event.name.lowercase()) {
                            "symbol" -> if (symbolDepth > 0) symbolDepth-- else return
                            "clippath" -> return
                            "defs" -> return
                            "g" -> {
                                // Pops the closing group's attributes. When the outermost group
                                // closes, depth returns to -1 and later elements inherit only the
                                // attributes passed in from the parent element.
                                parseAttributesDepthMap.remove(groupDepth)
                                groupDepth--
                                settingParseAttributes = if (groupDepth >= 0) {
                                    // The entry for the enclosing depth is still present, because
                                    // only the closing depth was removed.
                                    parseAttributesDepthMap[groupDepth]
                                } else {
                                    symbolAttributes
                                }
                            }
                        }
                    }

                    else -> {}
                }

                // Advancing only after an event is handled means a nested parse that has returned
                // has already consumed its end tag, so the next event read here is whatever
                // follows that tag.
                event = parser.nextEvent()
            }
        } catch (exception: Exception) {
            // Parsing stops at the first error; what was parsed so far is kept
            errorMessages.add("Encountered error while parsing SVG: ${exception.message}")
        }
    }
}
