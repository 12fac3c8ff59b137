/*
 * Requests an OAuth access token with a client-credentials grant and READ scope. The path version
 * and client credentials default from ServerConfig, so callers normally pass no arguments.
 */
package com.health.ddmfv.data.source.remote

import com.health.ddmfv.data.source.remote.util.ServerConfig
import com.health.ddmfv.model.mulesoft.oauth.MSAuthResponse
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MuleSoftOAuthRestApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @POST("/fv-oauth{oauth-version-code}/access-token")
    suspend fun getMSOAuth(
        @Path("oauth-version-code") apiEnvironmentSuffix: String =ServerConfig.apiVersion,
        @Query("grant_type") grantType: String = "CLIENT_CREDENTIALS",
        @Query("client_id") clientId: String = ServerConfig.apiKey,
        @Query("client_secret") clientSecret: String = ServerConfig.secretKey,
        @Query("scope") scope: String = "READ"
    ): MSAuthResponse
}
