/*
 * Links an element's top edge to the bottom of the given reference with zero margin, even when
 * that reference is gone. OrgSelectionButtonView uses it to hang the white app bar from the button
 * column.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ButtonTopConstraint(val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(
            anchor = reference.bottom,
            margin = 0.dp,
            goneMargin = 0.dp
        )
    }
}
