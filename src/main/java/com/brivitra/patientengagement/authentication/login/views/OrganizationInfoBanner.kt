/*
 * Draws a full-width login banner from a BannerInfoModel, or nothing when its text is empty. The
 * warning flag picks the branded background colour, the icon and the accessibility wording. The
 * more-info flag adds the tap-for-more wording and marks the row as a button. Tapping anywhere in
 * the row passes the captured context to the model's onSelected. The icon and text are hidden from
 * accessibility, so only the row's single description is announced.
 */
package com.brivitra.patientengagement.authentication.login.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.OrganizationCardViewModel
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.compose.MyChartTextSegment
import com.brivitra.patientengagement.core.compose.MyChartTextSegmentAttribute
import com.brivitra.patientengagement.core.compose.PreviewTheme
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp

@Composable
internal fun OrganizationInfoBanner(bannerInfo: OrganizationCardViewModel.BannerInfoModel, theme: IPETheme) {
    // Read once in composable scope so the click lambda and the later getString call can use it,
    // because a CompositionLocal cannot be read inside the non-composable click callback.
    val currentContext = LocalContext.current
    if(bannerInfo.bannerText.isNotEmpty()) {
        val backgroundColor = if(bannerInfo.isBannerWarning) {
            theme.getBrandedColor(LocalContext.current, IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR)
        } else {
            theme.getBrandedColor(LocalContext.current, IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR)
        }
        val iconId = if(bannerInfo.isBannerWarning) {
            R.drawable.warning_banner_icon
        } else {
            R.drawable.wp_informationcircle_outline
        }
        // The resource takes the banner text as its format argument, so the more-info version is
        // the banner text combined with the fixed tap-for-more wording.
        val displayText = if (bannerInfo.hasMoreInfo) {
            stringResource(id = R.string.wp_login_banner_tap_for_more, bannerInfo.bannerText)
        } else {
            bannerInfo.bannerText
        }

        // Built from displayText, so when hasMoreInfo is set the spoken description also includes
        // the tap-for-more wording.
        val description = if(bannerInfo.isBannerWarning) {
            stringResource(R.string.wp_login_warning_banner_accessibility, displayText)
        } else {
            stringResource(R.string.wp_login_info_banner_accessibility, displayText)
        }

        // Padding comes before clickable, so the click area and its ripple cover only the region
        // inside the 8dp inset, while the background fills the full width. The click stays active
        // even when hasMoreInfo is false.
        val backgroundModifier = Modifier
            .fillMaxWidth()
            .background(color = Color(backgroundColor))
            .padding(8.dp)
            .clickable { bannerInfo.onSelected(currentContext) }
            .semantics {
                contentDescription = description
                if (bannerInfo.hasMoreInfo) {
                    role = Role.Button
                }
            }

        Row(
            modifier = backgroundModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = iconId),
                modifier = Modifier.size(24.dp).clearAndSetSemantics {},
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))

            // Formatting the tap-for-more resource with an empty argument leaves only its fixed
            // wording, which is passed as the substring to pick out of displayText. The two
            // segments supply the body style and the bold link style in the branded link colour.
            MyChartText(
                MyChartTextSegment.styleSubstringInText(
                    displayText,
                    currentContext.getString(R.string.wp_login_banner_tap_for_more, ""),
                    MyChartTextSegment("", FontRamp.Body),
                    MyChartTextSegment(
                        "",
                        FontRamp.Link,
                        listOf(MyChartTextSegmentAttribute.BOLD),
                        theme.getBrandedColor(currentContext, IPETheme.BrandedColor.LINK_COLOR)
                    )
                ),
                modifier = Modifier.clearAndSetSemantics {}
            )
        }
    }
}

/**
 * Shows the informational variant without the more-info wording, and the next preview shows the
 * warning variant with it.
 */
@Preview(showBackground = true)
@Composable
internal fun PreviewInfoBanner() {
    val bannerModel = OrganizationCardViewModel.BannerInfoModel("This is a test banner", isBannerWarning = false)
    Column {
        OrganizationInfoBanner(bannerModel, PreviewTheme)
    }
}

@Preview(showBackground = true)
@Composable
internal fun PreviewWarningBanner() {
    val bannerModel = OrganizationCardViewModel.BannerInfoModel("This is a test banner", hasMoreInfo = true, isBannerWarning = true)
    Column {
        OrganizationInfoBanner(bannerModel, PreviewTheme)
    }
}
