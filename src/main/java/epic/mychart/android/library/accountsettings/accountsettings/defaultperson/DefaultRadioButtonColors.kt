/*
 * Supplies radio button colors to Compose Material radio buttons. A disabled button gets a fixed
 * color, and an enabled button animates between the selected and unselected colors.
 */
package epic.mychart.android.library.accountsettings.accountsettings.defaultperson

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class DefaultRadioButtonColors(private val selectedColor: Color, private val unselectedColor: Color, private val disabledColor: Color): RadioButtonColors {
    @Composable
    override fun radioColor(
        enabled: Boolean,
        selected: Boolean
    ): State<Color> {
        // Disabled takes priority over selection, so a disabled but selected button still gets
        // disabledColor rather than selectedColor.
        val targetValue = if (!enabled) disabledColor else if (!selected) unselectedColor else selectedColor
        // Enabled buttons fade to the target color over 200 ms, while disabled ones switch to it
        // at once with no animation.
        if (enabled) {
            return animateColorAsState(
                targetValue,
                tween(durationMillis = 200),
            )
        } else {
            return rememberUpdatedState(targetValue)
        }
    }
}
