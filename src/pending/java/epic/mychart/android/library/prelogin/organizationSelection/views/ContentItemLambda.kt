package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.foundation.layout.f1
import androidx.compose.foundation.layout.p0
import androidx.compose.foundation.lazy.c
import androidx.compose.runtime.m
import androidx.compose.runtime.p

/**
 * Item content for the lazy list. It emits only f1.a with an 8f value from
 * androidx.compose.ui.unit, and has no text or click handling.
 */
internal object ContentItemLambda : Function3<c, m, Int, Unit> {
    override operator fun invoke(itemScope: c, composer: m, changed: Int) {
        // As in the other row-scoped lambdas, only bits 0 and 4 count. 0x10 can reach
        // composer.h(); 0x00 and 0x11 cannot.
        if ((changed and 0x11) == 0x10 && composer.h()) {
            composer.I()
        } else {
            if (p.H()){
                p.Q(1882893926, changed, -1, "epic.mychart.android.library.prelogin.organizationSelection.views.ComposableSingletons${"$"}OrgSelectionContentViewKt.lambda-1.<anonymous> (OrgSelectionContentView.kt:241)")
            }
            f1.a(
                p0.i(androidx.compose.ui.i.a, androidx.compose.ui.unit.h.i(8f)),
                composer,
                6
            )
            if (p.H()) {
                p.P()
            }
        }
    }
}
