package com.brivitra.patientengagement.authentication.login.utilities

import android.content.Context
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication
import com.brivitra.patientengagement.authentication.login.models.LoginConfigurationFile
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.IPETheme

class OrganizationLoginLoader {
    companion object {

        /**
         * Get an Instance of OrganizationLogin from the given phonebook entry.
         * Applies any cached config and theme, then starts loading the remote resources.
         */
        fun getOrganizationLoginInstance(context: Context, phonebook: IPEPhonebookEntry, language: String, listener: IOrganizationUpdateListener): OrganizationLogin {
            var org = OrganizationLogin(phonebook, false)

            //get the old config and/or theme and apply them to the OrgLogin object
            val loginConfig = OrganizationLoginCacheUtil.getLoginConfigFromCache(context, org, language)
            // A cached response config takes precedence. The cached XML config is read only when
            // no response config is cached, so at most one of the two is applied.
            if (loginConfig == null) {
                //Try to load XML config data if available
                val loginConfigXML = OrganizationLoginCacheUtil.getLoginConfigXMLFromCache(context, org)
                if (loginConfigXML != null) {
                    org.applyConfig(loginConfigXML, language)
                }
            } else {
                org.applyConfig(context, loginConfig, language)
            }
            //use the cached theme unless the cached config already has theme data
            if (loginConfig == null || !loginConfig.hasThemeData()) {
                val loginTheme = OrganizationLoginCacheUtil.getLoginThemeFromCache(context, org, language)
                if (loginTheme != null) {
                    org.applyTheme(context, loginTheme)
                }
            }

            // Cached data is applied before remote loading starts, so the returned object reflects
            // the cache before any remote result arrives.
            org.loadRemoteResources(context, language, listener)

            return org
        }

        /**
         * Network calls to fetch the login config and theme.
         * Fetched values are cached and applied to the organization, and the listener is notified.
         */
        fun loadOrgData(context: Context, org: OrganizationLogin, language: String, listener: IOrganizationUpdateListener) {
            //either load the prelogin info, or the info from the configFileUrl
            if (org.phonebookEntry.hasPreloginBuild()) {
                // On a prelogin build, one call returns the config and possibly the theme. The
                // failure lambda falls back to the legacy theme route, so branding can still load
                // without a config.
                URLConfigurationWebServiceAPI.loadConfigFileFromIC(org.phonebookEntry.url, org.phonebookEntry.websiteName, { loginConfig ->
                    //store the config in the cache
                    OrganizationLoginCacheUtil.storeLoginConfigIntoCache(context, org, language, loginConfig)
                    //apply the new config
                    org.applyConfig(context, loginConfig!!, language)
                    org.setHasConfigData(true)

                    //check if they have theme data, if not, load the old theme
                    if (!loginConfig.hasThemeData()) {
                        loadLegacyThemeData(context, org, language, listener)
                    } else {
                        org.setHasBrandingData(true)
                    }
                    // The listener can fire more than once per load: here, and again when the
                    // legacy theme finishes.
                    listener.onOrgUpdated(org)
                }) {
                    //load the old theme
                    loadLegacyThemeData(context, org, language, listener)
                }
            } else {
                val configFileUrl = org.phonebookEntry.loginConfigFileUrl
                if (!configFileUrl.isNullOrBlank()) {
                    // The config-file path receives a LoginConfigurationFile, which goes to the
                    // XML cache rather than the response cache.
                    URLConfigurationWebServiceAPI.loadConfigFile(org.phonebookEntry.loginConfigFileUrl ?: "", object : URLConfigurationWebServiceAPI.ILoadingListener {
                        override fun onSuccess(configFile: LoginConfigurationFile) {
                            OrganizationLoginCacheUtil.storeLoginConfigXMLIntoCache(context, org, configFile)
                            org.applyConfig(configFile, language)
                            org.setHasConfigData(true)
                            listener.onOrgUpdated(org)
                        }

                        override fun onFailure() {}
                    })
                } else {
                    //clear the login config object
                    org.clearConfig()
                    //Blank out cache values
                    OrganizationLoginCacheUtil.storeLoginConfigIntoCache(context, org, language, null)
                    // Both caches are blanked so the next getOrganizationLoginInstance does not
                    // reapply an old config for an organization that no longer has a config URL.
                    OrganizationLoginCacheUtil.storeLoginConfigXMLIntoCache(context, org, null)
                    // The flag is set on this empty path too, as on every other completed config
                    // path.
                    org.setHasConfigData(true)
                    // On this branch the legacy theme is requested whatever the config outcome, so
                    // the listener may be notified again after this.
                    listener.onOrgUpdated(org)
                }
                //load the old theme
                loadLegacyThemeData(context, org, language, listener)
            }
        }

        /**
         * Load Theme data from the old server route
         */
        private fun loadLegacyThemeData(context: Context, organization: OrganizationLogin, language: String, listener: IOrganizationUpdateListener) {
            val websiteBrandingUrl = organization.phonebookEntry.websiteBrandingUrl
            // With no branding URL, the cached theme is cleared and branding is marked as loaded,
            // so nothing stale is shown on later starts.
            if (!websiteBrandingUrl.isNullOrBlank()) {
                // If no hosting application instance exists, nothing is requested and the listener
                // is not notified from this method.
                IAuthenticationComponentHostingApplication.getInstance()?.loadLegacyThemeForServer(organization.phonebookEntry, true, language, object : IAuthenticationComponentHostingApplication.IThemeListener {
                    override fun onThemeLoaded(theme: IPETheme) {
                        OrganizationLoginCacheUtil.storeLoginThemeIntoCache(context, organization, language, theme)
                        organization.applyTheme(context, theme)
                        organization.setHasBrandingData(true)
                        listener.onOrgUpdated(organization)
                    }

                    override fun onThemeFailed() {}
                })
            } else {
                // No branding URL: blank out the cached theme
                OrganizationLoginCacheUtil.storeLoginThemeIntoCache(context, organization, language, null)
                organization.hasBrandingData = true
                listener.onOrgUpdated(organization)
            }
        }
    }
}
