package com.brivitra.patientengagement.core.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.MyChartTextView

/**
 * A class used for representing a segment of text within a larger sequence of text segments.
 */
data class MyChartTextSegment(
    val text: String,
    val fontRamp: FontRamp,
    val attributes: List<MyChartTextSegmentAttribute> = emptyList(),
    val overrideColor: Int? = null,
    val overrideFontSizeRef: FontRamp? = null,
    // Using androidx here, since we have to pass the link into AnnotatedString.Builder.pushLink, which is also in androidx.
    val link: LinkAnnotation? = null,
) {

    /**
     * Appends this segment, with its style and optional link, to the given AnnotatedString.Builder.
     */
    internal fun append(builder: AnnotatedString.Builder) {
        val textStyle = MyChartTextView.getTextStyle(fontRamp)
        // An explicit overrideColor takes priority over the font ramp's color.
        val color = Color(overrideColor ?: textStyle.fontColor(false))
        // overrideFontSizeRef borrows only the size of another ramp; color and weight still come
        // from fontRamp.
        val fontSize = (
            if (overrideFontSizeRef != null) MyChartTextView.getTextStyle(overrideFontSizeRef).fontSize()
            else textStyle.fontSize()
            ).sp
        val textDecoration = if (attributes.contains(MyChartTextSegmentAttribute.UNDERLINE)) {
            TextDecoration.Underline
        } else {
            TextDecoration.None
        }
        // BOLD forces bold; without it the ramp's own weight applies.
        val fontWeight = if (attributes.contains(MyChartTextSegmentAttribute.BOLD)) {
            FontWeight.Bold
        } else {
            textStyle.fontWeight().toCompose()
        }
        builder.withStyle(
            SpanStyle(
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                textDecoration = textDecoration
            )
        ) {
            // The link is pushed inside the style span, so linked text keeps this segment's color,
            // size and decoration.
            if (link != null) {
                withLink(link) {
                    append(text)
                }
            } else {
                append(text)
            }
        }
    }

    /**
     * Helpers for splitting text into segments where chosen substrings get their own style.
     */
    companion object {
        fun styleSubstringInText(
            text: String,
            substringToStyle: String,
            textStyle: MyChartTextSegment,
            substringStyle: MyChartTextSegment
        ): List<MyChartTextSegment> {
            return styleSubstringInText(text, listOf(substringToStyle), textStyle, substringStyle)
        }

        /**
         * Each piece gets substringStyle when it equals a listed substring ignoring case,
         * otherwise textStyle. Only fontRamp, attributes, overrideColor and link are taken from
         * either template, never its text. Example: "Call 911 now" with ["911"] gives "Call ",
         * "911", " now".
         */
        fun styleSubstringInText(
            text: String,
            substringsToStyle: List<String>,
            textStyle: MyChartTextSegment,
            substringStyle: MyChartTextSegment
        ): List<MyChartTextSegment> {
            val styledText = arrayListOf<MyChartTextSegment>()
            // A match at the start or end, or two matches side by side, leaves empty pieces, and
            // these still become segments.
            val splitText = splitAroundSubstrings(text, substringsToStyle)
            for (substring in splitText) {
                var addedSubstring = false
                if (substringsToStyle.isNotEmpty()) {
                    for (substringToStyle in substringsToStyle) {
                        if (substringToStyle.equals(substring, true)) {
                            styledText.add(
                                MyChartTextSegment(
                                    substring,
                                    substringStyle.fontRamp,
                                    substringStyle.attributes,
                                    substringStyle.overrideColor,
                                    link = substringStyle.link
                                )
                            )
                            addedSubstring = true
                            break
                        }
                    }
                }
                if (!addedSubstring) {
                    styledText.add(
                        MyChartTextSegment(
                            substring,
                            textStyle.fontRamp,
                            textStyle.attributes,
                            textStyle.overrideColor,
                            link = textStyle.link
                        )
                    )
                }
            }
            return styledText
        }

        // Replaces substring to style with "~|~substring to style~|~", then splits on the "~|~" block.
        // Returns a list with the original input string broken up around the delimiter "~|~", which
        // keeps the substring to style in tact as a separate substring. This allows us to easily put together a list
        // of text to style with each individual substringToStyle piece of text broken off into its own array element.
        private fun splitAroundSubstrings(text: String, substrings: List<String>): List<String> {
            var editedText = text
            for (substring in substrings) {
                // Replacements run in list order on the already edited text, so overlapping
                // substrings break each other up. For example, "911" then "91" applied to "911"
                // yields the pieces "91" and "1".
                editedText = editedText.replace(substring, DELIMITER + substring + DELIMITER)
            }
            // A "~|~" already present in the text is also a split point and is dropped from the
            // result.
            return editedText.split(DELIMITER)
        }

        private const val DELIMITER = "~|~"
    }
}
