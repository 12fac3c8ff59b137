package com.brivitra.patientengagement.core.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.MyChartTextView

/**
 * The Compose text style of a font ramp in the current theme, like [MyChartTextView] uses.
 */
@Composable
internal fun fontRampTextStyle(fontRamp: FontRamp, textColor: Color? = null): TextStyle {
    val style = MyChartTextView.getTextStyle(fontRamp)
    return TextStyle(
        color = textColor ?: Color(style.fontColor(false)),
        fontSize = style.fontSize().sp,
        fontWeight = style.fontWeight().toCompose()
    )
}

/**
 * Text in the font of a [FontRamp] of the current theme.
 */
@Composable
fun MyChartText(
    text: String,
    modifier: Modifier = Modifier,
    fontRamp: FontRamp = FontRamp.Body,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    textColor: Color? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        style = fontRampTextStyle(fontRamp, textColor),
        textAlign = textAlign,
        maxLines = maxLines
    )
}

/**
 * A string resource in the font of a [FontRamp] of the current theme.
 */
@Composable
fun MyChartText(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    fontRamp: FontRamp = FontRamp.Body,
    textAlign: TextAlign? = null,
) {
    MyChartText(text = stringResource(text), modifier = modifier, fontRamp = fontRamp, textAlign = textAlign)
}

/**
 * Styled text; spans in [text] override the font ramp's style.
 */
@Composable
fun MyChartText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    fontRamp: FontRamp = FontRamp.Body,
    textAlign: TextAlign? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        style = fontRampTextStyle(fontRamp),
        textAlign = textAlign
    )
}

/**
 * Text made of segments, each in its own font ramp and attributes.
 */
@Composable
fun MyChartText(
    segments: List<MyChartTextSegment>,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
) {
    val annotatedString = buildAnnotatedString {
        segments.forEach { it.append(this) }
    }
    Text(text = annotatedString, modifier = modifier, textAlign = textAlign)
}

/**
 * The title of a screen in its top bar, in the bar's text colour of the theme.
 */
@Composable
fun MyChartActivityTitleText(text: String, myChartTheme: IPETheme, modifier: Modifier = Modifier) {
    val color = myChartTheme.getBrandedColor(IPETheme.BrandedColor.BAR_TEXT_COLOR)
    MyChartText(
        text = text,
        modifier = modifier.semantics { heading() },
        fontRamp = FontRamp.H3,
        maxLines = 1,
        textColor = color
    )
}

/**
 * A grey circle shown in place of a person's photo until the photo has loaded.
 */
@Composable
fun getPlaceholderBitmap(): Bitmap? {
    return remember {
        val size = PLACEHOLDER_SIZE_PX
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also { bitmap ->
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = PLACEHOLDER_COLOR }
            Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        }
    }
}

private const val PLACEHOLDER_SIZE_PX = 96
private const val PLACEHOLDER_COLOR = 0xFFBDBDBD.toInt()
