/*
 * Writes the analytics on/off status into a text view by inserting the on or off label into the
 * status string. A null status leaves the existing text unchanged.
 */
package com.health.app.ui.analyticpreferences

import com.google.android.material.textview.MaterialTextView
import org.welmevel.mychart.R

object AnalyticStatusFormatter {
    @JvmStatic
    fun setStatusText(textView: MaterialTextView, status: Boolean?) {
        val context = textView.context
        status?.let {
            val statusLabel = if (it) context.getString(R.string.action_on)
            else context.getString(R.string.action_off)
            textView.text = java.lang.String.format(context.getString(R.string.analytic_status_label,statusLabel))
        }
    }
}
