package epic.mychart.android.library.utilities

import android.content.Context
import com.brivitra.patientengagement.core.utilities.StringUtils
import epic.mychart.android.library.general.WPUser

/**
 * Person switching for the library's own callers.
 */
object MyChartRefComponentAPI {

    /**
     * Makes the signed-in user's patient named by [wprId] (or, without one, by
     * [encryptedAccountId]) the selected patient context.
     *
     * @return Whether such a patient exists and is now selected.
     */
    @JvmStatic
    fun switchToPerson(context: Context, wprId: String?, encryptedAccountId: String?): Boolean {
        val identifier = wprId ?: encryptedAccountId
        if (StringUtils.isNullOrWhiteSpace(identifier)) {
            return false
        }
        val user = WPUser.getCurrentUser() ?: return false
        val index = user.patientList.indexOfFirst { it.identifier == identifier || it.encryptedIdentifier == identifier }
        if (index < 0) {
            return false
        }
        user.setPatientContextIndex(context, index)
        return true
    }
}
