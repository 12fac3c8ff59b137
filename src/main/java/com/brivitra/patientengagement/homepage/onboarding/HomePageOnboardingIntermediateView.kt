/*
 * Hosts the home page onboarding pager in a layout container and relays its dismissal to a caller.
 * The constructor keeps the Context as the component host when it implements IComponentHost.
 * showOnboarding builds a HomePageOnboardingView and configures it with that host and with this
 * view as its listener, then places it in the wp_hmp_onboarding_fragment container. When the pager
 * reports dismissal, this view removes it from the container before forwarding the result.
 */
package com.brivitra.patientengagement.homepage.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.onboarding.IOnboardingListener
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.homepage.R

class HomePageOnboardingIntermediateView constructor(
        context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet), IOnboardingListener
{
    private var onboardingListener: IOnboardingListener? = null
    private var userContext: UserContext? = null
    private var componentHost: IComponentHost? = null

    init {
        setComponentHost(context)
    }

    private fun setComponentHost(context: Context) {
        if (context is IComponentHost) {
            componentHost = context
        }
    }

    fun showOnboarding(userContext: UserContext?, listener: IOnboardingListener?) {
        this.userContext = userContext
        onboardingListener = listener

        // Both methods cast the context, so the view must be inflated with an AppCompatActivity or
        // the cast throws.
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        val onboardingPagerView = HomePageOnboardingView()
        onboardingPagerView.configure(this.userContext, this, componentHost)
        fragmentManager.beginTransaction().replace(R.id.wp_hmp_onboarding_fragment, onboardingPagerView).commit()
    }

    override fun onboardingDismissed(onboardingActionCompleted: Boolean) {
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        // This is null when the container holds nothing, and then only the relay below runs.
        val fragment = fragmentManager.findFragmentById(R.id.wp_hmp_onboarding_fragment)
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit()
        }
        // Relays to the listener given to the earlier showOnboarding call, if any.
        onboardingListener?.onboardingDismissed(onboardingActionCompleted)
    }
}
