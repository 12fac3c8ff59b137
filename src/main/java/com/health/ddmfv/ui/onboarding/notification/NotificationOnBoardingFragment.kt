/*
 * An onboarding screen that reports a screen view each time it resumes and, once its view is
 * created, wires its primary button and its link text to the same exit. That exit opens
 * MainActivity and finishes the activity hosting this fragment.
 */
package com.health.ddmfv.ui.onboarding.notification

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.NotificationOnboardingBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.ui.main.MainActivity
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationOnBoardingFragment :
    BaseFragment<NotificationOnboardingViewModel, NotificationOnboardingBinding>() {
    // data-binding variable id
    override val bindingVariable: Int
        get() = 74

    override val analyticsScreenName: String
        get() = NotificationOnBoardingFragment::class.java.simpleName

    override val layoutId: Int
        get() = R.layout.fragment_notification_onboarding

    override val viewModel: NotificationOnboardingViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        // Tracking runs in onResume rather than at creation, so returning to this screen from the
        // background logs another view.
        with(ScreenName.ONBOARDING_NOTIFICATIONS) {
            trackScreen(screenName, category)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButtons()
    }

    fun bindButtons() {
        val binder = viewDataBinding
        binder.primaryButton.setOnDebouncedClick { navigateToMain() }
        // Both controls run the same navigation, so either one ends onboarding in the same way.
        binder.linkText.setOnDebouncedClick(false) { navigateToMain() }
    }

    fun navigateToMain() {
        startActivity(
            Intent(
                baseActivity,
                MainActivity::class.java
            )
        )
        // Finishing the hosting activity takes it off the back stack, so pressing Back in
        // MainActivity does not return to onboarding.
        baseActivity.finish()
    }
}
