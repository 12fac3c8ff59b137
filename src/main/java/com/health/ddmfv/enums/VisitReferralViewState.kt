/*
 * View states for visits and referrals; each value equals its constant name.
 */
package com.health.ddmfv.enums

enum class VisitReferralViewState(val value: String) {
    SHOW_LIST("SHOW_LIST"),
    SHOW_NODATA("SHOW_NODATA"),
    SHOW_ERROR("SHOW_ERROR"),
    LOADING("LOADING")
}
