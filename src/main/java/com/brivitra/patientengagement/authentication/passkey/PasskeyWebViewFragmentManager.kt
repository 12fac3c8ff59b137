/*
 * Adds passkey handling to the app's web view screens. When the app is not self-submitted, a
 * PasskeyWebViewHelper is attached to the fragment's web view as the view is created, and it is
 * told each time a page finishes loading.
 */
package com.brivitra.patientengagement.authentication.passkey

import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager

class PasskeyWebViewFragmentManager : MyChartWebViewFragmentManager() {
    /**
     * A missing application API counts as unsupported.
     */
    private fun isPasskeySupported(): Boolean = applicationApi?.isSelfSubmittedApp?.not() ?: false
    private var webViewHelper: PasskeyWebViewHelper? = null

    override fun onCreateView(fragment: MyChartWebViewFragment){
        super.onCreateView(fragment)
        if (isPasskeySupported()) {
            // Stays null if the fragment has no web view or activity yet, so onPageFinished then
            // does nothing for passkeys.
            webViewHelper = fragment.webView?.let { webView ->
                fragment.activity?.let { activity ->
                    PasskeyWebViewHelper(webView, activity, fragment.lifecycleScope)
                }
            }
        }
    }

    override fun onPageFinished(fragment: MyChartWebViewFragment) {
        super.onPageFinished(fragment)
        webViewHelper?.handlePageFinished()
    }
}
