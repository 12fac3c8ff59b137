/*
 * Turns an HTML string into styled text in a view and replaces each link span with one that draws
 * without an underline. setHtmlText parses the markup and then passes the view to
 * removeUnderlineFromLinks, which can also be called on its own.
 */
package com.health.ddmfv.util.htmlcontent

import android.text.Html
import android.text.SpannableString
import android.text.style.URLSpan
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

object HtmlContentHelper {

    /**
     * Sets text which may contain HTML elements into a TextView and removes the underline from its links.
     */
    @JvmStatic
    fun setHtmlText(materialTextView: MaterialTextView, htmlText: String?) {
        // A null string leaves whatever text the view already shows.
        htmlText ?: return

        materialTextView.text =
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
        removeUnderlineFromLinks(materialTextView)

    }

    @JvmStatic
    fun removeUnderlineFromLinks(textView: TextView) {
        val spannable = SpannableString(textView.text)
        for (u in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
            val spanStart = spannable.getSpanStart(u)
            val spanEnd = spannable.getSpanEnd(u)
            spannable.removeSpan(u)
            spannable.setSpan(URLSpanNoUnderline(u.url), spanStart, spanEnd, 0)
        }
        // The spans were changed on a copy of the text, so the copy must be set back on the view.
        textView.text = spannable
    }
}
