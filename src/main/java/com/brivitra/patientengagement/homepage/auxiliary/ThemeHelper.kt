/*
 * Reads branding and session state from the shared ContextProvider: it resolves the current
 * organization's theme, maps a person label number to a branded color from that theme, and builds
 * a user context for the first listed user.
 */
package com.brivitra.patientengagement.homepage.auxiliary

import android.content.Context
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.OrganizationContext
import com.brivitra.patientengagement.core.session.UserContext

internal object ThemeHelper {

    /**
     * Requires the provider's context and its organization to be non-null; the !! operators throw
     * NullPointerException when either is missing.
     */
    fun getCurrentTheme(): IPETheme {
        return ContextProvider.get().context!!.organization!!.theme
    }

    /**
     * Labels 1 through 7 each select their own person color, and any other value, for example 0,
     * -1 or 8, falls back to the tint color. The theme is fetched again on every call.
     */
    fun getPersonColor(userFriendlyLabelId: Int, context: Context): Int {
        return when(userFriendlyLabelId) {
            1 -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.PERSON_COLOR_1)
            2 -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.PERSON_COLOR_2)
            3 -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.PERSON_COLOR_3)
            4 -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.PERSON_COLOR_4)
            5 -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.PERSON_COLOR_5)
            6 -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.PERSON_COLOR_6)
            7 -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.PERSON_COLOR_7)
            else -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR)
        }
    }

    /**
     * Returns null instead of throwing when there is no organization or no user, and only the
     * first user in the list is used.
     */
    fun getCurrentUserContext(): UserContext? {
        val epicContext: OrganizationContext? = ContextProvider.get().context
        val organization = epicContext?.organization ?: return null
        val user = ContextProvider.get().context?.users?.firstOrNull() ?: return null
        return ContextProvider.get().getContext(organization, user)
    }

}
