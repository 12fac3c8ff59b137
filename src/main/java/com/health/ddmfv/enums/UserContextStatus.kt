/*
 * User context states written as colon-joined strings: authentication state first, then user role.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class UserContextStatus(val value: String) {

    AUTHENTICATED_PRIMARY_USER("authenticated:primary"),
    AUTHENTICATED_PROXY_USER("authenticated:proxy"),
    UNAUTHENTICATED_USER("unauthenticated:guest"),

}
