/*
 * Snake_case keys naming two internal screens, terms and licenses.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class InternalScreenLink(val value: String){
    TERMS_AND_CONDITIONS("terms_and_conditions"),
    LICENSES_LIST("licenses_list")
}
