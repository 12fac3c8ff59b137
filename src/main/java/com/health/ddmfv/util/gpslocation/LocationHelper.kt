/*
 * Turns the device's position or a place name into a GPSLocation, falling back to a fixed default
 * whenever geocoding, location settings or permissions get in the way. requestPermissions asks for
 * coarse and fine location and, when allowed, runs fetchLocation on a background dispatcher, then
 * passes its result to the listener on the main thread. fetchLocation suspends until it gets an
 * answer. That answer is either the default, when the settings check fails, or whatever
 * startLocationUpdates resumes it with. startLocationUpdates takes one fix, reverse-geocodes it
 * and stops updates. reverseGeocode and forwardGeocode both shape Geocoder addresses through
 * parseAddress, and the shared locationRequest field sets high-accuracy priority for both the
 * settings check and the updates.
 */
package com.health.ddmfv.util.gpslocation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.model.LatLng
import com.health.app.util.PermissionHelper
import com.health.app.util.ProviderHelper
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.customview.alert.AlertModel
import com.health.ddmfv.customview.alert.AlertOptionListener
import com.health.ddmfv.customview.alert.AlertOptionTypeEnum
import com.health.ddmfv.customview.alert.SimpleAlertDialog
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.PermissionResponse
import com.health.ddmfv.model.places.GPSLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.welmevel.mychart.R
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber
import java.text.DecimalFormat
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocationHelper : KoinComponent {
    /**
     * Resolved lazily by Koin on first access; here it is only used to open the app settings
     * screen from the never-ask-again dialog.
     */
    val service: ProviderHelper by inject()

    companion object {
        private val MINNEAPOLIS_LATLNG = LatLng(44.9778, -93.2650)
        // Returned whenever no real location can be produced; isCurrentLocation is false so
        // callers can tell it apart from a device fix.
        val DEFAULT_LOCATION = GPSLocation(fullAddress = "Minneapolis", formattedAddress = "Minneapolis", latLng = MINNEAPOLIS_LATLNG, isCurrentLocation = false)
    }

    fun parseAddress(address: Address, isCurrentLocation: Boolean): GPSLocation {
        val fullLocation = address.getAddressLine(0)
        val addressSplit = fullLocation.split(",")
        // Keeps the first two comma-separated parts, trimmed. For example, "12 Main St,
        // Springfield, IL 62701" becomes "12 Main St, Springfield", and a line with no comma is
        // kept whole.
        val current = if (addressSplit.size >= 2) "${addressSplit[0].trim()}, ${addressSplit[1].trim()}" else "${addressSplit[0].trim()}"
        Timber.d("Location Response $fullLocation")
        Timber.d("Location formatted $current")
        return GPSLocation(fullAddress = fullLocation, formattedAddress = current, latLng = LatLng(address.latitude, address.longitude), isCurrentLocation = isCurrentLocation)
    }

    fun reverseGeocode(context: Context, latitude: Double, longitude: Double, isCurrentLocation: Boolean = true): GPSLocation {
        Timber.d("Location : $latitude -- $longitude")
        try {
            val geocoder = Geocoder(context, Locale.getDefault())
            // Asks for at most one match; a null or empty list falls through to the coordinate
            // string below, as does any exception.
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)
            addresses?.let {
                if (it.size > 0) {
                    val result = addresses[0]
                    return parseAddress(result, isCurrentLocation)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With the "0.##" pattern, at most two decimals are kept and trailing zeros are dropped.
        // For example, 44.97781, -93.26502 becomes "44.98 , -93.27". The separator follows the
        // default locale.
        val decimalFormat = DecimalFormat("0.##")
        val value = "${decimalFormat.format(latitude)} , ${decimalFormat.format(longitude)}"
        return GPSLocation(fullAddress = value, formattedAddress = value, latLng = LatLng(latitude, longitude), isCurrentLocation = isCurrentLocation)
    }

    /**
     * Unlike reverseGeocode there is no coordinate fallback: no match, a null list or any
     * exception all yield DEFAULT_LOCATION. A match is never marked as the current location.
     */
    fun forwardGeocode(context: Context, placeName: String): GPSLocation {
        Timber.d("Location : $placeName")
        try {
            val geocoder = Geocoder(context, Locale.getDefault())
            val addresses = geocoder.getFromLocationName(placeName, 1)
            addresses?.let {
                if (it.size > 0) {
                    val result = addresses[0]
                    return parseAddress(result, false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return DEFAULT_LOCATION
        }
        return DEFAULT_LOCATION
    }

    fun requestPermissions(context: Activity, listener: GpsLocationListener) {
        PermissionHelper.requestPermission(context, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                listener = object : PermissionHelper.PermissionListener {
            override fun onResult(result: PermissionResponse) {
                when (result) {
                    PermissionResponse.ALLOWED -> {
                        // The coroutine starts on Main so the listener is called on the main
                        // thread, while fetchLocation itself runs on the Default dispatcher. The
                        // listener is only called in this branch, never on denial.
                        GlobalScope.launch(Dispatchers.Main) {
                            val gpsLocation = withContext(Dispatchers.Default){
                                fetchLocation(context)
                            }
                            listener.onLocationReceived(gpsLocation)
                        }
                        // Logged as soon as the coroutine is launched, without waiting for the
                        // location to arrive.
                        AnalyticsTracker.logMessage(tag = ContentType.TextButton.value, detail = context.getString(R.string.allow))
                    }
                    PermissionResponse.NEVER_ASK_AGAIN -> {
                        // Once the system will no longer prompt, the only route left is the app
                        // settings screen, which is opened only if the positive button is chosen.
                        val alertModel = AlertModel(title = context.getString(R.string.location_preference_title), description = context.getString(R.string.location_rational_message), positiveButtonText = context.getString(R.string.action_settings), negativeButtonText = context.getString(R.string.action_cancel))
                        SimpleAlertDialog.show(context, alertModel, object : AlertOptionListener {
                            override fun onOptionSelected(option: AlertOptionTypeEnum) {
                                if (option == AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON) {
                                    service.openAppSettings()
                                }
                            }
                        })
                    }
                    PermissionResponse.DENIED -> {
                        // Only records the denial flag and logs it here; nothing in this class
                        // reads the flag back.
                        Preferences.putBoolean("location_permission_deny", true)
                        AnalyticsTracker.logMessage(tag = ContentType.TextButton.value, detail = context.getString(R.string.deny))
                    }
                }
            }
        })

    }

    /**
     * suspendCoroutine waits until the continuation is resumed by one of the branches below. When
     * isVisibleToUser is false, the settings check and its resolution dialog are skipped and
     * updates are requested directly.
     */
    suspend fun fetchLocation(activity: Activity , isVisibleToUser: Boolean = true): GPSLocation {
        return suspendCoroutine { continuation ->
            if (isVisibleToUser) {
                val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
                // Asks Play services to always show the dialog when settings need changing,
                // instead of letting the user skip it.
                settingsRequest.setAlwaysShow(true)
                val result = LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest.build())
                result.addOnCompleteListener {
                    try {
                        // Rethrows a failed check as ApiException, so this line only completes on
                        // success and control only then moves on to startLocationUpdates.
                        result.getResult(ApiException::class.java)
                        startLocationUpdates(activity, continuation)
                    } catch (exception: ApiException) {
                        if (exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                            Timber.d("LocationSettingsStatusCodes.RESOLUTION_REQUIRED $exception")
                            try {
                                val resolvable = exception as ResolvableApiException
                                // The outcome of the resolution dialog is delivered to the
                                // activity's result callback, not back to this method.
                                resolvable.startResolutionForResult(activity, 101)
                            } catch (e: IntentSender.SendIntentException) {
                                // Ignore the error.
                            }
                        }
                        // Every ApiException, resolvable or not, resumes with the default right
                        // away, so the caller does not wait for the user's answer in the settings
                        // dialog.
                        continuation.resume(DEFAULT_LOCATION)
                    }
                }
            } else {
                startLocationUpdates(activity, continuation)
            }
        }
    }

    fun isLocationEnabled(context: Activity): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.run {
            // True if either the GPS or the network provider is on; both must be off for this to
            // return false.
            isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }


    /**
     * Only the priority is set; the same request object is used for the settings check and for the
     * updates.
     */
    private var locationRequest: LocationRequest = LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

    fun startLocationUpdates(context: Activity, continuation: Continuation<GPSLocation>) {
        val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        var isGranted = false
        // isGranted ends true if either coarse or fine is granted, and false only when both are
        // denied, because the loop stops at the first grant.
        for (permissionValue in permissions) {
            isGranted = ContextCompat.checkSelfPermission(context, permissionValue) == PackageManager.PERMISSION_GRANTED
            if (isGranted) {
                // We had at least one permission to access the location !
                break
            }
        }

        // If location is off or neither permission is held, the method resumes with the default at
        // once and requests no updates.
        if (isLocationEnabled(context) && isGranted) {
            val locationClient = LocationServices.getFusedLocationProviderClient(context)
            // Looper.myLooper() delivers the callback on the looper of the thread that calls this
            // method.
            locationClient.requestLocationUpdates(locationRequest, object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    // Removing the callback on its first call turns the request into a one-shot,
                    // so the continuation is not resumed by later updates.
                    locationClient.removeLocationUpdates(this)
                    // Only the first location of the result is used
                    for (location in locationResult.locations) {
                        try {
                            continuation.resume(reverseGeocode(context, location.latitude, location.longitude))
                        } catch (e: Exception) {
                            Timber.e(e.localizedMessage)
                        }
                        break
                    }
                }
            }, Looper.myLooper())
        } else {
            continuation.resume(DEFAULT_LOCATION)
        }

    }
}
