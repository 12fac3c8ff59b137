package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.runtime.m
import androidx.compose.runtime.p

import com.brivitra.patientengagement.core.compose.MyChartTextKt
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp

import epic.mychart.android.library.R

/**
 * Placeholder text for the organization search bar, drawn in FontRamp.Subtle.
 */
internal object SearchPlaceholderLambda : Function2<m, Int, Unit> {
    override operator fun invoke(composer: m, changed: Int) {
        // With mask 3, only bits 0 and 1 count. changed = 2 can reach composer.h(); 0, 1 or 3
        // always draw the text.
        if ((changed and 3) == 2 && composer.h()) {
            composer.I()
        } else {
            if (p.H()){
                p.Q(1613597160, changed, -1, "epic.mychart.android.library.prelogin.organizationSelection.views.ComposableSingletons${"$"}OrgSelectionHeaderViewKt.lambda-1.<anonymous> (OrgSelectionHeaderView.kt:285)")
            }
            // R here is epic.mychart.android.library.R, so this string must exist in the library's
            // own resources.
            MyChartTextKt.MyChartText__TuXd2w(
                R.string.wp_org_selection_search_bar_placeholder,
                null,
                FontRamp.Subtle,
                null,
                0,
                0,
                composer,
                384,
                58
            )
            if (p.H()) {
                p.P()
            }
        }
    }
}
