/*
 * Static helpers that format link labels on text views. One appends a web-redirect icon span, one
 * appends an external-link arrow string and limits the view to two ellipsized lines, and one
 * passes a pixel font size to a WebLinkView.
 */
package com.health.ddmfv.customview.weblink

import android.text.TextUtils
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.extension.insertIconSpan
import org.welmevel.mychart.R

object WebLinkFormatter {

    @JvmStatic
    fun applyWebLink(textView: MaterialTextView, urlName: String?) {
        urlName?.let {
            val context = textView.context
            val text = it + " [web-link]"
            textView.text = text
            textView.insertIconSpan(
                "[web-link]",
                R.drawable.ic_web_redirect,
                context.resources.getDimensionPixelOffset(R.dimen.web_link_icon_size),
                context.resources.getDimensionPixelOffset(R.dimen.web_link_icon_size)
            )
            // The content description comes from the original label with the token removed, so it
            // holds the label without the placeholder.
            textView.contentDescription = urlName.replace("[web-link]", "")
        }
    }

    @JvmStatic
    fun applyExternalLink(textView: MaterialTextView, urlName: String?, isExternal: Boolean?) {
        // A null isExternal counts as false, so the label is set unchanged and the line limit is
        // not touched.
        val external = isExternal ?: false
        urlName?.let {
            val context = textView.context
            if (external) {
                val text = it + context.getString(R.string.external_url_arrow)
                textView.text = text
                textView.maxLines = 2
                textView.ellipsize = TextUtils.TruncateAt.END
            } else {
                textView.text = it
            }
        }
    }

    @JvmStatic
    fun applyFontSize(webLinkView: WebLinkView, fontSize: Float) {
        // The size is in pixels, because setFontSize applies COMPLEX_UNIT_PX.
        webLinkView.setFontSize(fontSize)
    }

}
