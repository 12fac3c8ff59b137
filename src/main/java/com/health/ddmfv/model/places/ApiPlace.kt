/*
 * Holds one place result: its id plus primary, secondary and full text.
 */
package com.health.ddmfv.model.places

data class ApiPlace constructor(
    val placeId: String,
    val primaryText: String,
    val secondaryText:String,
    val fullText: String,
)
