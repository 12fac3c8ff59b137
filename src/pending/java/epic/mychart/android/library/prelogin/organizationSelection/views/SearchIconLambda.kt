package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.material.f1
import androidx.compose.runtime.m
import androidx.compose.runtime.p

import com.brivitra.patientengagement.core.R

/**
 * Leading search icon for the organization search bar.
 */
internal object SearchIconLambda : Function2<m, Int, Unit> {
    override operator fun invoke(composer: m, changed: Int) {
        if ((changed and 3) == 2 && composer.h()) {
            composer.I()
        } else {
            if (p.H()){
                p.Q(-1447305849, changed, -1, "epic.mychart.android.library.prelogin.organizationSelection.views.ComposableSingletons${"$"}OrgSelectionHeaderViewKt.lambda-2.<anonymous> (OrgSelectionHeaderView.kt:293)")
            }
            // The drawable comes from com.brivitra.patientengagement.core.R, not from the library R
            // used by the text lambdas.
            f1.a(
                androidx.compose.ui.res.e.c(R.drawable.wp_ic_search, composer, 0),
                "",
                null,
                0L,
                composer,
                48,
                12,
            )
            if (p.H()) {
                p.P()
            }
        }
    }
}
