/*
 * Checks whether Health Connect already grants background reading of health data. If it does, the
 * full granted set goes straight to the callback. If not, the request is logged and the system
 * prompt is launched for that one permission.
 */
package epic.mychart.android.library.externalaccounts.healthconnect

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.HealthConnectClient
import com.brivitra.patientengagement.core.utilities.AuditUtil

internal suspend fun backgroundPermission(
    healthConnectClient: HealthConnectClient,
    resultCallback: ActivityResultCallback<Set<String>>,
    requestPermissionLauncher: ActivityResultLauncher<Set<String>>
) {
    val permissions = healthConnectClient.permissionController.getGrantedPermissions()
    // Only this single permission decides the branch, and every other granted permission is passed
    // through to the callback unchanged.
    if (permissions.contains("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND")) {
        resultCallback.onActivityResult(permissions)
    } else {
        AuditUtil.logFeatureUse(AuditUtil.FeatureTrackingMetric.HEALTH_CONNECT_BACKGROUND_ACCESS_PERMISSION_REQUESTED)
        // launch returns without waiting for the user, so the answer reaches whatever callback the
        // launcher was registered with.
        requestPermissionLauncher.launch(setOf("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND"))
    }
}
