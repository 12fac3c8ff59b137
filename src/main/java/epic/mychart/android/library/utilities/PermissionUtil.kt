package epic.mychart.android.library.utilities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.brivitra.patientengagement.core.permissions.PermissionGroup
import com.brivitra.patientengagement.core.permissions.PermissionUtil as CorePermissionUtil
import epic.mychart.android.library.R

/**
 * Asks the user for a group of runtime permissions on behalf of a screen, explaining first why
 * when a rationale is given, and telling the user what to do when the permissions are refused.
 */
object PermissionUtil {

    /** How a refusal is reported to the user. */
    enum class DeniedPermissionBehaviorEnum {
        /** Every refusal shows the error dialog. */
        ALWAYS_SHOW_ERROR,
        /** Only a refusal the system will not ask about again shows the error dialog. */
        SHOW_IF_NEVER_ASK_AGAIN,
        /** No refusal shows the error dialog. */
        NEVER_SHOW_ERROR
    }

    /** Hears the result of one runtime permission request: each permission and whether it is granted. */
    interface PermissionRequestListener {
        fun onPermissionsResult(results: Map<String, Boolean>)
    }

    /** A screen that can launch the runtime permission request and hand its result back. */
    interface PermissionRequester {
        fun getActivityContext(): Context

        fun getComponentActivity(): ComponentActivity

        /** The listener of the request in flight, which the launcher's result goes to. */
        fun getPermissionListener(): PermissionRequestListener?

        fun <I, O> registerForResult(
            contract: ActivityResultContract<I, O>,
            callback: ActivityResultCallback<O>
        ): ActivityResultLauncher<I>

        /** Launches the system request for [permissions]; the result goes to [requestPermissionListener]. */
        fun requestPermissions(permissions: Array<String>, requestPermissionListener: PermissionRequestListener?)
    }

    /** Told how a permission request ended. */
    interface PermissionCallback {
        /** Every permission of the group is granted. */
        fun onAccepted()

        /** The user refused the permissions, or cancelled the error dialog. */
        fun onDenied()

        /** The user chose to grant the permissions in the app's settings screen, which was opened. */
        fun onGranted()

        /** The error dialog went away without a choice. */
        fun onDismissed()
    }

