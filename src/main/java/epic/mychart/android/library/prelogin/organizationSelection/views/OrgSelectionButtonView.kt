/*
 * Composes the bottom area of the organization selection screen. A ConstraintLayout holds a white
 * BottomAppBar and a column wrapping the Android-view add-organizations button. The column is
 * pinned to the parent's bottom, and the bar's top is linked to the column's bottom. System bar
 * insets for the bottom and right edges reach a padding state through PaddingUpdater, and that
 * state pads the column. The button reads the shared selected-server list, so changes to it
 * relabel and enable or disable the button.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout

import com.brivitra.patientengagement.core.utilities.SystemBarsUtils

import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

@Suppress("DEPRECATION")
@Composable
fun OrgSelectionButtonView(onLaunchLogin: () -> Unit){
    // Remembered so the factory and the updater keep the same shared list instance across
    // recompositions.
    val webServers = remember {
        OrgSelectionActivity.getOrgSelectionState().selectedServers
    }
    val currentContext = LocalContext.current
    // Starts at zero and is replaced by the inset callback. Writing it recomposes the column with
    // the new padding.
    val padding = remember { mutableStateOf(PaddingValues(0.dp)) }
    val view = LocalView.current
    val density = LocalDensity.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        ConstraintLayout {
            val (appBar, buttonColumn) = createRefs()
            val appBarConstraint = remember(buttonColumn) { ButtonTopConstraint(buttonColumn) }
            BottomAppBar(modifier = Modifier.constrainAs(appBar, appBarConstraint), backgroundColor = Color.White) {}
            val paddingUpdater = remember { PaddingUpdater(padding) }
            // The system bar insets reported by the callback are applied as padding around the button
            Column(modifier =
            with(SystemBarsUtils) {
                Modifier
                    .constrainAs(buttonColumn, ButtonBottomConstraint)
                    .addCustomWindowInsetPadding(
                        view,
                        density,
                        true,
                        bottom = true,
                        right = true,
                        updatePadding = paddingUpdater
                    )
            }
            .padding(padding.value)
            ){
                val buttonFactory = remember(onLaunchLogin) { AddOrgsButtonFactory(webServers, onLaunchLogin) }
                // Keyed on the context so that a context change produces a new updater.
                val buttonUpdater = remember(currentContext) { AddOrgsButtonUpdater(currentContext, webServers) }
                AndroidView(factory = buttonFactory,
                    modifier = Modifier.fillMaxWidth().padding(8.dp), update = buttonUpdater)
            }
        }
    }
}
