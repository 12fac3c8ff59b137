/*
 * Draws the preferences menu label as MyChartText in the Body font ramp.
 * OrgSelectionHeaderComposables.menuItemLambda passes its RowScope, which this code does not use.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp

import epic.mychart.android.library.R

internal object MenuItemLambda {
    @Composable
    operator fun invoke(rowScope: RowScope) {
            MyChartText(
                R.string.wp_menu_preferences,
                fontRamp = FontRamp.Body
            )
    }
}
