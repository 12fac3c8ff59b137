/*
 * Forwards each ViewPager2 page selection to the login fragment's page-change handling, after the
 * base class's own handling.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import androidx.viewpager2.widget.ViewPager2

class LoginPagerPageChangeCallback(
    private val fragment: LoginFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.handlePageChanged(position)
    }
}
