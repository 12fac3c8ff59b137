/*
 * Location kinds with capitalized labels; LAB's label matches SuggestionCategory.LAB.
 */
package com.health.ddmfv.enums

enum class LocationType(val value: String) {

    LAB("Lab"),
    OTHER("Other")
}
