package com.brivitra.patientengagement.core.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.PermissionRequest
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.whenStarted
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This is a utility class for requesting and checking application permissions from anywhere in the code.
 */
class PermissionUtil {
    companion object {
        /**
         * The same tag is used for the immediate show and the deferred show.
         */
        private const val PD_POPUP_DIALOG_TAG = "PD_POPUP"

        //region Permissions Requests

        /**
         * This method checks for the passed permission and if necessary requests it if it has not been granted.
         *
         * @param[launcher] A [ActivityResultLauncher] that will be called with the permission that is being requested.
         * @param[permission] The permission for that will be requested if [permission] is not already granted
         */
        @JvmStatic
        fun requestPermission(
            context: Context,
            permission: PermissionGroup,
            launcher: ActivityResultLauncher<Array<String>>
        ) {
            requestPermission(context, permission.permissions, launcher)
        }

        @JvmStatic
        fun requestPermission(
            context: Context,
            permissions: Array<String>,
            launcher: ActivityResultLauncher<Array<String>>
        ) {
            showProminentDisclosures(
                context,
                permissions,
                false,
                object : IOnProminentDisclosuresCompleted {
                    override fun onCompleted() {
                        launcher.launch(permissions)
                    }

                    override fun onDismissed() {
                        // With an empty array the launcher result map is empty, which
                        // areAllPermissionsGranted reports as false, so a dismissal reads as a
                        // denial.
                        launcher.launch(arrayOf()) // launches with no permissions so the result callback still fires
                    }
                }
            )
        }

        /**
         * This method checks for the passed permission and if necessary requests it if it has not been granted.
         *
         * @param[activity] The [FragmentActivity]
         * @param[permissions] The permissions to be requested if not already granted. All of them have to be grant
         * to be validated.
         * @param[requestCode] The request code to be associated with this request
         */
        fun <T> requestPermissionForActivity(activity: T, permissions: Array<String>, requestCode: Int)
                where T: FragmentActivity, T: FileUtil.FileChooserTypeSelectionListener {
            showProminentDisclosures(
                activity,
                permissions,
                false,
                object : IOnProminentDisclosuresCompleted {
                    override fun onCompleted() {
                        ActivityCompat.requestPermissions(activity, permissions, requestCode)
                    }

                    override fun onDismissed() {
                        // The result is delivered with the original permissions but an empty
                        // grantResults array, so the result handler must not index grantResults by
                        // position.
                        activity.onRequestPermissionsResult(requestCode, permissions, intArrayOf())
                    }
                }
            )
        }

        /**
         * This method checks for the passed permission and if necessary requests it if it has not been granted.
         *
         * @param[fragment] The [Fragment] to which the defined [permissions] will be requested on. Result will be returned to the
         * fragment's onRequestPermissionsResult method.
         * @param[permissions] The permissions to be requested for the fragment if not already granted. All of them have to be grant
         * to be validated.
         * @param[requestCode] The request code to be associated with this request
         */
        fun <T> requestPermissionForFragment(
            fragment: T,
            permissions: Array<String>,
            requestCode: Int
        ) where T : Fragment, T : FileUtil.FileChooserTypeSelectionListener {
            // The fragment must be attached when this is called; a detached fragment has a null
            // context and this throws.
            val context = fragment.context!!
            showProminentDisclosures(
                context,
                permissions,
                false,
                object : IOnProminentDisclosuresCompleted {
                    override fun onCompleted() {
                        fragment.requestPermissions(permissions, requestCode)
                    }

                    override fun onDismissed() {
                        // As with the activity variant, grantResults is empty here, and nothing is
                        // requested from the system.
                        fragment.onRequestPermissionsResult(requestCode, permissions, intArrayOf())
                    }
                }
            )
        }

        //endregion
        //region Permissions Checks

        /**
         * This method checks for the status of this permission
         *
         * @param[permission] The permission to be checked.
         * @return `True` if granted.
         */
        @JvmStatic
        fun checkPermission(context: Context, permission: String): Boolean =
            if (permission.isBlank()) {
                false
            } else {
                ContextCompat.checkSelfPermission(
                    context, permission
                ) == PackageManager.PERMISSION_GRANTED
            }

        /**
         * This method checks for the status of this permission
         *
         * @param[permissions] The permission group to be checked. All of them have to be grant
         * to be validated.
         * @return `True` if all the permissions are granted.
         */
        @JvmStatic
        fun checkPermission(context: Context, permissions: PermissionGroup): Boolean =
            checkPermission(context, permissions.permissions)

        @JvmStatic
        fun checkPermissionAny(context: Context, permissions: PermissionGroup): Boolean =
            permissions.permissions.any {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }

        /**
         * This method checks for the status of this permission group
         *
         * @param[permissions] The permissions to be checked. All of them have to be grant
         * to be validated.
         * @return `True` if all the permissions are granted.
         */
        @JvmStatic
        fun checkPermission(context: Context, permissions: Array<String>): Boolean =
            permissions.all { checkPermission(context, it) }

        /**
         * This method checks whether all permissions in the map are granted.
         *
         * @param[permissionMap] The permissions map to be checked. All of them have to be grant
         * to be validated.
         * @return `True` if all permissions are set to true in the map.
         */
        @JvmStatic
        fun areAllPermissionsGranted(permissionMap: Map<String, Boolean>): Boolean {
            // An empty map counts as not granted, because a launch with no permissions returns an
            // empty map, for example after a dismissed disclosure.
            if (permissionMap.isEmpty()) {
                return false
            }
            return permissionMap.all { entry -> entry.value }
        }
        //endregion
        //region Webkit Permissions

        /**
         * This method handles the logic necessary to handle the webkit permission request.
         * If we have the necessary permissions, [PermissionRequest] is allowed, otherwise, it is declined.
         * If we do not have the necessary permissions, we request them, and then wait for the request result.
         */
        @JvmStatic
        fun handleWebkitPermissionRequest(
            activity: AppCompatActivity,
            permissionRequest: PermissionRequest,
            launcher: ActivityResultLauncher<Array<String>>
        ): WebkitPermissionRequestHandler {
            // The returned handler has to be kept, and its handleResult called from the launcher's
            // result callback. This method only starts the request and never grants or denies the
            // WebView request itself.
            val webkitPermissionRequestHandler = WebkitPermissionRequestHandler(activity, permissionRequest)
            requestPermission(
                activity,
                convertWebkitPermissionsToManifestPermissionsList(permissionRequest.resources).toTypedArray(),
                launcher
            )
            return webkitPermissionRequestHandler
        }

        /**
         * Call this method to grant permissions. The [request] is granted for the subset of [PermissionRequest.getResources]
         * that we have permission to capture based on checking the associated manifest permissions.
         */
        @JvmStatic
        fun webkitPermissionRequestGrantAllowedPermissions(activity: AppCompatActivity, request: PermissionRequest) {
            val allowedPermissions =
                webkitPermissionRequestGetAllowedPermissions(activity, request.resources)
            // Grant only when at least one resource is allowed, otherwise deny the request.
            if (allowedPermissions.isNotEmpty()) {
                // A request with no allowed resource is denied outright instead of being granted
                // an empty set.
                request.grant(allowedPermissions)
            } else {
                request.deny()
            }
        }

        /**
         * Returns the webkit resources whose associated manifest permissions are granted.
         */
        private fun webkitPermissionRequestGetAllowedPermissions(
            activity: AppCompatActivity,
            webkitPermissions: Array<String>
        ): Array<String> {
            val allowedResources = mutableListOf<String>()

            val manifestPermissions = convertWebkitPermissionsToManifestPermissions(webkitPermissions)
            // Allowed resources are decided from current grant state, not from the launcher
            // result, so a permission granted earlier also counts.
            manifestPermissions.forEach { (webkitPermission, manifestPermission) ->
                if (checkPermission(activity, manifestPermission)) {
                    allowedResources.add(webkitPermission)
                }
            }

            return allowedResources.toTypedArray()
        }

        /**
         * Convert webkit permissions, i.e. PermissionRequest.RESOURCE_VIDEO_CAPTURE, into associated manifest permissions.
         */
        @JvmStatic
        fun convertWebkitPermissionsToManifestPermissionsList(webkitPermissions: Array<String>): List<String> {
            return convertWebkitPermissionsToManifestPermissions(webkitPermissions).map { it.second }
        }

        /**
         * Convert webkit permissions, i.e. PermissionRequest.RESOURCE_VIDEO_CAPTURE, into associated manifest permissions.
         * Returns a list of pairs where first is the webkit permission and second is the manifest permission.
         */
        @JvmStatic
        fun convertWebkitPermissionsToManifestPermissions(webkitPermissions: Array<String>): List<Pair<String, String>> {
            val manifestPermissions = mutableListOf<Pair<String, String>>()
            // Each resulting pair holds the webkit resource first and its manifest permission
            // second. Unrecognized resources produce no pair, so the output can be shorter than
            // the input.
            webkitPermissions.forEach {
                var manifestPermission: String? = null

                when (it) {
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE -> manifestPermission = Manifest.permission.CAMERA.toString()
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE -> manifestPermission = Manifest.permission.RECORD_AUDIO
                    // These two resources have no manifest permission and are passed through
                    // unchanged as their own permission name.
                    PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> manifestPermission = PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID
                    PermissionRequest.RESOURCE_MIDI_SYSEX -> manifestPermission = PermissionRequest.RESOURCE_MIDI_SYSEX
                }

                manifestPermission?.let { otherwise ->
                    manifestPermissions.add(Pair(it, otherwise))
                }
            }
            return manifestPermissions
        }

        //endregion

        /**
         * Returns true if any of the specified permissions is declared in the app manifest, else false.
         */
        @JvmStatic
        fun hasAnyPermissionsDeclaredInManifest(context: Context, permission: PermissionGroup): Boolean {
            try {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_PERMISSIONS
                )

                // A null requestedPermissions means the app declares no permissions at all.
                val requestedPermissions = packageInfo.requestedPermissions
                    ?: return false
                for (groupPermission in permission.permissions) {
                    if (requestedPermissions.contains(groupPermission))
                        return true
                }
                return false
            } catch (e: Exception) {
            }
            // Any failure reading the package info is treated as not declared.
            return false
        }