    /**
     * Registers the launcher of the requester's runtime permission requests; its result goes to
     * the requester's current [PermissionRequestListener]. Must run before the requester is
     * created; null when it is too late to register.
     */
    @JvmStatic
    fun registerPermissionLauncher(requester: PermissionRequester): ActivityResultLauncher<Array<String>>? =
        try {
            requester.registerForResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
                requester.getPermissionListener()?.onPermissionsResult(results)
            }
        } catch (e: IllegalStateException) {
            null
        }

    /**
     * Asks for the permissions of [group] on behalf of an activity that has already been created,
     * without a rationale. A refusal shows the error dialog as [behavior] says; its positive button
     * opens the app's settings screen.
     */
    @JvmStatic
    fun requestPermission(
        activity: ComponentActivity,
        group: PermissionGroup,
        behavior: DeniedPermissionBehaviorEnum,
        @StringRes errorTitle: Int,
        @StringRes errorMessage: Int,
        callback: PermissionCallback
    ) {
        requestPermission(
            ActivityRequester(activity), group, 0, 0, behavior, errorTitle, errorMessage,
            R.string.wp_utils_permission_set_permissions, R.string.wp_generic_cancel, true, callback
        )
    }

    /**
     * Launches an activity's requests through its result registry, one registration per request,
     * since an activity past creation can no longer register a launcher of its own.
     */
    private class ActivityRequester(private val activity: ComponentActivity) : PermissionRequester {
        private var listener: PermissionRequestListener? = null
        private var launcher: ActivityResultLauncher<Array<String>>? = null

        override fun getActivityContext(): Context = activity

        override fun getComponentActivity(): ComponentActivity = activity

        override fun getPermissionListener(): PermissionRequestListener? = listener

        override fun <I, O> registerForResult(
            contract: ActivityResultContract<I, O>,
            callback: ActivityResultCallback<O>
        ): ActivityResultLauncher<I> =
            activity.activityResultRegistry.register("PermissionUtil#" + System.identityHashCode(this), contract) { result ->
                launcher?.unregister()
                callback.onActivityResult(result)
            }

        override fun requestPermissions(permissions: Array<String>, requestPermissionListener: PermissionRequestListener?) {
            listener = requestPermissionListener
            launcher = registerPermissionLauncher(this)
            launcher?.launch(permissions)
        }
    }

    /**
     * Asks [activity] for the permissions of [group] with no rationale or error dialog: onAccepted
     * when all are granted, onDenied otherwise and when there is no activity to ask from.
     */
    @JvmStatic
    fun requestPermission(activity: ComponentActivity?, group: PermissionGroup, callback: PermissionCallback) {
        if (activity == null) {
            callback.onDenied()
            return
        }
        requestPermission(activity, group, DeniedPermissionBehaviorEnum.NEVER_SHOW_ERROR, 0, 0, callback)
    }

    /**
     * Asks for the permissions of [group]. Already granted permissions end at once in onAccepted.
     * When [rationaleTitle] and [rationaleMessage] are given (non-zero) and the system advises
     * explaining, the rationale is shown before the request. A refusal shows the error dialog
     * (error title and message, positive and negative button texts) as [behavior] says; its
     * positive button opens the app's settings screen when [openSettings] is true.
     */
    @JvmStatic
    fun requestPermission(
        requester: PermissionRequester,
        group: PermissionGroup,
        @StringRes rationaleTitle: Int,
        @StringRes rationaleMessage: Int,
        behavior: DeniedPermissionBehaviorEnum,
        @StringRes errorTitle: Int,
        @StringRes errorMessage: Int,
        @StringRes errorPositiveButton: Int,
        @StringRes errorNegativeButton: Int,
        openSettings: Boolean,
        callback: PermissionCallback
    ) {
        val context = requester.getActivityContext()
        val permissions = group.permissions
        if (CorePermissionUtil.checkPermission(context, permissions)) {
            callback.onAccepted()
            return
        }
        val activity = requester.getComponentActivity()
        val listener = object : PermissionRequestListener {
            override fun onPermissionsResult(results: Map<String, Boolean>) {
                if (CorePermissionUtil.checkPermission(context, permissions)) {
                    callback.onAccepted()
                    return
                }
                // After a refusal the system stops advising a rationale once it will not ask again.
                val neverAskAgain = permissions.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                val showError = when (behavior) {
                    DeniedPermissionBehaviorEnum.ALWAYS_SHOW_ERROR -> true
                    DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN -> neverAskAgain
                    DeniedPermissionBehaviorEnum.NEVER_SHOW_ERROR -> false
                }
                if (!showError) {
                    callback.onDenied()
                    return
                }
                var answered = false
                AlertDialog.Builder(context)
                    .setTitle(errorTitle)
                    .setMessage(errorMessage)
                    .setPositiveButton(errorPositiveButton) { _, _ ->
                        answered = true
                        if (openSettings) {
                            context.startActivity(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                            )
                        }
                        callback.onGranted()
                    }
                    .setNegativeButton(errorNegativeButton) { _, _ ->
                        answered = true
                        callback.onDenied()
                    }
                    .setOnDismissListener { if (!answered) callback.onDismissed() }
                    .show()
            }
        }
        val explain = rationaleTitle != 0 && rationaleMessage != 0 &&
            permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        if (explain) {
            AlertDialog.Builder(context)
                .setTitle(rationaleTitle)
                .setMessage(rationaleMessage)
                .setPositiveButton(android.R.string.ok) { _, _ -> requester.requestPermissions(permissions, listener) }
                .setOnCancelListener { callback.onDenied() }
                .show()
        } else {
            requester.requestPermissions(permissions, listener)
        }
    }

    /**
     * Whether the group's permissions come with the install on this device: each is declared in
     * the manifest and none is a runtime (dangerous) permission the user must grant.
     */
    @JvmStatic
    fun hasPrePermission(context: Context, group: PermissionGroup): Boolean =
        CorePermissionUtil.hasAnyPermissionsDeclaredInManifest(context, group) &&
            group.permissions.all { isDeclaredInManifest(context, it) } && group.permissions.none {
            try {
                context.packageManager.getPermissionInfo(it, 0).protection == PermissionInfo.PROTECTION_DANGEROUS
            } catch (e: PackageManager.NameNotFoundException) {
                true
            }
        }

    private fun isDeclaredInManifest(context: Context, permission: String): Boolean =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions.orEmpty().contains(permission)
}
