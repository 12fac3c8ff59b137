/*
 * Data-binding adapters for the specialty details screen. The "phones" attribute forwards a list
 * into the RecyclerView's ContactInfoAdapter, "colonLabel" fills a label from a format string or
 * falls back to a default, and "htmlText" renders a formatted phone list as HTML. A null value
 * leaves the list or the HTML text unchanged.
 */
package com.health.providersearch.ui.specialtydetails

import android.text.Html
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.model.location.Phone
import com.health.app.util.ProviderHelper
import com.health.ddmfv.util.htmlcontent.HtmlContentHelper
import org.welmevel.mychart.R

object SpecialtyDetailsBindings {

    @BindingAdapter("phones")
    @JvmStatic
    fun bindPhones(recyclerView: RecyclerView, phones: List<Phone>?) {
        // Has an effect only when an adapter is already attached, and the cast requires that
        // adapter to be a ContactInfoAdapter.
        if (phones != null && recyclerView.adapter != null) {
            (recyclerView.adapter as ContactInfoAdapter).setPhones(phones)
        }
    }

    @BindingAdapter("colonLabel")
    @JvmStatic
    fun setColonLabel(textView: MaterialTextView, label: String?) {
        val context = textView.context
        // Null and empty labels both take the default string.
        if (!label.isNullOrEmpty()) {
            val format = context.getString(R.string.colon_label)
            textView.text = String.format(format, label)
        } else {
            textView.text = context.getString(R.string.colon_label_default)
        }
    }

    /**
     * Format html phone list and remove underlines
     */
    @BindingAdapter("htmlText")
    @JvmStatic
    fun setHtmlText(textView: MaterialTextView, value: String?) {
        value?.let {
            textView.text = Html.fromHtml(ProviderHelper(textView.context).formatPhoneList(value), Html.FROM_HTML_MODE_COMPACT)
            HtmlContentHelper.removeUnderlineFromLinks(textView)
        }
    }
}
