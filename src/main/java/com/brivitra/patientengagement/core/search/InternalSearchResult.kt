package com.brivitra.patientengagement.core.search

/**
 * An internal class to represent search results from the string search engine.
 */
internal data class InternalSearchResult(val resultConfidence: Float, val matchPrefix: Boolean, val prefixAmount: Int)
