package com.brivitra.patientengagement.authentication.login.fragments

import com.brivitra.patientengagement.authentication.login.utilities.OrgViewPagerAdapter

/**
 * Updates the "state" of the login pager. Specifically:
 *  * Updates the orgs shown by the [OrgViewPagerAdapter]
 *  * Updates the number of offscreen pages to be retained
 */
internal fun LoginFragment.updateLoginPagerState() {
    // Keeps one page per favorite org plus one more alive offscreen; for example, 3 favorites
    // retain 4 pages.
    orgPager?.offscreenPageLimit = favoriteOrgs.size + 1
    orgAdapter?.setOrgs(favoriteOrgs)
}
