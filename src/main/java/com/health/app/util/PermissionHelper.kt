/*
 * Runs a runtime permission request and reports the outcome to a single PermissionListener held in
 * the object. requestPermission stores the listener and answers at once if the first permission is
 * already granted. Otherwise it asks the system directly or, when WRITE_EXTERNAL_STORAGE is among
 * the permissions, first shows a disclosure dialog built from a raw JSON resource. The hosting
 * activity must forward its permission result to onPermissionsResult, which maps it to ALLOWED,
 * DENIED or NEVER_ASK_AGAIN.
 */
package com.health.app.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.welmevel.mhealthfairview.model.PermissionRequest
import com.health.ddmfv.customview.alert.AlertModel
import com.health.ddmfv.customview.alert.AlertOptionListener
import com.health.ddmfv.customview.alert.AlertOptionTypeEnum
import com.health.ddmfv.customview.alert.SimpleAlertDialog
import com.health.ddmfv.enums.PermissionResponse
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R
import timber.log.Timber

object PermissionHelper {

    /**
     * Each requestPermission call sets this and replaces the previous listener. Calling
     * onPermissionsResult before any request throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: PermissionListener

    fun onPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, activity: Activity) {
        // requestCode is only logged; results are not matched to a particular request.
        Timber.d("Request Code $requestCode")
        handleRequestResult(permissions, grantResults, activity)
    }

    fun requestPermission(
        activity: Activity,
        permissions: Array<String>,
        requestCode: Int = 0,
        listener: PermissionListener
    ) {
        PermissionHelper.listener = listener

        // Only permissions[0] is checked: an empty array throws, and when the first permission is
        // granted, ALLOWED is reported without checking the rest.
        if (isPermissionGranted(activity, permissions[0])) {
            listener.onResult(PermissionResponse.ALLOWED)
        } else {
            if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionDisclosure(activity, permissions, requestCode)
            } else {
                ActivityCompat.requestPermissions(activity, permissions, requestCode)
            }
        }
    }

    private class DisclosureAlertListener(
        private val activity: Activity,
        private val permissions: Array<String>,
        private val requestCode: Int
    ) :
        AlertOptionListener {
        override fun onOptionSelected(option: AlertOptionTypeEnum) {
            // Agreeing hands off to the system prompt, whose result comes back through
            // onPermissionsResult. Any other option reports DENIED without asking the system.
            if (option == AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode)
            } else {
                Timber.d("User has denied Permission")
                listener.onResult(PermissionResponse.DENIED)
            }
        }
    }

    private fun showPermissionDisclosure(activity: Activity, permissions: Array<String>, requestCode: Int) {
        /*Filter permissions description which would be displayed*/
        val requestPermissions = permissions.toList()

        /*Retrieve permission list from json file*/
        val json = ProviderHelper(activity).context.resources.openRawResource(R.raw.permission_description_list).bufferedReader().use {
            it.readText()
        }
        val requests = Moshi.Builder().build().adapter(Array<PermissionRequest>::class.java).fromJson(json)

        // Matches are collected in the order of the requested permissions, and a permission listed
        // twice in the JSON contributes both entries.
        val list = requests?.run {
            val permissionRequests = ArrayList<PermissionRequest>()
            requestPermissions.forEach { requestPermission ->
                permissionRequests.addAll(filter { it.permission == requestPermission })
            }
            permissionRequests
        }

        // One match uses its own title, several use the shared multi-permission title, and no
        // match gives null, so no dialog is shown.
        val title = list?.run {
            if (isNotEmpty()) {
                if (size == 1) {
                    first().title
                } else {
                    activity.getString(R.string.multi_disclosure_title)
                }
            } else {
                null
            }
        }

        // Descriptions are joined with a blank line between them; two matches give the first
        // description, two newlines, then the second.
        val description = StringBuilder().apply {
            list?.forEachIndexed { index, permissionRequest ->
                if (index == 0) {
                    append(permissionRequest.description)
                } else {
                    append("\n\n")
                    append(permissionRequest.description)
                }
            }
        }

        // When no dialog is shown, neither the system request nor the listener is called, so the
        // caller receives no result at all.
        if (title != null) {
            if (description.isNotEmpty()) {
                SimpleAlertDialog.show(
                    activity,
                    AlertModel(
                        title = title,
                        description = description.toString(),
                        positiveButtonText = activity.getString(R.string.action_agree),
                        negativeButtonText = activity.getString(R.string.action_not_now),
                        false
                    ),
                    DisclosureAlertListener(
                        activity,
                        permissions,
                        requestCode
                    )
                )
            } else {
                Timber.d("Empty permission list")
            }
        } else {
            Timber.d("Empty permission description file")
        }
    }

    fun isPermissionGranted(activity: Activity, permissions: String) =
        ContextCompat.checkSelfPermission(activity, permissions) == PackageManager.PERMISSION_GRANTED

    private fun handleRequestResult(permissions: Array<out String>, grantResults: IntArray, activity: Activity) {
        // Only the first grant result is read. An empty grantResults array, as when the request is
        // interrupted, falls through to the denial branches.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Timber.d("User has allowed Permission")
            listener.onResult(PermissionResponse.ALLOWED)
        } else {
            // If permissions is also empty, the listener is not called at all.
            if (permissions.isNotEmpty()) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                    // Never ask again selected
                    Timber.d("User has clicked on Never ask again")
                    listener.onResult(PermissionResponse.NEVER_ASK_AGAIN)
                } else {
                    Timber.d("User has denied Permission")
                    listener.onResult(PermissionResponse.DENIED)
                }
            }
        }
    }

    interface PermissionListener {
        fun onResult(response: PermissionResponse)
    }
}
