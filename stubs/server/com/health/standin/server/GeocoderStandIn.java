package com.health.standin.server;

import android.location.Address;
import android.location.Geocoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's Geocoder under Robolectric, whose Geocoder has no geocoding service
 * (getFromLocationName throws): answers from the small list of places in stubs/data/places.json.
 * The place search goes through it twice: the Places stand-in
 * (stubs/com/google/android/libraries/places) asks it for the predictions of the typed text, and
 * LocationHelper for the place the user picks. Tests and the start command enable it with
 * {@code @Config(shadows = [GeocoderStandIn::class])}.
 */
@Implements(Geocoder.class)
public class GeocoderStandIn {
    private static final List<Map<String, Object>> PLACES = ApiStandIn.read("places.json");

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    /** The places whose address line holds every word of the name, as typed. */
    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Map<String, Object> place : PLACES) {
            boolean all = !name.isBlank();
            for (String word : name.split("[\\s,]+")) all &= word.isEmpty() || ApiStandIn.contains(place.get("addressLine"), word);
            if (all && found.size() < maxResults) found.add(address(place));
        }
        return found;
    }

    /** The places within a mile of the point, nearest first. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> place : PLACES) {
            if (distance(place, latitude, longitude) <= 1.0) near.add(place);
        }
        near.sort(Comparator.comparingDouble(place -> distance(place, latitude, longitude)));
        List<Address> found = new ArrayList<>();
        for (Map<String, Object> place : near.subList(0, Math.min(maxResults, near.size()))) found.add(address(place));
        return found;
    }

    private static double distance(Map<String, Object> place, double latitude, double longitude) {
        return ApiStandIn.miles(latitude, longitude, (Double) place.get("latitude"), (Double) place.get("longitude"));
    }

    private static Address address(Map<String, Object> place) {
        Address address = new Address(Locale.US);
        address.setFeatureName((String) place.get("name"));
        address.setAddressLine(0, (String) place.get("addressLine"));
        address.setLocality((String) place.get("locality"));
        address.setAdminArea((String) place.get("adminArea"));
        address.setCountryCode((String) place.get("countryCode"));
        address.setLatitude((Double) place.get("latitude"));
        address.setLongitude((Double) place.get("longitude"));
        return address;
    }
}
