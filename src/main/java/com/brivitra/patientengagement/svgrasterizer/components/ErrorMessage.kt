package com.brivitra.patientengagement.svgrasterizer.components

/**
 * An error text from a parsing or drawing step; null means no error.
 */
typealias ErrorMessage = String?
