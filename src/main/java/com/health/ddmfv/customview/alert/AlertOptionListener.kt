package com.health.ddmfv.customview.alert

/**
 * Told which button closed an alert.
 */
interface AlertOptionListener {
    fun onOptionSelected(option: AlertOptionTypeEnum)
}
