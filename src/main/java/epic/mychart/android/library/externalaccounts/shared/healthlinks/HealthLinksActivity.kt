package epic.mychart.android.library.externalaccounts.shared.healthlinks

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI

/**
 * The Health Links screen, where the patient links outside sources of health data and picks the
 * rows they sync. It hosts [HealthLinksFragment]; the "sourceWorkflow" extra (the deep-link
 * parameter) says why it was opened.
 */
class HealthLinksActivity : AppCompatActivity() {
    /** The background access status changed here. */
    private var dataChanged = false

    /** A link was made or removed here. */
    private var linkChanged = false

    /**
     * Why the screen was opened; [value] travels in the "sourceWorkflow" deep-link parameter.
     */
    enum class SourceWorkflow(val value: String) {
        OTHER("Other"),
        HEALTH_CONNECT_ONBOARDING("HealthConnectOnboarding"),
        JOB_SCHEDULER_DISCONNECT("JobSchedulerDisconnect"),
        NEW_PERMISSIONS_REQUIRED("NewPermissionsRequired"),
        REQUEST_BACKGROUND_ACCESS("RequestBackgroundAccess");

        companion object {
            /** @return The workflow with this value (case ignored), or [OTHER]. */
            @JvmStatic
            fun getEnum(value: String?): SourceWorkflow =
                entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: OTHER
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val workflow = SourceWorkflow.getEnum(intent.getStringExtra("sourceWorkflow"))
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, HealthLinksFragment.newInstance(workflow))
                .commitNow()
        }
    }

    fun setDataChanged(dataChanged: Boolean) {
        this.dataChanged = dataChanged
    }

    fun setLinkChanged(linkChanged: Boolean) {
        this.linkChanged = linkChanged
    }

    /** A changed link or background access status changes what the home feed suggests: it reloads. */
    override fun finish() {
        if (dataChanged || linkChanged) {
            ComponentAPIProvider.get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)
                ?.notifyFeedInvalidated(this)
        }
        super.finish()
    }
}
