/*
 * Stacks one full-width CoreButton per ButtonDetail, in list order, inside a Compose column,
 * wrapping each classic view through AndroidView.
 */
package com.brivitra.patientengagement.core.compose.capturedworkflow

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.brivitra.patientengagement.core.ui.buttons.CoreButton

@Composable
internal fun BasicButtonView(buttons: List<ButtonDetail>) {
    Column {
        buttons.forEachIndexed { index, buttonInfo ->
            if (index > 0) {
                // The spacer goes only between buttons and never before the first, so a single
                // button gets no extra gap.
                Spacer(modifier = Modifier.padding(vertical = 4.dp))
            }
            // The factory sets text, icon, tone and click action once, when the view is created,
            // so later changes to those values are not reapplied. Only the disabled flag is set in
            // update, which runs again when the State it reads changes.
            AndroidView(
                factory = { context ->
                    CoreButton(context).apply {
                        setType(buttonInfo.buttonType)
                        setText(buttonInfo.text)
                        setPriority(buttonInfo.buttonPriority)
                        // The icon-after-text flag is applied only when an icon is set, and
                        // without an icon it is ignored.
                        buttonInfo.buttonIcon?.let {
                            setIcon(it)
                            setPutIconAfterText(buttonInfo.buttonIconAfterText)
                        }
                        buttonInfo.buttonControlTypeOverride?.let {
                            setControlTypeOverride(it)
                        }
                        setTone(buttonInfo.buttonTone)
                        setOnClickListener {
                            buttonInfo.action()
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                update = {
                    it.setDisabled(buttonInfo.buttonDisabled?.value ?: false)
                }
            )
        }
    }
}
