/*
 * Holds the server configuration that Gson fills from JSON, matching each property to the key
 * named in its SerializedName. Keys missing from the JSON keep the initializer defaults, such as
 * an empty allowedHosts list, Unknown web server technology and NewTerms for showTerms. The two
 * timeout getters scale the stored value on every read, so a DeviceTimeout of 5 reads back as
 * 300000 (5 × 1000 × 60).
 */
package com.brivitra.patientengagement.authentication.login.models

import com.brivitra.patientengagement.authentication.enums.TermsStatus
import com.brivitra.patientengagement.authentication.enums.WebServerTechnology
import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
class ServerConfigData {
    /**
     * Non-null by default, so callers can iterate it without a null check when the key is absent.
     */
    @SerializedName("AllowedHosts")
    var allowedHosts: List<String> = ArrayList()

    @SerializedName("DefaultLocale")
    var defaultLocale: String? = null

    /**
     * Unlike allowedHosts this list is nullable, so absence and an empty list stay
     * distinguishable.
     */
    @SerializedName("AllowedLocales")
    var allowedLocales: List<String>? = null

    @SerializedName("RequiresCopyrightLink")
    var requiresCopyrightLink: Boolean = false

    @SerializedName("WebServerTechnology")
    var webServerTechnology: WebServerTechnology = WebServerTechnology.Unknown

    @SerializedName("IsFinlandEnv")
    var isFinlandEnv: Boolean = false

    @SerializedName("ServerPrimaryLocale")
    var serverPrimaryLocale: String? = null

    // stored in minutes, returned in milliseconds
    @SerializedName("DeviceTimeout")
    var deviceTimeout: Long = 0
        get() = field * 1000 * 60

    // stored in minutes, returned in milliseconds
    @SerializedName("TicketTimeout")
    var ticketTimeout: Long = 0
        get() = field * 1000 * 60

    @SerializedName("EducationContentSourceFlags")
    var educationContentSourceFlags: List<String> = ArrayList()

    @SerializedName("IsUsingBluetoothBeacons")
    var isUsingBluetoothBeacons: Boolean = false

    @SerializedName("ShowNonProductionWarning")
    var showNonProductionWarning: Boolean = false

    @SerializedName("ReadOnlyServer")
    var readOnlyServer: Boolean = false

    /**
     * Defaults to NewTerms, so a response without ShowTerms is treated as having new terms.
     */
    @SerializedName("ShowTerms")
    var showTerms: TermsStatus = TermsStatus.NewTerms
}
