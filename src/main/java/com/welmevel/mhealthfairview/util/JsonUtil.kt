/*
 * Parses a JSON string into an instance of the given runtime class with Moshi.
 */
package com.welmevel.mhealthfairview.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

fun String.parseJson(type: Class<*>): Any? {
    // A new Moshi instance is built on every call.
    val jsonAdapter: JsonAdapter<*> = Moshi.Builder().build().adapter(type)
    return jsonAdapter.fromJson(this)
}
