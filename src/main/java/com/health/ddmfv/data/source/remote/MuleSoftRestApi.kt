/*
 * Declares Retrofit endpoints for patient login, scheduling deep links, active referrals and
 * appointments. They share one path prefix built from "gphr-experience-api" plus
 * ServerConfig.environmentSuffix. Every caller supplies the Authorization value; the GET calls
 * also take a tokenId header and an optional mrn.
 */
package com.health.ddmfv.data.source.remote

import com.health.ddmfv.data.source.remote.util.ServerConfig
import com.health.ddmfv.model.appointments.AppointmentResponse
import com.health.ddmfv.model.mulesoft.login.MSLoginResponse
import com.health.ddmfv.model.mulesoft.login.MuleSoftLoginRequest
import com.health.ddmfv.model.ordersreferrals.ActiveReferrals
import com.health.ddmfv.model.schedulevisit.VisitDeepLink
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call here passes Authorization explicitly. A null tokenId header is not sent, and a null
 * query value is left out.
 */
interface MuleSoftRestApi{

    /**
     * No tokenId header is declared here, so login sends only Authorization and the request body.
     */
    @POST("{api-environment-suffix}/global/gphr/exp/v1.0/patient/authentication")
    suspend fun msLogin(
        @Path("api-environment-suffix") apiEnvironmentSuffix: String ="gphr-experience-api"+ServerConfig.environmentSuffix,
        @Header("Authorization") authToken:String,
        @Body loginRequest: MuleSoftLoginRequest?
    ):MSLoginResponse

    /**
     * orderId and mrn are left out when null. The prefix default matches the other calls, so all
     * of them share one environment.
     */
    @GET("{api-environment-suffix}/global/gphr/exp/v1.0/scheduling/tickets/detailUrl")
    suspend fun msGetSchedulingTicketDeepLink(
        @Path("api-environment-suffix") apiEnvironmentSuffix: String ="gphr-experience-api"+ServerConfig.environmentSuffix,
        @Header("Authorization") authToken:String,
        @Header("tokenId") tokenId: String?,
        @Query("orderId") orderID: String?,
        @Query("mrn") mrn: String? = null
    ):VisitDeepLink
    /**
     * Uses the same headers and mrn handling as the deep-link call, but has no orderId; when mrn
     * is null the request carries no query string.
     */
    @GET("{api-environment-suffix}/global/gphr/exp/v1.0/patient/referrals")
    suspend fun msGetActiveReferrals(
        @Path("api-environment-suffix") apiEnvironmentSuffix: String ="gphr-experience-api"+ServerConfig.environmentSuffix,
        @Header("Authorization") authToken:String,
        @Header("tokenId") tokenId: String?,
        @Query("mrn") mrn: String? = null
        ):ActiveReferrals

    /**
     * Differs from msGetActiveReferrals only in its path and response type. A change to the shared
     * headers must therefore be repeated in each method.
     */
    @GET("{api-environment-suffix}/global/gphr/exp/v1.0/patient/care")
    suspend fun msGetUserAppointments(
        @Path("api-environment-suffix") apiEnvironmentSuffix: String ="gphr-experience-api"+ServerConfig.environmentSuffix,
        @Header("Authorization") authToken:String,
        @Header("tokenId") tokenId: String?,
        @Query("mrn") mrn: String? = null
        ):AppointmentResponse
}
