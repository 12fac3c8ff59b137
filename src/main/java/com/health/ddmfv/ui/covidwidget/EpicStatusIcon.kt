/*
 * Icon categories chosen from the pixel population of a palette swatch.
 */
package com.health.ddmfv.ui.covidwidget

enum class EpicStatusIcon {
    FLASK_RED,
    FLASK_REGULAR,
    SYRINGE,
    CHECK,
    DEFAULT
}
