package epic.mychart.android.library.customactivities

import android.view.View
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils

/**
 * Configures edge-to-edge insets around the given content views.
 */
fun MyChartActivity.configureEdgeToEdge(
    topView: View?,
    leftView: View?,
    rightView: View?,
    bottomView: View?,
    extraView: View?,
) {
    // bottomView is forwarded only when this activity has a bottomBarView. Otherwise null is
    // passed in its place.
    SystemBarsUtils.configureEdgeToEdge(
        this,
        topView,
        leftView,
        rightView,
        if (bottomBarView == null) null else bottomView,
        extraView,
        null,
        supportActionBar,
    )
}
