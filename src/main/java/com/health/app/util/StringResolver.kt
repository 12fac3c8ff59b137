/*
 * Resolves string resource IDs through the held Context's resources.
 */
package com.health.app.util

import android.content.Context

class StringResolver(private val context: Context){
    fun getStringById(id: Int): String = context.resources.getString(id)
}
