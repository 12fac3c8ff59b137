package com.health.ddmfv.data.source.remote.util

import com.health.ddmfv.data.source.sharedpreference.Preferences

/**
 * Server addresses of the environment chosen on the environment settings screen
 * ("environment_selection"). configureUrls must run before the Retrofit instances are built.
 */
object ServerConfig {
    private const val ENVIRONMENT_KEY = "environment_selection"
    private const val PRODUCTION = "prod"
    private const val DEFAULT_ENVIRONMENT = "dev"

    /**
     * Prefix of the environment "localhost:<port>": this machine, where the API stand-in of
     * stubs/server answers every call on that port over plain HTTP.
     */
    private const val THIS_MACHINE = "localhost:"

    /**
     * Base URL of the content and search API; also the prefix of relative image paths.
     */
    @JvmField
    var sitecoreUrl: String = ""

    var imageBaseUrl: String = ""

    private var mulesoftUrl: String = ""

    private var mulesoftOAuthUrl: String = ""

    /**
     * Appended to the MuleSoft experience API path segment; empty in production.
     */
    var environmentSuffix: String = ""

    /**
     * Spliced into the OAuth path segment after "fv-oauth"; empty in production.
     */
    var apiVersion: String = ""

    /**
     * Client credentials of the MuleSoft OAuth call. They are not part of the source and stay
     * empty unless set at run time.
     */
    var apiKey: String = ""

    var secretKey: String = ""

    fun getSitecoreUrl(): String = sitecoreUrl

    fun getMulesoftUrl(): String = mulesoftUrl

    fun getMulesoftOAuthUrl(): String = mulesoftOAuthUrl

    /**
     * Recomputes every URL from the stored environment; with none stored, the development
     * environment is used.
     */
    fun configureUrls() {
        val environment = Preferences.getString(ENVIRONMENT_KEY) ?: DEFAULT_ENVIRONMENT
        val hostPrefix = if (environment == PRODUCTION) "" else "$environment-"
        val thisMachine = environment.startsWith(THIS_MACHINE)
        sitecoreUrl = if (thisMachine) "http://$environment/" else "https://${hostPrefix}server.example/"
        imageBaseUrl = sitecoreUrl
        mulesoftUrl = if (thisMachine) sitecoreUrl else "https://${hostPrefix}api.example/"
        mulesoftOAuthUrl = mulesoftUrl
        environmentSuffix = if (environment == PRODUCTION || thisMachine) "" else "-$environment"
        apiVersion = environmentSuffix
    }
}
