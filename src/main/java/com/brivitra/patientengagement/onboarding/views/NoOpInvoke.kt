/*
 * A one-argument function that ignores its argument and always returns null.
 */
package com.brivitra.patientengagement.onboarding.views

import kotlin.jvm.internal.Lambda

internal object NoOpInvoke : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
