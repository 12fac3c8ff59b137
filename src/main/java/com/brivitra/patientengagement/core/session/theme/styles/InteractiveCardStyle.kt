/*
 * Card style that reads its theme attributes from the "InteractiveCardView" entry.
 */
package com.brivitra.patientengagement.core.session.theme.styles

class InteractiveCardStyle : CardStyle() {

    override fun getThemeStyleName(): String {
        return "InteractiveCardView"
    }
}
