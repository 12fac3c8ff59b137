package com.health.ddmfv.util.htmlcontent

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Subclasses get the tapped URL through onUrlClicked; the span's own click handling never runs on
 * release.
 */
abstract class UrlTouchMovementMethod : LinkMovementMethod() {

    /**
     * The URL clicked on by the user.
     */
    abstract fun onUrlClicked(url: String)

    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        // All events which aren't handled by this Movement Method must be passed to super then
        // returned or the TextView will not respect movement.
        if (event.action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event)
        }

        val x = event.x
        val y = event.y
        val layout = widget.layout
        // Maps the touch point into layout space: padding moves text right and down, scrolling
        // moves it up and left.
        val xInTextView = x - widget.totalPaddingLeft + widget.scrollX
        val yInTextView = y - widget.totalPaddingTop + widget.scrollY
        val lineNumber = layout.getLineForVertical(yInTextView.toInt())
        val offset = layout.getOffsetForHorizontal(lineNumber, xInTextView)
        // A zero-width range returns every span touching the offset; when several overlap, only
        // the first one is reported.
        val link = buffer.getSpans(offset, offset, URLSpan::class.java)
        if (link.isNotEmpty()) {
            this.onUrlClicked(link[0].url)
        }
        return true
    }
}
