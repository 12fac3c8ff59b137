/*
 * One parser event: its type, plus a tag name and attributes, both empty by default.
 */
package com.brivitra.patientengagement.svgrasterizer

data class SVGEvent(
    val eventType: EventType,
    val name: String = "",
    val attributes: Map<String, String> = mapOf()
)
