/*
 * Reads a bundled asset file into one string.
 */
package com.welmevel.mhealthfairview.util

import android.content.Context

class AssetReader (private val context: Context) {

    fun readAsset(filename: String): String? {
        // Any exception, such as a missing asset, yields null instead of propagating.
        return try {
            context.assets.open(filename).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }
}
