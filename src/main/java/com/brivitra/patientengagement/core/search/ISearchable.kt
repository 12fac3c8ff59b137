package com.brivitra.patientengagement.core.search

/**
 * Something the [StringSearchEngine] can find, by any of its terms (a name, its synonyms).
 */
interface ISearchable {
    val searchTerms: List<String>
}
