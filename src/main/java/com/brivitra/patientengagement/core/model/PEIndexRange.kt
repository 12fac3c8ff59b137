package com.brivitra.patientengagement.core.model

/**
 * A run of list positions: [count] positions from [startIndex].
 */
data class PEIndexRange(val startIndex: Int, val count: Int)
