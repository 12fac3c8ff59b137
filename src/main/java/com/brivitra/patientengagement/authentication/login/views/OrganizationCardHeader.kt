/*
 * Stacks an optional info banner above the logo image in a Column, and three previews draw the
 * same stack with fixed data. The banner appears only when a model is given and the device is not
 * a tablet, while the logo is always drawn, centered, filling the available space with 16dp
 * padding, and receives a source that may be null together with the brand name. The previews skip
 * the tablet check, call the banner directly and limit the logo to 120dp of height instead of
 * fillMaxSize. They differ only in the warning flag and in whether a bitmap source is supplied.
 */
package com.brivitra.patientengagement.authentication.login.views

import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.OrganizationCardViewModel.BannerInfoModel
import com.brivitra.patientengagement.core.compose.PreviewTheme
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.LocalImageDataSource
import com.brivitra.patientengagement.core.session.IPETheme

/**
 * Shows the organization's info banner (unless on a tablet) above the organization's logo.
 */
@Composable
internal fun OrganizationCardHeader(
    organizationInfoBannerModel: BannerInfoModel?,
    logoImageDataSource: IImageDataSource?,
    myChartBrandName: String,
    isTablet: Boolean,
    theme: IPETheme
){
    // Column gives the vertical order (banner above logo) and the ColumnScope that the logo's
    // CenterHorizontally alignment needs.
    Column {
        // Organization information
        if (organizationInfoBannerModel != null && !isTablet) {
            // Both conditions must hold: a null model or a tablet leaves only the logo in the
            // column.
            OrganizationInfoBanner(
                bannerInfo = organizationInfoBannerModel,
                theme = theme
            )
        }
        
        // Organization logo
        OrganizationLoginHeaderImage(
            source = logoImageDataSource,
            myChartBrandName = myChartBrandName,
            modifier = Modifier.fillMaxSize().align(Alignment.CenterHorizontally).padding(16.dp),
        )
    }
}

/**
 * Preview of a non-warning banner over a bitmap logo, on a canvas 200dp high.
 */
@Preview(heightDp = 200)
@Composable
fun PreviewInfoHeader() {
    val bannerModel = BannerInfoModel(
        bannerText = "This is a test banner",
        isBannerWarning = false
    )
    
    // A Context is needed to load the drawable resource.
    val context = LocalContext.current

    // The cast fails at runtime if the resource does not resolve to a BitmapDrawable.
    val drawable = AppCompatResources.getDrawable(context, R.drawable.mychart_header) as BitmapDrawable
        
    // Wraps the loaded bitmap as the image source handed to the logo.
    val logoImageDataSource = LocalImageDataSource(drawable)
    // Same order as OrganizationCardHeader, but the banner is unconditional and the logo height is
    // fixed at 120dp.
    Column {
        // Organization information
        OrganizationInfoBanner(
            bannerInfo = bannerModel,
            theme = PreviewTheme
        )

        // Organization logo
        OrganizationLoginHeaderImage(
            source = logoImageDataSource,
            myChartBrandName = "MyChart",
            modifier = Modifier.height(120.dp).fillMaxWidth().padding(16.dp),
        )
    }
}
@Preview(heightDp = 200)
@Composable
fun PreviewWarningHeader() {
    // isBannerWarning set to true is the only difference from PreviewInfoHeader.
    val bannerModel = BannerInfoModel(
        bannerText = "This is a test banner",
        isBannerWarning = true
    )

    val context = LocalContext.current

    val drawable = AppCompatResources.getDrawable(context, R.drawable.mychart_header) as BitmapDrawable

    val logoImageDataSource = LocalImageDataSource(drawable)
    Column {
        // Organization information
        OrganizationInfoBanner(
            bannerInfo = bannerModel,
            theme = PreviewTheme
        )

        // Organization logo
        OrganizationLoginHeaderImage(
            source = logoImageDataSource,
            myChartBrandName = "MyChart",
            modifier = Modifier.height(120.dp).fillMaxWidth().padding(16.dp),
        )
    }
}

/**
 * Preview with no logo source, so no Context or drawable lookup is needed.
 */
@Preview(heightDp = 200)
@Composable
fun PreviewNoImageHeader() {
    val bannerModel = BannerInfoModel(
        bannerText = "This is a test banner",
        isBannerWarning = false
    )

    // Passing source = null exercises the logo's null-source path beneath a normal banner.
    Column {
        // Organization information
        OrganizationInfoBanner(
            bannerInfo = bannerModel,
            theme = PreviewTheme
        )

        // Organization logo
        OrganizationLoginHeaderImage(
            source = null,
            myChartBrandName = "MyChart",
            modifier = Modifier.height(120.dp).fillMaxWidth().padding(16.dp),
        )
    }
}
