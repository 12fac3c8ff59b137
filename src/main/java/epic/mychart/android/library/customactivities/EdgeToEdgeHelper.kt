package epic.mychart.android.library.customactivities

import android.view.View
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils

/**
 * Configures edge-to-edge insets around the given content views.
 */
object EdgeToEdgeHelper {
@JvmStatic
fun configureEdgeToEdge(
    activity: MyChartActivity,
    topView: View?,
    leftView: View?,
    rightView: View?,
    bottomView: View?,
    extraView: View?,
) {
    // bottomView is forwarded only when the activity has a bottomBarView. Otherwise null is
    // passed in its place.
    SystemBarsUtils.configureEdgeToEdge(
        activity,
        topView,
        leftView,
        rightView,
        if (activity.bottomBarView == null) null else bottomView,
        extraView,
        null,
        activity.supportActionBar,
    )
}
}
