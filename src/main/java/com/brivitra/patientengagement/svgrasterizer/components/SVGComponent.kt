/*
 * Base type for drawable SVG elements, each with an optional id; draw renders one onto a canvas
 * within a viewBox and returns an ErrorMessage.
 */
package com.brivitra.patientengagement.svgrasterizer.components

import android.graphics.Rect
import com.brivitra.patientengagement.svgrasterizer.ISVGCanvas
import com.brivitra.patientengagement.svgrasterizer.SVGDefinition
import com.brivitra.patientengagement.svgrasterizer.SVGFile

abstract class SVGComponent(val id: String?) {

    abstract fun draw(canvas: ISVGCanvas, viewBox: Rect?, svgFile: SVGFile, forSvg: SVGDefinition, joinAttributes: PresentationAttributes?): ErrorMessage
}
