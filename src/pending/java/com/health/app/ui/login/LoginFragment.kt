package com.health.app.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.health.app.base.BaseFragment
import com.health.app.util.AppState
import com.health.app.util.EventContentObserver
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.enums.PatientEducationType
import com.health.ddmfv.model.patienteducation.PatientEducationData
import com.health.ddmfv.ui.main.MainActivity
import com.health.mychart.databinding.LoginFormBinding
import com.squareup.moshi.Moshi
import com.welmevel.mhealthfairview.auth.AuthCallback
import com.welmevel.mhealthfairview.enums.MHFLoginResult
import com.welmevel.mhealthfairview.util.SecurePrefs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.welmevel.mychart.R

/**
 * The signed-out start screen: the sign-in form and the patient education shortcuts. A finished
 * sign-in comes back through onTokenReceived as a response code, which the auth layer reads as a
 * login intent: "200" signs the user in, any other code is shown as its login result.
 */
class LoginFragment : BaseFragment<LoginViewModel, LoginFormBinding>(), AuthCallback,
    LoginPatientEducationListener {

    override val viewModel: LoginViewModel by viewModel()
    override val bindingVariable: Int = 74
    override val layoutId: Int = R.layout.fragment_login
    override val analyticsScreenName: String = LoginFragment::class.java.simpleName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewDataBinding.optionsList.apply {
            adapter = PatientEducationAdapter(this@LoginFragment)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }
        val educationJson = resources.openRawResource(R.raw.patient_education_list).bufferedReader().use { it.readText() }
        Moshi.Builder().build().adapter(Array<PatientEducationData>::class.java).fromJson(educationJson)?.let {
            viewModel.setEducationItems(it.toList())
        }

        viewDataBinding.rememberLayout.setOnClickListener {
            viewModel.setRememberMe(viewModel.getRememberMe().value != true)
        }
        viewDataBinding.submitButton.setOnClickListener {
            viewModel.loginWithCredentials(this, viewModel.getUsername().value, viewModel.getPassword().value)
        }

        // false marks a finished sign-in (see handleAccountResult); true an error already shown.
        viewModel.getLoginStatus().observe(viewLifecycleOwner, EventContentObserver<Boolean?> { failed ->
            if (failed == false) onSignedIn()
        })
        viewModel.getApiError().observe(viewLifecycleOwner, EventContentObserver<String?> { code ->
            code?.let { showLoginResult(it) }
        })
        // MuleSoft sign-in has finished, with or without tokens: the main screen switches to the
        // signed-in tabs.
        viewModel.getProgress().observe(viewLifecycleOwner) { done ->
            if (done) (activity as? MainActivity)?.setupBottomNavigation()
        }
        viewModel.loadBanner()
    }

    /**
     * Receives the response code of a sign-in and hands it on as the login intent the auth layer
     * reads.
     */
    override fun onTokenReceived(accessToken: String) {
        viewModel.handleAccountResult(requireContext(), Intent().putExtra("loginResponseCode", accessToken))
    }

    private fun showLoginResult(code: String) {
        val result = MHFLoginResult.values().firstOrNull { it.key == code }
        viewModel.showLoginError(result?.value ?: getString(R.string.generic_error))
    }

    private fun onSignedIn() {
        val username = viewModel.getUsername().value?.trim()
        AppState.isSignedIn = true
        AppState.userName = username
        if (viewModel.getRememberMe().value == true) {
            SecurePrefs.putString("login_username", username)
        } else {
            SecurePrefs.putString("temporary_username", username)
        }
        username?.let { viewModel.loginToMuleSoft(it) }
    }

    override fun onPatientEducationSelected(item: PatientEducationData) {
        when (item.type) {
            PatientEducationType.ESTIMATE_COSTS.value ->
                navigateSafely(LoginFragmentDirections.actionToEstimateListFragment(ScreenName.LOGIN_ESTIMATES.value))
            PatientEducationType.COVID_19_STATUS.value ->
                navigateSafely(LoginFragmentDirections.actionToCovidStatusFragment())
            PatientEducationType.VIRTUAL_URGENT_CARE.value ->
                navigateSafely(LoginFragmentDirections.actionToSearchHomeFragment())
            else -> phoneUtil.openBrowser(requireActivity(), "https://patient-education.example/health")
        }
    }
}
