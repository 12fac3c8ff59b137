package com.brivitra.patientengagement.authentication.interfaces

/**
 * Implemented by the two-factor host screens to learn the outcome of a two-factor exemption.
 */
interface ExemptionCallback {
    /**
     * Called after the exemption status was checked on opening the workflow.
     */
    fun onExemptionChecked(isFirstCheck: Boolean, hasExemption: Boolean)

    /**
     * Called after the user asked to be exempted. [isExempted] tells whether the server accepted it.
     */
    fun onExemptionComplete(isExempted: Boolean, isCanceled: Boolean)
}
