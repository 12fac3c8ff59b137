/*
 * Renders a secure text field: MyChartTextField with an eye icon overlaid at its end that switches
 * the entry between masked and plain text. Two remembered states, isMasked and transformation,
 * change together on each tap. The masked state also picks the icon, its spoken label and a suffix
 * on the field's accessibility description.
 */
package com.brivitra.patientengagement.core.compose

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.core.R

/**
 * Gray tint for the toggle icon, parsed once when the file loads.
 */
private val SecureFieldToggleIconColor = Color(android.graphics.Color.parseColor("#595959"))

@Composable
fun MyChartSecureTextField(
    value: String? = null,
    hint: String? = null,
    onTextChangedCallback: (String) -> Unit,
    startingValue: String,
    imeAction: Int = 0,
    validator: Validator = Validator.None,
    onDone: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // isMasked true pairs with the password transformation, the masked description and the
    // "show" label.
    var isMasked by remember { mutableStateOf(true) }
    // Starts as a non-null transformation so the field opens masked, matching isMasked's initial
    // true.
    var transformation: PasswordTransformationMethod? by remember {
        mutableStateOf<PasswordTransformationMethod?>(PasswordTransformationMethod())
    }

    // Keep the keyboard from suggesting or remembering the secure text.
    val inputType = imeAction or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    // Hint wins over value, and both null gives an empty string; for example, hint null and value
    // "Hint" gives "Hint", so the masked description is "Hint, " followed by the masked string.
    val textAndHint = hint ?: value ?: ""
    val maskedText =
        if (isMasked) stringResource(R.string.wp_secure_text_field_masked) else ""
    // When unmasked, maskedText is empty and the description ends in a bare ", ".
    val contentDescription = "$textAndHint, $maskedText"

    // inputType keeps the caller's imeAction bits and adds the no-suggestions flag; with the
    // default 0 it is only that flag.
    Box(modifier = modifier) {
        // These arguments are positional, so their order must match MyChartTextField's parameters:
        // no label resource, value as the label, the description as the placeholder.
        MyChartTextField(
            Modifier.fillMaxWidth(),
            null,
            value,
            contentDescription,
            onTextChangedCallback,
            startingValue,
            true,
            transformation,
            inputType,
            validator = validator,
            onDone = onDone,
        )
        // Overlaid at the Box's end with a 44dp square target and 8dp padding; while masked it
        // shows the open eye and the "show" label.
        Image(
            painter = painterResource(
                if (isMasked) R.drawable.wp_eye else R.drawable.wp_eye_crossed_out
            ),
            contentDescription = LocalContext.current.getString(
                if (isMasked) {
                    R.string.wp_secure_text_field_show_text_entry
                } else {
                    R.string.wp_secure_text_field_hide_text_entry
                }
            ),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(44.dp)
                .aspectRatio(1f, true)
                .padding(8.dp)
                .clickable {
                    // Switch between masked and plain text.
                    val wasMasked = isMasked
                    // wasMasked is read before the flip so the transformation below is derived
                    // from the old state.
                    isMasked = !wasMasked
                    // Going from plain to masked installs a fresh PasswordTransformationMethod;
                    // going from masked to plain clears it to null.
                    transformation = if (!wasMasked) PasswordTransformationMethod() else null
                },
            colorFilter = ColorFilter.tint(SecureFieldToggleIconColor),
        )
    }
}

@Preview
@Composable
private fun PreviewMyChartSecureTextField() {
    // Stacks four variants: label with empty entry, label with a starting entry, an empty label,
    // and no label.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        MyChartSecureTextField(value = "Hint", onTextChangedCallback = {}, startingValue = "")
        MyChartSecureTextField(value = "Hint", onTextChangedCallback = {}, startingValue = "Value")
        MyChartSecureTextField(value = "", onTextChangedCallback = {}, startingValue = "")
        MyChartSecureTextField(onTextChangedCallback = {}, startingValue = "Value")
    }
}
