package epic.mychart.android.library.externalaccounts.shared.healthlinks

import androidx.appcompat.app.AppCompatActivity

/**
 * The Health Links screen, where the patient links outside sources of health data and picks the
 * rows they sync. (It hosts HealthLinksFragment, which is not in the build yet.)
 */
class HealthLinksActivity : AppCompatActivity() {
    /**
     * Why the screen was opened; [value] travels in the "sourceWorkflow" deep-link parameter.
     */
    enum class SourceWorkflow(val value: String) {
        OTHER("Other"),
        HEALTH_CONNECT_ONBOARDING("HealthConnectOnboarding"),
        JOB_SCHEDULER_DISCONNECT("JobSchedulerDisconnect"),
        NEW_PERMISSIONS_REQUIRED("NewPermissionsRequired");
    }
}
