/*
 * Builds shared views with Robolectric against the app's Application class and checks three
 * behaviours: a card that has already been drawn invalidates itself when its border colour
 * changes, a content description passed through layout attributes reaches the button's first child
 * with a resource string appended, and an embedded input button takes its tone colour from the
 * preview theme. The Koin context is stopped after each test, so no test inherits another's
 * context.
 */
package com.brivitra.patientengagement.core.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.compose.PreviewTheme
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.ui.buttons.EmbeddedInputButton
import com.health.ddmfv.WelmeVelApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The shared cards and buttons, as the app builds them before anyone signs in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
class CoreViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    @Test
    fun aCardThatIsAlreadyDrawnIsRedrawnWhenItsBorderColorChanges() {
        val card = MyChartCardView(context)
        // Laying out and drawing once at 200x100 clears the dirty flag, so the later assertion can
        // pass only if setBorderColor itself invalidates the view.
        card.layout(0, 0, 200, 100)
        card.draw(Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)))
        assertFalse(card.isDirty)

        card.setBorderColor(Color.RED)

        assertTrue(card.isDirty)
    }

    @Test
    fun aButtonWithAContentDescriptionInItsLayoutInflatesAndDescribesItsButton() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.contentDescription, "Save").build()

        val button = CoreButton(context, attrs)

        // The expected text is the attribute value followed directly by the resource string, with
        // nothing between them, and it is read from child 0 rather than from the CoreButton
        // itself.
        assertEquals("Save" + context.getString(R.string.wp_core_button_content_description), button.getChildAt(0).contentDescription)
    }

    @Test
    fun anEmbeddedInputButtonTakesTheAppsDefaultThemeBeforeSignIn() {
        val button = EmbeddedInputButton(context)

        // The expected colour comes from the preview theme's positive-button colour.
        assertEquals(PreviewTheme.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR), button.toneColor)
    }
}
