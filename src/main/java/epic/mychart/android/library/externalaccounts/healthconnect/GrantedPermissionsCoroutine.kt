/*
 * Reads the permissions Health Connect has already granted and shares them with a
 * HealthLinksFragment when one hosts the flow. It then either reports them through the callback or
 * asks the user for the full requested set.
 */
package epic.mychart.android.library.externalaccounts.healthconnect

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.health.connect.client.HealthConnectClient
import epic.mychart.android.library.externalaccounts.shared.healthlinks.HealthLinksFragment

internal suspend fun grantedPermissions(
    healthConnectClient: HealthConnectClient,
    fragment: Fragment,
    permissionStrings: HashSet<String>,
    resultCallback: ActivityResultCallback<Set<String>>,
    requestPermissionLauncher: ActivityResultLauncher<Set<String>>
) {
    val grantedPermissions = healthConnectClient.permissionController.getGrantedPermissions()
    // An empty granted set is not pushed to the fragment, so the fragment keeps whatever it held
    // before.
    if (grantedPermissions.isNotEmpty() && fragment is HealthLinksFragment) {
        fragment.updateGrantedPermissions(grantedPermissions, false)
    }
    // containsAll is true for an empty permissionStrings. If even one permission is missing, the
    // whole requested set is relaunched, not only the missing ones.
    if (grantedPermissions.containsAll(permissionStrings)) {
        resultCallback.onActivityResult(grantedPermissions)
    } else {
        requestPermissionLauncher.launch(permissionStrings)
    }
}
