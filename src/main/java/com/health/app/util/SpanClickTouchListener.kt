/*
 * Routes touches on a TextView to the ClickableSpan under the finger, looking spans up in the
 * Spannable given to the constructor rather than in the view's text;
 * ProviderHelper.highlightSubstring installs it with the spannable it sets.
 */
package com.health.app.util

import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

// Selects a touched clickable span on press and clicks it on release.
class SpanClickTouchListener(var spannable: Spannable) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action

        if (v !is TextView) {
            return false
        }

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Padding is subtracted and scroll added so the touch maps to the right line and
            // character when the text is padded or scrolled.
            x -= v.totalPaddingLeft
            y -= v.totalPaddingTop
            x += v.scrollX
            y += v.scrollY

            val layout = v.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            val buffer = this@SpanClickTouchListener.spannable
            // Only the first span at that offset is used.
            val spans = buffer.getSpans(off, off, ClickableSpan::class.java)
            if (spans.isNotEmpty()) {
                when (action) {
                    MotionEvent.ACTION_DOWN -> Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(spans[0]),
                        buffer.getSpanEnd(spans[0])
                    )
                    MotionEvent.ACTION_UP -> spans[0].onClick(v)
                }
                return true
            } else {
                // Touches outside a span clear the selection and return false, leaving the event
                // to the view.
                Selection.removeSelection(buffer)
                return false
            }
        }
        return false
    }

}
