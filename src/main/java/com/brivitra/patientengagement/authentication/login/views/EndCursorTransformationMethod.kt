package com.brivitra.patientengagement.authentication.login.views

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View
import android.widget.EditText

/**
 * Leaves the text unchanged and places the field cursor at the end of the text on focus.
 */
class EndCursorTransformationMethod : TransformationMethod {
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return source
    }

    override fun onFocusChanged(
        view: View,
        sourceText: CharSequence,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        // Losing focus leaves the cursor in place, and views that are not EditText are ignored.
        if (focused && view is EditText) {
            // The cursor goes after the last character; for text of length 5, that is position 5.
            view.setSelection(sourceText.length)
        }
    }
}
