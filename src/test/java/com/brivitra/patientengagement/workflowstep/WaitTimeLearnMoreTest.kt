/*
 * Draws a LearnMoreCurveView with a blue image and yellow paint into a 200 by 100 bitmap using
 * native graphics, and checks that the pixel at (50, 50) is blue, so the image shows there rather
 * than the curve's paint.
 */
package com.brivitra.patientengagement.workflowstep

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.brivitra.patientengagement.workflowstep.views.LearnMoreCurveView
import com.health.ddmfv.WelmeVelApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The wait-time learn-more screen's delay curve. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WaitTimeLearnMoreTest {

    @Test
    fun theDelayCurveShowsItsImageInsideTheCurve() {
        val curve = LearnMoreCurveView(RuntimeEnvironment.getApplication())
        curve.setImageDrawable(ColorDrawable(Color.BLUE))
        curve.setPaintColor(Color.YELLOW)
        // layout gives the view its 200 by 100 size; draw uses these bounds.
        curve.layout(0, 0, 200, 100)
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)

        curve.draw(Canvas(bitmap))

        assertEquals(Color.BLUE, bitmap.getPixel(50, 50))
    }
}
