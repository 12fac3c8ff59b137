/*
 * Registers this device for biometric login of the signed-in user. authenticateWithBiometrics
 * forwards to authenticate, which sends the user name, an empty string and the device id to
 * AccountSettingsFeatures.addDevice, along with a callback. The callback parses the XML reply and
 * switches the stored token keys from the plain one to the biometric one. It then saves the user
 * name, context and device token before reporting success. Each failure the callback checks for
 * calls one handler and returns.
 */
package epic.mychart.android.library.accountsettings

import android.content.Context
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.TokenKeyStore

class BiometricLoginHelper {
    companion object {

        /**
         * Registers this device for biometric login of the current user and stores the returned device token.
         */
        @JvmStatic
        fun authenticateWithBiometrics(
            context: Context,
            onBiometricCapabilityError: () -> Unit,
            onBiometricError: (error: ErrorInfo?) -> Unit,
            onBiometricSuccess: () -> Unit,
        ) {
            authenticate(
                context,
                onBiometricCapabilityError,
                onBiometricError,
                onBiometricSuccess
            )
        }

        private fun authenticate(
            mContext: Context,
            onBiometricCapabilityError: () -> Unit,
            onBiometricError: (error: ErrorInfo?) -> Unit,
            onBiometricSuccess: () -> Unit
        ) {
            // If there is no current user, the user name is null, and it is passed on as null to
            // addDevice and later to setUsername.
            val username = WPUser.getCurrentUser()?.username

            AccountSettingsFeatures.addDevice(
                username,
                "",
                AppContextHolder.getDeviceId(),
                BiometricAddDeviceCallback(
                    onBiometricError,
                    onBiometricCapabilityError,
                    username,
                    mContext,
                    onBiometricSuccess
                )
            )
        }

        /**
         * Keeps the handlers, user name and context together so they are at hand when the reply
         * arrives.
         */
        private class BiometricAddDeviceCallback(
            private val onBiometricError: (error: ErrorInfo?) -> Unit,
            private val onBiometricCapabilityError: () -> Unit,
            private val username: String?,
            private val mContext: Context,
            private val onBiometricSuccess: () -> Unit
        ) : AccountSettingsFeatures.AddDeviceCallback {
            override fun onAddDeviceResponse(response: String) {
                // An empty reply is reported as a general error with no details.
                if (response.isEmpty()) {
                    onBiometricError.invoke(null)
                    return
                }

                val addDeviceResponse =
                    ObjectXmlParser.parse(
                        response, "AddDeviceResponse", AddDeviceResponse::class.java
                    ) as AddDeviceResponse

                if (addDeviceResponse.status !=
                    AddDeviceResponse.Status.ADD_DEVICE_SUCCEEDED) {
                    onBiometricError.invoke(null)
                    return
                }

                // The biometric key is enabled first, so if that throws, the plain token key stays
                // enabled. The organization's biometric login (its signing key) is set up last.
                try {
                    TokenKeyStore.setEnabled("MyChart_BiometricTokenKey", true)
                    TokenKeyStore.setEnabled("MyChart_TokenKey", false)
                    // If there is no current server, this step is skipped, but the key switch
                    // above still stands.
                    WebServer.currentServer?.addBiometricLogin()
                } catch (t: Throwable) { // A failure to switch the keys is treated as missing biometric capability.
                    onBiometricCapabilityError.invoke()
                    return
                }

                // These values are saved only after the keys have been switched, so a failure
                // above leaves the stored user name and device token as they were.
                AppContextHolder.setUsername(username)
                AppContextHolder.saveContext(mContext)
                AppContextHolder.setDeviceToken(addDeviceResponse.getDeviceToken())
                onBiometricSuccess.invoke()
            }

            /**
             * Errors reported by the web service pass their details to the error handler.
             */
            override fun onErrorInfo(errorInfo: ErrorInfo) {
                onBiometricError.invoke(errorInfo)
            }
        }
    }
}
