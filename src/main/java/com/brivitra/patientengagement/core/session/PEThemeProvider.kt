/*
 * Resolves the active theme, trying the current organization's theme, then the pre-login theme,
 * then the application default, and substitutes a preview theme in Compose inspection mode.
 */
package com.brivitra.patientengagement.core.session

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode

import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.authenticationApi
import com.brivitra.patientengagement.core.compose.PreviewTheme

/**
 * Convenience provider for getting IPETheme
 */
object PEThemeProvider {

    /**
     * Fetch PETheme from organization, authentication or application api
     */
    @JvmStatic
    val currentPETheme: IPETheme?
        get() = ContextProvider.getThemeForCurrentOrganization()
            ?: authenticationApi?.currentPreLoginTheme
            ?: applicationApi?.defaultTheme

    val currentTheme: IPETheme
        @Composable
        get() {
            return if (isComposePreview) {
                PreviewTheme
            } else {
                // Throws if none of the three sources supplies a theme.
                currentPETheme!!
            }
        }

    /**
     * LocalInspectionMode is true when composing inside tooling previews.
     */
    private val isComposePreview: Boolean
        @Composable
        get() = LocalInspectionMode.current
}
