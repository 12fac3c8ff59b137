/*
 * Chooses the app's locale by matching the device's preferred locales against the allowed locales
 * and default locale that the server reader supplies. refresh runs once from init and can be
 * called again. Each call recomputes the match, records an audit entry through the MyChartRef
 * component API when the result changes, and stores the new current and default locales. The
 * device's order decides the result, and the server default is used only when no device locale
 * matches an allowed one.
 */
package com.brivitra.patientengagement.core.locales

import android.content.Context
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.utilities.AuditUtil

class LocaleSettings (context: Context, private val localeReader: ServerLocaleSourceReader, private val deviceSettingsReader: DeviceLocaleSourceReader) {
    var currentLocale: PELocale = PELocale.EnglishUS
    var defaultLocale: PELocale = PELocale.EnglishUS

    private fun getMatchingAllowedLocale(deviceLocale: PELocale, allowedLocales: List<PELocale>): PELocale? {
        //match an exact locale
        if (allowedLocales.contains(deviceLocale)) return deviceLocale

        //match a 'close' locale with the same language and script
        for (allowedLocale in allowedLocales) {
            if (allowedLocale.languageAndScriptMatch(deviceLocale)) {
                return allowedLocale
            }
        }
        return null
    }

    /**
     * The first device locale that shares language and script with any allowed locale decides the
     * result, through the single-locale overload. If fr-CA comes before en-GB on the device and
     * matches allowed fr-FR on language and script, fr-FR is returned and en-GB is never checked.
     */
    private fun getMatchingAllowedLocale(deviceLocales: List<PELocale>, allowedLocales: List<PELocale>): PELocale? {
        for (deviceLocale in deviceLocales) {
            for (allowedLocale in allowedLocales) {
                if (deviceLocale.languageAndScriptMatch(allowedLocale)) {
                    return getMatchingAllowedLocale(deviceLocale, allowedLocales)
                }
            }
        }
        return null
    }

    fun getAllowedLocales(context: Context): List<PELocale> {
        return localeReader.readLocales(context)
    }

    fun getDebugDescription(context: Context, withDevice: Boolean): String {
        val builder = StringBuilder()
        builder.append("Server Allowed Locales: \n")
        builder.append(localeReader.readLocales(context))
        builder.append("\n")
        builder.append("Server Default Locales: \n")
        builder.append(localeReader.readDefaultLocale(context))
        builder.append("\n")
        if (withDevice) {
            builder.append("Device Preferred Locales: \n")
            builder.append(deviceSettingsReader.readLocales())
            builder.append("\n")
        }
        return builder.toString()
    }

    /**
     * This runs after the property initializers above, so the first refresh compares against
     * EnglishUS and audits a switch whenever the first match is any other locale.
     */
    init {
        refresh(context)
    }

    fun match(context: Context, deviceLocales: List<PELocale>): PELocale {
        val defaultLocale = localeReader.readDefaultLocale(context)
        val allowedLocales = localeReader.readLocales(context)

        //search device locales + variations for any allowed locale,
        //preferring the device's locales and variations instead of back-filling from serverLocales,
        //because the latter could cause a surprising non-device locale to be preferred in some cases
        val matchedLocale = getMatchingAllowedLocale(deviceLocales, allowedLocales)
        return matchedLocale ?: defaultLocale
    }

    //Recalculates the current locale from available locales and sets it if it has changed
    fun refresh(context: Context) {
        val newLocale = match(context, deviceSettingsReader.readLocales())
        // Only an actual change is audited. If no component API is available, the audit is
        // skipped, but the fields below are still updated.
        if (currentLocale != newLocale) {
            val api =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
            api?.auditToWpr(
                AuditUtil.LogType.SwitchLocale,
                AuditUtil.CommandActionType.Put,
                "From: ${currentLocale.code} switching to: ${newLocale.code}", true
            )
        }
        currentLocale = newLocale
        defaultLocale = localeReader.readDefaultLocale(context)
    }
}
