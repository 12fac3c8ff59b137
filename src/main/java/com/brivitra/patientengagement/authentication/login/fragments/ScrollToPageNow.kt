/*
 * Switches the org pager to a page, then scrolls its card up.
 */
package com.brivitra.patientengagement.authentication.login.fragments

internal fun LoginFragment.scrollToPageNow(index: Int, animated: Boolean) {
    orgPager?.setCurrentItem(index, animated)
    getOrganizationCardFragment(index)?.scrollToTop()
}
