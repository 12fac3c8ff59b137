/*
 * Stand-in for the Google Places SDK entry point (com.google.android.libraries.places:places),
 * which no Maven registry serves. It keeps the called members only and hands out a client that
 * answers autocomplete queries from the device's own Geocoder instead of Google's servers.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {}

    public static synchronized void initialize(Context context, String key) {
        if (context == null || key == null) {
            throw new NullPointerException("Places.initialize needs a context and an API key");
        }
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new GeocoderPlacesClient(context.getApplicationContext());
    }
}
