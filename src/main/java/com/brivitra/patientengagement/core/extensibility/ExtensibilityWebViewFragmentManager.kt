package com.brivitra.patientengagement.core.extensibility

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager

/**
 * Implementation of [MyChartWebViewFragmentManager].
 * This implementation disables automatic fragment refreshes.
 */
class ExtensibilityWebViewFragmentManager : MyChartWebViewFragmentManager() {
    /**
     * Returning false keeps this fragment from reloading when a refresh broadcast arrives.
     */
    override fun shouldObserveRefreshBroadcast() = false
}
