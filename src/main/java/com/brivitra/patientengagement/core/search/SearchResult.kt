/*
 * Carries one search hit: the matched object, its confidence, the matched term text and
 * per-character match flags.
 */
package com.brivitra.patientengagement.core.search

data class SearchResult(
    val resultObject: ISearchable,
    val resultConfidence: Float,
    val termMatched: String,
    val termMatchedFlags: BooleanArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SearchResult

        if (resultObject != other.resultObject) return false
        if (resultConfidence != other.resultConfidence) return false
        if (termMatched != other.termMatched) return false
        // Arrays compare by identity under !=, so contentEquals is needed here, and hashCode uses
        // contentHashCode so equal results hash alike.
        if (!termMatchedFlags.contentEquals(other.termMatchedFlags)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resultObject.hashCode()
        result = 31 * result + resultConfidence.hashCode()
        result = 31 * result + termMatched.hashCode()
        result = 31 * result + termMatchedFlags.contentHashCode()
        return result
    }
}
