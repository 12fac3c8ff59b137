/*
 * Extension functions that fill an OrganizationLogin from either of two login-configuration
 * shapes, or from a theme alone. Both applyConfig variants call clearOutAllInfo first and then add
 * banner text, banner type, features and login methods one item at a time. Only the response
 * variant also sets support features, prelogin features, central config and theme; the file
 * variant localizes each text through the given language. applyTheme and clearConfig are small
 * entry points over the same setters.
 */
@file:JvmName("OrganizationLoginLoaderKt")

package com.brivitra.patientengagement.authentication.login.utilities

import android.content.Context
import com.brivitra.patientengagement.authentication.login.models.AvailablePreloginFeatures
import com.brivitra.patientengagement.authentication.login.models.BannerType
import com.brivitra.patientengagement.authentication.login.models.GetLoginInformationResponse
import com.brivitra.patientengagement.authentication.login.models.LoginConfigurationFile
import com.brivitra.patientengagement.authentication.login.models.LoginTheme
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin
import com.brivitra.patientengagement.authentication.login.models.SupportedPreloginFeatures
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginFeature
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginMethod
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.session.IPETheme

fun OrganizationLogin.applyConfig(context: Context, config: GetLoginInformationResponse, language: String) {
    clearOutAllInfo()

    // Each nullable section is skipped when null, so an absent banner or list leaves its setters
    // uncalled after the reset.
    config.banner?.let { bannerData ->
        bannerData.shortText?.let { setInfoBannerShortText(it) }

        // The response path passes true as the second argument, while the file path passes false.
        bannerData.longText?.let { setInfoBannerLongText(it, true) }

        bannerData.feature?.let { setInfoBannerFeature(it) }

        setBannerType(bannerData.bannerType)
    }

    config.features?.let { featuresList ->
        for (item in featuresList) {
            addLoginFeature(item)
        }
    }

    config.methods?.let { methodsList ->
        for (item in methodsList) {
            addLoginMethod(item)
        }
    }

    config.supportFeatures?.let { featuresList ->
        for (item in featuresList) {
            addSupportFeature(item)
        }
    }

    // Replaced on every call, before the two availability checks below read it.
    preloginFeatures = AvailablePreloginFeatures(config.availablePreloginFeatures)

    // Populate mychart central data
    val isMychartCentralPreloginAvailable = preloginFeatures?.isPreloginFeatureAvailable(SupportedPreloginFeatures.MYCHART_EPIC_PRELOGIN_MYCHART_CENTRAL) ?: false
    val isMychartCentralAvailablePreloginOnSupport = preloginFeatures?.isPreloginFeatureAvailable(SupportedPreloginFeatures.MYCHART_EPIC_PRELOGIN_MYCHART_CENTRAL_ON) ?: false
    // Central config reaches the phonebook entry only when the ON feature is available and the
    // plain one is not. ON true and plain false sets it, but both true skips it. A null
    // preloginFeatures counts both as false.
    if (isMychartCentralAvailablePreloginOnSupport && !isMychartCentralPreloginAvailable) {
        config.myChartCentralPreloginConfig?.let { centralPreloginConfig ->
            phonebookEntry.setCentralConfig(centralPreloginConfig)
        }
    }

    // The theme is applied only when hasThemeData is true and both themeSettings and refApi are
    // non-null.
    if (config.hasThemeData()) {
        config.themeSettings?.let { themes ->
            refApi?.let { api ->
                val theme = api.getMyChartTheme(language, themes, "default", phonebookEntry.isInPreferredList, phonebookEntry)
                // The same theme goes to the phonebook entry, the login theme and the background
                // URL.
                phonebookEntry.setTheme(theme)
                setLoginTheme(LoginTheme(context, theme))
                setBackgroundImageUrl(theme.getBackgroundImageUrl())
            }
        }
    }
}

/**
 * Applies a login configuration loaded from the config file.
 */
fun OrganizationLogin.applyConfig(config: LoginConfigurationFile, language: String) {
    // This variant never touches prelogin features, support features, central config or theme.
    clearOutAllInfo()

    config.infoBanner?.let { bannerData ->
        bannerData.shortText?.let {
            setInfoBannerShortText(it.getString(language))
        }

        bannerData.longText?.let {
            setInfoBannerLongText(it.getString(language), false)
        }

        bannerData.feature?.let {
            setInfoBannerFeature(LoginFeature(it, language))
        }

        // A warning flag maps to WARNING, and anything else maps to INFO.
        setBannerType(if (bannerData.isWarningBanner) BannerType.WARNING else BannerType.INFO)
    }

    config.features?.let { featureData ->
        for (item in featureData.features) {
            addLoginFeature(LoginFeature(item, language))
        }
    }

    config.loginMethods?.let { loginTypesData ->
        for (item in loginTypesData.features) {
            addLoginMethod(LoginMethod(item, language))
        }
    }
}

/**
 * Unlike the response path, this does not set the theme on the phonebook entry.
 */
fun OrganizationLogin.applyTheme(context: Context, theme: IPETheme) {
    setLoginTheme(LoginTheme(context, theme))
    setBackgroundImageUrl(theme.getBackgroundImageUrl())
}

fun OrganizationLogin.clearConfig() {
    clearOutAllInfo()
}
