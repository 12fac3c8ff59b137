/*
 * Renders one request. A new canvas is sized from the request, the definition draws onto it, and
 * the canvas image is returned together with the errors from drawing.
 */
package com.brivitra.patientengagement.svgrasterizer

import com.brivitra.patientengagement.svgrasterizer.platform.SVGCanvas

class SVGRasterizer
{
    companion object
    {
        fun loadSVGImage(rasterizeRequest: SVGRasterizerRequest): SVGRasterizerResponse
        {
            val canvas : ISVGCanvas = SVGCanvas()
            canvas.initCanvas(rasterizeRequest.width, rasterizeRequest.height)

            val drawErrors = rasterizeRequest.svg.draw(canvas, rasterizeRequest.svgFile, null, null)

            return SVGRasterizerResponse(
                rasterizeRequest.key,
                canvas.getSVGImage(),
                drawErrors
            )
        }
    }
}
