/*
 * Supplies a single composable lambda that draws a username with the subtle font ramp and an empty
 * semantics set.
 */
package com.brivitra.patientengagement.authentication.login.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp

/**
 * As an object, it builds the lambda once and every caller shares that instance.
 */
object EpicIDLabelComposableSingletons {

    // Username text whose semantics are cleared so accessibility services skip it.
    internal val hiddenUsernameText: @Composable (usernameText: String) -> Unit = { usernameText ->
        MyChartText(usernameText, Modifier.clearAndSetSemantics { }, FontRamp.Subtle)
    }
}
