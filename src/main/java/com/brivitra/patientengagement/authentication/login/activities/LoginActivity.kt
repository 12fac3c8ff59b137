package com.brivitra.patientengagement.authentication.login.activities

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.fragments.LoginFragment
import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData

/**
 * An activity for holding a [LoginFragment].
 */
class LoginActivity : PreloginActivity() {

    /**
      * Creates the initial [LoginWorkflowData] if enough information is provided by the intent.
      */
    private fun getInitialLoginWorkflow(): LoginWorkflowData? {
        val organizationName = intent.getStringExtra("OrgSelected")
        // A missing or blank OrgSelected extra starts no workflow, leaving the plain login
        // fragment.
        if (organizationName.isNullOrBlank()) {
            return null
        }

        // SignUp defaults to false, so an intent with only an organization starts the Standard
        // workflow.
        val workflow = if (intent.getBooleanExtra("SignUp", false)) {
            LoginWorkflowData.Workflow.SignUp
        } else {
            LoginWorkflowData.Workflow.Standard
        }

        return LoginWorkflowData(organizationName, workflow)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.wp_login_activity)
        if (savedInstanceState != null) {
            return
        }
        val fragment = LoginFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.wp_fragment_frame, fragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()

        // This runs after the fragment commit only on a fresh onCreate, when savedInstanceState is
        // null.
        getInitialLoginWorkflow()?.let { workflow ->
            LoginFragment.launchLoginWorkflow(this, workflow)
        }
    }
}
