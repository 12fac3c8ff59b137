/*
 * User type strings; PRIMARY_USER's value equals ProfileContext.PRIMARY's value, "primary-user".
 */
package com.health.ddmfv.analytic

import androidx.annotation.Keep

@Keep
@Suppress("EnumEntryName")
enum class UserType(val value: String) {
    PRIMARY_USER_WITH_PROXY("primary-user-with-proxy"),
    PRIMARY_USER("primary-user")
}
