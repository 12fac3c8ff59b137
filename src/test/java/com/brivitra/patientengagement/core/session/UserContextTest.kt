package com.brivitra.patientengagement.core.session

import epic.mychart.android.library.PortalSession
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The signed-in user's context: whose records the user sees besides their own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UserContextTest {

    @After
    fun signOut() = PortalSession.signOut()

    @Test
    fun theUsersOwnPatientRecordIsNoProxySubject() {
        // User u1 sees their own record p1 and Sam's record p2.
        val user = PortalSession.signIn()
        assertTrue(WPUser.getUserContext()!!.hasProxySubjects())

        ContextProvider.get().updatePatients(WebServer.currentServer, user, listOf<IPEPatient>(user.patientData.first()))
        assertFalse(WPUser.getUserContext()!!.hasProxySubjects())
    }
}
