package com.welmevel.mhealthfairview.location;

import android.content.Context;

/**
 * The enabled check and location updates need a Context, but the provider name does not.
 */
public interface LocationService {
    String getLocationProvider();

    boolean isLocationEnabled(Context context);

    void startLocationUpdates(Context context);
}
