/*
 * Gives app code one entry point for locale queries, with most lookups forwarded to
 * LocaleUtilLegacy and the switch path handled here. switchAndGetCurrentLocaleAwareContext first
 * compares the device's language list with the saved
 * AndroidDeviceLocaleSettings.userPreferredLanguages. On a difference, handleLocaleSwitch
 * refreshes that saved list and asks the application component to recompute locales. It then
 * builds a context whose configuration uses the override locale, or else the current PELocale, and
 * sets the JVM default locale as a side effect.
 */
package com.brivitra.patientengagement.core.utilities

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.locales.AndroidDeviceLocaleSettings
import com.brivitra.patientengagement.core.locales.PELocale

import java.util.Locale

object LocaleUtil {

    @JvmStatic
    fun handleLocaleSwitch(context: Context) {
        AndroidDeviceLocaleSettings.updateUserPreferredLanguages()
        val component = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
        // If no application component is registered, the lookup yields null and locales are simply
        // not recomputed.
        component?.recomputeLocales(context)
    }

    private fun getLocaleAwareContext(context: Context, locale: Locale): Context {
        // Copies the configuration so the original context's Resources are left untouched and only
        // the copy gets the new locale.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // Changes the process-wide default Locale, which affects later Locale.getDefault()
        // formatting everywhere, not just the returned context.
        Locale.setDefault(locale)
        return context.createConfigurationContext(configuration)
    }

    /**
     * Returns the Resources that correspond to this Locale.
     */
    @JvmStatic
    fun getLocalizedResources(context: Context, locale: PELocale): Resources {
        return LocaleUtilLegacy.getLocalizedResources(context, locale)
    }

    /**
     * Returns the Resources that correspond to the English Locale.
     */
    @JvmStatic
    fun getEnglishResources(context: Context): Resources {
        return LocaleUtilLegacy.getEnglishResources(context)
    }

    /**
     * Returns the current locale setting.
     */
    @JvmStatic
    fun currentPELocale(): PELocale {
        return LocaleUtilLegacy.currentPELocale()
    }

    @JvmStatic
    fun commandLocale(): PELocale {
        return LocaleUtilLegacy.commandLocale()
    }

    @JvmStatic
    fun defaultLocale(): PELocale {
        return LocaleUtilLegacy.defaultLocale()
    }

    @JvmStatic
    fun getFormatterLocale(): Locale {
        return LocaleUtilLegacy.getFormatterLocale()
    }

    @JvmStatic
    fun getCurrencyFormatterLocale(): PELocale {
        return LocaleUtilLegacy.getCurrencyFormatterLocale()
    }

    @JvmStatic
    fun switchAndGetCurrentLocaleAwareContext(context: Context, overrideLocale: Locale?): Context {
        doLocaleSwitchIfNeeded(context)
        return getLocaleAwareContext(context, overrideLocale ?: LocaleUtilLegacy.currentPELocale().toLocale())
    }

    private fun doLocaleSwitchIfNeeded(context: Context) {
        // Compared as a joined language-tag string such as "en-US,fr-FR", so reordering the device
        // languages also counts as a change.
        val currentUserLanguages = LocaleList.getDefault().toLanguageTags()
        if (currentUserLanguages != AndroidDeviceLocaleSettings.userPreferredLanguages) {
            handleLocaleSwitch(context)
        }
    }

    @JvmStatic
    fun serverLocale(): PELocale {
        return LocaleUtilLegacy.serverLocale()
    }

    /**
     * Returns the first device locale that has mobile strings, or null if none does.
     */
    @JvmStatic
    fun getFirstSupportDeviceLocale(): Locale? {
        val deviceLocale = LocaleList.getDefault()
        // Walks the device languages in preference order, so the first supported one wins; if the
        // first lacks mobile strings and the second has them, the second is returned.
        for (i in 0 until deviceLocale.size()) {
            val locale = deviceLocale[i]
            val peLocale = PELocale.fromLocale(locale)
            if (peLocale.hasMobileStrings) {
                return locale
            }
        }

        // Also reached when the device locale list is empty.
        return null
    }

    /* Returns true if the current locale month/week/day order should be month/week/day otherwise returns false */
    @JvmStatic
    fun isOrderMonthWeekday(): Boolean {
        return LocaleUtilLegacy.isOrderMonthWeekday()
    }

    @JvmStatic
    fun isRightToLeft(context: Context?): Boolean {
        return LocaleUtilLegacy.isRightToLeft(context)
    }
}
