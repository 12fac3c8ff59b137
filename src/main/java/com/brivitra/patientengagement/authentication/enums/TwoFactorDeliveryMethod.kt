package com.brivitra.patientengagement.authentication.enums

/**
 * A way to deliver a two-factor code. [serverName] is the destination name the server uses.
 */
enum class TwoFactorDeliveryMethod(val serverName: String) {
    EMAIL("email"),
    SMS("sms"),
    TOTP("totp"),
    ;

    companion object {
        @JvmStatic
        fun fromServerName(name: String?): TwoFactorDeliveryMethod? =
            entries.firstOrNull { it.serverName.equals(name?.trim(), ignoreCase = true) }
    }
}
