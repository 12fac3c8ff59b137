/*
 * Pins an element's bottom edge to its parent's bottom with zero margin, including when the target
 * is gone. It holds no state, so one instance serves all callers.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ButtonBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(
            anchor = constrainAs.parent.bottom,
            margin = 0.dp,
            goneMargin = 0.dp
        )
    }
}
