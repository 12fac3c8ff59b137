package com.brivitra.patientengagement.core.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * An empty ActivityLifecycleCallbacks implementation for clients to override only the lifecycle callbacks
 * they are interested in.
 */
open class EmptyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Every callback is empty, so subclasses override only the events they need and need not call
     * super.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
