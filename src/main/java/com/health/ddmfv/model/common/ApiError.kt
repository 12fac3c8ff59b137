package com.health.ddmfv.model.common

import com.health.ddmfv.enums.ErrorNavigateAction

/**
 * Content of the error popup: title and body text, the primary button's action and text, and a
 * secondary help line with its phone number.
 */
data class ApiError(
    val title: String,
    val body: String,
    val primaryCtaAction: ErrorNavigateAction,
    val primaryCtaValue: String,
    val secondaryCtaText: String,
    val secondaryCtaValue: String
)
