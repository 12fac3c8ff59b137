package com.brivitra.patientengagement.authentication.login.utilities

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivitra.patientengagement.authentication.login.fragments.OrganizationCardFragment
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin

/**
 * Pager adapter with one [OrganizationCardFragment] per favorite organization. Pages are keyed by
 * org id, so reordering the favorites moves the existing cards instead of recreating them.
 *
 * @param allowOrgSelection Whether the user may add and remove organizations on the login screen.
 */
class OrgViewPagerAdapter(fragment: Fragment, val allowOrgSelection: Boolean) : FragmentStateAdapter(fragment) {

    private var orgs: List<OrganizationLogin> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setOrgs(newOrgs: List<OrganizationLogin>) {
        orgs = newOrgs.toList()
        notifyDataSetChanged()
    }

    fun getOrgAtPosition(position: Int): OrganizationLogin? = orgs.getOrNull(position)

    override fun getItemCount(): Int = orgs.size

    override fun createFragment(position: Int): Fragment =
        OrganizationCardFragment.getInstance(orgs[position], position == 0)

    override fun getItemId(position: Int): Long = orgs[position].orgId.lowercase().hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = orgs.any { it.orgId.lowercase().hashCode().toLong() == itemId }
}
