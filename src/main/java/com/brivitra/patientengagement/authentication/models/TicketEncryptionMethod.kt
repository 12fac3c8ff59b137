package com.brivitra.patientengagement.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * This is the enumeration that defines the different methods of encrypting the single-use ticket.
 *
 * NO_ENCRYPTION - The single-use ticket is passed in, unencrypted
 * AES128_ENCRYPTION - The single-use ticket is passed in and encrypted the way AES128 encryption is done
 * OAUTH2_WITH_AES128 - A single-use ticket is obtained via OAuth 2.0 and encrypted with AES128 encryption
 */
enum class TicketEncryptionMethod(val value: Int) {
    /**
     * The Gson names repeat each int value as a string, so the two must stay in step.
     */
    @SerializedName("1")
    NO_ENCRYPTION(1),

    @SerializedName("2")
    AES128_ENCRYPTION(2),

    @SerializedName("3")
    OAUTH2_WITH_AES128(3);

    companion object {
        fun getEnum(value: Int): TicketEncryptionMethod {
            // Unknown codes such as 0 or 4 fall back to NO_ENCRYPTION instead of throwing.
            return values().firstOrNull { it.value == value } ?: NO_ENCRYPTION
        }
    }
}
