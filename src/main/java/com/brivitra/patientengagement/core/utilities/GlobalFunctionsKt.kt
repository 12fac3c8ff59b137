@file:JvmName("GlobalFunctionsKt")

package com.brivitra.patientengagement.core.utilities

/**
 * `guard(A, B, C)` returns false if any of A, B, or C is false, and null otherwise.
 */
fun guard(vararg booleans: Boolean): Boolean? = booleans.firstOrNull { !it }?.let { false }
