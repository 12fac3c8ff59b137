package com.brivitra.patientengagement.core.utilities

object OrgResolutionUtil {

    /**
     * Resolves an org in a collection of orgs. Looks for compatible matches in favorites and phonebook.
     *
     * @param orgId: The org id to find.
     * @param orgIdTransform: A method used to get the org id associated with each favorites/phonebook [Element].
     * @param websiteName: The website to attempt to use when there are multiple orgs under an organization/website.
     * @param websiteNameTransform: A method used to get the website associated with each favorites/phonebook [Element], if unspecified [Element]'s website will be `null`
     * @param preferExactOrgMatch: If `true`, a favorites affiliate is only used when no exact match is found in phonebook. If `false`, a favorites affiliate is used before phonebook is searched.
     *
     * @return The [ResolvedOrgData] (which may be null) of the org that was resolved; not necessarily an exact match.
     */
    @JvmStatic
    @JvmOverloads
    fun <Element>resolveOrg(orgId: String,
                            favoriteOrgs: List<Element>,
                            phonebookOrgs: List<Element>,
                            preferExactOrgMatch: Boolean,
                            orgIdTransform: (Element) -> String,
                            websiteName: String? = null,
                            websiteNameTransform: (Element) -> String? = {null},
    ): ResolvedOrgData<Element>? {

        val favoritesMatch = favoriteOrgs.findOrg(orgId, orgIdTransform, websiteName, websiteNameTransform)

        // Preference order: favorites exact, favorites affiliate (only when preferExactOrgMatch is
        // false), phonebook exact, favorites affiliate, phonebook affiliate.
        if (favoritesMatch is FindOrgResult.Exact) {
            // The index refers to the list named by the OrgSource, not to a combined list.
            return ResolvedOrgData(favoritesMatch.result, favoritesMatch.index, OrgSource.FAVORITES)
        } else if (!preferExactOrgMatch && favoritesMatch is FindOrgResult.Affiliate) {
            return ResolvedOrgData(favoritesMatch.result, favoritesMatch.index, OrgSource.FAVORITES)
        }

        // Phonebook is searched only when favorites gave nothing that could be returned above.
        val phonebookMatch = phonebookOrgs.findOrg(orgId, orgIdTransform, websiteName, websiteNameTransform)

        if (phonebookMatch is FindOrgResult.Exact) {
            return ResolvedOrgData(phonebookMatch.result, phonebookMatch.index, OrgSource.PHONEBOOK)
        } else if (favoritesMatch is FindOrgResult.Affiliate) {
            return ResolvedOrgData(favoritesMatch.result, favoritesMatch.index, OrgSource.FAVORITES)
        } else if (phonebookMatch is FindOrgResult.Affiliate) {
            return ResolvedOrgData(phonebookMatch.result, phonebookMatch.index, OrgSource.PHONEBOOK)
        } else {
            // Neither list had an org with this id or an affiliate of it.
            return null
        }
    }
}
