/*
 * Represents a user whose patient comes from the shared AuthSessionStore instead of its own state.
 * Nickname lookups and security checks go to that patient, falling back to the MyChartUser
 * behaviour or to false when none is stored, and expiry is counted from when the object was
 * created plus ticketTimeout.
 */
package com.brivitra.patientengagement.authentication.models

import android.content.Context
import com.brivitra.patientengagement.authentication.login.models.MyChartPatient
import com.brivitra.patientengagement.authentication.login.models.MyChartPerson
import com.brivitra.patientengagement.authentication.login.models.MyChartUser
import com.brivitra.patientengagement.authentication.utilities.AuthSessionStore
import java.util.Date

internal class RestrictedAccessUser : MyChartUser() {

    var ticketTimeout: Double = 0.0
        set
    private var creationTimestamp: Date = Date()

    override fun getNickname(): String = patient?.nickname ?: super.getNickname()

    override fun getNickname(context: Context?, preferRefusalName: Boolean): String {
        return patient?.getNickname(context, preferRefusalName) ?: super.getNickname(context, preferRefusalName)
    }

    override fun getPatient(): MyChartPatient? {
        return AuthSessionStore.patient
    }

    override fun hasSecurityPoint(feature: String): Boolean {
        return patient?.hasSecurityPoint(feature) ?: false
    }

    override fun isTimeout(): Boolean {
        val now = Date()
        // Date.time is in milliseconds, so ticketTimeout is too; created at 1000 with
        // ticketTimeout 500, the user is expired from 1500 on, and the default 0.0 makes it
        // expired at once.
        return now.time > (creationTimestamp.time + ticketTimeout) - 1
    }

}
