/*
 * Callback receiving one chosen ApiPlace.
 */
package com.health.ddmfv.ui.searchplace;

import com.health.ddmfv.model.places.ApiPlace;

public interface PlaceSelectListener {
    void onPlaceSelected(ApiPlace place);
}
