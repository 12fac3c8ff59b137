package com.brivitra.patientengagement.core.search

data class SearchResult(
    val resultObject: ISearchable,
    val resultConfidence: Float,
    val termMatched: String,
    val termMatchedFlags: BooleanArray
) {
    /**
     * Generated data-class equality compares arrays by reference, so the flags are compared and
     * hashed by content here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SearchResult

        if (!termMatchedFlags.contentEquals(other.termMatchedFlags)) return false

        return true
    }

    override fun hashCode(): Int {
        return termMatchedFlags.contentHashCode()
    }
}
