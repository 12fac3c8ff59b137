package com.brivitra.patientengagement.core.utilities

/**
 * The list an organization was found in.
 */
enum class OrgSource {
    FAVORITES,
    PHONEBOOK
}
