package com.brivitra.patientengagement.authentication.models

import com.brivitra.patientengagement.core.session.IPEPhonebookEntry

/**
 * A model class containing a list of phone book entries. This class will also store whether the results are retrieved
 * from cache and if the cache source has changed.
 * @property phonebookEntries The phone book entries that are loaded.
 * @property retrievedFromCache True if the phone book entries are retrieved from cache, false otherwise.
 * @property cacheSourceChanged True if the cache source has changed, false otherwise.
 * @constructor Constructor to initialize the above data parameters.
 */
data class LoadPhonebookEntriesResponse(val phonebookEntries: List<IPEPhonebookEntry>, val retrievedFromCache: Boolean, val cacheSourceChanged: Boolean) {}
