/*
 * Holds one view feature, whose value equals that of NavigationFeature.COVID_VACCINE_STATUS.
 */
package com.welmevel.mhealthfairview.enums

import androidx.annotation.Keep

@Keep
enum class ViewNavigationFeature(val value: String) {

    COVID_WIDGET(value = "Covid-19 Status")
}
