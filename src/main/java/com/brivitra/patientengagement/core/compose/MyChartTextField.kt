/*
 * Wraps a custom EditText-based view in Compose so that Compose code gets a text field with
 * validation, autofill and keyboard handling. The factory builds and configures the view once:
 * hint or content description, starting text, a validating TextWatcher, autofill hints, focus and
 * cursor behaviour, and an editor-action listener that calls onDone. Two locals captured in the
 * factory, lastText and touched, are shared between those listeners. The update block runs again
 * on later passes and reapplies the transformation method, content description, accessibility mode
 * and focus handling. toImeOption maps Compose IME actions to EditorInfo constants, both for
 * imeOptions and for matching incoming editor actions.
 */
package com.brivitra.patientengagement.core.compose

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.autofill.AutofillManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.brivitra.patientengagement.core.ui.MyChartEditTextView

/**
 * Renders four variants side by side: a label with an empty value, a label with a value, an empty
 * label, and no label at all.
 */
@Composable
private fun PreviewMyChartTextField() {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        MyChartTextField(
            modifier = Modifier.fillMaxWidth(),
            label = "Hint",
            onTextChangedCallback = {   },
            startingValue = ""
        )
        MyChartTextField(
            modifier = Modifier.fillMaxWidth(),
            label = "Hint",
            onTextChangedCallback = {   },
            startingValue = "Value"
        )
        MyChartTextField(
            modifier = Modifier.fillMaxWidth(),
            label = "",
            onTextChangedCallback = {   },
            startingValue = ""
        )
        MyChartTextField(
            modifier = Modifier.fillMaxWidth(),
            onTextChangedCallback = {   },
            startingValue = "Value"
        )
    }
}

/**
 * A Compose text field backed by a [MyChartEditTextView].
 */
