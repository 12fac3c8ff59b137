/*
 * Looks up places in three ways. Reverse and forward geocoding go through an injected
 * LocationHelper, and autocomplete predictions come from the Places SDK. The Places client is
 * built once in init with an API key read from string resources. Both geocode methods wrap
 * whatever the helper returns in DataResult.Success. autocompletePlaces suspends until the Places
 * task's success or failure listener resumes it with a result.
 */
package com.health.app.data.repository

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.places.ApiPlace
import com.health.app.util.ExecutionGuard
import com.health.ddmfv.util.gpslocation.LocationHelper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.welmevel.mychart.R
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

/**
 * Repository for place lookups.
 *
 * Geocoding goes through the location helper; autocomplete predictions
 * come from the Google Places API and are mapped to [ApiPlace] results.
 */
class PlacesRepository(private val context: Context) : KoinComponent {
    companion object {
        const val SIZE = 8
    }

    /**
     * Resolved lazily by Koin on first use. A LocationHelper must be registered in the Koin graph
     * before either geocode method runs.
     */
    private val gpsService: LocationHelper by inject()

    var placesClient: PlacesClient

    init {
        // Places.initialize has to run before createClient, so these two lines must stay in this
        // order.
        Places.initialize(context, context.resources.getString(R.string.google_api_key))
        placesClient = Places.createClient(context)
    }

    /**
     * Passes false as the helper's fourth argument. This method never returns an Error; any
     * failure has to come from the helper itself.
     */
    fun getPlaceByPosition(position: LatLng): DataResult {
        // get place name by latlng
        return DataResult.Success(
            gpsService.reverseGeocode(
                context,
                position.latitude,
                position.longitude,
                false
            )
        )
    }

    fun getPlaceByName(placeName: String): DataResult {
        // get geolocation by place string

        var place = gpsService.forwardGeocode(context, placeName)
        // The helper's result is wrapped in Success without any check, as in getPlaceByPosition.
        return DataResult.Success(place)
    }

    /**
     * The guard covers building the request and registering the listeners. The finally runs when
     * this block returns, which is before either listener fires. Each listener resumes the
     * continuation once.
     */
    suspend fun autocompletePlaces(query: String) = suspendCoroutine<DataResult> { continuation ->
        ExecutionGuard.enter()
        try {
            // Create a new token for the autocomplete session.

            val token = AutocompleteSessionToken.newInstance()

            // Predictions are limited to the country "US".
            val req = FindAutocompletePredictionsRequest
                .builder()
                .setCountry("US")
                .setSessionToken(token)
                .setQuery(query)
                .build()

            val predictionsTask = placesClient.findAutocompletePredictions(req)

            // The success result is cast to FindAutocompletePredictionsResponse. An empty
            // prediction list resumes with Success of an empty list.
            predictionsTask.addOnSuccessListener {
                val predictions = (it as FindAutocompletePredictionsResponse).autocompletePredictions.map { place ->
                    Timber.d(place.placeId)
                    Timber.d(place.getPrimaryText(null).toString())
                    // A null style means the texts are returned without styling spans. Each
                    // prediction becomes an ApiPlace of id, primary, secondary and full text.
                    place.run {
                        ApiPlace(
                            placeId,
                            getPrimaryText(null).toString(),
                            getSecondaryText(null).toString(),
                            getFullText(null).toString()
                        )
                    }
                }
                continuation.resume(DataResult.Success(predictions))
            }.addOnFailureListener {
                // ApiException failures become an ApiError. Other failures become an HttpError.
                if (it is ApiException) {
                    Timber.e(it.toString())
                    // Both code fields come from it.statusCode. The message is interpolated, so a null
                    // message becomes the text "null".
                    continuation.resume(
                        DataResult.Error(
                            AppError.ApiError(
                                it.statusCode.toString(),
                                it.statusCode.toString(),
                                "${it.message}"
                            )
                        )
                    )
                } else {
                    Timber.e(it)
                    // message.toString() turns a null message into the text "null".
                    continuation.resume(DataResult.Error(AppError.HttpError(10105, it.message.toString())))
                }
            }
        } finally {
            ExecutionGuard.exit()
        }
    }
}
