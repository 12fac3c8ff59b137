/*
 * Prints WebView content through the system print service and decides whether to show a one-time
 * print onboarding screen. The onboarding check and setPrintOnboardingSeen share one device-stored
 * flag. Once that method stores "true", makePrintOnboardingFragmentIfNeeded returns null. It also
 * returns null whenever refApi reports that printing onboarding is suppressed.
 */
package com.brivitra.patientengagement.core.utilities

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.mychartweb.PrintOnboardingFragment
import com.brivitra.patientengagement.core.session.IPEUser

object PrintUtil {
    private const val PRINT_ONBOARDING_COMPLETE_KEY = "PRINTONBOARDINGCOMPLETE"

    @JvmStatic
    fun displayPrintErrorToast(context: Context) {
        ToastUtil.makeText(context, context.getString(R.string.wp_webview_print_error), Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun makePrintOnboardingFragmentIfNeeded(context: Context) : Fragment? {
        if (shouldShowPrintOnboarding(context)) {
            return PrintOnboardingFragment.getInstance()
        }
        return null
    }

    @JvmStatic
    fun printWebView(context: Context, webView: WebView, printJobName: String) {
        // Posting queues the work on the WebView's message queue, so the print adapter is created
        // and the feature use is logged only when that runnable runs, not when this method
        // returns.
        webView.post {
            val printMgr: PrintManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val printAdapter = webView.createPrintDocumentAdapter(printJobName)
            val attributes = PrintAttributes.Builder().build()
            printMgr.print(printJobName, printAdapter, attributes)
            AuditUtil.logFeatureUse(AuditUtil.FeatureTrackingMetric.MOBILE_PRINT)
        }
    }

    private fun shouldShowPrintOnboarding(context: Context) : Boolean {
        // Shows the onboarding only when it is not suppressed and no non-blank flag is stored; a
        // null refApi counts as not suppressed.
        return (refApi?.shouldSuppressPrintingOnboarding(context) != true &&
                StringUtils.isNullOrWhiteSpace(refApi?.getDeviceStoredString(PRINT_ONBOARDING_COMPLETE_KEY, false)))
    }

    @JvmStatic
    fun userHasAccessToPrinting(user: IPEUser) : Boolean {
        return user.hasSecurityPoint("MOBILEPRINTING")
    }

    fun setPrintOnboardingSeen() {
        refApi?.setDeviceStoredString(PRINT_ONBOARDING_COMPLETE_KEY, "true", false)
    }
}
