/*
 * Draws a rounded border whose narrow white highlight shifts as the device is tilted, and which
 * can be revealed by tracing it around its edge. The shimmeringBorder modifier keeps orientation
 * angles, the measured size and a reveal length in remembered state. A rotation-vector sensor
 * listener writes the angles, a LaunchedEffect grows the reveal length once a nonzero size is
 * measured, and drawBehind reads both on every frame. It uses them to move the gradient and to
 * clip the path to a single dash, with modSym wrapping the tilt offsets so the highlight repeats
 * instead of drifting away.
 */
package com.brivitra.patientengagement.core.compose.modifiers

import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.core.graphics.ColorUtils
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil
import kotlinx.coroutines.flow.filter

// Wraps x into the range [-mod / 2, mod / 2)
private fun modSym(x: Float, mod: Float): Float {
    // Example: x = 250, mod = 200 gives half = 100 and remainder = 350 % 200 = 150, so the result
    // is 50. For x = -250, Kotlin's % keeps the dividend's sign, giving -150; adding 200 gives 50,
    // so the result is -50.
    val half = mod / 2
    val remainder = (x + half) % mod
    return (if (remainder < 0) remainder + mod else remainder) - half
}

/**
 * All lengths are canvas pixels. topOffset lowers only the top edge. With animate false the border
 * appears at full length at once. Without shouldShimmer, or with reduced animations on, offsets
 * stay at zero and the highlight never moves.
 */
