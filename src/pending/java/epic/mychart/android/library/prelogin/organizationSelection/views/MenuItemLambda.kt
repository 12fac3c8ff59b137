package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.foundation.layout.a1
import androidx.compose.runtime.m
import androidx.compose.runtime.p

import com.brivitra.patientengagement.core.compose.MyChartTextKt
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp

import epic.mychart.android.library.R

/**
 * Label for the preferences menu row, drawn in FontRamp.Body.
 */
internal object MenuItemLambda : Function3<a1, m, Int, Unit> {
    override operator fun invoke(rowScope: a1, composer: m, changed: Int) {
        if ((changed and 0x11) == 0x10 && composer.h()) {
            composer.I()
        } else {
            if (p.H()){
                p.Q(-10556199, changed, -1, "epic.mychart.android.library.prelogin.organizationSelection.views.ComposableSingletons${"$"}OrgSelectionHeaderViewKt.lambda-3.<anonymous> (OrgSelectionHeaderView.kt:421)")
            }
            MyChartTextKt.MyChartText__TuXd2w(
                R.string.wp_menu_preferences,
                null,
                FontRamp.Body,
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
