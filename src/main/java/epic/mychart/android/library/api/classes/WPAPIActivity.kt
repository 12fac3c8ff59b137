package epic.mychart.android.library.api.classes

import com.brivitra.patientengagement.core.session.IPEPerson
import epic.mychart.android.library.api.enums.WPAPIAccessResult
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.general.DeepLinkManager

/**
 * Public access checks for the library's activities.
 */
object WPAPIActivity {
    /**
     * @return Whether the person may open the activity behind the deep link url. Security that
     * is still loading counts as missing security.
     */
    @JvmStatic
    fun accessResultForActivity(url: String, person: IWPPerson): WPAPIAccessResult {
        val pePerson = person as? IPEPerson ?: return WPAPIAccessResult.UNKNOWN_ERROR
        val result = DeepLinkManager.checkAccess(url, pePerson)
        return WPAPIAccessResult.entries.firstOrNull { it.name == result.name } ?: WPAPIAccessResult.MISSING_SECURITY
    }
}
