package com.brivitra.patientengagement.authentication.enums

import com.google.gson.annotations.SerializedName

/**
 * Which terms or proxy disclaimer, if any, are to be shown.
 */
enum class TermsStatus(val value: Int) {
    /**
     * Gson maps these by the names "0" to "3", each matching its value.
     */
    @SerializedName("0") DoNotShow(0),
    @SerializedName("1") NewTerms(1),
    @SerializedName("2") UpdatedTerms(2),
    @SerializedName("3") ProxyDisclaimerOnly(3);

    companion object

}
