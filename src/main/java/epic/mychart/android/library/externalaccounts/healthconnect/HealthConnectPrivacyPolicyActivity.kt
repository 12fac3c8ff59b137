/*
 * Shows a static Health Connect privacy policy page using the MyChartActivity lifecycle. onCreate
 * inflates the layout, onStart calls initialize unless the activity is finishing, and setupViews
 * fills the text and wires the policy link. Nothing is loaded: the data hooks are empty or report
 * ready, present and valid.
 */
package epic.mychart.android.library.externalaccounts.healthconnect

import android.content.Intent
import android.os.Bundle
import com.brivitra.patientengagement.authentication.login.activities.PreloginInternalWebViewActivity
import com.brivitra.patientengagement.core.ui.MyChartTextView
import epic.mychart.android.library.R
import epic.mychart.android.library.customactivities.EdgeToEdgeHelper
import epic.mychart.android.library.customactivities.MyChartActivity
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.prelogin.WebServer

// Displays the Health Connect privacy policy
class HealthConnectPrivacyPolicyActivity : MyChartActivity() {

    override fun restoreState(savedInstanceState: Bundle?) {
    }

    override fun processData(data: Any?): Boolean {
        return true
    }

    override fun setupViews() {
        val appName = MyChartManager.getApplicationName(this)
        // Falls back to the app name when there is no current server or it has no brand name.
        val brandName: String = WebServer.currentServer?.myChartBrandName ?: appName

        // Privacy policy text views
        val p1View = findViewById<MyChartTextView>(R.id.wp_health_connect_privacy_policy_p1_text)
        val p2View = findViewById<MyChartTextView>(R.id.wp_health_connect_privacy_policy_p2_text)

        setTitle(R.string.wp_health_connect_privacy_policy_title)
        // Both paragraphs pass appName first and brandName second, in the order their string
        // resources expect.
        p1View?.text = getString(R.string.wp_health_connect_privacy_policy_p1_text, appName, brandName)
        p2View?.text = getString(R.string.wp_health_connect_privacy_policy_p2_text, appName, brandName)

        val policyLinkView = findViewById<MyChartTextView>(R.id.wp_health_connect_privacy_policy_link)
        // Safe calls leave the link inert if the layout has no such view.
        policyLinkView?.setOnClickListener {
            // The URL is read at click time, not when the views are set up.
            val privacyUrl: String = MyChartManager.getPrivacyPolicyURL()
            val intent: Intent = PreloginInternalWebViewActivity.getApplicationWebViewIntent(this, privacyUrl, null)
            startActivity(intent)
        }
        EdgeToEdgeHelper.configureEdgeToEdge(
                this,
                findViewById(R.id.wp_sudo_status_bar),
                findViewById(R.id.wp_sudo_action_bar),
                findViewById(R.id.wp_root_component_view),
                findViewById(R.id.wp_main_layout_view),
                findViewById(R.id.wp_content_scrollview))
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun onCreate(p: Bundle?) {
        super.onCreate(p)
        setContentView(R.layout.wp_health_connect_privacy_policy)
    }

    override fun onStart() {
        super.onStart()
        // initialize is skipped when the activity is already finishing.
        if(!isFinishing) initialize()
    }

    override fun loadData() {
    }

    override fun refreshData() {
    }

    override fun hasData(): Boolean {
        return true
    }

    override fun isDataValid(): Boolean {
        return true
    }

    /**
     * Nothing is kept across configuration changes.
     */
    override fun getRetainedObject(): Any? {
        return null
    }

    override fun saveState(outState: Bundle?) {
    }

}
