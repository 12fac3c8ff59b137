/*
 * Parses d on each drawPath read and sets the fill type, EVEN_ODD for evenodd and WINDING
 * otherwise; a parse error keeps the partial path beside its message, and a thrown exception gives
 * a null path.
 */
package com.brivitra.patientengagement.svgrasterizer.components

import android.graphics.Path

class PathComponent(id: String?, val d: String, val fillRule: String, attributes: PresentationAttributes) :
    PresentationAttributeSVGComponent(id, attributes) {

    override val drawPath: Pair<Path?, String?>
        get() = try {
            val parseResult = PathParser(d).parse()
            parseResult.path.fillType = when(fillRule) {
                "nonzero" -> Path.FillType.WINDING
                "evenodd" -> Path.FillType.EVEN_ODD
                else -> Path.FillType.WINDING
            }
            Pair<Path?, String?>(parseResult.path, parseResult.error)
        }
        catch(e: Exception) {
            Pair<Path?,String?>(null, e.message.toString())
        }
}
