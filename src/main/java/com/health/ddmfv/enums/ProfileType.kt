/*
 * Integer codes for the two profile variants, starting at zero.
 */
package com.health.ddmfv.enums

enum class ProfileType(val value: Int){
    PROFILE(0),
    MORE(1)
}
