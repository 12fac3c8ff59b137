/*
 * A clickable text span that runs the given handler on tap, with the default link styling
 * optional.
 */
package com.health.app.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ActionClickableSpan(private val handler: () -> Unit, private val underlineText: Boolean) : ClickableSpan() {
    override fun onClick(widget: View) = handler()

    override fun updateDrawState(ds: TextPaint) {
        // Skipping super also skips the default link color, not only the underline.
        if (underlineText) {
            super.updateDrawState(ds)
        } else {
            ds.isUnderlineText = false
        }
    }
}
