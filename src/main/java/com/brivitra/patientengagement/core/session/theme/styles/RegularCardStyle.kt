/*
 * Card style looked up as "CardView", the same name the base class uses.
 */
package com.brivitra.patientengagement.core.session.theme.styles

class RegularCardStyle : CardStyle() {

    override fun getThemeStyleName(): String {
        return "CardView"
    }
}
