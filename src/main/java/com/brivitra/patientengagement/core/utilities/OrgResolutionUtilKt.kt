@file:JvmName("OrgResolutionUtilKt")

package com.brivitra.patientengagement.core.utilities

/**
 * Find an org in a list of orgs.
 * @param orgId: The org id to find.
 * @param orgIdTransform: A method used to get the org id associated with each list [Element].
 * @param websiteName: The website to attempt to use when multiple orgs are under an organization/website.
 * @param websiteNameTransform: A method used to get the website associated with each list [Element], if unspecified [Element]'s website will be `null`
 *
 * @return The [FindOrgResult] of the org that was found; not necessarily an exact match.
 */
fun <Element>List<Element>.findOrg(
    orgId: String,
    orgIdTransform: (Element) -> String,
    websiteName: String? = null,
    websiteNameTransform: (Element) -> String? = {null},
): FindOrgResult<Element> {

    // Holds an affiliate, not the requested id, whose website matched; it is still reported as
    // Exact.
    var affiliateWebsiteMatch: FindOrgResult.Exact<Element>? = null
    // Ends as the last candidate whose id has no dash, or the first candidate if every id has one.
    var mainOrg: FindOrgResult.Affiliate<Element>? = null

    for ((index, element) in this.withIndex()) {
        val elementOrgId = orgIdTransform(element)
        val elementWebsiteName = websiteNameTransform(element)

        // Ids compare case-insensitively, so "ABC" matches "abc".
        if (elementOrgId.equals(orgId, ignoreCase = true)) {
            if (websiteName == null) {
                // With no website to match, the first id match returns at once, ahead of any
                // affiliate.
                return FindOrgResult.Exact(index, element)
            }
            if (websiteName.equals(elementWebsiteName, ignoreCase = true)) {
                // An id match with the right website wins even over an earlier affiliate website
                // match.
                return FindOrgResult.Exact(index, element)
            }
            // orgId matched but websiteName did not
            if (mainOrg == null || !elementOrgId.contains("-")) {
                // If we have no main org yet or if the current org is a main org then use it,
                // otherwise keep the old main org and failover to it.
                mainOrg = FindOrgResult.Affiliate(index, element)
            }
        } else if (StringUtils.areAffiliates(elementOrgId, orgId)) {
            // Keep the first affiliate whose website matches, but keep looking for an exact org id match
            if (affiliateWebsiteMatch == null && websiteName != null && websiteName.equals(elementWebsiteName, ignoreCase = true)) {
                affiliateWebsiteMatch = FindOrgResult.Exact(index, element)
            }
            if (mainOrg == null || !elementOrgId.contains("-")) {
                // If we have no main org yet or if the current org is a main org then use it,
                // otherwise keep the old main org and failover to it.
                mainOrg = FindOrgResult.Affiliate(index, element)
            }
        }
    }
    // If no exact org id match was found, prefer an affiliate with a matching website,
    // then a fallback, otherwise just return not found
    return if (affiliateWebsiteMatch != null) {
        // Only reached when no id match also matched the website.
        affiliateWebsiteMatch
    } else if (mainOrg != null) {
        mainOrg
    } else {
        // Also the result for an empty list.
        FindOrgResult.NotFound()
    }
}
