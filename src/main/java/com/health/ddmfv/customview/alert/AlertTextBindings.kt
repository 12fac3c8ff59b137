/*
 * Provides data-binding adapters for alert text views, registered under attribute names held in
 * BindingAdapterConstant.
 */
package com.health.ddmfv.customview.alert

import android.text.Html
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.google.android.material.textview.MaterialTextView
import org.welmevel.mychart.R

object AlertTextBindings {

    @BindingAdapter(BindingAdapterConstant.BINDING_ALERT_HTML_TEXT)
    @JvmStatic
    fun setHtmlText(textView: MaterialTextView, text: String?) {
        // A null value leaves the view's current text unchanged.
        text?.let {
            val text = Html.fromHtml(
                it,
                Html.FROM_HTML_MODE_LEGACY
            )
            textView.setText(text, TextView.BufferType.SPANNABLE)
        }
    }

    @BindingAdapter(BindingAdapterConstant.BINDING_TEXT_OR_DEFAULT)
    @JvmStatic
    fun setTextOrDefault(textView: MaterialTextView, text: String?) {
        // Null or empty input shows the help_line_without_call string, and any other input is
        // shown trimmed.
        textView.text = if (text.isNullOrEmpty()) {
            textView.context.getString(R.string.help_line_without_call)
        } else {
            text.trim()
        }
    }
}
