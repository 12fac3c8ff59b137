/*
 * Wraps a definitions set as a clip shape: drawing it only reports an error string, and
 * getClipPath gives the Path of the last definition component.
 */
package com.brivitra.patientengagement.svgrasterizer.components

import android.graphics.Path
import android.graphics.Rect
import com.brivitra.patientengagement.svgrasterizer.ISVGCanvas
import com.brivitra.patientengagement.svgrasterizer.SVGDefinition
import com.brivitra.patientengagement.svgrasterizer.SVGFile

class ClipPathComponent(id: String?, val definitions: SVGDefinition) :
    SVGComponent(id) {

    override fun draw(
        canvas: ISVGCanvas,
        viewBox: Rect?,
        svgFile: SVGFile,
        forSvg: SVGDefinition,
        joinAttributes: PresentationAttributes?
    ): String? {
        return "Invalid Draw call to clip path"
    }

    fun getClipPath(): Path? {
        if(definitions.svgComponents.isEmpty()){
            return null
        }

        // Only the last component is used; a component without presentation attributes gives null,
        // as an empty set does.
        val component = definitions.svgComponents[definitions.svgComponents.size - 1]
        if(component is PresentationAttributeSVGComponent) {
            return component.drawPath.first
        }
        return null
    }
}
