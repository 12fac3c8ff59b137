/*
 * Container for the onboarding steps: the base activity receives the injected view model, the
 * layout and the binding variable id, and onCreate runs the base setup before calling initViews.
 */
package com.health.ddmfv.ui.onboarding

import android.os.Bundle
import com.health.app.base.BaseActivity
import com.health.mychart.databinding.OnboardingBinding
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingActivity : BaseActivity<OnboardingViewModel, OnboardingBinding>() {

    override val viewModel: OnboardingViewModel by viewModel()
    // data binding variable id
    override fun getBindingVariable(): Int = 74
    override fun getLayoutId(): Int = R.layout.activity_on_boarding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }


    fun initViews() {

    }
}
