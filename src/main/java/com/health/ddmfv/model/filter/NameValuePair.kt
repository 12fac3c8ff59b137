/*
 * Pairs a non-null name with a non-null value; equality compares both strings.
 */
package com.health.ddmfv.model.filter

data class NameValuePair(
    val name: String,
    val value: String
)
