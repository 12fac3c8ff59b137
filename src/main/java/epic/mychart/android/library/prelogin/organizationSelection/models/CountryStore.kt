package epic.mychart.android.library.prelogin.organizationSelection.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The countries built from the loaded phonebook, looked up by code.
 */
class CountryStore {
    var countries: MutableList<CountryEntry> by mutableStateOf(mutableStateListOf())

    fun hasCountry(code: String?): Boolean = countries.any { it.code == code }

    /** The entry with the given code; a code not in the store gets an entry named by the code. */
    fun getEntry(code: String?): CountryEntry =
        countries.firstOrNull { it.code == code } ?: CountryEntry(name = code.orEmpty(), code = code.orEmpty())
}
