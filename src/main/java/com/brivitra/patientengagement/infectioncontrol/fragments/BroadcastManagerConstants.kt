package com.brivitra.patientengagement.infectioncontrol.fragments

import com.brivitra.patientengagement.core.utilities.broadcast.BROADCAST_NAMESPACE

/**
 * Local broadcast actions the COVID status onboarding sends.
 */
internal object BroadcastManagerConstants {
    /** The user turned on COVID status from the login screen in the confirmation step. */
    const val ENABLE_COVID_19_COMPLETE = BROADCAST_NAMESPACE + "ENABLE_COVID_19_COMPLETE"
}
