/*
 * Keeps the state of a map that shows one pin: the provider and location shown, plus flags for map
 * readiness, pin visibility and sheet expansion. getLatLng picks the pin position from the
 * provider's coordinates and falls back to the location's. getLocationKey builds a search key from
 * the location name. Changing the sheet state also changes pin visibility.
 */
package com.health.app.ui.singlepinmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;
import com.health.app.base.ErrorViewModel;
import com.health.ddmfv.enums.SearchCategory;
import com.health.ddmfv.model.location.Location;
import com.health.ddmfv.model.provider.Provider;

public final class SinglePinMapViewModel extends ErrorViewModel {
    /**
     * Each state value is a MutableLiveData written through the setters, with a LiveData field
     * pointing at the same object, assigned in the constructor.
     */
    public final MutableLiveData locationData = new MutableLiveData();
    public final LiveData<Location> location;
    public final MutableLiveData mapReadyData;
    public final LiveData mapReady;
    public final MutableLiveData pinVisibleData;
    public final LiveData pinVisible;
    public final MutableLiveData providerData;
    public final LiveData<Provider> provider;
    public final MutableLiveData sheetExpandedData;
    public final LiveData sheetExpanded;

    public SinglePinMapViewModel() {
        super();
        // The sheet, map-ready and pin flags all start true, so their getValue is non-null before
        // any setter runs; location and provider start empty.
        Boolean initialValue = true;
        this.sheetExpandedData = new MutableLiveData(initialValue);
        this.sheetExpanded = this.sheetExpandedData;
        this.location = this.locationData;
        this.providerData = new MutableLiveData();
        this.provider = this.providerData;
        this.mapReadyData = new MutableLiveData(initialValue);
        this.mapReady = this.mapReadyData;
        this.pinVisibleData = new MutableLiveData(initialValue);
        this.pinVisible = this.pinVisibleData;
    }

    public final LiveData getPinVisible() {
        return this.pinVisible;
    }

    public final LiveData getLocation() {
        return this.location;
    }

    /**
     * Provider coordinates win only when both latitude and longitude are non-null. Otherwise the
     * location's pair is used, and null is returned if neither has both.
     */
    public final LatLng getLatLng() {
        Provider providerValue = this.provider.getValue();
        if (providerValue != null && providerValue.getLatitude() != null && providerValue.getLongitude() != null) {
            return new LatLng(providerValue.getLatitude(), providerValue.getLongitude());
        } else {
            Location locationValue = this.location.getValue();
            return locationValue != null && locationValue.getLatitude() != null && locationValue.getLongitude() != null ? new LatLng(locationValue.getLatitude(), locationValue.getLongitude()) : null;
        }
    }

    public final LiveData getProvider() {
        return this.provider;
    }

    /**
     * Joins the location search category and the current location's name with a colon, in the same
     * way the provider key is built from the full name.
     */
    public final String getLocationKey() {
        String locationName = null;

        String name = SearchCategory.RESOURCE_LOCATION.getValue();

        com.health.ddmfv.model.location.Location location = this.location.getValue();
        if (location != null) {
            locationName = location.getLocationName();
        }

        return name + ':' + locationName;
    }

    public final LiveData getSheetExpanded() {
        return this.sheetExpanded;
    }

    public final LiveData getMapReady() {
        return this.mapReady;
    }

    public final void setPinVisible(boolean pinVisible) {
        this.pinVisibleData.setValue(pinVisible);
    }

    public final void setSheetExpanded(boolean sheetExpanded) {
        this.sheetExpandedData.setValue(sheetExpanded);
        // Pin visibility follows the sheet state and overwrites any earlier setPinVisible value.
        this.pinVisibleData.setValue((boolean)sheetExpanded);
    }

    public final void setLocation(Location location) {
        this.locationData.setValue(location);
    }

    public final void setProvider(Provider provider) {
        this.providerData.setValue(provider);
    }

    public final void setMapReady(boolean mapReady) {
        this.mapReadyData.setValue(mapReady);
    }
}
