/*
 * Fetches the config file for a phonebook entry's server and, through refApi, turns its theme
 * settings into an IPETheme for the current locale's language code. The callback receives null
 * when the fetch fails, when the config has no theme data or no theme settings, or when refApi is
 * null.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.LocaleUtil

internal object AuthenticationThemeLoader {

    @JvmStatic
    fun loadThemeFromInterconnect(webServer: IPEPhonebookEntry, result: (IPETheme?) -> Unit) {
        URLConfigurationWebServiceAPI.loadConfigFileFromIC(
            webServer.getUrl(),
            webServer.getWebsiteName(),
            { config ->
                if (config.hasThemeData()) {
                    // The elvis only fires when getThemeSettings() returns null. The let block
                    // ends in result(theme), which yields a non-null Unit, so result is never
                    // called twice.
                    config.getThemeSettings()?.let { themeSettings ->
                        val theme = refApi?.getMyChartTheme(
                            LocaleUtil.currentPELocale().language.code,
                            themeSettings,
                            "default",
                            true,
                            webServer
                        )
                        result(theme)
                    } ?: result(null)
                } else {
                    result(null)
                }
            },
            { e ->
                result(null)
            }
        )

    }

}
