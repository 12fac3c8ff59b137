/*
 * Stand-in part of the Google Places SDK (not served by any registry): a PlacesClient that looks
 * the query up with android.location.Geocoder on the device and turns each address into an
 * autocomplete prediction.
 */
package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class GeocoderPlacesClient implements PlacesClient {
    private static final int MAX_RESULTS = 5;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;

    GeocoderPlacesClient(Context context) {
        this.context = context;
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        return Tasks.call(EXECUTOR, () -> new FindAutocompletePredictionsResponse(lookUp(request)));
    }

    private List<AutocompletePrediction> lookUp(FindAutocompletePredictionsRequest request)
            throws java.io.IOException {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String query = request.getQuery();
        if (query == null || query.trim().isEmpty() || !Geocoder.isPresent()) {
            return predictions;
        }
        Geocoder geocoder = new Geocoder(context, Locale.US);
        List<Address> addresses = geocoder.getFromLocationName(query, MAX_RESULTS);
        if (addresses == null) {
            return predictions;
        }
        List<String> countries = request.getCountries();
        for (Address address : addresses) {
            if (!countries.isEmpty() && address.getCountryCode() != null
                    && !countries.contains(address.getCountryCode())) {
                continue;
            }
            String primary = firstNonEmpty(address.getFeatureName(), address.getLocality(), query);
            String secondary = joinNonEmpty(address.getLocality(), address.getAdminArea(),
                    address.getCountryCode());
            String full = address.getMaxAddressLineIndex() >= 0
                    ? address.getAddressLine(0)
                    : joinNonEmpty(primary, secondary);
            // The place id is built from the coordinates as geo:latitude,longitude with six
            // decimals, where the Places SDK returns its own opaque place ids; a missing
            // coordinate is written as 0.0.
            String placeId = String.format(Locale.US, "geo:%f,%f",
                    address.hasLatitude() ? address.getLatitude() : 0.0,
                    address.hasLongitude() ? address.getLongitude() : 0.0);
            predictions.add(new AutocompletePrediction(placeId, primary, secondary, full));
        }
        return predictions;
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    private static String joinNonEmpty(String... values) {
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (value == null || value.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(value);
        }
        return builder.toString();
    }
}
