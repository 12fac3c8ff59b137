/*
 * Holds the searchable objects a StringSearchEngine scans, kept in insertion order, duplicates
 * included.
 */
package com.brivitra.patientengagement.core.search

import java.util.ArrayList

class SearchConfiguration {
    val searchableObjects: ArrayList<ISearchable> = ArrayList<ISearchable>()

    fun addSearchableObject(searchableObject: ISearchable) {
        searchableObjects.add(searchableObject)
    }
}
