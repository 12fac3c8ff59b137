package epic.mychart.android.library.api.classes

import android.content.Context
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.util.getInfectionControlApi

/**
 * Public access to the infection control features.
 */
object WPAPIInfectionControl {
    /**
     * @return Whether the COVID status can be shown before login (no patient is signed in then).
     */
    @JvmStatic
    fun isPreloginCovidStatusEnabled(context: Context): Boolean =
        getInfectionControlApi()?.hasAccessForPreloginCovidStatus(null) == ComponentAccessResult.ACCESS_ALLOWED
}
