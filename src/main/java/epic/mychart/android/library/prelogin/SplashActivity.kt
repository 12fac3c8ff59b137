/*
 * Runs the startup screen shown before login. Each time it resumes, it asks onboarding, within a
 * timeout, whether a document-update screen is needed, shows that screen for a result if so, and
 * then calls launchApplication. launchApplication marks startup complete, then either finishes at
 * once for startup-only intents or takes the incoming deep link from the intent data or from the
 * companion-held pendingDeepLink. VIEW links for org select or token login go to
 * PreloginDeeplinkManager; other links get launch options and params and run through
 * DeepLinkManager, and handleDeepLinkResult turns the result into a launch, a dialog or a wait on
 * DeepLinkManager.job. When no link takes over, the activity starts the next screen if it is the
 * task root, then finishes.
 */
package epic.mychart.android.library.prelogin

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.brivitra.patientengagement.authentication.login.activities.LoginActivity
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.onboardingApi
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.general.CoreActivity
import com.brivitra.patientengagement.core.utilities.broadcast.unwrapAction

import epic.mychart.android.library.R
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.deeplink.OrgMismatchLogoutAlert
import epic.mychart.android.library.dialogs.DialogHelper
import epic.mychart.android.library.externalaccounts.shared.healthdata.HealthDataJobScheduler
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.WebDeepLink

import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Activity that displays during the app startup workflow (before the Login Activity).
 */
class SplashActivity : CoreActivity() {
    /**
     * Companion state outlives any one SplashActivity instance, so a link saved before the
     * document-update screen can still be read by whichever instance later calls
     * launchApplication.
     */
    companion object {
        // Deep link from the launching intent, kept while another activity runs during the startup workflow.
        private var pendingDeepLink: WebDeepLink? = null

        /**
         * [WebDeepLink] feature names for deep link features that are handled by [PreloginDeeplinkManager]
         * instead of the regular deep link execution.
         */
        private val skippableFeatures: List<String> = listOf(
            DeepLinkFeatureIdentifier.ORG_SELECT.featureString,
            DeepLinkFeatureIdentifier.TOKEN_LOGIN.featureString
        )

        /**
         * Returns the branded app org ID to attach to a [WebDeepLink] that carries no org ID of its own.
         * Only returns a value for Epic-submitted apps when the user is not fully authenticated.
         */
        private fun resolveBrandedOrgId(context: Context, deepLink: WebDeepLink): String? {
            // Org ID present: no resolution needed
            if (deepLink.orgId != null) return null

            // Universal link domain: no org ID resolution.
            if (deepLink.hasUniversalLinkDomain()) return null

            // Not an Epic-submitted app: no branded org ID.
            if (applicationApi?.isEpicSubmittedApp() != true) return null

            // Fully authenticated user: no branded org ID needed.
            if (applicationApi?.isFullyAuthenticated() == true) return null

            // No authenticated user: resolve the branded org ID.
            return applicationApi?.getBrandedAppOrgId(context)
        }

        /**
         * Returns whether the given [WebDeepLink] feature is one of the pre-startup skippable features
         */
        private fun isDeepLinkFeatureSkippable(deepLink: WebDeepLink): Boolean {
            // Matching ignores case, so a feature name that differs from a listed string only in
            // letter case is still routed to PreloginDeeplinkManager.
            return skippableFeatures.any { it.equals(deepLink.featureName, ignoreCase = true) }
        }

        /**
         * Creates an Intent that only runs the startup workflow (before the Login Activity loads).
         * @param context The context from which to start the intent.
         * @return Intent that only runs the startup workflow.
         */
        @JvmStatic
        fun createStartupOnlyIntent(context: Context): Intent {
            val intent = Intent(context, SplashActivity::class.java)

            // isStartupWorkflowOnly reads this extra, and launchApplication then finishes right
            // after markStartupComplete without running deep links or starting the next screen.
            intent.putExtra(STARTUP_WORKFLOW_ONLY_KEY, true)
            return intent
        }

        private const val STARTUP_WORKFLOW_ONLY_KEY: String = "SplashActivity#StartupWorkflowOnlyKey"
    }

