package com.brivitra.patientengagement.authentication.login.models.menuitems

import com.brivitra.patientengagement.authentication.login.models.configparser.Feature

/**
 * A custom login method (SAML, OIDC or another deep link) an organization offers on its card.
 */
class LoginMethod() : LoginMenuItem() {
    constructor(feature: Feature, language: String) : this() {
        name = feature.name?.getString(language)
        uri = feature.uri ?: ""
        imageUrl = feature.imageUrl
    }
}
