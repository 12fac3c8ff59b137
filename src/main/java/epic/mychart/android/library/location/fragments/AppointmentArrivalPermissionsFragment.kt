/*
 * Builds the permission screen for appointment arrival in code, and rebuilds it from the device's
 * current state on every resume and after every permission request. refresh() clears the vertical
 * layout and adds instructions, a button for each missing prerequisite, an Enable button and a
 * Decline button. Enable is only clickable when location, exact alarms and Bluetooth are all met.
 * The other buttons either launch the shared permission launcher or open a system settings screen,
 * and coming back from either runs refresh() again. Enable and Decline both pass the choice to
 * AppointmentArrivalNavigator and then close the activity.
 */
package epic.mychart.android.library.location.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.permissions.PermissionGroup
import com.brivitra.patientengagement.core.session.UserContext
import epic.mychart.android.library.location.AppointmentArrivalNavigator
import epic.mychart.android.library.utilities.LocationUtil
import epic.mychart.android.library.utilities.LocationUtil.LocationPermissionStatus

/**
 * The permission step of turning appointment arrival on: one button for each prerequisite still
 * missing (location, exact alarms, Bluetooth where the organization uses beacons), then Enable
 * once all are met, or Decline.
 */
class AppointmentArrivalPermissionsFragment : Fragment() {

    /**
     * Registered as a property so it exists before the fragment starts, as the Activity Result API
     * requires. The grant results are ignored because refresh() reads the granted state again.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { refresh() }
    private lateinit var content: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Left empty here and filled by refresh(), which onResume calls after this view exists.
        content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return content
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun refresh() {
        val context = requireContext()
        val status = LocationUtil.getLocationPermissionStatus(context)
        val locationMet = status == LocationPermissionStatus.ALL_PREREQUISITE_MET
        val alarmMet = LocationUtil.canScheduleAlarms(context)
        val bluetoothMet = LocationUtil.isBeaconArrivalAvailable(context)
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        content.removeAllViews()
        addText(LocationPermissionStrings.getInstructions(context))
        if (!locationMet) {
            addText(LocationPermissionStrings.getLocationTitle(context))
            addButton(LocationPermissionStrings.getLocationLabelText(context, status)) { requestLocation(status) }
        }
        // The exact-alarm settings action only exists from Android 12 (API S), so older devices
        // get no button here.
        if (!alarmMet && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            addText(LocationPermissionStrings.getExactAlarmTitle(context))
            addButton(LocationPermissionStrings.getExactAlarmButtonText(context)) {
                openSettings(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
            }
        }
        if (!bluetoothMet) {
            addButton(LocationPermissionStrings.getBluetoothButtonText(context)) {
                // When a Bluetooth permission must be requested, the launcher asks for the beacon
                // permission group; otherwise the Bluetooth settings screen opens.
                if (LocationUtil.isBluetoothPermissionRequired(context)) {
                    permissionLauncher.launch(PermissionGroup.BLUETOOTH_BEACONS.permissions)
                } else {
                    openSettings(Settings.ACTION_BLUETOOTH_SETTINGS)
                }
            }
        }
        // The code getEnableButtonText reads: which of location, alarm and Bluetooth are missing.
        val missingCode = when {
            // Order matters because combinations with more items missing come first. For example,
            // location met with alarm and Bluetooth missing skips 0 and 1 and gives 2, and only
            // Bluetooth missing gives 5.
            !locationMet && !bluetoothMet && !alarmMet -> 0
            !locationMet && !alarmMet -> 1
            !alarmMet && !bluetoothMet -> 2
            !alarmMet -> 3
            !locationMet && !bluetoothMet -> 4
            !bluetoothMet -> 5
            !locationMet -> 6
            else -> -1
        }
        addButton(LocationPermissionStrings.getEnableButtonText(context, missingCode)) {
            // Checks again at tap time instead of trusting the state from the last refresh; if the
            // check fails, the tap does nothing.
            if (LocationUtil.hasPrerequisitesMet(context) && LocationUtil.isBeaconArrivalAvailable(context)) {
                LocationUtil.setArrivalEnabled(true)
                finish(true)
            }
        }.isEnabled = missingCode == -1
        addButton(LocationPermissionStrings.getDeclineButtonText(context)) { finish(false) }
    }

    /** Asks for foreground location first, then background location; location services open their settings. */
    private fun requestLocation(status: LocationPermissionStatus) {
        when (status) {
            LocationPermissionStatus.MISSING_LOCATION_SERVICE -> openSettings(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            LocationPermissionStatus.MISSING_BACKGROUND_LOCATION_PERMISSION ->
                permissionLauncher.launch(PermissionGroup.BACKGROUND_LOCATION.permissions)
            else -> permissionLauncher.launch(PermissionGroup.LOCATION.permissions)
        }
    }

    private fun openSettings(action: String) {
        // takeIf gives the package URI only for the exact-alarm screen; every other action gets a
        // null data URI.
        startActivity(Intent(action, Uri.fromParts("package", requireContext().packageName, null).takeIf {
            action == Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
        }))
    }

    private fun finish(enabled: Boolean) {
        // The cast yields null when the host is not an AppCompatActivity or the fragment is
        // detached, and activity?.finish() is then skipped too.
        AppointmentArrivalNavigator.updateArrivalSetting(activity as? AppCompatActivity, enabled)
        activity?.finish()
    }

    private fun addText(text: String) {
        content.addView(TextView(requireContext()).apply { this.text = text })
    }

    /**
     * Returns the button so the caller can still change it, as the Enable button does with
     * isEnabled.
     */
    private fun addButton(text: String, onClick: () -> Unit): Button =
        Button(requireContext()).apply {
            this.text = text
            setOnClickListener { onClick() }
            content.addView(this)
        }

    companion object {
        private const val ARG_USER_CONTEXT = "userContext"

        @JvmStatic
        fun newInstance(userContext: UserContext?): AppointmentArrivalPermissionsFragment =
            AppointmentArrivalPermissionsFragment().apply {
                // The user context goes into the arguments bundle, which the framework keeps when
                // it recreates the fragment.
                arguments = Bundle().apply { putParcelable(ARG_USER_CONTEXT, userContext) }
            }
    }
}
