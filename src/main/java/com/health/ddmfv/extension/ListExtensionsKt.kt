/*
 * Toggles a group in the receiver in place, then returns a new copy of the result.
 */
package com.health.ddmfv.extension

fun <T : Any?> ArrayList<T>.toggleItems(list: List<T>): ArrayList<T> {
    if (containsAll(list)) {
        removeAll(list)
    } else {
        addAll(list)
    }
    val result: ArrayList<T> = ArrayList()
    result.addAll(toList())
    return result
}