    /**
     * Removes the suppression option that prepareDeepLinkOptions added before asking
     * DeepLinkManager to show the error; the button callback does nothing, and dismissing the
     * dialog finishes the activity.
     */
    private fun showDeepLinkFailureDialog(deepLink: WebDeepLink): Boolean {
        deepLink.launchOptions.remove(DeepLinkOption.SuppressH2GUnsupportedAlert)
        DeepLinkManager.showH2GUnsupportedError(this, deepLink, object : DialogHelper.DialogDismissListener {
            override fun onButtonClick(
                dialog: DialogInterface,
                which: Int
            ) {
                // NO-OP
            }

            override fun onDismiss(dialog: DialogInterface) {
                finish()
            }
        })
        // Always true, so handleDeepLinkResult reports the link as handled and the launch stops
        // here.
        return true
    }

    private fun createLaunchIntent(): Intent {
        val intent: Intent

        // For self-submitted apps, MyChartManager.getLaunchIntent must return non-null, because !!
        // throws otherwise; all other apps go to LoginActivity.
        if (MyChartManager.isSelfSubmittedApp() && getApplicationContext() != null) {
            intent = MyChartManager.getLaunchIntent(getApplicationContext())!!
        } else {
            intent = Intent(this, LoginActivity::class.java)
        }

        return intent
    }

    private fun parseDeepLinkFromIntent(): WebDeepLink? {
        // A missing intent or an intent without data yields null, so there is no link to handle.
        val intentData = intent?.data?.toString() ?: return null

        return WebDeepLink(intentData)
    }

    private fun takePendingDeepLink(): WebDeepLink? {
        // Intent data takes priority over the saved link, and the saved link is cleared either way
        // so a later launch cannot reuse it.
        val deepLink = parseDeepLinkFromIntent() ?: pendingDeepLink
        pendingDeepLink = null

        return deepLink
    }

    private fun saveDeepLinkFromIntent() {
        val deepLink = parseDeepLinkFromIntent() ?: return

        pendingDeepLink = deepLink
    }

    private fun handlePreloginDeepLink(deepLink: WebDeepLink): Boolean {
        // Finishing and returning true makes launchApplication return before it starts the next
        // screen.
        return if (PreloginDeeplinkManager.handleDeeplink(this, deepLink)) {
            finish()
            true
        } else {
            false
        }
    }

    private fun prepareDeepLinkOptions(deepLink: WebDeepLink) {
        deepLink.launchOptions.let {
            it.add(DeepLinkOption.SuppressH2GUnsupportedAlert)
            it.add(DeepLinkOption.ExternalDeepLink)
            it.add(DeepLinkOption.AwaitSecurity)

            // Switch the person context when no user is authenticated
            if (applicationApi?.isNotAuthenticated() == true) it.add(DeepLinkOption.SwitchPersonContext)
        }
        // A link carrying an org ID gets the mismatch alert, whose dismissal finishes the
        // activity; a link without one may instead receive the branded org ID as a param.
        val orgId = deepLink.orgId
        if (orgId != null) {
            deepLink.launchOptions.add(DeepLinkOption.ShowAlertForMismatchedOrg)

            deepLink.params.put(
                DeepLinkParam.AlertProvider,
                OrgMismatchLogoutAlert(
                    orgName = orgId,
                    onDismissAlert = { finish() }
                )
            )
        } else {
            resolveBrandedOrgId(this, deepLink)?.let { brandedOrgId ->
                deepLink.params.put(DeepLinkParam.OrgId, brandedOrgId)
            }
        }
    }

    private fun launchApplication(skipDeepLinkLaunch: Boolean = false) {
        // Called before any branch, so startup counts as complete even on the startup-only path.
        MyChartManager.markStartupComplete()
        if (isStartupWorkflowOnly()) {
            finish()
            return
        }

        if (!skipDeepLinkLaunch) {
            // A true result means the link now owns the rest of the flow, such as a dialog, a wait
            // or a nested launch, so this call stops.
            takePendingDeepLink()?.let { deepLink ->
                if (tryHandleViewDeepLink(deepLink)) return
            }

            DeepLinkManager.executePendingDeepLink(this)
        }

        // When the activity is not the task root, finishing it returns to the activity already
        // below it, so no new screen is started.
        if (isTaskRoot) {
            startActivity(createLaunchIntent())
        }

        finish()
    }

