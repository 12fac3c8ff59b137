package com.brivitra.patientengagement.authentication.login.models.menuitems

import com.brivitra.patientengagement.authentication.login.models.configparser.Feature

/**
 * A feature link shown on an organization's login card (FAQ, phone, e-mail, web page, ...).
 */
class LoginFeature() : LoginMenuItem() {
    constructor(feature: Feature, language: String) : this() {
        name = feature.name?.getString(language)
        uri = feature.uri ?: ""
        imageUrl = feature.imageUrl
    }

    /**
     * The kind of target a login menu item's URI opens.
     */
    enum class AppUriType {
        Unknown,
        FAQ,
        Mail,
        Phone,
        SMS,
        Web,
        DeepLink,
    }
}
