package com.brivitra.patientengagement.core.utilities

import android.util.Log

/**
 * The app's debug log, under one tag.
 */
object Loggr {
    private const val TAG = "MyChart"

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
