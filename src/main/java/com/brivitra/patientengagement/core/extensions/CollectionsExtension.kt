/*
 * Keeps only a sequential list's last element; nothing changes when that element is absent or
 * null.
 */
package com.brivitra.patientengagement.core.extensions

import java.util.AbstractSequentialList

fun <T> AbstractSequentialList<T>.removeAllButLast() {
	val last: T = lastOrNull() ?: return
	clear()
	add(last)
}
