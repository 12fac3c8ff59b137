/*
 * Lists the two-factor states the server can report, each tied to an int code that Gson reads
 * through SerializedName and that getEnum maps back.
 */
package com.brivitra.patientengagement.authentication.login.models

import com.google.gson.annotations.SerializedName

enum class TwoFactorAuthenticationStatus(val value: Int) {
    /**
     * Gson matches these string names against the JSON value, while value is what getEnum
     * compares.
     */
    @SerializedName("0")
    Unknown(0),
    @SerializedName("1")
    CodeSent(1),
    @SerializedName("2")
    NotRequired(2),
    @SerializedName("3")
    NoDestinations(3),
    @SerializedName("4")
    InvalidDestination(4),
    @SerializedName("5")
    Disabled(5),
    @SerializedName("6")
    MustChooseDestination(6),
    @SerializedName("7")
    CouldNotObtainLock(7),
    @SerializedName("8")
    EnrollmentRequired(8),
    @SerializedName("9")
    ObtainTOTP(9),
    @SerializedName("10")
    LaunchActivity(10);

    companion object {
        /**
         * Searches entries one by one, and any code with no match, such as 42, falls back to
         * Unknown instead of throwing.
         */
        fun getEnum(value: Int): TwoFactorAuthenticationStatus = entries.find { it.value == value } ?: Unknown
    }
}
