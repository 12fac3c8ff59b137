/*
 * Supplies the device location to one registered callback at a time, using Google Play services'
 * fused location client and caching the best fix seen. startLocationUpdates first checks location
 * settings and, once they are satisfied, requests a location; resumeTracking and startTracking
 * skip the settings check. A request reuses the cached fix if it is under ten minutes old;
 * otherwise it asks for the last known location and, if none exists, starts high-accuracy updates
 * that deliverLocation stops after the first result. The callback and its lifecycle owner are
 * shared state, cleared when that owner is destroyed.
 */
package epic.mychart.android.library.location;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.permissions.PermissionUtil;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;

import epic.mychart.android.library.location.interfaces.LocationCallback;

/**
 * Singleton that provides last-known and live location updates via Fused Location Provider.
 */
public class LocationProvider implements DefaultLifecycleObserver {

    /**
     * Created lazily by getInstance from the application context, so it does not hold an activity.
     */
    private static LocationProvider instance;

    private final Context appContext;
    private FusedLocationProviderClient fusedClient;
    /**
     * Best fix seen so far; replaced only through isBetterLocation or by a non-null last-known
     * location from updateLastLocation.
     */
    private Location lastLocation;
    private LocationCallback callback;
    private LifecycleOwner callbackOwner;

    /**
     * Routes fused updates into deliverLocation, which unregisters this same callback, so each
     * registration yields one result.
     */
    private final com.google.android.gms.location.LocationCallback locationCallback =
            new com.google.android.gms.location.LocationCallback() {
                @Override
                public void onLocationResult(LocationResult result) {
                    deliverLocation(result.getLastLocation());
                }
            };

    public static synchronized LocationProvider getInstance(Context context) {
        if (instance == null)
            instance = new LocationProvider(context.getApplicationContext());
        return instance;
    }

    public LocationProvider(Context context) {
        appContext = context;
        if (fusedClient == null)
            fusedClient = LocationServices.getFusedLocationProviderClient(context);
    }

    private void updateLastLocation(Location loc) {
        if (loc != null)
            lastLocation = loc;
    }


    /**
     * Success handler for getLastLocation: a null result means the client has no cached fix, so
     * live updates are started on the main looper, every 10 s with 5 s fastest.
     */
    private void requestSingleUpdate(Location lastKnown) {
        if (lastKnown == null) {
            LocationRequest req = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(10 * 1000)
                    .setFastestInterval(5 * 1000);

            fusedClient.requestLocationUpdates(req, locationCallback, appContext.getMainLooper());
        } else {
            deliverLocation(lastKnown);
        }
    }

    private void checkLocationSettings() {
        LocationServices.getSettingsClient(appContext)
                .checkLocationSettings(buildSettingsRequest())
                .addOnCompleteListener(this::onSettingsChecked);
    }


    /**
     * Removes the update callback before deciding, then reports lastLocation, which may still be
     * the older fix if the new one was not better.
     */
    private void deliverLocation(Location loc) {
        if (fusedClient != null)
            fusedClient.removeLocationUpdates(locationCallback);

        if (isBetterLocation(loc))
            lastLocation = loc;

        if (callback != null)
            callback.onLocationUpdated(lastLocation);
    }

    /**
     * Example: the cached fix is accurate to 20 m. A fix 30 s newer at 150 m gives an accuracy
     * delta of 130, which is less accurate but within 200, so it wins. At 250 m the delta is 230
     * and the fix is rejected. Any fix over two minutes newer wins regardless of accuracy.
     */
    private boolean isBetterLocation(Location newLoc) {
        if (lastLocation == null)
            return true;

        long timeDelta = newLoc.getTime() - lastLocation.getTime();

        // compare the new fix's time against the current location
        final int TWO_MINUTES = 1000 * 60 * 2;
        boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
        boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
        boolean isNewer = timeDelta > 0;

        if (isSignificantlyNewer)
            return true;
        if (isSignificantlyOlder)
            return false;

        // within two minutes of each other: decide by accuracy. Return true if more accurate
        int accuracyDelta = (int) (newLoc.getAccuracy() - lastLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        if (isMoreAccurate)
            return true;

        if (isNewer && !isLessAccurate)
            return true;

        return isNewer && !isSignificantlyLessAccurate;

    }


    /**
     * Combining a high-accuracy request (10 s, 5 s fastest) with a balanced one (hourly, 1 min
     * fastest) makes the settings check cover both.
     */
    private LocationSettingsRequest buildSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();

        LocationRequest highAccuracy = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000)
                .setFastestInterval(5 * 1000);

