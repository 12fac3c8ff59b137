package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.foundation.layout.a1
import androidx.compose.runtime.m
import androidx.compose.runtime.p

/**
 * Row-scoped content for the button bar. Apart from the two calls guarded by p.H(), it emits
 * nothing.
 */
internal object ButtonBarLambda : Function3<a1, m, Int, Unit> {
    override operator fun invoke(rowScope: a1, composer: m, changed: Int) {
        // Only bits 0 and 4 of changed are tested. With changed = 0x10, composer.h() is consulted;
        // with 0x00 or 0x11, the else branch always runs.
        if ((changed and 0x11) == 0x10 && composer.h()) {
            composer.I()
        }
        else {
            if (p.H()){
                p.Q(880292075, changed, -1, "epic.mychart.android.library.prelogin.organizationSelection.views.ComposableSingletons${"$"}OrgSelectionButtonViewKt.lambda-1.<anonymous> (OrgSelectionButtonView.kt:59)")
            }
            // This uses the same p.H() guard as p.Q, so every p.Q call is matched by one p.P call.
            if (p.H()) {
                p.P()
            }
        }
    }
}