fun Modifier.shimmeringBorder(
    borderColor: Color,
    strokeWidth: Float = 6f,
    cornerRadius: Float = 25f,
    topOffset: Int = 0,
    animate: Boolean = true,
    shouldShimmer: Boolean = true,
): Modifier = composed {
    // Holds azimuth, pitch and roll in degrees. Writing it invalidates the drawBehind block that
    // reads it.
    val offsets = remember { mutableStateOf(Triple(0f, 0f, 0f)) }
    val size = remember { mutableStateOf(IntSize.Zero) }
    // Despite the name, drawBehind uses this as the dash's visible length, so animating it from 0
    // to the perimeter draws the border progressively.
    val dashPhase = remember { Animatable(0f) }
    // Set after the first reveal, so later size changes snap to full length instead of replaying
    // the animation.
    val visibleState = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // For width 400, the band runs from 180 to 220 px along x before the local matrix applies.
    // CLAMP keeps everything outside the band in borderColor.
    val shimmerShader = remember(size.value.width, borderColor) {
        val borderArgb = borderColor.toArgb()
        // Border color with a narrow, almost white highlight in the middle
        val gradientColors = intArrayOf(
            borderArgb,
            ColorUtils.blendARGB(borderArgb, Color.White.toArgb(), 0.95f),
            borderArgb
        )
        LinearGradient(
            0f, 0f,
            size.value.width.toFloat(), 0f,
            gradientColors,
            floatArrayOf(0.45f, 0.5f, 0.55f),
            Shader.TileMode.CLAMP
        )
    }

    if (shouldShimmer && !AccessibilityUtil.isReduceAnimationsEnabled(context)) {
        DisposableEffect(Unit) {
            // If there is no sensor service or no rotation-vector sensor, an empty dispose is
            // returned and the highlight stays at its untilted position.
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
                ?: return@DisposableEffect onDispose {}

            val rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
                ?: return@DisposableEffect onDispose {}

            val listener = object : SensorEventListener {
                // These buffers are reused for every event to avoid allocating per sample.
                private val rotationMatrix = FloatArray(9)
                private val orientation = FloatArray(3)

                override fun onSensorChanged(event: SensorEvent) {
                    SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                    SensorManager.getOrientation(rotationMatrix, orientation)
                    // getOrientation fills azimuth, pitch and roll in radians, in that order.
                    offsets.value = Triple(
                        Math.toDegrees(orientation[0].toDouble()).toFloat(),
                        Math.toDegrees(orientation[1].toDouble()).toFloat(),
                        Math.toDegrees(orientation[2].toDouble()).toFloat()
                    )
                }

                override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
            }
            sensorManager.registerListener(
                listener,
                rotationSensor,
                SensorManager.SENSOR_DELAY_GAME
            )

            // Unregisters when the condition above stops holding or the modifier leaves
            // composition, so the sensor is not left running.
            onDispose {
                sensorManager.unregisterListener(listener)
            }
        }
    }

    // Animate dash phase once the size is known
    LaunchedEffect(animate, size.value) {
        // The first composition runs before layout, when size is still zero, so that value is
        // filtered out. fullLength is the bounds perimeter, for example 300 × 100 gives 800.
        snapshotFlow { size.value }
            .filter { it != IntSize.Zero }
            .collect { currentSize ->
                val fullLength = (currentSize.width + currentSize.height) * 2f
                if (animate && !visibleState.value) {
                    dashPhase.animateTo(
                        targetValue = fullLength,
                        animationSpec = tween(
                            durationMillis = 1500,
                            easing = LinearEasing
                        )
                    )
                } else {
                    dashPhase.snapTo(fullLength)
                }
                visibleState.value = true
            }
    }

    then(
        Modifier
            .onSizeChanged { size.value = it }
            .drawBehind {
                // Azimuth becomes the rotation angle, pitch the vertical offset and roll the
                // horizontal offset.
                val (angle, y, x) = offsets.value
                val left = x * 10f
                val top = y * 10f
                val width = this.size.width
                val height = this.size.height
                // Each degree moves the band 10 px. With roll 30 and width 200, modSym(300, 400)
                // returns -100.
                val newLeft = modSym(left, width * 2)
                val newTop = modSym(top, height * 2.5f)

                val matrix = Matrix().apply {
                    // The band is slanted 45° around the centre and turns against the azimuth.
                    postRotate(45f - angle, width / 2f, height / 2)
                    // Invert left to have it move in the right direction
                    postTranslate(-newLeft, newTop)
                }
                shimmerShader.setLocalMatrix(matrix)

                val paint = Paint().apply {
                    style = Paint.Style.STROKE
                    this.strokeWidth = strokeWidth
                    shader = shimmerShader
                    // The intervals are the visible length and then a gap of the full perimeter.
                    // The path is shorter than that perimeter, so at most one dash is drawn,
                    // starting from the path's first point.
                    pathEffect = DashPathEffect(
                        floatArrayOf(
                            dashPhase.value,
                            (width + height) * 2f
                        ),
                        0f
                    )
                }

                // Adjust for stroke width
                val halfStroke = strokeWidth / 2
                // Insetting by half the stroke keeps the stroke inside the measured bounds.
                val rect = RectF(
                    halfStroke,
                    halfStroke,
                    width - halfStroke,
                    height - halfStroke
                )
                // The top edge ends up one full stroke width plus topOffset below the bounds.
                rect.top += topOffset + halfStroke

                val path = Path().apply {
                    // Start a little right of the top left corner
                    moveTo(rect.left + 70f, rect.top)
                    // Top right
                    lineTo(rect.right - cornerRadius, rect.top)
                    // The arc starts at 270°, straight up, and sweeps 90° clockwise to the right
                    // edge.
                    arcTo(
                        RectF(
                            rect.right - cornerRadius,
                            rect.top,
                            rect.right,
                            rect.top + cornerRadius
                        ), 270f, 90f, false
                    )
                    // Bottom right
                    lineTo(rect.right, rect.bottom - cornerRadius)
                    arcTo(
                        RectF(
                            rect.right - cornerRadius,
                            rect.bottom - cornerRadius,
                            rect.right,
                            rect.bottom
                        ), 0f, 90f, false
                    )
                    // Bottom left
                    lineTo(rect.left + cornerRadius, rect.bottom)
                    arcTo(
                        RectF(
                            rect.left,
                            rect.bottom - cornerRadius,
                            rect.left + cornerRadius,
                            rect.bottom
                        ), 90f, 90f, false
                    )
                    // Top left
                    lineTo(rect.left, rect.top + cornerRadius)
                    arcTo(
                        RectF(rect.left, rect.top, rect.left + cornerRadius, rect.top + cornerRadius),
                        180f,
                        90f,
                        false
                    )
                    // Closing draws the final short segment from the top-left arc back to the
                    // starting point, so the reveal ends where it began.
                    close()
                }

                // The native canvas is used because the paint is an android.graphics.Paint
                // carrying both the shader and the path effect.
                drawContext.canvas.nativeCanvas.drawPath(path, paint)
            }
    )
}
