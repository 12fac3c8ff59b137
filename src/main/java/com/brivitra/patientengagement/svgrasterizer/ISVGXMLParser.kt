package com.brivitra.patientengagement.svgrasterizer

/**
 * Source of parser events, read one at a time. Returns null when no events remain.
 */
interface ISVGXMLParser {
    fun nextEvent(): SVGEvent?
}
