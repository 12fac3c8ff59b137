package com.brivitra.patientengagement.homepage.header.webservice

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier

/**
 * One fact the home page header shows: a picture above a line of text. A fact about the app
 * itself (isMyChartFact) is introduced by a hint and may carry a button that opens the activity
 * the deep link names.
 */
data class FunFact(
    @StringRes val text: Int,
    @DrawableRes val image: Int,
    @StringRes val imageDescription: Int? = null,
    val isMyChartFact: Boolean = false,
    @StringRes val linkText: Int? = null,
    val link: DeepLinkFeatureIdentifier? = null
)
