/*
 * Holds one provider's details as LiveData for display. setProvider stores the provider and
 * derives a full name and a shorter display name right away. sortLocations is called separately:
 * it reads the same stored provider, orders and flags its locations, and publishes the whole list,
 * a preview of at most two, and two boolean flags. getSearchKey joins a search category with the
 * current full name. Every write uses setValue, so these methods belong on the main thread.
 */
package com.health.app.ui.providerdetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.health.app.base.ErrorViewModel;
import com.health.ddmfv.enums.SearchCategory;
import com.health.ddmfv.model.provider.Provider;
import com.health.ddmfv.model.provider.ProviderLocation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.text.StringsKt;

public class ProviderDetailsViewModel extends ErrorViewModel {

    /**
     * Each pair below is one object: the underscore field is the MutableLiveData written here, and
     * the plain field is that same instance typed as LiveData for readers.
     */
    public MutableLiveData _provider = new MutableLiveData();
    public final LiveData provider = _provider;
    public MutableLiveData _fullName = new MutableLiveData();
    public final LiveData fullName = _fullName;
    public MutableLiveData _locations = new MutableLiveData();
    public final LiveData locations = _locations;
    public MutableLiveData _visibleLocations = new MutableLiveData();
    public final LiveData visibleLocations = _visibleLocations;

    public final MutableLiveData _hasLocations = new MutableLiveData();
    public final LiveData hasLocations = _hasLocations;

    public final MutableLiveData _moreThanTwo = new MutableLiveData();
    public final LiveData moreThanTwo = _moreThanTwo;

    public final MutableLiveData _displayName = new MutableLiveData();
    public final LiveData displayName = _displayName;

    public final LiveData getProvider() {
        return provider;
    }

    public final LiveData getFullName() {
        return fullName;
    }

    /**
     * Only the names are refreshed here; call sortLocations after this so the location lists match
     * the new provider.
     */
    public final void setProvider(Provider value) {
        _provider.setValue(value);
        updateNames();
    }

    /**
     * Builds both strings from the stored provider; fullName also gets the preferred name in
     * parentheses and credentials after a comma, while displayName keeps only first, middle and
     * last. Example: first A, middle B, last C, preferred D, credentials MD give "A B C (D), MD"
     * and "A B C". With no provider both are set to null.
     */
    public final void updateNames() {
        Provider value = (Provider) _provider.getValue();
        String name = null;
        String displayName = null;
        if (value != null) {
            if (value.getFirstName() != null && value.getFirstName().length() != 0) {
                name = value.getFirstName() + " ";
                displayName = value.getFirstName() + " ";
            } else {
                name = "";
                displayName = "";
            }

            if (value.getMiddleInitial() != null && value.getMiddleInitial().length() != 0) {
                name = name + value.getMiddleInitial() + " ";
                displayName = displayName + value.getMiddleInitial() + " ";
            }

            if (value.getLastName() != null && value.getLastName().length() != 0) {
                name = name + value.getLastName();
                displayName = displayName + value.getLastName();
            }
            if (value.getPreferredName() != null && value.getPreferredName().length() != 0) {
                name = name + " (" + value.getPreferredName() + ")";
            }
            if (value.getCredentials() != null && value.getCredentials().length() != 0) {
                name = name + ", " + value.getCredentials();
            }
        }
        _fullName.setValue(name);
        _displayName.setValue(displayName);
    }

    // Reads the leading number of a distance text such as "3.2 mi".
    public final double parseDistance(String distanceFrom) {
        if (distanceFrom == null) return 0.0;
        // Splits on single spaces with no limit, so "3.2 mi" gives ["3.2", "mi"] and only the
        // first piece is read.
        List<String> result = StringsKt.split(distanceFrom, new String[]{" "}, false, 0);
        if (result == null || result.get(0) == null) return 0.0;
        String distanceFromString = result.get(0);
        // A first piece that is not a number, for example from empty text, also counts as 0.0.
        try {
            return Double.parseDouble(distanceFromString);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    // Primary location first, then the other locations with a known distance sorted by it; the closest ones get flagged as nearest.
    public final void sortLocations() {

        // The first location in the provider's list is treated as primary whatever its distance.
        // These objects are changed in place, so the flags and parsed distances appear wherever
        // the same ProviderLocation instances are held.
        ArrayList<ProviderLocation> locations = new ArrayList<>();
        Provider value = (Provider) _provider.getValue();
        if (value != null) {
            List<ProviderLocation> list = value.getAllLocations();
            if (list != null && !list.isEmpty()) {
                ProviderLocation mainLocation = list.get(0);
                mainLocation.setPrimaryLocation(true);
                // The primary is parsed even when its distance text is null, in which case
                // parseDistance gives 0.0.
                mainLocation.setDistanceFromFormatted(parseDistance(mainLocation.getDistanceFrom()));
                locations.add(mainLocation);
                if (list.size() > 1) {
                    List<ProviderLocation> restLocations = list.subList(1, list.size());
                    for (ProviderLocation location : restLocations) {
                        // Locations with no distance text are not parsed and keep whatever
                        // formatted distance they already hold.
                        if (location.getDistanceFrom() != null)
                            location.setDistanceFromFormatted(parseDistance(location.getDistanceFrom()));
                    }
                    // filtering only those have value greater than 0.0
                    restLocations = restLocations.stream().filter(i -> i.getDistanceFromFormatted() > 0.0).collect(Collectors.toList());
                    List<ProviderLocation> sortedRestLocations = restLocations.stream().sorted(new ProviderDistanceComparator()).collect(Collectors.toList());
                    locations.addAll(sortedRestLocations);
                }
                // Runs only with two or more entries, so the min is present. Example: primary 5.0
                // and others 7.5 and 2.0 become [5.0, 2.0, 7.5], and the 2.0 location is marked
                // nearest.
                if(locations.size() > 1){
                    Double min = locations.stream().min(Comparator.comparing(ProviderLocation::getDistanceFromFormatted)).get().getDistanceFromFormatted();
                    if (min != null) {
                        for (ProviderLocation p : locations
                        ) {
                            if (min == p.getDistanceFromFormatted()) p.setNearestLocation(true);
                        }
                    }
                }
            }
        }
        // Example: five locations give moreThanTwo true and a visible list of the primary plus the
        // closest other. With two or fewer, the visible value is the same list object as
        // locations.
        _moreThanTwo.setValue(locations.size() > 2);
        _hasLocations.setValue(!locations.isEmpty());
        _locations.setValue(locations);
        if (locations.size() > 2) {
            _visibleLocations.setValue(new ArrayList<>(kotlin.collections.CollectionsKt.take(locations, 2)));
        } else {
            _visibleLocations.setValue(locations);
        }
    }

    public final LiveData getLocations() {
        return locations;
    }

    public final LiveData getVisibleLocations() {
        return visibleLocations;
    }

    public final LiveData getDisplayName() {
        return displayName;
    }

    /**
     * Uses the current fullName value, so it reflects the last updateNames call.
     */
    public final String getSearchKey() {
        return SearchCategory.RESOURCE_PROVIDER.getValue() + ":" + fullName.getValue();
    }

    public final LiveData getHasLocations() {
        return hasLocations;
    }

    public final LiveData getMoreThanTwo() {
        return moreThanTwo;
    }

}
