/*
 * Holds the texts and the cancel flag that the alert dialogs bind into their layouts.
 */
package com.health.ddmfv.customview.alert

data class AlertModel(
    var title: String? = null,
    var description: String? = null,
    var positiveButtonText: String = "",
    var negativeButtonText: String? = null,
    var setCancelable: Boolean = true,
    val helpLineNumber: String? = null
)