        LocationRequest coarse = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(60 * 60 * 1000)
                .setFastestInterval(60 * 1000);

        builder.addLocationRequest(highAccuracy)
                .addLocationRequest(coarse);

        return builder.build();
    }

    /**
     * Success notifies the callback and then requests a location; RESOLUTION_REQUIRED hands the
     * exception to the callback so it can prompt the user, and any other failure reports settings
     * as unavailable.
     */
    private void onSettingsChecked(Task<LocationSettingsResponse> task) {
        try {
            task.getResult(ApiException.class);
            if (callback != null)
                callback.onLocationSettingsSatisfied();
            requestLocation();
        } catch (ApiException exception) {
            if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                if (callback != null)
                    callback.onResolutionRequired((ResolvableApiException) exception);
            } else if (callback != null)
                callback.onLocationSettingsUnavailable();
        }
    }

    /**
     * A failed getLastLocation call is reported as a null location.
     */
    private void onLocationError(Exception exception) {
        if (callback != null)
            callback.onLocationUpdated(null);
    }


    public void startTracking(LifecycleOwner owner) {
        resumeTracking(owner, null);
    }

    /**
     * A null callback leaves any previously registered callback and owner in place; the request
     * still runs and updates the cache.
     */
    public void resumeTracking(LifecycleOwner owner, LocationCallback cb) {
        if (cb != null) {
            owner.getLifecycle().addObserver(this);
            this.callback = cb;
            this.callbackOwner = owner;
        }
        requestLocation();
    }

    public void startLocationUpdates(LifecycleOwner owner, LocationCallback cb) {
        owner.getLifecycle().addObserver(this);
        this.callback = cb;
        this.callbackOwner = owner;
        checkLocationSettings(); // verifies location settings before requesting a location
    }

    private void requestLocation() {
        if (fusedClient == null || !PermissionUtil.checkPermissionAny(appContext, PermissionGroup.LOCATION))
            return;

        // A fix under ten minutes old is delivered directly without touching the client.
        if (!isStale(lastLocation)) {
            if (callback != null)
                callback.onLocationUpdated(lastLocation);
        } 
        else {
            fusedClient.getLastLocation()
                    .addOnSuccessListener(this::requestSingleUpdate)
                    .addOnFailureListener(this::onLocationError);
        }
    }

    /**
     * Returns the cached fix at once; the asynchronous fetch only fills the cache for a later
     * call, so the first call can return null.
     */
    public Location getLastKnownLocation() {
        if (lastLocation == null && PermissionUtil.checkPermission(appContext, PermissionGroup.LOCATION)) {
            fusedClient.getLastLocation().addOnSuccessListener(this::updateLastLocation);
        }
        
        return lastLocation;
    }

    private boolean isStale(Location loc) {
        if (loc == null)
            return true;
        // Ten minutes in milliseconds: 10 × 60 × 1000 = 600000.
        long maxAge = 10 * 60 * 1000;
        return System.currentTimeMillis() - loc.getTime() > maxAge;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        owner.getLifecycle().removeObserver(this);
        // Only the owner that registered the current callback clears it, so destroying an earlier
        // owner does not drop a newer callback.
        if (owner == callbackOwner) {
            callback = null;
            callbackOwner = null;
        }
    }


}