        //region Prominent Disclosures

        @JvmStatic
        fun showProminentDisclosures(
            context: Context,
            prominentDisclosure: PermissionProminentDisclosure,
            callback: IOnProminentDisclosuresCompleted) {
            // Disclosure text that resolves to null is dropped, and with no text left the request
            // completes without a dialog.
            showProminentDisclosures(
                context,
                prominentDisclosure.permissions,
                false,
                listOf(prominentDisclosure),
                listOfNotNull(prominentDisclosure.getProminentDisclosure(context)),
                callback
            )
        }

        /**
         * Displays prominent disclosures - informing the user of permission policies in use.
         * A callback is used to inform the caller when the disclosures pass or fail.
         */
        @JvmStatic
        fun showProminentDisclosures(
            context: Context,
            permissionStrings: Array<String>,
            skipProminentDisclosure: Boolean,
            callback: IOnProminentDisclosuresCompleted
        ) {
            val prominentDisclosures = mutableListOf<String>()
            val permissionProminentDisclosures = mutableListOf<PermissionProminentDisclosure>()
            permissionStrings.forEach { permission ->
                val permissionProminentDisclosure = PermissionProminentDisclosure.getDisclosureForPermission(permission)
                if (permissionProminentDisclosure != null) {
                    // Several permissions can share one disclosure, for example camera and audio,
                    // so each disclosure appears and is marked accepted only once. Permissions
                    // without a disclosure, or disclosures with no text, add nothing.
                    if (!permissionProminentDisclosures.contains(permissionProminentDisclosure)) {
                        permissionProminentDisclosures.add(permissionProminentDisclosure)
                        val prominentDisclosureForPermission =
                            permissionProminentDisclosure.getProminentDisclosure(context)
                        if (prominentDisclosureForPermission != null) {
                            prominentDisclosures.add(prominentDisclosureForPermission)
                        }
                    }
                }
            }

            showProminentDisclosures(context, permissionStrings, skipProminentDisclosure, permissionProminentDisclosures, prominentDisclosures, callback)
        }

