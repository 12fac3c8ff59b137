/*
 * Three vaccination states: none, partial and full.
 */
package com.health.ddmfv.ui.covidwidget

enum class CovidStatus {
    NO_VACCINE,
    PARTIAL_VACCINE,
    FULL_VACCINE
}
