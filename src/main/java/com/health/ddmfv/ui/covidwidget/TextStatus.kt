/*
 * Whether the header text contains a digit; DEFAULT until it is classified.
 */
package com.health.ddmfv.ui.covidwidget

enum class TextStatus {
    CONTAINS_NUMBER,
    NO_NUMBER,
    DEFAULT
}
