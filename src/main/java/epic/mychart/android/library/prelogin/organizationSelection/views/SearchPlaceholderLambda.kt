/*
 * Draws the organization search bar's placeholder text in the Subtle font ramp, taking no scope.
 * The string comes from the library R, not the core R that SearchIconLambda uses.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.runtime.Composable

import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp

import epic.mychart.android.library.R

internal object SearchPlaceholderLambda {
    @Composable
    operator fun invoke() {
            MyChartText(
                R.string.wp_org_selection_search_bar_placeholder,
                fontRamp = FontRamp.Subtle
            )
    }
}
