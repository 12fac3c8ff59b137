/*
 * Maps two items to strings separated by a colon, so BEDSIDE_ED has the item bedside:ed.
 */
package com.health.ddmfv.enums

enum class EventItem(val item:String) {
    BEDSIDE_ED("bedside:ed"),
    BEDSIDE_ADMITTED("bedside:admitted")
}
