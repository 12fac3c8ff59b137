/*
 * Appends a placeholder token to a link label and has insertIconSpan put the right-arrow drawable
 * at that token, sized as a square from the specialty icon dimension.
 */
package com.health.ddmfv.customview.weblink

import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.extension.insertIconSpan
import org.welmevel.mychart.R

object ArrowLinkFormatter {

    @JvmStatic
    fun applyArrowLink(textView: MaterialTextView, urlName: String?) {
        // A null urlName leaves the text view untouched, so it keeps whatever text it had.
        urlName?.let {
            val context = textView.context
            val text = it + " [web-link]"
            textView.text = text
            textView.insertIconSpan(
                "[web-link]",
                R.drawable.ic_right_arrow,
                context.resources.getDimensionPixelOffset(R.dimen.specialty_icon_size),
                context.resources.getDimensionPixelOffset(R.dimen.specialty_icon_size)
            )
        }
    }

}