    private fun tryHandleViewDeepLink(deepLink: WebDeepLink): Boolean {
        // Only links from a VIEW action are executed here; any other action returns false, and
        // launchApplication falls back to executePendingDeepLink.
        val action = intent.unwrapAction() ?: return false
        if (action != Intent.ACTION_VIEW) return false

        return if (isDeepLinkFeatureSkippable(deepLink)) {
            handlePreloginDeepLink(deepLink)
        } else {
            prepareDeepLinkOptions(deepLink)
            handleDeepLinkResult(deepLink, DeepLinkManager.executeDeepLink(this, deepLink as IDeepLink))
        }
    }

    fun handleDeepLinkResult(
        deepLink: WebDeepLink,
        result: WPAPIDeepLinkExecuteResult,
    ): Boolean {
        // True means this activity has taken over the flow; false tells the caller to continue the
        // normal launch.
        return when (result) {
            WPAPIDeepLinkExecuteResult.ExecuteSuccess -> {
                // skipDeepLinkLaunch avoids taking or executing links a second time inside the
                // nested launch.
                launchApplication(skipDeepLinkLaunch = true); true
            }
            // The activity stays open here; when the link carried an org ID, the alert attached in
            // prepareDeepLinkOptions finishes it on dismissal.
            WPAPIDeepLinkExecuteResult.ExecuteFailedMismatchedOrganization -> true
            WPAPIDeepLinkExecuteResult.ExecuteFailedH2GUnsupported -> {
                showDeepLinkFailureDialog(deepLink)
            }
            WPAPIDeepLinkExecuteResult.ExecutePendingRetrievingData -> {
                // Wait for the pending deep link execution and handle its result
                lifecycleScope.launch {
                    // A null job, or a value that is not a WPAPIDeepLinkExecuteResult, launches
                    // the app without a link, as does a deferred result that handleDeepLinkResult
                    // does not handle.
                    val deferredResult = DeepLinkManager.job?.await() as? WPAPIDeepLinkExecuteResult
                    if (deferredResult != null) {
                        if (!handleDeepLinkResult(deepLink, deferredResult)) {
                            launchApplication(skipDeepLinkLaunch = true)
                        }
                    } else {
                        launchApplication(skipDeepLinkLaunch = true)
                    }
                }
                // Returned at once, before the coroutine completes, so the caller does not launch
                // in parallel.
                true
            }
            else -> false
        }
    }

    private fun isStartupWorkflowOnly(): Boolean {
        val intent = this.intent

        if (intent == null) {
            return false
        }

        return intent.getBooleanExtra(STARTUP_WORKFLOW_ONLY_KEY, false)
    }

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * which the result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onActivityResultReceived(result)
    }

    private fun onActivityResultReceived(result: ActivityResult) {
        // Any other result code leaves the activity open and does not call launchApplication from
        // here.
        if (result.resultCode == RESULT_OK) {
            launchApplication()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.wp_splash)

        supportActionBar?.hide()
        enableEdgeToEdge()

        // The health data sync starts on every creation, independent of the startup flow in
        // onResume.
        HealthDataJobScheduler(this).syncHealthConnectData(this, null)
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            val startupTimeoutMillis = PreloginTimeouts.getTimeoutMillis()
            // withTimeoutOrNull yields null on timeout, when onboardingApi is null, or when no
            // update is required, so all three cases go straight to launchApplication.
            val intent = withTimeoutOrNull(startupTimeoutMillis) {
                onboardingApi?.getDocumentUpdateIntentIfRequired(this@SplashActivity)
            }
            if (intent != null) {
                // The deep link is stored in the companion so that it is still available when
                // launchApplication runs after the update screen returns RESULT_OK.
                saveDeepLinkFromIntent()
                activityResultLauncher.launch(intent)
            } else {
                launchApplication()
            }
        }
    }
}
