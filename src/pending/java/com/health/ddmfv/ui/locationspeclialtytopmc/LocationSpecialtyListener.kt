/*
 * Callback through which list rows report the tapped specialty's alias name.
 */
package com.health.ddmfv.ui.locationspeclialtytopmc

interface LocationSpecialtyListener {

    fun onSpecialtySelected(specialty: String)
}
