package com.brivitra.patientengagement.visits.models

/**
 * Told when a visit document could not be loaded or shown.
 */
fun interface VisitErrorCallback {
    fun onError()
}
