/*
 * Adds a String extension that passes query-parameter removal to WebUtil.
 */
@file:JvmName("StringUtilsKtKt")

package com.brivitra.patientengagement.core.utilities

fun String.removeQueryParamFromUrl(param: String) : String {
    return WebUtil.removeQueryParamFromUrl(this, param)
}
