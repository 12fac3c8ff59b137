/*
 * Describes one button for BasicButtonView: its label and click action, plus defaults for a
 * standard, primary, positive button with no icon and no control-type override.
 */
package com.brivitra.patientengagement.core.compose.capturedworkflow

import androidx.compose.runtime.State

import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.ControlType
import com.brivitra.patientengagement.core.ui.buttons.CoreButton

/**
 * buttonDisabled has no default, so every caller must pass either a State or null, and null leaves
 * the button enabled.
 */
internal data class ButtonDetail(
    val text: String,
    val action: () -> Unit,
    val buttonType: CoreButton.ButtonType = CoreButton.ButtonType.STANDARD,
    val buttonPriority: ButtonPriority = ButtonPriority.PRIMARY,
    val buttonIcon: Int? = null,
    val buttonIconAfterText: Boolean = false,
    val buttonControlTypeOverride: ControlType? = null,
    val buttonTone: ButtonTone = ButtonTone.POSITIVE,
    val buttonDisabled: State<Boolean>?
)
