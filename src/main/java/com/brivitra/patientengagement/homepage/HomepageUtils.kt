package com.brivitra.patientengagement.homepage

import android.content.Context
import android.view.ViewGroup
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.ui.buttons.CoreButton

internal object HomepageUtils {

    /**
     * The colour the home page uses for the person, from the person's colour label.
     */
    fun getPersonColor(context: Context, person: IPEPerson): Int = person.getColor(context)

    /**
     * Lays a copy of the button over it, in its new colours and fully transparent, for a fade-in
     * to reveal. The copy shows the button's icon in iconColor on a background of toneColor. With
     * no button, or one not yet in a layout, the copy is made but not placed.
     */
    fun createFadeButton(context: Context, button: CoreButton?, toneColor: Int, iconColor: Int): CoreButton {
        val fadeButton = CoreButton(context)
        fadeButton.alpha = 0f
        fadeButton.isClickable = false
        fadeButton.isFocusable = false
        fadeButton.importantForAccessibility = android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO
        fadeButton.setToneColorOverride(toneColor)
        fadeButton.setIconColorOverride(iconColor)
        if (button != null) {
            fadeButton.setIcon(button.getIcon())
            val parent = button.parent as? ViewGroup
            parent?.addView(
                fadeButton,
                parent.indexOfChild(button) + 1,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        return fadeButton
    }
}
