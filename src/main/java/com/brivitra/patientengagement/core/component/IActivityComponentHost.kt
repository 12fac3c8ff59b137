package com.brivitra.patientengagement.core.component

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * The component host an AppCompatActivity is: component fragments show in its view
 * [componentContainerId] (a drill-down on the back stack, a dialog fragment over the screen),
 * closing the last one closes the screen, and their title shows in its action bar.
 */
interface IActivityComponentHost : IComponentHost {

    /** The view of the activity that holds the component fragments. */
    val componentContainerId: Int

    private val activity: AppCompatActivity
        get() = this as AppCompatActivity

    override fun launchComponentFragment(fragment: Fragment, navigationType: NavigationType) {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isStateSaved) return
        if (fragment is DialogFragment) {
            fragment.show(fragmentManager, null)
            return
        }
        val transaction = fragmentManager.beginTransaction()
            .replace(componentContainerId, fragment)
        if (navigationType == NavigationType.DRILLDOWN) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    override fun closeComponentFragment(fragmentId: Int) {
        val fragmentManager = activity.supportFragmentManager
        val fragment = fragmentManager.findFragmentById(fragmentId)
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        } else if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    override fun setComponentTitle(title: CharSequence?) {
        activity.title = title
    }

    override fun setComponentIcon(iconUrl: String?) {}

    override fun setToolBarExpanded(expanded: Boolean) {}

    override fun setToolBarVisibility(visible: Boolean) {
        if (visible) activity.supportActionBar?.show() else activity.supportActionBar?.hide()
    }

    override fun setAllowPopUpInterruptions(allow: Boolean) {}
}
