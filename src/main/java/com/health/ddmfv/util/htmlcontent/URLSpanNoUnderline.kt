/*
 * A link span that keeps its parent's link styling but turns the underline off.
 */
package com.health.ddmfv.util.htmlcontent

import android.text.TextPaint
import android.text.style.URLSpan

class URLSpanNoUnderline(url: String?) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
