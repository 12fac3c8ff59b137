/*
 * Stand-in for the Google Places SDK client interface (not served by any registry); only the
 * autocomplete call the app makes.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request);
}
