/*
 * Stores three kinds of per-organization login data in one private preferences file: the
 * GetLoginInformation response as JSON, the raw XML configuration text, and the theme as Base64 of
 * Java serialization. Each getter returns null instead of throwing when the entry is missing or no
 * longer reads back. Each setter removes the entry when given nothing usable, so a stale value is
 * not served after a failed store.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import android.content.Context
import android.util.Base64
import android.util.Xml
import com.brivitra.patientengagement.authentication.login.models.GetLoginInformationResponse
import com.brivitra.patientengagement.authentication.login.models.LoginConfigurationFile
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.GsonUtil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.io.StringReader

/**
 * Caches each organization's last login configuration and theme, so the login card can show them
 * before the servers answer. Configurations and themes are kept per language.
 */
object OrganizationLoginCacheUtil {
    private const val PREFS = "OrganizationLoginCache"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Keys use the org id exactly as given, plus the language for configs and themes: org ABC in
     * language en uses Config#ABC#en, while its XML file sits under ConfigXML#ABC for every
     * language.
     */
    private fun configKey(org: OrganizationLogin, language: String) = "Config#${org.orgId}#$language"
    private fun configXmlKey(org: OrganizationLogin) = "ConfigXML#${org.orgId}"
    private fun themeKey(org: OrganizationLogin, language: String) = "Theme#${org.orgId}#$language"

    @JvmStatic
    fun getLoginConfigFromCache(context: Context, org: OrganizationLogin, language: String): GetLoginInformationResponse? {
        val json = prefs(context).getString(configKey(org, language), null) ?: return null
        // An entry that no longer parses as a GetLoginInformationResponse reads as no cache.
        return runCatching { GsonUtil.getGson().fromJson(json, GetLoginInformationResponse::class.java) }.getOrNull()
    }

    /**
     * A null [config] removes the cached configuration.
     */
    @JvmStatic
    fun storeLoginConfigIntoCache(context: Context, org: OrganizationLogin, language: String, config: GetLoginInformationResponse?) {
        val editor = prefs(context).edit()
        if (config == null) {
            editor.remove(configKey(org, language))
        } else {
            editor.putString(configKey(org, language), GsonUtil.getGson().toJson(config))
        }
        // apply updates the in-memory preferences at once and writes the file in the background.
        editor.apply()
    }

    /**
     * The cached XML configuration file, parsed again from its cached text.
     */
    @JvmStatic
    fun getLoginConfigXMLFromCache(context: Context, org: OrganizationLogin): LoginConfigurationFile? {
        val xml = prefs(context).getString(configXmlKey(org), null) ?: return null
        return runCatching {
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(xml))
            // Moves to the root start tag before the file parses itself, as
            // ConfigurationFileProcessor does for a downloaded file.
            parser.nextTag()
            LoginConfigurationFile().apply {
                parseXML(parser)
                // Sets the text again, so the returned file can be stored back into the cache
                // unchanged.
                cacheString = xml
            }
        }.getOrNull()
    }

    /**
     * Keeps the file's original text ([LoginConfigurationFile.cacheString]). A null file, or one
     * without text, removes the cached file.
     */
    @JvmStatic
    fun storeLoginConfigXMLIntoCache(context: Context, org: OrganizationLogin, configFile: LoginConfigurationFile?) {
        val xml = configFile?.cacheString
        val editor = prefs(context).edit()
        // Covers both a null file and a file whose text is null or empty.
        if (xml.isNullOrEmpty()) {
            editor.remove(configXmlKey(org))
        } else {
            editor.putString(configXmlKey(org), xml)
        }
        editor.apply()
    }

    @JvmStatic
    fun getLoginThemeFromCache(context: Context, org: OrganizationLogin, language: String): IPETheme? {
        val encoded = prefs(context).getString(themeKey(org, language), null) ?: return null
        return runCatching {
            // Decodes with the same NO_WRAP flag used when storing; an object that is not an
            // IPETheme, or any read error, gives null.
            ObjectInputStream(ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP))).use { it.readObject() as? IPETheme }
        }.getOrNull()
    }

    /**
     * Only serializable themes are cached. A null theme removes the cached one.
     */
    @JvmStatic
    fun storeLoginThemeIntoCache(context: Context, org: OrganizationLogin, language: String, theme: IPETheme?) {
        val editor = prefs(context).edit()
        // Also true for a null theme, which therefore removes the entry.
        if (theme !is Serializable) {
            editor.remove(themeKey(org, language))
        } else {
            val bytes = runCatching {
                // The ObjectOutputStream is closed inside also, which flushes its bytes into out
                // before toByteArray reads them.
                ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(theme) } }.toByteArray()
            }.getOrNull()
            // Serialization can still fail, for example on a theme field that is not serializable;
            // the old entry is then removed rather than kept.
            if (bytes == null) {
                editor.remove(themeKey(org, language))
            } else {
                editor.putString(themeKey(org, language), Base64.encodeToString(bytes, Base64.NO_WRAP))
            }
        }
        editor.apply()
    }
}
