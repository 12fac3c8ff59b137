/*
 * Holds the composable pieces of the passcode workflow screen. Two header slots each draw the same
 * passcode image, and a body shows the manage-passcode title and its description.
 */
package epic.mychart.android.library.accountsettings.accountsettings.passcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicBodyView
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicHeaderImageView

import epic.mychart.android.library.R

internal object PasscodeCapturedWorkflowSingletons {
    /**
     * The Boolean it receives is named startInsets, but this header draws only the fixed drawable.
     */
    @JvmField
    var `lambda-1`: @Composable (Boolean) -> Unit = { startInsets ->
        BasicHeaderImageView(R.drawable.wp_passcode_captured_workflow)
    }

    @JvmField
    var `lambda-2`: @Composable (Boolean) -> Unit = { startInsets ->
        BasicHeaderImageView(R.drawable.wp_passcode_captured_workflow)
    }

    /**
     * Both strings are read from the current composition's context, so they follow the active
     * locale and resources.
     */
    @JvmField
    var `lambda-3`: @Composable () -> Unit = {
        val title =
            LocalContext.current.getString(R.string.wp_account_settings_manage_passcode)
        val description =
            LocalContext.current.getString(R.string.wp_account_settings_manage_passcode_description)
        BasicBodyView(
            title,
            description,
        )
    }
}
