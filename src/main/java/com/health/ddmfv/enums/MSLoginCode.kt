/*
 * Login outcomes, each with a numeric string code, a key and a readable description.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class MSLoginCode(val value:String,val key:String, val description:String){

    SUCCESS("1", "success", "success"),
    FAIL("2", "passwordChanged", "User password change requiring login token deactivation."),
    PROXY_ONLY("3","proxyOnly","User is MyChart proxy only access.")
}
