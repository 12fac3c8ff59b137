/*
 * Builds the two friends-and-family web fragments and reports whether each one may be opened for a
 * given EncounterContext. Each getter wraps the context in MyChartWebArgs and pairs it with a
 * manager from the matching createFor. It then hands both to MyChartWebViewFragment.newInstance
 * along with the caller's title and button style. The access checks mirror the getters: the
 * updates screen also needs an encounter, and that is exactly the case where its getter would
 * return null.
 */
package com.brivitra.patientengagement.friendsandfamily

import androidx.fragment.app.Fragment

import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IFriendsAndFamilyComponentAPI
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.EncounterContext

import java.util.ArrayList

class FriendsAndFamilyComponentAPI : IFriendsAndFamilyComponentAPI {
    companion object {}

    override fun getFriendsAndFamilyAccessFragment(encounterContext: EncounterContext,
                                                   activityTitle: String,
                                                   buttonStyle: MyChartWebViewFragment.ButtonStyle): Fragment {
        // The same context fills all three context slots of the args, and the access page sends no
        // extra parameters.
        val args = MyChartWebArgs(
                encounterContext,
                encounterContext,
                encounterContext,
                "friendsandfamilyaccess",
                null)
        return MyChartWebViewFragment.newInstance(
                args,
                FriendsAndFamilyAccessManager.createFor(encounterContext),
                activityTitle,
                buttonStyle)
    }

    override fun getFriendsAndFamilyUpdatesFragment(encounterContext: EncounterContext,
                                                    activityTitle: String,
                                                    buttonStyle: MyChartWebViewFragment.ButtonStyle): Fragment? {
        // With no encounter there is no fragment. hasAccessForFriendsAndFamilyUpdates reports
        // NOT_AUTHENTICATED in this same case.
        val encounter = encounterContext.encounter ?: return null
        val parameters = ArrayList<Parameter>()
        // The encounter identifier is passed to the page as the "csn" parameter.
        parameters.add(Parameter("csn", encounter.identifier))

        val args = MyChartWebArgs(
                encounterContext,
                encounterContext,
                encounterContext,
                "friendsandfamilyupdates",
                parameters)
        return MyChartWebViewFragment.newInstance(
                args,
                FriendsAndFamilyUpdatesManager.createFor(encounterContext),
                activityTitle,
                buttonStyle)
    }

    /**
     * Only an organization and a patient are required here. Unlike the updates check, a missing
     * encounter does not block access.
     */
    override fun hasAccessForFriendsAndFamilyAccess(encounterContext: EncounterContext): ComponentAccessResult {
        val organization = encounterContext.organization
        val patient = encounterContext.patient
        // Either value missing counts as not signed in. Nothing beyond NOT_AUTHENTICATED and
        // ACCESS_ALLOWED is returned.
        if (organization == null || patient == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED
        }
        return ComponentAccessResult.ACCESS_ALLOWED
    }

    /**
     * A missing encounter yields NOT_AUTHENTICATED, since
     * getFriendsAndFamilyUpdatesFragment then returns null.
     */
    override fun hasAccessForFriendsAndFamilyUpdates(encounterContext: EncounterContext): ComponentAccessResult {
        val organization = encounterContext.organization
        val patient = encounterContext.patient
        if (organization == null || patient == null || encounterContext.encounter == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED
        }
        return ComponentAccessResult.ACCESS_ALLOWED
    }
}
