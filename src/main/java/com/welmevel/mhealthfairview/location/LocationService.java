package com.welmevel.mhealthfairview.location;

import android.content.Context;

/**
 * The enabled check and location updates need a Context, but the provider name and the arrival
 * broadcast action do not.
 */
public interface LocationService {
    String getArrivalAction();

    String getLocationProvider();

    boolean isLocationEnabled(Context context);

    void startLocationUpdates(Context context);
}
