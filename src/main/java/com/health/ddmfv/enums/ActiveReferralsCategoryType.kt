/*
 * Pairs each referral category with a short key and a value matching its constant name, so Labs
 * has key LAB and value Labs.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class ActiveReferralsCategoryType (val key: String, val value:String) {
    Imaging(key = "IMG" , value =  "Imaging"),
    Labs(key = "LAB", value = "Labs")
}
