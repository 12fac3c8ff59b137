/*
 * Carries provider search criteria in which every field is optional: unset values are null, except
 * the scheduling flag, which defaults to false.
 */
package com.health.ddmfv.model.provider

import androidx.annotation.Keep

@Keep
data class ProviderSearchRequest(
    val query: String? = null,
    val providerId: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val radius: Double? = null,
    val acceptingNewPatients: String? = null,
    val openOrDirectSchedulingEnabled: Boolean = false,
    val genderFilter: String? = null,
    val specialtiesFilter: List<String>? = null,
    val languageFilter: List<String>? = null
)
