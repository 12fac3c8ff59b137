package com.brivitra.patientengagement.core.utilities

/**
 * Data class which holds information about a resolved organization:
 * [resolvedElement], [index], and [source]
 */
data class ResolvedOrgData<Element>(val resolvedElement: Element, val index: Int, val source: OrgSource)
