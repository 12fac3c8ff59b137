/*
 * Draws a drawable at the bottom centre of a box that fills its parent, inside a canvas that keeps
 * the image's aspect ratio. The box's measured width goes into remembered state. Each draw then
 * builds a path with calculateNegativeSpace from the box-to-canvas margin, the canvas size, a 32dp
 * curve height and the clip flag.
 */
package com.brivitra.patientengagement.core.compose.capturedworkflow

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun ClipHeaderImageView(@DrawableRes resId: Int, clip: Boolean) {
    // Holds the box width in pixels. It is 0 until the first layout reports it, and because onDraw
    // reads it, the canvas redraws when it changes.
    var hostWidthPx by remember { mutableFloatStateOf(0f) }
    val curveHeight = 32.dp
    // At density 2.625, 32dp becomes 84px.
    val curveHeightPx = with(LocalContext.current.resources.displayMetrics) {
        curveHeight.value * density
    }
    val drawable = painterResource(resId)

    val imageModifier = Modifier
        .fillMaxSize()
        .onGloballyPositioned { coordinates ->
            hostWidthPx = coordinates.size.width.toFloat()
        }

    Box(imageModifier) {
        // The side margin passed to the path is half the gap between box width and canvas width. A
        // 1080px box and a 900px canvas give 90px, but the margin is -450px before the box width
        // is known.
        Canvas(
            Modifier
                .aspectRatio(drawable.intrinsicSize.width / drawable.intrinsicSize.height, true)
                .fillMaxSize()
                .align(Alignment.BottomCenter),
            onDraw = {
                val canvasWidth = size.width
                val canvasHeight = size.height

                val preCurveHostWidthPx = (hostWidthPx - canvasWidth) / 2

                val path = calculateNegativeSpace(
                    preCurveHostWidthPx,
                    canvasHeight,
                    canvasWidth,
                    curveHeightPx,
                    clip
                )

                if (!clip) {
                    // When clip is false, only the part of the image inside the path is drawn.
                    // When clip is true, the image is drawn whole.
                    clipPath(path) { with(drawable) { draw(Size(canvasWidth, canvasHeight)) } }
                } else {
                    with(drawable) { draw(Size(canvasWidth, canvasHeight)) }
                }
            }
        )
    }
}
