/*
 * Builds the user-facing text for a permission flow covering location, Bluetooth and exact alarms,
 * and decides which location requests and prompts apply. The methods keep no state: each reads
 * string resources through the given Context, often formats one resource into another or joins
 * paragraphs with a blank line, and picks variants by Android API level (Q, R, S) and by a
 * LocationPermissionStatus supplied by the caller. The Boolean methods combine that status, the
 * caller's skipped flags and live PermissionUtil checks. Their results can therefore change
 * between calls as permissions are granted or revoked. No call order is required.
 */
package epic.mychart.android.library.location.fragments

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.brivitra.patientengagement.core.permissions.PermissionGroup
import com.brivitra.patientengagement.core.permissions.PermissionUtil
import epic.mychart.android.library.R
import epic.mychart.android.library.utilities.LocationUtil
import epic.mychart.android.library.utilities.LocationUtil.LocationPermissionStatus

/**
 * Provides strings for the location permission flow
 */
object LocationPermissionStrings {

    /**
     * Returns the display name for Bluetooth
     */
    fun getBluetoothName(context: Context): String {
        return context.getString(R.string.wp_bluetooth_name)
    }

    fun getBluetoothAccessibilityName(context: Context): String {
        return context.getString(R.string.wp_bluetooth_name_accessibility)
    }

