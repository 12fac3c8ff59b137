/*
 * Immutable name and value pair for one HTTP header.
 */
package com.brivitra.patientengagement.core.utilities.serverdebug

data class ServerDebugHeader(val field: String, val value: String)
