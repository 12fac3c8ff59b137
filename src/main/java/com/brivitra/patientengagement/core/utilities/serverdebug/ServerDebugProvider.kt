/*
 * Builds optional debug HTTP headers that identify this device, app and platform to a server. The
 * shared instance starts with empty inputs, so both headers are null until initialize replaces it;
 * initialize(context) reads the device ID and app name from the application component API. Every
 * input passes through the same character filter, and the device name is fetched and filtered
 * again on each webServiceHeader read.
 */
package com.brivitra.patientengagement.core.utilities.serverdebug

import android.content.Context
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI

class ServerDebugProvider
private constructor(
    uniqueID: String,
    appName: String,
    platformName: String,
    private var deviceName: () -> String
) {
    // Trimmed after filtering; an empty result turns both headers off.
    private val identifier: String = sanitizeForHeader(uniqueID).trim()
    private val app: String = sanitizeForHeader(appName)
    private val platform: String = sanitizeForHeader(platformName)
    // Re-evaluated on every access, so a changed device name shows up in later headers.
    private val device: String
        get() = sanitizeForHeader(deviceName())

    val webPageHeader: ServerDebugHeader?
        get() = if (identifier.isEmpty()) null else ServerDebugHeader("Epic-Debug-Device-ID", identifier)

    val webServiceHeader: ServerDebugHeader?
        get() {
            if (identifier.isEmpty()) {
                return null
            }
            // Short IDs are padded with dashes to 20 characters and also repeated at the end, e.g.
            // "abc" becomes "abc" plus 17 dashes, then "||app|Android|device|abc|".
            return if (identifier.length < 20) {
                val paddedIdentifier = identifier.padEnd(20, '-')
                ServerDebugHeader(
                    "Epic-Debug-ID",
                    "$paddedIdentifier||$app|$platform|$device|$identifier|"
                )
            } else {
                ServerDebugHeader(
                    "Epic-Debug-ID",
                    "$identifier||$app|$platform|$device|"
                )
            }
        }

    companion object {
        private const val allowedHeaderChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_ :;.,\\/\"'?!(){}[]@<>=-+*#\$&`~^%"
        /**
         * Empty ID here makes shared return null headers until initialize runs.
         */
        private var sharedInstance: ServerDebugProvider = ServerDebugProvider("", "", "") { "" }

        @JvmStatic
        val shared: ServerDebugProvider
            get() = sharedInstance

        private fun apiDeviceName(): String {
            val applicationComponentAPI: IApplicationComponentAPI? = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            return applicationComponentAPI?.deviceName ?: ""
        }

        private fun sanitizeForHeader(header: String): String {
            val builder = StringBuilder()
            for (char in header) {
                // Characters outside the list, such as non-ASCII letters or control characters,
                // are dropped rather than replaced.
                if (allowedHeaderChars.contains(char)) {
                    builder.append(char)
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun initialize(context: Context) {
            val applicationComponentAPI: IApplicationComponentAPI? = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            val uniqueID = applicationComponentAPI?.deviceUId ?: ""
            val app = applicationComponentAPI?.getAppDisplayName(context) ?: ""
            initialize(uniqueID, app, "Android", ::apiDeviceName)
        }

        /**
         * Each call swaps in a new shared instance; references obtained earlier from shared keep
         * their old values.
         */
        internal fun initialize(identifier: String, app: String, platform: String, device: () -> String) {
            sharedInstance = ServerDebugProvider(identifier, app, platform, device)
        }
    }
}
