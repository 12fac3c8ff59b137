/*
 * Bundles the SVG file, the definition to draw, its key and the canvas size.
 */
package com.brivitra.patientengagement.svgrasterizer

data class SVGRasterizerRequest(
    val svgFile: SVGFile,
    val svg: SVGDefinition,
    val key : String?,
    val width: Int,
    val height: Int
)