        private fun showProminentDisclosures(
            context: Context,
            permissions: Array<String>,
            skipProminentDisclosure: Boolean,
            permissionProminentDisclosures: List<PermissionProminentDisclosure>,
            prominentDisclosures: List<String>,
            callback: IOnProminentDisclosuresCompleted) {

            val myChartRefAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)

            // When the MyChartRef API is registered and returns true, it owns the whole disclosure
            // flow and the callback. A missing API or a false result falls through to the built-in
            // dialog below.
            if (myChartRefAPI?.handleProminentDisclosure(
                    context,
                    permissions,
                    object : IOnProminentDisclosuresCompleted {
                        override fun onCompleted() {
                            // Disclosures are marked accepted only on completion, never on
                            // dismissal or error, so a dismissed disclosure can be shown again on
                            // the next request.
                            permissionProminentDisclosures.forEach { permissionProminentDisclosure ->
                                permissionProminentDisclosure.markProminentDisclosureAccepted(context)
                            }
                            callback.onCompleted()
                        }

                        override fun onDismissed() {
                            callback.onDismissed()
                        }

                        override fun onError() {
                            callback.onError()
                        }
                    }
                ) == true
            ) {
                // The MyChartRef API handles the disclosures and invokes the callback itself.
                return
            } else {
                // Skipping calls onCompleted without marking any disclosure accepted.
                if (skipProminentDisclosure) {
                    callback.onCompleted()
                } else if (prominentDisclosures.isNotEmpty()) {

                    // Disclosures are joined by blank lines, and the share-info paragraph follows.
                    // With texts "A" and "B" the message is "A\n\nB\n\n" plus the share-info text.
                    val message = StringBuilder()
                    for (i in prominentDisclosures.indices) {
                        message.append(prominentDisclosures[i])
                        if (i + 1 < prominentDisclosures.size) {
                            message.append("\n\n")
                        }
                    }
                    val applicationAPI = ComponentAPIProvider.getComponentAPIProvider()
                        .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
                    val appDisplayName = applicationAPI?.getAppDisplayName(
                        context
                    )
                    message.append("\n\n")
                        .append(context.resources.getString(R.string.wp_permissions_prominent_disclosures_share_info, appDisplayName))

                    // The current organization's theme wins, and the application's default theme
                    // is used only when there is none.
                    val theme =
                        ContextProvider.get().context?.organization?.theme
                            ?: applicationAPI?.defaultTheme

                    val alert = AlertUtil.makeAlertFragment(
                        context,
                        theme,
                        context.resources.getQuantityString(
                            R.plurals.wp_permissions_prominent_disclosures_title,
                            prominentDisclosures.size,
                            appDisplayName
                        ),
                        message.toString(),
                        false
                    )
                    alert.addPositiveButton(
                        context.resources.getString(R.string.wp_permissions_prominent_disclosures_agree)
                    ) { _, _ ->
                        permissionProminentDisclosures.forEach { permissionProminentDisclosure ->
                            permissionProminentDisclosure.markProminentDisclosureAccepted(
                                context
                            )
                        }
                        callback.onCompleted()
                    }
                    alert.addNegativeButton(context.resources.getString(R.string.wp_permissions_prominent_disclosures_skip)) { _, _ ->
                        callback.onDismissed()
                    }
                    // Committing a fragment transaction after the activity state is saved throws,
                    // so the alert is shown now only when the fragment manager can still take it.
                    // A context that is not an AppCompatActivity never gets the alert shown and
                    // only receives onError.
                    if (context is AppCompatActivity &&
                        !context.supportFragmentManager.isStateSaved &&
                        !context.supportFragmentManager.isDestroyed
                    ) {
                        alert.show(context.supportFragmentManager, PD_POPUP_DIALOG_TAG)
                    } else {
                        // The alert cannot be shown right now, so keep it and show it once the activity is started.
                        resumeShowAlert(context, alert, PD_POPUP_DIALOG_TAG)
                        // call the error callback but we are already handling the showing of the alert
                        callback.onError()
                    }
                } else {
                    // With no disclosure text to show, the request proceeds directly.
                    callback.onCompleted()
                }
            }
        }

        private fun resumeShowAlert(context: Context, alert: AlertUtil.AlertDialogFragment, alertTag: String) {
            val activeActivity = context

            CoroutineScope(Dispatchers.Main).launch {
                if (activeActivity is AppCompatActivity) {
                    // whenStarted suspends until the activity reaches STARTED and is cancelled if
                    // the lifecycle is destroyed first, so the alert may never appear.
                    activeActivity.whenStarted {
                        alert.show(activeActivity.supportFragmentManager, alertTag)
                    }
                }
            }
        }

        //endregion
    }
}