@SuppressLint("ClickableViewAccessibility")
@Composable
fun MyChartTextField(
    modifier: Modifier = Modifier,
    @StringRes labelResId: Int? = null,
    label: String? = null,
    placeholder: String? = null,
    onTextChangedCallback: (text: String) -> Unit,
    startingValue: String,
    singleLine: Boolean? = null,
    transformationMethod: TransformationMethod? = null,
    inputType: Int? = null,
    importantForAccessibility: Boolean = false,
    autofillHints: List<String>? = null,
    validator: Validator = Validator.None,
    imeAction: ImeAction? = null,
    requestFocus: Boolean = true,
    onDone: (() -> Unit)? = null
) {
    // This can be null, and every later use goes through ?., so autofill requests and exit notices
    // are simply skipped then.
    val autofillManager = LocalContext.current.getSystemService(AutofillManager::class.java)

    // The factory creates and configures the view once, while update runs after it on later
    // recompositions. Listeners and starting text are therefore set only in the factory.
    AndroidView(
        factory = { context ->
            MyChartEditTextView(context).apply {
                // Set hint
                when {
                    // When both labelResId and label are given, the resource id wins.
                    labelResId != null -> setHint(labelResId)
                    label != null -> setHint(label)
                    else -> {
                        // If there's no hint, make sure the view has a contentDescription to fill in the a11y semantics
                        setHint("")
                        editText.contentDescription = placeholder ?: ""
                    }
                }

                // The text is set before the TextWatcher is attached, so startingValue is neither
                // validated nor reported to onTextChangedCallback.
                editText.setText(startingValue)

                if (singleLine != null) {
                    editText.isSingleLine = singleLine
                }

                // Holds the last text the validator accepted; a rejected edit restores it.
                var lastText = startingValue
                // Set by a tap and read and cleared by the focus listener, so that focus gained by
                // tapping keeps the tapped cursor position.
                var touched = false
                editText.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        touched = true
                    }
                    // Returning false leaves the touch to the EditText's normal handling.
                    false
                }

                editText.importantForAccessibility = if (importantForAccessibility) {
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                } else {
                    // Leaves the field's accessibility to the system default.
                    View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                }

                editText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        // A rejected edit puts back the last accepted text. That setText call
                        // fires this watcher again with lastText, which takes the else branch and
                        // reports lastText to the callback a second time. The old cursor index can
                        // be past the end of the restored text, so the cursor is moved back by the
                        // rejected length and kept within the restored text.
                        if (validator.validator?.validateText(editable.toString()) == false) {
                            // A null validator.validator makes the check null rather than false,
                            // so every edit is accepted. The cursor position is read before
                            // setText replaces the text.
                            val selection = editText.selectionStart
                            editText.setText(lastText)
                            val rejectedLength = (editable?.length ?: 0) - lastText.length
                            // Example: lastText "ab", and pasting "1234" at index 1 gives "a1234b"
                            // with the cursor at 5. rejectedLength is 4, so the cursor goes to 1.
                            // A rejected deletion from "abc" to "ab" gives -1, and 2+1=3 stays
                            // within 0..3.
                            editText.setSelection((selection - rejectedLength).coerceIn(0, lastText.length))
                        } else {
                            // The accepted text becomes the baseline before the callback runs.
                            lastText = editable.toString()
                            onTextChangedCallback(editable.toString())
                        }
                    }

                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                })

                if (inputType != null) {
                    editText.inputType = inputType
                }

                if (autofillHints != null) {
                    editText.setAutofillHints(*autofillHints.toTypedArray())
                }

                // An empty list still sets empty hints above, but only a non-empty list forces the
                // field into autofill.
                if (autofillHints?.isNotEmpty() == true) {
                    editText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
                }

                editText.setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        // Autofill is asked for on every focus gain, not only the first.
                        autofillManager?.requestAutofill(view)
                        // Focus gained without a tap, for example by keyboard navigation, moves
                        // the cursor to the end. Posting defers this until the focus change has
                        // been handled.
                        if (!touched) {
                            view.post {
                                (view as EditText).setSelection(view.getText()?.length ?: 0)
                            }
                        }
                        // Cleared so that the next focus gain without a tap is treated as one.
                        touched = false
                    }
                }

                // requestFocus never requests focus itself. It only adds cursor-to-end and
                // keyboard showing when the field already has focus.
                if (requestFocus && editText.hasFocus()) {
                    editText.post {
                        editText.setSelection(editText.text?.length ?: 0)
                        val imm =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(
                            editText,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                    }
                }

                if (onDone != null) {
                    // Without onDone no listener is installed, and editor actions keep their
                    // default handling.
                    editText.setOnEditorActionListener { v, actionId, event ->
                        val fromKeyboard = event?.action == KeyEvent.ACTION_DOWN
                        // Soft-keyboard actions arrive with a null event. Done and Next always
                        // count, plus the configured imeAction; for example, with imeAction
                        // Search, IME_ACTION_SEARCH counts too, while Go does not.
                        val fromImeOption = event == null && (
                                actionId == EditorInfo.IME_ACTION_DONE ||
                                        actionId == EditorInfo.IME_ACTION_NEXT ||
                                        (imeAction?.let { actionId == it.toImeOption() } == true)
                                )

                        if (fromKeyboard || fromImeOption) {
                            if (autofillHints?.isNotEmpty() == true) {
                                // Autofill is told the field was left before onDone runs, but only
                                // when hints were given.
                                autofillManager?.notifyViewExited(editText)
                            }
                            onDone.invoke()
                            // Returning true consumes the action, so the default editor handling
                            // does not run.
                            true
                        } else {
                            false
                        }
                    }
                }

                // This is assigned even when null, which leaves the field with no transformation.
                editText.transformationMethod = transformationMethod

                if (imeAction != null) {
                    // Without imeAction, the view's default imeOptions are kept.
                    editText.imeOptions = imeAction.toImeOption()
                }
            }
        },
        modifier = modifier,
        update = { view ->
            val selection = view.editText.selectionStart
            view.editText.transformationMethod = transformationMethod
            if (view.editText.selectionStart != selection) {
                // If assigning transformationMethod moved the cursor, the position it had before
                // is put back.
                view.editText.setSelection(selection)
            }
            if (labelResId == null && label == null) {
                // The description follows placeholder only while no label is given; otherwise the
                // hint labels the field.
                view.editText.contentDescription = placeholder ?: ""
            }
            view.editText.importantForAccessibility = if (importantForAccessibility) {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            }
            if (requestFocus && view.editText.hasFocus()) {
                // This repeats on every update while focused, so each run moves the cursor to the
                // end and asks for the keyboard again.
                view.editText.post {
                    view.editText.setSelection(view.editText.text?.length ?: 0)
                    val imm =
                        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(
                        view.editText,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
            }
        }
    )
}

/**
 * Every listed action maps to its EditorInfo counterpart. Any other value, such as
 * ImeAction.Default, maps to IME_ACTION_UNSPECIFIED.
 */
@Suppress("CyclomaticComplexMethod", "DEPRECATION")
fun ImeAction.toImeOption(): Int {
    return when (this) {
        ImeAction.Search -> EditorInfo.IME_ACTION_SEARCH
        ImeAction.Go -> EditorInfo.IME_ACTION_GO
        ImeAction.Send -> EditorInfo.IME_ACTION_SEND
        ImeAction.Next -> EditorInfo.IME_ACTION_NEXT
        ImeAction.Previous -> EditorInfo.IME_ACTION_PREVIOUS
        ImeAction.Done -> EditorInfo.IME_ACTION_DONE
        ImeAction.None -> EditorInfo.IME_ACTION_NONE
        ImeAction.Unspecified -> EditorInfo.IME_ACTION_UNSPECIFIED
        else -> EditorInfo.IME_ACTION_UNSPECIFIED
    }
}
