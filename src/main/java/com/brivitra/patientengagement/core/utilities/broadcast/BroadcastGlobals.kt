/*
 * Helpers for building an IntentFilter from several actions and for reading an intent's action
 * without null checks.
 */
package com.brivitra.patientengagement.core.utilities.broadcast

import android.content.Intent
import android.content.IntentFilter

const val BROADCAST_NAMESPACE = "com.brivitra.patientengagement.core.broadcast."

fun intentFilterOf(vararg actions: String): IntentFilter {
    return IntentFilter().also { intentFilter ->
        actions.forEach(intentFilter::addAction)
    }
}

fun intentFilterOf(actions: Collection<String>): IntentFilter {
    return IntentFilter().also { intentFilter ->
        actions.forEach(intentFilter::addAction)
    }
}

/**
 * Both a null intent and an intent with no action give an empty string.
 */
internal fun Intent?.unwrapAction(): String {
    return this?.action.orEmpty()
}
