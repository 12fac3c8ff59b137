package com.health.ddmfv.customview.alert

/**
 * The alert button a user chose.
 */
enum class AlertOptionTypeEnum {
    ALERT_POSITIVE_BUTTON,
    ALERT_NEGATIVE_BUTTON
}
