/*
 * Holds caller-set millisecond timestamps and derives spans from start; all default to 0, so an
 * unset field skews a span.
 */
package com.brivitra.patientengagement.core.utilities

class PerformanceLog {

    /**
     *   Timestamps
     */

    var startTimeMillis: Long = 0

    var continueTimeMillis: Long = 0

    var endTimeMillis: Long = 0

    /**
     *   Derived
     */

    val fullTimeMillis: Long
        get() = endTimeMillis - startTimeMillis

    val midTimeMillis: Long
        get() = continueTimeMillis - startTimeMillis
}
