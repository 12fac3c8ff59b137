/*
 * Declares the friends and family component's two fragments for an encounter, one for access and
 * one for updates, each with its own access check.
 */
package com.brivitra.patientengagement.core.component

import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.session.EncounterContext

/**
 * API of the friends and family component.
 */
interface IFriendsAndFamilyComponentAPI : IComponentAPI {
    /**
     * Non-null, unlike the updates fragment below.
     */
    fun getFriendsAndFamilyAccessFragment(
        encounterContext: EncounterContext,
        activityTitle: String,
        buttonStyle: MyChartWebViewFragment.ButtonStyle
    ): Fragment

    /**
     * Returns a nullable fragment, so callers need a path for getting none.
     */
    fun getFriendsAndFamilyUpdatesFragment(
        encounterContext: EncounterContext,
        activityTitle: String,
        buttonStyle: MyChartWebViewFragment.ButtonStyle
    ): Fragment?

    fun hasAccessForFriendsAndFamilyAccess(encounterContext: EncounterContext): ComponentAccessResult

    fun hasAccessForFriendsAndFamilyUpdates(encounterContext: EncounterContext): ComponentAccessResult
}