    fun getInstructions(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_instructions)
    }

    fun getEnableText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_enable_button)
    }

    fun getDeclineButtonText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_decline_button)
    }

    fun getLearnMoreButtonText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_learnmore_button)
    }

    /**
     * Builds the enable button's text by appending an accessibility suffix, chosen by the integer
     * status, directly to the plain enable text with no separator. Only the values 0 through 6 add
     * a suffix. Any other value, such as 7 or -1, falls to the empty else branch, and the plain
     * enable text is returned unchanged.
     */
    fun getEnableButtonText(context: Context, permissionStatus: Int): String {
        val stringBuilder = StringBuilder(getEnableText(context))

        // Appends the accessibility description of what is still missing
        when (permissionStatus) {
            0 -> stringBuilder.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_location_bluetooth_alarm_missing))
            1 -> stringBuilder.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_location_alarm_missing))
            2 -> stringBuilder.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_alarm_bluetooth_missing))
            3 -> stringBuilder.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_alarm_missing))
            4 -> stringBuilder.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_location_bluetooth_missing))
            5 -> stringBuilder.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_bluetooth_missing))
            6 -> stringBuilder.append(context.getString(R.string.wp_appointment_arrival_accessibility_enable_button_location_missing))
            else -> {}
        }

        return stringBuilder.toString()
    }

    /**
     * Returns two paragraphs separated by a blank line. The first varies by API level: from S on,
     * and from Q up to R, it is formatted with the always button label and the app name; below Q
     * it takes only the app name. The second paragraph is the same on every version. Example: on
     * API 30 the Q branch is used, because 30 is below S (31) but at least Q (29).
     */
    fun getLocationLearnMoreText(context: Context): String {
        val paragraph1: String
        val appName = context.getString(R.string.app_name)

        val alwaysPermissionButtonText = context.getString(R.string.wp_permissions_location_Android_always)

        // S is tested before Q because every S device also passes the Q test; testing in the other
        // order would make the precise variant unreachable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            paragraph1 = context.getString(
                    R.string.wp_appointment_arrival_permissions_activity_location_learnmore_android_p1_precise,
                    alwaysPermissionButtonText,
                    appName
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            paragraph1 = context.getString(
                    R.string.wp_appointment_arrival_permissions_activity_location_learnmore_android_p1_always,
                    alwaysPermissionButtonText,
                    appName
            )
        } else {
            paragraph1 = context.getString(
                    R.string.wp_appointment_arrival_permissions_activity_location_learnmore_android_p1,
                    appName
            )
        }

        return TextUtils.join(
                "\n\n",
                arrayOf(
                        paragraph1,
                        context.getString(
                                R.string.wp_appointment_arrival_permissions_activity_location_learnmore_p2,
                                appName
                        )
                )
        )
    }

    fun getExactAlarmTitle(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_exact_alarm_title)
    }

    fun getExactAlarmButtonText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_exact_alarm_button_android)
    }

    /**
     * Joins two paragraphs with a blank line; only the first is formatted with the app name.
     */
    fun getExactAlarmLearnMoreText(context: Context): String {
        return TextUtils.join(
                "\n\n",
                arrayOf(
                        context.getString(
                                R.string.wp_appointment_arrival_permissions_activity_exact_alarm_learnmore_p1,
                                context.getString(R.string.app_name)
                        ),
                        context.getString(R.string.wp_appointment_arrival_permissions_activity_exact_alarm_learnmore_p2)
                )
        )
    }

    fun getPreciseLocationConfirmationText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_confirmation_android_precise)
    }

    fun getLocationTitle(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_title_android)
    }

    /**
     * Returns the learn more text for Bluetooth permission
     */
    fun getBluetoothLearnMoreText(context: Context): String {
        // Joins three paragraphs with blank lines. The first and third are each formatted with the
        // app name, which is looked up separately for each.
        return TextUtils.join(
                "\n\n",
                arrayOf(
                        context.getString(
                                R.string.wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p1,
                                context.getString(R.string.app_name)
                        ),
                        context.getString(R.string.wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p2),
                        context.getString(
                                R.string.wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p3,
                                context.getString(R.string.app_name)
                        )
                )
        )
    }

    /**
     * Returns the Bluetooth confirmation text
     */
    fun getBluetoothConfirmationText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_bluetooth_confirmation_android)
    }

    /**
     * Returns the permissions variant when LocationUtil reports that the Bluetooth permission is
     * required. It also returns that variant when neither the core PermissionUtil check nor the
     * library pre-permission check passes for BLUETOOTH_BEACONS. The plain variant is returned
     * only when no permission is required and at least one of those checks passes. The fully
     * qualified name is needed because the imported PermissionUtil is a different class.
     */
    fun getBluetoothButtonText(context: Context): String {
        return if (LocationUtil.isBluetoothPermissionRequired(context)) {
            context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_bluetooth_button_android_permissions)
        } else if (PermissionUtil.checkPermission(
                        context,
                        PermissionGroup.BLUETOOTH_BEACONS
                ) || epic.mychart.android.library.utilities.PermissionUtil.hasPrePermission(context,
                        PermissionGroup.BLUETOOTH_BEACONS
                )
        ) {
            context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_bluetooth_button_android)
        } else {
            context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_bluetooth_button_android_permissions)
        }
    }

    /**
     * Returns the instructional text to enable location services and warning the permission
     * will not work correctly until they're enabled.
     */
    fun getLocationWarningText(
            context: Context,
            locationPermissionStatus: LocationPermissionStatus
    ): String {
        // The API level is tested first, so from S on the status is ignored and one combined
        // warning is returned. Below S, only MISSING_BACKGROUND_LOCATION_PERMISSION gets the
        // warning formatted with the while-using label, and every other status gets the denied
        // warning.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getString(R.string.wp_appointment_arrival_permissions_activity_location_warning_android_all)
        } else if (locationPermissionStatus == LocationPermissionStatus.MISSING_BACKGROUND_LOCATION_PERMISSION) {
            context.getString(
                    R.string.wp_appointment_arrival_permissions_activity_location_warning_android,
                    context.getString(R.string.wp_permissions_location_Android_while_using)
            )
        } else {
            context.getString(R.string.wp_appointment_arrival_permissions_activity_location_permission_denied_warning_android)
        }
    }

    /**
     * Returns the instructional text for enabling location precise location
     */
    fun getPreciseLocationInstructions(context: Context): String {
        // Formats the precise instructions with the always label on every API level; there is no
        // version branch here.
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_instructions_android_precise, context.getString(R.string.wp_permissions_location_Android_always))
    }

    /**
     * Returns the label text for the button to go to location settings
     */
    fun getLocationLabelText(
            context: Context,
            locationPermissionStatus: LocationPermissionStatus
    ): String {
        // Fetched for every status, though only the pre-S variant of the background branch uses
        // it.
        val alwaysPermissionButtonText = context.getString(R.string.wp_permissions_location_Android_always)
        // MISSING_MULTIPLE_LOCATION_PERMISSIONS and MISSING_BACKGROUND_LOCATION_PERMISSION share
        // one branch, and only that branch depends on the API level. Any status not named here,
        // including ALL_PREREQUISITE_MET, falls to the generic turn-on-location label.
        return when (locationPermissionStatus) {
            LocationPermissionStatus.MISSING_MULTIPLE_LOCATION_PERMISSIONS,
            LocationPermissionStatus.MISSING_BACKGROUND_LOCATION_PERMISSION -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_location_all_button_android)
                } else {
                    context.getString(
                            R.string.wp_appointment_arrival_permissions_activity_turn_on_location_button_android_always,
                            alwaysPermissionButtonText
                    )
                }
            }
            LocationPermissionStatus.MISSING_PRECISE_LOCATION_PERMISSION ->
                context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_location_precise_button_android)
            LocationPermissionStatus.MISSING_LOCATION_SERVICE ->
                context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_location_service_button_android)
            else ->
                context.getString(R.string.wp_appointment_arrival_permissions_activity_turn_on_location_button_android)
        }
    }

    /**
     * Returns the confirmation text asking if the user is sure she wants to go to settings to enable
     * location services
     */
    fun getLocationConfirmationText(context: Context): String {
        // From Q on, the confirmation is formatted with the always label; older versions get an
        // unformatted string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return context.getString(
                    R.string.wp_appointment_arrival_permissions_activity_location_confirmation_android_always,
                    context.getString(R.string.wp_permissions_location_Android_always)
            )
        } else {
            return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_confirmation_android)
        }
    }

    /**
     * Always formatted with the always label, with no API-level branch, unlike the confirmation
     * text above.
     */
    fun getLocationErrorText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_error_android_always,
                context.getString(R.string.wp_permissions_location_Android_always))
    }

    fun getPreciseLocationConfirmationErrorText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_location_confirmation_error_android_precise)
    }

    /**
     * Always false below S. Because && binds tighter than ||, on S and later this is true when the
     * status is ALL_PREREQUISITE_MET, or when background location was not skipped and the LOCATION
     * group check passes. Example: on API 31, with status MISSING_PRECISE_LOCATION_PERMISSION,
     * skipped false and LOCATION granted, the result is true.
     */
    fun isBackgroundLocationGranted(
            context: Context,
            skippedBackgroundLocation: Boolean,
            permissionStatus: LocationPermissionStatus
    ): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (permissionStatus == LocationPermissionStatus.ALL_PREREQUISITE_MET
                || !skippedBackgroundLocation && PermissionUtil.checkPermission(
                context,
                PermissionGroup.LOCATION
        ))
    }

    fun getExactAlarmConfirmationText(context: Context): String {
        return context.getString(R.string.wp_appointment_arrival_permissions_activity_exact_alarm_confirmation_android)
    }

    /**
     * Unlike isBackgroundLocationGranted, ALL_PREREQUISITE_MET makes this true on any API level.
     * Its fallback checks BACKGROUND_LOCATION rather than LOCATION, and applies only from S on and
     * only when background location was not skipped.
     */
    fun isLocationPermissionSatisfied(
            context: Context,
            skippedBackgroundLocation: Boolean,
            permissionStatus: LocationPermissionStatus
    ) : Boolean {
        return permissionStatus == LocationPermissionStatus.ALL_PREREQUISITE_MET || (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && !skippedBackgroundLocation
                && PermissionUtil.checkPermission(context, PermissionGroup.BACKGROUND_LOCATION))
    }

    /**
     * Any status other than ALL_PREREQUISITE_MET counts as missing, including
     * MISSING_LOCATION_SERVICE, which is a service state rather than a permission.
     */
    fun isLocationPrerequisiteMissing(permissionStatus: LocationPermissionStatus): Boolean {
        return permissionStatus != LocationPermissionStatus.ALL_PREREQUISITE_MET
    }

    /**
     * True only from S on, when prerequisites are not all met, location was not skipped, and
     * LOCATION is not yet granted. Once the grant takes effect, the live check turns this false on
     * the next call.
     */
    fun shouldRequestLocationPermission(
            context: Context,
            skippedLocation: Boolean,
            permissionStatus: LocationPermissionStatus) : Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && permissionStatus != LocationPermissionStatus.ALL_PREREQUISITE_MET
                && !skippedLocation
                && !PermissionUtil.checkPermission(context, PermissionGroup.LOCATION)
    }

    /**
     * Uses the same gates as shouldRequestLocationPermission but tests BACKGROUND_LOCATION.
     * Example: with LOCATION granted and background not granted, only this method returns true.
     */
    fun shouldRequestBackgroundLocationPermission(
            context: Context,
            skippedLocation: Boolean,
            permissionStatus: LocationPermissionStatus): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && permissionStatus != LocationPermissionStatus.ALL_PREREQUISITE_MET
                && !skippedLocation
                && !PermissionUtil.checkPermission(context, PermissionGroup.BACKGROUND_LOCATION)
    }

    /**
     * Starts at R rather than S and makes no live permission check, so the result depends only on
     * the arguments and the API level. MISSING_LOCATION_SERVICE is excluded along with
     * ALL_PREREQUISITE_MET.
     */
    fun shouldShowBackgroundLocationPrompt(
            skippedLocation: Boolean,
            permissionStatus: LocationPermissionStatus): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !skippedLocation &&
                permissionStatus != LocationPermissionStatus.ALL_PREREQUISITE_MET &&
                permissionStatus != LocationPermissionStatus.MISSING_LOCATION_SERVICE
    }

    /**
     * Mirrors shouldShowBackgroundLocationPrompt but needs S and requires skippedLocation to be
     * true. Since the two methods test the skipped flag in opposite ways, they never both return
     * true for the same arguments.
     */
    fun shouldShowBackgroundSettingsPrompt(
            skippedLocation: Boolean,
            permissionStatus: LocationPermissionStatus): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && skippedLocation &&
                permissionStatus != LocationPermissionStatus.ALL_PREREQUISITE_MET &&
                permissionStatus != LocationPermissionStatus.MISSING_LOCATION_SERVICE
    }
}
