/*
 * Maps a request URL to the text of a bundled mock JSON asset, read through the injected
 * ProviderHelper; an empty string stands for no mock.
 */
package com.health.ddmfv.data.source.remote.util

import com.health.app.util.ProviderHelper
import org.koin.core.KoinComponent
import org.koin.core.inject

object MockJsonLoader : KoinComponent {
    private val service by inject<ProviderHelper>()
    fun mockFileFor(url: String): String {
        // Substring checks run in order and the first match wins; an unmatched URL or a missing
        // asset yields an empty string.
        return when {
            url.contains("api/v1/location/search") -> readMockFile("mock_location_search.json")
            url.contains("api/v1/location/suggest") -> readMockFile("mock_location_suggest.json")
            url.contains("api/v1/provider/suggest") -> readMockFile("mock_provider_suggest.json")
            url.contains("api/v1/provider/search") -> readMockFile("mock_provider_search.json")
            url.contains("api/v1/app/virtualVisitScreen") -> readMockFile("mock_virtual_visits.json")
            url.contains("api/v1/applocation/detail") -> readMockFile("mock_location_details.json")
            // Matches "fv-oauth" plus any run of non-slash characters directly before
            // "/access-token", so ".../fv-oauth-dev/access-token" matches but
            // ".../fv-oauth/x/access-token" does not.
            Regex("fv-oauth[^/]*/access-token").containsMatchIn(url) -> readMockFile("mulesoft/mock_ms_oauth.json")
            url.contains("patient/authentication") -> readMockFile("mulesoft/mock_ms_authentication.json")
            url.contains("patient/care") -> readMockFile("mulesoft/mock_ms_appointments.json")
            url.contains("api/v1/kyruus/typeahead") -> readMockFile("mock_kyruus_suggest.json")
            url.contains("api/v1/filters/GetAllFilterValues") -> readMockFile("mock_all_filter.json")
            else -> ""
        }
    }

    private fun readMockFile(fileName: String): String {
        // readAsset may return null; mapping it to the empty string keeps mockFileFor's result
        // non-null.
        return service.readAsset(fileName) ?: ""
    }
}
