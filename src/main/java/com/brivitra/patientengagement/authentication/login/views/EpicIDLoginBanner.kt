/*
 * Draws a login banner with a decorative icon beside a sentence whose embedded learn-more phrase
 * is styled as a link. Tapping that link, or triggering the accessibility click on the text, calls
 * the same onSelected callback. A light and dark preview renders the banner with a LoginTheme and
 * a no-op callback.
 */
package com.brivitra.patientengagement.authentication.login.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.LoginTheme
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.compose.MyChartTextSegment
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp

@Composable
fun EpicIDLoginBanner(onSelected: () -> Unit, modifier: Modifier = Modifier, theme: IPETheme) {
    val learnMoreText = stringResource(R.string.wp_login_epic_id_learn_more)
    // The same learnMoreText is formatted into the banner string and later passed as the substring
    // to style, so both resolve from the same locale and the phrase to be styled comes from the
    // same string.
    val epicIdBannerText = stringResource(R.string.wp_login_epic_id_banner_text, learnMoreText)
    // Both segments carry empty text and are passed to styleSubstringInText with the banner text,
    // the body style for the rest of the sentence and the link style for the phrase.
    val bodySegment = MyChartTextSegment("", FontRamp.Body)
    // The link color comes from the theme's branded LINK_COLOR, converted to an ARGB int for
    // overrideColor.
    val linkSegment = MyChartTextSegment(
        "",
        FontRamp.Link,
        overrideColor = theme.getBrandedColor(IPETheme.BrandedColor.LINK_COLOR).toArgb(),
        link = LinkAnnotation.Clickable("learn_more", linkInteractionListener = { onSelected() })
    )

    // Modifier order matters: the 3dp padding comes before the border, so the 1dp grey outline is
    // drawn 3dp in from the clipped rounded edge.
    Box(
        modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Transparent)
            .padding(3.dp)
            .border(1.dp, colorResource(R.color.wp_Grey69), RoundedCornerShape(8.dp))
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Image(
                painterResource(R.drawable.heartkey_with_circle),
                contentDescription = null,
                Modifier
                    .padding(8.dp)
                    .size(40.dp),
            )

            val annotatedString = MyChartTextSegment.styleSubstringInText(
                epicIdBannerText,
                learnMoreText,
                bodySegment,
                linkSegment
            )
            MyChartText(
                annotatedString,
                Modifier
                    .padding(vertical = 16.dp)
                    .padding(start = 2.dp)
                    .padding(end = 12.dp)
                    .weight(1f)
                    .semantics {
                        // Returning true reports the click as handled.
                        onClick { onSelected(); true }
                    },
            )
        }
    }
}

@PreviewLightDark
@Composable
fun EpicIDLoginBannerPreview() {
    val onSelected: () -> Unit = {}
    // The theme is passed by name because it follows the defaulted modifier parameter.
    EpicIDLoginBanner(onSelected, theme = LoginTheme())
}
