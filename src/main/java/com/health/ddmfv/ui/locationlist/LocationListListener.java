/*
 * Callback interface for location list events: details requests, selection with and without a
 * position, slide animation requests, and search text changes.
 */
package com.health.ddmfv.ui.locationlist;

import com.health.ddmfv.enums.SlidingAnimType;
import com.health.ddmfv.model.location.Location;

public interface LocationListListener
{
    void onLocationDetailsRequested(Location location);
    void onLocationPositionSelected(int num, Location location);
    void onLocationSelected(Location location);
    void onLocationSlideRequested(SlidingAnimType animType, Location location);
    void onSearchQueryChanged(String search);
}
