package com.brivitra.patientengagement.core.utilities

/** The result of finding an org in a collection of orgs.
 * The index is a zero-based index -- 0 for the first org being the one found, etc.
 */
sealed class FindOrgResult<T> {
    class NotFound<T> : FindOrgResult<T>()
    data class Exact<T>(val index: Int, val result: T) : FindOrgResult<T>()
    /**
     * Affiliate is a fallback pick; an Exact result can still be an affiliate whose website
     * matched.
     */
    data class Affiliate<T>(val index: Int, val result: T) : FindOrgResult<T>()
}
