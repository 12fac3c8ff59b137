/*
 * Declares Retrofit suspend endpoints for provider and location search, suggestions, filter
 * values, location detail, the virtual-visit screen and the login banner. Kotlin defaults are
 * filled in at the call site, so most calls send request-agent "app" and a default group filter
 * without the caller passing them. Retrofit leaves out a null query and repeats the key once per
 * element of a list value.
 */
package com.health.ddmfv.data.source.remote

import com.health.ddmfv.customview.banner.BannerModel
import com.health.ddmfv.model.filter.FilterMasterResponse
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.LocationResponse
import com.health.ddmfv.model.provider.ProviderResponse
import com.health.ddmfv.model.suggestion.KyruusSuggestion
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.ddmfv.model.virtualvisitpromotion.VirtualVisit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface BaseRestApi {
    /**
     * pageSize is bound to the parameter named take. With defaults a call asks for 100 results,
     * sends openOrDirectSchedulingEnabled=false, and sends groupFilter and siteName unless the
     * caller passes null.
     */
    @GET("api/v1/provider/search")
    suspend fun providerSearch(
        @Header("request-agent") requestAgent: String = "app",
        @Query("query") query: String? = null,
        @Query("providerId") providerId: String? = null,
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null,
        @Query("radius") radius: Double? = null,
        @Query("acceptingNewPatients") acceptingNewPatients: String? = null,
        @Query("pageSize") take: Int = 100,
        @Query("groupFilter") groupFilter: String? = "Example Care Group",
        @Query("siteName") siteName: String? = "ExampleCareGroup",
        @Query("openOrDirectSchedulingEnabled") openOrDirectSchedulingEnabled: Boolean = false,
        @Query("genderFilter") genderFilter: String? = null,
        @Query("specialtiesFilter") specialtiesFilter: List<String>? = null,
        @Query("languageFilter") languageFilter: List<String>? = null
    ): ProviderResponse

    /**
     * Unlike providerSearch, the boolean filters here are nullable and default to null, so they
     * are sent only when set.
     */
    @GET("api/v1/location/search")
    suspend fun locationSearch(
        @Header("request-agent") requestAgent: String = "app",
        @Query("query") query: String? = null,
        @Query("locationId") locationId: String? = null,
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null,
        @Query("radius") radius: Double? = null,
        @Query("is24Hours") is24Hours: Boolean? = null,
        @Query("pageSize") take: Int = 100,
        @Query("locationOpenSchedulingEnabled") locationOpenSchedulingEnabled: Boolean? = null,
        @Query("groupFilter") groupFilter: String? = "Example Care Group",
        @Query("locationTypesFilter") locationTypesFilter: List<String>? = null,
        @Query("specialtiesFilter") specialtiesFilter: List<String>? = null
    ): LocationResponse

    @GET("api/v1/filters/GetAllFilterValues")
    suspend fun getAllFilterValues(
        @Header("request-agent") requestAgent: String = "app"
    ): FilterMasterResponse

    /**
     * locationId and both coordinates default to null, so a call with no arguments sends only the
     * header.
     */
    @GET("api/v1/applocation/detail")
    suspend fun locationDetails(
        @Header("request-agent") requestAgent: String = "app",
        @Query("locationId") locationId: String? = null,
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null
    ): Location

    /**
     * query is neither nullable nor defaulted, so it is always sent; take goes out under its own
     * name here, not as pageSize.
     */
    @GET("api/v1/location/suggest")
    suspend fun locationSuggest(
        @Header("request-agent") requestAgent: String = "app",
        @Query("query") query: String,
        @Query("take") take: Int = 100,
        @Query("groupFilter") groupFilter: String? = "Example Care Group"
    ): List<SuggestItem>

    /**
     * No parameter has a default, so every caller must supply the header, take and both filters;
     * filters passed as null are omitted.
     */
    @GET("api/v1/provider/suggest")
    suspend fun providerSuggest(
        @Header("request-agent") requestAgent: String,
        @Query("query") query: String,
        @Query("take") take: Int,
        @Query("groupFilter") groupFilter: String?,
        @Query("siteName") siteName: String?
    ): List<SuggestItem>

    /**
     * The only endpoint without a request-agent header; with defaults it asks for five suggestions
     * across the fixed comma-separated categories.
     */
    @GET("api/v1/kyruus/typeahead")
    suspend fun getKyruusProviderSuggestions(
        @Query("query") query: String? = null,
        @Query("size") size: Int = 5,
        @Query("categories") categories: String = "provider_name,conditions_symptoms,treatments_procedures,specialties,primary_care"
    ): KyruusSuggestion

    /**
     * isUrgentCare defaults to null, which omits the query, but the repository always passes a
     * non-null Boolean.
     */
    @GET("api/v1/app/virtualVisitScreen")
    suspend fun getVirtualVisitScreenData(
        @Header("request-agent") requestAgent: String = "app",
        @Query("isUrgentCare") isUrgentCare :Boolean? = null
        ):VirtualVisit

    @GET("api/v1/app/loginbanner")
    suspend fun getBannerData (
        @Header("request-agent") requestAgent: String = "app"
    ): BannerModel
}
